/*
 * Inflates the gallery widget layout under a ViewSwitcher root and keeps typed references to its
 * title, subtitle and action texts, a banner image, a RoundedView and a ShimmerFrameLayout. Both
 * inflate overloads end in bind. bind finds each child by ID and throws naming the first one it
 * cannot find, so a returned binding always has every field filled. The galleryWidgetViewSwitcher
 * field is the root itself and is not looked up.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;

public final class ViewWidgetGalleryBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final FdTextView galleryActionTv;

  @NonNull
  public final FdImageView galleryBannerIv;

  @NonNull
  public final FdTextView gallerySubtitleTv;

  @NonNull
  public final FdTextView galleryTitleTv;

  /**
   * Holds the same object as rootView, because bind assigns it from the view it was given.
   */
  @NonNull
  public final ViewSwitcher galleryWidgetViewSwitcher;

  @NonNull
  public final RoundedView rdvGalleryWidgetBanner;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ViewWidgetGalleryBinding(@NonNull ViewSwitcher rootView,
      @NonNull FdTextView galleryActionTv, @NonNull FdImageView galleryBannerIv,
      @NonNull FdTextView gallerySubtitleTv, @NonNull FdTextView galleryTitleTv,
      @NonNull ViewSwitcher galleryWidgetViewSwitcher,
      @NonNull RoundedView rdvGalleryWidgetBanner, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.galleryActionTv = galleryActionTv;
    this.galleryBannerIv = galleryBannerIv;
    this.gallerySubtitleTv = gallerySubtitleTv;
    this.galleryTitleTv = galleryTitleTv;
    this.galleryWidgetViewSwitcher = galleryWidgetViewSwitcher;
    this.rdvGalleryWidgetBanner = rdvGalleryWidgetBanner;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root even when a parent
    // is supplied. That keeps the ViewSwitcher cast in bind valid.
    View root = inflater.inflate(R.layout.view_widget_gallery, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since the method adds the root to it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetGalleryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the ID just searched, which the code after
    // the block turns into the error message. If gallery_banner_iv is missing, the search stops
    // there, and gallery_subtitle_tv and later IDs are never checked.
    missingId: {
      id = R.id.gallery_action_tv;
      FdTextView galleryActionTv = ViewBindings.findChildViewById(rootView, id);
      if (galleryActionTv == null) {
        break missingId;
      }

      id = R.id.gallery_banner_iv;
      FdImageView galleryBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (galleryBannerIv == null) {
        break missingId;
      }

      id = R.id.gallery_subtitle_tv;
      FdTextView gallerySubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gallerySubtitleTv == null) {
        break missingId;
      }

      id = R.id.gallery_title_tv;
      FdTextView galleryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (galleryTitleTv == null) {
        break missingId;
      }

      // Taken from the root instead of being searched for, so this step has no failure path and
      // leaves id untouched.
      ViewSwitcher galleryWidgetViewSwitcher = (ViewSwitcher) rootView;

      id = R.id.rdv_gallery_widget_banner;
      RoundedView rdvGalleryWidgetBanner = ViewBindings.findChildViewById(rootView, id);
      if (rdvGalleryWidgetBanner == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. Both casts yield the same instance,
      // so getRoot and galleryWidgetViewSwitcher are interchangeable.
      return new ViewWidgetGalleryBinding((ViewSwitcher) rootView, galleryActionTv, galleryBannerIv,
          gallerySubtitleTv, galleryTitleTv, galleryWidgetViewSwitcher, rdvGalleryWidgetBanner,
          shimmerLayout);
    }
    // Resolving the numeric ID to its resource name makes the exception show a readable ID such as
    // id/rdv_gallery_widget_banner. The name is prefixed by the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
