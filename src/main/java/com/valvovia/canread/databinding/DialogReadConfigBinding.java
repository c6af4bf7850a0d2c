/*
 * Inflates one layout resource and exposes its root and 26 child views as typed final fields. Each
 * inflate overload ends in bind, which looks up every required child by id under the root, casts
 * it to its field type and passes them all to the constructor. If a lookup returns null, bind
 * stops at that view and throws, so a binding never exists with a field left unset. The object
 * only keeps references to the views. getRoot hands back the same root that bind received, and
 * container is that same root again.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.valvovia.widget.SwitchButton;

public final class DialogReadConfigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field rather
   * than looking up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioButton radioButton5;

  @NonNull
  public final RadioButton radioButton6;

  @NonNull
  public final RadioButton radioButton7;

  @NonNull
  public final RadioButton radioButton8;

  @NonNull
  public final RadioButton radioButton9;

  @NonNull
  public final RadioButton radioButton10;

  @NonNull
  public final RadioGroup radioGroupFirst;

  @NonNull
  public final RadioGroup radioGroupSecond;

  @NonNull
  public final RadioGroup radioGroupThird;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final SwitchButton switchFirst;

  @NonNull
  public final SwitchButton switchSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * Typed as plain View because bind stores it without a cast, so a view of any class under that
   * id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Stores each reference and does nothing else. Null is ruled out only by the annotations, so
   * creating the binding through bind is what guarantees that every view was found.
   */
  public DialogReadConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull ImageView imageFourth, @NonNull LinearLayout layoutFirst,
      @NonNull LinearLayout layoutSecond, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull RadioButton radioButton4, @NonNull RadioButton radioButton5,
      @NonNull RadioButton radioButton6, @NonNull RadioButton radioButton7,
      @NonNull RadioButton radioButton8, @NonNull RadioButton radioButton9,
      @NonNull RadioButton radioButton10, @NonNull RadioGroup radioGroupFirst,
      @NonNull RadioGroup radioGroupSecond, @NonNull RadioGroup radioGroupThird,
      @NonNull AppCompatSeekBar seekBar, @NonNull SwitchButton switchFirst,
      @NonNull SwitchButton switchSecond, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.radioButton7 = radioButton7;
    this.radioButton8 = radioButton8;
    this.radioButton9 = radioButton9;
    this.radioButton10 = radioButton10;
    this.radioGroupFirst = radioGroupFirst;
    this.radioGroupSecond = radioGroupSecond;
    this.radioGroupThird = radioGroupThird;
    this.seekBar = seekBar;
    this.switchFirst = switchFirst;
    this.switchSecond = switchSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.divider = divider;
  }

  /**
   * Returns the root typed as ConstraintLayout, which narrows the View return type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout params declared on the layout's root element are not
   * applied to the inflated root.
   */
  @NonNull
  public static DialogReadConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root and not the
    // parent. The parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.ce, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree, such as one passed in from outside inflate. Views are checked
   * in a fixed order, and that order decides which missing id gets reported.
   */
  @NonNull
  public static DialogReadConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each id is assigned before its lookup, so a break leaves id holding the view that failed.
    // For example, if the view under R.id.mz is found but the one under R.id.n0 is not, id equals
    // R.id.n0 when control reaches the throw.
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of a missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.mz;
      // findChildViewById searches the views below the root. If the view under an id has a class
      // other than the cast target, a ClassCastException is thrown here, and bind reports no
      // missing id.
      ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.n0;
      ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.oh;
      ImageView imageThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.oi;
      ImageView imageFourth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.pr;
      LinearLayout layoutFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.qu;
      LinearLayout layoutSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.uu;
      RadioButton radioButton1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.uv;
      RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.uw;
      RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.ux;
      RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.uy;
      RadioButton radioButton5 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = R.id.uz;
      RadioButton radioButton6 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton6 == null) {
        break missingId;
      }

      id = R.id.v0;
      RadioButton radioButton7 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton7 == null) {
        break missingId;
      }

      id = R.id.v1;
      RadioButton radioButton8 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton8 == null) {
        break missingId;
      }

      id = R.id.v2;
      RadioButton radioButton9 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton9 == null) {
        break missingId;
      }

      id = R.id.v3;
      RadioButton radioButton10 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton10 == null) {
        break missingId;
      }

      // The groups are looked up separately from the ten buttons. The binding records nothing
      // about which button sits in which group.
      id = R.id.vh;
      RadioGroup radioGroupFirst = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFirst == null) {
        break missingId;
      }

      id = R.id.vi;
      RadioGroup radioGroupSecond = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSecond == null) {
        break missingId;
      }

      id = R.id.vj;
      RadioGroup radioGroupThird = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupThird == null) {
        break missingId;
      }

      id = R.id.wg;
      AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.yr;
      SwitchButton switchFirst = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchFirst == null) {
        break missingId;
      }

      id = R.id.ys;
      SwitchButton switchSecond = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchSecond == null) {
        break missingId;
      }

      id = R.id.a5_;
      TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.a5a;
      TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.a5c;
      TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.a7t;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all 26 lookups have returned non-null views. The root is cast again for
      // the rootView parameter, so rootView and container end up as the same object.
      return new DialogReadConfigBinding((ConstraintLayout) rootView, container, imageFirst,
          imageSecond, imageThird, imageFourth, layoutFirst, layoutSecond, radioButton1,
          radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, radioButton7,
          radioButton8, radioButton9, radioButton10, radioGroupFirst, radioGroupSecond,
          radioGroupThird, seekBar, switchFirst, switchSecond, textFirst, textSecond, textThird,
          divider);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name so the message is
    // readable. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
