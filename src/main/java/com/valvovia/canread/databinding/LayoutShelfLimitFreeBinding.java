/*
 * Binds the inflated layout_shelf_limit_free layout to typed, final fields: an image, a
 * LinearLayout, a ScaleAnimText and four TextViews. It also keeps two references to the
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks the children up in a fixed
 * order, so when several are missing, the first one in that order is the one reported. On success
 * it calls the constructor; otherwise it throws a NullPointerException carrying the resource name
 * of the missing id.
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
import com.valvovia.widget.ScaleAnimText;

public final class LayoutShelfLimitFreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final ScaleAnimText switcher;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * The four text fields map in order to the ids limit_free_text1 through limit_free_text4, with
   * the field number matching the id suffix.
   */
  @NonNull
  public final TextView textView4;

  public LayoutShelfLimitFreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull ImageView cover, @NonNull LinearLayout line,
      @NonNull ScaleAnimText switcher, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.root = root;
    this.cover = cover;
    this.line = line;
    this.switcher = switcher;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShelfLimitFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShelfLimitFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater uses parent only for layout params; the explicit
    // addView below performs any attaching.
    View root = inflater.inflate(R.layout.layout_shelf_limit_free, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShelfLimitFreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw, with id set to
    // whichever lookup failed.
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before missing children are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.cover;
      // findChildViewById looks among the descendants of rootView and returns null for an id that
      // is not present.
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.switcher;
      // The target type is inferred from the variable, so a view with this id of a different class
      // causes a ClassCastException rather than a break.
      ScaleAnimText switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.limit_free_text1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.limit_free_text2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.limit_free_text3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.limit_free_text4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point, so each constructor argument is non-null.
      return new LayoutShelfLimitFreeBinding((ConstraintLayout) rootView, root, cover, line,
          switcher, textView1, textView2, textView3, textView4);
    }
    // Builds the message from the resource name, not the raw integer, so a missing view is
    // reported by its id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
