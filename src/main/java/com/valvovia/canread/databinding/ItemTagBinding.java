/*
 * Binds R.layout.en, a FrameLayout root holding one text view under R.id.a32, and exposes both as
 * final fields. inflate builds the tree and calls bind, which returns an instance or throws if the
 * text view is missing.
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

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tagText;

  public ItemTagBinding(@NonNull FrameLayout rootLayout, @NonNull TextView tagText) {
    this.rootLayout = rootLayout;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only gives the root its layout params. addView runs just for attachToParent true,
    // so a parent must be passed then.
    View root = inflater.inflate(R.layout.en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById skips the root itself, so a root that is itself the text view
    // with this id still counts as missing.
    int id = R.id.a32;
    TextView tagText = ViewBindings.findChildViewById(rootView, id);
    if (tagText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemTagBinding((FrameLayout) rootView, tagText);
  }
}
