/*
 * Binds the item_listing_profile_filter_banner layout: a ConstraintLayout root with a close
 * ImageView, title and description FdTextViews, a LinearLayout lists container and an
 * FdProgressButton. bind resolves the five children by ID in a fixed order and exposes the root
 * twice, through getRoot and as listingProfileFilterBannerContainer. Any absent child aborts
 * binding with a NullPointerException naming its resource. A returned binding therefore has every
 * field set.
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
import com.cymerio.android.controls.FdTextView;

public final class ItemListingProfileFilterBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind takes it from the root itself, not from a lookup by
   * ID.
   */
  @NonNull
  public final ConstraintLayout listingProfileFilterBannerContainer;

  @NonNull
  public final ImageView listingProfileFilterCloseImageView;

  @NonNull
  public final FdTextView listingProfileFilterDescriptionTextView;

  @NonNull
  public final LinearLayout listingProfileFilterListsContainer;

  @NonNull
  public final FdProgressButton listingProfileFilterSaveButton;

  @NonNull
  public final FdTextView listingProfileFilterTitleTextView;

  /**
   * Private, so instances come only from bind, after all five lookups succeeded.
   */
  private ItemListingProfileFilterBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout listingProfileFilterBannerContainer,
      @NonNull ImageView listingProfileFilterCloseImageView,
      @NonNull FdTextView listingProfileFilterDescriptionTextView,
      @NonNull LinearLayout listingProfileFilterListsContainer,
      @NonNull FdProgressButton listingProfileFilterSaveButton,
      @NonNull FdTextView listingProfileFilterTitleTextView) {
    this.rootView = rootView;
    this.listingProfileFilterBannerContainer = listingProfileFilterBannerContainer;
    this.listingProfileFilterCloseImageView = listingProfileFilterCloseImageView;
    this.listingProfileFilterDescriptionTextView = listingProfileFilterDescriptionTextView;
    this.listingProfileFilterListsContainer = listingProfileFilterListsContainer;
    this.listingProfileFilterSaveButton = listingProfileFilterSaveButton;
    this.listingProfileFilterTitleTextView = listingProfileFilterTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListingProfileFilterBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListingProfileFilterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the inflater uses parent only for layout params. The addView below
    // does the attaching and throws a NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_listing_profile_filter_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListingProfileFilterBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, so this field can never take the missing-ID
      // path. A root that is not a ConstraintLayout fails here with ClassCastException, before any
      // lookup.
      ConstraintLayout listingProfileFilterBannerContainer = (ConstraintLayout) rootView;

      // id must be set before each lookup because the error path after the block reads it. The
      // first null lookup wins: with the close image and title both absent, only the close image
      // view is reported.
      id = R.id.listing_profile_filter_close_image_view;
      ImageView listingProfileFilterCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (listingProfileFilterCloseImageView == null) {
        break missingId;
      }

      id = R.id.listing_profile_filter_description_text_view;
      FdTextView listingProfileFilterDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (listingProfileFilterDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.listing_profile_filter_lists_container;
      LinearLayout listingProfileFilterListsContainer = ViewBindings.findChildViewById(rootView, id);
      if (listingProfileFilterListsContainer == null) {
        break missingId;
      }

      id = R.id.listing_profile_filter_save_button;
      FdProgressButton listingProfileFilterSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (listingProfileFilterSaveButton == null) {
        break missingId;
      }

      id = R.id.listing_profile_filter_title_text_view;
      FdTextView listingProfileFilterTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (listingProfileFilterTitleTextView == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as the container field.
      return new ItemListingProfileFilterBannerBinding((ConstraintLayout) rootView,
          listingProfileFilterBannerContainer, listingProfileFilterCloseImageView,
          listingProfileFilterDescriptionTextView, listingProfileFilterListsContainer,
          listingProfileFilterSaveButton, listingProfileFilterTitleTextView);
    }
    // For a missing save button, id still holds R.id.listing_profile_filter_save_button, so the
    // message ends in id/listing_profile_filter_save_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
