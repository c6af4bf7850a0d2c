/*
 * Binds the reading item layout R.layout.fu: a FrameLayout root that also serves as
 * containerLayout, a ContentTextView, and two ViewStub placeholders. inflate returns the root to
 * bind, which casts the root first and then looks up h3, a8s and a8t, throwing with the first
 * missing id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.valvovia.readbook.ui.ContentTextView;

public final class LayoutReadItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ContentTextView contentView;

  @NonNull
  public final ViewStub firstStub;

  @NonNull
  public final ViewStub secondStub;

  public LayoutReadItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull ContentTextView contentView,
      @NonNull ViewStub firstStub, @NonNull ViewStub secondStub) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.contentView = contentView;
    this.firstStub = firstStub;
    this.secondStub = secondStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any id is checked.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.h3;
      ContentTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.a8s;
      // A ViewStub leaves the hierarchy once inflated, so these two lookups succeed only on a
      // layout whose stubs have not yet been inflated; binding a root after inflating either stub
      // fails here.
      ViewStub firstStub = ViewBindings.findChildViewById(rootView, id);
      if (firstStub == null) {
        break missingId;
      }

      id = R.id.a8t;
      ViewStub secondStub = ViewBindings.findChildViewById(rootView, id);
      if (secondStub == null) {
        break missingId;
      }

      // All three children were found, and the same root object fills both rootView and
      // containerLayout.
      return new LayoutReadItemBinding((FrameLayout) rootView, containerLayout, contentView,
          firstStub, secondStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
