/*
 * Gathers the views of the native ad layout R.layout.fs, whose root is a Google Mobile Ads
 * NativeAdView, and exposes the media view, the icon and five text views inside it. inflate
 * creates the root and hands it to bind, which finds each view by id in the order bi, mp, a0s,
 * a0w, a11, a1c, a2q. The binding only holds these references and calls no method on the
 * NativeAdView, so any link between the views and an ad is made outside it.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutNativeAdBinding implements ViewBinding {
  /**
   * The root is typed as NativeAdView, so getRoot returns it without a cast.
   */
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView headlineView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView callToActionView;

  @NonNull
  public final TextView advertiserView;

  @NonNull
  public final TextView priceView;

  public LayoutNativeAdBinding(@NonNull NativeAdView rootView, @NonNull MediaView mediaView,
      @NonNull ImageView iconView, @NonNull TextView headlineView, @NonNull TextView bodyView,
      @NonNull TextView callToActionView, @NonNull TextView advertiserView,
      @NonNull TextView priceView) {
    this.rootView = rootView;
    this.mediaView = mediaView;
    this.iconView = iconView;
    this.headlineView = headlineView;
    this.bodyView = bodyView;
    this.callToActionView = callToActionView;
    this.advertiserView = advertiserView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the view stays detached; attachToParent may be true
    // only when parent is non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bi;
      // This is the first lookup, and each later one runs only if this and all earlier ones
      // succeeded, so the reported id is always the earliest absent one in this order.
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.mp;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.a0s;
      TextView headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = R.id.a0w;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.a11;
      TextView callToActionView = ViewBindings.findChildViewById(rootView, id);
      if (callToActionView == null) {
        break missingId;
      }

      id = R.id.a1c;
      TextView advertiserView = ViewBindings.findChildViewById(rootView, id);
      if (advertiserView == null) {
        break missingId;
      }

      id = R.id.a2q;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // All seven views were found; because the root is cast last, a root that is not a
      // NativeAdView throws ClassCastException, not the missing-view error.
      return new LayoutNativeAdBinding((NativeAdView) rootView, mediaView, iconView, headlineView,
          bodyView, callToActionView, advertiserView, priceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
