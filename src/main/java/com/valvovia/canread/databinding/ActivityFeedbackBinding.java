/*
 * Gives typed access to a LinearLayout-rooted layout: two EditTexts, a Button, two RecyclerViews,
 * five TextViews and a nested title-bar binding. The inflate overloads inflate R.layout.a9 and
 * hand the root to bind, which also accepts an existing tree. bind runs eleven lookups in a fixed
 * order, binding the title bar in the middle of the sequence, and throws a NullPointerException
 * naming the first ID not found.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final EditText contactInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final LayoutTitleBarBinding titleBarBinding;

  @NonNull
  public final TextView footerText;

  public ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText contentInput,
      @NonNull EditText contactInput, @NonNull TextView titleText, @NonNull Button submitButton,
      @NonNull RecyclerView imageList, @NonNull RecyclerView tagList, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull LayoutTitleBarBinding titleBarBinding, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.contentInput = contentInput;
    this.contactInput = contactInput;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.imageList = imageList;
    this.tagList = tagList;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.titleBarBinding = titleBarBinding;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root for bind rather than parent. The
    // separate addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.a9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labelled block with id left at the ID just tried. For
    // example, if R.id.jc is missing, the block exits before R.id.vy is tried and the message
    // names R.id.jc.
    missingId: {
      id = R.id.j_;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.ja;
      EditText contactInput = ViewBindings.findChildViewById(rootView, id);
      if (contactInput == null) {
        break missingId;
      }

      id = R.id.jb;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.jc;
      // The result is cast to Button at this assignment, so a view of another type under R.id.jc
      // throws ClassCastException here instead of reaching the null check.
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.vy;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.vz;
      // The two RecyclerViews are told apart only by ID, so swapping R.id.vy and R.id.vz in the
      // layout would still bind, with each list landing in the other field.
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.zm;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.zn;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.zo;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.a07;
      View titleBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBinding == null) {
        break missingId;
      }
      // The title bar is bound before R.id.a2c is checked, so a missing view at R.id.a2c still
      // throws after this nested binding has been built and discarded.
      LayoutTitleBarBinding binding_titleBarBinding = LayoutTitleBarBinding.bind(titleBarBinding);

      id = R.id.a2c;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, contentInput, contactInput,
          titleText, submitButton, imageList, tagList, firstLabel, secondLabel, thirdLabel,
          binding_titleBarBinding, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
