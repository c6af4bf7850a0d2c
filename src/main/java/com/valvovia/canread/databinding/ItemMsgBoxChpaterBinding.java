/*
 * Binds the item_msg_box_chpater layout: a LinearLayout root with a cover image, a nested
 * LayoutMsgBoxTitleBinding, four text views and a divider. inflate builds the tree detached, adds
 * it to the parent when asked, and passes it to bind. bind checks seven ids in a fixed order and
 * builds the nested title binding from its container. It creates the binding only once all seven
 * are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.valvovia.fanread.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemMsgBoxChpaterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final LayoutMsgBoxTitleBinding titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View divider;

  public ItemMsgBoxChpaterBinding(@NonNull LinearLayout root,
      @NonNull SimpleDraweeView coverImage, @NonNull LayoutMsgBoxTitleBinding titleLayout,
      @NonNull TextView titleText, @NonNull TextView countText, @NonNull TextView timeText,
      @NonNull TextView contentText, @NonNull View divider) {
    this.root = root;
    this.coverImage = coverImage;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.countText = countText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMsgBoxChpaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgBoxChpaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, so with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_msg_box_chpater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgBoxChpaterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cover_image;
      SimpleDraweeView coverImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The title container uses the msg_title_layout id, and the found view is wrapped in its own
      // binding before the later lookups run.
      id = R.id.msg_title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutMsgBoxTitleBinding binding_titleLayout = LayoutMsgBoxTitleBinding.bind(titleLayout);

      // Field names and ids differ here: titleText comes from chapter_title_text, while
      // contentText below comes from title_text.
      id = R.id.chapter_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The divider field is read from the chapter_divider id.
      id = R.id.chapter_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a LinearLayout.
      return new ItemMsgBoxChpaterBinding((LinearLayout) rootView, coverImage, binding_titleLayout,
          titleText, countText, timeText, contentText, divider);
    }
    // This point is reached only through a break, with id holding the first missing id in lookup
    // order. For example, it would be time_text if both time_text and title_text were absent,
    // because the search stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
