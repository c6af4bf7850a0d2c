/*
 * Binds a layout with a ConstraintLayout root and a single SimpleDraweeView child found by id.
 * inflate inflates R.layout.d7, optionally adds it to the parent, and delegates to bind. If the
 * child is absent, bind throws a NullPointerException naming the missing id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 轮播卡片
 * <p>
 * item_banner_card
 */
public final class ItemBannerCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SimpleDraweeView cardImage;

  public ItemBannerCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SimpleDraweeView cardImage) {
    this.rootLayout = rootLayout;
    this.cardImage = cardImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemBannerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the inflater does not attach here, so the returned
    // view is the layout root itself.
    View root = inflater.inflate(R.layout.d7, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports the last looked-up id.
    int id;
    // With a single lookup, the only id this block can report is R.id.wq.
    missingId: {
      id = R.id.wq;
      SimpleDraweeView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemBannerCardBinding((ConstraintLayout) rootView, cardImage);
    }
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved, so that
    // exception would replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
