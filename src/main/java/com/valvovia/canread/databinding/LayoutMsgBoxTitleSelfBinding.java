/*
 * Collects the views of layout R.layout.fr: a Fresco SimpleDraweeView avatar and two text views
 * under a LinearLayout root. inflate feeds the new root into bind, which checks ms, a1t and a5t in
 * that order. It builds the binding only when all three exist and otherwise throws with the name
 * of the first one missing.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutMsgBoxTitleSelfBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView textView;

  /**
   * Plain field assignment: the views are kept as given, and no image loading or text setup
   * happens here.
   */
  public LayoutMsgBoxTitleSelfBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView avatarView, @NonNull TextView nameView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgBoxTitleSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgBoxTitleSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgBoxTitleSelfBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ms;
      // findChildViewById is generic, so the assignment casts the result to SimpleDraweeView; a
      // view of another type under this id would throw ClassCastException rather than the
      // missing-view error.
      SimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.a1t;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.a5t;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutMsgBoxTitleSelfBinding((LinearLayout) rootView, avatarView, nameView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
