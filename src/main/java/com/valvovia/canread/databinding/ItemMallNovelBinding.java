/*
 * Gives typed access to the seven required children of one item layout: a tag view, an inner
 * ConstraintLayout, a cover view and four text views under a FrameLayout root. The inflate
 * overloads create the tree and call bind, which checks the children in a fixed order and throws
 * on the first missing ID, so the layout must define all seven.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.BookTagView;
import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

public final class ItemMallNovelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BookTagView bookTag;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CanreadSimpleDrawView cover;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView descriptionText;

  public ItemMallNovelBinding(@NonNull FrameLayout rootView, @NonNull BookTagView bookTag,
      @NonNull ConstraintLayout content, @NonNull CanreadSimpleDrawView cover,
      @NonNull TextView titleText, @NonNull TextView authorText, @NonNull TextView categoryText,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.bookTag = bookTag;
    this.content = content;
    this.cover = cover;
    this.titleText = titleText;
    this.authorText = authorText;
    this.categoryText = categoryText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root for bind rather than parent;
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallNovelBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order e9, p4, wq, a23, a4_, a55, a5g, and each failure breaks out
    // with id holding the ID just tried. For example, if a4_ and a5g are both absent, the first
    // four lookups succeed and the message names a4_.
    missingId: {
      id = R.id.e9;
      BookTagView bookTag = ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.p4;
      // This inner ConstraintLayout is found by ID like the others and is a different view from
      // the FrameLayout root.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.wq;
      CanreadSimpleDrawView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.a23;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.a4_;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.a55;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.a5g;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind throws a ClassCastException if it receives a view
      // of another type, even when every child is found.
      return new ItemMallNovelBinding((FrameLayout) rootView, bookTag, content, cover, titleText,
          authorText, categoryText, descriptionText);
    }
    // Reached only through a break. The full resource name of the missing ID goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
