/*
 * Wraps the inflated item_ranking layout, which has a LinearLayout root, and exposes its indicator
 * dots, nested scroll view, ViewPager2 and two nested bindings as final fields. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each required child by id
 * in a fixed order, then either builds the binding or throws naming the first absent id. The title
 * child and the one-column child are wrapped by their own binding classes' bind, so their required
 * children are checked as well.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.main.mall.mall_tag.NestedScrollableView;
import com.valvovia.canread.widget.IndicatorDots;
import com.valvovia.fanread.R;

/**
 * View binding for the {@code item_ranking} layout.
 */
public final class ItemRankingBinding implements ViewBinding {
  @NonNull public final LinearLayout rootLayout;

  @NonNull public final IndicatorDots indicatorDots;

  /**
   * Holds a nested binding rather than the raw child view, so the title's own views are reached
   * through it.
   */
  @NonNull public final LayoutMallTitleBinding mallTitle;

  @NonNull public final ItemRankingOneColumnsBinding oneColumnsItem;

  @NonNull public final NestedScrollableView scrollableView;

  @NonNull public final ViewPager2 pager;

  public ItemRankingBinding(@NonNull LinearLayout rootView, @NonNull IndicatorDots indicatorDots,
      @NonNull LayoutMallTitleBinding mallTitle,
      @NonNull ItemRankingOneColumnsBinding oneColumnsItem,
      @NonNull NestedScrollableView scrollableView, @NonNull ViewPager2 pager) {
    this.rootLayout = rootView;
    this.indicatorDots = indicatorDots;
    this.mallTitle = mallTitle;
    this.oneColumnsItem = oneColumnsItem;
    this.scrollableView = scrollableView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching. The returned view therefore stays the layout's own root, which bind
    // needs, rather than parent.
    View root = inflater.inflate(R.layout.item_ranking, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child for which ViewBindings.findChildViewById returns null. A
   * root that is not a LinearLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static ItemRankingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out with the id of the first missing view.
    missingId: {
      id = R.id.indicator_dots;
      IndicatorDots indicatorDots = (IndicatorDots) ViewBindings.findChildViewById(rootView, id);
      if (indicatorDots == null) {
        break missingId;
      }

      id = R.id.mall_title;
      View mallTitle = ViewBindings.findChildViewById(rootView, id);
      if (mallTitle == null) {
        break missingId;
      }
      // Any missing view inside the title layout throws from this nested bind, before the
      // remaining lookups here run.
      LayoutMallTitleBinding binding_mallTitle = LayoutMallTitleBinding.bind(mallTitle);

      id = R.id.ranking_one_columns;
      View oneColumnsItem = ViewBindings.findChildViewById(rootView, id);
      if (oneColumnsItem == null) {
        break missingId;
      }
      ItemRankingOneColumnsBinding binding_oneColumnsItem = ItemRankingOneColumnsBinding.bind(oneColumnsItem);

      id = R.id.scrollable_view;
      NestedScrollableView scrollableView = (NestedScrollableView) ViewBindings.findChildViewById(rootView, id);
      if (scrollableView == null) {
        break missingId;
      }

      id = R.id.ranking_pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ItemRankingBinding((LinearLayout) rootView, indicatorDots, binding_mallTitle, binding_oneColumnsItem,
          scrollableView, pager);
    }
    // id still holds the value of the lookup that failed. For example, an absent ranking_pager
    // leaves id at R.id.ranking_pager, so the message names that resource.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
