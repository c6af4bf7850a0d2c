/*
 * Holds typed references to the views of one inflated layout, so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods or
 * passes an already inflated root to bind. Both paths end in bind, which looks up all thirteen
 * child views by id and then calls the constructor. The binding keeps no state beyond its final
 * fields, which are set once. If any id is absent, no binding is created and an exception names
 * the first id not found.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class DialogSignTaskBinding implements ViewBinding {
    /**
     * The layout's top-level view, which is the view handed to bind, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final View divider;

    /**
     * Only stores the given views and checks none of them, so a binding built here directly has
     * not been through bind's guarantee that every view exists under the root.
     */
    public DialogSignTaskBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage,
            @NonNull ImageView fourthImage,
            @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout,
            @NonNull LinearLayout thirdLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText,
            @NonNull View divider) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.divider = divider;
    }

    /**
     * Satisfies ViewBinding by returning the root stored at construction; repeated calls give the
     * same instance.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogSignTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSignTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the returned view is the layout's own root, because
        // LayoutInflater returns the parent instead when asked to attach. A non-null parent still
        // supplies layout params for that root.
        View root = inflater.inflate(R.layout.cl, parent, false);
        // When attachToParent is true, parent must be non-null. Adding the view after inflation
        // keeps root pointing at the layout view that bind needs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends here, so a layout missing a required id fails the same way as a
        // direct bind call.
        return bind(root);
    }

    @NonNull
    public static DialogSignTaskBinding bind(@NonNull View rootView) {
        // Leaving this block reports the last looked-up id as missing.
        int id;
        // Each lookup sets id before searching and breaks out on null, so id always holds the id
        // that failed. The lookup order decides which id is reported when several are missing: if
        // n1, nt and o3 resolve but oe does not, the block exits with id equal to R.id.oe and no
        // later lookup runs.
        missingId: {
            id = R.id.n1;
            // findChildViewById searches the descendants of rootView, not rootView itself. Its
            // result type is inferred from the variable, so a view of another class under this id
            // throws ClassCastException here instead of reaching the missing-view message.
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.nt;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.o3;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = R.id.oe;
            ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }

            id = R.id.pl;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.q2;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.q7;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = R.id.wa;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.a0t;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.a1k;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.a5h;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.a5u;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.a77;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeed. The cast assumes the layout root is
            // a ConstraintLayout and throws ClassCastException otherwise.
            return new DialogSignTaskBinding((ConstraintLayout) rootView, firstImage, secondImage,
                    thirdImage, fourthImage, firstLayout, secondLayout, thirdLayout, recyclerView,
                    firstText, secondText, thirdText, fourthText, divider);
        }
        // getResourceName turns the numeric id into a package:type/entry name for the message, for
        // example one ending in id/oe in the case above. It throws Resources.NotFoundException if
        // the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, so a caller that wants to handle it
        // must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
