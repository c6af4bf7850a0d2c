/*
 * Gives typed access to the seven required children of one pager page layout: a tag view, two
 * image views, two text views and two divider views under a ConstraintLayout root. The inflate
 * overloads create the tree and delegate to bind, which checks the children in a fixed order and
 * throws on the first one that is missing, so the layout must contain all seven IDs.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.BookTagView;
import com.valvovia.fanread.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemLayoutSingleCardViewpager2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BookTagView bookTag;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final SimpleDraweeView picture;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  public ItemLayoutSingleCardViewpager2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BookTagView bookTag, @NonNull ImageView cover, @NonNull SimpleDraweeView picture,
      @NonNull TextView titleText, @NonNull TextView authorText, @NonNull View topDivider,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.bookTag = bookTag;
    this.cover = cover;
    this.picture = picture;
    this.titleText = titleText;
    this.authorText = authorText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutSingleCardViewpager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutSingleCardViewpager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the page's own root, which bind casts and
    // wraps; the optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutSingleCardViewpager2Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order (e9, o4, wq, a1s, a5g, a7i, a7v), and each failure
    // breaks out with id set to the ID just tried. For example, if only a1s is absent, the first
    // three lookups succeed and the message names a1s.
    missingId: {
      id = R.id.e9;
      BookTagView bookTag = ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.o4;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.wq;
      SimpleDraweeView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.a1s;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.a5g;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      // Unlike the earlier lookups, the ID is written into id only after the null check fails. The
      // result is the same: the exception still names a7i or a7v.
      View topDivider = ViewBindings.findChildViewById(rootView, R.id.a7i);
      if (topDivider == null) {
        id = R.id.a7i;
        break missingId;
      }

      View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.a7v);
      if (bottomDivider == null) {
        id = R.id.a7v;
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind fails with a ClassCastException if it is
      // given a view of another type, even when every child is present.
      return new ItemLayoutSingleCardViewpager2Binding((ConstraintLayout) rootView, bookTag, cover,
          picture, titleText, authorText, topDivider, bottomDivider);
    }
    // Reached only through a break, with id holding the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
