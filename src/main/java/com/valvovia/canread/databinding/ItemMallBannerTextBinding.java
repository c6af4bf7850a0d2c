/*
 * Binds an item layout whose FrameLayout root holds a BannerLayout and a nested title section,
 * which is wrapped by LayoutMallTitleBinding. The inflate overloads build the tree and call bind,
 * which resolves the banner first and then the title, throwing on whichever is missing first.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.main.mall.BannerLayout;
import com.valvovia.fanread.R;

public final class ItemMallBannerTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BannerLayout banner;

  @NonNull
  public final LayoutMallTitleBinding mallTitle;

  public ItemMallBannerTextBinding(@NonNull FrameLayout rootView, @NonNull BannerLayout banner,
      @NonNull LayoutMallTitleBinding mallTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.mallTitle = mallTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallBannerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallBannerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root; an attached parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallBannerTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.e2;
      BannerLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // If this lookup returns null, the if below is skipped and the block ends without a break.
      // Control still reaches the throw, with id already set to p7.
      id = R.id.p7;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView != null) {
        // The title view is handed to its own binding, so its inner children are checked there
        // rather than here.
        LayoutMallTitleBinding mallTitle = LayoutMallTitleBinding.bind(titleView);
        return new ItemMallBannerTextBinding((FrameLayout) rootView, banner, mallTitle);
      }
    }
    // getResourceName gives the full name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
