/*
 * Binds the layout R.layout.dm, exposing its ConstraintLayout root and six children (two
 * LinearLayouts, a CustomScrollbarListView, two TextViews and a LastedTimeView) as final fields.
 * The inflate overloads create the view tree and hand it to bind, which finds each child by ID in
 * a fixed order and throws naming the first missing one. All fields are set once in the
 * constructor.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.main.mall.CustomScrollbarListView;
import com.valvovia.canread.views.LastedTimeView;
import com.valvovia.fanread.R;

public final class ItemLayoutCountDownCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final CustomScrollbarListView rvBooks;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final LastedTimeView tvTime;

  public ItemLayoutCountDownCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull CustomScrollbarListView rvBooks, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleRight, @NonNull LastedTimeView tvTime) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.rvBooks = rvBooks;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutCountDownCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutCountDownCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only supplies layout params for the root here; addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutCountDownCardBinding bind(@NonNull View rootView) {
    // id always holds the ID of the current lookup. Example: if R.id.q1, qg and vv are found but
    // R.id.a3g is not, the break leaves id at a3g and the exception names it.
    int id;
    missingId: {
      id = R.id.q1;
      LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.qg;
      LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.vv;
      // The cast throws ClassCastException if the view under this ID exists but is not a
      // CustomScrollbarListView.
      CustomScrollbarListView rvBooks =
          (CustomScrollbarListView) ViewBindings.findChildViewById(rootView, id);
      if (rvBooks == null) {
        break missingId;
      }

      id = R.id.a3g;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.a5g;
      TextView tvTitleRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.a6x;
      // A view under this ID of a class other than LastedTimeView fails the cast with
      // ClassCastException.
      LastedTimeView tvTime = (LastedTimeView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a ConstraintLayout.
      return new ItemLayoutCountDownCardBinding((ConstraintLayout) rootView, leftLayout, rightLayout,
          rvBooks, tvTitle, tvTitleRight, tvTime);
    }
    // getResourceName converts the failing ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
