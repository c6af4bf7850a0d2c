/*
 * Gives typed access to a layout whose root is a FrameLayout: an image, a banner, an error view, a
 * scroll view, a refresh layout, a view stub and five included sub-layouts. Callers either use
 * inflate, which inflates the layout resource and hands the root to bind, or call bind on a view
 * that already holds this layout. bind looks each required child up once, in a fixed order, and
 * stops at the first one missing with an exception that names it. After construction the binding
 * only stores those references and looks nothing up again.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.main.mall.BannerLayout;
import com.valvovia.fanread.R;
import com.valvovia.widget.NetErrorLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final BannerLayout bannerLayout;

    /**
     * The five included sub-layouts are held as their own bindings rather than as raw views, so
     * their children are reached through these objects.
     */
    @NonNull
    public final LayoutMineHeadUserinfoBinding headUserinfo;

    @NonNull
    public final LayoutMineHeadWalletBinding headWallet;

    @NonNull
    public final LayoutMineContentFormBinding contentForm;

    @NonNull
    public final LayoutMineMembershipBinding membership;

    @NonNull
    public final LayoutMineRewardBinding reward;

    @NonNull
    public final NetErrorLayout netErrorLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Holds the stub itself; once a ViewStub is inflated Android removes it from the hierarchy, so
     * this reference then no longer points at a view on screen.
     */
    @NonNull
    public final ViewStub viewStub;

    public FragmentMineBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageView,
            @NonNull BannerLayout bannerLayout, @NonNull LayoutMineHeadUserinfoBinding headUserinfo,
            @NonNull LayoutMineHeadWalletBinding headWallet,
            @NonNull LayoutMineContentFormBinding contentForm,
            @NonNull LayoutMineMembershipBinding membership,
            @NonNull LayoutMineRewardBinding reward, @NonNull NetErrorLayout netErrorLayout,
            @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull ViewStub viewStub) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.bannerLayout = bannerLayout;
        this.headUserinfo = headUserinfo;
        this.headWallet = headWallet;
        this.contentForm = contentForm;
        this.membership = membership;
        this.reward = reward;
        this.netErrorLayout = netErrorLayout;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.viewStub = viewStub;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater returns the layout root
        // rather than parent; parent only supplies layout params, and a true attachToParent
        // therefore needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.cy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to one error path; id is set before each
        // lookup, so after a break it holds the id of the view that came back null.
        missingId: {
            id = R.id.dy;
            // A view found under this id but of another class fails the cast with
            // ClassCastException, not with the missing-view error.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.e2;
            BannerLayout bannerLayout = (BannerLayout) ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.ko;
            // The included layout is first checked as a plain view and then wrapped by its own
            // binding's bind, which can itself throw for a child missing inside it.
            View headUserinfo = ViewBindings.findChildViewById(rootView, id);
            if (headUserinfo == null) {
                break missingId;
            }
            LayoutMineHeadUserinfoBinding binding_headUserinfo = LayoutMineHeadUserinfoBinding.bind(headUserinfo);

            id = R.id.kp;
            View headWallet = ViewBindings.findChildViewById(rootView, id);
            if (headWallet == null) {
                break missingId;
            }
            LayoutMineHeadWalletBinding binding_headWallet = LayoutMineHeadWalletBinding.bind(headWallet);

            id = R.id.r7;
            View contentForm = ViewBindings.findChildViewById(rootView, id);
            if (contentForm == null) {
                break missingId;
            }
            LayoutMineContentFormBinding binding_contentForm = LayoutMineContentFormBinding.bind(contentForm);

            id = R.id.r8;
            View membership = ViewBindings.findChildViewById(rootView, id);
            if (membership == null) {
                break missingId;
            }
            LayoutMineMembershipBinding binding_membership = LayoutMineMembershipBinding.bind(membership);

            id = R.id.r9;
            View reward = ViewBindings.findChildViewById(rootView, id);
            if (reward == null) {
                break missingId;
            }
            LayoutMineRewardBinding binding_reward = LayoutMineRewardBinding.bind(reward);

            id = R.id.td;
            NetErrorLayout netErrorLayout = (NetErrorLayout) ViewBindings.findChildViewById(rootView, id);
            if (netErrorLayout == null) {
                break missingId;
            }

            id = R.id.tt;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.v_;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.a8u;
            ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (viewStub == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, because getRoot returns it with that type.
            return new FragmentMineBinding((FrameLayout) rootView, imageView, bannerLayout, binding_headUserinfo, binding_headWallet, binding_contentForm, binding_membership, binding_reward, netErrorLayout, scrollView, refreshLayout, viewStub);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
