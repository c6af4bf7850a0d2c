/*
 * Binds a card layout with a ConstraintLayout root, a nested title section, two TextViews, a plain
 * View and a ViewPager2. inflate builds the tree and calls bind, which fetches the children by id
 * in a fixed order. The nested section is passed to LayoutMallTitleBinding.bind, so its own
 * children are checked before this card's remaining ones. The result holds only final references,
 * and the first missing child stops binding with an exception naming its id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class LayoutLoopCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested section's binding rather than a view; its getRoot returns the LinearLayout
   * found under this card.
   */
  @NonNull
  public final LayoutMallTitleBinding textView91;

  @NonNull
  public final TextView textView90;

  @NonNull
  public final TextView textView92;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewPager;

  public LayoutLoopCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMallTitleBinding textView91, @NonNull TextView textView90,
      @NonNull TextView textView92, @NonNull View view, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.textView91 = textView91;
    this.textView90 = textView90;
    this.textView92 = textView92;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoopCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoopCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when requested, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoopCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.p7;
      // Only the nested root is fetched here, as an untyped View. The next call casts it to
      // LinearLayout and checks that layout's children, throwing with their ids if any are absent.
      View textView91 = ViewBindings.findChildViewById(rootView, id);
      if (textView91 == null) {
        break missingId;
      }
      LayoutMallTitleBinding binding_textView91 = LayoutMallTitleBinding.bind(textView91);

      id = R.id.a3o;
      TextView textView90 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView90 == null) {
        break missingId;
      }

      id = R.id.a3p;
      TextView textView92 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView92 == null) {
        break missingId;
      }

      id = R.id.a7q;
      // Not cast, so any view type with this id is accepted.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.a85;
      // Throws ClassCastException if the view found with this id is not a ViewPager2.
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutLoopCardBinding((ConstraintLayout) rootView, binding_textView91, textView90,
          textView92, view, viewPager);
    }
    // id still names the last lookup that returned null. Failures inside the nested bind throw
    // from there, with that binding's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
