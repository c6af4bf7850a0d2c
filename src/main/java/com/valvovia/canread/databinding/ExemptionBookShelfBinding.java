/*
 * Binds a layout whose ConstraintLayout root holds two ImageViews and two TextViews, giving
 * callers typed final fields in place of repeated lookups. Both inflate methods end in bind, which
 * searches the root's descendants for four ids in a fixed order and stops at the first that is
 * absent. On success the root is cast and passed, with the four views, to the constructor. On
 * failure nothing is built and a NullPointerException names the missing id.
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

public final class ExemptionBookShelfBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public ExemptionBookShelfBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ExemptionBookShelfBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root is returned
        // detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExemptionBookShelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the returned view is the layout's own root, which bind
        // requires. When parent is non-null, it still shapes the root's layout params.
        View root = inflater.inflate(R.layout.cq, parent, false);
        // parent must not be null when attachToParent is true. The add happens after inflation, so
        // root keeps referring to the layout view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExemptionBookShelfBinding bind(@NonNull View rootView) {
        // Leaving this block reports the last looked-up id as missing.
        int id;
        // With n9 and na present and a2g missing, the block is left while id is R.id.a2g. a2h is
        // then never looked up, and the message names a2g.
        missingId: {
            id = R.id.n9;
            // The view class is inferred from the variable, so a view of another type under n9
            // throws ClassCastException here rather than producing the missing-view message.
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.na;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.a2g;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.a2h;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // The root is cast only here, after every child has been found. A root of another
            // class throws ClassCastException instead of the missing-view error.
            return new ExemptionBookShelfBinding((ConstraintLayout) rootView, firstImage,
                    secondImage, firstText, secondText);
        }
        // getResourceName converts the failed id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
