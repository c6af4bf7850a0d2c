/*
 * Binds a layout with a ConstraintLayout root holding a CanreadSimpleDrawView and a TextView, both
 * found by id. inflate inflates R.layout.d8, attaches it to the parent when asked, and passes the
 * root to bind. bind checks the draw view first and then the label. It throws a
 * NullPointerException carrying the resource name of the first child it cannot find.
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

/**
 * item_banner_constraint
 */
public final class ItemBannerConstraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CanreadSimpleDrawView drawView;

  @NonNull
  public final TextView labelView;

  public ItemBannerConstraintBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CanreadSimpleDrawView drawView, @NonNull TextView labelView) {
    this.rootLayout = rootLayout;
    this.drawView = drawView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemBannerConstraintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.d8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerConstraintBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports the last looked-up id.
    int id;
    // For example, if R.id.wo resolves but R.id.a5g does not, id holds R.id.a5g on exit and the
    // message names that entry. If R.id.wo is missing, the label is never looked up.
    missingId: {
      id = R.id.wo;
      CanreadSimpleDrawView drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.a5g;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // Reached only when both children exist. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemBannerConstraintBinding((ConstraintLayout) rootView, drawView, labelView);
    }
    // Converts the numeric id to its resource name. An id unknown to these resources raises
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
