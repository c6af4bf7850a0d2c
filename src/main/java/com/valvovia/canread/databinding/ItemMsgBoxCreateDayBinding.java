/*
 * Binds the item_msg_box_create_day layout, a FrameLayout root holding one TextView found under
 * day_text. inflate builds the tree detached, optionally adds it to parent, and calls bind. bind
 * either returns the binding or throws a NullPointerException naming day_text when that view is
 * absent.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.valvovia.fanread.R;

public final class ItemMsgBoxCreateDayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView dayText;

  public ItemMsgBoxCreateDayBinding(@NonNull FrameLayout root, @NonNull TextView dayText) {
    this.root = root;
    this.dayText = dayText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMsgBoxCreateDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgBoxCreateDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root instead of the parent, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_msg_box_create_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgBoxCreateDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.day_text;
      TextView dayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; otherwise a ClassCastException is thrown.
      return new ItemMsgBoxCreateDayBinding((FrameLayout) rootView, dayText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
