/*
 * Binds the vendor rating sheet. Its LoadingLayout root holds a send button, a close handle, a
 * vendor icon, four rating bars and seven FdTextViews. inflate builds the tree from
 * fragment_send_vendor_rating and hands it to bind. bind resolves fourteen children by id in a
 * fixed order, stops at the first one absent and throws with its resource name. On success every
 * field is set once by the private constructor, and loadingLayout is the root itself, so it and
 * getRoot share one instance.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;

public final class FragmentSendVendorRatingBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final FdButton btnSendRating;

  @NonNull
  public final AppCompatImageView closeHandle;

  @NonNull
  public final FdImageView iconVendor;

  /**
   * Not a separate child view: bind fills it by casting the root, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final AppCompatRatingBar rbDelivery;

  @NonNull
  public final AppCompatRatingBar rbPackaging;

  @NonNull
  public final AppCompatRatingBar rbQuality;

  @NonNull
  public final AppCompatRatingBar rbVendorSelectedRating;

  @NonNull
  public final FdTextView tvLabelRateTheSeller;

  /**
   * Distinct from tvRatingQuality. Each is bound from its own id, tv_quality_rating here, so
   * swapping the two in calling code changes which text view gets updated.
   */
  @NonNull
  public final FdTextView tvQualityRating;

  @NonNull
  public final FdTextView tvRatingDelivery;

  @NonNull
  public final FdTextView tvRatingPackaging;

  @NonNull
  public final FdTextView tvRatingQuality;

  @NonNull
  public final FdTextView tvSelectedRating;

  @NonNull
  public final FdTextView tvVendorName;

  /**
   * The parameter order matches the single call at the end of bind. Four arguments share
   * AppCompatRatingBar and seven share FdTextView, so reordering same-typed parameters would still
   * compile but would store views in the wrong fields.
   */
  private FragmentSendVendorRatingBinding(@NonNull LoadingLayout rootView,
      @NonNull FdButton btnSendRating, @NonNull AppCompatImageView closeHandle,
      @NonNull FdImageView iconVendor, @NonNull LoadingLayout loadingLayout,
      @NonNull AppCompatRatingBar rbDelivery, @NonNull AppCompatRatingBar rbPackaging,
      @NonNull AppCompatRatingBar rbQuality, @NonNull AppCompatRatingBar rbVendorSelectedRating,
      @NonNull FdTextView tvLabelRateTheSeller, @NonNull FdTextView tvQualityRating,
      @NonNull FdTextView tvRatingDelivery, @NonNull FdTextView tvRatingPackaging,
      @NonNull FdTextView tvRatingQuality, @NonNull FdTextView tvSelectedRating,
      @NonNull FdTextView tvVendorName) {
    this.rootView = rootView;
    this.btnSendRating = btnSendRating;
    this.closeHandle = closeHandle;
    this.iconVendor = iconVendor;
    this.loadingLayout = loadingLayout;
    this.rbDelivery = rbDelivery;
    this.rbPackaging = rbPackaging;
    this.rbQuality = rbQuality;
    this.rbVendorSelectedRating = rbVendorSelectedRating;
    this.tvLabelRateTheSeller = tvLabelRateTheSeller;
    this.tvQualityRating = tvQualityRating;
    this.tvRatingDelivery = tvRatingDelivery;
    this.tvRatingPackaging = tvRatingPackaging;
    this.tvRatingQuality = tvRatingQuality;
    this.tvSelectedRating = tvSelectedRating;
    this.tvVendorName = tvVendorName;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendVendorRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendVendorRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, so bind always receives the layout root. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_send_vendor_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendVendorRatingBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so on a break, id names the first absent view in
    // this order. For example, if both rb_quality and tv_vendor_name are missing, the message
    // reports rb_quality, because its lookup runs first.
    missingId: {
      id = R.id.btn_send_rating;
      FdButton btnSendRating = ViewBindings.findChildViewById(rootView, id);
      if (btnSendRating == null) {
        break missingId;
      }

      id = R.id.close_handle;
      AppCompatImageView closeHandle = ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      id = R.id.icon_vendor;
      FdImageView iconVendor = ViewBindings.findChildViewById(rootView, id);
      if (iconVendor == null) {
        break missingId;
      }

      // Bound between lookups by casting the root and needs no id. id still holds icon_vendor at
      // this point, but the next step overwrites it before any later break can read it. A root
      // that is not a LoadingLayout throws ClassCastException here, before the remaining lookups.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      id = R.id.rb_delivery;
      AppCompatRatingBar rbDelivery = ViewBindings.findChildViewById(rootView, id);
      if (rbDelivery == null) {
        break missingId;
      }

      id = R.id.rb_packaging;
      AppCompatRatingBar rbPackaging = ViewBindings.findChildViewById(rootView, id);
      if (rbPackaging == null) {
        break missingId;
      }

      id = R.id.rb_quality;
      AppCompatRatingBar rbQuality = ViewBindings.findChildViewById(rootView, id);
      if (rbQuality == null) {
        break missingId;
      }

      id = R.id.rb_vendor_selected_rating;
      AppCompatRatingBar rbVendorSelectedRating = ViewBindings.findChildViewById(rootView, id);
      if (rbVendorSelectedRating == null) {
        break missingId;
      }

      id = R.id.tv_label_rate_the_seller;
      FdTextView tvLabelRateTheSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRateTheSeller == null) {
        break missingId;
      }

      id = R.id.tv_quality_rating;
      FdTextView tvQualityRating = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityRating == null) {
        break missingId;
      }

      id = R.id.tv_rating_delivery;
      FdTextView tvRatingDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingDelivery == null) {
        break missingId;
      }

      id = R.id.tv_rating_packaging;
      FdTextView tvRatingPackaging = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingPackaging == null) {
        break missingId;
      }

      id = R.id.tv_rating_quality;
      FdTextView tvRatingQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingQuality == null) {
        break missingId;
      }

      id = R.id.tv_selected_rating;
      FdTextView tvSelectedRating = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedRating == null) {
        break missingId;
      }

      id = R.id.tv_vendor_name;
      FdTextView tvVendorName = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorName == null) {
        break missingId;
      }

      // Every local passed here is non-null, because each lookup above breaks out on null before
      // this point.
      return new FragmentSendVendorRatingBinding((LoadingLayout) rootView, btnSendRating, closeHandle,
          iconVendor, loadingLayout, rbDelivery, rbPackaging, rbQuality, rbVendorSelectedRating,
          tvLabelRateTheSeller, tvQualityRating, tvRatingDelivery, tvRatingPackaging,
          tvRatingQuality, tvSelectedRating, tvVendorName);
    }
    // getResourceName expands the failing numeric id into its readable package:type/name form,
    // which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
