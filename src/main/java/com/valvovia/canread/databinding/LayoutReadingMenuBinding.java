/*
 * Resolves the reading menu layout R.layout.fv: a ConstraintLayout root that doubles as
 * containerLayout, holding two divider views, an icon, a RecyclerView list and three text views.
 * The inflate methods hand the new root to bind, which casts it and then resolves i0, oc, v8, a18,
 * a1f, a21 and a7e in that order. Either every field is filled and a binding is returned, or bind
 * throws naming the first id it could not find, so no field of a built binding is null.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class LayoutReadingMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Typed as plain View, so any view class under id i0 is accepted.
   */
  @NonNull
  public final View topDividerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final TextView centerTextView;

  @NonNull
  public final TextView rightTextView;

  @NonNull
  public final View bottomDividerView;

  public LayoutReadingMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull View topDividerView,
      @NonNull ImageView iconView, @NonNull RecyclerView listView,
      @NonNull TextView leftTextView, @NonNull TextView centerTextView,
      @NonNull TextView rightTextView, @NonNull View bottomDividerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.topDividerView = topDividerView;
    this.iconView = iconView;
    this.listView = listView;
    this.leftTextView = leftTextView;
    this.centerTextView = centerTextView;
    this.rightTextView = rightTextView;
    this.bottomDividerView = bottomDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is created without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadingMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The cast comes first inside the block, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.i0;
      View topDividerView = ViewBindings.findChildViewById(rootView, id);
      if (topDividerView == null) {
        break missingId;
      }

      id = R.id.oc;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.v8;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.a18;
      TextView leftTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.a1f;
      TextView centerTextView = ViewBindings.findChildViewById(rootView, id);
      if (centerTextView == null) {
        break missingId;
      }

      id = R.id.a21;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.a7e;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      // rootView and containerLayout are the same object, so changes made through either one
      // affect the single root.
      return new LayoutReadingMenuBinding((ConstraintLayout) rootView, containerLayout,
          topDividerView, iconView, listView, leftTextView, centerTextView, rightTextView,
          bottomDividerView);
    }
    // Example: if i0, oc and v8 resolve but a18 does not, id still equals R.id.a18 here and its
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
