/*
 * Holds typed references to a layout whose root is a ConstraintLayout with eight required
 * children: a Button, an ImageView, a LinearLayout, four TextViews and a plain View. The inflate
 * overloads produce the root and hand it to bind. bind looks up each child by id in declaration
 * order. It returns a filled binding only when all eight exist; otherwise it throws
 * NullPointerException with the first missing id's resource name.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Typed as View, so whatever class sits at R.id.a7b is accepted without a cast.
   */
  @NonNull
  public final View view;

  public DialogDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull Button button1,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull TextView textView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull View view) {
    this.rootView = rootView;
    this.button1 = button1;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind then casts to
    // ConstraintLayout. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.c2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores its id before searching. If the button and image resolve but R.id.po does
      // not, id is R.id.po at the break, and the later children are never looked up.
      id = R.id.em;
      Button button1 = (Button) ViewBindings.findChildViewById(rootView, R.id.em);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.n1;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.n1);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.po;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.po);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.a12;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a12);
      if (textView == null) {
        break missingId;
      }

      id = R.id.a22;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a22);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.a29;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a29);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.a5g;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a5g);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.a7b;
      // The only lookup without a cast; the null check still makes this child required.
      View view = ViewBindings.findChildViewById(rootView, R.id.a7b);
      if (view == null) {
        break missingId;
      }

      // The four TextViews are passed in id order (R.id.a12, R.id.a22, R.id.a29, R.id.a5g).
      // Swapping two of them would still compile but would mislabel the fields.
      return new DialogDownloadBinding((ConstraintLayout) rootView, button1, imageView, linearLayout,
          textView, textView1, textView2, textView3, view);
    }
    // Shared exit for all eight lookups; the message is the fixed prefix plus the
    // package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
