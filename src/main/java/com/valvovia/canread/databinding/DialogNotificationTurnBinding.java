/*
 * Gives typed access to one inflated dialog layout: a ConstraintLayout root with an icon, two
 * divider views and three text views. A caller obtains it through either inflate overload or
 * through bind on an existing root. All paths reach bind, which looks up the six children in a
 * fixed order and builds the binding only when every lookup succeeds. The two dividers are held as
 * plain View, so any view type under those ids is accepted.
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

public final class DialogNotificationTurnBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView toggleText;

    @NonNull
    public final View bottomDivider;

    public DialogNotificationTurnBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView iconImage,
            @NonNull View topDivider,
            @NonNull TextView titleText,
            @NonNull TextView descriptionText,
            @NonNull TextView toggleText,
            @NonNull View bottomDivider) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.topDivider = topDivider;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.toggleText = toggleText;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogNotificationTurnBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNotificationTurnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater's return value on the layout's own root; with true it would be
        // the parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.cb, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNotificationTurnBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress. For example, if the icon and top divider are found
        // but the title is not, the exception names the title id and the remaining three lookups
        // are skipped.
        int id = R.id.n4;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.n4);
        if (iconImage != null) {
            id = R.id.a1b;
            // No cast here, so this lookup fails only when nothing with this id exists below the
            // root.
            View topDivider = ViewBindings.findChildViewById(rootView, R.id.a1b);
            if (topDivider != null) {
                id = R.id.a22;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.a22);
                if (titleText != null) {
                    id = R.id.a2o;
                    TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.a2o);
                    if (descriptionText != null) {
                        id = R.id.a5g;
                        TextView toggleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.a5g);
                        if (toggleText != null) {
                            id = R.id.a7e;
                            View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.a7e);
                            if (bottomDivider != null) {
                                // Throws ClassCastException if the root is not a ConstraintLayout.
                                return new DialogNotificationTurnBinding((ConstraintLayout) rootView, iconImage, topDivider, titleText, descriptionText, toggleText, bottomDivider);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
