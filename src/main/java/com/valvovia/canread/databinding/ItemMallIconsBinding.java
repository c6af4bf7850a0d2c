/*
 * Wraps an item layout with a LinearLayout root and one CustomScrollbarListView2 child. inflate
 * creates the tree and bind looks up the list by ID, throwing with its resource name if it is
 * missing.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.main.mall.CustomScrollbarListView2;
import com.valvovia.fanread.R;

public final class ItemMallIconsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomScrollbarListView2 iconList;

  public ItemMallIconsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomScrollbarListView2 iconList) {
    this.rootView = rootView;
    this.iconList = iconList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that its own root reaches bind; attaching is optional
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.dv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallIconsBinding bind(@NonNull View rootView) {
    int id;
    // Only v8 is looked up, so any exception from this block names v8.
    missingId: {
      id = R.id.v8;
      CustomScrollbarListView2 iconList = ViewBindings.findChildViewById(rootView, id);
      if (iconList == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout, or this cast throws.
      return new ItemMallIconsBinding((LinearLayout) rootView, iconList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
