/*
 * Binds the inflated layout_send_gift_inc_dec layout to typed, final fields: a ConstraintLayout
 * root, one EditText, one LinearLayout and two TextViews. The one-argument inflate delegates to
 * the three-argument inflate. That method inflates the layout, optionally attaches it, and hands
 * the root to bind. bind finds each child by id and then either builds the binding through the
 * constructor or throws, naming the first id it could not find.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class LayoutSendGiftIncDecBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView minus;

  @NonNull
  public final TextView plus;

  public LayoutSendGiftIncDecBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull LinearLayout linearLayout, @NonNull TextView minus,
      @NonNull TextView plus) {
    this.rootView = rootView;
    this.editText = editText;
    this.linearLayout = linearLayout;
    this.minus = minus;
    this.plus = plus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendGiftIncDecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendGiftIncDecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a non-null parent supply layout params without adding the view, so
    // attaching is done separately below and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_send_gift_inc_dec, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so callers
    // asking to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendGiftIncDecBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break jumps past the return with id still holding the failed lookup, so the code after
    // this block runs only when a view is missing.
    missingId: {
      id = R.id.edit_text;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.minus;
      TextView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      TextView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutSendGiftIncDecBinding((ConstraintLayout) rootView, editText, linearLayout,
          minus, plus);
    }
    // Converts the numeric id into its resource name, in the form package:id/name, so the
    // exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
