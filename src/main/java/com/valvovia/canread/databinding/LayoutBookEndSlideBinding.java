/*
 * Holds typed references to the views of the book-end slide layout, so callers read fields instead
 * of repeating id lookups. inflate builds the view tree from R.layout.f3 and hands its root to
 * bind. bind finds each of the twenty child views by id in a fixed order and stops at the first
 * one that is absent. When all are found, they go into the constructor with the root cast to
 * CoordinatorLayout. When one is missing, bind throws a NullPointerException carrying the resource
 * name of that id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.views.EllipsizeTextLayout;
import com.valvovia.canread.views.thumb.ArticleRl;
import com.valvovia.fanread.R;
import com.valvovia.readbook.ui.EndViewRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Each field's declared type must match the view class at its id in the layout, because bind
 * assigns the generic lookup results straight into these types; a mismatch shows up as a
 * ClassCastException during bind, not as a missing-view error.
 */
public final class LayoutBookEndSlideBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, narrowed to CoordinatorLayout; getRoot returns it, and
   * it is the view to add to a screen or container.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ArticleRl article;

  @NonNull
  public final ConstraintLayout constraintFirst;

  @NonNull
  public final ConstraintLayout constraintSecond;

  @NonNull
  public final Group group;

  @NonNull
  public final LinearLayout firstLinear;

  @NonNull
  public final LinearLayout secondLinear;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EndViewRecyclerView endRecycler;

  @NonNull
  public final EllipsizeTextLayout ellipsizeText;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final View viewThree;

  /**
   * Stores the views without checking them; only bind makes sure none is null, so a caller
   * building an instance directly carries that duty itself despite the annotations.
   */
  public LayoutBookEndSlideBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull ArticleRl article, @NonNull ConstraintLayout constraintFirst,
      @NonNull ConstraintLayout constraintSecond, @NonNull Group group,
      @NonNull LinearLayout firstLinear, @NonNull LinearLayout secondLinear,
      @NonNull NestedScrollView scrollView, @NonNull EndViewRecyclerView endRecycler,
      @NonNull EllipsizeTextLayout ellipsizeText, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull TextView textFive, @NonNull TextView textSix, @NonNull TextView textSeven,
      @NonNull View viewOne, @NonNull View viewTwo, @NonNull View viewThree) {
    this.root = root;
    this.appBar = appBar;
    this.article = article;
    this.constraintFirst = constraintFirst;
    this.constraintSecond = constraintSecond;
    this.group = group;
    this.firstLinear = firstLinear;
    this.secondLinear = secondLinear;
    this.scrollView = scrollView;
    this.endRecycler = endRecycler;
    this.ellipsizeText = ellipsizeText;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.viewThree = viewThree;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static LayoutBookEndSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookEndSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false, even when attaching, lets parent supply layout params
    // while the call still returns the inflated view rather than parent; the view is then added by
    // hand. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.f3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookEndSlideBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the error.
    int id;
    // A null lookup breaks out of this block past the return, so id still holds the failing
    // constant; for example, if R.id.kj is absent, the first four lookups succeed and the
    // exception names the resource of R.id.kj.
    missingId: {
      id = R.id.d5;
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the earliest in the sequence is reported.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.gr;
      ArticleRl article = ViewBindings.findChildViewById(rootView, id);
      if (article == null) {
        break missingId;
      }

      id = R.id.fx;
      ConstraintLayout constraintFirst = ViewBindings.findChildViewById(rootView, id);
      if (constraintFirst == null) {
        break missingId;
      }

      id = R.id.fy;
      ConstraintLayout constraintSecond = ViewBindings.findChildViewById(rootView, id);
      if (constraintSecond == null) {
        break missingId;
      }

      id = R.id.kj;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ps;
      LinearLayout firstLinear = ViewBindings.findChildViewById(rootView, id);
      if (firstLinear == null) {
        break missingId;
      }

      id = R.id.qi;
      LinearLayout secondLinear = ViewBindings.findChildViewById(rootView, id);
      if (secondLinear == null) {
        break missingId;
      }

      id = R.id.ts;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.v8;
      EndViewRecyclerView endRecycler = ViewBindings.findChildViewById(rootView, id);
      if (endRecycler == null) {
        break missingId;
      }

      id = R.id.zs;
      EllipsizeTextLayout ellipsizeText = ViewBindings.findChildViewById(rootView, id);
      if (ellipsizeText == null) {
        break missingId;
      }

      id = R.id.a0y;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.a18;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.a0p;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.a2m;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.a34;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.a0q;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.a5r;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.a8_;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.a88;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      id = R.id.a89;
      View viewThree = ViewBindings.findChildViewById(rootView, id);
      if (viewThree == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException here, after all twenty lookups have passed.
      return new LayoutBookEndSlideBinding((CoordinatorLayout) rootView, appBar, article,
          constraintFirst, constraintSecond, group, firstLinear, secondLinear, scrollView,
          endRecycler, ellipsizeText, textOne, textTwo, textThree, textFour, textFive, textSix,
          textSeven, viewOne, viewTwo, viewThree);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; if
    // the id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
