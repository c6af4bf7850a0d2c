/*
 * Binds the dialog_gender layout: a LinearLayout root with three named sets, conf, female and
 * male, each having a FrameLayout, an ImageView and a TextView, plus a cancel TextView. inflate
 * creates the tree and hands its root to bind. bind resolves all ten children in a fixed order and
 * constructs the binding only when every one is found, so each field is non-null once built.
 */
package com.valvovia.canread.widget.databinding;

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

import com.valvovia.canread.widget.R;

public final class DialogGenderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final FrameLayout confLayout;
  
  @NonNull
  public final ImageView confImage;
  
  @NonNull
  public final TextView cancelText;
  
  @NonNull
  public final TextView confText;
  
  @NonNull
  public final FrameLayout femaleLayout;
  
  @NonNull
  public final ImageView femaleImage;
  
  @NonNull
  public final TextView femaleText;
  
  @NonNull
  public final FrameLayout maleLayout;
  
  @NonNull
  public final ImageView maleImage;
  
  @NonNull
  public final TextView maleText;
  
  /**
   * Parameters arrive grouped by type: three FrameLayouts, then three ImageViews, then four
   * TextViews, with cancelText first among the TextViews. A call that passes views in field order
   * would put them in the wrong fields, and because same-typed arguments compile in any order,
   * such a swap is not caught.
   */
  public DialogGenderBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout confLayout,
      @NonNull FrameLayout femaleLayout, @NonNull FrameLayout maleLayout,
      @NonNull ImageView confImage, @NonNull ImageView femaleImage, @NonNull ImageView maleImage,
      @NonNull TextView cancelText, @NonNull TextView confText, @NonNull TextView femaleText,
      @NonNull TextView maleText) {
    this.rootView = rootView;
    this.confLayout = confLayout;
    this.femaleLayout = femaleLayout;
    this.maleLayout = maleLayout;
    this.confImage = confImage;
    this.femaleImage = femaleImage;
    this.maleImage = maleImage;
    this.cancelText = cancelText;
    this.confText = confText;
    this.femaleText = femaleText;
    this.maleText = maleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  
  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root layout params from that parent
    // without adding it. Adding happens only if attachToParent is true, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.dialog_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static DialogGenderBinding bind(@NonNull View rootView) {
    // Lookups run in the order fl_conf, fl_female, fl_male, img_conf, img_female, img_male,
    // tx_cancel, tx_conf, tx_female, tx_male, each storing its id first. The first null breaks out
    // with id still on that view, so if only tx_female is absent the exception names tx_female and
    // tx_male is never looked up.
    int id;
    missingId: {
      id = R.id.fl_conf;
      FrameLayout confLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_conf);
      if (confLayout == null) {
        break missingId;
      }

      id = R.id.fl_female;
      FrameLayout femaleLayout =
          (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_female);
      if (femaleLayout == null) {
        break missingId;
      }

      id = R.id.fl_male;
      FrameLayout maleLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_male);
      if (maleLayout == null) {
        break missingId;
      }

      id = R.id.img_conf;
      ImageView confImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_conf);
      if (confImage == null) {
        break missingId;
      }

      id = R.id.img_female;
      ImageView femaleImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_female);
      if (femaleImage == null) {
        break missingId;
      }

      id = R.id.img_male;
      ImageView maleImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_male);
      if (maleImage == null) {
        break missingId;
      }

      id = R.id.tx_cancel;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tx_cancel);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tx_conf;
      TextView confText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tx_conf);
      if (confText == null) {
        break missingId;
      }

      id = R.id.tx_female;
      TextView femaleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tx_female);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.tx_male;
      TextView maleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tx_male);
      if (maleText == null) {
        break missingId;
      }

      // Every child has been found at this point. The root is cast to LinearLayout, which throws
      // ClassCastException if dialog_gender has another root type.
      return new DialogGenderBinding((LinearLayout) rootView, confLayout, femaleLayout, maleLayout,
          confImage, femaleImage, maleImage, cancelText, confText, femaleText, maleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
