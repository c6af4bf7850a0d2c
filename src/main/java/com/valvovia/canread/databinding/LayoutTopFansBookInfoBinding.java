/*
 * Binds the inflated layout_top_fans_book_info layout to typed, final fields: two images, a
 * CanreadSimpleDrawView and four TextViews. It also keeps two references to the ConstraintLayout
 * root. Both inflate overloads end in bind. bind casts the root, then looks up the children in a
 * fixed order: cover, rank, gift, then the four texts. On success it calls the constructor;
 * otherwise it throws a NullPointerException with the resource name of the first missing id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

public final class LayoutTopFansBookInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView bookCover;

  /**
   * Declared as CanreadSimpleDrawView, so the view with id book_rank must be of that class, or the
   * inferred cast in bind fails.
   */
  @NonNull
  public final CanreadSimpleDrawView bookRank;

  @NonNull
  public final ImageView getGift;

  /**
   * The four text fields come from the ids book_info_text1 through book_info_text4, in matching
   * order.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  public LayoutTopFansBookInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull ImageView bookCover,
      @NonNull CanreadSimpleDrawView bookRank, @NonNull ImageView getGift,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.root = root;
    this.bookCover = bookCover;
    this.bookRank = bookRank;
    this.getGift = getGift;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopFansBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopFansBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent contribute layout params while this method decides
    // about attaching.
    View root = inflater.inflate(R.layout.layout_top_fans_book_info, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopFansBookInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break means a lookup returned null; id then names that lookup for the
    // message below.
    missingId: {
      // The cast is done first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child lookup.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.book_cover;
      // Looks among the descendants of rootView; a null result triggers the break.
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_rank;
      CanreadSimpleDrawView bookRank = ViewBindings.findChildViewById(rootView, id);
      if (bookRank == null) {
        break missingId;
      }

      id = R.id.get_gift;
      ImageView getGift = ViewBindings.findChildViewById(rootView, id);
      if (getGift == null) {
        break missingId;
      }

      id = R.id.book_info_text1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.book_info_text2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.book_info_text3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.book_info_text4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every field is non-null.
      return new LayoutTopFansBookInfoBinding((ConstraintLayout) rootView, root, bookCover, bookRank,
          getGift, textView1, textView2, textView3, textView4);
    }
    // Turns the failed id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
