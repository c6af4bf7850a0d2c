/*
 * Holds typed references to a layout whose root is a RelativeLayout containing a BookTagView, a
 * CanreadSimpleDrawView and four TextViews. inflate inflates the layout and hands its root to
 * bind. bind resolves each child by id in a fixed order and either builds the binding or throws,
 * naming the first absent id. Every field is final, so a binding keeps pointing at the same views
 * for as long as it lives.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.BookTagView;
import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

public final class AdapterMoreItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BookTagView bookTagView;

  @NonNull
  public final CanreadSimpleDrawView simpleDrawView;

  /**
   * The four text views are named only by position: textView through textView3 map to R.id.a22,
   * R.id.a4_, R.id.a55 and R.id.a5g, in that order, inside bind.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  public AdapterMoreItemBinding(@NonNull RelativeLayout rootView,
      @NonNull BookTagView bookTagView, @NonNull CanreadSimpleDrawView simpleDrawView,
      @NonNull TextView textView, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.bookTagView = bookTagView;
    this.simpleDrawView = simpleDrawView;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for callers without a parent; the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.au, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMoreItemBinding bind(@NonNull View rootView) {
    int id;
    // The label gives every failed lookup one shared exit. id is overwritten before each search,
    // so at a break it always holds the id that was not found.
    missingId: {
      id = R.id.e9;
      BookTagView bookTagView = (BookTagView) ViewBindings.findChildViewById(rootView, R.id.e9);
      if (bookTagView == null) {
        break missingId;
      }

      id = R.id.wq;
      CanreadSimpleDrawView simpleDrawView = (CanreadSimpleDrawView) ViewBindings.findChildViewById(rootView, R.id.wq);
      if (simpleDrawView == null) {
        break missingId;
      }

      id = R.id.a22;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a22);
      if (textView == null) {
        break missingId;
      }

      id = R.id.a4_;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a4_);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.a55;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a55);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.a5g;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a5g);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new AdapterMoreItemBinding((RelativeLayout) rootView, bookTagView, simpleDrawView, textView,
          textView1, textView2, textView3);
    }
    // For example, if R.id.a55 is missing, the message is the fixed prefix followed by that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
