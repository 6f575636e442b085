/*
 * Binds profile_filter_mix_fragment with the same IDs, view types and lookup order as
 * ProfileFilterGridFragmentBinding, so this layout must supply a recycler view, footer and header
 * panels, two text views, an app bar and a selected-filters layout under a LoadingLayout root.
 * inflate creates the tree and passes its top view to bind, which resolves each ID below the root
 * and wraps the footer and header subtrees in their own bindings. It throws at the first missing
 * view, so a returned instance has every field set.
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

public final class ProfileFilterMixFragmentBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final RecyclerView filterItemsRecyclerView;

  @NonNull
  public final ProfileFilterPanelFooterBinding footer;

  /**
   * Resolved inside the header subtree by ProfileFilterPanelHeaderBinding.bind, which requires six
   * views of its own.
   */
  @NonNull
  public final ProfileFilterPanelHeaderBinding header;

  @NonNull
  public final FdTextView limitOnFilterSelection;

  @NonNull
  public final FdTextView noResultTextView;

  @NonNull
  public final AppBarLayout productAppBarLayout;

  /**
   * Filled with the root view, so it is always the same object as getRoot().
   */
  @NonNull
  public final LoadingLayout profileFilterPanelLoadingLayout;

  @NonNull
  public final SelectedFiltersLayout selectedFiltersLayout;

  private ProfileFilterMixFragmentBinding(@NonNull LoadingLayout rootView,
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
  public static ProfileFilterMixFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater without a container to make layout params from, so layout_
    // attributes on the layout's top element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFilterMixFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the fragment's
    // own top view for bind; parent is used only for layout params and, when asked, for the
    // addView below.
    View root = inflater.inflate(R.layout.profile_filter_mix_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFilterMixFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after this block name the first missing view;
    // the nested footer and header binds can also throw, and their message then names the missing
    // child inside that panel rather than footer or header.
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

      // Cast from the root because findChildViewById does not search the root itself; a root of
      // another type throws ClassCastException here, before selected_filters_layout is checked.
      LoadingLayout profileFilterPanelLoadingLayout = (LoadingLayout) rootView;

      id = R.id.selected_filters_layout;
      SelectedFiltersLayout selectedFiltersLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedFiltersLayout == null) {
        break missingId;
      }

      return new ProfileFilterMixFragmentBinding((LoadingLayout) rootView, filterItemsRecyclerView,
          footerBinding, headerBinding, limitOnFilterSelection, noResultTextView,
          productAppBarLayout, profileFilterPanelLoadingLayout, selectedFiltersLayout);
    }
    // Produces, for example, "Missing required view with ID: com.cymerio.android:id/header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
