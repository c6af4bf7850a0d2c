/*
 * Binds R.layout.em, a ConstraintLayout with two images, a title text and a divider, into final
 * fields. inflate builds the tree and calls bind, which checks R.id.oa, R.id.ob, R.id.a20 and
 * R.id.a7_ in turn. It returns a binding only when all four are present. The lookups repeat those
 * of the other sign-card bindings, so an edit to one set of ids is not picked up by the others.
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

import com.valvovia.fanread.R;

public final class ItemSignCardThirdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * firstImage and secondImage share a type, so only R.id.oa and R.id.ob tell them apart. Swapping
   * those ids would swap the fields without any error.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  public ItemSignCardThirdBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull TextView titleText,
      @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSignCardThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignCardThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the root stays detached. It is attached only for
    // attachToParent true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.em, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignCardThirdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its own name.
    int id;
    missingId: {
      id = R.id.oa;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.ob;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.a20;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.a7_;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ItemSignCardThirdBinding((ConstraintLayout) rootView, firstImage, secondImage,
          titleText, dividerView);
    }
    // The message names the first id in the order oa, ob, a20, a7_ that was not found beneath the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
