/*
 * Wraps an item layout made of a ConstraintLayout root and one BannerLayout child. inflate builds
 * the tree and passes its root to bind, which finds the banner by ID or throws an exception naming
 * the missing resource.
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

public final class ItemMallBannerTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerLayout banner;

  public ItemMallBannerTitleBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemMallBannerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallBannerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root for bind; attaching afterwards calls
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallBannerTitleBinding bind(@NonNull View rootView) {
    int id;
    // The throw below can only report e2, since that is the single lookup.
    missingId: {
      id = R.id.e2;
      BannerLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ItemMallBannerTitleBinding((ConstraintLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
