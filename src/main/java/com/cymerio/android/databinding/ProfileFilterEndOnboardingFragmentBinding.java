/*
 * Binds the final onboarding screen for profile filters: a FrameLayout root holding a logo image
 * and a button. Both inflate overloads end in bind. bind looks up the logo and then the button,
 * and returns a binding only when both exist.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdImageView;

public final class ProfileFilterEndOnboardingFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FdImageView accountMenuProfileFilterLogo;

    @NonNull
    public final FdButton profileEndButton;

    /**
     * Same object as rootView, set by casting the root in bind.
     */
    @NonNull
    public final FrameLayout profileListLoadingLayout;

    private ProfileFilterEndOnboardingFragmentBinding(@NonNull FrameLayout rootView,
        @NonNull FdImageView accountMenuProfileFilterLogo, @NonNull FdButton profileEndButton,
        @NonNull FrameLayout profileListLoadingLayout) {
        this.rootView = rootView;
        this.accountMenuProfileFilterLogo = accountMenuProfileFilterLogo;
        this.profileEndButton = profileEndButton;
        this.profileListLoadingLayout = profileListLoadingLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFilterEndOnboardingFragmentBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileFilterEndOnboardingFragmentBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied after inflation, so passing true with a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.profile_filter_end_onboarding_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileFilterEndOnboardingFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // If the logo is missing, id stays account_menu_profile_filter_logo and the button is
            // never looked up, so only the first absent view is reported.
            id = R.id.account_menu_profile_filter_logo;
            FdImageView accountMenuProfileFilterLogo = ViewBindings.findChildViewById(rootView, id);
            if (accountMenuProfileFilterLogo == null) {
                break missingId;
            }

            id = R.id.profile_end_button;
            FdButton profileEndButton = ViewBindings.findChildViewById(rootView, id);
            if (profileEndButton == null) {
                break missingId;
            }

            // The root itself is cast here because the child lookups do not search it; a root that
            // is not a FrameLayout throws ClassCastException.
            FrameLayout profileListLoadingLayout = (FrameLayout) rootView;

            return new ProfileFilterEndOnboardingFragmentBinding((FrameLayout) rootView,
                accountMenuProfileFilterLogo, profileEndButton, profileListLoadingLayout);
        }
        // Reached only through a break, with id set to the view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
