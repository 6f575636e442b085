/*
 * Inflates the main campaign widget layout, whose root is a ViewSwitcher, and exposes typed
 * references to its parts. These are a content ConstraintLayout, title, subtitle and timer texts,
 * an info image, an AutoScrollableRecyclerView with its FdScrollingPagerIndicator, and a
 * ShimmerFrameLayout. Both inflate overloads hand the new root to bind. bind finds eight children
 * by ID in a fixed order and throws on the first one absent. The mainCampaignWidgetViewSwitcher
 * field is the root itself, so once a binding is returned every field is non-null.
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
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.utils.AutoScrollableRecyclerView;
import com.cymerio.scrollingpagerindicator.FdScrollingPagerIndicator;

public final class ViewWidgetMainCampaignBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance as mainCampaignWidgetViewSwitcher.
   */
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView mainCampaignInfoImageView;

  @NonNull
  public final FdScrollingPagerIndicator mainCampaignPagerIndicator;

  @NonNull
  public final AutoScrollableRecyclerView mainCampaignRecyclerView;

  @NonNull
  public final FdTextView mainCampaignSubtitleTextView;

  @NonNull
  public final FdTextView mainCampaignTimerTextView;

  @NonNull
  public final FdTextView mainCampaignTitleTextView;

  /**
   * Not looked up by ID. bind stores the root view here, so changes made through this field affect
   * getRoot as well.
   */
  @NonNull
  public final ViewSwitcher mainCampaignWidgetViewSwitcher;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ViewWidgetMainCampaignBinding(@NonNull ViewSwitcher rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView mainCampaignInfoImageView,
      @NonNull FdScrollingPagerIndicator mainCampaignPagerIndicator,
      @NonNull AutoScrollableRecyclerView mainCampaignRecyclerView,
      @NonNull FdTextView mainCampaignSubtitleTextView,
      @NonNull FdTextView mainCampaignTimerTextView,
      @NonNull FdTextView mainCampaignTitleTextView,
      @NonNull ViewSwitcher mainCampaignWidgetViewSwitcher,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.mainCampaignInfoImageView = mainCampaignInfoImageView;
    this.mainCampaignPagerIndicator = mainCampaignPagerIndicator;
    this.mainCampaignRecyclerView = mainCampaignRecyclerView;
    this.mainCampaignSubtitleTextView = mainCampaignSubtitleTextView;
    this.mainCampaignTimerTextView = mainCampaignTimerTextView;
    this.mainCampaignTitleTextView = mainCampaignTitleTextView;
    this.mainCampaignWidgetViewSwitcher = mainCampaignWidgetViewSwitcher;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetMainCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetMainCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the ViewSwitcher root, not the parent, comes back and
    // reaches bind. The parent, when given, still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.view_widget_main_campaign, parent, false);
    if (attachToParent) {
      // Attaching is done manually only on request. This line throws NullPointerException if
      // parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetMainCampaignBinding bind(@NonNull View rootView) {
    int id;
    // Required views are resolved in the listed order. Each sets id first and breaks out on null,
    // so the error always names the earliest missing one. Example: if content_layout and
    // main_campaign_info_image_view are found but main_campaign_pager_indicator is not, the
    // exception reports main_campaign_pager_indicator, and the recycler view is never searched.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.main_campaign_info_image_view;
      AppCompatImageView mainCampaignInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainCampaignInfoImageView == null) {
        break missingId;
      }

      id = R.id.main_campaign_pager_indicator;
      FdScrollingPagerIndicator mainCampaignPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mainCampaignPagerIndicator == null) {
        break missingId;
      }

      id = R.id.main_campaign_recycler_view;
      AutoScrollableRecyclerView mainCampaignRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainCampaignRecyclerView == null) {
        break missingId;
      }

      id = R.id.main_campaign_subtitle_text_view;
      FdTextView mainCampaignSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainCampaignSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.main_campaign_timer_text_view;
      FdTextView mainCampaignTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainCampaignTimerTextView == null) {
        break missingId;
      }

      id = R.id.main_campaign_title_text_view;
      FdTextView mainCampaignTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainCampaignTitleTextView == null) {
        break missingId;
      }

      // The switcher is the view passed to bind itself, so there is no lookup and no null check.
      // id keeps the previous value, but no break follows this step.
      ViewSwitcher mainCampaignWidgetViewSwitcher = (ViewSwitcher) rootView;

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // rootView is cast to ViewSwitcher for both the root and the switcher field. Binding a view
      // of another type throws ClassCastException rather than reaching the missing-ID path.
      return new ViewWidgetMainCampaignBinding((ViewSwitcher) rootView, contentLayout,
          mainCampaignInfoImageView, mainCampaignPagerIndicator, mainCampaignRecyclerView,
          mainCampaignSubtitleTextView, mainCampaignTimerTextView, mainCampaignTitleTextView,
          mainCampaignWidgetViewSwitcher, shimmerLayout);
    }
    // Only reached through a break, so id is the ID of the child that was not found.
    // getResourceName converts it into a name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
