/*
 * Binds a wallet content layout whose ConstraintLayout root holds six TextViews. inflate builds
 * the tree and calls bind. bind casts the root first, then looks up the six text views in a fixed
 * order. It returns an instance only when all six exist, and otherwise throws naming the first
 * missing id. The root is exposed twice, as rootView and textView57.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class LayoutMineContentWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  /**
   * Despite the name, holds the root ConstraintLayout, the same object as rootView, not a text
   * view.
   */
  @NonNull
  public final ConstraintLayout textView57;

  public LayoutMineContentWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout textView57, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView,
      @NonNull TextView sixthTextView) {
    this.rootView = rootView;
    this.textView57 = textView57;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineContentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineContentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the detached root to parent only when attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineContentWalletBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any child is checked.
    ConstraintLayout textView57 = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Each id is assigned before its search, so on a break it identifies the child that was not
      // found.
      id = R.id.a12;
      // findChildViewById returns null for no match, triggering the break. A match that is not a
      // TextView throws ClassCastException instead.
      TextView firstTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.a13;
      TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.a1m;
      TextView thirdTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.a1p;
      TextView fourthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.a3y;
      TextView fifthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.a3z;
      TextView sixthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      // Passes the root cast for both rootView and textView57, which keeps the two fields
      // identical.
      return new LayoutMineContentWalletBinding(textView57, textView57, firstTextView,
          secondTextView, thirdTextView, fourthTextView, fifthTextView, sixthTextView);
    }
    // Maps the last assigned id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
