/*
 * Binds a layout with a ConstraintLayout root holding an ImageView and a CanreadSimpleDrawView,
 * both found by id. inflate inflates R.layout.da, optionally adds it to the parent, and passes the
 * root to bind. bind looks up the image view first and the draw view second. It throws a
 * NullPointerException with the resource name of the first one it cannot find.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

/**
 * 书籍详情-粉丝
 * <p>
 * item_book_detail_fans
 */
public final class ItemBookDetailFansBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final CanreadSimpleDrawView fansDrawView;

  public ItemBookDetailFansBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView avatarView, @NonNull CanreadSimpleDrawView fansDrawView) {
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.fansDrawView = fansDrawView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemBookDetailFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookDetailFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching happens separately, so bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.da, parent, false);
    // With attachToParent true, the parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookDetailFansBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports the last looked-up id.
    int id;
    // For example, if R.id.o0 resolves but R.id.wp does not, id holds R.id.wp and the message
    // names it. If R.id.o0 is missing, R.id.wp is never looked up.
    missingId: {
      id = R.id.o0;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.wp;
      CanreadSimpleDrawView fansDrawView = ViewBindings.findChildViewById(rootView, id);
      if (fansDrawView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemBookDetailFansBinding((ConstraintLayout) rootView, avatarView, fansDrawView);
    }
    // Turns the id into its resource name for the message; an id unknown to these resources raises
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
