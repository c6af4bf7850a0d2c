/*
 * Gives typed access to the views of the layout inflated from R.layout.am: two images, two linear
 * layouts and one text view under a ConstraintLayout root. Either inflate method builds the tree
 * and passes its root to bind. bind looks up each child by id and fails with a
 * NullPointerException naming the first one that is absent. When all are found, it hands them to
 * the constructor, and the resulting object keeps final references to them and returns the root
 * through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class ActivityStartUpBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final TextView versionText;

    public ActivityStartUpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
            @NonNull ImageView bannerImage, @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout rightLayout, @NonNull TextView versionText) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.bannerImage = bannerImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStartUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the returned root stays
        // detached until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStartUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false whatever the flag is, so parent only shapes the root's layout
        // params during inflation.
        View root = inflater.inflate(R.layout.am, parent, false);
        // Attaching needs a non-null parent; the root is added before bind runs, so a failed bind
        // leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStartUpBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Lookups run in a fixed order and stop at the first null, so only one missing id is
        // reported even if several are absent. id is reassigned before each lookup so the message
        // names the right one.
        missingId: {
            id = R.id.lq;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.m0;
            ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.q_;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.qh;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.a6n;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            // Casting the root requires the layout's top element to be a ConstraintLayout,
            // otherwise ClassCastException is thrown after every child was found.
            return new ActivityStartUpBinding((ConstraintLayout) rootView, logoImage, bannerImage,
                    leftLayout, rightLayout, versionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
