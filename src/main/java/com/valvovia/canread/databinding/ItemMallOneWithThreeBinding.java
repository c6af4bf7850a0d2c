/*
 * Binds the item_mall_one_with_three layout: a ConstraintLayout root holding a tag view, a nested
 * title layout, a scrollbar list, a cover image, three text views and a divider. Inflation goes
 * through the three-argument inflate, which hands the new root to bind. bind looks up each child
 * in a fixed order and turns the title container into its own LayoutMallTitleBinding. It builds
 * the binding only when every lookup succeeds; the first id that is not found ends the search and
 * is reported in a NullPointerException.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.valvovia.canread.main.mall.CustomScrollbarListView;
import com.valvovia.canread.widget.BookTagView;
import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

public final class ItemMallOneWithThreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BookTagView tagView;

  @NonNull
  public final LayoutMallTitleBinding titleLayout;

  @NonNull
  public final CustomScrollbarListView listView;

  @NonNull
  public final CanreadSimpleDrawView coverView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final View divider;

  public ItemMallOneWithThreeBinding(@NonNull ConstraintLayout root,
      @NonNull BookTagView tagView, @NonNull LayoutMallTitleBinding titleLayout,
      @NonNull CustomScrollbarListView listView, @NonNull CanreadSimpleDrawView coverView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView infoText,
      @NonNull View divider) {
    this.root = root;
    this.tagView = tagView;
    this.titleLayout = titleLayout;
    this.listView = listView;
    this.coverView = coverView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMallOneWithThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallOneWithThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. When attachToParent is
    // true the root is added to parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_mall_one_with_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallOneWithThreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still set to the id just tried, so the
    // exception below names the first missing view in lookup order. For example, if cover_view and
    // divider were both absent, only cover_view is reported.
    missingId: {
      id = R.id.book_tag;
      BookTagView tagView = (BookTagView) ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title area is kept as a nested binding built from the found container view, not as the
      // raw view.
      LayoutMallTitleBinding binding_titleLayout = LayoutMallTitleBinding.bind(titleLayout);

      id = R.id.list_view;
      CustomScrollbarListView listView = (CustomScrollbarListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.cover_view;
      CanreadSimpleDrawView coverView = (CanreadSimpleDrawView) ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      // The titleText field is filled from the book_title_text id, not from an id named
      // title_text.
      id = R.id.book_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other type fails
      // here with a ClassCastException.
      return new ItemMallOneWithThreeBinding((ConstraintLayout) rootView, tagView,
          binding_titleLayout, listView, coverView, titleText, subtitleText, infoText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
