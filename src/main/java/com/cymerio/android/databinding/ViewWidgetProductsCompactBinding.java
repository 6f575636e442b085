/*
 * Inflates or wraps the view_widget_products_compact layout and exposes eleven child views plus a
 * LinearLayout root. The field names and types match the products widget binding one for one, so
 * the same setup code can be written against either class, though they share no supertype beyond
 * ViewBinding. The inflate overloads both delegate to bind. bind resolves every child in a fixed
 * order and either builds the instance or throws, naming the first missing id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;

public final class ViewWidgetProductsCompactBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clWidgetContent;

  @NonNull
  public final ConstraintLayout clWidgetProductsContent;

  @NonNull
  public final AppCompatImageView infoImageView;

  @NonNull
  public final FdImageView ivBannerImage;

  @NonNull
  public final FdImageView ivTopColor;

  @NonNull
  public final RoundedView rdvWidgetBannerContent;

  @NonNull
  public final RoundedView rdvWidgetTopColorContent;

  @NonNull
  public final RecyclerView rvWidgetItems;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final FdTextView tvWidgetSubtitle;

  @NonNull
  public final FdTextView tvWidgetTitle;

  /**
   * Reached only from bind, after each view has been found and checked for null.
   */
  private ViewWidgetProductsCompactBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clWidgetContent, @NonNull ConstraintLayout clWidgetProductsContent,
      @NonNull AppCompatImageView infoImageView, @NonNull FdImageView ivBannerImage,
      @NonNull FdImageView ivTopColor, @NonNull RoundedView rdvWidgetBannerContent,
      @NonNull RoundedView rdvWidgetTopColorContent, @NonNull RecyclerView rvWidgetItems,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull FdTextView tvWidgetSubtitle,
      @NonNull FdTextView tvWidgetTitle) {
    this.rootView = rootView;
    this.clWidgetContent = clWidgetContent;
    this.clWidgetProductsContent = clWidgetProductsContent;
    this.infoImageView = infoImageView;
    this.ivBannerImage = ivBannerImage;
    this.ivTopColor = ivTopColor;
    this.rdvWidgetBannerContent = rdvWidgetBannerContent;
    this.rdvWidgetTopColorContent = rdvWidgetTopColorContent;
    this.rvWidgetItems = rvWidgetItems;
    this.shimmerLayout = shimmerLayout;
    this.tvWidgetSubtitle = tvWidgetSubtitle;
    this.tvWidgetTitle = tvWidgetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the returned root is detached and its layout params are
   * not built for any container.
   */
  @NonNull
  public static ViewWidgetProductsCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetProductsCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here; attaching is done by hand below, so the
    // inflater never adds the view itself.
    View root = inflater.inflate(R.layout.view_widget_products_compact, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetProductsCompactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Each missing view breaks to the code after this block with id set to that view's id. Because
    // the lookups run top to bottom, a layout missing both rvWidgetItems and shimmerLayout reports
    // rvWidgetItems.
    missingId: {
      id = R.id.clWidgetContent;
      // The generic lookup casts to the declared type on assignment, so a view of the wrong class
      // under this id throws ClassCastException rather than being reported as missing.
      ConstraintLayout clWidgetContent = ViewBindings.findChildViewById(rootView, id);
      if (clWidgetContent == null) {
        break missingId;
      }

      id = R.id.clWidgetProductsContent;
      ConstraintLayout clWidgetProductsContent = ViewBindings.findChildViewById(rootView, id);
      if (clWidgetProductsContent == null) {
        break missingId;
      }

      id = R.id.infoImageView;
      AppCompatImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.ivBannerImage;
      FdImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      id = R.id.ivTopColor;
      FdImageView ivTopColor = ViewBindings.findChildViewById(rootView, id);
      if (ivTopColor == null) {
        break missingId;
      }

      id = R.id.rdvWidgetBannerContent;
      RoundedView rdvWidgetBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (rdvWidgetBannerContent == null) {
        break missingId;
      }

      id = R.id.rdvWidgetTopColorContent;
      RoundedView rdvWidgetTopColorContent = ViewBindings.findChildViewById(rootView, id);
      if (rdvWidgetTopColorContent == null) {
        break missingId;
      }

      id = R.id.rvWidgetItems;
      RecyclerView rvWidgetItems = ViewBindings.findChildViewById(rootView, id);
      if (rvWidgetItems == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tvWidgetSubtitle;
      FdTextView tvWidgetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetSubtitle == null) {
        break missingId;
      }

      id = R.id.tvWidgetTitle;
      FdTextView tvWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTitle == null) {
        break missingId;
      }

      // The LinearLayout cast on the root only runs once all eleven lookups have succeeded.
      return new ViewWidgetProductsCompactBinding((LinearLayout) rootView, clWidgetContent,
          clWidgetProductsContent, infoImageView, ivBannerImage, ivTopColor, rdvWidgetBannerContent,
          rdvWidgetTopColorContent, rvWidgetItems, shimmerLayout, tvWidgetSubtitle, tvWidgetTitle);
    }
    // Only a break reaches here. The resource name gives a readable package:type/name instead of
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
