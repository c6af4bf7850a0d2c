/*
 * Binds one inflated layout whose root is a FrameLayout and gives typed access to twelve of its
 * child views, among them a tab bar, a pager, an animation view, four image views and a plain
 * View. Both inflate overloads build the tree from the layout resource and pass the root to bind.
 * bind looks up the twelve children by id in a fixed order and stops at the first that is missing.
 * The root is cast to FrameLayout only when the instance is built, after every lookup has passed.
 * All fields are final, so the instance reflects the tree only as it was at bind time.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.views.FastReadingView;
import com.valvovia.fanread.R;
import com.valvovia.widget.EmptyLayout;
import com.valvovia.widget.NetErrorLayout;
import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class FragmentMallBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final EmptyLayout emptyLayout;

	@NonNull
	public final FastReadingView fastReadingView;

	@NonNull
	public final FrameLayout frameLayout;

	@NonNull
	public final ImageView imageView1;

	@NonNull
	public final ImageView imageView2;

	@NonNull
	public final ImageView imageView3;

	@NonNull
	public final ImageView imageView4;

	@NonNull
	public final SVGAImageView svgaImageView;

	@NonNull
	public final NetErrorLayout netErrorLayout;

	@NonNull
	public final TabLayout tabLayout;

	/**
	 * Kept as a plain View, because bind looks it up without a cast; any view type under its id is
	 * accepted.
	 */
	@NonNull
	public final View anchorView;

	@NonNull
	public final ViewPager2 viewPager;

	/**
	 * Assigns the views as given, with no checks; bind is the route that guarantees none of them
	 * is missing.
	 */
	public FragmentMallBinding(@NonNull FrameLayout rootView, @NonNull EmptyLayout emptyLayout,
			@NonNull FastReadingView fastReadingView, @NonNull FrameLayout frameLayout,
			@NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
			@NonNull ImageView imageView4, @NonNull SVGAImageView svgaImageView,
			@NonNull NetErrorLayout netErrorLayout, @NonNull TabLayout tabLayout, @NonNull View anchorView,
			@NonNull ViewPager2 viewPager) {
		this.rootView = rootView;
		this.emptyLayout = emptyLayout;
		this.fastReadingView = fastReadingView;
		this.frameLayout = frameLayout;
		this.imageView1 = imageView1;
		this.imageView2 = imageView2;
		this.imageView3 = imageView3;
		this.imageView4 = imageView4;
		this.svgaImageView = svgaImageView;
		this.netErrorLayout = netErrorLayout;
		this.tabLayout = tabLayout;
		this.anchorView = anchorView;
		this.viewPager = viewPager;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root comes back detached, and its XML layout parameters are not
		// resolved against any container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflates unattached even when attaching is requested; the parent only shapes the root's
		// layout parameters, and the root is added to it by hand below.
		View root = inflater.inflate(R.layout.cv, parent, false);
		// Attaching requires a non-null parent, because addView is called on it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentMallBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		// Each step records its id before the lookup, so a break names the first absent view, and
		// lookups after it are skipped.
		missingId: {
			id = R.id.io;
			// The result is cast to the declared widget type; if a view of another type has this
			// id, the cast throws ClassCastException instead of the missing-view exception.
			EmptyLayout emptyLayout = (EmptyLayout) ViewBindings.findChildViewById(rootView, R.id.io);
			if (emptyLayout == null) {
				break missingId;
			}

			id = R.id.j9;
			FastReadingView fastReadingView = (FastReadingView) ViewBindings.findChildViewById(rootView, R.id.j9);
			if (fastReadingView == null) {
				break missingId;
			}

			id = R.id.k6;
			FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.k6);
			if (frameLayout == null) {
				break missingId;
			}

			id = R.id.nl;
			ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.nl);
			if (imageView1 == null) {
				break missingId;
			}

			id = R.id.no;
			ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.no);
			if (imageView2 == null) {
				break missingId;
			}

			id = R.id.o5;
			ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.o5);
			if (imageView3 == null) {
				break missingId;
			}

			id = R.id.og;
			ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.og);
			if (imageView4 == null) {
				break missingId;
			}

			id = R.id.rb;
			SVGAImageView svgaImageView = (SVGAImageView) ViewBindings.findChildViewById(rootView, R.id.rb);
			if (svgaImageView == null) {
				break missingId;
			}

			id = R.id.td;
			NetErrorLayout netErrorLayout = (NetErrorLayout) ViewBindings.findChildViewById(rootView, R.id.td);
			if (netErrorLayout == null) {
				break missingId;
			}

			id = R.id.z9;
			TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.z9);
			if (tabLayout == null) {
				break missingId;
			}

			id = R.id.a7f;
			// No cast here, so this step fails only when no view with this id exists.
			View anchorView = ViewBindings.findChildViewById(rootView, R.id.a7f);
			if (anchorView == null) {
				break missingId;
			}

			id = R.id.a8m;
			ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.a8m);
			if (viewPager == null) {
				break missingId;
			}

			// Reached only after all twelve lookups have found a view; a root of a type other than
			// FrameLayout fails at this cast.
			return new FragmentMallBinding((FrameLayout) rootView, emptyLayout, fastReadingView, frameLayout,
					imageView1, imageView2, imageView3, imageView4, svgaImageView, netErrorLayout, tabLayout,
					anchorView, viewPager);
		}
		// Resolves the recorded numeric id into its resource name so the exception message
		// identifies which view was not found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
