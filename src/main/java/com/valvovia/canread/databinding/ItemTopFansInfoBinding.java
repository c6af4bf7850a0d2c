/*
 * Binds a small block whose root is a ConstraintLayout, holding one image view and two text views.
 * It works as a standalone layout through inflate. It also works as a nested part:
 * ItemTopFansFirstBinding, ItemTopFansSecondBinding and ItemTopFansThirdBinding call bind on a
 * child they found. That child must then be a ConstraintLayout containing these three ids.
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

public final class ItemTopFansInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textValue;

  public ItemTopFansInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView head,
      @NonNull TextView textName, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.head = head;
    this.textName = textName;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopFansInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopFansInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When this block is used nested, this path is skipped and only bind runs on an existing view.
    View root = inflater.inflate(R.layout.es, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopFansInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // ItemTopFansMoreBinding also looks up these three ids. Each search covers only the subtree
      // under the root passed in, so the two bindings do not reach each other's views.
      id = R.id.nr;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.a4r;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.a5t;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // A root of another type throws a ClassCastException here, after all three lookups have
      // already passed.
      return new ItemTopFansInfoBinding((ConstraintLayout) rootView, head, textName, textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
