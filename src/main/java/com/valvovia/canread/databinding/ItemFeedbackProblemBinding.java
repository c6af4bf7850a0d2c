/*
 * Wraps the layout R.layout.dj, whose root is itself a TextView, so the binding holds that one
 * view under two final fields. No child lookup takes place; bind only checks for null and casts.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.valvovia.fanread.R;

public final class ItemFeedbackProblemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  public ItemFeedbackProblemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both fields receive the same object, so rootView and textView are always identical.
   */
  @NonNull
  public static ItemFeedbackProblemBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; a root that is not a
    // TextView makes the cast below throw ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new ItemFeedbackProblemBinding((TextView) rootView, textView);
  }
}
