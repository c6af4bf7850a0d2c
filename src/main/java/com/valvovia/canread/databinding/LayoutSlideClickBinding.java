/*
 * Binds the inflated layout_slide_click layout to typed, final fields: a LinearLayout root and
 * three plain Views found by id. Both inflate overloads end in bind. bind casts the root, then
 * looks up the left, middle and right views in that order and passes them to the constructor. If
 * one is missing, it throws a NullPointerException naming the first missing id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class LayoutSlideClickBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes its cast root for both parameters.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The three views are held as plain View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View slideClickLeftView;

  @NonNull
  public final View slideClickMiddleView;

  @NonNull
  public final View slideClickRightView;

  public LayoutSlideClickBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull View slideClickLeftView, @NonNull View slideClickMiddleView,
      @NonNull View slideClickRightView) {
    this.rootView = rootView;
    this.root = root;
    this.slideClickLeftView = slideClickLeftView;
    this.slideClickMiddleView = slideClickMiddleView;
    this.slideClickRightView = slideClickRightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlideClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlideClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a non-null parent provide layout params while the attach
    // step stays under this method's control.
    View root = inflater.inflate(R.layout.layout_slide_click, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlideClickBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id naming the failed lookup and falls through to the throw.
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any child is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.slide_click_left_view;
      // Searches the descendants of rootView; a null result means the layout lacks this id.
      View slideClickLeftView = ViewBindings.findChildViewById(rootView, id);
      if (slideClickLeftView == null) {
        break missingId;
      }

      id = R.id.slide_click_middle_view;
      View slideClickMiddleView = ViewBindings.findChildViewById(rootView, id);
      if (slideClickMiddleView == null) {
        break missingId;
      }

      id = R.id.slide_click_right_view;
      View slideClickRightView = ViewBindings.findChildViewById(rootView, id);
      if (slideClickRightView == null) {
        break missingId;
      }

      return new LayoutSlideClickBinding((LinearLayout) rootView, root, slideClickLeftView,
          slideClickMiddleView, slideClickRightView);
    }
    // Resolves the id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
