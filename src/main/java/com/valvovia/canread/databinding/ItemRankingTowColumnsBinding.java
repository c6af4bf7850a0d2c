/*
 * Wraps the inflated item_ranking_tow_columns layout, which has a ConstraintLayout root, and
 * exposes a SimpleDraweeView cover and four text views as final fields. inflate builds the view
 * tree and passes its root to bind. bind looks up five children by id in a fixed order and
 * constructs the binding only when each one is present; otherwise it throws naming the first
 * missing id.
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

import com.valvovia.fanread.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding for the {@code item_ranking_tow_columns} layout.
 */
public final class ItemRankingTowColumnsBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  /**
   * SimpleDraweeView is the Fresco image view. The cast in bind requires the ranking_cover child
   * to be that type or a subclass.
   */
  @NonNull public final SimpleDraweeView coverImage;

  /**
   * textView1 to textView4 come from columns_text, book_info_text, book_extra_text and
   * book_label_text, in that order.
   */
  @NonNull public final TextView textView1;

  @NonNull public final TextView textView2;

  @NonNull public final TextView textView3;

  @NonNull public final TextView textView4;

  public ItemRankingTowColumnsBinding(@NonNull ConstraintLayout root,
      @NonNull SimpleDraweeView coverImage, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
    this.root = root;
    this.coverImage = coverImage;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRankingTowColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingTowColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot is false, so the returned view is the
    // layout root and attaching is left to addView.
    View root = inflater.inflate(R.layout.item_ranking_tow_columns, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first of the five ids for which ViewBindings.findChildViewById returns null. A
   * non-ConstraintLayout root fails the cast.
   */
  @NonNull
  public static ItemRankingTowColumnsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out with the id of the first missing view.
    missingId: {
      id = R.id.ranking_cover;
      SimpleDraweeView coverImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.columns_text;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // book_info_text is also used in other layouts. findChildViewById searches only the children
      // of this rootView, so a view with that id elsewhere is not picked up.
      id = R.id.book_info_text;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.book_extra_text;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.book_label_text;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new ItemRankingTowColumnsBinding((ConstraintLayout) rootView, coverImage, textView1,
          textView2, textView3, textView4);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
