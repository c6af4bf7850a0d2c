/*
 * Binds a FrameLayout-rooted layout holding a content FrameLayout and a NetErrorLayout, inflating
 * the layout resource first when asked. Both children are required: bind throws a
 * NullPointerException naming the first one it does not find.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.valvovia.widget.NetErrorLayout;

public final class FragmentRewardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final NetErrorLayout netErrorLayout;

    public FragmentRewardBinding(@NonNull FrameLayout rootLayout,
            @NonNull FrameLayout contentLayout, @NonNull NetErrorLayout netErrorLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.netErrorLayout = netErrorLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated detached and without container layout params, so the caller must
        // add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.d0, parent, false);
        // Attaching happens here because the inflater was told not to attach, so parent must be
        // non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRewardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.k7;
            // The content layout is looked up before the error view; when both are absent, the
            // exception reports this id.
            FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.td;
            NetErrorLayout netErrorLayout = (NetErrorLayout) ViewBindings.findChildViewById(rootView, id);
            if (netErrorLayout == null) {
                break missingId;
            }

            // The binding keeps exactly the views found here and does no further lookups.
            return new FragmentRewardBinding((FrameLayout) rootView, contentLayout, netErrorLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
