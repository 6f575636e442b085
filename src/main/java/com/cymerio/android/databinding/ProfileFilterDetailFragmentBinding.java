/*
 * Binds the profile filter detail screen: a LoadingLayout root with an action bar, back and edit
 * images, name and preference texts, a container, and a RecyclerView for filter keys. Both inflate
 * overloads end in bind. bind searches for seven child views by id in order and uses the root
 * itself as the eighth field. It throws on the first view it cannot find.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;

public final class ProfileFilterDetailFragmentBinding implements ViewBinding {
    @NonNull
    private final LoadingLayout rootView;

    @NonNull
    public final LinearLayout actionbarProfile;

    @NonNull
    public final ImageView backImageView;

    @NonNull
    public final AppCompatImageView editImageView;

    @NonNull
    public final RecyclerView filterKeysRecyclerView;

    @NonNull
    public final FdTextView profileDetailNameTextView;

    @NonNull
    public final FdTextView profileDetailPreferenceTextView;

    @NonNull
    public final LinearLayout profileFilterDetailsContainer;

    /**
     * Same object as rootView, filled by casting the root in bind.
     */
    @NonNull
    public final LoadingLayout profileFilterDetailsLoadingLayout;

    /**
     * Private, called only from bind once all seven children have been found.
     */
    private ProfileFilterDetailFragmentBinding(@NonNull LoadingLayout rootView,
        @NonNull LinearLayout actionbarProfile, @NonNull ImageView backImageView,
        @NonNull AppCompatImageView editImageView, @NonNull RecyclerView filterKeysRecyclerView,
        @NonNull FdTextView profileDetailNameTextView,
        @NonNull FdTextView profileDetailPreferenceTextView,
        @NonNull LinearLayout profileFilterDetailsContainer,
        @NonNull LoadingLayout profileFilterDetailsLoadingLayout) {
        this.rootView = rootView;
        this.actionbarProfile = actionbarProfile;
        this.backImageView = backImageView;
        this.editImageView = editImageView;
        this.filterKeysRecyclerView = filterKeysRecyclerView;
        this.profileDetailNameTextView = profileDetailNameTextView;
        this.profileDetailPreferenceTextView = profileDetailPreferenceTextView;
        this.profileFilterDetailsContainer = profileFilterDetailsContainer;
        this.profileFilterDetailsLoadingLayout = profileFilterDetailsLoadingLayout;
    }

    @Override
    @NonNull
    public LoadingLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFilterDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileFilterDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; attaching happens below, and parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.profile_filter_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileFilterDetailFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The order of these steps decides which id is reported when several are missing. With
            // both the edit image and the recycler view absent, bind breaks at edit_image_view and
            // never looks up filter_keys_recycler_view.
            id = R.id.actionbar_profile;
            LinearLayout actionbarProfile = ViewBindings.findChildViewById(rootView, id);
            if (actionbarProfile == null) {
                break missingId;
            }

            id = R.id.back_image_view;
            ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
            if (backImageView == null) {
                break missingId;
            }

            id = R.id.edit_image_view;
            AppCompatImageView editImageView = ViewBindings.findChildViewById(rootView, id);
            if (editImageView == null) {
                break missingId;
            }

            id = R.id.filter_keys_recycler_view;
            // findChildViewById is typed by the variable it is assigned to, so a view with this id
            // that is not a RecyclerView throws ClassCastException on this assignment.
            RecyclerView filterKeysRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (filterKeysRecyclerView == null) {
                break missingId;
            }

            id = R.id.profile_detail_name_text_view;
            FdTextView profileDetailNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (profileDetailNameTextView == null) {
                break missingId;
            }

            id = R.id.profile_detail_preference_text_view;
            FdTextView profileDetailPreferenceTextView = ViewBindings.findChildViewById(rootView, id);
            if (profileDetailPreferenceTextView == null) {
                break missingId;
            }

            id = R.id.profile_filter_details_container;
            LinearLayout profileFilterDetailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileFilterDetailsContainer == null) {
                break missingId;
            }

            // The root is cast only after every lookup, so a missing child is reported before a
            // wrong root type would be.
            LoadingLayout profileFilterDetailsLoadingLayout = (LoadingLayout) rootView;

            return new ProfileFilterDetailFragmentBinding((LoadingLayout) rootView, actionbarProfile,
                backImageView, editImageView, filterKeysRecyclerView, profileDetailNameTextView,
                profileDetailPreferenceTextView, profileFilterDetailsContainer,
                profileFilterDetailsLoadingLayout);
        }
        // id holds the last id tried, which is the one whose lookup returned null, and its
        // resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
