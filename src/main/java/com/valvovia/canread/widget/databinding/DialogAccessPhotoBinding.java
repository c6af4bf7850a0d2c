/*
 * Binds the dialog_access_photo layout: a LinearLayout root holding three TextViews with ids
 * tx_album, tx_camera and tx_cancel. inflate builds the view tree and hands its root to bind. bind
 * resolves the three children in that order and returns the binding only if all three exist, so
 * callers can use the fields without null checks.
 */
package com.valvovia.canread.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.R;

public final class DialogAccessPhotoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final TextView albumText;
  
  @NonNull
  public final TextView cameraText;
  
  @NonNull
  public final TextView cancelText;
  
  public DialogAccessPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView albumText,
      @NonNull TextView cameraText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.albumText = albumText;
    this.cameraText = cameraText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  
  @NonNull
  public static DialogAccessPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static DialogAccessPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce fitting layout params. Attaching is
    // deferred to the next step, which runs only when attachToParent is true and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_access_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static DialogAccessPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss. If tx_album and tx_camera resolve but tx_cancel does not,
      // id is tx_cancel when the block breaks, and the thrown message names it.
      id = R.id.tx_album;
      TextView albumText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tx_album);
      if (albumText == null) {
        break missingId;
      }

      id = R.id.tx_camera;
      TextView cameraText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tx_camera);
      if (cameraText == null) {
        break missingId;
      }

      id = R.id.tx_cancel;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tx_cancel);
      if (cancelText == null) {
        break missingId;
      }

      return new DialogAccessPhotoBinding((LinearLayout) rootView, albumText, cameraText,
          cancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
