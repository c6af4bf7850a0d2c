/*
 * Binds a list item whose root is a ConstraintLayout to a tag view, a draw view and three text
 * views, and also exposes the root as container. bind checks ids in a fixed order and builds the
 * holder only after all succeed. Otherwise it throws with the first missing id. Both inflate
 * methods pass the fresh layout root into bind.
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

public final class ItemVerticalNovelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BookTagView bookTag;

  /**
   * Holds the same object as rootView, because bind casts the root into this field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CanreadSimpleDrawView drawView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Unlike ItemThreeRowsItemLayoutBinding, container comes right after bookTag here, matching the
   * field order.
   */
  public ItemVerticalNovelBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookTagView bookTag, @NonNull ConstraintLayout container,
      @NonNull CanreadSimpleDrawView drawView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.bookTag = bookTag;
    this.container = container;
    this.drawView = drawView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalNovelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.e9;
      BookTagView bookTag = ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      // The cast happens between lookups. A root that is not a ConstraintLayout throws a
      // ClassCastException only after bookTag was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // e9, wq and a5g are the same ids ItemThreeRowsItemLayoutBinding uses for its tag view, draw
      // view and third text view.
      id = R.id.wq;
      CanreadSimpleDrawView drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.a23;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.a55;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.a5g;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside container, so both fields refer to one view.
      return new ItemVerticalNovelBinding((ConstraintLayout) rootView, bookTag, container, drawView,
          firstText, secondText, thirdText);
    }
    // The message names whichever id was assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
