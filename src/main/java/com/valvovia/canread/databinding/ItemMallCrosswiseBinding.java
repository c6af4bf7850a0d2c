/*
 * Binds an item layout made of a FrameLayout root, a nested title section bound through
 * LayoutMallTitleBinding, and a CustomScrollbarListView. Both inflate overloads build the tree and
 * delegate to bind, which checks the title and then the list, and throws naming the first ID that
 * cannot be found.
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

public final class ItemMallCrosswiseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LayoutMallTitleBinding mallTitle;

  @NonNull
  public final CustomScrollbarListView listView;

  public ItemMallCrosswiseBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutMallTitleBinding mallTitle, @NonNull CustomScrollbarListView listView) {
    this.rootView = rootView;
    this.mallTitle = mallTitle;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallCrosswiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallCrosswiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root for bind; if
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.du, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallCrosswiseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so either break carries the ID of the view that was missing.
    missingId: {
      id = R.id.p7;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView != null) {
        // The title is bound before vv is searched, so p7 is the one reported when both are
        // absent.
        LayoutMallTitleBinding mallTitle = LayoutMallTitleBinding.bind(titleView);
        id = R.id.vv;
        CustomScrollbarListView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView != null) {
          // The root must be a FrameLayout for the cast.
          return new ItemMallCrosswiseBinding((FrameLayout) rootView, mallTitle, listView);
        }
        break missingId;
      }
      break missingId;
    }
    // The message shows the full resource name rather than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
