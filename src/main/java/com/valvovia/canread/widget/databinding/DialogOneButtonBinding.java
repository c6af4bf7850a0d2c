/*
 * Binds the dialog_one_button layout: a LinearLayout root with a Button at btn_confirm and
 * TextViews at tx_content and tx_title. inflate produces the tree and hands it to bind. bind
 * resolves the three children in that order and builds the binding only if all exist; otherwise it
 * throws with the missing view's resource name.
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

public final class DialogOneButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final Button confirmButton;
  
  @NonNull
  public final TextView contentText;
  
  @NonNull
  public final TextView titleText;
  
  /**
   * Argument order is button, content, title, matching the order in which bind resolves them. The
   * two TextView parameters share a type, so swapping them compiles but binds the wrong views.
   */
  public DialogOneButtonBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  
  @NonNull
  public static DialogOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static DialogOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_one_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static DialogOneButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the view being looked up, so a break reports the right one. If btn_confirm and
      // tx_content resolve but tx_title does not, the message names tx_title.
      id = R.id.btn_confirm;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tx_content;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tx_content);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tx_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tx_title);
      if (titleText == null) {
        break missingId;
      }

      return new DialogOneButtonBinding((LinearLayout) rootView, confirmButton, contentText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
