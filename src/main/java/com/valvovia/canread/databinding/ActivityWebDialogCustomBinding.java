/*
 * Holds typed references to a layout whose root is a FrameLayout containing a NetErrorLayout and a
 * CanreadWebView. Either inflate overload inflates the layout and hands its root to bind, and
 * callers that already have a root can call bind directly. bind resolves both children by id and
 * throws if either one is absent, so it never returns a partly filled binding.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.web.CanreadWebView;
import com.valvovia.fanread.R;
import com.valvovia.widget.NetErrorLayout;

public final class ActivityWebDialogCustomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NetErrorLayout netErrorLayout;

  @NonNull
  public final CanreadWebView webView;

  public ActivityWebDialogCustomBinding(@NonNull FrameLayout rootView,
      @NonNull NetErrorLayout netErrorLayout, @NonNull CanreadWebView webView) {
    this.rootView = rootView;
    this.netErrorLayout = netErrorLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent while still
    // applying parent's layout params; attaching is done by hand only when requested.
    View root = inflater.inflate(R.layout.at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebDialogCustomBinding bind(@NonNull View rootView) {
    int id;
    // The NetErrorLayout is checked first, so when both children are missing the message names
    // R.id.tc.
    missingId: {
      id = R.id.tc;
      NetErrorLayout netErrorLayout = (NetErrorLayout) ViewBindings.findChildViewById(rootView, R.id.tc);
      if (netErrorLayout == null) {
        break missingId;
      }

      id = R.id.a8v;
      CanreadWebView webView = (CanreadWebView) ViewBindings.findChildViewById(rootView, R.id.a8v);
      if (webView == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; throws ClassCastException if the root is not
      // a FrameLayout.
      return new ActivityWebDialogCustomBinding((FrameLayout) rootView, netErrorLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
