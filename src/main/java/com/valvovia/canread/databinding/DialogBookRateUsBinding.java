/*
 * Holds typed references to a layout whose root is a LinearLayout containing two Buttons and an
 * ImageView. The inflate overloads inflate the layout and pass its root to bind. bind resolves the
 * children by id in order and either constructs the binding or throws NullPointerException naming
 * the first id it could not find.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class DialogBookRateUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * button1 and button13 are names by position only; bind fills them from R.id.es and R.id.ey
   * respectively.
   */
  @NonNull
  public final Button button1;

  @NonNull
  public final Button button13;

  @NonNull
  public final ImageView imageView;

  public DialogBookRateUsBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull Button button13, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button13 = button13;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false; attaching happens
    // manually below when asked.
    View root = inflater.inflate(R.layout.c0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookRateUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if R.id.es resolves but R.id.ey does not, id is R.id.ey when the break jumps to
      // the throw, and the ImageView is never searched.
      id = R.id.es;
      Button button1 = (Button) ViewBindings.findChildViewById(rootView, R.id.es);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.ey;
      Button button13 = (Button) ViewBindings.findChildViewById(rootView, R.id.ey);
      if (button13 == null) {
        break missingId;
      }

      id = R.id.n1;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.n1);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogBookRateUsBinding((LinearLayout) rootView, button1, button13, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
