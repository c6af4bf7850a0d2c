/*
 * Binds the R.layout.ez layout, whose root is a ConstraintLayout, to typed fields for an image, a
 * title, a LastedTimeView and a divider. inflate creates the tree and hands its root to bind,
 * which casts the root and then looks up each child by id in turn. A missing child aborts with a
 * NullPointerException naming its id, so a returned instance has all fields filled.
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

import com.valvovia.canread.views.LastedTimeView;
import com.valvovia.fanread.R;

public final class LayoutBookDetailDiscountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LastedTimeView timeView;

  @NonNull
  public final View divider;

  public LayoutBookDetailDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageView,
      @NonNull TextView titleView, @NonNull LastedTimeView timeView, @NonNull View divider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.titleView = titleView;
    this.timeView = timeView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookDetailDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookDetailDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned value is the inflated root. addView below attaches it
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ez, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookDetailDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is the root itself, not a child, so it and rootView are the same object.
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.n6;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.n6);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.a25;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a25);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.a6x;
      LastedTimeView timeView = (LastedTimeView) ViewBindings.findChildViewById(rootView, R.id.a6x);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.a7a;
      // There is no cast here, so any view type with this id satisfies the field; only its absence
      // stops binding.
      View divider = ViewBindings.findChildViewById(rootView, R.id.a7a);
      if (divider == null) {
        break missingId;
      }

      return new LayoutBookDetailDiscountBinding((ConstraintLayout) rootView, contentLayout,
          imageView, titleView, timeView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
