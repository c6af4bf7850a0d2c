/*
 * Binds a title layout whose root is a LinearLayout holding another LinearLayout and two
 * TextViews. inflate builds the tree and calls bind, which looks up the children in order. bind
 * returns an instance only when all of them are present, and otherwise throws naming the missing
 * id. The root is exposed twice, through rootView and rootLayout.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class LayoutMallTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The same object as rootView; both are set from the single root cast in bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textView93;

  @NonNull
  public final TextView textView94;

  public LayoutMallTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout rootLayout, @NonNull TextView textView93, @NonNull TextView textView94) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.rootLayout = rootLayout;
    this.textView93 = textView93;
    this.textView94 = textView94;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMallTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMallTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent only if asked, which requires a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.fi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMallTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.q1;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast only after the first lookup succeeds. If that child is missing, the
      // missing-view exception is thrown even when the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.a3g;
      TextView textView93 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView93 == null) {
        break missingId;
      }

      id = R.id.a5g;
      TextView textView94 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView94 == null) {
        break missingId;
      }

      // rootLayout fills both the root and the rootLayout parameters, which is why the two fields
      // always match.
      return new LayoutMallTitleBinding(rootLayout, linearLayout, rootLayout, textView93,
          textView94);
    }
    // Reports the name of whichever id the failed lookup last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
