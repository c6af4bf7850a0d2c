/*
 * Binds the R.layout.a4 layout, whose ConstraintLayout root holds an empty layout, a network error
 * layout, a RecyclerView, a SmartRefreshLayout and a nested title bar binding. inflate always
 * inflates unattached, adds the root to the parent itself when asked, and then hands the view to
 * bind. bind checks the five ids in order and throws a NullPointerException naming the first one
 * it cannot find. Otherwise it casts the root and builds the binding.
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

public final class ActivityBookBannerDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final NetErrorLayout netErrorLayout;

  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Takes the nested title bar binding rather than its view; bind creates that binding before
   * calling here.
   */
  public ActivityBookBannerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull NetErrorLayout netErrorLayout,
      @NonNull RecyclerView bookList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.netErrorLayout = netErrorLayout;
    this.bookList = bookList;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookBannerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookBannerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit it. Attaching is decided by the
    // flag below, where a null parent combined with true would throw.
    View root = inflater.inflate(R.layout.a4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookBannerDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids here, R.id.io and R.id.td, differ from the ones the author page uses for its empty
      // and error views, so each layout's ids must match its own binding.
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
      RecyclerView bookList = ViewBindings.findChildViewById(rootView, id);
      if (bookList == null) {
        break missingId;
      }

      id = R.id.y6;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.a07;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new ActivityBookBannerDetailBinding((ConstraintLayout) rootView, emptyLayout,
          netErrorLayout, bookList, refreshLayout, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
