/*
 * Binds the profile filter bottom sheet layout: a LinearLayout root holding a close handle image
 * and a FrameLayout container. Both inflate overloads end in bind. bind looks both children up by
 * id in order and builds the binding only if both exist; otherwise it throws with the name of the
 * first missing id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class ProfileFilterBottomSheetFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView closeHandle;

    /**
     * A child found by id below the root; it is a different view from rootView despite its name.
     */
    @NonNull
    public final FrameLayout profileFilterBottomSheetRoot;

    private ProfileFilterBottomSheetFragmentBinding(@NonNull LinearLayout rootView,
        @NonNull AppCompatImageView closeHandle,
        @NonNull FrameLayout profileFilterBottomSheetRoot) {
        this.rootView = rootView;
        this.closeHandle = closeHandle;
        this.profileFilterBottomSheetRoot = profileFilterBottomSheetRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFilterBottomSheetFragmentBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileFilterBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. When attachToParent is true the root is added
        // afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.profile_filter_bottom_sheet_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileFilterBottomSheetFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.close_handle;
            // findChildViewById searches the views under rootView and returns null when none has
            // the id, which triggers the break below.
            AppCompatImageView closeHandle = ViewBindings.findChildViewById(rootView, id);
            if (closeHandle == null) {
                break missingId;
            }

            id = R.id.profile_filter_bottom_sheet_root;
            FrameLayout profileFilterBottomSheetRoot = ViewBindings.findChildViewById(rootView, id);
            if (profileFilterBottomSheetRoot == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so binding a view of another type throws
            // ClassCastException.
            return new ProfileFilterBottomSheetFragmentBinding((LinearLayout) rootView, closeHandle,
                profileFilterBottomSheetRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
