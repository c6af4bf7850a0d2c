/*
 * Binds the item_novel_cover2 layout: a ConstraintLayout root holding a BookTagView and a
 * CanreadSimpleDrawView. inflate builds the tree without attaching, adds it to parent when asked,
 * and passes it to bind, which looks up book_tag and then cover_view. The binding is created only
 * when both are found; otherwise a NullPointerException names the first missing id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.valvovia.canread.widget.BookTagView;
import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

public final class ItemNovelCover2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BookTagView tagView;

  @NonNull
  public final CanreadSimpleDrawView coverView;

  public ItemNovelCover2Binding(@NonNull ConstraintLayout root, @NonNull BookTagView tagView,
      @NonNull CanreadSimpleDrawView coverView) {
    this.root = root;
    this.tagView = tagView;
    this.coverView = coverView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNovelCover2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNovelCover2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root rather than the parent, so when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_novel_cover2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelCover2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If book_tag is missing, cover_view is never looked up and book_tag is the name reported.
    missingId: {
      id = R.id.book_tag;
      BookTagView tagView = (BookTagView) ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.cover_view;
      CanreadSimpleDrawView coverView = (CanreadSimpleDrawView) ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      // Both ids match the tag and cover lookups in ItemMallOneWithThreeBinding, and the root must
      // be a ConstraintLayout for this cast.
      return new ItemNovelCover2Binding((ConstraintLayout) rootView, tagView, coverView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
