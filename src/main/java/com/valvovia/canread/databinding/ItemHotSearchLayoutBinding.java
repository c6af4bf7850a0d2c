/*
 * Wraps the layout R.layout.dl, giving its ConstraintLayout root, a BookTagView, a
 * CanreadSimpleDrawView and two TextViews as final fields. The inflate overloads create the tree
 * and call bind, which checks the four children in order and throws on the first one absent. bind
 * can also be called directly on a view tree created by other means.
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

public final class ItemHotSearchLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BookTagView bookTag;

  @NonNull
  public final CanreadSimpleDrawView coverView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView wordsView;

  public ItemHotSearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookTagView bookTag, @NonNull CanreadSimpleDrawView coverView,
      @NonNull TextView titleView, @NonNull TextView wordsView) {
    this.rootView = rootView;
    this.bookTag = bookTag;
    this.coverView = coverView;
    this.titleView = titleView;
    this.wordsView = wordsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false only gives the root parent-derived layout params;
    // addView below attaches it and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSearchLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. Example: if R.id.e9 is found but R.id.wq is not, id is wq at
    // the break and the message names it, without checking a4_ or a5g.
    int id;
    missingId: {
      id = R.id.e9;
      // If the view under this ID is not a BookTagView, the cast throws ClassCastException instead
      // of the missing-view exception.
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
      TextView wordsView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wordsView == null) {
        break missingId;
      }

      // All four children were found; the root must be a ConstraintLayout or the cast throws.
      return new ItemHotSearchLayoutBinding((ConstraintLayout) rootView, bookTag, coverView,
          titleView, wordsView);
    }
    // Reached only by a break, so id names exactly the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
