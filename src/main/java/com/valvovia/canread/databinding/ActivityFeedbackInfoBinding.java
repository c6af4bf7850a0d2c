/*
 * Gives typed access to a ScrollView-rooted layout holding two TextViews and three nested
 * bindings: LayoutMsgBoxTitleBinding, LayoutMsgBoxTitleSelfBinding and LayoutTitleBarBinding. The
 * inflate overloads inflate R.layout.a_ and pass the root to bind. bind binds each include right
 * after finding its root, then finds the TextViews, and throws a NullPointerException for the
 * first ID missing.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class ActivityFeedbackInfoBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LayoutMsgBoxTitleBinding msgBoxTitleBinding;

  @NonNull
  public final LayoutMsgBoxTitleSelfBinding msgBoxTitleSelfBinding;

  @NonNull
  public final LayoutTitleBarBinding titleBarBinding;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoValueText;

  public ActivityFeedbackInfoBinding(@NonNull ScrollView rootView,
      @NonNull LayoutMsgBoxTitleBinding msgBoxTitleBinding,
      @NonNull LayoutMsgBoxTitleSelfBinding msgBoxTitleSelfBinding,
      @NonNull LayoutTitleBarBinding titleBarBinding, @NonNull TextView infoText,
      @NonNull TextView infoValueText) {
    this.rootView = rootView;
    this.msgBoxTitleBinding = msgBoxTitleBinding;
    this.msgBoxTitleSelfBinding = msgBoxTitleSelfBinding;
    this.titleBarBinding = titleBarBinding;
    this.infoText = infoText;
    this.infoValueText = infoValueText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated ScrollView itself depends on attachToRoot being false. When
    // attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.a_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.r0;
      // A ScrollView accepts only one direct child, so each lookup here resolves through that
      // child's subtree; the root ScrollView itself is never matched.
      View msgBoxTitleView = ViewBindings.findChildViewById(rootView, id);
      if (msgBoxTitleView == null) {
        break missingId;
      }
      LayoutMsgBoxTitleBinding binding_msgBoxTitleBinding = LayoutMsgBoxTitleBinding.bind(msgBoxTitleView);

      id = R.id.r1;
      View msgBoxTitleSelfView = ViewBindings.findChildViewById(rootView, id);
      if (msgBoxTitleSelfView == null) {
        break missingId;
      }
      // Each include is bound as soon as its root is found, so a failure inside one nested bind
      // surfaces before any later ID in this method is checked.
      LayoutMsgBoxTitleSelfBinding binding_msgBoxTitleSelfBinding = LayoutMsgBoxTitleSelfBinding.bind(msgBoxTitleSelfView);

      id = R.id.r2;
      // In this layout the title-bar include is found under R.id.r2, so LayoutTitleBarBinding.bind
      // receives whatever view carries that ID here.
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBarBinding = LayoutTitleBarBinding.bind(titleBarView);

      id = R.id.a2a;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.a2b;
      TextView infoValueText = ViewBindings.findChildViewById(rootView, id);
      if (infoValueText == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all five lookups succeed; a root of another type
      // throws ClassCastException here.
      return new ActivityFeedbackInfoBinding((ScrollView) rootView, binding_msgBoxTitleBinding,
          binding_msgBoxTitleSelfBinding, binding_titleBarBinding, infoText, infoValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
