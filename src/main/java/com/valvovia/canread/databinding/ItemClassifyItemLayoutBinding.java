/*
 * Wraps the layout R.layout.df so its ConstraintLayout root, a CanreadSimpleDrawView and a
 * TextView are available as final fields. The inflate overloads create the tree and delegate to
 * bind, which looks the two children up by ID in a fixed order and fails on the first one absent.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

public final class ItemClassifyItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CanreadSimpleDrawView coverView;

  @NonNull
  public final TextView titleView;

  public ItemClassifyItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanreadSimpleDrawView coverView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; attaching happens below, and
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.df, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyItemLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so if R.id.wq is found but R.id.a5g is not, the break
    // leaves id at a5g and the exception names that view.
    int id;
    missingId: {
      id = R.id.wq;
      // A view that exists under this ID but is not a CanreadSimpleDrawView makes the cast throw
      // ClassCastException instead.
      CanreadSimpleDrawView coverView =
          (CanreadSimpleDrawView) ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.a5g;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Only reached when both lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new ItemClassifyItemLayoutBinding((ConstraintLayout) rootView, coverView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
