/*
 * Wraps an item_read_end layout whose root is a ReadReadEndView. No children are looked up, so
 * bind reduces to a null check and a cast of the root.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.valvovia.fanread.R;
import com.valvovia.readbook.ui.widget.ReadReadEndView;

/**
 * View binding for the {@code item_read_end} layout.
 */
public final class ItemReadEndBinding implements ViewBinding {
  @NonNull public final ReadReadEndView rootView;

  public ItemReadEndBinding(@NonNull ReadReadEndView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ReadReadEndView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_read_end, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadEndBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a ReadReadEndView throws ClassCastException here.
    return new ItemReadEndBinding((ReadReadEndView) rootView);
  }
}
