/*
 * Binds the three required child views of the dialog_theme_guide layout (an indicator image, a
 * night mode icon and a text label) to final fields under a ConstraintLayout root. The inflate
 * overloads build the layout detached and pass its root to bind. bind looks up the children in
 * order and constructs the holder only when all are found. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.valvovia.canread.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.R;

public final class DialogThemeGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ImageView nightModeIcon;

  @NonNull
  public final TextView textMode;

  public DialogThemeGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView indicator,
      @NonNull ImageView nightModeIcon, @NonNull TextView textMode) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.nightModeIcon = nightModeIcon;
    this.textMode = textMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThemeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the layout's root view are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind runs on the same root either way. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_theme_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeGuideBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_indicator;
      ImageView indicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_night_mode;
      ImageView nightModeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nightModeIcon == null) {
        break missingId;
      }

      id = R.id.tv_text_mode;
      TextView textMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with ClassCastException, even after all three children were found.
      return new DialogThemeGuideBinding((ConstraintLayout) rootView, indicator, nightModeIcon,
          textMode);
    }
    // id still holds the failed lookup's id. If tv_text_mode is absent, the two image lookups
    // succeed and the message names R.id.tv_text_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
