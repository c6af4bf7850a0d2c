/*
 * Binds a layout whose root is a FrameLayout holding one TextView found by id. inflate inflates
 * R.layout.db, optionally attaches it and delegates to bind. If the text view is missing, bind
 * throws a NullPointerException with its resource name.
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

/**
 * 书籍详情-标签
 * <p>
 * item_book_detail_tag
 */
public final class ItemBookDetailTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tagText;

  public ItemBookDetailTagBinding(@NonNull FrameLayout rootLayout, @NonNull TextView tagText) {
    this.rootLayout = rootLayout;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemBookDetailTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the FrameLayout root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.db, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookDetailTagBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports the last looked-up id.
    int id;
    // Only one lookup runs here, so the reported id can only be R.id.a32.
    missingId: {
      id = R.id.a32;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is a layout type other than FrameLayout.
      return new ItemBookDetailTagBinding((FrameLayout) rootView, tagText);
    }
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
