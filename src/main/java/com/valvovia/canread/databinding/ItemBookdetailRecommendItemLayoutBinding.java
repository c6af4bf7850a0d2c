/*
 * Binds a layout with a ConstraintLayout root holding a BookTagView, a CanreadSimpleDrawView and
 * two TextViews, all found by id. inflate inflates R.layout.dd, attaches it when asked and hands
 * the root to bind. bind looks up the tag, draw, title and author views in that order. It throws a
 * NullPointerException carrying the resource name of the first one that is absent.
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

/**
 * 书籍详情推荐
 * <p>
 * item_bookdetail_recommend_item_layout
 */
public final class ItemBookdetailRecommendItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BookTagView tagView;

  @NonNull
  public final CanreadSimpleDrawView drawView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView authorView;

  /**
   * Stores the views unchecked; bind is where each child's presence is verified before this is
   * called.
   */
  public ItemBookdetailRecommendItemLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BookTagView tagView, @NonNull CanreadSimpleDrawView drawView,
      @NonNull TextView titleView, @NonNull TextView authorView) {
    this.rootLayout = rootLayout;
    this.tagView = tagView;
    this.drawView = drawView;
    this.titleView = titleView;
    this.authorView = authorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemBookdetailRecommendItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookdetailRecommendItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; the inflater does not attach, so the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.dd, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookdetailRecommendItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports the last looked-up id.
    int id;
    // For example, if the tag and draw views resolve but R.id.a4_ does not, id holds R.id.a4_ on
    // exit. The author view is never looked up.
    missingId: {
      id = R.id.e9;
      BookTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.wq;
      CanreadSimpleDrawView drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.a4_;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Lookups search only under this rootView, so sharing this id with another layout's label
      // does not collide.
      id = R.id.a5g;
      TextView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemBookdetailRecommendItemLayoutBinding((ConstraintLayout) rootView, tagView,
          drawView, titleView, authorView);
    }
    // Converts the failing id to its resource name. An id these resources do not know raises
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
