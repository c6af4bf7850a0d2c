/*
 * Wraps the inflated item_read_flag_recommend_book layout, which has a LinearLayout root, and
 * exposes a tag view, a cover drawee view and two text views. inflate inflates the layout and
 * passes the root to bind. bind resolves four children by id in order and builds the binding only
 * when every lookup succeeds; otherwise it throws with the first missing id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.BookTagView;
import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

/**
 * View binding for the {@code item_read_flag_recommend_book} layout.
 */
public final class ItemReadFlagRecommendBookBinding implements ViewBinding {
  @NonNull public final LinearLayout root;

  /**
   * Found by book_tag, an id this binding shares with ItemRankingOneColumnsBinding and
   * ItemRecordBinding.
   */
  @NonNull public final BookTagView tagView;

  @NonNull public final CanreadSimpleDrawView coverImage;

  /**
   * textView1 is recommend_text and textView2 is book_detail_text.
   */
  @NonNull public final TextView textView1;

  @NonNull public final TextView textView2;

  public ItemReadFlagRecommendBookBinding(@NonNull LinearLayout root,
      @NonNull BookTagView tagView, @NonNull CanreadSimpleDrawView coverImage,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.root = root;
    this.tagView = tagView;
    this.coverImage = coverImage;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemReadFlagRecommendBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadFlagRecommendBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the layout root layout params from parent
    // while keeping it as the returned view for bind.
    View root = inflater.inflate(R.layout.item_read_flag_recommend_book, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first of the four ids for which ViewBindings.findChildViewById returns null. A
   * root that is not a LinearLayout fails the cast.
   */
  @NonNull
  public static ItemReadFlagRecommendBookBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out with the id of the first missing view.
    missingId: {
      id = R.id.book_tag;
      BookTagView tagView = (BookTagView) ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // If both book_tag and recommend_cover are missing, only book_tag is reported, because the
      // block is left at the first failure.
      id = R.id.recommend_cover;
      CanreadSimpleDrawView coverImage = (CanreadSimpleDrawView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.recommend_text;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.book_detail_text;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ItemReadFlagRecommendBookBinding((LinearLayout) rootView, tagView, coverImage,
          textView1, textView2);
    }
    // For example, a missing recommend_text leaves id at R.id.recommend_text, and the thrown
    // message ends with that resource's name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
