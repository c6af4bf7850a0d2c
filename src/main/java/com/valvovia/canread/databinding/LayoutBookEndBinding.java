/*
 * Binds the R.layout.f2 layout to typed fields for its article view, a Group, two LinearLayouts,
 * an EndViewRecyclerView, an EllipsizeTextLayout title, seven text views and three dividers.
 * inflate creates the tree and passes its root to bind, which resolves the sixteen children by id
 * one after another and requires every one of them. The root ConstraintLayout is stored twice, as
 * rootView and contentLayout, so getRoot returns the same object as contentLayout. A constructed
 * instance from bind therefore has no null field.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.views.EllipsizeTextLayout;
import com.valvovia.canread.views.thumb.ArticleRl;
import com.valvovia.fanread.R;
import com.valvovia.readbook.ui.EndViewRecyclerView;

public final class LayoutBookEndBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ArticleRl articleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to all the views it
   * references, so changing this one affects several views at once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final EndViewRecyclerView endList;

  @NonNull
  public final EllipsizeTextLayout titleLayout;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * bind passes the root twice, as rootView and contentLayout; this constructor assigns the
   * arguments as given and does not check that the two match.
   */
  public LayoutBookEndBinding(@NonNull ConstraintLayout rootView, @NonNull ArticleRl articleView,
      @NonNull ConstraintLayout contentLayout, @NonNull Group group,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout actionLayout,
      @NonNull EndViewRecyclerView endList, @NonNull EllipsizeTextLayout titleLayout,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView text7, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3) {
    this.rootView = rootView;
    this.articleView = articleView;
    this.contentLayout = contentLayout;
    this.group = group;
    this.footerLayout = footerLayout;
    this.actionLayout = actionLayout;
    this.endList = endList;
    this.titleLayout = titleLayout;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no parent layout params apply and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root even when a parent is given. The
    // separate addView keeps that behaviour, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.f2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookEndBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.articleView is searched first, so when several children are missing the message names
      // this one. Each later step overwrites id just before its own lookup.
      id = R.id.articleView;
      ArticleRl articleView = (ArticleRl) ViewBindings.findChildViewById(rootView, R.id.articleView);
      if (articleView == null) {
        break missingId;
      }

      // contentLayout is rootView cast, not a found child. A root of another type throws
      // ClassCastException here, after articleView was found but before group is looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.kj;
      Group group = (Group) ViewBindings.findChildViewById(rootView, R.id.kj);
      if (group == null) {
        break missingId;
      }

      id = R.id.ps;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ps);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.qi;
      LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.qi);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.v8;
      // A view with id R.id.v8 that is not an EndViewRecyclerView fails this cast with
      // ClassCastException, not the missing-view message.
      EndViewRecyclerView endList = (EndViewRecyclerView) ViewBindings.findChildViewById(rootView, R.id.v8);
      if (endList == null) {
        break missingId;
      }

      id = R.id.zs;
      EllipsizeTextLayout titleLayout = (EllipsizeTextLayout) ViewBindings.findChildViewById(rootView, R.id.zs);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.a0y;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a0y);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.a18;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a18);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.a0p;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a0p);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.a2m;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a2m);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.a34;
      TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a34);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.a0q;
      TextView text6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a0q);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.a5r;
      TextView text7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a5r);
      if (text7 == null) {
        break missingId;
      }

      // The three dividers are fetched as plain View, so they only need to exist. A missing
      // R.id.a8_ stops binding before R.id.a88 and R.id.a89 are searched.
      id = R.id.a8_;
      View divider1 = ViewBindings.findChildViewById(rootView, R.id.a8_);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.a88;
      View divider2 = ViewBindings.findChildViewById(rootView, R.id.a88);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.a89;
      View divider3 = ViewBindings.findChildViewById(rootView, R.id.a89);
      if (divider3 == null) {
        break missingId;
      }

      return new LayoutBookEndBinding((ConstraintLayout) rootView, articleView, contentLayout,
          group, footerLayout, actionLayout, endList, titleLayout, text1, text2, text3, text4,
          text5, text6, text7, divider1, divider2, divider3);
    }
    // Reached only through a break, so id is the last value assigned, which is the first absent
    // view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
