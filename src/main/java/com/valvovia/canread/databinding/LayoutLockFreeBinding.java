/*
 * Holds typed references to two ImageViews and a TextView inside a layout whose root is a
 * ConstraintLayout, and also exposes that root as rootLayout. The view can be bound by itself,
 * through inflate with R.layout.fc, or as a nested part of LayoutLockViewBinding. In the nested
 * case LayoutLockViewBinding.bind passes in the view it finds under R.id.r6. Either way, bind
 * casts the root, checks the three child ids in order and throws a NullPointerException naming the
 * first missing one.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class LayoutLockFreeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final TextView textView;

    public LayoutLockFreeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView firstImageView, @NonNull ImageView secondImageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLockFreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLockFreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching it, and addView attaches it only on request, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLockFreeBinding bind(@NonNull View rootView) {
        // Leaving the block keeps the id of the first missing view.
        int id;
        missingId: {
            // rootLayout is rootView under a second name, so the two fields always hold the same
            // object. This cast runs before any lookup, so a root that is not a ConstraintLayout
            // throws ClassCastException even when all children exist.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // When called from LayoutLockViewBinding.bind, a failure here throws from this method
            // with this method's id. It does not pass through the outer binding's missing-id
            // branch.
            id = R.id.mu;
            ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = R.id.np;
            ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = R.id.a37;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The second cast repeats the first and cannot fail at this point, because rootLayout
            // has already been cast successfully.
            return new LayoutLockFreeBinding((ConstraintLayout) rootView, rootLayout, firstImageView,
                    secondImageView, textView);
        }
        // For example, if R.id.mu is found but R.id.np is not, the message names R.id.np and
        // R.id.a37 is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
