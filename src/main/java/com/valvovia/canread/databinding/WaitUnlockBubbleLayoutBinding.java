/*
 * Inflates layout j7 and binds its ConstraintLayout root with two required children, an ImageView
 * with id n1 and a TextView with id a1d. inflate creates the tree and passes it to bind, which
 * looks the children up in order and builds the binding only when both are present. Otherwise it
 * throws, naming the absent id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class WaitUnlockBubbleLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  
  @NonNull
  public final ImageView imageView;
  
  @NonNull
  public final TextView textView;
  
  public WaitUnlockBubbleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  
  @NonNull
  public static WaitUnlockBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static WaitUnlockBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.j7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static WaitUnlockBubbleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it holding the failing id. If n1 is
    // found but a1d is not, the exception message carries the resource name of a1d.
    missingId: {
      id = R.id.n1;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.n1);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.a1d;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a1d);
      if (textView == null) {
        break missingId;
      }

      // The root cast assumes the top view of j7 is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new WaitUnlockBubbleLayoutBinding((ConstraintLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
