/*
 * Wraps the views of one inflated dialog layout: a LinearLayout root with three text views named
 * title, rank and rule, plus a divider view. The two inflate overloads and bind form one path:
 * inflate produces a detached root, and bind checks for all four children before constructing the
 * holder, whose fields are final.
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

public final class DialogHotRankRuleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView ruleText;

    @NonNull
    public final View divider;

    public DialogHotRankRuleBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull TextView rankText,
            @NonNull TextView ruleText,
            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.rankText = rankText;
        this.ruleText = ruleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogHotRankRuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHotRankRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; attaching is done below so
        // the returned view is the layout's own root.
        View root = inflater.inflate(R.layout.c7, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHotRankRuleBinding bind(@NonNull View rootView) {
        // Each found view moves one level deeper into the nesting; the first null falls through to
        // the throw, with id left on the failing lookup.
        int id = R.id.a3t;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.a3t);
        if (titleText != null) {
            id = R.id.a4o;
            TextView rankText = (TextView) ViewBindings.findChildViewById(rootView, R.id.a4o);
            if (rankText != null) {
                id = R.id.a4p;
                TextView ruleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.a4p);
                if (ruleText != null) {
                    id = R.id.a7h;
                    View divider = ViewBindings.findChildViewById(rootView, R.id.a7h);
                    if (divider != null) {
                        // rootView must be a LinearLayout or the cast throws ClassCastException.
                        return new DialogHotRankRuleBinding((LinearLayout) rootView, titleText, rankText, ruleText, divider);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
