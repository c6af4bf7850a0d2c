/*
 * Binds the inflated layout_vertical_read_view layout, whose SmartRefreshLayout root wraps a
 * VerticalReaderView found by id. The root is held twice, as rootView and as refreshLayout. Both
 * inflate overloads end in bind. bind makes one lookup and either builds the binding or throws a
 * NullPointerException naming the missing reader_view id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.valvovia.readbook.ui.VerticalReaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutVerticalReadViewBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final VerticalReaderView readContentView;

  /**
   * Same object as rootView, as bind passes the cast root for both.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public LayoutVerticalReadViewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull VerticalReaderView readerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.readContentView = readerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalReadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalReadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent is used only for layout params; attaching happens below when
    // requested.
    View root = inflater.inflate(R.layout.layout_vertical_read_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalReadViewBinding bind(@NonNull View rootView) {
    // The lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.reader_view;
      // Searches the descendants of rootView; the reader view must sit below the root, not be the
      // root itself.
      VerticalReaderView readerView = ViewBindings.findChildViewById(rootView, id);
      if (readerView == null) {
        break missingId;
      }

      // Cast after the lookup, so a missing reader view is reported before a wrong root type would
      // throw ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new LayoutVerticalReadViewBinding((SmartRefreshLayout) rootView, readerView,
          refreshLayout);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
