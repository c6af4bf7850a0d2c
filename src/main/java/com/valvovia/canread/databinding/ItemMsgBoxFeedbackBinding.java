/*
 * Binds the item_msg_box_feedback layout: a LinearLayout root with nested title and button layouts
 * and two text views. Both inflate overloads end in bind, which looks up msg_title_layout,
 * button_layout, feedback_text and hint_text in that order. Each of the two containers is wrapped
 * in its own binding class as soon as it is found. If any lookup returns null, a
 * NullPointerException naming the first missing id is thrown instead of a binding.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.valvovia.fanread.R;

public final class ItemMsgBoxFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LayoutMsgBoxTitleBinding titleLayout;

  @NonNull
  public final LayoutMsgBoxButtonBinding buttonLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView hintText;

  public ItemMsgBoxFeedbackBinding(@NonNull LinearLayout root,
      @NonNull LayoutMsgBoxTitleBinding titleLayout,
      @NonNull LayoutMsgBoxButtonBinding buttonLayout, @NonNull TextView contentText,
      @NonNull TextView hintText) {
    this.root = root;
    this.titleLayout = titleLayout;
    this.buttonLayout = buttonLayout;
    this.contentText = contentText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMsgBoxFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgBoxFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the layout root is returned, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_box_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgBoxFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.msg_title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutMsgBoxTitleBinding binding_titleLayout = LayoutMsgBoxTitleBinding.bind(titleLayout);

      id = R.id.button_layout;
      View buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      LayoutMsgBoxButtonBinding binding_buttonLayout = LayoutMsgBoxButtonBinding.bind(buttonLayout);

      // contentText is filled from the feedback_text id, unlike ItemMsgBoxTextBinding, which uses
      // content_text.
      id = R.id.feedback_text;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed, and the root must be a LinearLayout
      // for the cast.
      return new ItemMsgBoxFeedbackBinding((LinearLayout) rootView, binding_titleLayout,
          binding_buttonLayout, contentText, hintText);
    }
    // id here is the first id in lookup order that was not found; for example, button_layout if
    // both it and hint_text were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
