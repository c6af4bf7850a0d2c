/*
 * Binds one inflated dialog layout, rooted in a LinearLayout, to three text views used as title,
 * content and button label. Each inflate overload inflates without attaching, optionally adds the
 * root to a parent, then hands it to bind, which requires every child to be present.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class DialogFloatOneBtnBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView buttonText;

    public DialogFloatOneBtnBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull TextView contentText,
            @NonNull TextView buttonText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentText = contentText;
        this.buttonText = buttonText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogFloatOneBtnBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for a detached view with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFloatOneBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new view rather than the parent, and bind
        // needs that view as its root.
        View root = inflater.inflate(R.layout.c5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFloatOneBtnBinding bind(@NonNull View rootView) {
        // Lookups run title, content, button; id is reassigned before each so the exception names
        // the first missing child. For example, if the title is found but the content is not, id
        // still holds the content id when the exception is built.
        int id = R.id.em;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.em);
        if (titleText != null) {
            id = R.id.a1s;
            TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.a1s);
            if (contentText != null) {
                id = R.id.a5g;
                TextView buttonText = (TextView) ViewBindings.findChildViewById(rootView, R.id.a5g);
                if (buttonText != null) {
                    // Throws ClassCastException if the inflated root is not a LinearLayout.
                    return new DialogFloatOneBtnBinding((LinearLayout) rootView, titleText, contentText, buttonText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
