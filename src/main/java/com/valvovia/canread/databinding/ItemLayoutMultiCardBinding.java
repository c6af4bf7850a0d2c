/*
 * Wraps the layout R.layout.dn, whose root is a LoopCardAnim, so the binding consists only of that
 * root. bind looks up no children; it checks for null and casts.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.valvovia.canread.main.mall.layout.LoopCardAnim;
import com.valvovia.fanread.R;

public final class ItemLayoutMultiCardBinding implements ViewBinding {
  @NonNull
  public final LoopCardAnim rootView;

  public ItemLayoutMultiCardBinding(@NonNull LoopCardAnim rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LoopCardAnim getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutMultiCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutMultiCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below needs a non-null parent whenever attachToParent is true; otherwise the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutMultiCardBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; a root of another class
    // makes the cast below throw ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLayoutMultiCardBinding((LoopCardAnim) rootView);
  }
}
