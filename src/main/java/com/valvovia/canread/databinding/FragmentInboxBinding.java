/*
 * Binds one inflated layout whose root is a FrameLayout and keeps typed references to its
 * empty-state, error, list and refresh views. inflate creates the view tree from the layout
 * resource and calls bind on its root. bind runs four id lookups in order and stops at the first
 * one that comes back null. The root is stored twice, as rootView and as frameLayout.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.valvovia.widget.EmptyLayout;
import com.valvovia.widget.NetErrorLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentInboxBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final EmptyLayout emptyLayout;

	@NonNull
	public final NetErrorLayout netErrorLayout;

	@NonNull
	public final FrameLayout frameLayout;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final SmartRefreshLayout refreshLayout;

	/**
	 * Stores the views without checks; bind verifies every lookup first, then calls this.
	 */
	public FragmentInboxBinding(@NonNull FrameLayout rootView, @NonNull EmptyLayout emptyLayout,
			@NonNull NetErrorLayout netErrorLayout, @NonNull FrameLayout frameLayout,
			@NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
		this.rootView = rootView;
		this.emptyLayout = emptyLayout;
		this.netErrorLayout = netErrorLayout;
		this.frameLayout = frameLayout;
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent, so the returned root is detached and its XML layout
		// parameters are not resolved against a container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflates unattached; the optional attach below needs a non-null parent.
		View root = inflater.inflate(R.layout.cu, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentInboxBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		// Records each id before its lookup, so a break leaves the failing view's id for the error
		// message.
		missingId: {
			id = R.id.in;
			EmptyLayout emptyLayout = (EmptyLayout) ViewBindings.findChildViewById(rootView, R.id.in);
			if (emptyLayout == null) {
				break missingId;
			}

			id = R.id.tc;
			NetErrorLayout netErrorLayout = (NetErrorLayout) ViewBindings.findChildViewById(rootView, R.id.tc);
			if (netErrorLayout == null) {
				break missingId;
			}

			// Uses the root as this field instead of searching for it, so no id is recorded; a
			// root that is not a FrameLayout throws ClassCastException here.
			FrameLayout frameLayout = (FrameLayout) rootView;

			id = R.id.vv;
			RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.vv);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.y0;
			SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.y0);
			if (refreshLayout == null) {
				break missingId;
			}

			// Runs only after all four lookups have found their views.
			return new FragmentInboxBinding((FrameLayout) rootView, emptyLayout, netErrorLayout, frameLayout,
					recyclerView, refreshLayout);
		}
		// Maps the recorded id to its resource name for the exception text.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
