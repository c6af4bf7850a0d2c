/*
 * Binds the item_mall_two_rows layout: a FrameLayout root with a nested title layout and a
 * CustomScrollbarListView. Both inflate overloads lead to bind, which finds title_layout and then
 * list_view under the root, wrapping the first in a LayoutMallTitleBinding. If either lookup
 * returns null, the labeled block is left and a NullPointerException carries the resource name of
 * that id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.valvovia.canread.main.mall.CustomScrollbarListView;
import com.valvovia.fanread.R;

public final class ItemMallTwoRowsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LayoutMallTitleBinding titleLayout;

  @NonNull
  public final CustomScrollbarListView listView;

  public ItemMallTwoRowsBinding(@NonNull FrameLayout root,
      @NonNull LayoutMallTitleBinding titleLayout, @NonNull CustomScrollbarListView listView) {
    this.root = root;
    this.titleLayout = titleLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMallTwoRowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallTwoRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the new root, and the optional addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mall_two_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallTwoRowsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id always holds the last id tried, which is the one that was missing when control breaks
    // out.
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutMallTitleBinding binding_titleLayout = LayoutMallTitleBinding.bind(titleLayout);

      id = R.id.list_view;
      CustomScrollbarListView listView = (CustomScrollbarListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new ItemMallTwoRowsBinding((FrameLayout) rootView, binding_titleLayout, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
