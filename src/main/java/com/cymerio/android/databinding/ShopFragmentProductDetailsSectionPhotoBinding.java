/*
 * Binds the inflated photo section layout to typed fields so callers reach its child views without
 * repeated lookups. Both inflate overloads end in bind, the only path to an instance, which checks
 * the required children in a fixed order and throws on the first one absent. The root view fills
 * both rootView and photoPagerContainer, so those two fields name the same ConstraintLayout.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.scrollingpagerindicator.FdScrollingPagerIndicator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ShopFragmentProductDetailsSectionPhotoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and to photoPagerContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a looked-up child: bind takes it from the root itself, so it is the whole section's
   * container.
   */
  @NonNull
  public final ConstraintLayout photoPagerContainer;

  @NonNull
  public final ImageButton productDetailsArBtn;

  @NonNull
  public final FdScrollingPagerIndicator productDetailsPagerIndicator;

  @NonNull
  public final FrameLayout productDetailsPagerIndicatorContainer;

  @NonNull
  public final FdTextView productFakeGeniusStampTv;

  @NonNull
  public final RecyclerView productImagesRv;

  @NonNull
  public final FloatingActionButton productImagesVideoFab;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private, so every instance comes through bind, which has already checked that none of these
   * views is missing.
   */
  private ShopFragmentProductDetailsSectionPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout photoPagerContainer, @NonNull ImageButton productDetailsArBtn,
      @NonNull FdScrollingPagerIndicator productDetailsPagerIndicator,
      @NonNull FrameLayout productDetailsPagerIndicatorContainer,
      @NonNull FdTextView productFakeGeniusStampTv, @NonNull RecyclerView productImagesRv,
      @NonNull FloatingActionButton productImagesVideoFab, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.photoPagerContainer = photoPagerContainer;
    this.productDetailsArBtn = productDetailsArBtn;
    this.productDetailsPagerIndicator = productDetailsPagerIndicator;
    this.productDetailsPagerIndicatorContainer = productDetailsPagerIndicatorContainer;
    this.productFakeGeniusStampTv = productFakeGeniusStampTv;
    this.productImagesRv = productImagesRv;
    this.productImagesVideoFab = productImagesVideoFab;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentProductDetailsSectionPhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no layout params from a container; the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentProductDetailsSectionPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching is left to
    // the explicit addView below. Passing attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.shop_fragment_product_details_section_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentProductDetailsSectionPhotoBinding bind(@NonNull View rootView) {
    // Cast rather than searched for, because the container is the root; a root of any other type
    // throws ClassCastException before any child is looked up.
    ConstraintLayout photoPagerContainer = (ConstraintLayout) rootView;

    // Assigned just before each lookup so that, after a break, it still holds the id that was not
    // found.
    int id;
    // Lookups run in this order and break out on the first null; if only product_images_rv is
    // absent, the first four succeed, id holds R.id.product_images_rv, and control skips to the
    // throw below.
    missingId: {
      id = R.id.product_details_ar_btn;
      ImageButton productDetailsArBtn = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsArBtn == null) {
        break missingId;
      }

      id = R.id.product_details_pager_indicator;
      FdScrollingPagerIndicator productDetailsPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsPagerIndicator == null) {
        break missingId;
      }

      id = R.id.product_details_pager_indicator_container;
      FrameLayout productDetailsPagerIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsPagerIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.product_fake_genius_stamp_tv;
      FdTextView productFakeGeniusStampTv = ViewBindings.findChildViewById(rootView, id);
      if (productFakeGeniusStampTv == null) {
        break missingId;
      }

      id = R.id.product_images_rv;
      RecyclerView productImagesRv = ViewBindings.findChildViewById(rootView, id);
      if (productImagesRv == null) {
        break missingId;
      }

      id = R.id.product_images_video_fab;
      FloatingActionButton productImagesVideoFab = ViewBindings.findChildViewById(rootView, id);
      if (productImagesVideoFab == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      return new ShopFragmentProductDetailsSectionPhotoBinding((ConstraintLayout) rootView,
          photoPagerContainer, productDetailsArBtn, productDetailsPagerIndicator,
          productDetailsPagerIndicatorContainer, productFakeGeniusStampTv, productImagesRv,
          productImagesVideoFab, verticalGuideline);
    }
    // Java keeps labels apart from variable names, so this local can share the label's name;
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
