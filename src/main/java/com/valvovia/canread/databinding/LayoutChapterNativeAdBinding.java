/*
 * Binds a panel of two frames, an image, two texts and a footer row under one ConstraintLayout
 * root. LayoutChapterEndBinding.bind hands this class the panel view it finds, while inflate
 * offers the same binding for a standalone copy of R.layout.f6. Lookups run in a fixed order, and
 * the first absent id aborts binding with a NullPointerException that names its resource.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class LayoutChapterNativeAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root: bind takes both from a single cast of rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frameLeft;

  @NonNull
  public final FrameLayout frameRight;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout footerLinear;

  public LayoutChapterNativeAdBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull FrameLayout frameLeft,
      @NonNull FrameLayout frameRight, @NonNull ImageView image, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout footerLinear) {
    this.root = root;
    this.container = container;
    this.frameLeft = frameLeft;
    this.frameRight = frameRight;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerLinear = footerLinear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutChapterNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChapterNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflated view, not parent, is what gets bound; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.f6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChapterNativeAdBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the error.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException before a
      // missing id could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.jr;
      FrameLayout frameLeft = ViewBindings.findChildViewById(rootView, id);
      if (frameLeft == null) {
        break missingId;
      }

      id = R.id.js;
      FrameLayout frameRight = ViewBindings.findChildViewById(rootView, id);
      if (frameRight == null) {
        break missingId;
      }

      id = R.id.n5;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.a3m;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.a62;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.a7p;
      LinearLayout footerLinear = ViewBindings.findChildViewById(rootView, id);
      if (footerLinear == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views, so every argument handed to the
      // constructor is non-null.
      return new LayoutChapterNativeAdBinding((ConstraintLayout) rootView, container, frameLeft,
          frameRight, image, titleText, subtitleText, footerLinear);
    }
    // getResourceName converts the failing id to its package:type/entry name, and throws
    // Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
