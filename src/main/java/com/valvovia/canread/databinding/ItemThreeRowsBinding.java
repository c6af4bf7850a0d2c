/*
 * Binds a FrameLayout-rooted item holding an included title layout and a CustomScrollbarListView.
 * inflate builds the tree from R.layout.ep and hands the root to bind. bind first finds the
 * include under R.id.p7 and wraps it with LayoutMallTitleBinding.bind, then finds the list under
 * R.id.vv. Callers reach the title's views through titleInclude and the list through listView. A
 * missing include or list makes bind throw with the first absent id's name.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.main.mall.CustomScrollbarListView;
import com.valvovia.fanread.R;

public final class ItemThreeRowsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Holds the wrapper built from the included view rather than the view itself.
   */
  @NonNull
  public final LayoutMallTitleBinding titleInclude;

  @NonNull
  public final CustomScrollbarListView listView;

  public ItemThreeRowsBinding(@NonNull FrameLayout rootLayout,
      @NonNull LayoutMallTitleBinding titleInclude, @NonNull CustomScrollbarListView listView) {
    this.rootLayout = rootLayout;
    this.titleInclude = titleInclude;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemThreeRowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreeRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the root. With attachToParent true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreeRowsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its own name.
    int id;
    missingId: {
      id = R.id.p7;
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      // Wrapping runs before the list lookup, so the title is already wrapped even on a call that
      // goes on to fail at R.id.vv. That wrapper is dropped when the exception is thrown.
      LayoutMallTitleBinding binding_titleInclude = LayoutMallTitleBinding.bind(titleInclude);

      id = R.id.vv;
      CustomScrollbarListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root, or a ClassCastException follows.
      return new ItemThreeRowsBinding((FrameLayout) rootView, binding_titleInclude, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
