/*
 * Turns the layout R.layout.de into a typed holder so callers reach its root and four child views
 * through fields instead of repeated lookups. Both inflate overloads build the view tree and pass
 * it to bind, which finds each child by ID and calls the constructor; bind can also wrap a tree
 * inflated elsewhere. All fields are final and set once in the constructor, so a binding always
 * refers to the same views.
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

public final class ItemChapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  public ItemChapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull View dividerLine, @NonNull TextView titleText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.dividerLine = dividerLine;
    this.titleText = titleText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false still lets the parent supply layout params for the
    // root; the explicit addView then attaches it, and throws a NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.de, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so when a lookup fails and breaks out of
    // the labeled block, the code after it can name exactly which view was missing.
    int id;
    missingId: {
      id = R.id.nq;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.oo;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.a25;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.a5g;
      TextView typeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, rather than
      // the missing-view exception below.
      return new ItemChapterBinding((LinearLayout) rootView, imageView, dividerLine, titleText,
          typeText);
    }
    // Reached only by a break; getResourceName gives the package-qualified name of the failing ID
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
