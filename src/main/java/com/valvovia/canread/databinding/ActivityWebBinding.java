/*
 * Gives typed access to the views of the layout inflated from R.layout.ar: an ImageView, a
 * NetErrorLayout, a nested title-bar binding and a CanreadWebView under a ConstraintLayout root.
 * The inflate methods build the tree and pass its root to bind. bind looks up the four children in
 * order, wrapping the title bar with its own binding, and constructs this object only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.web.CanreadWebView;
import com.valvovia.fanread.R;
import com.valvovia.widget.NetErrorLayout;

public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView progressImage;

    @NonNull
    public final NetErrorLayout netErrorLayout;

    @NonNull
    public final LayoutTitleBarBinding titleBar;

    /**
     * Typed as the project's own web view class, so the lookup at R.id.a8v must find that class or
     * the assignment throws ClassCastException.
     */
    @NonNull
    public final CanreadWebView webView;

    public ActivityWebBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView progressImage, @NonNull NetErrorLayout netErrorLayout,
            @NonNull LayoutTitleBarBinding titleBar, @NonNull CanreadWebView webView) {
        this.rootView = rootView;
        this.progressImage = progressImage;
        this.netErrorLayout = netErrorLayout;
        this.titleBar = titleBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params; attaching is done
        // by addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.ar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Each lookup reassigns id first, so a break leaves the missing child's id for the
        // message. For example, if R.id.tc is absent, the message names it and the web view is
        // never looked up.
        missingId: {
            id = R.id.mt;
            ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
            if (progressImage == null) {
                break missingId;
            }

            id = R.id.tc;
            // Declared as NetErrorLayout, so a view of another class under this id is a
            // ClassCastException rather than a missing-view error.
            NetErrorLayout netErrorLayout = ViewBindings.findChildViewById(rootView, id);
            if (netErrorLayout == null) {
                break missingId;
            }

            id = R.id.a07;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Exceptions from the nested bind propagate here, before the web view lookup.
            LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

            id = R.id.a8v;
            CanreadWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires the tree's top view to be a ConstraintLayout.
            return new ActivityWebBinding((ConstraintLayout) rootView, progressImage,
                    netErrorLayout, binding_titleBar, webView);
        }
        // Only reached by a break, with id naming the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
