/*
 * Binds a section whose root is a FrameLayout to a title block and a RecyclerView. bind finds the
 * title child, passes it to LayoutMallTitleBinding.bind, then finds the list. It returns the
 * holder only when both succeed. Both inflate methods end in this same bind.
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

public final class ItemVerticalNewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is a nested binding, not a view. It is built from the child found under p7.
   */
  @NonNull
  public final LayoutMallTitleBinding title;

  @NonNull
  public final RecyclerView list;

  public ItemVerticalNewBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutMallTitleBinding title, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.title = title;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.p7;
      View _title = ViewBindings.findChildViewById(rootView, id);
      if (_title == null) {
        break missingId;
      }
      // If the nested bind fails, its own exception propagates and the list lookup is never
      // attempted.
      LayoutMallTitleBinding binding_title = LayoutMallTitleBinding.bind(_title);

      id = R.id.vv;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other type throws a ClassCastException at this cast.
      return new ItemVerticalNewBinding((FrameLayout) rootView, binding_title, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
