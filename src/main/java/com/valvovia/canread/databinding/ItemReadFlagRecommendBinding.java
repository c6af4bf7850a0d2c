/*
 * Wraps an item_read_flag_recommend layout whose root is a ReadFlagRecommendView and holds only
 * that view. inflate inflates it, and bind checks it for null and casts it.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.valvovia.fanread.R;
import com.valvovia.readbook.ui.widget.ReadFlagRecommendView;

/**
 * View binding for the {@code item_read_flag_recommend} layout.
 */
public final class ItemReadFlagRecommendBinding implements ViewBinding {
  @NonNull public final ReadFlagRecommendView root;

  public ItemReadFlagRecommendBinding(@NonNull ReadFlagRecommendView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ReadFlagRecommendView getRoot() {
    return root;
  }

  @NonNull
  public static ItemReadFlagRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadFlagRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than parent. addView below
    // attaches it when requested and throws if parent is null.
    View root = inflater.inflate(R.layout.item_read_flag_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadFlagRecommendBinding bind(@NonNull View rootView) {
    // Explicit check, so a null root fails with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new ItemReadFlagRecommendBinding((ReadFlagRecommendView) rootView);
  }
}
