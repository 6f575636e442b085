/*
 * Gives typed access to the content banner slots widget layout, whose root is a FrameLayout
 * holding a banner-items RecyclerView, three text views, a call-to-action button, a content
 * ConstraintLayout and a ShimmerFrameLayout. inflate expands the layout and passes the root to
 * bind. bind looks up seven child IDs in order, reuses the root for the frame field, and returns a
 * holder only when every view is found.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;

public final class ViewWidgetContentBannerSlotsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView contentBannerSlotsWidgetBannerItemsRv;

  @NonNull
  public final FdTextView contentBannerSlotsWidgetContentTextView;

  @NonNull
  public final FdButton contentBannerSlotsWidgetCta;

  /**
   * Same object as rootView. bind fills both from the one root, so getRoot() and this field are
   * interchangeable.
   */
  @NonNull
  public final FrameLayout contentBannerSlotsWidgetFl;

  @NonNull
  public final FdTextView contentBannerSlotsWidgetSubtitleTextView;

  @NonNull
  public final FdTextView contentBannerSlotsWidgetTitleTextView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Private, so instances exist only through bind, after every required view has been resolved.
   */
  private ViewWidgetContentBannerSlotsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView contentBannerSlotsWidgetBannerItemsRv,
      @NonNull FdTextView contentBannerSlotsWidgetContentTextView,
      @NonNull FdButton contentBannerSlotsWidgetCta,
      @NonNull FrameLayout contentBannerSlotsWidgetFl,
      @NonNull FdTextView contentBannerSlotsWidgetSubtitleTextView,
      @NonNull FdTextView contentBannerSlotsWidgetTitleTextView,
      @NonNull ConstraintLayout contentLayout, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.contentBannerSlotsWidgetBannerItemsRv = contentBannerSlotsWidgetBannerItemsRv;
    this.contentBannerSlotsWidgetContentTextView = contentBannerSlotsWidgetContentTextView;
    this.contentBannerSlotsWidgetCta = contentBannerSlotsWidgetCta;
    this.contentBannerSlotsWidgetFl = contentBannerSlotsWidgetFl;
    this.contentBannerSlotsWidgetSubtitleTextView = contentBannerSlotsWidgetSubtitleTextView;
    this.contentBannerSlotsWidgetTitleTextView = contentBannerSlotsWidgetTitleTextView;
    this.contentLayout = contentLayout;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetContentBannerSlotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetContentBannerSlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent-appropriate layout params
    // without adding it. Attachment then happens once, in the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_widget_content_banner_slots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetContentBannerSlotsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one exit. id keeps the most recently attempted
    // ID for the error message.
    missingId: {
      id = R.id.contentBannerSlotsWidgetBannerItemsRv;
      RecyclerView contentBannerSlotsWidgetBannerItemsRv = ViewBindings.findChildViewById(rootView, id);
      if (contentBannerSlotsWidgetBannerItemsRv == null) {
        break missingId;
      }

      id = R.id.contentBannerSlotsWidgetContentTextView;
      FdTextView contentBannerSlotsWidgetContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentBannerSlotsWidgetContentTextView == null) {
        break missingId;
      }

      id = R.id.contentBannerSlotsWidgetCta;
      FdButton contentBannerSlotsWidgetCta = ViewBindings.findChildViewById(rootView, id);
      if (contentBannerSlotsWidgetCta == null) {
        break missingId;
      }

      // The frame ID is on the root, so the root is cast rather than looked up. This step never
      // breaks out, but a non-FrameLayout root throws ClassCastException here, before the subtitle
      // lookup.
      FrameLayout contentBannerSlotsWidgetFl = (FrameLayout) rootView;

      id = R.id.contentBannerSlotsWidgetSubtitleTextView;
      FdTextView contentBannerSlotsWidgetSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentBannerSlotsWidgetSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.contentBannerSlotsWidgetTitleTextView;
      FdTextView contentBannerSlotsWidgetTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentBannerSlotsWidgetTitleTextView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // findChildViewById's generic result is cast at this assignment. A view with this ID but not
      // a ShimmerFrameLayout throws ClassCastException, not the missing-ID exception.
      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentBannerSlotsWidgetFl, so both fields
      // refer to one view.
      return new ViewWidgetContentBannerSlotsBinding((FrameLayout) rootView,
          contentBannerSlotsWidgetBannerItemsRv, contentBannerSlotsWidgetContentTextView,
          contentBannerSlotsWidgetCta, contentBannerSlotsWidgetFl,
          contentBannerSlotsWidgetSubtitleTextView, contentBannerSlotsWidgetTitleTextView,
          contentLayout, shimmerLayout);
    }
    // getResourceName gives the readable resource name for the stored ID. For example, a missing
    // contentLayout is reported as id/contentLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
