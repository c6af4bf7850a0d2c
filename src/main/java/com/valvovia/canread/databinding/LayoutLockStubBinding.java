/*
 * Wraps a layout whose root is itself a LockView, so binding needs no child lookups. inflate reads
 * R.layout.fd and optionally attaches it; bind only casts the root. Because of that, rootView and
 * lockView always refer to the same object.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.valvovia.fanread.R;
import com.valvovia.readbook.ui.LockView;

public final class LayoutLockStubBinding implements ViewBinding {
    @NonNull
    public final LockView rootView;

    @NonNull
    public final LockView lockView;

    public LayoutLockStubBinding(@NonNull LockView rootView, @NonNull LockView lockView) {
        this.rootView = rootView;
        this.lockView = lockView;
    }

    @Override
    @NonNull
    public LockView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLockStubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLockStubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens only through addView below, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLockStubBinding bind(@NonNull View rootView) {
        // Without any lookups there is no missing-id branch, so a null root is reported with the
        // message "rootView" instead of a resource name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LockView throws ClassCastException here; no id is checked, because
        // the root itself is the bound view.
        LockView lockView = (LockView) rootView;

        return new LayoutLockStubBinding((LockView) rootView, lockView);
    }
}
