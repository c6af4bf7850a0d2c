/*
 * Holds typed references to the views of the dialog_read_slide_guide layout so callers avoid
 * repeated id lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * can also be called directly on a view already inflated from that layout. It finds each required
 * child in a fixed order and builds the holder. The first absent child stops the search and raises
 * a NullPointerException naming its id.
 */
package com.valvovia.canread.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.R;

public final class DialogReadSlideGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  /**
   * Same object as rootView: bind casts the root itself to ConstraintLayout and passes it for both
   * fields, so this is not a separate child found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View centerBg;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  public DialogReadSlideGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull ConstraintLayout container, @NonNull View centerBg, @NonNull ImageView image2,
      @NonNull ImageView imageLeft, @NonNull ImageView imageRight, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.btn = btn;
    this.container = container;
    this.centerBg = centerBg;
    this.image2 = image2;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadSlideGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve layout attributes against, so
    // the root's own layout_ attributes from the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadSlideGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params. Attachment, if wanted, is done by addView next, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_read_slide_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadSlideGuideBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // later lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.cl_slid_guide_center_bg;
      View centerBg = ViewBindings.findChildViewById(rootView, id);
      if (centerBg == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imageRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      return new DialogReadSlideGuideBinding(container, btn, container, centerBg,
          image2, imageLeft, imageRight, text1, text2, text3);
    }
    // Reached only through a break, when id still holds the id of the lookup that failed. For
    // example, if tv2 is absent, the message ends with the resource name for R.id.tv2, in the
    // package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
