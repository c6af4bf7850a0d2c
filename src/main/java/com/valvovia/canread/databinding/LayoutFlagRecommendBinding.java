/*
 * Holds typed references to five children of a layout whose root is a ConstraintLayout: a
 * RecyclerView, two TextViews, a plain View and a ViewStub. inflate reads R.layout.fa and attaches
 * the result to the parent only when asked. It then passes the root to bind, which checks the five
 * ids in a fixed order. bind builds the holder only if each id is found and otherwise throws a
 * NullPointerException carrying the name of the first id that failed.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class LayoutFlagRecommendBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final View view;

    @NonNull
    public final ViewStub viewStub;

    public LayoutFlagRecommendBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TextView firstTextView, @NonNull TextView secondTextView,
            @NonNull View view, @NonNull ViewStub viewStub) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.view = view;
        this.viewStub = viewStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFlagRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFlagRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are resolved, while attachment is left
        // to the explicit addView call below.
        View root = inflater.inflate(R.layout.fa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFlagRecommendBinding bind(@NonNull View rootView) {
        // Leaving the block keeps the id of the first missing view.
        int id;
        missingId: {
            // Each lookup is made with ViewBindings.findChildViewById, which searches beneath
            // rootView. The result is cast to the declared type at assignment, so a view of a
            // different type under this id throws ClassCastException instead of taking the missing
            // branch.
            id = R.id.v8;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.a0u;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.a4b;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.a74;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.a8s;
            // This field keeps the ViewStub object itself, not any view the stub later inflates.
            ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
            if (viewStub == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every lookup has succeeded.
            return new LayoutFlagRecommendBinding((ConstraintLayout) rootView, recyclerView, firstTextView,
                    secondTextView, view, viewStub);
        }
        // If R.id.v8, R.id.a0u and R.id.a4b are found but R.id.a74 is absent, id still equals
        // R.id.a74 here. The exception names that resource, and R.id.a8s is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
