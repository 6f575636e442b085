/*
 * Binds the profile_filter_list_fragment layout: inflate builds the view tree and passes its top
 * view to bind, which finds eight required descendants by ID in a fixed order and stops with a
 * NullPointerException at the first one absent. The private constructor runs only when every
 * lookup succeeds, so a caller holding an instance can use all its fields without null checks. The
 * root, a LoadingLayout, is stored twice, as the private rootView returned by getRoot and as
 * profileListLoadingLayout. Unlike the grid and mix bindings, it holds no nested bindings; every
 * field is a plain view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ProfileFilterListFragmentBinding implements ViewBinding {
  /**
   * Typed as LoadingLayout so getRoot can return the concrete type while still meeting
   * ViewBinding's View return type.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LinearLayout actionbarProfile;

  @NonNull
  public final FdButton addNewProfileButton;

  @NonNull
  public final FloatingActionButton addNewProfileImageView;

  @NonNull
  public final ConstraintLayout addProfileFilterContainer;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final FdTextView profileFilterEmptyListTextView;

  @NonNull
  public final RecyclerView profileFilterRecyclerView;

  @NonNull
  public final FdTextView profileFilterTitleTextView;

  /**
   * Not a separate child: bind fills it with the root view, so it and getRoot() are always the
   * same object.
   */
  @NonNull
  public final LoadingLayout profileListLoadingLayout;

  private ProfileFilterListFragmentBinding(@NonNull LoadingLayout rootView,
      @NonNull LinearLayout actionbarProfile, @NonNull FdButton addNewProfileButton,
      @NonNull FloatingActionButton addNewProfileImageView,
      @NonNull ConstraintLayout addProfileFilterContainer, @NonNull ImageView backImageView,
      @NonNull FdTextView profileFilterEmptyListTextView,
      @NonNull RecyclerView profileFilterRecyclerView, @NonNull FdTextView profileFilterTitleTextView,
      @NonNull LoadingLayout profileListLoadingLayout) {
    this.rootView = rootView;
    this.actionbarProfile = actionbarProfile;
    this.addNewProfileButton = addNewProfileButton;
    this.addNewProfileImageView = addNewProfileImageView;
    this.addProfileFilterContainer = addProfileFilterContainer;
    this.backImageView = backImageView;
    this.profileFilterEmptyListTextView = profileFilterEmptyListTextView;
    this.profileFilterRecyclerView = profileFilterRecyclerView;
    this.profileFilterTitleTextView = profileFilterTitleTextView;
    this.profileListLoadingLayout = profileListLoadingLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFilterListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_
    // attributes on the layout's top element are not applied; the three-argument form keeps them
    // by passing a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFilterListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own top view even when a parent is
    // given, which is what bind expects; attaching, if requested, happens afterwards with addView.
    View root = inflater.inflate(R.layout.profile_filter_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFilterListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup becomes a break out of this labeled block; id was set just before that
    // lookup, so the code after the block reports exactly the first missing view, and any later
    // missing views stay unreported.
    missingId: {
      id = R.id.actionbar_profile;
      LinearLayout actionbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (actionbarProfile == null) {
        break missingId;
      }

      id = R.id.add_new_profile_button;
      FdButton addNewProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewProfileButton == null) {
        break missingId;
      }

      id = R.id.add_new_profile_image_view;
      FloatingActionButton addNewProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (addNewProfileImageView == null) {
        break missingId;
      }

      id = R.id.add_profile_filter_container;
      ConstraintLayout addProfileFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (addProfileFilterContainer == null) {
        break missingId;
      }

      id = R.id.back_image_view;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.profile_filter_empty_list_text_view;
      FdTextView profileFilterEmptyListTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileFilterEmptyListTextView == null) {
        break missingId;
      }

      id = R.id.profile_filter_recycler_view;
      RecyclerView profileFilterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profileFilterRecyclerView == null) {
        break missingId;
      }

      id = R.id.profile_filter_title_text_view;
      FdTextView profileFilterTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileFilterTitleTextView == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root itself is cast here; a
      // top view that is not a LoadingLayout fails with ClassCastException rather than the
      // missing-view message.
      LoadingLayout profileListLoadingLayout = (LoadingLayout) rootView;

      return new ProfileFilterListFragmentBinding((LoadingLayout) rootView, actionbarProfile,
          addNewProfileButton, addNewProfileImageView, addProfileFilterContainer, backImageView,
          profileFilterEmptyListTextView, profileFilterRecyclerView, profileFilterTitleTextView,
          profileListLoadingLayout);
    }
    // For example, a missing back button produces "Missing required view with ID:
    // com.cymerio.android:id/back_image_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
