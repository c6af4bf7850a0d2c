/*
 * Inflates one layout with a FrameLayout root and binds a divider, two images and four text views
 * to final fields. inflate creates the tree and always hands it to bind. bind checks the children
 * in a fixed order and builds the binding only when every one of them is found. A missing child
 * ends bind with an exception that names the first id that failed, and the root's class is checked
 * by a cast only after all lookups succeed.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class DialogRegisterGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  /**
   * Assigns the fields and does nothing more. bind is the path that confirms each view exists
   * before this is called.
   */
  public DialogRegisterGuideBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root. Attaching happens separately,
    // and a null parent is only acceptable when attachToParent is false.
    View root = inflater.inflate(R.layout.ci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The divider is checked first. If it is missing, the error names its id and none of the other
    // six lookups run.
    missingId: {
      id = R.id.er;
      // Kept as a plain View with no cast, so the class of the view under this id does not matter.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et;
      ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.o1;
      ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.a14;
      TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.a3a;
      TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.a64;
      TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.a6q;
      TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // The root cast happens only here, after every child is found. A non-FrameLayout root with
      // all children present throws ClassCastException at this point.
      return new DialogRegisterGuideBinding((FrameLayout) rootView, divider, imageFirst, imageSecond,
          textFirst, textSecond, textThird, textFourth);
    }
    // The id left by the break is turned into its resource name, and the failure is thrown as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
