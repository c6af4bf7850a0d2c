/*
 * Wraps an item_read_load layout whose root is an AppLoading view and exposes it as both root and
 * loadingView. bind does a null check and one cast.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.valvovia.fanread.R;
import com.valvovia.widget.AppLoading;

/**
 * View binding for the {@code item_read_load} layout.
 */
public final class ItemReadLoadBinding implements ViewBinding {
  @NonNull public final AppLoading root;

  /**
   * Same object as root; bind passes the one cast view for both.
   */
  @NonNull public final AppLoading loadingView;

  public ItemReadLoadBinding(@NonNull AppLoading root, @NonNull AppLoading loadingView) {
    this.root = root;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public AppLoading getRoot() {
    return root;
  }

  @NonNull
  public static ItemReadLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root. addView below attaches it if
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_read_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadLoadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppLoading throws ClassCastException.
    AppLoading root = (AppLoading) rootView;
    return new ItemReadLoadBinding(root, root);
  }
}
