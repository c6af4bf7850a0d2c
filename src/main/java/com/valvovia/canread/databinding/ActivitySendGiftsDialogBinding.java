/*
 * Gives typed access to the views of a layout rooted at a ConstraintLayout. inflate builds the
 * layout from R.layout.aj and passes its root to bind. bind checks each required child by id in a
 * fixed order. It either returns an instance with every field set or throws, naming the first
 * child that is missing.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.valvovia.widget.NetErrorLayout;

public final class ActivitySendGiftsDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * bind only checks that a view with this id exists and casts it; a view of another class under
   * this id fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final NetErrorLayout errorLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Only found and stored here; no adapter or layout manager is attached by this class.
   */
  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  /**
   * Stores the views unchecked; callers other than bind must pass views from one inflated layout.
   */
  public ActivitySendGiftsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button sendButton, @NonNull ImageView closeButton,
      @NonNull LinearLayout footerLayout, @NonNull NetErrorLayout errorLayout,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView giftList,
      @NonNull TextView balanceText, @NonNull TextView countText, @NonNull TextView hintText) {
    this.rootLayout = rootView;
    this.sendButton = sendButton;
    this.closeButton = closeButton;
    this.footerLayout = footerLayout;
    this.errorLayout = errorLayout;
    this.headerLayout = headerLayout;
    this.giftList = giftList;
    this.balanceText = balanceText;
    this.countText = countText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySendGiftsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendGiftsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters; the root is added
    // afterwards when attachToParent is true, which needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.aj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendGiftsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out on a null result carries that id to the
    // exception below.
    missingId: {
      id = R.id.f2;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.lp;
      // R.id.lp is also the id that ActivityReaderBinding looks up for another field; each lookup
      // searches only under its own root, so the shared id causes no conflict.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.pt;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.td;
      NetErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.vo;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.w1;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.a1n;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.a5l;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.a6r;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here.
      return new ActivitySendGiftsDialogBinding((ConstraintLayout) rootView, sendButton,
          closeButton, footerLayout, errorLayout, headerLayout, giftList, balanceText, countText,
          hintText);
    }
    // Reached only by break; if R.id.w1 is absent, for example, the message names that resource
    // even when later children are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
