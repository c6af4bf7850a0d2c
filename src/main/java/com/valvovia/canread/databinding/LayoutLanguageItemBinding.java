/*
 * Holds typed references to an ImageView and a TextView inside a layout whose root is a
 * LinearLayout. inflate reads R.layout.fb, optionally attaches it to the parent and passes it to
 * bind. bind returns a holder only when both ids are found beneath the root and otherwise throws a
 * NullPointerException naming the missing id.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class LayoutLanguageItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public LayoutLanguageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLanguageItemBinding bind(@NonNull View rootView) {
        // Leaving the block keeps the id of the first missing view.
        int id;
        missingId: {
            // The ImageView is checked first, so when both children are missing the message names
            // R.id.o6, not R.id.a33.
            id = R.id.o6;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.a33;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is handed a root that is not a
            // LinearLayout.
            return new LayoutLanguageItemBinding((LinearLayout) rootView, imageView, textView);
        }
        // Reached only through a break; getResourceName turns the failed integer id into its
        // package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
