/*
 * Gives typed access to the views of the layout inflated from R.layout.aq under a LinearLayout
 * root. There are two nested bindings, one for the included wallet content and one for the title
 * bar, plus a TabLayout and a ViewPager. The inflate methods build the tree and pass its root to
 * bind. bind resolves the children in order, wrapping each included layout as soon as it is found,
 * and only then calls the constructor. A missing child stops the process with a
 * NullPointerException naming its id.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityWalletBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * A nested binding, reached through LayoutMineContentWalletBinding.bind on the included view
     * rather than held as a View.
     */
    @NonNull
    public final LayoutMineContentWalletBinding walletContent;

    /**
     * Paired with viewPager in the same tree; this class only holds both references and does not
     * link them.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final LayoutTitleBarBinding titleBar;

    @NonNull
    public final ViewPager viewPager;

    public ActivityWalletBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutMineContentWalletBinding walletContent,
            @NonNull TabLayout tabLayout, @NonNull LayoutTitleBarBinding titleBar,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.walletContent = walletContent;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent, when given, only supplies layout params, and
        // attaching follows through addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.aq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWalletBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // id is set before each lookup, so after a break it names the child that was null. For
        // example, if R.id.yu is absent, the wallet content is already bound, and the message
        // names R.id.yu.
        missingId: {
            id = R.id.qw;
            View walletContent = ViewBindings.findChildViewById(rootView, id);
            if (walletContent == null) {
                break missingId;
            }
            // Wrapping happens before the next lookup, so an exception from the nested bind
            // escapes first.
            LayoutMineContentWalletBinding binding_walletContent = LayoutMineContentWalletBinding.bind(walletContent);

            id = R.id.yu;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.a07;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Any exception raised by LayoutTitleBarBinding.bind propagates here, before the
            // ViewPager lookup.
            LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

            id = R.id.a8c;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other type throws ClassCastException here.
            return new ActivityWalletBinding((LinearLayout) rootView, binding_walletContent,
                    tabLayout, binding_titleBar, viewPager);
        }
        // Only a break reaches this line; getResourceName makes the failing id readable in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
