/*
 * Binds the chapter-end layout, which holds two panels that are bound layouts in their own right,
 * plus a ViewStub. bind finds each panel's root by id and passes it at once to that panel's
 * binding class, so callers get ready sub-bindings instead of raw views. A missing outer id, or a
 * missing id inside either panel, ends the call with a NullPointerException naming the absent
 * resource.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class LayoutChapterEndBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LayoutChapterFastOperaBinding fastOperaPanel;

  @NonNull
  public final LayoutChapterNativeAdBinding nativeAdPanel;

  @NonNull
  public final ViewStub stub;

  public LayoutChapterEndBinding(@NonNull ConstraintLayout root,
      @NonNull LayoutChapterFastOperaBinding fastOperaPanel,
      @NonNull LayoutChapterNativeAdBinding nativeAdPanel, @NonNull ViewStub stub) {
    this.root = root;
    this.fastOperaPanel = fastOperaPanel;
    this.nativeAdPanel = nativeAdPanel;
    this.stub = stub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutChapterEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChapterEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChapterEndBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.kz;
      View fastOperaPanel = ViewBindings.findChildViewById(rootView, id);
      if (fastOperaPanel == null) {
        break missingId;
      }
      // The panel is bound before the later outer ids are checked, so a gap inside it is reported
      // first, and the message names the panel's inner id rather than an outer one.
      LayoutChapterFastOperaBinding binding_fastOperaPanel = LayoutChapterFastOperaBinding.bind(fastOperaPanel);

      id = R.id.l3;
      View nativeAdPanel = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdPanel == null) {
        break missingId;
      }
      LayoutChapterNativeAdBinding binding_nativeAdPanel = LayoutChapterNativeAdBinding.bind(nativeAdPanel);

      id = R.id.a8s;
      // Stays uninflated here; once a caller inflates the stub, it removes itself from the
      // hierarchy, leaving this field pointing at a detached view.
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      return new LayoutChapterEndBinding((ConstraintLayout) rootView, binding_fastOperaPanel,
          binding_nativeAdPanel, stub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
