/*
 * Binds the inflated layout_slide_cover_read_view layout, whose root is itself a
 * SlideCoverReaderView. No child lookups are made, so bind cannot fail for a missing id. It fails
 * only on a null root, with NullPointerException, or on a root of another type, with
 * ClassCastException. Both inflate overloads pass the inflated root to bind, which builds the
 * binding.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvovia.fanread.R;
import com.valvovia.readbook.ui.SlideCoverReaderView;

/**
 * The layout's root is itself the reader view, so rootView and readContentView are the same object.
 */
public final class LayoutSlideCoverReadViewBinding implements ViewBinding {
  @NonNull
  public final SlideCoverReaderView rootView;

  @NonNull
  public final SlideCoverReaderView readContentView;

  /**
   * Takes the same view twice, once as the root and once as the reader view.
   */
  public LayoutSlideCoverReadViewBinding(@NonNull SlideCoverReaderView rootView,
      @NonNull SlideCoverReaderView readview) {
    this.rootView = rootView;
    this.readContentView = readview;
  }

  @Override
  @NonNull
  public SlideCoverReaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlideCoverReadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlideCoverReadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without adding the view; attaching happens
    // only in the explicit step below.
    View root = inflater.inflate(R.layout.layout_slide_cover_read_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlideCoverReadViewBinding bind(@NonNull View rootView) {
    // Explicit check, because a cast of null does not throw and would otherwise produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout's root is not a SlideCoverReaderView.
    SlideCoverReaderView readview = (SlideCoverReaderView) rootView;

    return new LayoutSlideCoverReadViewBinding((SlideCoverReaderView) rootView, readview);
  }
}
