/*
 * Exposes the views of the register guide layout R.layout.fx: a ConstraintLayout root used again
 * as containerLayout, two image views, two text views and a LinearLayout footer. inflate passes
 * the new root to bind, which casts it and then looks up n1, n3, a49, a51 and a77 in that order. A
 * binding is built only when all five are present; otherwise bind throws with the resource name of
 * the first one absent.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class LayoutRegisterGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Keeps the references exactly as passed, so callers that construct it directly get no check
   * that the views belong to one hierarchy.
   */
  public LayoutRegisterGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the root stays detached. The root is attached below
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any id is
      // checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.n1;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.n3;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.a49;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.a51;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.a77;
      // The footer must be a LinearLayout; a different view type under a77 throws
      // ClassCastException at this assignment instead of the missing-view error.
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new LayoutRegisterGuideBinding((ConstraintLayout) rootView, containerLayout,
          firstImageView, secondImageView, firstTextView, secondTextView, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
