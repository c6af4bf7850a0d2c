/*
 * Binds the inflated layout_top_fans_list layout to typed, final fields: a LinearLayout child, two
 * RecyclerViews and one TextView. It also keeps two references to the LinearLayout root. Both
 * inflate overloads end in bind. bind looks up gophers_layout, casts the root, then looks up the
 * two lists and the text. It either builds the binding or throws a NullPointerException naming the
 * first missing id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class LayoutTopFansListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout gophersLayout;

  /**
   * Same object as rootView: bind passes its cast root for both constructor parameters.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView myFansList;

  @NonNull
  public final RecyclerView otherFansList;

  /**
   * Filled from the id top_fans_text.
   */
  @NonNull
  public final TextView textView;

  public LayoutTopFansListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gophersLayout, @NonNull LinearLayout root,
      @NonNull RecyclerView myFansList, @NonNull RecyclerView otherFansList,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.gophersLayout = gophersLayout;
    this.root = root;
    this.myFansList = myFansList;
    this.otherFansList = otherFansList;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopFansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a non-null parent supplies only layout params; attaching is handled
    // below.
    View root = inflater.inflate(R.layout.layout_top_fans_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopFansListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break exits with id naming the failed lookup and reaches the throw after the block.
    missingId: {
      id = R.id.gophers_layout;
      // findChildViewById searches below rootView, not rootView itself, and returns null for an
      // absent id.
      LinearLayout gophersLayout = ViewBindings.findChildViewById(rootView, id);
      if (gophersLayout == null) {
        break missingId;
      }

      // Cast after the first lookup, so a missing gophers_layout is reported before a wrong root
      // type would raise ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.my_fans_list;
      RecyclerView myFansList = ViewBindings.findChildViewById(rootView, id);
      if (myFansList == null) {
        break missingId;
      }

      id = R.id.other_fans_list;
      RecyclerView otherFansList = ViewBindings.findChildViewById(rootView, id);
      if (otherFansList == null) {
        break missingId;
      }

      id = R.id.top_fans_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Passes the cast root in both the rootView and root positions.
      return new LayoutTopFansListBinding(root, gophersLayout, root, myFansList,
          otherFansList, textView);
    }
    // Resolves the failed id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
