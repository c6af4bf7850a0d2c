/*
 * Wraps the inflated item_record layout, which has a ConstraintLayout root, and exposes a tag
 * view, a cover drawee view and three text views as final fields. inflate inflates the layout and
 * hands its root to bind. bind looks up the five children by id in a fixed order and returns a
 * binding only when all are found; otherwise it throws with the first absent id's resource name.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.BookTagView;
import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

/**
 * View binding for the {@code item_record} layout.
 */
public final class ItemRecordBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final BookTagView tagView;

  @NonNull public final CanreadSimpleDrawView coverImage;

  /**
   * textView1, textView2 and textView3 map to record_text, book_label_text and record_extra_text,
   * so textView2 is the label and textView3 the extra text.
   */
  @NonNull public final TextView textView1;

  @NonNull public final TextView textView2;

  @NonNull public final TextView textView3;

  public ItemRecordBinding(@NonNull ConstraintLayout root, @NonNull BookTagView tagView,
      @NonNull CanreadSimpleDrawView coverImage, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.root = root;
    this.tagView = tagView;
    this.coverImage = coverImage;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent-built layout params and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind needs to cast and
    // search.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first of the five ids for which ViewBindings.findChildViewById returns null. A
   * non-ConstraintLayout root fails the cast.
   */
  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out with the id of the first missing view.
    missingId: {
      id = R.id.book_tag;
      BookTagView tagView = (BookTagView) ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.book_cover;
      CanreadSimpleDrawView coverImage = (CanreadSimpleDrawView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.record_text;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.book_label_text;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The last lookup; reaching the constructor means all five ids resolved.
      id = R.id.record_extra_text;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new ItemRecordBinding((ConstraintLayout) rootView, tagView, coverImage, textView1,
          textView2, textView3);
    }
    // If record_text is missing, id is R.id.record_text here and the message names it.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
