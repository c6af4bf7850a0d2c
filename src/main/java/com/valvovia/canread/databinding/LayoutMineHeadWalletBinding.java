/*
 * Binds a wallet header with a ConstraintLayout root holding an ImageView, four TextViews and a
 * plain View. inflate builds the tree and calls bind. bind casts the root first, then fetches the
 * children by id in a fixed order. It returns an instance only if all are present, and otherwise
 * throws naming the first missing id. walletLayout and rootView refer to the same root.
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

public final class LayoutMineHeadWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind supplies the root cast for both.
   */
  @NonNull
  public final ConstraintLayout walletLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  /**
   * Any view type is accepted here, since bind stores this lookup without a cast.
   */
  @NonNull
  public final View view;

  public LayoutMineHeadWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout walletLayout, @NonNull ImageView imageView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView, @NonNull View view) {
    this.rootView = rootView;
    this.walletLayout = walletLayout;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineHeadWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineHeadWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only on request, which needs a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.fm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineHeadWalletBinding bind(@NonNull View rootView) {
    // Cast outside the labeled block, so a root of another type throws ClassCastException before
    // any child lookup runs.
    ConstraintLayout walletLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Setting id before each search lets the failure path report exactly which lookup returned
      // null.
      id = R.id.mq;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.a12;
      TextView firstTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.a1m;
      TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.a1o;
      TextView thirdTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.a3y;
      TextView fourthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.a87;
      // Fails only when no view below the root has this id, because no type is required.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root appears twice because the constructor takes rootView and walletLayout separately.
      return new LayoutMineHeadWalletBinding(walletLayout, walletLayout, imageView, firstTextView,
          secondTextView, thirdTextView, fourthTextView, view);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
