/*
 * Gives typed access to the views of one inflated item layout: a ConstraintLayout root, a nested
 * title section wrapped in its own LayoutMallTitleBinding, and a ViewPager2. Both inflate
 * overloads build the view tree and pass it to bind, which looks up each child by ID and either
 * returns a new instance or throws naming the first ID it could not find.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valvovia.fanread.R;

public final class ItemLayoutSingleCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutMallTitleBinding mallTitle;

  @NonNull
  public final ViewPager2 pager;

  public ItemLayoutSingleCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMallTitleBinding mallTitle, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.mallTitle = mallTitle;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutSingleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutSingleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root instead of parent, which bind needs;
    // parent still provides layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(2131558562, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutSingleCardBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break out of this block leaves id pointing
    // at the missing view for the message below.
    missingId: {
      View titleView;
      id = R.id.p7;
      titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView != null) {
        // The title is bound before the pager is looked up, so if both are absent the error names
        // p7.
        LayoutMallTitleBinding mallTitle = LayoutMallTitleBinding.bind(titleView);
        id = R.id.a8n;
        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
        if (pager != null) {
          return new ItemLayoutSingleCardBinding((ConstraintLayout) rootView, mallTitle, pager);
        }
        break missingId;
      }
      break missingId;
    }
    // getResourceName turns the numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
