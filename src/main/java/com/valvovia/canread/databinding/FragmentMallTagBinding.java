/*
 * Binds one inflated layout whose root is a FrameLayout and keeps typed references to its
 * empty-state view, error view, list and refresh container. inflate creates the tree from the
 * layout resource and passes its root to bind. bind looks up four children by id in order and
 * throws at the first one that is absent.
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

public final class FragmentMallTagBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final EmptyLayout emptyLayout;

	@NonNull
	public final NetErrorLayout netErrorLayout;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final SmartRefreshLayout refreshLayout;

	/**
	 * Stores the views without checks; bind confirms each was found before calling this.
	 */
	public FragmentMallTagBinding(@NonNull FrameLayout rootView, @NonNull EmptyLayout emptyLayout,
			@NonNull NetErrorLayout netErrorLayout, @NonNull RecyclerView recyclerView,
			@NonNull SmartRefreshLayout refreshLayout) {
		this.rootView = rootView;
		this.emptyLayout = emptyLayout;
		this.netErrorLayout = netErrorLayout;
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentMallTagBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the returned root is detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentMallTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflates unattached; adding the root to parent below requires parent to be non-null.
		View root = inflater.inflate(R.layout.cx, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentMallTagBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		// Each step stores its id first, so a break reports the view that was missing, and the
		// lookups after it are skipped.
		missingId: {
			id = R.id.io;
			EmptyLayout emptyLayout = (EmptyLayout) ViewBindings.findChildViewById(rootView, R.id.io);
			if (emptyLayout == null) {
				break missingId;
			}

			id = R.id.td;
			NetErrorLayout netErrorLayout = (NetErrorLayout) ViewBindings.findChildViewById(rootView, R.id.td);
			if (netErrorLayout == null) {
				break missingId;
			}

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

			// The root is cast to FrameLayout only after all four lookups succeed; a root of
			// another type throws ClassCastException here.
			return new FragmentMallTagBinding((FrameLayout) rootView, emptyLayout, netErrorLayout, recyclerView,
					refreshLayout);
		}
		// Turns the recorded id into its resource name so the exception names the absent view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
