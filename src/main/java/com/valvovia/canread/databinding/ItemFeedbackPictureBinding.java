/*
 * Binds the layout R.layout.di, giving its ConstraintLayout root, an ImageView and a
 * SimpleDraweeView as final fields. The inflate overloads create the tree and hand it to bind,
 * which finds the two children by ID in a fixed order and throws naming the first one missing.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemFeedbackPictureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final SimpleDraweeView picView;

  public ItemFeedbackPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteView, @NonNull SimpleDraweeView picView) {
    this.rootView = rootView;
    this.deleteView = deleteView;
    this.picView = picView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only supplies layout params here; attaching is done by addView
    // below, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.di, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackPictureBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so if R.id.nb is found but R.id.wr is not, the
    // exception names wr.
    int id;
    missingId: {
      id = R.id.nb;
      // A view of another class under this ID makes the cast throw ClassCastException, not the
      // missing-view exception.
      ImageView deleteView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.wr;
      SimpleDraweeView picView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (picView == null) {
        break missingId;
      }

      // Reached only after both children are found; the root must be a ConstraintLayout.
      return new ItemFeedbackPictureBinding((ConstraintLayout) rootView, deleteView, picView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
