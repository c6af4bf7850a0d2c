/*
 * Gives typed access to the views of the layout inflated from R.layout.ap: an EmptyLayout, a
 * RecyclerView and a nested title-bar binding under a LinearLayout root. The inflate methods build
 * the tree and pass its root to bind. bind looks up the three children in order, wraps the title
 * bar with its own binding, and constructs this object. If any lookup returns null, bind throws a
 * NullPointerException naming that id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.valvovia.widget.EmptyLayout;

/**
 * Unlike the bindings whose root is a ConstraintLayout, this one expects a LinearLayout at the top
 * of the tree, and getRoot returns that type.
 */
public final class ActivityViewedBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EmptyLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LayoutTitleBarBinding titleBar;

    public ActivityViewedBinding(@NonNull LinearLayout rootView,
            @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView recyclerView,
            @NonNull LayoutTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityViewedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root carries no parent layout params
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViewedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; a given parent only supplies layout params, and attaching
        // is done by the addView call below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.ap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityViewedBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The block exits early at the first null lookup with id still holding that lookup's id;
        // for example, a missing R.id.v9 is reported after the EmptyLayout was already found.
        missingId: {
            id = R.id.io;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.v9;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.a07;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The included title bar is wrapped here, so a failure in its own bind propagates
            // before this object is built.
            LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

            // The cast throws ClassCastException unless the top view is a LinearLayout.
            return new ActivityViewedBinding((LinearLayout) rootView, emptyLayout, recyclerView, binding_titleBar);
        }
        // Reached only by a break, so id is the child that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
