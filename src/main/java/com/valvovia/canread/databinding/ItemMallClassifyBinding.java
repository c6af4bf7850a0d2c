/*
 * Binds an item layout with a FrameLayout root, a nested title section (wrapped by
 * LayoutMallTitleBinding) and a CustomScrollbarListView. inflate builds the tree and bind resolves
 * the title before the list, throwing with the name of the first ID that is absent.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.main.mall.CustomScrollbarListView;
import com.valvovia.fanread.R;

public final class ItemMallClassifyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LayoutMallTitleBinding mallTitle;

  @NonNull
  public final CustomScrollbarListView listView;

  public ItemMallClassifyBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutMallTitleBinding mallTitle, @NonNull CustomScrollbarListView listView) {
    this.rootView = rootView;
    this.mallTitle = mallTitle;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attachToRoot argument makes inflate return the item root rather than parent; a
    // later addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.dt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallClassifyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so either break leaves the missing one for the
    // message.
    missingId: {
      id = R.id.p7;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView != null) {
        // Binding the title first means that when both children are absent, the error names p7
        // rather than vv.
        LayoutMallTitleBinding mallTitle = LayoutMallTitleBinding.bind(titleView);
        id = R.id.vv;
        CustomScrollbarListView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView != null) {
          // The root must be a FrameLayout for this cast to succeed.
          return new ItemMallClassifyBinding((FrameLayout) rootView, mallTitle, listView);
        }
        break missingId;
      }
      break missingId;
    }
    // Converts the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
