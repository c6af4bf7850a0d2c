/*
 * Wraps a root view whose required child with id img is an SVGAImageView from the svgaplayer
 * library. Only bind is offered, so the caller must inflate or supply the root. bind looks up that
 * child and returns the holder, or throws a NullPointerException naming img when it is absent.
 */
package com.valvovia.canread.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutRefreshLoadingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SVGAImageView loadingImage;

  public LayoutRefreshLoadingBinding(@NonNull View rootView,
      @NonNull SVGAImageView loadingImage) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is kept as a plain View with no cast, so any view type is accepted as long as it
    // contains the img child.
    return rootView;
  }

  @NonNull
  public static LayoutRefreshLoadingBinding bind(@NonNull View rootView) {
    // The id is stored first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.img;
      SVGAImageView loadingImage = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      // Both fields are set only after the lookup succeeds, so a built holder never carries a null
      // loadingImage.
      return new LayoutRefreshLoadingBinding(rootView, loadingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
