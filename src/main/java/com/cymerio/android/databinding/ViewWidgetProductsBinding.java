/*
 * Inflates or wraps the view_widget_products layout and holds typed references to eleven of its
 * child views plus its LinearLayout root. Both inflate overloads end in bind, the one place where
 * each child is looked up by id. The lookups run in a fixed order, and bind either returns a fully
 * populated instance or throws, naming the first id it could not find. Every reference is final
 * and set once by the private constructor, which only bind calls after its null checks, so an
 * instance never holds a null view.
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

public final class ViewWidgetProductsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout rather
   * than as a plain View.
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
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * a null check there.
   */
  private ViewWidgetProductsBinding(@NonNull LinearLayout rootView,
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
   * Shortcut with no parent: the root's layout params are not resolved against any container, and
   * the view stays detached.
   */
  @NonNull
  public static ViewWidgetProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is left to
    // the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.view_widget_products, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetProductsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the throw below with id still holding the failed id. Lookups run in field order, so if
    // both ivBannerImage and tvWidgetTitle are absent, the ivBannerImage id is the one reported.
    missingId: {
      id = R.id.clWidgetContent;
      // findChildViewById is generic, so the assignment casts its result; a view of another class
      // under this id fails here with ClassCastException instead of breaking out.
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

      // The root cast happens only after all eleven children are found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ViewWidgetProductsBinding((LinearLayout) rootView, clWidgetContent,
          clWidgetProductsContent, infoImageView, ivBannerImage, ivTopColor, rdvWidgetBannerContent,
          rdvWidgetTopColorContent, rvWidgetItems, shimmerLayout, tvWidgetSubtitle, tvWidgetTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to survive a layout lacking a required view must catch
    // NullPointerException, not a resource or state exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
