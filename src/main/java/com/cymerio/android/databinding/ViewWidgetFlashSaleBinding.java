/*
 * Inflates the flash sale widget layout, whose root is a ViewSwitcher, and exposes typed
 * references to its thirteen named views. The views include a banner image inside a RoundedView,
 * title, subtitle and timer texts, an info image, a top image, a subtitle button and barrier, a
 * data ConstraintLayout and a ShimmerFrameLayout. Both inflate overloads pass the inflated root to
 * bind. bind looks up twelve of these children by ID and throws on the first one missing. The
 * switcher field is simply the root itself, so getRoot and flashSaleWidgetViewSwitcher return the
 * same object.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;

public final class ViewWidgetFlashSaleBinding implements ViewBinding {
  /**
   * Backs getRoot. It holds the same instance as flashSaleWidgetViewSwitcher.
   */
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final FdImageView flashSaleWidgetBanner;

  @NonNull
  public final ConstraintLayout flashSaleWidgetData;

  @NonNull
  public final AppCompatImageView flashSaleWidgetInfoImageView;

  @NonNull
  public final FdTextView flashSaleWidgetSubtitle1TextView;

  /**
   * A Barrier is a ConstraintLayout helper but still a View with an ID, so it is looked up and
   * required like the visible children.
   */
  @NonNull
  public final Barrier flashSaleWidgetSubtitle2Barrier;

  @NonNull
  public final FdButton flashSaleWidgetSubtitle2Button;

  @NonNull
  public final FdTextView flashSaleWidgetSubtitle2TextView;

  @NonNull
  public final FdTextView flashSaleWidgetTimerTextView;

  @NonNull
  public final FdTextView flashSaleWidgetTitleTextView;

  @NonNull
  public final AppCompatImageView flashSaleWidgetTopImageView;

  /**
   * Assigned from the root passed to bind rather than found by ID, so it can never cause a
   * missing-view failure.
   */
  @NonNull
  public final ViewSwitcher flashSaleWidgetViewSwitcher;

  @NonNull
  public final RoundedView rdvFlashSaleWidgetBanner;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ViewWidgetFlashSaleBinding(@NonNull ViewSwitcher rootView,
      @NonNull FdImageView flashSaleWidgetBanner,
      @NonNull ConstraintLayout flashSaleWidgetData,
      @NonNull AppCompatImageView flashSaleWidgetInfoImageView,
      @NonNull FdTextView flashSaleWidgetSubtitle1TextView,
      @NonNull Barrier flashSaleWidgetSubtitle2Barrier,
      @NonNull FdButton flashSaleWidgetSubtitle2Button,
      @NonNull FdTextView flashSaleWidgetSubtitle2TextView,
      @NonNull FdTextView flashSaleWidgetTimerTextView,
      @NonNull FdTextView flashSaleWidgetTitleTextView,
      @NonNull AppCompatImageView flashSaleWidgetTopImageView,
      @NonNull ViewSwitcher flashSaleWidgetViewSwitcher,
      @NonNull RoundedView rdvFlashSaleWidgetBanner, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.flashSaleWidgetBanner = flashSaleWidgetBanner;
    this.flashSaleWidgetData = flashSaleWidgetData;
    this.flashSaleWidgetInfoImageView = flashSaleWidgetInfoImageView;
    this.flashSaleWidgetSubtitle1TextView = flashSaleWidgetSubtitle1TextView;
    this.flashSaleWidgetSubtitle2Barrier = flashSaleWidgetSubtitle2Barrier;
    this.flashSaleWidgetSubtitle2Button = flashSaleWidgetSubtitle2Button;
    this.flashSaleWidgetSubtitle2TextView = flashSaleWidgetSubtitle2TextView;
    this.flashSaleWidgetTimerTextView = flashSaleWidgetTimerTextView;
    this.flashSaleWidgetTitleTextView = flashSaleWidgetTitleTextView;
    this.flashSaleWidgetTopImageView = flashSaleWidgetTopImageView;
    this.flashSaleWidgetViewSwitcher = flashSaleWidgetViewSwitcher;
    this.rdvFlashSaleWidgetBanner = rdvFlashSaleWidgetBanner;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetFlashSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that the inflater returns the inflated ViewSwitcher itself.
    // Returning the parent instead would make the root cast in bind fail.
    View root = inflater.inflate(R.layout.view_widget_flash_sale, parent, false);
    if (attachToParent) {
      // Only reached when the caller asked to attach. The parent must then be non-null, because
      // addView is called without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetFlashSaleBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below writes its ID into id before searching, and a null result jumps past the
    // constructor call to the throw. Example: if the first four views resolve but
    // flash_sale_widget_subtitle_2_barrier does not, id still holds that barrier's ID, and the
    // message names it.
    missingId: {
      id = R.id.flash_sale_widget_banner;
      FdImageView flashSaleWidgetBanner = ViewBindings.findChildViewById(rootView, id);
      if (flashSaleWidgetBanner == null) {
        break missingId;
      }

      id = R.id.flash_sale_widget_data;
      ConstraintLayout flashSaleWidgetData = ViewBindings.findChildViewById(rootView, id);
      if (flashSaleWidgetData == null) {
        break missingId;
      }

      id = R.id.flash_sale_widget_info_image_view;
      AppCompatImageView flashSaleWidgetInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (flashSaleWidgetInfoImageView == null) {
        break missingId;
      }

      id = R.id.flash_sale_widget_subtitle_1_text_view;
      FdTextView flashSaleWidgetSubtitle1TextView = ViewBindings.findChildViewById(rootView, id);
      if (flashSaleWidgetSubtitle1TextView == null) {
        break missingId;
      }

      id = R.id.flash_sale_widget_subtitle_2_barrier;
      Barrier flashSaleWidgetSubtitle2Barrier = ViewBindings.findChildViewById(rootView, id);
      if (flashSaleWidgetSubtitle2Barrier == null) {
        break missingId;
      }

      id = R.id.flash_sale_widget_subtitle_2_button;
      FdButton flashSaleWidgetSubtitle2Button = ViewBindings.findChildViewById(rootView, id);
      if (flashSaleWidgetSubtitle2Button == null) {
        break missingId;
      }

      id = R.id.flash_sale_widget_subtitle_2_text_view;
      FdTextView flashSaleWidgetSubtitle2TextView = ViewBindings.findChildViewById(rootView, id);
      if (flashSaleWidgetSubtitle2TextView == null) {
        break missingId;
      }

      id = R.id.flash_sale_widget_timer_text_view;
      FdTextView flashSaleWidgetTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (flashSaleWidgetTimerTextView == null) {
        break missingId;
      }

      id = R.id.flash_sale_widget_title_text_view;
      FdTextView flashSaleWidgetTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (flashSaleWidgetTitleTextView == null) {
        break missingId;
      }

      id = R.id.flash_sale_widget_top_image_view;
      AppCompatImageView flashSaleWidgetTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (flashSaleWidgetTopImageView == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the view handed to bind. id is left
      // unchanged here, which does not matter because nothing breaks at this step.
      ViewSwitcher flashSaleWidgetViewSwitcher = (ViewSwitcher) rootView;

      id = R.id.rdv_flash_sale_widget_banner;
      RoundedView rdvFlashSaleWidgetBanner = ViewBindings.findChildViewById(rootView, id);
      if (rdvFlashSaleWidgetBanner == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Both ViewSwitcher arguments come from the same rootView, so the two fields alias each
      // other. A rootView that is not a ViewSwitcher already fails with ClassCastException at the
      // earlier cast.
      return new ViewWidgetFlashSaleBinding((ViewSwitcher) rootView, flashSaleWidgetBanner,
          flashSaleWidgetData, flashSaleWidgetInfoImageView, flashSaleWidgetSubtitle1TextView,
          flashSaleWidgetSubtitle2Barrier, flashSaleWidgetSubtitle2Button,
          flashSaleWidgetSubtitle2TextView, flashSaleWidgetTimerTextView,
          flashSaleWidgetTitleTextView, flashSaleWidgetTopImageView, flashSaleWidgetViewSwitcher,
          rdvFlashSaleWidgetBanner, shimmerLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message reads
    // like "Missing required view with ID: <package>:id/shimmer_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
