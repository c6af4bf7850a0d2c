/*
 * Gives typed access to a two-sided layout: a left and a right image, linear container and text,
 * all under one ConstraintLayout root. inflate builds the tree from R.layout.f5. bind takes either
 * that root or one found elsewhere, looks up the six children by id in order, and stops at the
 * first absent one with a NullPointerException naming it.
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

public final class LayoutChapterFastOperaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Always the same object as root, since bind fills both from one cast of rootView; a change made
   * through either reference affects the other.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final LinearLayout linearLeft;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  public LayoutChapterFastOperaBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull LinearLayout linearLeft,
      @NonNull LinearLayout linearRight, @NonNull TextView textLeft,
      @NonNull TextView textRight) {
    this.root = root;
    this.container = container;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.linearLeft = linearLeft;
    this.linearRight = linearRight;
    this.textLeft = textLeft;
    this.textRight = textRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutChapterFastOperaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChapterFastOperaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so the inflated view rather than parent is returned
    // and then added by hand; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.f5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChapterFastOperaBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child id is present.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.n2;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.nd;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.pn;
      LinearLayout linearLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLeft == null) {
        break missingId;
      }

      // Ids are searched only under rootView, so an id constant that another layout also uses does
      // not clash with it here.
      id = R.id.ps;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.a1r;
      TextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.a2m;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      return new LayoutChapterFastOperaBinding((ConstraintLayout) rootView, container, imageLeft,
          imageRight, linearLeft, linearRight, textLeft, textRight);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
