/*
 * Binds the dialog_loading layout, a FrameLayout root holding one SVGAImageView at id img. inflate
 * builds the tree and passes it to bind, which checks for that single child and returns a binding
 * exposing it as loadingImage.
 */
package com.valvovia.canread.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  
  @NonNull
  public final SVGAImageView loadingImage;
  
  public DialogLoadingBinding(@NonNull FrameLayout rootView, @NonNull SVGAImageView loadingImage) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  
  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // With only one required child, no labeled block is needed. The lookup is checked directly,
    // and if img is absent its resource name goes into the NullPointerException message.
    int id = R.id.img;
    SVGAImageView loadingImage = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
    if (loadingImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException.
    return new DialogLoadingBinding((FrameLayout) rootView, loadingImage);
  }
}
