/*
 * Gives typed access to a LinearLayout-rooted layout, inflated from R.layout.a7 or passed in as an
 * existing view, holding one RecyclerView and a nested title-bar binding. The inflate overloads
 * funnel into bind, which finds the RecyclerView and then the title-bar view, throwing a
 * NullPointerException that names whichever ID is missing first.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class ActivityClassifyGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutTitleBarBinding titleBarBinding;

  public ActivityClassifyGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LayoutTitleBarBinding titleBarBinding) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBarBinding = titleBarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassifyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassifyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassifyGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vv;
      // findChildViewById searches the views below rootView but not rootView itself, and returns
      // null when rootView is not a ViewGroup, which here ends in the exception naming R.id.vv.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a07;
      View titleBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBinding == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBarBinding = LayoutTitleBarBinding.bind(titleBarBinding);

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-ID exception.
      return new ActivityClassifyGroupBinding((LinearLayout) rootView, recyclerView,
          binding_titleBarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
