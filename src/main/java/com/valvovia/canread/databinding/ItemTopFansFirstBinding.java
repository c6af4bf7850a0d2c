/*
 * Binds a layout whose root is a ConstraintLayout and which holds a nested info block, a draw view
 * and three image views. bind searches under the root in a fixed order. It passes the info child
 * to ItemTopFansInfoBinding.bind so that block's own children are resolved too, then builds the
 * holder. Both inflate methods funnel into bind.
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

public final class ItemTopFansFirstBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a view. Its root is the child found under l1, and its fields
   * come from that child's subtree.
   */
  @NonNull
  public final ItemTopFansInfoBinding info;

  @NonNull
  public final CanreadSimpleDrawView sdv1;

  @NonNull
  public final ImageView siv11;

  @NonNull
  public final ImageView siv12;

  @NonNull
  public final ImageView siv13;

  public ItemTopFansFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemTopFansInfoBinding info, @NonNull CanreadSimpleDrawView sdv1,
      @NonNull ImageView siv11, @NonNull ImageView siv12, @NonNull ImageView siv13) {
    this.rootView = rootView;
    this.info = info;
    this.sdv1 = sdv1;
    this.siv11 = siv11;
    this.siv12 = siv12;
    this.siv13 = siv13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopFansFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopFansFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root. attachToParent set to true with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.er, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopFansFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.l1;
      View _info = ViewBindings.findChildViewById(rootView, id);
      if (_info == null) {
        break missingId;
      }
      // If the info child lacks one of its own views, the exception comes from the nested bind and
      // names that inner id, not l1. The lookups below are then never reached.
      ItemTopFansInfoBinding binding_info = ItemTopFansInfoBinding.bind(_info);

      id = R.id.ms;
      CanreadSimpleDrawView sdv1 = ViewBindings.findChildViewById(rootView, id);
      if (sdv1 == null) {
        break missingId;
      }

      id = R.id.nv;
      ImageView siv11 = ViewBindings.findChildViewById(rootView, id);
      if (siv11 == null) {
        break missingId;
      }

      id = R.id.nw;
      ImageView siv12 = ViewBindings.findChildViewById(rootView, id);
      if (siv12 == null) {
        break missingId;
      }

      id = R.id.os;
      ImageView siv13 = ViewBindings.findChildViewById(rootView, id);
      if (siv13 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws a
      // ClassCastException.
      return new ItemTopFansFirstBinding((ConstraintLayout) rootView, binding_info, sdv1, siv11,
          siv12, siv13);
    }
    // getResourceName turns the numeric id into its full resource name. That name is appended to
    // the fixed prefix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
