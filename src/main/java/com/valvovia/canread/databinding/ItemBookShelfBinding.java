/*
 * Binds a layout with a ConstraintLayout root, a BookTagView, an ImageView, a ProgressBar, a
 * CanreadSimpleDrawView and two TextViews, the children found by id. inflate inflates R.layout.dc,
 * optionally attaches it and passes the root to bind. bind checks children in field order, taking
 * progressLayout from the root itself rather than by id. The first missing child ends the lookups
 * with a NullPointerException naming its id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.BookTagView;
import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

/**
 * 书架
 * <p>
 * item_book_shelf
 */
public final class ItemBookShelfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BookTagView tagView;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CanreadSimpleDrawView drawView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView authorView;

  public ItemBookShelfBinding(@NonNull ConstraintLayout rootLayout, @NonNull BookTagView tagView,
      @NonNull ImageView coverView, @NonNull ConstraintLayout progressLayout,
      @NonNull ProgressBar progressBar, @NonNull CanreadSimpleDrawView drawView,
      @NonNull TextView titleView, @NonNull TextView authorView) {
    this.rootLayout = rootLayout;
    this.tagView = tagView;
    this.coverView = coverView;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.drawView = drawView;
    this.titleView = titleView;
    this.authorView = authorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemBookShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step, so bind gets the
    // layout root.
    View root = inflater.inflate(R.layout.dc, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookShelfBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports the last looked-up id.
    int id;
    // For example, if the tag view and cover view resolve but R.id.v6 does not, id holds R.id.v6
    // on exit. The progress bar is named in the message, and the draw view and text views are
    // never looked up.
    missingId: {
      id = R.id.e9;
      BookTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.o6;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      // progressLayout is the root view cast, not a child looked up by id, so it is the same
      // object as rootLayout. A non-ConstraintLayout root throws ClassCastException here, after
      // the first two lookups.
      ConstraintLayout progressLayout = (ConstraintLayout) rootView;

      id = R.id.v6;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wq;
      CanreadSimpleDrawView drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.a26;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.a6r;
      TextView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      // Reached only after all six id lookups succeed; the root is passed both as rootLayout and
      // as progressLayout.
      return new ItemBookShelfBinding((ConstraintLayout) rootView, tagView, coverView,
          progressLayout, progressBar, drawView, titleView, authorView);
    }
    // getResourceName throws Resources.NotFoundException for an id unknown to these resources,
    // replacing the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
