/*
 * Holds typed references to the three children of a row layout whose root is a ConstraintLayout: a
 * BookTagView, a SimpleDraweeView and a plain View. Both inflate overloads inflate R.layout.f_
 * without attaching it and add it to the parent only on request. They then pass the root to bind,
 * which looks up each child by id. A holder is returned only when all three children are found;
 * otherwise bind throws a NullPointerException naming the first id it could not find.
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

import com.valvovia.canread.widget.BookTagView;
import com.valvovia.fanread.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutFirstChapterItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BookTagView bookTagView;

    @NonNull
    public final SimpleDraweeView draweeView;

    @NonNull
    public final View view;

    public LayoutFirstChapterItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull BookTagView bookTagView, @NonNull SimpleDraweeView draweeView, @NonNull View view) {
        this.rootView = rootView;
        this.bookTagView = bookTagView;
        this.draweeView = draweeView;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFirstChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to resolve the root's XML layout
        // attributes against, so those attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFirstChapterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so layout params can be computed, but the view is not attached
        // here; addView does that, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.f_, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFirstChapterItemBinding bind(@NonNull View rootView) {
        // Leaving the block keeps the id of the first missing view.
        int id;
        missingId: {
            id = R.id.e9;
            BookTagView bookTagView = ViewBindings.findChildViewById(rootView, id);
            if (bookTagView == null) {
                break missingId;
            }

            id = R.id.wq;
            SimpleDraweeView draweeView = ViewBindings.findChildViewById(rootView, id);
            if (draweeView == null) {
                break missingId;
            }

            id = R.id.a77;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed and throws ClassCastException if
            // the given root is not a ConstraintLayout.
            return new LayoutFirstChapterItemBinding((ConstraintLayout) rootView, bookTagView, draweeView, view);
        }
        // Reached only through a break, with id still holding the lookup that failed. For example,
        // if R.id.e9 is found but R.id.wq is not, the message carries R.id.wq's resource name and
        // R.id.a77 is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
