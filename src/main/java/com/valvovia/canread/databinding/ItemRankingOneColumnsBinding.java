/*
 * Wraps the inflated item_ranking_one_columns layout, whose root is a ConstraintLayout, and
 * exposes a tag view, two image views and six text views as final fields. inflate inflates the
 * layout and passes its root to bind. bind resolves the nine children by id in declaration order
 * and builds the binding only once all of them are found. ItemRankingBinding calls this bind on
 * its ranking_one_columns child, so the same nine checks apply there and a failure surfaces
 * through that outer bind.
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
import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

/**
 * View binding for the {@code item_ranking_one_columns} layout.
 */
public final class ItemRankingOneColumnsBinding implements ViewBinding {
  /**
   * The root itself; getRoot returns it, and bind fills it by casting the passed view.
   */
  @NonNull public final ConstraintLayout root;

  @NonNull public final BookTagView tagView;

  @NonNull public final ImageView coverImage;

  @NonNull public final CanreadSimpleDrawView drawView;

  /**
   * textView1 through textView6 map in order to ranking_text, ranking_sub_text, book_info_text,
   * book_extra_text, book_detail_text and book_label_text.
   */
  @NonNull public final TextView textView1;

  @NonNull public final TextView textView2;

  @NonNull public final TextView textView3;

  @NonNull public final TextView textView4;

  @NonNull public final TextView textView5;

  @NonNull public final TextView textView6;

  public ItemRankingOneColumnsBinding(@NonNull ConstraintLayout root,
      @NonNull BookTagView tagView, @NonNull ImageView coverImage,
      @NonNull CanreadSimpleDrawView drawView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6) {
    this.root = root;
    this.tagView = tagView;
    this.coverImage = coverImage;
    this.drawView = drawView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRankingOneColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingOneColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // parent. addView below does the attaching.
    View root = inflater.inflate(R.layout.item_ranking_one_columns, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first of the nine ids for which ViewBindings.findChildViewById returns null. A
   * root that is not a ConstraintLayout fails the cast.
   */
  @NonNull
  public static ItemRankingOneColumnsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out with the id of the first missing view.
    missingId: {
      // The lookup order decides which id is reported when several are absent. With book_tag and
      // book_cover both missing, only book_tag is named.
      id = R.id.book_tag;
      BookTagView tagView = (BookTagView) ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.ranking_image;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.book_cover;
      CanreadSimpleDrawView drawView = (CanreadSimpleDrawView) ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.ranking_text;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.ranking_sub_text;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.book_info_text;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.book_extra_text;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.book_detail_text;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.book_label_text;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The root cast comes only after all nine lookups succeed. A root of the wrong type with
      // every child present throws ClassCastException here, while missing children are reported
      // first.
      return new ItemRankingOneColumnsBinding((ConstraintLayout) rootView, tagView, coverImage, drawView,
          textView1, textView2, textView3, textView4, textView5, textView6);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, when the
    // last lookup failed, the name ends in id/book_label_text.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
