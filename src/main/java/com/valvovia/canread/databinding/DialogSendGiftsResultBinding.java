/*
 * Inflates one layout with a LinearLayout root and binds a button, a project drawing view, an
 * image and four text views to final fields. inflate produces the tree and passes its root to
 * bind. bind looks up the seven children in order and constructs the binding only when all of them
 * are present. Otherwise it throws a NullPointerException naming the first absent id. The binding
 * keeps no state beyond these references.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

public final class DialogSendGiftsResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CanreadSimpleDrawView drawView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  public DialogSendGiftsResultBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull CanreadSimpleDrawView drawView, @NonNull ImageView imageView,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth) {
    this.rootView = rootView;
    this.button = button;
    this.drawView = drawView;
    this.imageView = imageView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendGiftsResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendGiftsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToRoot false so that the layout root comes back. It is added
    // to parent afterwards only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendGiftsResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run in field order, button first. If the view under R.id.eu is missing, the error
    // names that id even when later views are missing too.
    missingId: {
      id = R.id.eu;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ne;
      // The view found here must be an instance of the project drawing class. Another class under
      // this id throws ClassCastException rather than the missing-view error.
      CanreadSimpleDrawView drawView =
          (CanreadSimpleDrawView) ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.ny;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.a2n;
      TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.a2v;
      TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.a4v;
      TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.a4w;
      TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root is cast to LinearLayout here, so a
      // root of another class fails at this point.
      return new DialogSendGiftsResultBinding((LinearLayout) rootView, button, drawView, imageView,
          textFirst, textSecond, textThird, textFourth);
    }
    // Turns the id from the failed lookup into its resource name and reports it through the thrown
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
