/*
 * Binds the card layout R.layout.el: a ConstraintLayout root with two images, a title text and a
 * divider, each reachable as a final field. The inflate overloads build the tree and hand its root
 * to bind; bind on its own works on a tree inflated elsewhere. Child ids and their check order
 * match ItemSignCardBinding. A tree with those ids and a ConstraintLayout root passes either
 * class's bind.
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

public final class ItemSignCardDoubleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  public ItemSignCardDoubleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull TextView titleText,
      @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Without a parent, the root is made with no container layout params and is attached nowhere.
   */
  @NonNull
  public static ItemSignCardDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignCardDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. The addView below runs only for attachToParent true and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.el, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignCardDoubleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its own name.
    int id;
    // Every lookup must succeed for the return to be reached. A null at any step leaves the block
    // with id still holding that step's value, which the code after the block turns into the
    // message.
    missingId: {
      id = R.id.oa;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.ob;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.a20;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.a7_;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ItemSignCardDoubleBinding((ConstraintLayout) rootView, firstImage, secondImage,
          titleText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
