/*
 * Binds the dialog_read_guide layout: a LinearLayout root with a Button at btn, two ImageViews at
 * img1 and img2, and two TextViews at tv1 and tv2. inflate builds the tree and passes its root to
 * bind, which resolves the five children in order and constructs the binding only when all are
 * present.
 */
package com.valvovia.canread.widget.databinding;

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

import com.valvovia.canread.widget.R;

public final class DialogReadGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final Button button;
  
  @NonNull
  public final ImageView image1;
  
  @NonNull
  public final ImageView image2;
  
  @NonNull
  public final TextView text1;
  
  @NonNull
  public final TextView text2;
  
  public DialogReadGuideBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.button = button;
    this.image1 = image1;
    this.image2 = image2;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  
  @NonNull
  public static DialogReadGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static DialogReadGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false. The view is added to parent
    // afterwards only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_read_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static DialogReadGuideBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the view sought, so the labeled block exits with id on the
    // first one missing. With btn, img1 and img2 found and tv1 absent, the message names tv1 and
    // tv2 is never checked.
    int id;
    missingId: {
      id = R.id.btn;
      Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.btn);
      if (button == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img1);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img2);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv1);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv2);
      if (text2 == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; another root type throws ClassCastException.
      return new DialogReadGuideBinding((LinearLayout) rootView, button, image1, image2, text1,
          text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
