/*
 * Binds the detail screen layout with a ConstraintLayout root, giving callers final typed fields
 * for its 35 child references. Four of these references are included sub-layouts, each wrapped by
 * its own binding class. Both inflate methods produce a detached root and hand it to bind. bind
 * resolves each id in a fixed order, passes the included layouts to their bindings' bind methods,
 * and only then calls the constructor. Any absent id stops the process with a NullPointerException
 * naming that id, so no partly filled binding is ever returned.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.main.mall.mall_tag.NestedScrollableView;
import com.valvovia.fanread.R;
import com.valvovia.widget.EllipsizeTextView;

/**
 * Each bind call builds a new instance over the views under the given root, so two bindings made
 * from the same root refer to the same views.
 */
public final class FragmentBookDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * A ConstraintLayout helper whose position follows the views it references. It is a view in
     * the hierarchy and is looked up by id like the others.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Group is a ConstraintLayout helper whose visibility is applied to the views it references,
     * so changing groupOne or groupTwo affects several views at once.
     */
    @NonNull
    public final Group groupOne;

    @NonNull
    public final Group groupTwo;

    /**
     * A binding rather than a view, built by passing the view found under kx to
     * LayoutBookDetailDiscountBinding.bind.
     */
    @NonNull
    public final LayoutBookDetailDiscountBinding discountLayout;

    @NonNull
    public final LayoutBookDetailRankArrayBinding rankArrayLayout;

    @NonNull
    public final LayoutBookDetailRankNoneBinding rankNoneLayout;

    @NonNull
    public final ImageView imageView;

    /**
     * Built by passing the view found under p7 to LayoutMallTitleBinding.bind.
     */
    @NonNull
    public final LayoutMallTitleBinding titleLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final HorizontalScrollView horizontalScroll;

    @NonNull
    public final NestedScrollableView scrollableView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final TextView text5;

    @NonNull
    public final TextView text6;

    @NonNull
    public final TextView text7;

    @NonNull
    public final TextView text8;

    @NonNull
    public final TextView text9;

    /**
     * Typed as EllipsizeTextView rather than TextView, so the view under a30 must be of that
     * class.
     */
    @NonNull
    public final EllipsizeTextView ellipsizeText;

    @NonNull
    public final TextView text10;

    @NonNull
    public final TextView text11;

    @NonNull
    public final TextView text12;

    @NonNull
    public final TextView text13;

    @NonNull
    public final TextView text14;

    @NonNull
    public final TextView text15;

    @NonNull
    public final TextView text16;

    @NonNull
    public final View separator1;

    @NonNull
    public final View separator2;

    @NonNull
    public final View separator3;

    @NonNull
    public final View separator4;

    @NonNull
    public final View separator5;

    @NonNull
    public final View separator6;

    /**
     * Stores the 36 references in the order bind passes them. Many parameters share the TextView
     * or View type, so a swapped argument still compiles; keep the argument order here and in bind
     * in step.
     */
    public FragmentBookDetailBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
            @NonNull Group groupOne, @NonNull Group groupTwo,
            @NonNull LayoutBookDetailDiscountBinding discountLayout,
            @NonNull LayoutBookDetailRankArrayBinding rankArrayLayout,
            @NonNull LayoutBookDetailRankNoneBinding rankNoneLayout,
            @NonNull ImageView imageView, @NonNull LayoutMallTitleBinding titleLayout,
            @NonNull LinearLayout linearLayout, @NonNull HorizontalScrollView horizontalScroll,
            @NonNull NestedScrollableView scrollableView, @NonNull RecyclerView recyclerView,
            @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
            @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
            @NonNull TextView text7, @NonNull TextView text8, @NonNull TextView text9,
            @NonNull EllipsizeTextView ellipsizeText, @NonNull TextView text10,
            @NonNull TextView text11, @NonNull TextView text12, @NonNull TextView text13,
            @NonNull TextView text14, @NonNull TextView text15, @NonNull TextView text16,
            @NonNull View separator1, @NonNull View separator2, @NonNull View separator3,
            @NonNull View separator4, @NonNull View separator5, @NonNull View separator6) {
        this.root = root;
        this.barrier = barrier;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.discountLayout = discountLayout;
        this.rankArrayLayout = rankArrayLayout;
        this.rankNoneLayout = rankNoneLayout;
        this.imageView = imageView;
        this.titleLayout = titleLayout;
        this.linearLayout = linearLayout;
        this.horizontalScroll = horizontalScroll;
        this.scrollableView = scrollableView;
        this.recyclerView = recyclerView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.ellipsizeText = ellipsizeText;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.text13 = text13;
        this.text14 = text14;
        this.text15 = text15;
        this.text16 = text16;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.separator4 = separator4;
        this.separator5 = separator5;
        this.separator6 = separator6;
    }

    /**
     * Returns the root stored at construction. The included layouts are reached through their
     * binding fields, not through this view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and false, which leaves the root detached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the returned view is the layout root that bind expects;
        // LayoutInflater would return the parent instead if asked to attach.
        View root = inflater.inflate(R.layout.cr, parent, false);
        // With attachToParent true, parent must be non-null. Adding after inflation keeps root
        // pointing at the layout's own view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path goes through bind, so the missing-id check applies equally to
        // inflated roots and roots supplied from elsewhere.
        return bind(root);
    }

    @NonNull
    public static FragmentBookDetailBinding bind(@NonNull View rootView) {
        // Leaving this block reports the last looked-up id as missing.
        int id;
        // Each lookup sets id before searching, so when the block is left, id names the first
        // missing view. For example, if every id up to mr is present but p7 is absent, the block
        // exits with id equal to R.id.p7, titleLayout is never built, and the lookups from qc
        // onward are skipped.
        missingId: {
            id = R.id.dw;
            // findChildViewById searches only below rootView and infers the class from the
            // variable. A view of another type under dw therefore throws ClassCastException, not
            // the missing-view message.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.kc;
            Group groupOne = ViewBindings.findChildViewById(rootView, id);
            if (groupOne == null) {
                break missingId;
            }

            id = R.id.kd;
            Group groupTwo = ViewBindings.findChildViewById(rootView, id);
            if (groupTwo == null) {
                break missingId;
            }

            id = R.id.kx;
            // Included layouts are first found as plain Views, so the null check runs before their
            // binding is built.
            View discountView = ViewBindings.findChildViewById(rootView, id);
            if (discountView == null) {
                break missingId;
            }
            // Delegates to the included layout's own bind. Any exception thrown there is not
            // caught here, so it leaves this method unchanged and id plays no part in it.
            LayoutBookDetailDiscountBinding discountLayout = LayoutBookDetailDiscountBinding.bind(discountView);

            id = R.id.l4;
            View rankArrayView = ViewBindings.findChildViewById(rootView, id);
            if (rankArrayView == null) {
                break missingId;
            }
            // Same pattern as the discount layout: find the included root under l4, check it for
            // null, then wrap it.
            LayoutBookDetailRankArrayBinding rankArrayLayout = LayoutBookDetailRankArrayBinding.bind(rankArrayView);

            id = R.id.l5;
            View rankNoneView = ViewBindings.findChildViewById(rootView, id);
            if (rankNoneView == null) {
                break missingId;
            }
            // The layout under l5 is required as well as the one under l4, so both included
            // layouts must be present for bind to succeed.
            LayoutBookDetailRankNoneBinding rankNoneLayout = LayoutBookDetailRankNoneBinding.bind(rankNoneView);

            id = R.id.mr;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.p7;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The title layout is wrapped only after kx, l4, l5 and mr have all been found, so a
            // missing p7 is reported only when those earlier ids exist.
            LayoutMallTitleBinding titleLayout = LayoutMallTitleBinding.bind(titleView);

            id = R.id.qc;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.qd;
            HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScroll == null) {
                break missingId;
            }

            id = R.id.ti;
            // NestedScrollableView is looked up by its own class, so the view under ti must be
            // that type.
            NestedScrollableView scrollableView = ViewBindings.findChildViewById(rootView, id);
            if (scrollableView == null) {
                break missingId;
            }

            id = R.id.w9;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.a0y;
            // The plain TextViews are checked one after another in the order of their ids. A view
            // of another class under any of them throws ClassCastException at its assignment.
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.a16;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.a17;
            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.a1h;
            TextView text4 = ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.a1i;
            TextView text5 = ViewBindings.findChildViewById(rootView, id);
            if (text5 == null) {
                break missingId;
            }

            id = R.id.a1j;
            TextView text6 = ViewBindings.findChildViewById(rootView, id);
            if (text6 == null) {
                break missingId;
            }

            id = R.id.a1u;
            TextView text7 = ViewBindings.findChildViewById(rootView, id);
            if (text7 == null) {
                break missingId;
            }

            id = R.id.a1y;
            TextView text8 = ViewBindings.findChildViewById(rootView, id);
            if (text8 == null) {
                break missingId;
            }

            id = R.id.a2i;
            TextView text9 = ViewBindings.findChildViewById(rootView, id);
            if (text9 == null) {
                break missingId;
            }

            id = R.id.a30;
            // A plain TextView under a30 would throw ClassCastException at this assignment,
            // because the variable asks for EllipsizeTextView.
            EllipsizeTextView ellipsizeText = ViewBindings.findChildViewById(rootView, id);
            if (ellipsizeText == null) {
                break missingId;
            }

            id = R.id.a31;
            TextView text10 = ViewBindings.findChildViewById(rootView, id);
            if (text10 == null) {
                break missingId;
            }

            id = R.id.a3p;
            TextView text11 = ViewBindings.findChildViewById(rootView, id);
            if (text11 == null) {
                break missingId;
            }

            id = R.id.a3u;
            TextView text12 = ViewBindings.findChildViewById(rootView, id);
            if (text12 == null) {
                break missingId;
            }

            id = R.id.a4a;
            TextView text13 = ViewBindings.findChildViewById(rootView, id);
            if (text13 == null) {
                break missingId;
            }

            id = R.id.a54;
            TextView text14 = ViewBindings.findChildViewById(rootView, id);
            if (text14 == null) {
                break missingId;
            }

            id = R.id.a5q;
            TextView text15 = ViewBindings.findChildViewById(rootView, id);
            if (text15 == null) {
                break missingId;
            }

            id = R.id.a5z;
            TextView text16 = ViewBindings.findChildViewById(rootView, id);
            if (text16 == null) {
                break missingId;
            }

            id = R.id.a75;
            // The separators are typed as plain View, so any view class is accepted under these
            // ids; only their presence is checked.
            View separator1 = ViewBindings.findChildViewById(rootView, id);
            if (separator1 == null) {
                break missingId;
            }

            id = R.id.a7j;
            View separator2 = ViewBindings.findChildViewById(rootView, id);
            if (separator2 == null) {
                break missingId;
            }

            id = R.id.a7k;
            View separator3 = ViewBindings.findChildViewById(rootView, id);
            if (separator3 == null) {
                break missingId;
            }

            id = R.id.a7l;
            View separator4 = ViewBindings.findChildViewById(rootView, id);
            if (separator4 == null) {
                break missingId;
            }

            id = R.id.a7w;
            View separator5 = ViewBindings.findChildViewById(rootView, id);
            if (separator5 == null) {
                break missingId;
            }

            id = R.id.a81;
            View separator6 = ViewBindings.findChildViewById(rootView, id);
            if (separator6 == null) {
                break missingId;
            }

            // Reached only when all 35 lookups and the four nested bind calls succeed. The root
            // cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentBookDetailBinding((ConstraintLayout) rootView, barrier, groupOne,
                    groupTwo, discountLayout, rankArrayLayout, rankNoneLayout, imageView,
                    titleLayout, linearLayout, horizontalScroll, scrollableView, recyclerView,
                    text1, text2, text3, text4, text5, text6, text7, text8, text9, ellipsizeText,
                    text10, text11, text12, text13, text14, text15, text16, separator1, separator2,
                    separator3, separator4, separator5, separator6);
        }
        // id still holds the failed lookup. getResourceName turns it into a package:type/entry
        // name, for example one ending in id/p7 in the case above, and throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is appended to a fixed prefix, so the exception message shows which
        // view the inflated layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
