/*
 * Binds the inflated layout_title_bar layout to typed, final fields: two images, two TextViews, a
 * plain View, and the LinearLayout root. The root is held twice, as rootView and as percent. Both
 * inflate overloads end in bind. bind looks up close, more, read_progress, time and title_exclude
 * in that order and builds the binding through the constructor. If a lookup fails, it throws a
 * NullPointerException naming the id.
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

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView more;

  /**
   * Not a child lookup: bind fills this with the root view itself, so percent and rootView are the
   * same object.
   */
  @NonNull
  public final LinearLayout percent;

  @NonNull
  public final TextView readProgress;

  @NonNull
  public final TextView time;

  @NonNull
  public final View titleExclude;

  public LayoutTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ImageView more, @NonNull LinearLayout percent, @NonNull TextView readProgress,
      @NonNull TextView time, @NonNull View titleExclude) {
    this.rootView = rootView;
    this.close = close;
    this.more = more;
    this.percent = percent;
    this.readProgress = readProgress;
    this.time = time;
    this.titleExclude = titleExclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a non-null parent is used only for layout params; any attaching happens
    // below.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break skips the return and reaches the throw, with id set to the lookup that failed.
    missingId: {
      id = R.id.close;
      // findChildViewById searches below rootView and returns null when the id is absent.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing close or more view is reported before a wrong
      // root type could raise ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.read_progress;
      TextView readProgress = ViewBindings.findChildViewById(rootView, id);
      if (readProgress == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title_exclude;
      View titleExclude = ViewBindings.findChildViewById(rootView, id);
      if (titleExclude == null) {
        break missingId;
      }

      // The cast root is passed in the percent position, alongside the looked-up children.
      return new LayoutTitleBarBinding((LinearLayout) rootView, close, more, root,
          readProgress, time, titleExclude);
    }
    // Reports the missing view by its resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
