/*
 * Gives typed access to the views of a layout rooted at a LinearLayout. inflate creates the layout
 * and hands its root to bind. bind looks up each required child by id in a fixed order, binds the
 * included title bar through LayoutTitleBarBinding, and throws if any child is absent.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class ActivityReaderModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * The included title bar is held as its own binding; its children are reached through it.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Only stores the given views; nothing is checked here.
   */
  public ActivityReaderModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView moreButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootLayout = rootView;
    this.backButton = backButton;
    this.moreButton = moreButton;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityReaderModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies layout parameters without attaching; attaching
    // happens next only on request, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderModeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a null result breaks out with that id
    // ready for the message.
    missingId: {
      id = R.id.mo;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.of;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.p0;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.p6;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.a07;
      // Looked up as a plain View since it is an included layout's root;
      // LayoutTitleBarBinding.bind then checks that layout's own children.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.a0v;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.a58;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here, only
      // after all children were found.
      return new ActivityReaderModeBinding((LinearLayout) rootView, backButton, moreButton,
          contentLayout, bottomLayout, binding_titleBar, titleText, subtitleText);
    }
    // Names only the first missing child, e.g. R.id.p0 when contentLayout is absent, even if later
    // ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
