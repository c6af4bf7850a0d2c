/*
 * Holds typed references to a layout whose root is a FrameLayout with eleven required children:
 * two ImageViews, a DrawScrollview, three LinearLayouts, two TextViews, a plain View, an
 * AppViewPager and a CompViewPager. The inflate overloads produce the root and defer to bind. bind
 * resolves the children one by one in the same order as the fields. It stops at the first absent
 * id and throws NullPointerException with that id's resource name. Because the lookups run in
 * sequence, a layout missing several children reports only the earliest one in this order.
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
import com.valvovia.canread.widget.DrawScrollview;
import com.valvovia.fanread.R;

public final class DialogAdsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final DrawScrollview drawScrollview;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final View view;

  @NonNull
  public final AppViewPager vp;

  @NonNull
  public final CompViewPager vp1;

  public DialogAdsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageView1, @NonNull DrawScrollview drawScrollview,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView1,
      @NonNull View view, @NonNull AppViewPager vp, @NonNull CompViewPager vp1) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.drawScrollview = drawScrollview;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.textView = textView;
    this.textView1 = textView1;
    this.view = view;
    this.vp = vp;
    this.vp1 = vp1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToParent false; the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root. Inflating with true would return
    // parent instead, and bind's FrameLayout cast and child lookups would then apply to the wrong
    // view.
    View root = inflater.inflate(R.layout.by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsBinding bind(@NonNull View rootView) {
    int id;
    // For example, if n1, n2 and po resolve but pu does not, id was last set to R.id.pu, and the
    // break carries that value to the throw.
    missingId: {
      id = R.id.n1;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.n1);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.n2;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.n2);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.po;
      DrawScrollview drawScrollview = (DrawScrollview) ViewBindings.findChildViewById(rootView, R.id.po);
      if (drawScrollview == null) {
        break missingId;
      }

      id = R.id.pu;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.pu);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.q5;
      LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.q5);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.qb;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.qb);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.a49;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a49);
      if (textView == null) {
        break missingId;
      }

      id = R.id.a53;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a53);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.a7e;
      // No cast is needed because the field type is View; the null check still makes this child
      // required.
      View view = ViewBindings.findChildViewById(rootView, R.id.a7e);
      if (view == null) {
        break missingId;
      }

      id = R.id.a8o;
      AppViewPager vp = (AppViewPager) ViewBindings.findChildViewById(rootView, R.id.a8o);
      if (vp == null) {
        break missingId;
      }

      id = R.id.a8p;
      CompViewPager vp1 = (CompViewPager) ViewBindings.findChildViewById(rootView, R.id.a8p);
      if (vp1 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two views of the same
      // type, such as linearLayout and linearLayout1, would still compile but would bind the wrong
      // views.
      return new DialogAdsBinding((FrameLayout) rootView, imageView, imageView1, drawScrollview,
          linearLayout, linearLayout1, linearLayout2, textView, textView1, view, vp, vp1);
    }
    // Shared failure path for all eleven lookups; id names whichever one broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
