/*
 * Binds a layout whose root is a ConstraintLayout to a nested info block, a draw view, three image
 * views and a split view. The lookup sequence l1, ms, nv, nw, os, a77 matches
 * ItemTopFansSecondBinding. Only the layout resource and the field names differ. bind resolves the
 * info child through ItemTopFansInfoBinding.bind and returns a holder once every child is found.
 * The inflate methods first create the layout, then call bind.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

public final class ItemTopFansThirdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ItemTopFansInfoBinding info;

  @NonNull
  public final CanreadSimpleDrawView sdv3;

  @NonNull
  public final ImageView siv31;

  @NonNull
  public final ImageView siv32;

  @NonNull
  public final ImageView siv33;

  /**
   * Typed only as View. It is resolved from a77, the last id checked.
   */
  @NonNull
  public final View split;

  public ItemTopFansThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemTopFansInfoBinding info, @NonNull CanreadSimpleDrawView sdv3,
      @NonNull ImageView siv31, @NonNull ImageView siv32, @NonNull ImageView siv33,
      @NonNull View split) {
    this.rootView = rootView;
    this.info = info;
    this.sdv3 = sdv3;
    this.siv31 = siv31;
    this.siv32 = siv32;
    this.siv33 = siv33;
    this.split = split;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopFansThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopFansThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters here. Attachment follows only if
    // requested, and requires a non-null parent.
    View root = inflater.inflate(R.layout.ev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopFansThirdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.l1;
      View _info = ViewBindings.findChildViewById(rootView, id);
      if (_info == null) {
        break missingId;
      }
      // The child under l1 must be a ConstraintLayout containing the info block's own ids.
      // Otherwise the nested bind throws before sdv3 is looked up.
      ItemTopFansInfoBinding binding_info = ItemTopFansInfoBinding.bind(_info);

      id = R.id.ms;
      CanreadSimpleDrawView sdv3 = ViewBindings.findChildViewById(rootView, id);
      if (sdv3 == null) {
        break missingId;
      }

      id = R.id.nv;
      ImageView siv31 = ViewBindings.findChildViewById(rootView, id);
      if (siv31 == null) {
        break missingId;
      }

      id = R.id.nw;
      ImageView siv32 = ViewBindings.findChildViewById(rootView, id);
      if (siv32 == null) {
        break missingId;
      }

      id = R.id.os;
      ImageView siv33 = ViewBindings.findChildViewById(rootView, id);
      if (siv33 == null) {
        break missingId;
      }

      // Checked last, so a missing split is reported only after all earlier views were found.
      id = R.id.a77;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws a ClassCastException.
      return new ItemTopFansThirdBinding((ConstraintLayout) rootView, binding_info, sdv3,
          siv31, siv32, siv33, split);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
