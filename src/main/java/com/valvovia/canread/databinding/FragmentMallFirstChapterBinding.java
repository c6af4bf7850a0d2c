/*
 * Binds one inflated layout whose root is a ConstraintLayout and keeps typed references to a
 * Barrier, seven text views and a plain View. inflate builds the tree from the layout resource and
 * calls bind on the root. bind can also be used on a tree inflated elsewhere. It looks up nine
 * children by id in order and throws at the first one missing. The fields are final and are set
 * once in the constructor.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.valvovia.widget.EllipsizeTextView;

public final class FragmentMallFirstChapterBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final Barrier barrier;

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

	@NonNull
	public final View anchorView;

	/**
	 * Copies the views into final fields with no checks; bind calls it only after every lookup has
	 * succeeded.
	 */
	public FragmentMallFirstChapterBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
			@NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
			@NonNull TextView fourthTextView, @NonNull EllipsizeTextView ellipsizeTextView,
			@NonNull TextView fifthTextView, @NonNull TextView sixthTextView, @NonNull View anchorView) {
		this.rootView = rootView;
		this.barrier = barrier;
		this.firstTextView = firstTextView;
		this.secondTextView = secondTextView;
		this.thirdTextView = thirdTextView;
		this.fourthTextView = fourthTextView;
		this.ellipsizeTextView = ellipsizeTextView;
		this.fifthTextView = fifthTextView;
		this.sixthTextView = sixthTextView;
		this.anchorView = anchorView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentMallFirstChapterBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent, so the root is detached, and its XML layout parameters are
		// not resolved against a container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentMallFirstChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The root is not attached during inflation; when attachToParent is true it is added
		// afterwards, which needs a non-null parent.
		View root = inflater.inflate(R.layout.cw, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentMallFirstChapterBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		// Setting id before each lookup means a break carries the id of the first view that was
		// not found, and no further lookups run.
		missingId: {
			id = R.id.dw;
			// The Barrier is looked up like any other child; the cast requires that the view under
			// this id be a Barrier, or a ClassCastException is thrown.
			Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.dw);
			if (barrier == null) {
				break missingId;
			}

			id = R.id.a0y;
			TextView firstTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a0y);
			if (firstTextView == null) {
				break missingId;
			}

			id = R.id.a1h;
			TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a1h);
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
			// A view of another type under this id throws ClassCastException on this cast instead
			// of reaching the missing-view exception.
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

			id = R.id.a3p;
			TextView sixthTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a3p);
			if (sixthTextView == null) {
				break missingId;
			}

			id = R.id.a7j;
			// Taken as a plain View with no cast, so it fails only if the id is absent from the
			// tree.
			View anchorView = ViewBindings.findChildViewById(rootView, R.id.a7j);
			if (anchorView == null) {
				break missingId;
			}

			// The root is cast to ConstraintLayout only here, after all nine lookups; another root
			// type fails at this point.
			return new FragmentMallFirstChapterBinding((ConstraintLayout) rootView, barrier, firstTextView,
					secondTextView, thirdTextView, fourthTextView, ellipsizeTextView, fifthTextView, sixthTextView,
					anchorView);
		}
		// Converts the recorded id to its resource name for the message, so the failing entry is
		// named rather than given as a number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
