/*
 * Holds typed references to a layout whose root is a FrameLayout containing a ConstraintLayout and
 * two TextViews. A root from either inflate overload, or one passed in by the caller, goes to
 * bind. bind finds the three children by id in order and returns a binding only if all three
 * exist. Otherwise it throws, naming the first missing id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class DialogBookDetailQuestionTipBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  public DialogBookDetailQuestionTipBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookDetailQuestionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookDetailQuestionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's result as the layout root; the optional addView attaches it afterward
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.bz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookDetailQuestionTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if the ConstraintLayout is present but R.id.a42 is missing, id is R.id.a42 at
      // the break, and the message names it even if R.id.a43 is also missing.
      id = R.id.vp;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.vp);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.a42;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a42);
      if (textView == null) {
        break missingId;
      }

      id = R.id.a43;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a43);
      if (textView1 == null) {
        break missingId;
      }

      // Built only after all three lookups returned non-null views.
      return new DialogBookDetailQuestionTipBinding((FrameLayout) rootView, constraintLayout,
          textView, textView1);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
