/*
 * Binds a layout whose root is a ConstraintLayout to a nested info block, a draw view, three image
 * views and a split view. bind uses the same ids, in the same order, as ItemTopFansFirstBinding
 * and ItemTopFansThirdBinding, and adds a77 for split. The info child is resolved by calling
 * ItemTopFansInfoBinding.bind on it. Both inflate methods end in bind, and the holder is built
 * only after all lookups succeed.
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

public final class ItemTopFansSecondBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ItemTopFansInfoBinding info;

  @NonNull
  public final CanreadSimpleDrawView sdv2;

  @NonNull
  public final ImageView siv21;

  @NonNull
  public final ImageView siv22;

  @NonNull
  public final ImageView siv23;

  /**
   * Typed only as View, so callers can rely on no subclass behaviour. It is found under a77.
   */
  @NonNull
  public final View split;

  public ItemTopFansSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemTopFansInfoBinding info, @NonNull CanreadSimpleDrawView sdv2,
      @NonNull ImageView siv21, @NonNull ImageView siv22, @NonNull ImageView siv23,
      @NonNull View split) {
    this.rootView = rootView;
    this.info = info;
    this.sdv2 = sdv2;
    this.siv21 = siv21;
    this.siv22 = siv22;
    this.siv23 = siv23;
    this.split = split;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopFansSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopFansSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root. If attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.eu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopFansSecondBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.l1;
      View _info = ViewBindings.findChildViewById(rootView, id);
      if (_info == null) {
        break missingId;
      }
      // Nested bind runs before the remaining lookups. A missing inner view throws with the inner
      // id even when views further down this method are also missing.
      ItemTopFansInfoBinding binding_info = ItemTopFansInfoBinding.bind(_info);

      id = R.id.ms;
      CanreadSimpleDrawView sdv2 = ViewBindings.findChildViewById(rootView, id);
      if (sdv2 == null) {
        break missingId;
      }

      id = R.id.nv;
      ImageView siv21 = ViewBindings.findChildViewById(rootView, id);
      if (siv21 == null) {
        break missingId;
      }

      id = R.id.nw;
      ImageView siv22 = ViewBindings.findChildViewById(rootView, id);
      if (siv22 == null) {
        break missingId;
      }

      id = R.id.os;
      ImageView siv23 = ViewBindings.findChildViewById(rootView, id);
      if (siv23 == null) {
        break missingId;
      }

      // Checked last, so split's id is reported only when every earlier child was found.
      id = R.id.a77;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      // The holder takes the casted root. A root that is not a ConstraintLayout throws a
      // ClassCastException instead of the missing-view exception.
      return new ItemTopFansSecondBinding((ConstraintLayout) rootView, binding_info, sdv2,
          siv21, siv22, siv23, split);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
