/*
 * Gives typed access to the layout inflated from R.layout.an: four included sub-layouts, each
 * exposed as its own binding object, and one text view, all under a ConstraintLayout root. The
 * inflate methods create the tree and pass its root to bind. bind finds each included layout as a
 * plain View and wraps it with the matching binding's bind at once, before moving to the next id.
 * Once all five children are resolved, it constructs this object.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.fanread.R;

public final class ActivityTopFansBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Four of the five child fields hold nested bindings rather than views, so the views inside
     * each included layout are reached through those objects.
     */
    @NonNull
    public final LayoutTopFansBookInfoBinding bookInfo;

    @NonNull
    public final LayoutTopFansListBinding fansList;

    @NonNull
    public final LayoutTopFansSendGiftsBinding sendGifts;

    @NonNull
    public final LayoutTitleBarBinding titleBar;

    @NonNull
    public final TextView emptyText;

    public ActivityTopFansBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutTopFansBookInfoBinding bookInfo,
            @NonNull LayoutTopFansListBinding fansList,
            @NonNull LayoutTopFansSendGiftsBinding sendGifts,
            @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.bookInfo = bookInfo;
        this.fansList = fansList;
        this.sendGifts = sendGifts;
        this.titleBar = titleBar;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopFansBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment; the caller is responsible for placing the
        // returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopFansBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs layout params here; attaching, when requested, happens through
        // addView next, which needs a non-null parent.
        View root = inflater.inflate(R.layout.an, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopFansBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Each included layout is wrapped as soon as it is found, so a failure inside a nested
        // bind surfaces before the later lookups run. For example, if R.id.l6 is absent, bookInfo
        // and fansList are already bound, id becomes R.id.l6, and the break skips titleBar and
        // emptyText.
        missingId: {
            id = R.id.ky;
            View bookInfo = ViewBindings.findChildViewById(rootView, id);
            if (bookInfo == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates directly, not through the missing-id
            // message below.
            LayoutTopFansBookInfoBinding binding_bookInfo = LayoutTopFansBookInfoBinding.bind(bookInfo);

            id = R.id.l2;
            View fansList = ViewBindings.findChildViewById(rootView, id);
            if (fansList == null) {
                break missingId;
            }
            LayoutTopFansListBinding binding_fansList = LayoutTopFansListBinding.bind(fansList);

            id = R.id.l6;
            View sendGifts = ViewBindings.findChildViewById(rootView, id);
            if (sendGifts == null) {
                break missingId;
            }
            LayoutTopFansSendGiftsBinding binding_sendGifts = LayoutTopFansSendGiftsBinding.bind(sendGifts);

            id = R.id.a07;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

            id = R.id.a3n;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new ActivityTopFansBinding((ConstraintLayout) rootView, binding_bookInfo,
                    binding_fansList, binding_sendGifts, binding_titleBar, emptyText);
        }
        // Only reached through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
