/*
 * Gives typed access to the views of the layout inflated from R.layout.al: two dividers, three
 * icons, three text views and a nested login-head binding, all under a ConstraintLayout root.
 * Either inflate method builds the view tree and hands its root to bind. Callers can also call
 * bind directly on a tree they inflated themselves. bind resolves every child by id and passes
 * them all to the constructor, so after construction the object only holds fixed references and no
 * further call order is required.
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

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the views
 * it was built with even if the tree is later changed.
 */
public final class ActivitySignNewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView helpIcon;

    /**
     * Holds a nested binding rather than a View: bind wraps the found child with
     * LayoutLoginHeadBinding.bind, and the head's own children are reached through this object.
     */
    @NonNull
    public final LayoutLoginHeadBinding loginHead;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView submitText;

    public ActivitySignNewBinding(@NonNull ConstraintLayout rootView, @NonNull View topDivider,
            @NonNull View bottomDivider, @NonNull ImageView backIcon, @NonNull ImageView closeIcon,
            @NonNull ImageView helpIcon, @NonNull LayoutLoginHeadBinding loginHead,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView submitText) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.helpIcon = helpIcon;
        this.loginHead = loginHead;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.submitText = submitText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignNewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attachment means the root is inflated without parent layout params
        // and has no parent until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, whatever the flag says, so parent only
        // supplies layout params here; attaching is done separately by addView.
        View root = inflater.inflate(R.layout.al, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException; the root is
        // attached before bind runs, so a later missing-view failure leaves it already added to
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySignNewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call, and id always
        // holds the last id tried. For example, if R.id.lf is absent, both divider lookups
        // succeed, id becomes R.id.lf, the null check breaks out, and the exception names that id.
        missingId: {
            id = R.id.er;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.et;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.lf;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.lg;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.lp;
            ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
            if (helpIcon == null) {
                break missingId;
            }

            id = R.id.mb;
            // The included head is found as a plain View and then wrapped; any exception thrown by
            // LayoutLoginHeadBinding.bind propagates from this line instead of the message below.
            View loginHead = ViewBindings.findChildViewById(rootView, id);
            if (loginHead == null) {
                break missingId;
            }
            LayoutLoginHeadBinding binding_loginHead = LayoutLoginHeadBinding.bind(loginHead);

            id = R.id.zk;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.zl;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.a6q;
            TextView submitText = ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            // The cast requires the tree's top view to be a ConstraintLayout; any other root type
            // throws ClassCastException here even when every child was found.
            return new ActivitySignNewBinding((ConstraintLayout) rootView, topDivider,
                    bottomDivider, backIcon, closeIcon, helpIcon, binding_loginHead, titleText,
                    subtitleText, submitText);
        }
        // Only a break reaches this line, so id is the one whose lookup returned null;
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
