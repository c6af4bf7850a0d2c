/*
 * Binds the R.layout.f1 layout, a ConstraintLayout root holding an image and a text, to typed
 * fields, with the root also available as emptyContainer. inflate builds the tree and calls bind,
 * which checks the two children by id and throws a NullPointerException naming the first one that
 * is absent.
 */
package com.valvovia.canread.databinding;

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

import com.valvovia.fanread.R;

public final class LayoutBookDetailRankNoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final TextView emptyText;

  public LayoutBookDetailRankNoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyIcon, @NonNull ConstraintLayout emptyContainer,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyContainer = emptyContainer;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookDetailRankNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookDetailRankNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root, not the parent, is returned. addView follows only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.f1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookDetailRankNoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mx;
      ImageView emptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mx);
      if (emptyIcon == null) {
        break missingId;
      }

      // emptyContainer is the same object as rootView. Because this cast sits between the two
      // lookups, a wrong root type shows up as ClassCastException only once R.id.mx has been
      // found.
      ConstraintLayout emptyContainer = (ConstraintLayout) rootView;

      id = R.id.a4t;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.a4t);
      if (emptyText == null) {
        break missingId;
      }

      return new LayoutBookDetailRankNoneBinding((ConstraintLayout) rootView, emptyIcon,
          emptyContainer, emptyText);
    }
    // Reached only through a break, with id holding whichever of R.id.mx or R.id.a4t was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
