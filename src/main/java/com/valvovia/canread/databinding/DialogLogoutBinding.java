/*
 * Exposes the views of one inflated dialog layout with a ConstraintLayout root: two buttons, three
 * text views and a divider. A caller gets an instance from an inflate overload or by passing an
 * existing root to bind; every route runs the same six id lookups, in field order, and fails fast
 * on the first one that finds nothing. Fields are final and set once in the constructor, so the
 * binding never changes after creation.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class DialogLogoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final View divider;

    public DialogLogoutBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Button confirmButton,
            @NonNull Button cancelButton,
            @NonNull TextView titleText,
            @NonNull TextView messageText,
            @NonNull TextView hintText,
            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.hintText = hintText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the view is created detached and without container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the inflated root; attaching is handled
        // separately just after.
        View root = inflater.inflate(R.layout.c9, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLogoutBinding bind(@NonNull View rootView) {
        // Six lookups nest in order, and id is updated before each. With the two buttons and title
        // present but the message missing, the exception reports the message id, and the hint and
        // divider are never looked up.
        int id = R.id.eo;
        Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, R.id.eo);
        if (confirmButton != null) {
            id = R.id.ep;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, R.id.ep);
            if (cancelButton != null) {
                id = R.id.a22;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.a22);
                if (titleText != null) {
                    id = R.id.a29;
                    TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.a29);
                    if (messageText != null) {
                        id = R.id.a5g;
                        TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, R.id.a5g);
                        if (hintText != null) {
                            id = R.id.a86;
                            View divider = ViewBindings.findChildViewById(rootView, R.id.a86);
                            if (divider != null) {
                                // The cast fails with ClassCastException unless the root is a
                                // ConstraintLayout.
                                return new DialogLogoutBinding((ConstraintLayout) rootView, confirmButton, cancelButton, titleText, messageText, hintText, divider);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into a readable name for the error.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
