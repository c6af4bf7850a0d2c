/*
 * Binds the views of R.layout.fe through the container they are placed in, not through a root
 * created from that layout. inflateInto inflates the layout straight into a caller's parent and
 * then binds that parent. bind looks up thirty-one ids in a fixed order. The views under two of
 * those ids go to LayoutLockFreeBinding.bind and LayoutLockWelfareBinding.bind, which check their
 * own children and become nested holders. The first failed lookup ends binding with a
 * NullPointerException, so a holder exists only when every required view is present.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class LayoutLockViewBinding implements ViewBinding {
    /**
     * Not a view from the layout but the container given to inflateInto or bind; getRoot hands
     * back that container.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ConstraintLayout firstConstraintLayout;

    @NonNull
    public final ConstraintLayout secondConstraintLayout;

    @NonNull
    public final View firstView;

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final ImageView thirdImageView;

    @NonNull
    public final ImageView fourthImageView;

    @NonNull
    public final ImageView fifthImageView;

    @NonNull
    public final ImageView sixthImageView;

    @NonNull
    public final ImageView seventhImageView;

    @NonNull
    public final LinearLayout firstLinearLayout;

    @NonNull
    public final LinearLayout secondLinearLayout;

    @NonNull
    public final LinearLayout thirdLinearLayout;

    /**
     * Built by LayoutLockFreeBinding.bind from the view under R.id.r6, so that subtree's own
     * children have already been checked.
     */
    @NonNull
    public final LayoutLockFreeBinding lockFreeBinding;

    /**
     * Built by LayoutLockWelfareBinding.bind from the view under R.id.ra, with that subtree's
     * children already checked.
     */
    @NonNull
    public final LayoutLockWelfareBinding lockWelfareBinding;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final TextView fifthTextView;

    @NonNull
    public final TextView sixthTextView;

    @NonNull
    public final TextView seventhTextView;

    @NonNull
    public final TextView eighthTextView;

    @NonNull
    public final TextView ninthTextView;

    @NonNull
    public final TextView tenthTextView;

    @NonNull
    public final TextView eleventhTextView;

    @NonNull
    public final View secondView;

    @NonNull
    public final View thirdView;

    @NonNull
    public final View fourthView;

    @NonNull
    public final View fifthView;

    @NonNull
    public final View sixthView;

    /**
     * Stores each argument as given and checks nothing. Only bind ensures that every reference was
     * actually found beneath the root.
     */
    public LayoutLockViewBinding(@NonNull View rootView, @NonNull ConstraintLayout firstConstraintLayout,
            @NonNull ConstraintLayout secondConstraintLayout, @NonNull View firstView,
            @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
            @NonNull ImageView thirdImageView, @NonNull ImageView fourthImageView,
            @NonNull ImageView fifthImageView, @NonNull ImageView sixthImageView,
            @NonNull ImageView seventhImageView, @NonNull LinearLayout firstLinearLayout,
            @NonNull LinearLayout secondLinearLayout, @NonNull LinearLayout thirdLinearLayout,
            @NonNull LayoutLockFreeBinding lockFreeBinding, @NonNull LayoutLockWelfareBinding lockWelfareBinding,
            @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
            @NonNull TextView fourthTextView, @NonNull TextView fifthTextView, @NonNull TextView sixthTextView,
            @NonNull TextView seventhTextView, @NonNull TextView eighthTextView, @NonNull TextView ninthTextView,
            @NonNull TextView tenthTextView, @NonNull TextView eleventhTextView, @NonNull View secondView,
            @NonNull View thirdView, @NonNull View fourthView, @NonNull View fifthView, @NonNull View sixthView) {
        this.rootView = rootView;
        this.firstConstraintLayout = firstConstraintLayout;
        this.secondConstraintLayout = secondConstraintLayout;
        this.firstView = firstView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
        this.fifthImageView = fifthImageView;
        this.sixthImageView = sixthImageView;
        this.seventhImageView = seventhImageView;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.thirdLinearLayout = thirdLinearLayout;
        this.lockFreeBinding = lockFreeBinding;
        this.lockWelfareBinding = lockWelfareBinding;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.eighthTextView = eighthTextView;
        this.ninthTextView = ninthTextView;
        this.tenthTextView = tenthTextView;
        this.eleventhTextView = eleventhTextView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code R.layout.fe} into {@code parent} and binds the parent.
     */
    @NonNull
    public static LayoutLockViewBinding inflateInto(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected with the message "parent" before anything is inflated, because
        // the same object serves as both the inflation target and the binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument LayoutInflater.inflate attaches to a non-null root, so the layout's
        // views become descendants of parent without a separate addView.
        inflater.inflate(R.layout.fe, parent);
        // The lookups then run over everything beneath parent, including views it already held,
        // not only those added by this call.
        return bind(parent);
    }

    /**
     * bind inflates nothing and can be called directly on a container that already holds this
     * layout's views.
     */
    @NonNull
    public static LayoutLockViewBinding bind(@NonNull View rootView) {
        // Leaving the block keeps the id of the first missing view.
        int id;
        missingId: {
            // The lookups run in this order. When several views are missing, the message names the
            // earliest one in this sequence, not the earliest in the layout file.
            id = R.id.f5;
            ConstraintLayout firstConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstConstraintLayout == null) {
                break missingId;
            }

            id = R.id.f6;
            ConstraintLayout secondConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondConstraintLayout == null) {
                break missingId;
            }

            id = R.id.i0;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = R.id.mn;
            ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = R.id.n7;
            ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = R.id.n8;
            ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
            if (thirdImageView == null) {
                break missingId;
            }

            id = R.id.od;
            ImageView fourthImageView = ViewBindings.findChildViewById(rootView, id);
            if (fourthImageView == null) {
                break missingId;
            }

            id = R.id.ol;
            ImageView fifthImageView = ViewBindings.findChildViewById(rootView, id);
            if (fifthImageView == null) {
                break missingId;
            }

            id = R.id.om;
            ImageView sixthImageView = ViewBindings.findChildViewById(rootView, id);
            if (sixthImageView == null) {
                break missingId;
            }

            id = R.id.on;
            ImageView seventhImageView = ViewBindings.findChildViewById(rootView, id);
            if (seventhImageView == null) {
                break missingId;
            }

            id = R.id.pg;
            LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLinearLayout == null) {
                break missingId;
            }

            id = R.id.q3;
            LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLinearLayout == null) {
                break missingId;
            }

            id = R.id.qk;
            LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLinearLayout == null) {
                break missingId;
            }

            // Only this view's presence is checked here; its children are checked by the nested
            // bind on the next line.
            id = R.id.r6;
            View lockFreeView = ViewBindings.findChildViewById(rootView, id);
            if (lockFreeView == null) {
                break missingId;
            }
            // A missing child inside this subtree throws from LayoutLockFreeBinding.bind with that
            // child's id, not through the break below. That bind also needs this view to be a
            // ConstraintLayout.
            LayoutLockFreeBinding browse_book_lock_free = LayoutLockFreeBinding.bind(lockFreeView);

            id = R.id.ra;
            View lockWelfareView = ViewBindings.findChildViewById(rootView, id);
            if (lockWelfareView == null) {
                break missingId;
            }
            // This works like the nested bind above: LayoutLockWelfareBinding.bind casts the view
            // to ConstraintLayout and throws with its own ids when one of its four children is
            // absent.
            LayoutLockWelfareBinding browse_book_lock_welfare = LayoutLockWelfareBinding.bind(lockWelfareView);

            id = R.id.a0z;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.a1q;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.a25;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.a2f;
            TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }

            id = R.id.a39;
            TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fifthTextView == null) {
                break missingId;
            }

            id = R.id.a3_;
            TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
            if (sixthTextView == null) {
                break missingId;
            }

            id = R.id.a3h;
            TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
            if (seventhTextView == null) {
                break missingId;
            }

            id = R.id.a3i;
            TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
            if (eighthTextView == null) {
                break missingId;
            }

            id = R.id.a3j;
            TextView ninthTextView = ViewBindings.findChildViewById(rootView, id);
            if (ninthTextView == null) {
                break missingId;
            }

            id = R.id.a3k;
            TextView tenthTextView = ViewBindings.findChildViewById(rootView, id);
            if (tenthTextView == null) {
                break missingId;
            }

            id = R.id.a5p;
            TextView eleventhTextView = ViewBindings.findChildViewById(rootView, id);
            if (eleventhTextView == null) {
                break missingId;
            }

            // R.id.a77 also names a view in LayoutFirstChapterItemBinding. The lookup is limited
            // to views beneath rootView, so only a match under this root counts.
            id = R.id.a77;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            id = R.id.a7n;
            View thirdView = ViewBindings.findChildViewById(rootView, id);
            if (thirdView == null) {
                break missingId;
            }

            id = R.id.a7t;
            View fourthView = ViewBindings.findChildViewById(rootView, id);
            if (fourthView == null) {
                break missingId;
            }

            id = R.id.a7y;
            View fifthView = ViewBindings.findChildViewById(rootView, id);
            if (fifthView == null) {
                break missingId;
            }

            id = R.id.a7z;
            View sixthView = ViewBindings.findChildViewById(rootView, id);
            if (sixthView == null) {
                break missingId;
            }

            // Arguments are positional and must follow the constructor's parameter order. With
            // runs of the same type, such as the eleven TextViews, a swapped pair still compiles
            // but assigns views to the wrong fields.
            return new LayoutLockViewBinding(rootView, firstConstraintLayout, secondConstraintLayout, firstView,
                    firstImageView, secondImageView, thirdImageView, fourthImageView, fifthImageView,
                    sixthImageView, seventhImageView, firstLinearLayout, secondLinearLayout, thirdLinearLayout,
                    browse_book_lock_free, browse_book_lock_welfare, firstTextView, secondTextView, thirdTextView,
                    fourthTextView, fifthTextView, sixthTextView, seventhTextView, eighthTextView, ninthTextView,
                    tenthTextView, eleventhTextView, secondView, thirdView, fourthView, fifthView, sixthView);
        }
        // For example, if every lookup through R.id.a2f succeeds and R.id.a39 is absent, id still
        // holds R.id.a39. The message names that resource, and the remaining eleven ids are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
