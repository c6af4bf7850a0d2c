/*
 * Binds the R.layout.f0 layout to typed fields: three images, two texts, a RecyclerView, and the
 * root ConstraintLayout, which is also exposed as rankContainer. inflate builds the tree and
 * passes its root to bind. bind finds each child by id in declaration order and throws on the
 * first one that is absent, so a returned instance holds every view. The binding only keeps
 * references; it sets no adapter or text itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class LayoutBookDetailRankArrayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView rankImage1;

  @NonNull
  public final ImageView rankImage2;

  @NonNull
  public final ImageView rankImage3;

  @NonNull
  public final ConstraintLayout rankContainer;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final TextView rankText1;

  @NonNull
  public final TextView rankText2;

  public LayoutBookDetailRankArrayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rankImage1, @NonNull ImageView rankImage2, @NonNull ImageView rankImage3,
      @NonNull ConstraintLayout rankContainer, @NonNull RecyclerView rankList,
      @NonNull TextView rankText1, @NonNull TextView rankText2) {
    this.rootView = rootView;
    this.rankImage1 = rankImage1;
    this.rankImage2 = rankImage2;
    this.rankImage3 = rankImage3;
    this.rankContainer = rankContainer;
    this.rankList = rankList;
    this.rankText1 = rankText1;
    this.rankText2 = rankText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookDetailRankArrayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes are not applied and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookDetailRankArrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent generate layout params while the call
    // still returns the root. attachToParent then decides whether addView runs, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookDetailRankArrayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order, and the first null leaves id at that
      // view's id and jumps to the throw. For example, a missing R.id.mu is reported even though
      // rankList and both texts were never searched.
      id = R.id.mq;
      ImageView rankImage1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mq);
      if (rankImage1 == null) {
        break missingId;
      }

      id = R.id.mu;
      ImageView rankImage2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mu);
      if (rankImage2 == null) {
        break missingId;
      }

      id = R.id.my;
      ImageView rankImage3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.my);
      if (rankImage3 == null) {
        break missingId;
      }

      // rankContainer is the root itself, so no lookup or null check applies. A root that is not a
      // ConstraintLayout fails here with ClassCastException, but only after the three image
      // lookups succeed.
      ConstraintLayout rankContainer = (ConstraintLayout) rootView;

      id = R.id.vv;
      // A view with this id that is not a RecyclerView fails the cast with ClassCastException
      // instead of producing the missing-view message.
      RecyclerView rankList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.vv);
      if (rankList == null) {
        break missingId;
      }

      id = R.id.a46;
      TextView rankText1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a46);
      if (rankText1 == null) {
        break missingId;
      }

      id = R.id.a47;
      TextView rankText2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a47);
      if (rankText2 == null) {
        break missingId;
      }

      return new LayoutBookDetailRankArrayBinding((ConstraintLayout) rootView, rankImage1,
          rankImage2, rankImage3, rankContainer, rankList, rankText1, rankText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
