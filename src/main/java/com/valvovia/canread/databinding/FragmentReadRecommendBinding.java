/*
 * Binds a LinearLayout-rooted layout with three text views, either by inflating the layout
 * resource or by wrapping an existing view, and throws naming the first of the three it cannot
 * find.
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

public final class FragmentReadRecommendBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView textThird;

    public FragmentReadRecommendBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird) {
        this.rootLayout = rootLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentReadRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReadRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root; attaching
        // is then done by hand, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.cz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReadRecommendBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup. If the second lookup fails, the block breaks with
        // id equal to R.id.a5g, the third view is never looked up, and the exception names that
        // id's resource.
        missingId: {
            id = R.id.a21;
            TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = R.id.a5g;
            TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = R.id.a68;
            TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout's root is a LinearLayout.
            return new FragmentReadRecommendBinding((LinearLayout) rootView, textFirst, textSecond, textThird);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
