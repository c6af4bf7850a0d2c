/*
 * Binds a ConstraintLayout-rooted gift row: a nested binding for an included control group, a
 * CanreadSimpleDrawView, two text views and a plain divider view. Inflating R.layout.ei feeds the
 * root into bind, which resolves the five children in order and returns only when all are found.
 * The included group is found by id and then wrapped by LayoutSendGiftIncDecBinding.bind, so
 * callers reach its inner views through incDecControls. Any missing child makes bind throw, naming
 * the first id that was absent.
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

import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

public final class ItemSendGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the wrapper built from the included layout, not the included view itself; that view is
   * the one found under R.id.l0.
   */
  @NonNull
  public final LayoutSendGiftIncDecBinding incDecControls;

  @NonNull
  public final CanreadSimpleDrawView giftDrawView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View bottomDivider;

  public ItemSendGiftBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LayoutSendGiftIncDecBinding incDecControls,
      @NonNull CanreadSimpleDrawView giftDrawView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View bottomDivider) {
    this.rootLayout = rootLayout;
    this.incDecControls = incDecControls;
    this.giftDrawView = giftDrawView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, but the root is not attached here. With attachToParent
    // true and a null parent, the call to addView would fail, so callers passing true must supply
    // a parent.
    View root = inflater.inflate(R.layout.ei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendGiftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its own name.
    int id;
    missingId: {
      id = R.id.l0;
      View incDecControls = ViewBindings.findChildViewById(rootView, id);
      if (incDecControls == null) {
        break missingId;
      }
      // Wrapping happens right after the include is found and before the other lookups. Whatever
      // the nested bind does therefore runs ahead of the checks for the draw view and the two
      // texts.
      LayoutSendGiftIncDecBinding binding_incDecControls = LayoutSendGiftIncDecBinding.bind(incDecControls);

      id = R.id.ne;
      CanreadSimpleDrawView giftDrawView = ViewBindings.findChildViewById(rootView, id);
      if (giftDrawView == null) {
        break missingId;
      }

      id = R.id.a0s;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.a40;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.a7s;
      // The divider is typed only as View, so any widget class under this id is accepted; only its
      // presence is checked.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ItemSendGiftBinding((ConstraintLayout) rootView, binding_incDecControls,
          giftDrawView, titleText, subtitleText, bottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
