/*
 * Gives typed access to the views of a reader layout whose root is a DrawerLayout. Both inflate
 * methods end in bind, and callers holding an already inflated root can call bind directly. bind
 * looks up every required child by id and binds the included reading menu through
 * LayoutReadingMenuBinding. It then hands everything to the constructor. If any required child is
 * absent, bind throws instead of returning a partial object, so each field of a returned instance
 * refers to a view that was actually found.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.views.DownProgress;
import com.valvovia.canread.widget.ReaderTipsView;
import com.valvovia.fanread.R;
import com.valvovia.widget.AppLoading;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityReaderBinding implements ViewBinding {
  /**
   * Holds the same DrawerLayout object as drawerLayout, because bind passes rootView for both;
   * getRoot returns this one.
   */
  @NonNull
  public final DrawerLayout drawerRoot;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final DownProgress downProgress;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and drawerRoot always
   * refer to one view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView brightnessIcon;

  @NonNull
  public final ImageView fontIcon;

  @NonNull
  public final ImageView catalogIcon;

  @NonNull
  public final ImageView nightIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final ImageView settingsIcon;

  /**
   * Wraps the included menu view in its own binding, so that layout's children are reached through
   * this object rather than as fields here.
   */
  @NonNull
  public final LayoutReadingMenuBinding readingMenu;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SVGAImageView animationView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final ReaderTipsView tipsView;

  @NonNull
  public final TextView chapterText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AppLoading loadingView;

  /**
   * Stores each view as given, without lookups or checks; the non-null annotations are not
   * enforced at run time, so a caller other than bind must supply views that really belong to one
   * inflated layout.
   */
  public ActivityReaderBinding(@NonNull DrawerLayout rootView, @NonNull ImageView backImage,
      @NonNull DownProgress downProgress, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout overlayFrame,
      @NonNull LinearLayout topBar, @NonNull FrameLayout bottomFrame,
      @NonNull LinearLayout bottomBar, @NonNull ImageView brightnessIcon,
      @NonNull ImageView fontIcon, @NonNull ImageView catalogIcon, @NonNull ImageView nightIcon,
      @NonNull ImageView shareIcon, @NonNull ImageView downloadIcon,
      @NonNull ImageView settingsIcon, @NonNull LayoutReadingMenuBinding readingMenu,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull ProgressBar loadingBar, @NonNull ConstraintLayout contentLayout,
      @NonNull SVGAImageView animationView, @NonNull TextView titleText,
      @NonNull TextView pageText, @NonNull ReaderTipsView tipsView, @NonNull TextView chapterText,
      @NonNull TextView progressText, @NonNull TextView timeText, @NonNull AppLoading loadingView) {
    this.drawerRoot = rootView;
    this.backImage = backImage;
    this.downProgress = downProgress;
    this.drawerLayout = drawerLayout;
    this.contentFrame = contentFrame;
    this.overlayFrame = overlayFrame;
    this.topBar = topBar;
    this.bottomFrame = bottomFrame;
    this.bottomBar = bottomBar;
    this.brightnessIcon = brightnessIcon;
    this.fontIcon = fontIcon;
    this.catalogIcon = catalogIcon;
    this.nightIcon = nightIcon;
    this.shareIcon = shareIcon;
    this.downloadIcon = downloadIcon;
    this.settingsIcon = settingsIcon;
    this.readingMenu = readingMenu;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.loadingBar = loadingBar;
    this.contentLayout = contentLayout;
    this.animationView = animationView;
    this.titleText = titleText;
    this.pageText = pageText;
    this.tipsView = tipsView;
    this.chapterText = chapterText;
    this.progressText = progressText;
    this.timeText = timeText;
    this.loadingView = loadingView;
  }

  /**
   * Returns the outermost view, the one to pass to setContentView or add to a container.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return drawerRoot;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.ah against parent with attachToRoot false, so the root receives layout
   * parameters generated by parent while staying detached; it is added only when attachToParent is
   * true, and passing true with a null parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ah, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required views in a fixed order inside the labelled block; each step writes its
   * id to id before the lookup, so when a lookup returns null the break leaves that id in place
   * for the error message. ViewBindings.findChildViewById searches only below rootView, so the
   * same id constant used in another layout never clashes with these. rootView must be a
   * DrawerLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static ActivityReaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aw;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.i2;
      DownProgress downProgress = ViewBindings.findChildViewById(rootView, id);
      if (downProgress == null) {
        break missingId;
      }

      // This cast runs after the first two lookups, so a wrong root that also lacks the first
      // child reports the missing id rather than a cast failure.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.j7;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.jr;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.jy;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.jz;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.k1;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.lp;
      ImageView brightnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightnessIcon == null) {
        break missingId;
      }

      id = R.id.lr;
      ImageView fontIcon = ViewBindings.findChildViewById(rootView, id);
      if (fontIcon == null) {
        break missingId;
      }

      id = R.id.ls;
      ImageView catalogIcon = ViewBindings.findChildViewById(rootView, id);
      if (catalogIcon == null) {
        break missingId;
      }

      id = R.id.m7;
      ImageView nightIcon = ViewBindings.findChildViewById(rootView, id);
      if (nightIcon == null) {
        break missingId;
      }

      id = R.id.n2;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.nf;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.ok;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.py;
      // Found as a plain View because it is the root of an included layout;
      // LayoutReadingMenuBinding.bind then checks that layout's own children and may throw for one
      // missing there.
      View readingMenu = ViewBindings.findChildViewById(rootView, id);
      if (readingMenu == null) {
        break missingId;
      }
      LayoutReadingMenuBinding binding_readingMenu = LayoutReadingMenuBinding.bind(readingMenu);

      id = R.id.pz;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.qe;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.un;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.v5;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.yn;
      SVGAImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.a0n;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.a0r;
      TextView pageText = ViewBindings.findChildViewById(rootView, id);
      if (pageText == null) {
        break missingId;
      }

      id = R.id.a57;
      ReaderTipsView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.a5d;
      TextView chapterText = ViewBindings.findChildViewById(rootView, id);
      if (chapterText == null) {
        break missingId;
      }

      id = R.id.a6l;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.a6p;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.a7m;
      AppLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every argument passed here is non-null.
      return new ActivityReaderBinding((DrawerLayout) rootView, backImage, downProgress,
          drawerLayout, contentFrame, overlayFrame, topBar, bottomFrame, bottomBar, brightnessIcon,
          fontIcon, catalogIcon, nightIcon, shareIcon, downloadIcon, settingsIcon,
          binding_readingMenu, leftPanel, rightPanel, loadingBar, contentLayout, animationView,
          titleText, pageText, tipsView, chapterText, progressText, timeText, loadingView);
    }
    // Reached only via break; for example, if the lookup of R.id.i2 returns null, id still equals
    // R.id.i2 and the message names that resource in package:type/entry form, showing which child
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
