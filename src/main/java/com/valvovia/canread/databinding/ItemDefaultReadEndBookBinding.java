/*
 * Wraps the layout R.layout.dh, whose root is a FrameLayout, exposing a BookTagView and a
 * SimpleDraweeView as final fields. The inflate overloads build the tree and call bind, which
 * finds the two children by ID in order and throws naming the first one absent.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.BookTagView;
import com.valvovia.fanread.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemDefaultReadEndBookBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BookTagView bookTicket;

  @NonNull
  public final SimpleDraweeView readEndCover;

  public ItemDefaultReadEndBookBinding(@NonNull FrameLayout rootView,
      @NonNull BookTagView bookTicket, @NonNull SimpleDraweeView readEndCover) {
    this.rootView = rootView;
    this.bookTicket = bookTicket;
    this.readEndCover = readEndCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultReadEndBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultReadEndBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for the root's layout params here; it must be non-null if attachToParent
    // is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultReadEndBookBinding bind(@NonNull View rootView) {
    // id follows each lookup, so a missing R.id.lm after R.id.e9 succeeds leaves id at lm and the
    // message names it.
    int id;
    missingId: {
      id = R.id.e9;
      BookTagView bookTicket = (BookTagView) ViewBindings.findChildViewById(rootView, id);
      if (bookTicket == null) {
        break missingId;
      }

      id = R.id.lm;
      // The cast throws ClassCastException if the view under this ID is not a SimpleDraweeView.
      SimpleDraweeView readEndCover =
          (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (readEndCover == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemDefaultReadEndBookBinding((FrameLayout) rootView, bookTicket, readEndCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
