/*
 * Binds the selected-filter item of the profile filter banner: a RoundedView root with a close
 * image and a filter name text below it. Both inflate overloads end in bind. bind looks up the two
 * child views in a fixed order and reuses the root itself as the third field. If either child is
 * absent, it throws an exception naming the first one it could not find.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;

public final class ProfileFilterBannerSelectedItemBinding implements ViewBinding {
    @NonNull
    private final RoundedView rootView;

    @NonNull
    public final FdImageView profileFilterBannerFilterCloseImageView;

    @NonNull
    public final FdTextView profileFilterBannerFilterNameTextView;

    /**
     * Same object as rootView; bind fills it by casting the root rather than by searching.
     */
    @NonNull
    public final RoundedView profileFilterBannerRoundedView;

    private ProfileFilterBannerSelectedItemBinding(@NonNull RoundedView rootView,
        @NonNull FdImageView profileFilterBannerFilterCloseImageView,
        @NonNull FdTextView profileFilterBannerFilterNameTextView,
        @NonNull RoundedView profileFilterBannerRoundedView) {
        this.rootView = rootView;
        this.profileFilterBannerFilterCloseImageView = profileFilterBannerFilterCloseImageView;
        this.profileFilterBannerFilterNameTextView = profileFilterBannerFilterNameTextView;
        this.profileFilterBannerRoundedView = profileFilterBannerRoundedView;
    }

    @Override
    @NonNull
    public RoundedView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFilterBannerSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileFilterBannerSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; a given parent still supplies layout
        // params. When attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.profile_filter_banner_selected_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileFilterBannerSelectedItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Each step sets id before its lookup. So if the close image is found but the name
            // text is not, id still holds profile_filter_banner_filter_name_text_view when the
            // block is left, and that name goes into the message.
            id = R.id.profile_filter_banner_filter_close_image_view;
            FdImageView profileFilterBannerFilterCloseImageView = ViewBindings.findChildViewById(rootView, id);
            if (profileFilterBannerFilterCloseImageView == null) {
                break missingId;
            }

            id = R.id.profile_filter_banner_filter_name_text_view;
            FdTextView profileFilterBannerFilterNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (profileFilterBannerFilterNameTextView == null) {
                break missingId;
            }

            // The rounded view is the root itself, which the child lookups do not search, so it is
            // taken by cast; a root that is not a RoundedView throws ClassCastException.
            RoundedView profileFilterBannerRoundedView = (RoundedView) rootView;

            return new ProfileFilterBannerSelectedItemBinding((RoundedView) rootView,
                profileFilterBannerFilterCloseImageView, profileFilterBannerFilterNameTextView,
                profileFilterBannerRoundedView);
        }
        // getResourceName turns the failing id into its full package:type/entry name, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
