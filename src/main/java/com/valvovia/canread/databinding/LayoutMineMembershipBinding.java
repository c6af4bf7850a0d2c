/*
 * Binds a membership layout whose ConstraintLayout root holds a Button, an ImageView and two
 * TextViews. inflate builds the tree and calls bind. bind checks the children in a fixed order and
 * returns a fully populated instance, or throws naming the first id it could not find.
 * membershipLayout and rootView refer to the same root view.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class LayoutMineMembershipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button joinButton;

  /**
   * Set from the same root cast as rootView, so both fields hold one object.
   */
  @NonNull
  public final ConstraintLayout membershipLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView174;

  @NonNull
  public final TextView textView175;

  public LayoutMineMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button joinButton, @NonNull ConstraintLayout membershipLayout,
      @NonNull ImageView imageView, @NonNull TextView textView174,
      @NonNull TextView textView175) {
    this.rootView = rootView;
    this.joinButton = joinButton;
    this.membershipLayout = membershipLayout;
    this.imageView = imageView;
    this.textView174 = textView174;
    this.textView175 = textView175;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only if attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineMembershipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ez;
      // A view with this id that is not a Button throws ClassCastException rather than the
      // missing-view exception.
      Button joinButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      // The root is cast only after the button is found. If the button is missing, the
      // missing-view exception is thrown whatever the root's type.
      ConstraintLayout membershipLayout = (ConstraintLayout) rootView;

      id = R.id.le;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.a3b;
      TextView textView174 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView174 == null) {
        break missingId;
      }

      id = R.id.a3c;
      TextView textView175 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView175 == null) {
        break missingId;
      }

      // The root is passed for both rootView and membershipLayout, keeping the two fields
      // identical.
      return new LayoutMineMembershipBinding(membershipLayout, joinButton, membershipLayout,
          imageView, textView174, textView175);
    }
    // id still holds the value assigned before the failed lookup, so the message names that
    // child's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
