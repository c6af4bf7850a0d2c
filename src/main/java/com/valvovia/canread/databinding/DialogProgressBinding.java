/*
 * Holds typed references to a dialog layout whose LinearLayout root contains an image, a
 * ProgressBar and a text view. The inflate overloads create the root detached, optionally add it
 * to a parent, and pass it to bind, which finds the three children in order and throws for the
 * first one missing.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class DialogProgressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageText;

    public DialogProgressBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView iconImage,
            @NonNull ProgressBar progressBar,
            @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the inflated root that bind needs.
        View root = inflater.inflate(R.layout.cd, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull View rootView) {
        // Lookups go image, progress bar, text, and id is set before each so the error names the
        // first absent child. For example, it reports the progress bar id when only the image was
        // found.
        int id = R.id.nr;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.nr);
        if (iconImage != null) {
            id = R.id.ul;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.ul);
            if (progressBar != null) {
                id = R.id.yc;
                TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.yc);
                if (messageText != null) {
                    // The root cast throws ClassCastException unless the root is a LinearLayout.
                    return new DialogProgressBinding((LinearLayout) rootView, iconImage, progressBar, messageText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
