/*
 * Binds a ConstraintLayout-rooted layout with a NetErrorLayout, a SmartRefreshLayout, an included
 * title bar and a CanreadWebView. inflate inflates the layout resource and passes the root to
 * bind. bind finds the four children in order, wraps the title bar in its own binding, and throws
 * naming the first id it cannot find.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.web.CanreadWebView;
import com.valvovia.fanread.R;
import com.valvovia.widget.NetErrorLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWebBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetErrorLayout netErrorLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Holds the included title bar's binding, so the bar's own children are reached through it
     * rather than by separate lookups.
     */
    @NonNull
    public final LayoutTitleBarBinding titleBar;

    @NonNull
    public final CanreadWebView webView;

    public FragmentWebBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull NetErrorLayout netErrorLayout, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull LayoutTitleBarBinding titleBar, @NonNull CanreadWebView webView) {
        this.rootLayout = rootLayout;
        this.netErrorLayout = netErrorLayout;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is the layout root; attaching
        // is done below and needs a non-null parent.
        View root = inflater.inflate(R.layout.d3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This layout's error view is looked up under R.id.tc, while the other screens bound
            // here use R.id.td for theirs.
            id = R.id.tc;
            NetErrorLayout netErrorLayout = (NetErrorLayout) ViewBindings.findChildViewById(rootView, id);
            if (netErrorLayout == null) {
                break missingId;
            }

            id = R.id.y0;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.a07;
            // The include root is only checked for null; a missing child inside it makes
            // LayoutTitleBarBinding.bind throw instead, naming its own id.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

            id = R.id.a8v;
            // The view under this id must be a CanreadWebView; a plain WebView or any other class
            // fails the cast.
            CanreadWebView webView = (CanreadWebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new FragmentWebBinding((ConstraintLayout) rootView, netErrorLayout, refreshLayout, binding_titleBar, webView);
        }
        // id still holds the last lookup attempted, which is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
