/*
 * Gives typed access to a ConstraintLayout-rooted layout containing an EmptyLayout, a
 * NetErrorLayout, a RecyclerView, a SmartRefreshLayout, an SVGAImageView, text and image views and
 * one included sub-layout. inflate inflates the layout resource and passes the root to bind. bind
 * finds the eleven required children in a fixed order, wraps the included one in its own binding,
 * and builds the binding only if every lookup succeeds. Otherwise it throws with the resource name
 * of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.valvovia.widget.EmptyLayout;
import com.valvovia.widget.NetErrorLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentShelfBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EmptyLayout emptyLayout;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    /**
     * Typed as the included layout's binding rather than as a View, so the include's children are
     * reached through this object.
     */
    @NonNull
    public final LayoutShelfLimitFreeBinding limitFreeBinding;

    @NonNull
    public final NetErrorLayout netErrorLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SVGAImageView svgaImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Declared as a plain View because bind does no cast for it, so any view class under this id
     * is accepted.
     */
    @NonNull
    public final View dividerView;

    public FragmentShelfBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull EmptyLayout emptyLayout, @NonNull ImageView leftImage,
            @NonNull ImageView rightImage, @NonNull LayoutShelfLimitFreeBinding limitFreeBinding,
            @NonNull NetErrorLayout netErrorLayout, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull SVGAImageView svgaImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.emptyLayout = emptyLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.limitFreeBinding = limitFreeBinding;
        this.netErrorLayout = netErrorLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.svgaImage = svgaImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentShelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root itself is returned; parent then only shapes its
        // layout params, and attaching is done by hand just below.
        View root = inflater.inflate(R.layout.d1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShelfBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break from any step leaves id naming the child that was
        // not found, and later children are never checked.
        missingId: {
            id = R.id.io;
            EmptyLayout emptyLayout = (EmptyLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.nl;
            ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.o_;
            ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.r5;
            // Only the include's root is checked here; a child missing inside it is reported by
            // LayoutShelfLimitFreeBinding.bind, so the exception may name one of that layout's ids
            // instead.
            View limitFreeBinding = ViewBindings.findChildViewById(rootView, id);
            if (limitFreeBinding == null) {
                break missingId;
            }
            LayoutShelfLimitFreeBinding binding_limitFreeBinding = LayoutShelfLimitFreeBinding.bind(limitFreeBinding);

            // R.id.td also marks the error view in other layouts; each lookup is made under this
            // rootView, so the shared id finds only this layout's view.
            id = R.id.td;
            NetErrorLayout netErrorLayout = (NetErrorLayout) ViewBindings.findChildViewById(rootView, id);
            if (netErrorLayout == null) {
                break missingId;
            }

            id = R.id.w6;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.y7;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.yo;
            SVGAImageView svgaImage = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (svgaImage == null) {
                break missingId;
            }

            id = R.id.a1e;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.a50;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.a7f;
            // This is the last of the eleven lookups; construction happens only after all of them
            // have succeeded.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, which getRoot returns with that type.
            return new FragmentShelfBinding((ConstraintLayout) rootView, emptyLayout, leftImage, rightImage, binding_limitFreeBinding, netErrorLayout, recyclerView, refreshLayout, svgaImage, titleText, subtitleText, dividerView);
        }
        // Reached only by a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
