/*
 * Binds a ConstraintLayout-rooted card holding two images, a title text and a divider, kept in
 * final fields. inflate creates the tree from R.layout.ek and passes it to bind. bind resolves
 * R.id.oa, R.id.ob, R.id.a20 and R.id.a7_ in that order and throws on the first one that is
 * absent. ItemSignCardDoubleBinding and ItemSignCardThirdBinding use the same four ids and field
 * types; they differ only in the layout they inflate and the type they return.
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

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the views
 * it was built on.
 */
public final class ItemSignCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  /**
   * The constructor checks nothing itself; going through bind is what ensures each argument was
   * actually found in the tree.
   */
  public ItemSignCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull TextView titleText, @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSignCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by hand and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its own name.
    int id;
    // Ids are tried in field order. For example, a root missing both the title and the divider
    // reports R.id.a20.
    missingId: {
      id = R.id.oa;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.ob;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.a20;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.a7_;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or a ClassCastException is thrown
      // after all four children were found.
      return new ItemSignCardBinding((ConstraintLayout) rootView, firstImage, secondImage,
          titleText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
