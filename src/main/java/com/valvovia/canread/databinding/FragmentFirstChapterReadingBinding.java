/*
 * Holds typed references to the views of one inflated layout so callers can reach them without
 * repeated lookups. Both inflate overloads turn the layout resource into a view tree and pass its
 * root to bind. bind can also be called directly on a tree inflated elsewhere. It looks up eight
 * required children by id, in a fixed order, and then builds the instance. The root has to be a
 * SmartRefreshLayout, since it is cast to that type and stored twice, as rootView and as
 * smartRefreshLayout. Every field is final and set once in the constructor, so an instance stays
 * tied to the tree it was bound to.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.valvovia.readbook.ui.RefreshFooterLayout;
import com.valvovia.widget.EmptyLayout;
import com.valvovia.widget.NetErrorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFirstChapterReadingBinding implements ViewBinding {
	@NonNull
	public final SmartRefreshLayout rootView;

	@NonNull
	public final AppBarLayout appBarLayout;

	@NonNull
	public final CoordinatorLayout coordinatorLayout;

	@NonNull
	public final EmptyLayout emptyLayout;

	@NonNull
	public final NetErrorLayout netErrorLayout;

	@NonNull
	public final RefreshFooterLayout refreshFooterLayout;

	@NonNull
	public final NestedScrollView nestedScrollView;

	/**
	 * Refers to the same object as rootView, because bind fills both fields from the root view.
	 */
	@NonNull
	public final SmartRefreshLayout smartRefreshLayout;

	@NonNull
	public final ViewPager2 viewPager;

	@NonNull
	public final ViewPager2 viewPagerSecond;

	/**
	 * Stores the given views without checking them; bind is the path that confirms each one was
	 * found before calling this.
	 */
	public FragmentFirstChapterReadingBinding(@NonNull SmartRefreshLayout rootView,
			@NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
			@NonNull EmptyLayout emptyLayout, @NonNull NetErrorLayout netErrorLayout,
			@NonNull RefreshFooterLayout refreshFooterLayout, @NonNull NestedScrollView nestedScrollView,
			@NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ViewPager2 viewPager,
			@NonNull ViewPager2 viewPagerSecond) {
		this.rootView = rootView;
		this.appBarLayout = appBarLayout;
		this.coordinatorLayout = coordinatorLayout;
		this.emptyLayout = emptyLayout;
		this.netErrorLayout = netErrorLayout;
		this.refreshFooterLayout = refreshFooterLayout;
		this.nestedScrollView = nestedScrollView;
		this.smartRefreshLayout = smartRefreshLayout;
		this.viewPager = viewPager;
		this.viewPagerSecond = viewPagerSecond;
	}

	@Override
	@NonNull
	public SmartRefreshLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentFirstChapterReadingBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentFirstChapterReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passes false even when attaching, so inflate returns the inflated root itself; the
		// parent still lets the root's layout parameters be built for that container before the
		// view is added by hand below.
		View root = inflater.inflate(R.layout.cs, parent, false);
		// When attaching, parent must be non-null, because addView is called on it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentFirstChapterReadingBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		// Each step stores its id before the lookup, so a break carries exactly the failing view's
		// id, and no later lookup is tried once one fails.
		missingId: {
			id = R.id.d5;
			// findChildViewById searches the descendants of rootView for this id; a null result
			// means the bound layout has no such view.
			AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.d5);
			if (appBarLayout == null) {
				break missingId;
			}

			id = R.id.h6;
			CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.h6);
			if (coordinatorLayout == null) {
				break missingId;
			}

			id = R.id.in;
			EmptyLayout emptyLayout = (EmptyLayout) ViewBindings.findChildViewById(rootView, R.id.in);
			if (emptyLayout == null) {
				break missingId;
			}

			id = R.id.iu;
			NetErrorLayout netErrorLayout = (NetErrorLayout) ViewBindings.findChildViewById(rootView, R.id.iu);
			if (netErrorLayout == null) {
				break missingId;
			}

			id = R.id.k9;
			RefreshFooterLayout refreshFooterLayout = (RefreshFooterLayout) ViewBindings.findChildViewById(rootView,
					R.id.k9);
			if (refreshFooterLayout == null) {
				break missingId;
			}

			id = R.id.ts;
			NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.ts);
			if (nestedScrollView == null) {
				break missingId;
			}

			// The root itself fills this field, so no lookup or id is involved; a root of another
			// type throws ClassCastException here instead of reaching the missing-view message.
			SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

			id = R.id.a8k;
			ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.a8k);
			if (viewPager == null) {
				break missingId;
			}

			id = R.id.a8l;
			ViewPager2 viewPagerSecond = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.a8l);
			if (viewPagerSecond == null) {
				break missingId;
			}

			// Reached only after all eight lookups have returned a view.
			return new FragmentFirstChapterReadingBinding((SmartRefreshLayout) rootView, appBarLayout,
					coordinatorLayout, emptyLayout, netErrorLayout, refreshFooterLayout, nestedScrollView,
					smartRefreshLayout, viewPager, viewPagerSecond);
		}
		// Turns the numeric id left by the failed step into its resource name for the message; for
		// example, if the lookup for R.id.a8l returns null, the exception names that resource.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
