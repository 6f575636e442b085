/*
 * Gives typed access to the content banner widget layout, whose root is a ViewSwitcher containing
 * a ShimmerFrameLayout and the banner's content views: images, title and body text, a read-more
 * button and a rounded view. inflate expands the layout and hands the root to bind. bind checks
 * ten child IDs in a set order and takes the switcher field directly from the root. Any missing
 * child aborts with an exception naming it.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;

public final class ViewWidgetContentBannerBinding implements ViewBinding {
  /**
   * Holds the same object as contentBannerWidgetViewSwitcher; bind passes the one root into both
   * constructor slots.
   */
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final ConstraintLayout clWidgetContent;

  @NonNull
  public final AppCompatImageView contentBannerInfoImageView;

  @NonNull
  public final ConstraintLayout contentBannerWidget;

  @NonNull
  public final FdImageView contentBannerWidgetBannerImageView;

  @NonNull
  public final ConstraintLayout contentBannerWidgetBottomLayout;

  @NonNull
  public final FdTextView contentBannerWidgetContentTextView;

  @NonNull
  public final FdButton contentBannerWidgetReadMoreButton;

  @NonNull
  public final RoundedView contentBannerWidgetRoundedView;

  @NonNull
  public final FdTextView contentBannerWidgetTitleTextView;

  /**
   * Not found by a child lookup. It is the root cast to ViewSwitcher, so code that changes the
   * displayed child through this field is acting on getRoot().
   */
  @NonNull
  public final ViewSwitcher contentBannerWidgetViewSwitcher;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ViewWidgetContentBannerBinding(@NonNull ViewSwitcher rootView,
      @NonNull ConstraintLayout clWidgetContent,
      @NonNull AppCompatImageView contentBannerInfoImageView,
      @NonNull ConstraintLayout contentBannerWidget,
      @NonNull FdImageView contentBannerWidgetBannerImageView,
      @NonNull ConstraintLayout contentBannerWidgetBottomLayout,
      @NonNull FdTextView contentBannerWidgetContentTextView,
      @NonNull FdButton contentBannerWidgetReadMoreButton,
      @NonNull RoundedView contentBannerWidgetRoundedView,
      @NonNull FdTextView contentBannerWidgetTitleTextView,
      @NonNull ViewSwitcher contentBannerWidgetViewSwitcher,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.clWidgetContent = clWidgetContent;
    this.contentBannerInfoImageView = contentBannerInfoImageView;
    this.contentBannerWidget = contentBannerWidget;
    this.contentBannerWidgetBannerImageView = contentBannerWidgetBannerImageView;
    this.contentBannerWidgetBottomLayout = contentBannerWidgetBottomLayout;
    this.contentBannerWidgetContentTextView = contentBannerWidgetContentTextView;
    this.contentBannerWidgetReadMoreButton = contentBannerWidgetReadMoreButton;
    this.contentBannerWidgetRoundedView = contentBannerWidgetRoundedView;
    this.contentBannerWidgetTitleTextView = contentBannerWidgetTitleTextView;
    this.contentBannerWidgetViewSwitcher = contentBannerWidgetViewSwitcher;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetContentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetContentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Adding to it is left to the addView below, which
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.view_widget_content_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetContentBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. A null result breaks to the shared error path, which reports that
    // exact ID and builds nothing.
    missingId: {
      id = R.id.clWidgetContent;
      ConstraintLayout clWidgetContent = ViewBindings.findChildViewById(rootView, id);
      if (clWidgetContent == null) {
        break missingId;
      }

      id = R.id.contentBannerInfoImageView;
      AppCompatImageView contentBannerInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentBannerInfoImageView == null) {
        break missingId;
      }

      id = R.id.contentBannerWidget;
      ConstraintLayout contentBannerWidget = ViewBindings.findChildViewById(rootView, id);
      if (contentBannerWidget == null) {
        break missingId;
      }

      id = R.id.contentBannerWidgetBannerImageView;
      FdImageView contentBannerWidgetBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentBannerWidgetBannerImageView == null) {
        break missingId;
      }

      id = R.id.contentBannerWidgetBottomLayout;
      ConstraintLayout contentBannerWidgetBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentBannerWidgetBottomLayout == null) {
        break missingId;
      }

      id = R.id.contentBannerWidgetContentTextView;
      FdTextView contentBannerWidgetContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentBannerWidgetContentTextView == null) {
        break missingId;
      }

      id = R.id.contentBannerWidgetReadMoreButton;
      FdButton contentBannerWidgetReadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (contentBannerWidgetReadMoreButton == null) {
        break missingId;
      }

      id = R.id.contentBannerWidgetRoundedView;
      RoundedView contentBannerWidgetRoundedView = ViewBindings.findChildViewById(rootView, id);
      if (contentBannerWidgetRoundedView == null) {
        break missingId;
      }

      id = R.id.contentBannerWidgetTitleTextView;
      FdTextView contentBannerWidgetTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentBannerWidgetTitleTextView == null) {
        break missingId;
      }

      // The switcher ID is on the root itself, so the root is cast instead of being searched for
      // among its descendants. This step can never take the missing-ID path, but a root that is
      // not a ViewSwitcher throws ClassCastException here, before the shimmer lookup.
      ViewSwitcher contentBannerWidgetViewSwitcher = (ViewSwitcher) rootView;

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root appears twice in this call: once cast as rootView and once as the switcher field,
      // both pointing to the same view.
      return new ViewWidgetContentBannerBinding((ViewSwitcher) rootView, clWidgetContent,
          contentBannerInfoImageView, contentBannerWidget, contentBannerWidgetBannerImageView,
          contentBannerWidgetBottomLayout, contentBannerWidgetContentTextView,
          contentBannerWidgetReadMoreButton, contentBannerWidgetRoundedView,
          contentBannerWidgetTitleTextView, contentBannerWidgetViewSwitcher, shimmerLayout);
    }
    // The integer ID is converted to its resource name so the message reads, for example,
    // id/shimmerLayout when the shimmer view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
