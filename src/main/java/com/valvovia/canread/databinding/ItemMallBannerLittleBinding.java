/*
 * Wraps a single-child item layout, a BannerLayout inside a ConstraintLayout root. inflate creates
 * the tree and hands it to bind, which resolves the banner by ID and throws with the resource name
 * if it is absent.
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

import com.valvovia.canread.main.mall.BannerLayout;
import com.valvovia.fanread.R;

public final class ItemMallBannerLittleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerLayout banner;

  public ItemMallBannerLittleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerLayout banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallBannerLittleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallBannerLittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind receives this layout's root rather than parent;
    // addView then runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallBannerLittleBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only way to reach the throw is a missing e2.
    missingId: {
      id = R.id.e2;
      BannerLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout, or the cast throws.
      return new ItemMallBannerLittleBinding((ConstraintLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
