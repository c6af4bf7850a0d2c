/*
 * Wraps a row whose root is a LinearLayout holding an icon and a text view, so callers reach both
 * children through final fields instead of repeated lookups. Either inflate overload builds the
 * view tree from R.layout.eg and passes the root to bind. bind can also be called directly on a
 * view inflated elsewhere. A root lacking either child makes bind throw before any object is made,
 * so every instance holds all three views.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class ItemSearchHotWordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView hotWordIcon;

  @NonNull
  public final TextView hotWordText;

  public ItemSearchHotWordBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView hotWordIcon, @NonNull TextView hotWordText) {
    this.rootLayout = rootLayout;
    this.hotWordIcon = hotWordIcon;
    this.hotWordText = hotWordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSearchHotWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToRoot false still lets it supply layout params for the root.
   * The view is then added by hand only when asked, so attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static ItemSearchHotWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The icon is looked up first, then the text, and the first id not found is the one named in the
   * NullPointerException. The root is cast to LinearLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  public static ItemSearchHotWordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its own name.
    int id;
    missingId: {
      id = R.id.ni;
      ImageView hotWordIcon = ViewBindings.findChildViewById(rootView, id);
      if (hotWordIcon == null) {
        break missingId;
      }

      id = R.id.a67;
      TextView hotWordText = ViewBindings.findChildViewById(rootView, id);
      if (hotWordText == null) {
        break missingId;
      }

      return new ItemSearchHotWordBinding((LinearLayout) rootView, hotWordIcon, hotWordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
