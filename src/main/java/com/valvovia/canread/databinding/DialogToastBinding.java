/*
 * Wraps a layout whose root is itself a TextView, so that one view serves as both the root and the
 * only text field. inflate builds the view and delegates to bind, which performs no id lookups.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvovia.fanread.R;

public final class DialogToastBinding implements ViewBinding {
    @NonNull
    public final TextView root;

    @NonNull
    public final TextView firstText;

    public DialogToastBinding(@NonNull TextView rootView,
            @NonNull TextView firstText) {
        this.root = rootView;
        this.firstText = firstText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static DialogToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogToastBinding bind(@NonNull View rootView) {
        // The explicit check makes a null root fail right away, with a message naming the
        // parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a TextView. No child search is
        // made, because the root is the text view.
        TextView textView = (TextView) rootView;

        // Both fields receive the same instance, so text set through firstText shows on root.
        return new DialogToastBinding(textView, textView);
    }
}
