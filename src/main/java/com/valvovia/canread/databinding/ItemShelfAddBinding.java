/*
 * Binds a ConstraintLayout-rooted item holding an image, a label and a divider view, exposed as
 * final fields. inflate builds the tree from R.layout.ej and passes the root to bind. bind checks
 * the three ids in order and builds an instance only when all are found. Otherwise it throws with
 * the name of the first missing id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class ItemShelfAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View dividerView;

  public ItemShelfAddBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView iconImage, @NonNull TextView labelText, @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the root gets no layout params from a container. Use the three-argument form
   * when the view goes into a known parent.
   */
  @NonNull
  public static ItemShelfAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShelfAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ej, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShelfAddBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its own name.
    int id;
    missingId: {
      id = R.id.wq;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.a0u;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.a7u;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ItemShelfAddBinding((ConstraintLayout) rootView, iconImage, labelText,
          dividerView);
    }
    // This is reached only by break, with id left at the lookup that failed. For example, if the
    // icon is found but the label is not, id is R.id.a0u and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
