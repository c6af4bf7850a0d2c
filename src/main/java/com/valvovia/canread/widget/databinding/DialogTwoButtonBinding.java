/*
 * Gives typed access to the dialog_two_button layout: a LinearLayout root holding a title, a
 * content text and left and right buttons. Callers get an instance from either inflate overload,
 * or by calling bind on an already inflated root. Each overload inflates the layout detached,
 * optionally adds the root to a parent, then calls bind. bind resolves the four children in the
 * order btn_left, btn_right, tx_content, tx_title and fails on the first that is absent.
 */
package com.valvovia.canread.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.R;

public final class DialogTwoButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field names differ from the layout ids: leftButton maps to btn_left and rightButton to
   * btn_right, while content and title map to tx_content and tx_title.
   */
  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  public DialogTwoButtonBinding(@NonNull LinearLayout rootView, @NonNull Button leftButton,
      @NonNull Button rightButton, @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_two_button, parent, false);
    // The root joins parent only when asked, after inflation with attach set to false. parent must
    // then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoButtonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_left;
      Button leftButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button rightButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tx_content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tx_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new DialogTwoButtonBinding((LinearLayout) rootView, leftButton, rightButton, content,
          title);
    }
    // Because lookups run in order and stop at the first miss, a layout missing both buttons
    // reports only btn_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
