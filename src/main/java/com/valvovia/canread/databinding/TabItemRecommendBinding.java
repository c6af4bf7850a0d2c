/*
 * Wraps layout ip, whose root view is itself a TextView, so the root and the text field are one
 * and the same object. inflate builds the view, and bind wraps it without any child lookup.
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

public final class TabItemRecommendBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;
  
  @NonNull
  public final TextView text;
  
  public TabItemRecommendBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  
  @NonNull
  public static TabItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static TabItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static TabItemRecommendBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root is cast to TextView, so a root of any other type throws
    // ClassCastException here, and a setText on text changes rootView too.
    TextView text = (TextView) rootView;

    return new TabItemRecommendBinding((TextView) rootView, text);
  }
}
