/*
 * Holds typed references to a dialog layout whose LinearLayout root contains a
 * CanreadSimpleDrawView and an image view. Inflation and binding share one path: inflate creates
 * the root detached, optionally adds it to a parent, and bind requires both children.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

public final class DialogMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CanreadSimpleDrawView drawView;

    @NonNull
    public final ImageView imageView;

    public DialogMainBinding(@NonNull LinearLayout rootLayout,
            @NonNull CanreadSimpleDrawView drawView,
            @NonNull ImageView imageView) {
        this.rootLayout = rootLayout;
        this.drawView = drawView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root, which is the view bind must
        // search.
        View root = inflater.inflate(R.layout.c_, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMainBinding bind(@NonNull View rootView) {
        // id starts on the draw view and moves to the image view only after the first is found, so
        // the message names whichever child is missing first.
        int id = R.id.ng;
        CanreadSimpleDrawView drawView = (CanreadSimpleDrawView) ViewBindings.findChildViewById(rootView, R.id.ng);
        if (drawView != null) {
            id = R.id.nh;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.nh);
            if (imageView != null) {
                // The root must be a LinearLayout or this cast throws ClassCastException.
                return new DialogMainBinding((LinearLayout) rootView, drawView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
