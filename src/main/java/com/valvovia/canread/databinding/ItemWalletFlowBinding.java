/*
 * Holds typed references to the views of the R.layout.ey layout: a LinearLayout container and
 * eight text views. Callers can either call inflate, which builds the view tree and passes its
 * root to bind, or call bind on a tree they already inflated. bind looks up each child by id in a
 * fixed order and stops at the first one that is absent, so a constructed instance has every field
 * set. All fields are final and assigned once in the constructor.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class ItemWalletFlowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  /**
   * Only stores the references and checks nothing, so the non-null guarantee comes from bind, not
   * from this constructor.
   */
  public ItemWalletFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull TextView text6, @NonNull TextView text7, @NonNull TextView text8) {
    this.rootView = rootView;
    this.container = container;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any parent and
    // the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent can still supply layout params while the
    // call returns the layout's own root rather than the parent. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletFlowBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a null result that breaks out of this labeled block
    // leaves id holding the id that failed. For example, a missing R.id.a35 exits with id equal to
    // R.id.a35, and the remaining seven lookups never run.
    missingId: {
      id = R.id.ql;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ql);
      if (container == null) {
        break missingId;
      }

      id = R.id.a35;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a35);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.a36;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a36);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.a4h;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a4h);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.a4i;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a4i);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.a4j;
      TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a4j);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.a4k;
      TextView text6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a4k);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.a4l;
      TextView text7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a4l);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.a4m;
      TextView text8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a4m);
      if (text8 == null) {
        break missingId;
      }

      return new ItemWalletFlowBinding((ConstraintLayout) rootView, container, text1, text2, text3,
          text4, text5, text6, text7, text8);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
