/*
 * Binds a FrameLayout-rooted header layout whose only required child is a BannerLayout. inflate
 * inflates the layout resource and passes the root to bind, which throws naming the banner's id if
 * it is missing.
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

import com.valvovia.canread.main.mall.BannerLayout;
import com.valvovia.fanread.R;

public final class HeaderBookShelfBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final BannerLayout bannerLayout;

    public HeaderBookShelfBinding(@NonNull FrameLayout rootLayout,
            @NonNull BannerLayout bannerLayout) {
        this.rootLayout = rootLayout;
        this.bannerLayout = bannerLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HeaderBookShelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderBookShelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching, so it is returned itself; a true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.d4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderBookShelfBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With only one lookup, the error path can only ever report this id, which is shared
            // with the banner in the FrameLayout-rooted screen bound earlier.
            id = R.id.e2;
            BannerLayout bannerLayout = (BannerLayout) ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
            return new HeaderBookShelfBinding((FrameLayout) rootView, bannerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
