/*
 * Binds the item_mall_tags layout, whose ConstraintLayout root holds a nested title layout and a
 * StaggeredScrollbarListView. inflate creates the tree without attaching it, optionally adds it to
 * the parent, and calls bind. bind finds the title container and wraps it in
 * LayoutMallTitleBinding, then finds the tag list. It throws a NullPointerException naming the
 * first id it could not find.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.valvovia.canread.main.mall.StaggeredScrollbarListView;
import com.valvovia.fanread.R;

public final class ItemMallTagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LayoutMallTitleBinding titleLayout;

  @NonNull
  public final StaggeredScrollbarListView tagList;

  public ItemMallTagsBinding(@NonNull ConstraintLayout root,
      @NonNull LayoutMallTitleBinding titleLayout, @NonNull StaggeredScrollbarListView tagList) {
    this.root = root;
    this.titleLayout = titleLayout;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMallTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_mall_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallTagsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title container is wrapped before the tag list is looked up, so title_layout is
      // checked and reported first.
      LayoutMallTitleBinding binding_titleLayout = LayoutMallTitleBinding.bind(titleLayout);

      id = R.id.tag_list;
      StaggeredScrollbarListView tagList = (StaggeredScrollbarListView) ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new ItemMallTagsBinding((ConstraintLayout) rootView, binding_titleLayout, tagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
