/*
 * Binds the order detail screen, rooted in a LinearLayout, to typed references for a content area,
 * a footer, a NetErrorLayout, the title bar and ten text fields. inflate builds the tree from the
 * app's layout and calls bind, which resolves fourteen children in a fixed order and wraps the
 * title bar in its own binding. bind then returns a fully populated object or throws a
 * NullPointerException naming the first id it could not find.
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

import com.valvovia.widget.NetErrorLayout;
import com.valvovia.fanread.R;

public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * errorView is a NetErrorLayout from com.valvovia.widget; the cast in bind needs the layout to
   * declare that class at this id.
   */
  @NonNull
  public final NetErrorLayout errorView;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * bind fills the ten TextView fields in the same order they are declared here, so the
   * declaration order also sets which missing text view is reported first.
   */
  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView orderTimeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView productText;

  @NonNull
  public final TextView remarkText;

  /**
   * Stores fifteen references as given. With ten TextView parameters in a row, swapping two at the
   * call in bind would compile but show each value in the wrong view.
   */
  public ActivityOrderDetailBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout,
      @NonNull NetErrorLayout errorView, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull TextView orderIdText, @NonNull TextView orderTimeText, @NonNull TextView statusText,
      @NonNull TextView priceText, @NonNull TextView payText, @NonNull TextView addressText,
      @NonNull TextView nameText, @NonNull TextView phoneText, @NonNull TextView productText,
      @NonNull TextView remarkText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.errorView = errorView;
    this.titleBar = titleBar;
    this.orderIdText = orderIdText;
    this.orderTimeText = orderTimeText;
    this.statusText = statusText;
    this.priceText = priceText;
    this.payText = payText;
    this.addressText = addressText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.productText = productText;
    this.remarkText = remarkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached; the caller adds
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app's own R, named in full.
    View root = inflater.inflate(com.valvovia.fanread.R.layout.ag, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, after
    // inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failure can report which one is missing.
    int id;
    missingId: {
      // R.id.content is the library-declared id (one id table serves every package), not an
      // app id. The layout must use that same id for the lookup to succeed.
      id = R.id.content;
      // If the view at this id exists but is not a LinearLayout, the cast throws
      // ClassCastException rather than reaching the missing-id path.
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Every other id names com.valvovia.fanread.R in full for the same reason.
      id = com.valvovia.fanread.R.id.qf;
      // For example, if the footer is absent, id holds R.id.qf at the break, so the message names
      // that resource and the twelve lookups after it never run.
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = com.valvovia.fanread.R.id.td;
      NetErrorLayout errorView = (NetErrorLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = com.valvovia.fanread.R.id.a07;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Any exception from LayoutTitleBarBinding.bind passes through this method unchanged, ahead
      // of the text view lookups.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = com.valvovia.fanread.R.id.a3d;
      TextView orderIdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      id = com.valvovia.fanread.R.id.a3f;
      TextView orderTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderTimeText == null) {
        break missingId;
      }

      id = com.valvovia.fanread.R.id.a3v;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = com.valvovia.fanread.R.id.a3w;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = com.valvovia.fanread.R.id.a41;
      TextView payText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = com.valvovia.fanread.R.id.a52;
      TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = com.valvovia.fanread.R.id.a5e;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = com.valvovia.fanread.R.id.a5f;
      TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = com.valvovia.fanread.R.id.a5l;
      TextView productText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productText == null) {
        break missingId;
      }

      id = com.valvovia.fanread.R.id.a5m;
      TextView remarkText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the arguments follow the constructor's parameter
      // order one for one.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, contentLayout, footerLayout,
          errorView, binding_titleBar, orderIdText, orderTimeText, statusText, priceText, payText,
          addressText, nameText, phoneText, productText, remarkText);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name, in which
    // case that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
