/*
 * Binds the inflated layout_top_fans_send_gifts layout to typed, final fields: a Button, two
 * images, a CanreadSimpleDrawView and two TextViews, under a ConstraintLayout root. Unlike some
 * sibling bindings, it keeps no second reference to the root. Both inflate overloads end in bind.
 * bind looks up the six children in a fixed order and passes them to the constructor, or throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

public final class LayoutTopFansSendGiftsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button giftBtn;

  @NonNull
  public final ImageView giftCover;

  @NonNull
  public final CanreadSimpleDrawView giftRank;

  /**
   * Filled from the id gift_get, so the field name and the id differ in word order.
   */
  @NonNull
  public final ImageView getGift;

  /**
   * The two text fields come from the ids send_gift_text1 and send_gift_text2, in matching order.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  public LayoutTopFansSendGiftsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button giftBtn, @NonNull ImageView giftCover,
      @NonNull CanreadSimpleDrawView giftRank, @NonNull ImageView getGift,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.giftBtn = giftBtn;
    this.giftCover = giftCover;
    this.giftRank = giftRank;
    this.getGift = getGift;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopFansSendGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopFansSendGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a non-null parent provide layout params while the attach
    // step stays explicit.
    View root = inflater.inflate(R.layout.layout_top_fans_send_gifts, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails with NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopFansSendGiftsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break skips the return and leaves id holding the failed lookup for the message.
    missingId: {
      id = R.id.gift_btn;
      // The target type is inferred from the variable, so a view with this id that is not a Button
      // throws ClassCastException instead of breaking.
      Button giftBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftBtn == null) {
        break missingId;
      }

      id = R.id.gift_cover;
      ImageView giftCover = ViewBindings.findChildViewById(rootView, id);
      if (giftCover == null) {
        break missingId;
      }

      id = R.id.gift_rank;
      CanreadSimpleDrawView giftRank = ViewBindings.findChildViewById(rootView, id);
      if (giftRank == null) {
        break missingId;
      }

      id = R.id.gift_get;
      ImageView getGift = ViewBindings.findChildViewById(rootView, id);
      if (getGift == null) {
        break missingId;
      }

      id = R.id.send_gift_text1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.send_gift_text2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // wrong root type.
      return new LayoutTopFansSendGiftsBinding((ConstraintLayout) rootView, giftBtn, giftCover,
          giftRank, getGift, textView1, textView2);
    }
    // Reports the missing view by resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
