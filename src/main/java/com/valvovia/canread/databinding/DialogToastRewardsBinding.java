/*
 * Binds a layout whose FrameLayout root holds an SVGAImageView and a TextView. Callers either
 * inflate it or hand an inflated root to bind. bind casts the root, looks up the two children by
 * id in a fixed order, and builds the binding, or throws an exception naming the first id not
 * found. The root is exposed twice, as root and as container, both holding the same instance.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogToastRewardsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final SVGAImageView animationView;

    @NonNull
    public final TextView titleText;

    public DialogToastRewardsBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container,
            @NonNull SVGAImageView animationView,
            @NonNull TextView titleText) {
        this.root = rootView;
        this.container = container;
        this.animationView = animationView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogToastRewardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogToastRewardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root. A non-null parent only lends
        // layout params, and attachToParent true requires parent to be non-null.
        View root = inflater.inflate(R.layout.co, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogToastRewardsBinding bind(@NonNull View rootView) {
        // Leaving this block reports the last looked-up id as missing.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another class throws
            // ClassCastException before any id is checked. This single instance is passed as both
            // root and container.
            FrameLayout frameLayout = (FrameLayout) rootView;

            // Lookups run in this order, so if both views are missing the message names yn, not
            // a5j.
            id = R.id.yn;
            SVGAImageView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.a5j;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new DialogToastRewardsBinding(frameLayout, frameLayout, animationView,
                    titleText);
        }
        // id still holds the failed lookup, and getResourceName turns it into a readable resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
