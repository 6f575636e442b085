/*
 * Binds an onboarding layout whose root is a LinearLayoutCompat holding a close handle, a title
 * text view and two buttons. The root doubles as profileListLoadingLayout. The inflate overloads
 * inflate the layout and pass the root to bind. bind fetches each child in a fixed order and
 * builds the binding only when all of them exist, otherwise it throws naming the first missing id.
 * Both rootView and profileListLoadingLayout refer to the same object, so changes made through
 * either one affect the whole screen.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;

public final class ProfileFilterStartOnboardingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView closeHandle;

  @NonNull
  public final LinearLayoutCompat profileListLoadingLayout;

  @NonNull
  public final FdButton profileStartCustomizeButton;

  @NonNull
  public final FdTextView profileStartCustomizeTitle;

  @NonNull
  public final FdButton profileStartRemindMeLaterButton;

  private ProfileFilterStartOnboardingFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView closeHandle,
      @NonNull LinearLayoutCompat profileListLoadingLayout,
      @NonNull FdButton profileStartCustomizeButton,
      @NonNull FdTextView profileStartCustomizeTitle,
      @NonNull FdButton profileStartRemindMeLaterButton) {
    this.rootView = rootView;
    this.closeHandle = closeHandle;
    this.profileListLoadingLayout = profileListLoadingLayout;
    this.profileStartCustomizeButton = profileStartCustomizeButton;
    this.profileStartCustomizeTitle = profileStartCustomizeTitle;
    this.profileStartRemindMeLaterButton = profileStartRemindMeLaterButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFilterStartOnboardingFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFilterStartOnboardingFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that root is the layout's own view. addView attaches it
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_filter_start_onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFilterStartOnboardingFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is what the error message reports if the block
    // is left early.
    int id;
    missingId: {
      // Order of checks: close handle, customize button, customize title, remind-me-later button.
      // The first missing one ends the search.
      id = R.id.close_handle;
      AppCompatImageView closeHandle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      // No lookup is done for this field because it is the root view cast to LinearLayoutCompat.
      // It cannot trigger the missing-id path, but a root of another type throws
      // ClassCastException.
      LinearLayoutCompat profileListLoadingLayout = (LinearLayoutCompat) rootView;

      // The cast assumes the view with this id is an FdButton. A view of another class fails here
      // rather than at use.
      id = R.id.profile_start_customize_button;
      FdButton profileStartCustomizeButton = (FdButton) ViewBindings.findChildViewById(rootView, id);
      if (profileStartCustomizeButton == null) {
        break missingId;
      }

      id = R.id.profile_start_customize_title;
      FdTextView profileStartCustomizeTitle = (FdTextView) ViewBindings.findChildViewById(rootView, id);
      if (profileStartCustomizeTitle == null) {
        break missingId;
      }

      id = R.id.profile_start_remind_me_later_button;
      FdButton profileStartRemindMeLaterButton = (FdButton) ViewBindings.findChildViewById(rootView, id);
      if (profileStartRemindMeLaterButton == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as
      // profileListLoadingLayout.
      return new ProfileFilterStartOnboardingFragmentBinding((LinearLayoutCompat) rootView,
          closeHandle, profileListLoadingLayout, profileStartCustomizeButton,
          profileStartCustomizeTitle, profileStartRemindMeLaterButton);
    }
    // The message carries the resource name of the id left in id, for example the remind-me-later
    // button's name when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
