/*
 * Binds a form layout with a LinearLayout root holding six LinearLayout items and a plain View.
 * inflate builds the tree and calls bind, which looks up the six items and then the View, in that
 * order. bind builds an instance only when all seven are present. The first absent id ends binding
 * with an exception naming it, and the instance holds the references and no other state.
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

public final class LayoutMineContentFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Accepts any view type, since bind stores the lookup result without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout firstItem;

  @NonNull
  public final LinearLayout secondItem;

  @NonNull
  public final LinearLayout thirdItem;

  @NonNull
  public final LinearLayout fourthItem;

  @NonNull
  public final LinearLayout fifthItem;

  @NonNull
  public final LinearLayout sixthItem;

  /**
   * The View comes last in the parameter list but first among the field declarations, so
   * positional callers must follow this parameter order.
   */
  public LayoutMineContentFormBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstItem, @NonNull LinearLayout secondItem,
      @NonNull LinearLayout thirdItem, @NonNull LinearLayout fourthItem,
      @NonNull LinearLayout fifthItem, @NonNull LinearLayout sixthItem, @NonNull View view) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineContentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineContentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent afterwards only on request, so parent cannot be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineContentFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The items are checked in declaration order, so with several absent, the error names the
      // earliest one here.
      id = R.id.qn;
      // A view with this id that is not a LinearLayout fails the cast with ClassCastException
      // rather than the missing-view exception.
      LinearLayout firstItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.qo;
      LinearLayout secondItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.qp;
      LinearLayout thirdItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.qq;
      LinearLayout fourthItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = R.id.qr;
      LinearLayout fifthItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }

      id = R.id.qs;
      LinearLayout sixthItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sixthItem == null) {
        break missingId;
      }

      id = R.id.a7o;
      // No cast is applied, so this lookup fails only when nothing below the root has the id.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast last, after every child has been found.
      return new LayoutMineContentFormBinding((LinearLayout) rootView, firstItem, secondItem,
          thirdItem, fourthItem, fifthItem, sixthItem, view);
    }
    // id holds the value assigned just before the failing lookup, giving the message its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
