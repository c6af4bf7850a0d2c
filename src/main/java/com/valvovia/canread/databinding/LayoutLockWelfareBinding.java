/*
 * Holds typed references to an ImageView, a ScaleAnimText and two TextViews inside a layout whose
 * root is a ConstraintLayout, and also exposes that root as rootLayout. The layout can be inflated
 * from R.layout.ff or bound as a nested part of LayoutLockViewBinding. In the nested case
 * LayoutLockViewBinding.bind passes in the view found under R.id.ra. bind casts the root, checks
 * four child ids in order and throws a NullPointerException naming the first one not found.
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
import com.valvovia.widget.ScaleAnimText;

public final class LayoutLockWelfareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ScaleAnimText scaleAnimText;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    public LayoutLockWelfareBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView, @NonNull ScaleAnimText scaleAnimText,
            @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.scaleAnimText = scaleAnimText;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLockWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLockWelfareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and attached only through addView, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.ff, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLockWelfareBinding bind(@NonNull View rootView) {
        // Leaving the block keeps the id of the first missing view.
        int id;
        missingId: {
            // rootLayout is the same object as rootView. The cast comes before any lookup, so a
            // root of another type throws ClassCastException at once.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.ou;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.a1l;
            // The generic lookup result is cast to ScaleAnimText at assignment, so a different
            // view type under R.id.a1l throws ClassCastException instead of taking the missing
            // branch.
            ScaleAnimText scaleAnimText = ViewBindings.findChildViewById(rootView, id);
            if (scaleAnimText == null) {
                break missingId;
            }

            id = R.id.a65;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.a66;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            // Both root arguments are the same object, so rootView and rootLayout stay
            // interchangeable for callers.
            return new LayoutLockWelfareBinding((ConstraintLayout) rootView, rootLayout, imageView, scaleAnimText,
                    firstTextView, secondTextView);
        }
        // For example, if R.id.ou and R.id.a1l are found but R.id.a65 is not, the message names
        // R.id.a65 and R.id.a66 is never checked. When bound from LayoutLockViewBinding, this
        // exception escapes from that outer bind unchanged.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
