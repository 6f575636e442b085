/*
 * Binds the item_main_campaign_item_banner layout, a ConstraintLayout root holding an FdImageView,
 * an AppCompatImageView, a RoundedView and two FdTextViews, to typed fields. inflate creates the
 * tree and passes its root to bind. bind resolves the five children by ID in a fixed order and
 * returns a binding only when all exist. Otherwise it throws a NullPointerException carrying the
 * first missing resource name.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;

public final class ItemMainCampaignItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdImageView mainItemBannerImageView;

  @NonNull
  public final AppCompatImageView mainItemBannerInfoDsaImageView;

  @NonNull
  public final RoundedView mainItemBannerRoundedContainer;

  @NonNull
  public final FdTextView mainItemBannerSlotSubTitleTextView;

  @NonNull
  public final FdTextView mainItemBannerSlotTitleTextView;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup succeeded.
   */
  private ItemMainCampaignItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdImageView mainItemBannerImageView,
      @NonNull AppCompatImageView mainItemBannerInfoDsaImageView,
      @NonNull RoundedView mainItemBannerRoundedContainer,
      @NonNull FdTextView mainItemBannerSlotSubTitleTextView,
      @NonNull FdTextView mainItemBannerSlotTitleTextView) {
    this.rootView = rootView;
    this.mainItemBannerImageView = mainItemBannerImageView;
    this.mainItemBannerInfoDsaImageView = mainItemBannerInfoDsaImageView;
    this.mainItemBannerRoundedContainer = mainItemBannerRoundedContainer;
    this.mainItemBannerSlotSubTitleTextView = mainItemBannerSlotSubTitleTextView;
    this.mainItemBannerSlotTitleTextView = mainItemBannerSlotTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainCampaignItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainCampaignItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent provide layout params without adding the view. Attaching is
    // left to addView below, which throws a NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_main_campaign_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainCampaignItemBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id holding the ID that failed. Order matters
    // for the report: with the info image and the title both absent, only
    // main_item_banner_info_dsa_image_view is named.
    missingId: {
      id = R.id.main_item_banner_image_view;
      FdImageView mainItemBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainItemBannerImageView == null) {
        break missingId;
      }

      id = R.id.main_item_banner_info_dsa_image_view;
      AppCompatImageView mainItemBannerInfoDsaImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainItemBannerInfoDsaImageView == null) {
        break missingId;
      }

      id = R.id.main_item_banner_rounded_container;
      RoundedView mainItemBannerRoundedContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainItemBannerRoundedContainer == null) {
        break missingId;
      }

      id = R.id.main_item_banner_slot_sub_title_text_view;
      FdTextView mainItemBannerSlotSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainItemBannerSlotSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.main_item_banner_slot_title_text_view;
      FdTextView mainItemBannerSlotTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainItemBannerSlotTitleTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all five lookups and throws ClassCastException if the
      // root has another type.
      return new ItemMainCampaignItemBannerBinding((ConstraintLayout) rootView,
          mainItemBannerImageView, mainItemBannerInfoDsaImageView, mainItemBannerRoundedContainer,
          mainItemBannerSlotSubTitleTextView, mainItemBannerSlotTitleTextView);
    }
    // getResourceName yields a package:type/entry name. When only the rounded container is absent,
    // the message ends in id/main_item_banner_rounded_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
