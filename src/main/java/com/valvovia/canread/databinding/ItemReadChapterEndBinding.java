/*
 * Wraps an item_read_chapter_end layout whose root is itself a ReadChapterEndView, so the binding
 * holds just that single view and bind only checks for null and casts.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.valvovia.fanread.R;
import com.valvovia.readbook.ui.widget.ReadChapterEndView;

/**
 * View binding for the {@code item_read_chapter_end} layout.
 */
public final class ItemReadChapterEndBinding implements ViewBinding {
  /**
   * The same view that getRoot returns; the layout has no separately bound children.
   */
  @NonNull public final ReadChapterEndView rootView;

  public ItemReadChapterEndBinding(@NonNull ReadChapterEndView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ReadChapterEndView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadChapterEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadChapterEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind casts.
    // Attaching, if asked for, is done by addView.
    View root = inflater.inflate(R.layout.item_read_chapter_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadChapterEndBinding bind(@NonNull View rootView) {
    // Guards against a null root despite the annotation. A non-null root of another type fails the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemReadChapterEndBinding((ReadChapterEndView) rootView);
  }
}
