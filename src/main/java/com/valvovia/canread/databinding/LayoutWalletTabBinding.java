/*
 * Inflates layout g7 and binds its LinearLayout root plus two required children, a TextView with
 * id a5g and a View with id a7x, into final fields. Callers can go through inflate, which hands
 * the inflated root to bind, or call bind directly on a view inflated elsewhere. Either way, bind
 * fails fast if a child is absent.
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

/**
 * 放在钱包Tab的view
 */
public final class LayoutWalletTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final TextView textView;
  
  @NonNull
  public final View view;
  
  public LayoutWalletTabBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull View view) {
    this.rootView = rootView;
    this.textView = textView;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  
  @NonNull
  public static LayoutWalletTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static LayoutWalletTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching the view. Attaching happens below only when asked, so a null parent needs
    // attachToParent false or addView throws.
    View root = inflater.inflate(R.layout.g7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static LayoutWalletTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a5g;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a5g);
      if (textView == null) {
        break missingId;
      }

      id = R.id.a7x;
      View view = ViewBindings.findChildViewById(rootView, R.id.a7x);
      if (view == null) {
        break missingId;
      }

      return new LayoutWalletTabBinding((LinearLayout) rootView, textView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
