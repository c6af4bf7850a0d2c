/*
 * Holds typed references to the views of one item layout: a ConstraintLayout root, a BookTagView,
 * a SimpleDraweeView and four TextViews. You get an instance in one of two ways. inflate inflates
 * R.layout.d5, optionally attaches it and hands the root to bind. Or you call bind directly on a
 * view that already exists. bind looks up each child by id in field order, and the root itself
 * must be a ConstraintLayout.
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
import com.valvovia.fanread.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 小说
 * <p>
 * item_author_novel
 */
public final class ItemAuthorNovelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BookTagView tagView;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView statusView;

  /**
   * Stores the views as given without any checks; bind is the path that verifies every child
   * exists before calling this.
   */
  public ItemAuthorNovelBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BookTagView tagView, @NonNull SimpleDraweeView coverImage,
      @NonNull TextView nameView, @NonNull TextView authorView, @NonNull TextView summaryView,
      @NonNull TextView statusView) {
    this.rootLayout = rootLayout;
    this.tagView = tagView;
    this.coverImage = coverImage;
    this.nameView = nameView;
    this.authorView = authorView;
    this.summaryView = summaryView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAuthorNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthorNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching is done separately below, so the view handed to bind is the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.d5, parent, false);
    // attachToParent needs a non-null parent, or addView is called on null. The one-argument
    // overload passes false and never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorNovelBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports the last looked-up id.
    int id;
    // Lookups stop at the first failure, so only one missing view is ever reported. For example,
    // if the tag view is found but the cover image is absent, id still holds R.id.wq when the
    // block is left.
    missingId: {
      id = R.id.e9;
      BookTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.wq;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.a5n;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.a60;
      TextView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = R.id.a69;
      TextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.a6_;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Reached only when all six children were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemAuthorNovelBinding((ConstraintLayout) rootView, tagView, coverImage, nameView,
          authorView, summaryView, statusView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
