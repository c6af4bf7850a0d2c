/*
 * Binds the novel search screen, rooted in a LinearLayout, to typed references for its search
 * field, icons, two tag groups, four lists, a refresh layout, text labels and an empty-state
 * container. inflate builds the tree and calls bind, which finds eighteen children one by one in a
 * fixed order and casts each to its declared type. Binding is all or nothing: the first child not
 * found ends the lookup, and a NullPointerException names its resource id, so a returned object
 * has every field set. Unlike the other screens here, this layout has no title bar binding.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.valvovia.widget.FlowGroupLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Being final, the fields cannot be pointed at a different view tree; binding another tree takes a
 * new bind call.
 */
public final class ActivityNovelSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText searchInput;

  /**
   * hotTags and historyTags are FlowGroupLayout from com.valvovia.widget, so the layout must
   * declare that class at these ids or the casts in bind throw ClassCastException.
   */
  @NonNull
  public final FlowGroupLayout hotTags;

  @NonNull
  public final FlowGroupLayout historyTags;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout emptyContainer;

  /**
   * The four RecyclerView fields are separate views with separate ids; nothing here sets adapters
   * or layout managers, so callers must do that before any list shows items.
   */
  @NonNull
  public final RecyclerView hotList;

  @NonNull
  public final RecyclerView recentList;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final RecyclerView suggestList;

  /**
   * refreshLayout is cast straight to SmartRefreshLayout, so any other refresh view at that id
   * fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView hotLabel;

  @NonNull
  public final TextView recentLabel;

  @NonNull
  public final TextView resultLabel;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView emptyText;

  /**
   * Stores its nineteen arguments as given. The argument order must match the call at the end of
   * bind: several neighbours share a type, so swapping two would compile without complaint and put
   * views in the wrong fields.
   */
  public ActivityNovelSearchBinding(@NonNull LinearLayout root, @NonNull EditText searchInput,
      @NonNull FlowGroupLayout hotTags, @NonNull FlowGroupLayout historyTags,
      @NonNull ImageView clearIcon, @NonNull ImageView searchIcon, @NonNull ImageView filterIcon,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout emptyContainer,
      @NonNull RecyclerView hotList, @NonNull RecyclerView recentList,
      @NonNull RecyclerView resultList, @NonNull RecyclerView suggestList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView hotLabel,
      @NonNull TextView recentLabel, @NonNull TextView resultLabel, @NonNull TextView cancelText,
      @NonNull TextView emptyText) {
    this.root = root;
    this.searchInput = searchInput;
    this.hotTags = hotTags;
    this.historyTags = historyTags;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.filterIcon = filterIcon;
    this.contentLayout = contentLayout;
    this.emptyContainer = emptyContainer;
    this.hotList = hotList;
    this.recentList = recentList;
    this.resultList = resultList;
    this.suggestList = suggestList;
    this.refreshLayout = refreshLayout;
    this.hotLabel = hotLabel;
    this.recentLabel = recentLabel;
    this.resultLabel = resultLabel;
    this.cancelText = cancelText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNovelSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNovelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root; parent, if given, only
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.af, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNovelSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failure can report which one is missing.
    int id;
    // The labelled block sends each failed lookup straight to the error code with id still set.
    // With eighteen lookups in a row, a missing emptyText is only reached after the seventeen
    // before it succeed.
    missingId: {
      id = R.id.iw;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.jv;
      FlowGroupLayout hotTags = (FlowGroupLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotTags == null) {
        break missingId;
      }

      id = R.id.jw;
      FlowGroupLayout historyTags = (FlowGroupLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyTags == null) {
        break missingId;
      }

      id = R.id.lp;
      ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.lw;
      ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.nj;
      ImageView filterIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.pp;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pv;
      FrameLayout emptyContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.w0;
      RecyclerView hotList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hotList == null) {
        break missingId;
      }

      id = R.id.w2;
      RecyclerView recentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recentList == null) {
        break missingId;
      }

      id = R.id.w8;
      RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.w_;
      RecyclerView suggestList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (suggestList == null) {
        break missingId;
      }

      id = R.id.y0;
      // The cast comes before the null check, which is harmless because casting null yields null;
      // only a wrongly typed view throws here.
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.a28;
      TextView hotLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotLabel == null) {
        break missingId;
      }

      id = R.id.a2l;
      TextView recentLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recentLabel == null) {
        break missingId;
      }

      id = R.id.a2r;
      TextView resultLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultLabel == null) {
        break missingId;
      }

      id = R.id.a2s;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.a2u;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and the arguments follow the constructor's parameter
      // order exactly.
      return new ActivityNovelSearchBinding((LinearLayout) rootView, searchInput, hotTags,
          historyTags, clearIcon, searchIcon, filterIcon, contentLayout, emptyContainer, hotList,
          recentList, resultList, suggestList, refreshLayout, hotLabel, recentLabel, resultLabel,
          cancelText, emptyText);
    }
    // getResourceName resolves the failing numeric id to its resource name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
