/*
 * Binds the screen for creating or editing a profile filter: a LoadingLayout root containing an
 * action bar, a back image, a name input and edit text, gender and info texts, a selected-filters
 * layout, a container, and save and delete buttons. Both inflate overloads end in bind, which
 * looks up twelve child views by id in a fixed order and reuses the root as the thirteenth field.
 * If any lookup returns null, bind stops there and throws an exception naming that id. So a
 * binding exists only when every view is present.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextInputEditText;
import com.cymerio.android.controls.FdTextInputLayout;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;

public final class ProfileFilterCreateEditFragmentBinding implements ViewBinding {
    @NonNull
    private final LoadingLayout rootView;

    @NonNull
    public final LinearLayout actionbarProfile;

    @NonNull
    public final ImageView backImageView;

    @NonNull
    public final ConstraintLayout createOrEditContainer;

    @NonNull
    public final FdProgressButton deleteProfileButton;

    /**
     * Same object as rootView; bind assigns it by casting the root, not by a lookup.
     */
    @NonNull
    public final LoadingLayout profileCreateEditLoadingLayout;

    @NonNull
    public final LinearLayout profileFilterCompatibleSelectedFiltersLayout;

    @NonNull
    public final FdTextView profileFilterInfoTextView;

    @NonNull
    public final FdTextInputLayout profileFilterNameInputLayout;

    @NonNull
    public final FdTextView profileGenderTextView;

    @NonNull
    public final FdTextView profileGenderTitle;

    /**
     * The name edit text and the name input layout are found under separate ids, so each must
     * exist on its own for bind to succeed.
     */
    @NonNull
    public final FdTextInputEditText profileNameEditText;

    @NonNull
    public final FdTextView profileTitleTextView;

    @NonNull
    public final FdProgressButton saveButton;

    /**
     * Private; bind is the only caller. It passes the views in field order with the root twice,
     * once as rootView and once as profileCreateEditLoadingLayout.
     */
    private ProfileFilterCreateEditFragmentBinding(@NonNull LoadingLayout rootView,
        @NonNull LinearLayout actionbarProfile, @NonNull ImageView backImageView,
        @NonNull ConstraintLayout createOrEditContainer,
        @NonNull FdProgressButton deleteProfileButton,
        @NonNull LoadingLayout profileCreateEditLoadingLayout,
        @NonNull LinearLayout profileFilterCompatibleSelectedFiltersLayout,
        @NonNull FdTextView profileFilterInfoTextView,
        @NonNull FdTextInputLayout profileFilterNameInputLayout,
        @NonNull FdTextView profileGenderTextView, @NonNull FdTextView profileGenderTitle,
        @NonNull FdTextInputEditText profileNameEditText, @NonNull FdTextView profileTitleTextView,
        @NonNull FdProgressButton saveButton) {
        this.rootView = rootView;
        this.actionbarProfile = actionbarProfile;
        this.backImageView = backImageView;
        this.createOrEditContainer = createOrEditContainer;
        this.deleteProfileButton = deleteProfileButton;
        this.profileCreateEditLoadingLayout = profileCreateEditLoadingLayout;
        this.profileFilterCompatibleSelectedFiltersLayout = profileFilterCompatibleSelectedFiltersLayout;
        this.profileFilterInfoTextView = profileFilterInfoTextView;
        this.profileFilterNameInputLayout = profileFilterNameInputLayout;
        this.profileGenderTextView = profileGenderTextView;
        this.profileGenderTitle = profileGenderTitle;
        this.profileNameEditText = profileNameEditText;
        this.profileTitleTextView = profileTitleTextView;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LoadingLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFilterCreateEditFragmentBinding inflate(
        @NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileFilterCreateEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is handled here rather than by the inflater. When attachToParent is true, a
        // null parent makes addView throw.
        View root = inflater.inflate(R.layout.profile_filter_create_edit_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileFilterCreateEditFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Each step sets id before the lookup, so on a break id names the view just tried. For
            // example, if the first four views exist but the selected-filters layout does not, the
            // message names profile_filter_compatible_selected_filters_layout and the later views
            // are never searched.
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

            id = R.id.create_or_edit_container;
            ConstraintLayout createOrEditContainer = ViewBindings.findChildViewById(rootView, id);
            if (createOrEditContainer == null) {
                break missingId;
            }

            id = R.id.delete_profile_button;
            FdProgressButton deleteProfileButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteProfileButton == null) {
                break missingId;
            }

            // Taken between lookups because the loading layout is the root, which
            // findChildViewById does not search. A root of another type throws ClassCastException
            // here, before any later lookup runs.
            LoadingLayout profileCreateEditLoadingLayout = (LoadingLayout) rootView;

            id = R.id.profile_filter_compatible_selected_filters_layout;
            LinearLayout profileFilterCompatibleSelectedFiltersLayout = ViewBindings.findChildViewById(rootView, id);
            if (profileFilterCompatibleSelectedFiltersLayout == null) {
                break missingId;
            }

            id = R.id.profile_filter_info_text_view;
            FdTextView profileFilterInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (profileFilterInfoTextView == null) {
                break missingId;
            }

            id = R.id.profile_filter_name_input_layout;
            FdTextInputLayout profileFilterNameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (profileFilterNameInputLayout == null) {
                break missingId;
            }

            id = R.id.profile_gender_text_view;
            FdTextView profileGenderTextView = ViewBindings.findChildViewById(rootView, id);
            if (profileGenderTextView == null) {
                break missingId;
            }

            id = R.id.profile_gender_title;
            FdTextView profileGenderTitle = ViewBindings.findChildViewById(rootView, id);
            if (profileGenderTitle == null) {
                break missingId;
            }

            id = R.id.profile_name_edit_text;
            FdTextInputEditText profileNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (profileNameEditText == null) {
                break missingId;
            }

            id = R.id.profile_title_text_view;
            FdTextView profileTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (profileTitleTextView == null) {
                break missingId;
            }

            // The save button is the last lookup, so reaching the return means all twelve ids were
            // found.
            id = R.id.save_button;
            FdProgressButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            return new ProfileFilterCreateEditFragmentBinding((LoadingLayout) rootView,
                actionbarProfile, backImageView, createOrEditContainer, deleteProfileButton,
                profileCreateEditLoadingLayout, profileFilterCompatibleSelectedFiltersLayout,
                profileFilterInfoTextView, profileFilterNameInputLayout, profileGenderTextView,
                profileGenderTitle, profileNameEditText, profileTitleTextView, saveButton);
        }
        // Reached only through a break, with id holding the first id whose lookup returned null.
        // getResourceName turns it into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
