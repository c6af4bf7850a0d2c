/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout. inflate
 * turns the layout resource into a view tree and hands the root to bind. bind can also be called
 * on a tree inflated elsewhere. It finds eight required children by id, one after another, and
 * stops at the first that is absent. The fields are final, so an instance stays tied to the tree
 * it was bound to.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.valvovia.widget.EllipsizeTextView;
import com.valvovia.widget.FlowGroupLayout;

public final class FragmentGuideDetailBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final FlowGroupLayout flowGroupLayout;

	@NonNull
	public final TextView firstTextView;

	@NonNull
	public final TextView secondTextView;

	@NonNull
	public final TextView thirdTextView;

	@NonNull
	public final TextView fourthTextView;

	@NonNull
	public final EllipsizeTextView ellipsizeTextView;

	@NonNull
	public final TextView fifthTextView;

	@NonNull
	public final TextView sixthTextView;

	/**
	 * Takes the views as found and does no checking of its own; bind only calls it once every
	 * lookup has succeeded.
	 */
	public FragmentGuideDetailBinding(@NonNull LinearLayout rootView,
			@NonNull FlowGroupLayout flowGroupLayout, @NonNull TextView firstTextView,
			@NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
			@NonNull EllipsizeTextView ellipsizeTextView, @NonNull TextView fifthTextView,
			@NonNull TextView sixthTextView) {
		this.rootView = rootView;
		this.flowGroupLayout = flowGroupLayout;
		this.firstTextView = firstTextView;
		this.secondTextView = secondTextView;
		this.thirdTextView = thirdTextView;
		this.fourthTextView = fourthTextView;
		this.ellipsizeTextView = ellipsizeTextView;
		this.fifthTextView = fifthTextView;
		this.sixthTextView = sixthTextView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentGuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root is inflated detached, and its layout parameters from the XML
		// are not applied against any container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentGuideDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The root is never attached during inflation; when attachToParent is true it is added
		// below, which requires a non-null parent.
		View root = inflater.inflate(R.layout.ct, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentGuideDetailBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		// The id is updated before every lookup, so leaving the block early reports the first view
		// that could not be found.
		missingId: {
			id = R.id.k0;
			// The found view is cast to the expected widget type; a view of another type under
			// this id throws ClassCastException rather than the missing-view exception.
			FlowGroupLayout flowGroupLayout = (FlowGroupLayout) ViewBindings.findChildViewById(rootView, R.id.k0);
			if (flowGroupLayout == null) {
				break missingId;
			}

			id = R.id.a17;
			TextView firstTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a17);
			if (firstTextView == null) {
				break missingId;
			}

			id = R.id.a1g;
			TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a1g);
			if (secondTextView == null) {
				break missingId;
			}

			id = R.id.a1i;
			TextView thirdTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a1i);
			if (thirdTextView == null) {
				break missingId;
			}

			id = R.id.a2i;
			TextView fourthTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a2i);
			if (fourthTextView == null) {
				break missingId;
			}

			id = R.id.a30;
			EllipsizeTextView ellipsizeTextView = (EllipsizeTextView) ViewBindings.findChildViewById(rootView,
					R.id.a30);
			if (ellipsizeTextView == null) {
				break missingId;
			}

			id = R.id.a31;
			TextView fifthTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a31);
			if (fifthTextView == null) {
				break missingId;
			}

			id = R.id.a5g;
			TextView sixthTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a5g);
			if (sixthTextView == null) {
				break missingId;
			}

			// The root is cast to LinearLayout only here, after all lookups; a root of another
			// type fails at this point even though every child was found.
			return new FragmentGuideDetailBinding((LinearLayout) rootView, flowGroupLayout, firstTextView,
					secondTextView, thirdTextView, fourthTextView, ellipsizeTextView, fifthTextView, sixthTextView);
		}
		// Looks up the resource name for the id recorded by the failed step, so the message names
		// a layout entry instead of a bare number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
