/*
 * Binds a categories widget with six required children under a ConstraintLayout root: title and
 * subtitle text views, an info image, an AutoScrollableRecyclerView for the items, a pager
 * indicator and a ShimmerFrameLayout. inflate builds the tree and passes it to bind, which
 * searches the children in a fixed order and stops at the first absent one. The resulting holder
 * exposes each view as a final field; linking the list to the indicator or starting the shimmer is
 * not done here.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ViewWidgetCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is kept; nothing here connects it to rvWidgetItems.
   */
  @NonNull
  public final FdScrollingPagerIndicator categoriesPagerIndicator;

  @NonNull
  public final AppCompatImageView infoImageView;

  /**
   * Typed as AutoScrollableRecyclerView, so the layout must use that class or a subclass under
   * rv_widget_items.
   */
  @NonNull
  public final AutoScrollableRecyclerView rvWidgetItems;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final FdTextView tvWidgetSubtitle;

  @NonNull
  public final FdTextView tvWidgetTitle;

  /**
   * The six views are passed by position; the two FdTextView arguments share a type, so swapping
   * them would compile but bind the wrong views.
   */
  private ViewWidgetCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdScrollingPagerIndicator categoriesPagerIndicator,
      @NonNull AppCompatImageView infoImageView, @NonNull AutoScrollableRecyclerView rvWidgetItems,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull FdTextView tvWidgetSubtitle,
      @NonNull FdTextView tvWidgetTitle) {
    this.rootView = rootView;
    this.categoriesPagerIndicator = categoriesPagerIndicator;
    this.infoImageView = infoImageView;
    this.rvWidgetItems = rvWidgetItems;
    this.shimmerLayout = shimmerLayout;
    this.tvWidgetSubtitle = tvWidgetSubtitle;
    this.tvWidgetTitle = tvWidgetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root's layout_ attributes are dropped, and the caller must add
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false even when a parent is given, so the returned view is the layout root and
    // attaching is decided only by attachToParent; true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.view_widget_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetCategoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each of the six searches, so whichever search breaks out leaves its
    // own ID for the message below.
    missingId: {
      id = R.id.categories_pager_indicator;
      FdScrollingPagerIndicator categoriesPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (categoriesPagerIndicator == null) {
        break missingId;
      }

      id = R.id.info_image_view;
      AppCompatImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.rv_widget_items;
      AutoScrollableRecyclerView rvWidgetItems = ViewBindings.findChildViewById(rootView, id);
      if (rvWidgetItems == null) {
        break missingId;
      }

      // The assignment relies on the generic return type; a view of another class under
      // shimmer_layout throws ClassCastException rather than reaching the null check.
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_widget_subtitle;
      FdTextView tvWidgetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_widget_title;
      FdTextView tvWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTitle == null) {
        break missingId;
      }

      return new ViewWidgetCategoriesBinding((ConstraintLayout) rootView,
          categoriesPagerIndicator, infoImageView, rvWidgetItems, shimmerLayout, tvWidgetSubtitle,
          tvWidgetTitle);
    }
    // Example: if only tv_widget_subtitle is missing, the first four lookups succeed, id is
    // R.id.tv_widget_subtitle at the break, and tv_widget_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
