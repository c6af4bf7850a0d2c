/*
 * Binds the about screen layout (R.layout.a2) to typed fields so callers reach its views without
 * repeated lookups. Either inflate overload ends in bind, which finds each required child by id in
 * a fixed order, wraps the title bar in its own LayoutTitleBarBinding and builds the binding on
 * the LinearLayout root. If any child is absent, bind stops at the first one and throws a
 * NullPointerException that names that id's resource. A layout edit that drops or renames a view
 * therefore fails at bind time rather than on later use.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Held as a nested binding, not a raw view, so the title bar's own children are reached through
   * it.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView websiteText;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final View divider;

  /**
   * Stores the given views without any checks; bind is the path that verifies each one exists
   * first.
   */
  public ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView titleText,
      @NonNull TextView nameText, @NonNull TextView descText, @NonNull TextView versionText,
      @NonNull TextView emailText, @NonNull TextView websiteText, @NonNull TextView copyrightText,
      @NonNull TextView contactText, @NonNull View divider) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.nameText = nameText;
    this.descText = descText;
    this.versionText = versionText;
    this.emailText = emailText;
    this.websiteText = websiteText;
    this.copyrightText = copyrightText;
    this.contactText = contactText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params are built for the root until something adds it
   * to a container.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the root's layout params be built for
    // that parent type, while the add is left to the explicit addView below. A true attachToParent
    // with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.a2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nr;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.a07;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.a0x;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.a5v;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.a5w;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.a5x;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.a5y;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.a6m;
      TextView websiteText = ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }

      id = R.id.a6o;
      TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.a6q;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.a80;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast assumes the root of R.layout.a2 is a LinearLayout. Any other root type throws
      // ClassCastException here, and only after every lookup has succeeded.
      return new ActivityAboutBinding((LinearLayout) rootView, imageView, binding_titleBar,
          titleText, nameText, descText, versionText, emailText, websiteText, copyrightText,
          contactText, divider);
    }
    // At this point id still holds the value set just before the failed lookup. A missing
    // R.id.a5v, for example, gives a message naming that entry and not an earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
