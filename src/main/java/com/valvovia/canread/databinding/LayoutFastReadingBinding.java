/*
 * Binds a tree holding an image, a progress bar, a SimpleDraweeView, three texts and a divider
 * view. Only bind is offered, so the tree has to be created elsewhere and passed in. Its seven
 * children are found by id in a fixed order, and the first missing one triggers a
 * NullPointerException naming its resource.
 */
package com.valvovia.canread.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutFastReadingBinding implements ViewBinding {
  /**
   * Kept as the plain View given to bind, with no cast, so any view type can serve as the root,
   * and getRoot returns it unchanged.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View divider;

  public LayoutFastReadingBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull ProgressBar progressBar, @NonNull SimpleDraweeView coverImage,
      @NonNull TextView titleText, @NonNull TextView authorText, @NonNull TextView statusText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.image = image;
    this.progressBar = progressBar;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.authorText = authorText;
    this.statusText = statusText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFastReadingBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.n1;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.uf;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wq;
      // The field type requires a SimpleDraweeView at this id; another view class there passes the
      // null check but fails with ClassCastException on assignment.
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.a1f;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.a49;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.a5g;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.a77;
      // Looked up as a plain View, so any view class at this id satisfies it; only its absence
      // fails.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Passes rootView through unchanged, unlike the bindings that cast it to a layout type.
      return new LayoutFastReadingBinding(rootView, image, progressBar, coverImage,
          titleText, authorText, statusText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
