/*
 * Holds a typed reference to a layout whose root is a LinearLayout with one required Button. bind
 * looks the button up by id and either wraps the root and button or throws, naming that id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class DialogContentCopyrightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button1;

  public DialogContentCopyrightBinding(@NonNull LinearLayout rootView,
      @NonNull Button button1) {
    this.rootView = rootView;
    this.button1 = button1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentCopyrightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned only inside the failure branch. That is enough because the throw can only
      // be reached through this break, which satisfies Java's definite-assignment rule.
      Button button1 = (Button) ViewBindings.findChildViewById(rootView, R.id.en);
      if (button1 == null) {
        id = R.id.en;
        break missingId;
      }
      // Reached only when the button was found; the root must be a LinearLayout or the cast fails.
      return new DialogContentCopyrightBinding((LinearLayout) rootView, button1);
    }
    // With a single lookup, the message can only ever name R.id.en.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
