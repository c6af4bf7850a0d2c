/*
 * Gives typed access to the views of a layout rooted at a LinearLayout. inflate creates
 * R.layout.ak and passes its root to bind. bind looks up each required child in a fixed order and
 * binds the included title bar through LayoutTitleBarBinding. It throws on the first missing child
 * rather than returning an incomplete instance.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final LinearLayout cacheItem;

  @NonNull
  public final LinearLayout aboutItem;

  @NonNull
  public final LinearLayout feedbackItem;

  @NonNull
  public final LinearLayout versionItem;

  /**
   * Bound from the same id, R.id.a07, and the same nested binding class as the title bar in
   * ActivityReaderModeBinding.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView cacheText;

  @NonNull
  public final TextView versionText;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup and no cast can fail
   * for it.
   */
  @NonNull
  public final View divider;

  /**
   * Stores the given views without checking them; bind is the route that guarantees they exist.
   */
  public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull Button logoutButton,
      @NonNull LinearLayout cacheItem, @NonNull LinearLayout aboutItem,
      @NonNull LinearLayout feedbackItem, @NonNull LinearLayout versionItem,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView cacheText,
      @NonNull TextView versionText, @NonNull View divider) {
    this.rootLayout = rootView;
    this.logoutButton = logoutButton;
    this.cacheItem = cacheItem;
    this.aboutItem = aboutItem;
    this.feedbackItem = feedbackItem;
    this.versionItem = versionItem;
    this.titleBar = titleBar;
    this.cacheText = cacheText;
    this.versionText = versionText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root gets layout parameters from parent but is attached only
    // when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.ak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a null result breaks out with the id of the view that
    // was not found.
    missingId: {
      id = R.id.ex;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.pk;
      LinearLayout cacheItem = ViewBindings.findChildViewById(rootView, id);
      if (cacheItem == null) {
        break missingId;
      }

      id = R.id.pm;
      LinearLayout aboutItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutItem == null) {
        break missingId;
      }

      id = R.id.pq;
      LinearLayout feedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.q6;
      LinearLayout versionItem = ViewBindings.findChildViewById(rootView, id);
      if (versionItem == null) {
        break missingId;
      }

      id = R.id.a07;
      // Found as a plain View because it is an included layout's root; LayoutTitleBarBinding.bind
      // then checks its children and may throw itself.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.a5x;
      TextView cacheText = ViewBindings.findChildViewById(rootView, id);
      if (cacheText == null) {
        break missingId;
      }

      id = R.id.a6c;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.a80;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here, after
      // all children were found.
      return new ActivitySettingBinding((LinearLayout) rootView, logoutButton, cacheItem, aboutItem,
          feedbackItem, versionItem, binding_titleBar, cacheText, versionText, divider);
    }
    // Only the first missing id is reported, e.g. R.id.pm when aboutItem is absent, even if later
    // views are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
