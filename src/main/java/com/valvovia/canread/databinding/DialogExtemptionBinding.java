/*
 * Gives typed access to the views of one inflated dialog layout whose root is a ConstraintLayout
 * holding an image, two text views and a divider. Both inflate overloads end in bind, which finds
 * each child by id in a fixed order and builds the binding only when all four exist; the object
 * keeps no other state.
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

public final class DialogExtemptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final View divider;

    public DialogExtemptionBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imageView,
            @NonNull TextView titleText,
            @NonNull TextView messageText,
            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogExtemptionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container layout parameters and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExtemptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the inflated view itself; passing true
        // would return the parent, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.c4, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExtemptionBinding bind(@NonNull View rootView) {
        // id tracks the view currently being looked up, so a failed lookup reports that exact id
        // and the views after it are not searched.
        int id = R.id.n_;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.n_);
        if (imageView != null) {
            id = R.id.a2_;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.a2_);
            if (titleText != null) {
                id = R.id.a4q;
                TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.a4q);
                if (messageText != null) {
                    id = R.id.a7c;
                    View divider = ViewBindings.findChildViewById(rootView, R.id.a7c);
                    if (divider != null) {
                        return new DialogExtemptionBinding((ConstraintLayout) rootView, imageView, titleText, messageText, divider);
                    }
                }
            }
        }
        // getResourceName expands the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
