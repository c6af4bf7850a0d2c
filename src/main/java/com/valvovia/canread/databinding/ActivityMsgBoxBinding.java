/*
 * Binds the message-box screen layout, rooted in a LinearLayout, to its FrameLayout container and
 * its title bar. inflate builds the tree and calls bind, which looks up the container first and
 * the title bar second, wraps the title bar in its own binding, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class ActivityMsgBoxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  public ActivityMsgBoxBinding(@NonNull LinearLayout root, @NonNull FrameLayout container,
      @NonNull LayoutTitleBarBinding titleBar) {
    this.root = root;
    this.container = container;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMsgBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; with attachToParent true it must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.ae, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgBoxBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failure can report which one is missing.
    int id;
    missingId: {
      id = R.id.k5;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Unlike the other title-bar lookups in these bindings, this one uses R.id.r4 rather than
      // R.id.a07, so the layout must declare the title bar under that id.
      id = R.id.r4;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ActivityMsgBoxBinding((LinearLayout) rootView, container, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
