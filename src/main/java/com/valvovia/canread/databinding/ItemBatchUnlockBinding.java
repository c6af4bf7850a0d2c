/*
 * Binds a layout with a ConstraintLayout root, an ImageView, four TextViews and a plain View, the
 * children all found by id. inflate inflates R.layout.d_, optionally attaches it and hands the
 * root to bind. bind takes contentLayout from the root itself, then looks up the six children in
 * order. It throws a NullPointerException naming the first missing id.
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

/**
 * item_batch_unlock
 */
public final class ItemBatchUnlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final View dividerView;

  public ItemBatchUnlockBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconView,
      @NonNull TextView titleView, @NonNull TextView priceView, @NonNull TextView countView,
      @NonNull TextView hintView, @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.priceView = priceView;
    this.countView = countView;
    this.hintView = hintView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemBatchUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below so the returned view is the
    // layout root.
    View root = inflater.inflate(R.layout.d_, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchUnlockBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports the last looked-up id.
    int id;
    // For example, if the icon, title and price views resolve but R.id.a4d does not, id holds
    // R.id.a4d on exit. The later lookups for R.id.a4e and R.id.a76 never run.
    missingId: {
      // contentLayout is the root view cast, not a looked-up child, so it is the same object as
      // rootLayout and needs no id check. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.o2;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.a3x;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.a4c;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.a4d;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.a4e;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.a76;
      // Typed as a plain View, so any view class carrying this id satisfies the lookup.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root is passed twice, once as rootLayout
      // and once through contentLayout.
      return new ItemBatchUnlockBinding((ConstraintLayout) rootView, contentLayout, iconView,
          titleView, priceView, countView, hintView, dividerView);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown, replacing the
    // intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
