/*
 * Inflates one layout resource and holds typed references to its root and six child views, two of
 * them project pager classes. Both inflate overloads lead to bind, which finds each child by id,
 * casts it and passes the results to the constructor. If any child is absent, bind throws with
 * that view's resource name, so no binding is ever built with a field missing. container and
 * rootView refer to the same root view.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.detail.AppViewPager;
import com.valvovia.canread.widget.CompViewPager;
import com.valvovia.fanread.R;

public final class DialogReadRecommendBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the root itself, set by casting the root in bind, so it equals rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final AppViewPager viewPager;

  @NonNull
  public final CompViewPager vpCoupon;

  public DialogReadRecommendBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull FrameLayout container, @NonNull LinearLayout layout, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull AppViewPager viewPager,
      @NonNull CompViewPager vpCoupon) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.container = container;
    this.layout = layout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.viewPager = viewPager;
    this.vpCoupon = vpCoupon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // A break exits with id set to the failed lookup. For example, if the view under R.id.a49 is
    // absent, the message names that id and the later pager lookups never run.
    missingId: {
      id = R.id.n1;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This cast runs after the first lookup. A root of the wrong class therefore reports a
      // missing view if the image view is absent, and throws ClassCastException only once that
      // lookup succeeds.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.pu;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.a49;
      TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.a5g;
      TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.a8o;
      // Both pagers are cast to project classes. A view of another class under these ids throws
      // ClassCastException instead of being reported as missing.
      AppViewPager viewPager = (AppViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.a8p;
      CompViewPager vpCoupon = (CompViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpCoupon == null) {
        break missingId;
      }

      return new DialogReadRecommendBinding((FrameLayout) rootView, imageView, container, layout,
          textFirst, textSecond, viewPager, vpCoupon);
    }
    // Converts the id captured at the break into its resource name and throws NullPointerException
    // with that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
