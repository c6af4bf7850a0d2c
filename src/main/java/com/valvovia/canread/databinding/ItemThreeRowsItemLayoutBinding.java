/*
 * Binds a list item whose root is a ConstraintLayout to typed references for a tag view, a draw
 * view, a rank view and three text views. Both inflate methods end in bind. bind looks up each
 * child in a fixed order and builds the holder only after every lookup succeeds. A missing child
 * stops the process with an exception naming its id.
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

import com.valvovia.canread.views.RankView;
import com.valvovia.canread.widget.BookTagView;
import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

public final class ItemThreeRowsItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BookTagView bookTag;

  @NonNull
  public final CanreadSimpleDrawView drawView;

  /**
   * Holds the same object as rootView, because bind casts the root into this field instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RankView mainRank;

  @NonNull
  public final TextView mainText0;

  @NonNull
  public final TextView mainText1;

  @NonNull
  public final TextView mainText2;

  /**
   * Parameters list mainRank before mainContainer, which differs from the field order, so
   * positional callers must follow this signature.
   */
  public ItemThreeRowsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookTagView bookTag, @NonNull CanreadSimpleDrawView drawView,
      @NonNull RankView mainRank, @NonNull ConstraintLayout mainContainer,
      @NonNull TextView mainText0, @NonNull TextView mainText1, @NonNull TextView mainText2) {
    this.rootView = rootView;
    this.bookTag = bookTag;
    this.drawView = drawView;
    this.mainContainer = mainContainer;
    this.mainRank = mainRank;
    this.mainText0 = mainText0;
    this.mainText1 = mainText1;
    this.mainText2 = mainText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreeRowsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreeRowsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so a given parent only supplies layout parameters and bind receives the
    // layout's own root. Attaching happens separately below. If attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreeRowsItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.e9;
      BookTagView bookTag = ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.wq;
      CanreadSimpleDrawView drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.z8;
      RankView mainRank = ViewBindings.findChildViewById(rootView, id);
      if (mainRank == null) {
        break missingId;
      }

      // No lookup happens here. A root that is not a ConstraintLayout fails with a
      // ClassCastException, not the missing-view exception.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.a0y;
      TextView mainText0 = ViewBindings.findChildViewById(rootView, id);
      if (mainText0 == null) {
        break missingId;
      }

      id = R.id.a4_;
      TextView mainText1 = ViewBindings.findChildViewById(rootView, id);
      if (mainText1 == null) {
        break missingId;
      }

      id = R.id.a5g;
      TextView mainText2 = ViewBindings.findChildViewById(rootView, id);
      if (mainText2 == null) {
        break missingId;
      }

      // mainContainer fills both the root slot and the container slot.
      return new ItemThreeRowsItemLayoutBinding(mainContainer, bookTag, drawView,
          mainRank, mainContainer, mainText0, mainText1, mainText2);
    }
    // id keeps the value assigned before the failed lookup. For example, if e9 and wq resolve but
    // z8 does not, the message names z8's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
