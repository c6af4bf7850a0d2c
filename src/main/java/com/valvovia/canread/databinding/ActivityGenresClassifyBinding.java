/*
 * Gives typed access to a ConstraintLayout-rooted layout with an EmptyLayout, a NetErrorLayout, a
 * SmartRefreshLayout, a RecyclerView and a nested title-bar binding. The inflate overloads inflate
 * R.layout.aa and end in bind, which can also wrap an existing tree. bind looks the views up in
 * the same order as the constructor's parameters and throws a NullPointerException naming the
 * first one absent.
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

public final class ActivityGenresClassifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final NetErrorLayout netErrorLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutTitleBarBinding titleBarBinding;

  public ActivityGenresClassifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull NetErrorLayout netErrorLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull LayoutTitleBarBinding titleBarBinding) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.netErrorLayout = netErrorLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleBarBinding = titleBarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenresClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenresClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's LayoutParams, while attachToRoot false
    // keeps the returned view as the root for bind. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.aa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenresClassifyBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported. If R.id.v_ and R.id.w4 are both absent, the block
    // exits at R.id.v_ with id still holding it, so only R.id.v_ is named.
    missingId: {
      id = R.id.in;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.tc;
      NetErrorLayout netErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netErrorLayout == null) {
        break missingId;
      }

      id = R.id.v_;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.w4;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a07;
      // Only the include's root view is found here. The views inside it are resolved by
      // LayoutTitleBarBinding.bind, and any exception it throws propagates out of this method.
      View titleBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBinding == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBarBinding = LayoutTitleBarBinding.bind(titleBarBinding);

      // The root cast to ConstraintLayout follows all five lookups, so a root of another type
      // throws ClassCastException only after every child was found.
      return new ActivityGenresClassifyBinding((ConstraintLayout) rootView, emptyLayout,
          netErrorLayout, refreshLayout, recyclerView, binding_titleBarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
