/*
 * Gives the author page layout (R.layout.a3) a typed binding with fourteen child views plus the
 * LinearLayout root. Among them are an empty-state view, a network error view, an avatar image, a
 * book RecyclerView, a SmartRefreshLayout and several text fields. Callers go through inflate or
 * straight to bind, which fetches every child by id in declaration order and turns the title bar
 * into a LayoutTitleBarBinding before it calls the constructor. The first id that finds no view
 * ends the lookups and is named in the thrown NullPointerException, so a binding returned by bind
 * never holds a null field.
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
import com.valvovia.widget.EmptyLayout;
import com.valvovia.widget.NetErrorLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAuthorInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final NetErrorLayout netErrorLayout;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Uses the same title bar id, R.id.a07, that the about screen binds, and is exposed here as its
   * nested binding.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView statText;

  @NonNull
  public final TextView dateText;

  /**
   * divider1 and divider2 come from separate ids, R.id.a7i and R.id.a7j, and bind requires both to
   * be present.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  public ActivityAuthorInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull NetErrorLayout netErrorLayout,
      @NonNull SimpleDraweeView avatarView, @NonNull RecyclerView bookList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull TextView nameText, @NonNull TextView introText, @NonNull TextView countText,
      @NonNull TextView tagText, @NonNull TextView statText, @NonNull TextView dateText,
      @NonNull View divider1, @NonNull View divider2) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.netErrorLayout = netErrorLayout;
    this.avatarView = avatarView;
    this.bookList = bookList;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.nameText = nameText;
    this.introText = introText;
    this.countText = countText;
    this.tagText = tagText;
    this.statText = statText;
    this.dateText = dateText;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, for when the caller will place the root view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate. The add, if any, happens in the next step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.a3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, starting with the empty layout, so when several views are
      // missing the error names the first of them.
      id = R.id.in;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iu;
      NetErrorLayout netErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netErrorLayout == null) {
        break missingId;
      }

      id = R.id.lo;
      SimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.vv;
      RecyclerView bookList = ViewBindings.findChildViewById(rootView, id);
      if (bookList == null) {
        break missingId;
      }

      id = R.id.y0;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.a07;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.a3l;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.a3q;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.a3r;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.a3s;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.a60;
      TextView statText = ViewBindings.findChildViewById(rootView, id);
      if (statText == null) {
        break missingId;
      }

      id = R.id.a61;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.a7i;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.a7j;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is the last step, so a wrong root type shows up only
      // after every child was found.
      return new ActivityAuthorInfoBinding((LinearLayout) rootView, emptyLayout, netErrorLayout,
          avatarView, bookList, refreshLayout, binding_titleBar, nameText, introText, countText,
          tagText, statText, dateText, divider1, divider2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource entry name that getResourceName
    // returns for the failed id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
