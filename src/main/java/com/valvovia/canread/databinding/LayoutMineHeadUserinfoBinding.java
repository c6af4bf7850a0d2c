/*
 * Binds a user-info header whose LinearLayout root holds a ConstraintLayout, three ImageViews, a
 * CanreadSimpleDrawView and two TextViews. inflate builds the tree and hands it to bind. bind
 * looks up the seven children in a fixed order and casts each to its declared type. The root is
 * cast only when the instance is built. A child that is missing stops binding with an exception
 * naming its id, and a child of the wrong type fails its cast.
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

import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

public final class LayoutMineHeadUserinfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView firstImageView;

  /**
   * Typed as the app's own widget class, so the view with this id must be that class or a subclass
   * for the cast in bind to pass.
   */
  @NonNull
  public final CanreadSimpleDrawView simpleDrawView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  /**
   * Parameter order matches the field order, with the root first, then the ConstraintLayout, and
   * the draw view between the first and second image views.
   */
  public LayoutMineHeadUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView firstImageView,
      @NonNull CanreadSimpleDrawView simpleDrawView, @NonNull ImageView secondImageView,
      @NonNull ImageView thirdImageView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.firstImageView = firstImageView;
    this.simpleDrawView = simpleDrawView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineHeadUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineHeadUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; when attachToParent is true it is added to parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.fl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineHeadUserinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView but not rootView itself, so only
      // views inside the root can satisfy these ids.
      id = R.id.gd;
      ConstraintLayout constraintLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.mq;
      ImageView firstImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.ms;
      // Throws ClassCastException if the view with this id is not a CanreadSimpleDrawView.
      CanreadSimpleDrawView simpleDrawView =
          (CanreadSimpleDrawView) ViewBindings.findChildViewById(rootView, id);
      if (simpleDrawView == null) {
        break missingId;
      }

      id = R.id.o7;
      ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.ot;
      ImageView thirdImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = R.id.a21;
      TextView firstTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.a5t;
      TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a mistyped root surfaces after all seven
      // lookups succeed.
      return new LayoutMineHeadUserinfoBinding((LinearLayout) rootView, constraintLayout,
          firstImageView, simpleDrawView, secondImageView, thirdImageView, firstTextView,
          secondTextView);
    }
    // id keeps the value set before the failing lookup, so the message names the first missing
    // child in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
