/*
 * Binds the book detail layout (R.layout.a5), whose DrawerLayout root holds an app bar, a
 * coordinator layout, a scroll view, a DownProgress view, five image views, two text views, a
 * divider, two ViewPager2 pagers and a nested reading menu binding. inflate builds the view tree
 * without attaching it, adds it to the parent only if asked, and passes it to bind. bind looks up
 * each id in field order and throws a NullPointerException that names the first missing one. The
 * root itself also fills the drawerLayout field, so that field has no id of its own.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valvovia.canread.views.DownProgress;
import com.valvovia.fanread.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBookInfoBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DownProgress downProgress;

  /**
   * Always the same object as rootView; bind fills both from the root cast rather than from a
   * child lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  /**
   * A nested binding built from the R.id.py view, so the menu's children are reached through it.
   */
  @NonNull
  public final LayoutReadingMenuBinding readingMenu;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewPager2 detailPager;

  /**
   * bind passes the root DrawerLayout for both rootView and drawerLayout. A direct caller keeps
   * the two fields matching only by doing the same.
   */
  public ActivityBookInfoBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout contentLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull DownProgress downProgress, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull LayoutReadingMenuBinding readingMenu, @NonNull NestedScrollView scrollView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull View divider,
      @NonNull ViewPager2 viewPager, @NonNull ViewPager2 detailPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.downProgress = downProgress;
    this.drawerLayout = drawerLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.readingMenu = readingMenu;
    this.scrollView = scrollView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.divider = divider;
    this.viewPager = viewPager;
    this.detailPager = detailPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true, so the add below is the only
    // one.
    View root = inflater.inflate(R.layout.a5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.d5;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.g3;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.h6;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // These four lookups run before the root cast. A layout missing the app bar, content layout,
      // coordinator layout or progress view reports that id instead of failing on the root type.
      id = R.id.i1;
      DownProgress downProgress = ViewBindings.findChildViewById(rootView, id);
      if (downProgress == null) {
        break missingId;
      }

      // The cast sits mid-way through bind. Once the first four ids are found, a root that is not
      // a DrawerLayout throws ClassCastException here, before the image views are checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.ls;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.m6;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.m7;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.n2;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.oj;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.py;
      View readingMenu = ViewBindings.findChildViewById(rootView, id);
      if (readingMenu == null) {
        break missingId;
      }
      // The reading menu view is wrapped right after its null check, before the scroll view and
      // the later ids are looked up.
      LayoutReadingMenuBinding binding_readingMenu = LayoutReadingMenuBinding.bind(readingMenu);

      id = R.id.ts;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.a24;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.a49;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.a7w;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Two separate pagers, R.id.a8o and R.id.a8p, are both required, and either one missing
      // stops bind with its own id in the message.
      id = R.id.a8o;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.a8p;
      ViewPager2 detailPager = ViewBindings.findChildViewById(rootView, id);
      if (detailPager == null) {
        break missingId;
      }

      // drawerLayout appears twice because the same root fills both the rootView and drawerLayout
      // parameters.
      return new ActivityBookInfoBinding(drawerLayout, appBar, contentLayout,
          coordinatorLayout, downProgress, drawerLayout, imageView1, imageView2,
          imageView3, imageView4, imageView5, binding_readingMenu, scrollView, textView1, textView2,
          divider, viewPager, detailPager);
    }
    // getResourceName turns the int id into its resource name for the message, and id still holds
    // the failed lookup's value at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
