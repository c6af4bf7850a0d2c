/*
 * Binds a LinearLayout-rooted item holding a BookTagView, a SimpleDraweeView and an ImageView, and
 * keeps them in final fields for the caller. The inflate overloads build the tree from R.layout.eh
 * and pass its root to bind; bind alone serves a view inflated elsewhere. bind looks the three
 * children up in a fixed order and returns an instance only when all are present. Otherwise it
 * throws, so a constructed binding never holds a missing child.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.BookTagView;
import com.valvovia.fanread.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemSelectReadEndBookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final BookTagView bookTag;

  @NonNull
  public final SimpleDraweeView bookCover;

  @NonNull
  public final ImageView bookBadge;

  public ItemSelectReadEndBookBinding(@NonNull LinearLayout rootLayout,
      @NonNull BookTagView bookTag, @NonNull SimpleDraweeView bookCover,
      @NonNull ImageView bookBadge) {
    this.rootLayout = rootLayout;
    this.bookTag = bookTag;
    this.bookCover = bookCover;
    this.bookBadge = bookBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSelectReadEndBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectReadEndBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. Attaching is left to the
    // next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.eh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectReadEndBookBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its own name.
    int id;
    // The order is tag, cover, badge, and the block is left at the first miss. For example, if
    // both the cover and the badge are absent, the exception names R.id.lm.
    missingId: {
      id = R.id.e9;
      BookTagView bookTag = ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.lm;
      SimpleDraweeView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.o6;
      ImageView bookBadge = ViewBindings.findChildViewById(rootView, id);
      if (bookBadge == null) {
        break missingId;
      }

      return new ItemSelectReadEndBookBinding((LinearLayout) rootView, bookTag, bookCover,
          bookBadge);
    }
    // getResourceName turns the failing integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
