/*
 * Holds typed references to the banner item's ConstraintLayout root and its seven required child
 * views. Either inflate overload builds the item_main_campaign_item_content_banner layout and
 * hands the new root to bind. bind looks up each child by ID and creates the instance through the
 * private constructor. bind can also be called on a root inflated elsewhere, and every field is
 * fixed once it succeeds.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;

public final class ItemMainCampaignItemContentBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainItemContentBannerBackgroundContainer;

  @NonNull
  public final AppCompatImageView mainItemContentBannerBackgroundContainerImageView;

  @NonNull
  public final FdTextView mainItemContentBannerContentTextView;

  @NonNull
  public final AppCompatImageView mainItemContentBannerInfoDsaImageView;

  @NonNull
  public final FdButton mainItemContentBannerReadMoreButton;

  @NonNull
  public final RoundedView mainItemContentBannerRoundedContainer;

  @NonNull
  public final FdTextView mainItemContentBannerTitleTextView;

  private ItemMainCampaignItemContentBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainItemContentBannerBackgroundContainer,
      @NonNull AppCompatImageView mainItemContentBannerBackgroundContainerImageView,
      @NonNull FdTextView mainItemContentBannerContentTextView,
      @NonNull AppCompatImageView mainItemContentBannerInfoDsaImageView,
      @NonNull FdButton mainItemContentBannerReadMoreButton,
      @NonNull RoundedView mainItemContentBannerRoundedContainer,
      @NonNull FdTextView mainItemContentBannerTitleTextView) {
    this.rootView = rootView;
    this.mainItemContentBannerBackgroundContainer = mainItemContentBannerBackgroundContainer;
    this.mainItemContentBannerBackgroundContainerImageView = mainItemContentBannerBackgroundContainerImageView;
    this.mainItemContentBannerContentTextView = mainItemContentBannerContentTextView;
    this.mainItemContentBannerInfoDsaImageView = mainItemContentBannerInfoDsaImageView;
    this.mainItemContentBannerReadMoreButton = mainItemContentBannerReadMoreButton;
    this.mainItemContentBannerRoundedContainer = mainItemContentBannerRoundedContainer;
    this.mainItemContentBannerTitleTextView = mainItemContentBannerTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root
   * carries none until something adds it.
   */
  @NonNull
  public static ItemMainCampaignItemContentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so the root gets layout params suited to it, and attaches by hand below; a
   * true attachToParent therefore needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemMainCampaignItemContentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_campaign_item_content_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven children in a fixed order and stops at the first one not found, throwing a
   * NullPointerException that names it instead of returning a binding with a null field.
   */
  @NonNull
  public static ItemMainCampaignItemContentBannerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the return and falls through to the error path; the String
    // named missingId below does not clash with it because Java keeps labels in a separate
    // namespace.
    missingId: {
      // Each step sets id before its lookup, which is what lets the error path name the missing
      // view; findChildViewById searches the descendants of rootView, not rootView itself.
      id = R.id.mainItemContentBannerBackgroundContainer;
      FrameLayout mainItemContentBannerBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainItemContentBannerBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.mainItemContentBannerBackgroundContainerImageView;
      AppCompatImageView mainItemContentBannerBackgroundContainerImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainItemContentBannerBackgroundContainerImageView == null) {
        break missingId;
      }

      id = R.id.mainItemContentBannerContentTextView;
      FdTextView mainItemContentBannerContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainItemContentBannerContentTextView == null) {
        break missingId;
      }

      id = R.id.mainItemContentBannerInfoDsaImageView;
      AppCompatImageView mainItemContentBannerInfoDsaImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainItemContentBannerInfoDsaImageView == null) {
        break missingId;
      }

      id = R.id.mainItemContentBannerReadMoreButton;
      FdButton mainItemContentBannerReadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (mainItemContentBannerReadMoreButton == null) {
        break missingId;
      }

      id = R.id.mainItemContentBannerRoundedContainer;
      RoundedView mainItemContentBannerRoundedContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainItemContentBannerRoundedContainer == null) {
        break missingId;
      }

      id = R.id.mainItemContentBannerTitleTextView;
      FdTextView mainItemContentBannerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainItemContentBannerTitleTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemMainCampaignItemContentBannerBinding((ConstraintLayout) rootView,
          mainItemContentBannerBackgroundContainer, mainItemContentBannerBackgroundContainerImageView,
          mainItemContentBannerContentTextView, mainItemContentBannerInfoDsaImageView,
          mainItemContentBannerReadMoreButton, mainItemContentBannerRoundedContainer,
          mainItemContentBannerTitleTextView);
    }
    // getResourceName returns the full package:type/entry form, so if the read-more button were
    // absent the message would end in id/mainItemContentBannerReadMoreButton after the package
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
