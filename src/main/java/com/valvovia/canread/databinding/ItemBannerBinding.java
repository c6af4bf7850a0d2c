/*
 * Binds a layout whose root is itself a SimpleDraweeView with no children to look up, so both
 * fields end up holding that same root view. inflate inflates R.layout.d6 and passes the result to
 * bind.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.valvovia.fanread.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 轮播 item
 * <p>
 * item_banner
 */
public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  public final SimpleDraweeView rootImage;

  @NonNull
  public final SimpleDraweeView bannerImage;

  public ItemBannerBinding(@NonNull SimpleDraweeView rootImage,
      @NonNull SimpleDraweeView bannerImage) {
    this.rootImage = rootImage;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootImage;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout params. Attachment happens next and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.d6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // Fails early with a NullPointerException that names the argument, instead of failing later in
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a SimpleDraweeView.
    SimpleDraweeView rootImage = (SimpleDraweeView) rootView;

    // The same object fills both the root and the image field, so getRoot and bannerImage return
    // one view.
    return new ItemBannerBinding(rootImage, rootImage);
  }
}
