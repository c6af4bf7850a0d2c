/*
 * Gives typed access to the views of a ConstraintLayout-rooted layout: five ImageViews, five
 * LinearLayouts, six TextViews, an inner ConstraintLayout, an SVGAImageView, a SwipeNanViewPager,
 * a plain View and a nested register-guide binding. Callers inflate R.layout.a8 through an inflate
 * overload or pass an existing tree to bind. bind checks twenty-one IDs one after another and
 * binds the included register-guide layout as soon as its root is found. It either returns a
 * binding holding every view or throws a NullPointerException naming the first ID it could not
 * find.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.valvovia.widget.viewpage.SwipeNanViewPager;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityEntranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final LayoutRegisterGuideBinding registerGuideBinding;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final LinearLayout thirdPanel;

  @NonNull
  public final LinearLayout fourthPanel;

  @NonNull
  public final LinearLayout fifthPanel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final SwipeNanViewPager viewPager;

  /**
   * Assigns the root and all twenty-one references exactly as passed, with no null checks. bind
   * must pass arguments in this parameter order, and since neighbours share types (five
   * ImageViews, five LinearLayouts, six TextViews), a swapped pair would still compile and put the
   * wrong views in those fields.
   */
  public ActivityEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull ImageView fifthImage,
      @NonNull LayoutRegisterGuideBinding registerGuideBinding, @NonNull LinearLayout firstPanel,
      @NonNull LinearLayout secondPanel, @NonNull LinearLayout thirdPanel,
      @NonNull LinearLayout fourthPanel, @NonNull LinearLayout fifthPanel,
      @NonNull ConstraintLayout contentLayout, @NonNull SVGAImageView svgaImage,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull View dividerView, @NonNull SwipeNanViewPager viewPager) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.registerGuideBinding = registerGuideBinding;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.fourthPanel = fourthPanel;
    this.fifthPanel = fifthPanel;
    this.contentLayout = contentLayout;
    this.svgaImage = svgaImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.dividerView = dividerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater creates no LayoutParams for the root and attaches nothing; the
   * caller is responsible for placing getRoot() in a view hierarchy.
   */
  @NonNull
  public static ActivityEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. When
    // attachToParent is true the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.a8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntranceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the ID being tried,
    // leaving the shared throw below to report it; a successful pass returns from inside the
    // block.
    missingId: {
      id = R.id.ly;
      // The declared type drives the cast from findChildViewById, so a view of another type with this
      // ID throws ClassCastException here rather than yielding null.
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.m2;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.m3;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.m5;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.ou;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.p5;
      View registerGuideView = ViewBindings.findChildViewById(rootView, id);
      if (registerGuideView == null) {
        break missingId;
      }
      // Bound as soon as its root is found, before the fifteen remaining lookups. Any exception
      // from LayoutRegisterGuideBinding.bind surfaces ahead of a missing ID later in this list,
      // and if a later ID is missing, this nested binding is discarded.
      LayoutRegisterGuideBinding binding_registerGuideBinding = LayoutRegisterGuideBinding.bind(registerGuideView);

      id = R.id.pw;
      LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = R.id.q0;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = R.id.q4;
      LinearLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
      if (thirdPanel == null) {
        break missingId;
      }

      id = R.id.q8;
      LinearLayout fourthPanel = ViewBindings.findChildViewById(rootView, id);
      if (fourthPanel == null) {
        break missingId;
      }

      id = R.id.q9;
      LinearLayout fifthPanel = ViewBindings.findChildViewById(rootView, id);
      if (fifthPanel == null) {
        break missingId;
      }

      id = R.id.qj;
      // A second ConstraintLayout nested under the root. The lookup skips the root itself, so this
      // ID must belong to a descendant even though the types match.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.yq;
      SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.a2t;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.a3e;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.a4f;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.a4g;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.a4x;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.a5x;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.a80;
      // Declared as plain View, so whatever type carries R.id.a80 is accepted; only its presence
      // is checked.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.a8c;
      SwipeNanViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The root is cast to ConstraintLayout
      // here, so a root of another type fails with ClassCastException only once every child has
      // been found.
      return new ActivityEntranceBinding((ConstraintLayout) rootView, firstImage, secondImage,
          thirdImage, fourthImage, fifthImage, binding_registerGuideBinding, firstPanel,
          secondPanel, thirdPanel, fourthPanel, fifthPanel, contentLayout, svgaImage, firstText,
          secondText, thirdText, fourthText, fifthText, sixthText, dividerView, viewPager);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException instead if the root's Resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
