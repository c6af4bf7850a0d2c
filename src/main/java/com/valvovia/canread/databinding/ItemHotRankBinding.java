/*
 * Binds the layout R.layout.dk, exposing its ConstraintLayout root and seven children (a Button, a
 * CanreadSimpleDrawView, two ImageViews and three TextViews) as final fields. The inflate
 * overloads build the view tree and pass it to bind; bind can also wrap a tree inflated elsewhere.
 * bind looks the children up by ID one after another and stops at the first one absent, so only
 * the earliest missing view in that order is reported.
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

public final class ItemHotRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CanreadSimpleDrawView coverImg;

  @NonNull
  public final ImageView couponImgView;

  @NonNull
  public final ImageView rankView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView userView;

  @NonNull
  public final TextView wordsView;

  public ItemHotRankBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull CanreadSimpleDrawView coverImg, @NonNull ImageView couponImgView,
      @NonNull ImageView rankView, @NonNull TextView titleView, @NonNull TextView userView,
      @NonNull TextView wordsView) {
    this.rootView = rootView;
    this.button = button;
    this.coverImg = coverImg;
    this.couponImgView = couponImgView;
    this.rankView = rankView;
    this.titleView = titleView;
    this.userView = userView;
    this.wordsView = wordsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it; addView below attaches it
    // and throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.dk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotRankBinding bind(@NonNull View rootView) {
    // id records the lookup in progress. Example: if R.id.f3, mw and nx are found but R.id.nz is
    // not, the break leaves id at nz and the exception names that view, even if later IDs are
    // missing too.
    int id;
    missingId: {
      id = R.id.f3;
      // Each cast throws ClassCastException when the view under the ID has another class, which
      // happens before any null check.
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.mw;
      CanreadSimpleDrawView coverImg =
          (CanreadSimpleDrawView) ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.nx;
      ImageView couponImgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (couponImgView == null) {
        break missingId;
      }

      id = R.id.nz;
      ImageView rankView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rankView == null) {
        break missingId;
      }

      id = R.id.a19;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.a1a;
      TextView userView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      id = R.id.a44;
      TextView wordsView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wordsView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new ItemHotRankBinding((ConstraintLayout) rootView, button, coverImg, couponImgView,
          rankView, titleView, userView, wordsView);
    }
    // Reached only through a break; getResourceName turns the failing ID into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
