/*
 * Wraps the message box button layout R.layout.fp, whose root is itself the button container, so
 * both fields refer to the same LinearLayout; inflate ends in bind, which needs no child lookups.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvovia.fanread.R;

public final class LayoutMsgBoxButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  public LayoutMsgBoxButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgBoxButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgBoxButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgBoxButtonBinding bind(@NonNull View rootView) {
    // Checks for null explicitly even though the parameter is annotated, so a null root fails here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, and a root of any other type throws ClassCastException
    // here.
    LinearLayout buttonContainer = (LinearLayout) rootView;

    return new LayoutMsgBoxButtonBinding((LinearLayout) rootView, buttonContainer);
  }
}
