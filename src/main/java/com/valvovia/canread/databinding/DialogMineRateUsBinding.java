/*
 * Binds a dialog layout whose LinearLayout root holds three buttons, a text input and a
 * StarRatingView. Both inflate overloads inflate without attaching, optionally add the root to a
 * parent, and pass it to bind. bind looks up the five children in a fixed order and constructs the
 * binding only if all are found; otherwise it throws, naming the first absent one.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;
import com.valvovia.widget.star.StarRatingView;

public final class DialogMineRateUsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final EditText feedbackEdit;

    @NonNull
    public final StarRatingView ratingView;

    public DialogMineRateUsBinding(@NonNull LinearLayout rootLayout,
            @NonNull Button submitButton,
            @NonNull Button cancelButton,
            @NonNull Button closeButton,
            @NonNull EditText feedbackEdit,
            @NonNull StarRatingView ratingView) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.feedbackEdit = feedbackEdit;
        this.ratingView = ratingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogMineRateUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMineRateUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root instead of the parent; the
        // root is then attached by hand if requested.
        View root = inflater.inflate(R.layout.ca, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMineRateUsBinding bind(@NonNull View rootView) {
        // Checks run submit, cancel, close, edit text, rating, and id is reassigned before every
        // lookup. If only the rating view is missing, the exception names its id after the four
        // earlier views were found.
        int id = R.id.el;
        Button submitButton = (Button) ViewBindings.findChildViewById(rootView, R.id.el);
        if (submitButton != null) {
            id = R.id.ev;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, R.id.ev);
            if (cancelButton != null) {
                id = R.id.f4;
                Button closeButton = (Button) ViewBindings.findChildViewById(rootView, R.id.f4);
                if (closeButton != null) {
                    id = R.id.ur;
                    // Each cast assumes the found view has the declared type; a different type
                    // under the same id throws ClassCastException.
                    EditText feedbackEdit = (EditText) ViewBindings.findChildViewById(rootView, R.id.ur);
                    if (feedbackEdit != null) {
                        id = R.id.us;
                        StarRatingView ratingView = (StarRatingView) ViewBindings.findChildViewById(rootView, R.id.us);
                        if (ratingView != null) {
                            return new DialogMineRateUsBinding((LinearLayout) rootView, submitButton, cancelButton, closeButton, feedbackEdit, ratingView);
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of whichever id failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
