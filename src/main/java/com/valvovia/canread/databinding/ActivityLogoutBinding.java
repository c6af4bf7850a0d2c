/*
 * Binds the logout screen layout to typed references for a button, an image, a message text and
 * the title bar. The one-argument inflate delegates to the three-argument form, which creates the
 * tree and calls bind. bind looks up the four children in a fixed order and returns only when all
 * are present; otherwise it throws a NullPointerException carrying the resource name of the first
 * one missing.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class ActivityLogoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  public ActivityLogoutBinding(@NonNull ConstraintLayout root, @NonNull Button logoutButton,
      @NonNull ImageView image, @NonNull TextView messageText,
      @NonNull LayoutTitleBarBinding titleBar) {
    this.root = root;
    this.logoutButton = logoutButton;
    this.image = image;
    this.messageText = messageText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs; attaching
    // is a separate addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failure can report which one is missing.
    int id;
    // break leaves id at the failing lookup. For example, if the button is found but the image is
    // not, the message names the image's id and the text and title bar are never looked up.
    missingId: {
      id = R.id.eq;
      Button logoutButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.lh;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.zp;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.a07;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar gets its own binding here, and any exception from LayoutTitleBarBinding.bind
      // passes through this method unchanged.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ActivityLogoutBinding((ConstraintLayout) rootView, logoutButton, image,
          messageText, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
