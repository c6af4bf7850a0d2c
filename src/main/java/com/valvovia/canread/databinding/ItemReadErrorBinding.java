/*
 * Wraps an item_read_error layout whose root is a NetErrorLayout and exposes it twice, once as
 * root and once as errorLayout. bind only null-checks and casts the root.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.valvovia.fanread.R;
import com.valvovia.widget.NetErrorLayout;

/**
 * View binding for the {@code item_read_error} layout.
 */
public final class ItemReadErrorBinding implements ViewBinding {
  @NonNull public final NetErrorLayout root;

  /**
   * Refers to the same object as root, because the layout's error view is its root.
   */
  @NonNull public final NetErrorLayout errorLayout;

  public ItemReadErrorBinding(@NonNull NetErrorLayout root, @NonNull NetErrorLayout errorLayout) {
    this.root = root;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public NetErrorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemReadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_read_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // One cast serves both constructor arguments, so root and errorLayout are always identical. A
    // root of another type throws ClassCastException here.
    NetErrorLayout root = (NetErrorLayout) rootView;
    return new ItemReadErrorBinding(root, root);
  }
}
