/*
 * Wraps plf_panel_mix_widget_fav_brands, whose root FavouriteFilterWidgetLayout also serves as the
 * filterWidgetLayout field. inflate creates the layout without attaching it, adds it to the parent
 * only when asked, and hands it to bind. bind only null-checks and casts.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.ui.listing.filters.favouritefilterwidget.FavouriteFilterWidgetLayout;

public final class PlfPanelMixWidgetFavBrandsBinding implements ViewBinding {
  @NonNull
  private final FavouriteFilterWidgetLayout rootView;

  @NonNull
  public final FavouriteFilterWidgetLayout filterWidgetLayout;

  private PlfPanelMixWidgetFavBrandsBinding(@NonNull FavouriteFilterWidgetLayout rootView,
      @NonNull FavouriteFilterWidgetLayout filterWidgetLayout) {
    this.rootView = rootView;
    this.filterWidgetLayout = filterWidgetLayout;
  }

  @Override
  @NonNull
  public FavouriteFilterWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfPanelMixWidgetFavBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfPanelMixWidgetFavBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false takes layout params from the parent while leaving the
    // attach to addView below.
    View root = inflater.inflate(R.layout.plf_panel_mix_widget_fav_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfPanelMixWidgetFavBrandsBinding bind(@NonNull View rootView) {
    // A null root raises NullPointerException with message rootView. No children are looked up, so
    // no missing-id error can occur.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is some other view type.
    FavouriteFilterWidgetLayout filterWidgetLayout = (FavouriteFilterWidgetLayout) rootView;

    return new PlfPanelMixWidgetFavBrandsBinding((FavouriteFilterWidgetLayout) rootView, filterWidgetLayout);
  }
}
