/*
 * Binds the layout R.layout.dg, exposing its ConstraintLayout root plus a BookTagView, a
 * CanreadSimpleDrawView and three TextViews as final fields. The inflate overloads create the view
 * tree and pass it to bind; bind can also be used alone on an already inflated tree. bind checks
 * the five children one after another and stops at the first missing one, so a layout lacking
 * several views reports only the earliest in this order.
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

import com.valvovia.canread.widget.BookTagView;
import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

public final class ItemCrosswiseItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BookTagView bookTag;

  @NonNull
  public final CanreadSimpleDrawView coverView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView userView;

  @NonNull
  public final TextView wordsView;

  public ItemCrosswiseItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookTagView bookTag, @NonNull CanreadSimpleDrawView coverView,
      @NonNull TextView titleView, @NonNull TextView userView, @NonNull TextView wordsView) {
    this.rootView = rootView;
    this.bookTag = bookTag;
    this.coverView = coverView;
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
  public static ItemCrosswiseItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrosswiseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // addView below attaches it and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrosswiseItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up. Example: if R.id.e9 and R.id.wq are found but R.id.a4_ is
    // not, id is a4_ when the break runs, so the message names a4_.
    int id;
    missingId: {
      id = R.id.e9;
      // A view found under the ID but of another class fails the cast with ClassCastException, not
      // with the missing-view exception.
      BookTagView bookTag = (BookTagView) ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.wq;
      CanreadSimpleDrawView coverView =
          (CanreadSimpleDrawView) ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.a4_;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.a5g;
      TextView userView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      id = R.id.a5i;
      TextView wordsView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wordsView == null) {
        break missingId;
      }

      // All five lookups succeeded here; the root must be a ConstraintLayout or this cast throws.
      return new ItemCrosswiseItemLayoutBinding((ConstraintLayout) rootView, bookTag, coverView,
          titleView, userView, wordsView);
    }
    // Reached only through a break; the package-qualified resource name tells which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
