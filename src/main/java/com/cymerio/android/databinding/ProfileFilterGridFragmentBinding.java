/*
 * Wraps one inflated profile_filter_grid_fragment view tree and exposes its required views as
 * final fields. inflate builds the tree and passes its top view to bind, which looks each ID up
 * below that root, wraps the footer and header subtrees in their own bindings, and throws at the
 * first view that is absent. The constructor runs only after every lookup succeeds, so a returned
 * binding holds every view. The root must be a LoadingLayout, which also fills
 * profileFilterPanelLoadingLayout.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.ui.listing.filters.selectedFilters.SelectedFiltersLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ProfileFilterGridFragmentBinding implements ViewBinding {
  /**
   * Same object as profileFilterPanelLoadingLayout; bind casts its argument for both.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final RecyclerView filterItemsRecyclerView;

  /**
   * Made by ProfileFilterPanelFooterBinding.bind on the view with ID footer, so its own fields are
   * resolved only inside that subtree.
   */
  @NonNull
  public final ProfileFilterPanelFooterBinding footer;

  @NonNull
  public final ProfileFilterPanelHeaderBinding header;

  @NonNull
  public final FdTextView limitOnFilterSelection;

  @NonNull
  public final FdTextView noResultTextView;

  @NonNull
  public final AppBarLayout productAppBarLayout;

  @NonNull
  public final LoadingLayout profileFilterPanelLoadingLayout;

  @NonNull
  public final SelectedFiltersLayout selectedFiltersLayout;

  private ProfileFilterGridFragmentBinding(@NonNull LoadingLayout rootView,
      @NonNull RecyclerView filterItemsRecyclerView, @NonNull ProfileFilterPanelFooterBinding footer,
      @NonNull ProfileFilterPanelHeaderBinding header, @NonNull FdTextView limitOnFilterSelection,
      @NonNull FdTextView noResultTextView, @NonNull AppBarLayout productAppBarLayout,
      @NonNull LoadingLayout profileFilterPanelLoadingLayout,
      @NonNull SelectedFiltersLayout selectedFiltersLayout) {
    this.rootView = rootView;
    this.filterItemsRecyclerView = filterItemsRecyclerView;
    this.footer = footer;
    this.header = header;
    this.limitOnFilterSelection = limitOnFilterSelection;
    this.noResultTextView = noResultTextView;
    this.productAppBarLayout = productAppBarLayout;
    this.profileFilterPanelLoadingLayout = profileFilterPanelLoadingLayout;
    this.selectedFiltersLayout = selectedFiltersLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFilterGridFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFilterGridFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the call returns the layout's own top view rather than the
    // parent, which is what bind needs; parent only supplies layout params, and the view is
    // attached below with addView when asked.
    View root = inflater.inflate(R.layout.profile_filter_grid_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFilterGridFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming the first view not
    // found, and later lookups are never tried; if limit_on_filter_selection and
    // no_results_text_view were both missing, only limit_on_filter_selection would be reported.
    missingId: {
      id = R.id.filter_item_recycler_view;
      RecyclerView filterItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Binding the footer right after finding it means a footer lacking its own apply_button
      // throws from the nested bind, naming apply_button rather than footer, before any later ID
      // here is checked.
      ProfileFilterPanelFooterBinding footerBinding = ProfileFilterPanelFooterBinding.bind(footer);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ProfileFilterPanelHeaderBinding headerBinding = ProfileFilterPanelHeaderBinding.bind(header);

      id = R.id.limit_on_filter_selection;
      FdTextView limitOnFilterSelection = ViewBindings.findChildViewById(rootView, id);
      if (limitOnFilterSelection == null) {
        break missingId;
      }

      id = R.id.no_results_text_view;
      FdTextView noResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (noResultTextView == null) {
        break missingId;
      }

      id = R.id.products_app_bar_layout;
      AppBarLayout productAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (productAppBarLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast instead of looked up;
      // a top view of another type throws ClassCastException here.
      LoadingLayout profileFilterPanelLoadingLayout = (LoadingLayout) rootView;

      id = R.id.selected_filters_layout;
      SelectedFiltersLayout selectedFiltersLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedFiltersLayout == null) {
        break missingId;
      }

      return new ProfileFilterGridFragmentBinding((LoadingLayout) rootView, filterItemsRecyclerView,
          footerBinding, headerBinding, limitOnFilterSelection, noResultTextView,
          productAppBarLayout, profileFilterPanelLoadingLayout, selectedFiltersLayout);
    }
    // The message takes the form package:id/entry, for example "Missing required view with ID:
    // com.cymerio.android:id/footer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
