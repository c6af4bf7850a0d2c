/*
 * Gives typed access to the views of a layout rooted in a ConstraintLayout: an EmptyLayout, a
 * NetErrorLayout, a RecyclerView, a SmartRefreshLayout and a nested title-bar binding. Both
 * inflate overloads inflate R.layout.a6 and end in bind, which can also be called on a view tree
 * built elsewhere. bind finds each view by ID in a fixed order and throws on the first one
 * missing, so bind never returns a binding with a view missing.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.valvovia.widget.EmptyLayout;
import com.valvovia.widget.NetErrorLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBooksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final NetErrorLayout netErrorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LayoutTitleBarBinding titleBarBinding;

  public ActivityBooksBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull NetErrorLayout netErrorLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LayoutTitleBarBinding titleBarBinding) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.netErrorLayout = netErrorLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBarBinding = titleBarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can turn the root's layout attributes into
    // LayoutParams for it. attachToRoot stays false because inflate would otherwise return the
    // parent instead of the new root that bind needs. With attachToParent true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.a6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBooksBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block while id still holds the ID just
    // tried, so the code after it names the first missing view in lookup order. For example, with
    // R.id.io present and R.id.td absent, the message names R.id.td.
    missingId: {
      id = R.id.io;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.td;
      NetErrorLayout netErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netErrorLayout == null) {
        break missingId;
      }

      id = R.id.vx;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.y6;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.a07;
      View titleBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBinding == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBarBinding = LayoutTitleBarBinding.bind(titleBarBinding);

      return new ActivityBooksBinding((ConstraintLayout) rootView, emptyLayout, netErrorLayout,
          recyclerView, refreshLayout, binding_titleBarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
