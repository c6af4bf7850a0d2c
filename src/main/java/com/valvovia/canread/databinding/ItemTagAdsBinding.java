/*
 * Binds a FrameLayout-rooted item with one text view, found under R.id.a32 after inflating
 * R.layout.eo. With a single child, bind checks it directly instead of using a labelled block. It
 * throws with that id's name when the text view is absent. ItemTagBinding has the same shape and
 * id and differs only in the layout it inflates.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class ItemTagAdsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tagText;

  public ItemTagAdsBinding(@NonNull FrameLayout rootLayout, @NonNull TextView tagText) {
    this.rootLayout = rootLayout;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemTagAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from the parent but is attached only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.eo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagAdsBinding bind(@NonNull View rootView) {
    int id = R.id.a32;
    TextView tagText = ViewBindings.findChildViewById(rootView, id);
    if (tagText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ItemTagAdsBinding((FrameLayout) rootView, tagText);
  }
}
