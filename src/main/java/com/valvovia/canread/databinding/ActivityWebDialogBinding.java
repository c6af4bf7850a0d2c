/*
 * Holds typed references to a layout whose root is a ConstraintLayout containing an ImageView, a
 * NetErrorLayout, a RelativeLayout, a TextView and a CanreadWebView. Both inflate overloads
 * produce the layout root and pass it to bind. bind looks up each child by id in a fixed order and
 * builds the holder only when every lookup succeeds. If any child is absent, bind throws before
 * creating an instance, so a binding returned by bind never has a null field.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.web.CanreadWebView;
import com.valvovia.fanread.R;
import com.valvovia.widget.NetErrorLayout;

public final class ActivityWebDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NetErrorLayout netErrorLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final CanreadWebView webView;

  public ActivityWebDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull NetErrorLayout netErrorLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView, @NonNull CanreadWebView webView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.netErrorLayout = netErrorLayout;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no parent layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout params, and it makes inflate return the
    // layout's own root rather than parent, which is the view bind expects. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.as, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break carries the first missing id to the
    // throw. For example, if the image is found but the NetErrorLayout is not, id holds R.id.tc.
    missingId: {
      id = R.id.lp;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.lp);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tc;
      NetErrorLayout netErrorLayout = (NetErrorLayout) ViewBindings.findChildViewById(rootView, R.id.tc);
      if (netErrorLayout == null) {
        break missingId;
      }

      id = R.id.vo;
      RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.vo);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.a6r;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a6r);
      if (textView == null) {
        break missingId;
      }

      id = R.id.a8v;
      CanreadWebView webView = (CanreadWebView) ViewBindings.findChildViewById(rootView, R.id.a8v);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityWebDialogBinding((ConstraintLayout) rootView, imageView, netErrorLayout,
          relativeLayout, textView, webView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
