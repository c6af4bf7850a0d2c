/*
 * Gives typed access to the eighteen child views of the layout inflated from R.layout.ao under a
 * ConstraintLayout root. The children are two edit texts, three images, a frame, three linear
 * layouts, a CanreadSimpleDrawView, a nested title-bar binding, five text views and a button. The
 * inflate methods build the tree and pass its root to bind. bind resolves each child in a fixed
 * order and only calls the constructor once all of them are found; otherwise it throws a
 * NullPointerException naming the first missing id. The finished object holds final references and
 * exposes the root through getRoot.
 */
package com.valvovia.canread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovia.canread.widget.CanreadSimpleDrawView;
import com.valvovia.fanread.R;

/**
 * Fields are assigned once in the constructor; the object never re-queries the tree, so the
 * references are only valid for the view tree bind received.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText nickInput;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView genderIcon;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final LinearLayout layoutA;

    @NonNull
    public final LinearLayout layoutB;

    @NonNull
    public final LinearLayout layoutC;

    /**
     * Typed as the project's own view class, so the lookup at R.id.wp returns it directly; a plain
     * View under that id would fail the assignment with ClassCastException.
     */
    @NonNull
    public final CanreadSimpleDrawView drawView;

    /**
     * Not a View: the included title bar is wrapped with LayoutTitleBarBinding.bind, and its
     * children are reached through this nested object.
     */
    @NonNull
    public final LayoutTitleBarBinding titleBar;

    @NonNull
    public final TextView textA;

    @NonNull
    public final TextView textB;

    @NonNull
    public final TextView textC;

    @NonNull
    public final TextView textD;

    @NonNull
    public final TextView textE;

    @NonNull
    public final Button saveButton;

    public ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText nameInput, @NonNull EditText nickInput,
            @NonNull ImageView avatarImage, @NonNull ImageView coverImage,
            @NonNull ImageView genderIcon, @NonNull FrameLayout frame,
            @NonNull LinearLayout layoutA, @NonNull LinearLayout layoutB,
            @NonNull LinearLayout layoutC, @NonNull CanreadSimpleDrawView drawView,
            @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView textA,
            @NonNull TextView textB, @NonNull TextView textC, @NonNull TextView textD,
            @NonNull TextView textE, @NonNull Button saveButton) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.nickInput = nickInput;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.genderIcon = genderIcon;
        this.frame = frame;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.drawView = drawView;
        this.titleBar = titleBar;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.textE = textE;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object bind received and cast, so it is the top of the tree the fields
        // were resolved from.
        return rootView;
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment; the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; with a non-null parent it only derives layout
        // params for the root.
        View root = inflater.inflate(R.layout.ao, parent, false);
        // Requesting attachment with a null parent makes addView throw NullPointerException; the
        // root is added before bind, so it stays attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // id tracks the lookup in progress, so a break leaves it naming the child that was not
        // found. For example, if R.id.a07 is absent, the ten lookups before it succeed, id becomes
        // R.id.a07, the break skips LayoutTitleBarBinding.bind and the five text views and button,
        // and the message names that id.
        missingId: {
            id = R.id.ij;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.ik;
            EditText nickInput = ViewBindings.findChildViewById(rootView, id);
            if (nickInput == null) {
                break missingId;
            }

            id = R.id.nc;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.oq;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.or;
            ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
            if (genderIcon == null) {
                break missingId;
            }

            id = R.id.p1;
            // The generic lookup returns whatever type the target variable declares, so a view of
            // another class under this id throws ClassCastException instead of being reported as
            // missing.
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.p3;
            LinearLayout layoutA = ViewBindings.findChildViewById(rootView, id);
            if (layoutA == null) {
                break missingId;
            }

            id = R.id.p8;
            LinearLayout layoutB = ViewBindings.findChildViewById(rootView, id);
            if (layoutB == null) {
                break missingId;
            }

            id = R.id.p9;
            LinearLayout layoutC = ViewBindings.findChildViewById(rootView, id);
            if (layoutC == null) {
                break missingId;
            }

            id = R.id.wp;
            CanreadSimpleDrawView drawView = ViewBindings.findChildViewById(rootView, id);
            if (drawView == null) {
                break missingId;
            }

            id = R.id.a07;
            // Found as a plain View because it is an included layout that gets its own binding
            // below.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Any exception raised inside the nested bind escapes here, ahead of the lookups that
            // follow.
            LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

            id = R.id.a2j;
            TextView textA = ViewBindings.findChildViewById(rootView, id);
            if (textA == null) {
                break missingId;
            }

            id = R.id.a2k;
            TextView textB = ViewBindings.findChildViewById(rootView, id);
            if (textB == null) {
                break missingId;
            }

            id = R.id.a5o;
            TextView textC = ViewBindings.findChildViewById(rootView, id);
            if (textC == null) {
                break missingId;
            }

            id = R.id.a5s;
            TextView textD = ViewBindings.findChildViewById(rootView, id);
            if (textD == null) {
                break missingId;
            }

            id = R.id.a5t;
            TextView textE = ViewBindings.findChildViewById(rootView, id);
            if (textE == null) {
                break missingId;
            }

            id = R.id.a6z;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // Constructor arguments follow the field order; the root cast requires a
            // ConstraintLayout at the top of the tree.
            return new ActivityUserInfoBinding((ConstraintLayout) rootView, nameInput, nickInput,
                    avatarImage, coverImage, genderIcon, frame, layoutA, layoutB, layoutC, drawView,
                    binding_titleBar, textA, textB, textC, textD, textE, saveButton);
        }
        // Only a break reaches this point; getResourceName converts the failing id into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
