/*
 * Binds a FrameLayout-rooted layout that holds an EmptyLayout, a NetErrorLayout, a RecyclerView
 * and a SmartRefreshLayout. inflate inflates the layout resource and then uses bind, which finds
 * the four children in order and throws on the first one that is missing.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.valvovia.widget.EmptyLayout;
import com.valvovia.widget.NetErrorLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWalletBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final EmptyLayout emptyLayout;

    @NonNull
    public final NetErrorLayout netErrorLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public FragmentWalletBinding(@NonNull FrameLayout rootLayout,
            @NonNull EmptyLayout emptyLayout, @NonNull NetErrorLayout netErrorLayout,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.emptyLayout = emptyLayout;
        this.netErrorLayout = netErrorLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself; a true attachToParent
        // then calls addView, so it requires a non-null parent.
        View root = inflater.inflate(R.layout.d2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWalletBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup so that the error path can report the failing one;
            // lookups stop at the first null.
            id = R.id.io;
            EmptyLayout emptyLayout = (EmptyLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            // The same id is used for the error view in the other screens bound here, but each
            // lookup is scoped to this rootView.
            id = R.id.td;
            NetErrorLayout netErrorLayout = (NetErrorLayout) ViewBindings.findChildViewById(rootView, id);
            if (netErrorLayout == null) {
                break missingId;
            }

            id = R.id.v8;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.v_;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // rootView must be a FrameLayout; any other root class makes this cast throw.
            return new FragmentWalletBinding((FrameLayout) rootView, emptyLayout, netErrorLayout, recyclerView, refreshLayout);
        }
        // For example, if the RecyclerView is absent, the block breaks with id equal to R.id.v8,
        // and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
