/*
 * Holds typed, final references to a login-header view tree: its ConstraintLayout root, one
 * ImageView and one TextView. inflate builds the tree and passes it to bind. bind looks up each
 * required child in a fixed order and returns a fully filled instance, or throws naming the first
 * id it could not find.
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

public final class LayoutLoginHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView67;

  public LayoutLoginHeadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView67) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView67 = textView67;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the inflated root as the return value, while
    // a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.fg, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id just before searching, so a break leaves id set to the child that was
    // not found.
    missingId: {
      id = R.id.ln;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // match exists; a match of another type fails the cast with ClassCastException.
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.a63;
      TextView textView67 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView67 == null) {
        break missingId;
      }

      return new LayoutLoginHeadBinding((ConstraintLayout) rootView, imageView, textView67);
    }
    // Turns the failing id into its resource name for the message, so the error points at the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
