/*
 * Binds a row whose root is a ConstraintLayout to a draw view, two image views and three text
 * views, with no nested binding. inflate creates the layout and passes its root to bind. bind
 * checks each id in order and returns a holder only when all six children exist under the root.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

public final class ItemTopFansMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CanreadSimpleDrawView sdv1;

  /**
   * siv1 is found under nr, the id ItemTopFansInfoBinding uses for its head view. tv2 and tv3
   * share a4r and a5t with that binding's text views.
   */
  @NonNull
  public final ImageView siv1;

  @NonNull
  public final ImageView siv2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  public ItemTopFansMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanreadSimpleDrawView sdv1, @NonNull ImageView siv1, @NonNull ImageView siv2,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.sdv1 = sdv1;
    this.siv1 = siv1;
    this.siv2 = siv2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopFansMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopFansMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards only on request. A null parent with
    // attachToParent set to true throws on addView.
    View root = inflater.inflate(R.layout.et, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopFansMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported. For example, if sdv1 is present but both
    // image views are missing, the message names nr, because the break happens before os is tried.
    missingId: {
      id = R.id.ms;
      CanreadSimpleDrawView sdv1 = ViewBindings.findChildViewById(rootView, id);
      if (sdv1 == null) {
        break missingId;
      }

      id = R.id.nr;
      ImageView siv1 = ViewBindings.findChildViewById(rootView, id);
      if (siv1 == null) {
        break missingId;
      }

      id = R.id.os;
      ImageView siv2 = ViewBindings.findChildViewById(rootView, id);
      if (siv2 == null) {
        break missingId;
      }

      id = R.id.a44;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.a4r;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.a5t;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws a
      // ClassCastException.
      return new ItemTopFansMoreBinding((ConstraintLayout) rootView, sdv1, siv1, siv2, tv1, tv2,
          tv3);
    }
    // id still holds the last assigned value, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
