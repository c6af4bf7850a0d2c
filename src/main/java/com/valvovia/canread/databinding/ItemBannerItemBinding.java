/*
 * Binds a layout whose root is a CanreadSimpleDrawView with no looked-up children, so both fields
 * refer to that one root view. inflate inflates R.layout.d9 and delegates to bind.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

/**
 * item_banner_item
 */
public final class ItemBannerItemBinding implements ViewBinding {
  @NonNull
  public final CanreadSimpleDrawView rootDrawView;

  @NonNull
  public final CanreadSimpleDrawView itemDrawView;

  public ItemBannerItemBinding(@NonNull CanreadSimpleDrawView rootDrawView,
      @NonNull CanreadSimpleDrawView itemDrawView) {
    this.rootDrawView = rootDrawView;
    this.itemDrawView = itemDrawView;
  }

  @Override
  @NonNull
  public CanreadSimpleDrawView getRoot() {
    return rootDrawView;
  }

  @NonNull
  public static ItemBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root. The parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.d9, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerItemBinding bind(@NonNull View rootView) {
    // An explicit check so a null argument fails with a message naming the parameter rather than
    // in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CanreadSimpleDrawView rootDrawView = (CanreadSimpleDrawView) rootView;

    // The cast above throws ClassCastException unless the root is a CanreadSimpleDrawView. Its
    // result fills both fields.
    return new ItemBannerItemBinding(rootDrawView, rootDrawView);
  }
}
