/*
 * Wraps layout iq, whose root view is a TextView that doubles as the text field, so both fields
 * point at the same object. inflate creates the view and bind only casts it.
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

public final class TagMallItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;
  
  @NonNull
  public final TextView text;
  
  public TagMallItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  
  @NonNull
  public static TagMallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static TagMallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.iq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static TagMallItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on shape. A non-TextView root throws ClassCastException, and any
    // change made through text shows on rootView, since they are the same view.
    TextView text = (TextView) rootView;

    return new TagMallItemBinding((TextView) rootView, text);
  }
}
