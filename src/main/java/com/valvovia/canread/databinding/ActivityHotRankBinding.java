/*
 * Binds the hot-rank screen layout to typed view references. inflate turns the layout resource
 * into a view tree and hands it to bind, which looks up each required child by id, casts it, and
 * passes them all to the constructor. If a child is missing, binding stops with a
 * NullPointerException naming the id that failed, so a caller gets either a fully populated object
 * or none. The nested title bar is wrapped in its own LayoutTitleBarBinding rather than kept as a
 * plain view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

/**
 * Fields are final and assigned only in the constructor, so the references never change after bind
 * returns.
 */
public final class ActivityHotRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * titleBar holds a nested binding, so the title bar's own views are reached through it rather
   * than directly.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ActivityHotRankBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
      @NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.root = root;
    this.image = image;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHotRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs, and parent
    // only supplies layout params; attaching is a separate addView, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotRankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failure can report which one is missing.
    int id;
    // Lookups run in order, and the first null breaks out with id still naming that view, so later
    // views are never searched; if all six are found, the return leaves the method before the
    // throw.
    missingId: {
      id = R.id.mu;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.qg;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vw;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a07;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.a4n;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.a5g;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-id error.
      return new ActivityHotRankBinding((ConstraintLayout) rootView, image, container, recyclerView,
          binding_titleBar, firstText, secondText);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
