/*
 * Binds a filter-panel layout whose root is a LoadingLayout. It holds a RecyclerView of filter
 * items, two text views, an app bar, a SelectedFiltersLayout, and header and footer sections that
 * are bound through their own binding classes. The inflate overloads inflate the layout and pass
 * it to bind. bind resolves each child in a fixed order and builds the binding only when all of
 * them are found, otherwise it throws naming the first missing id. The root also serves as
 * profileFilterPanelLoadingLayout, so the two fields share one object.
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

public final class ProfileFilterVlistFragmentBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final RecyclerView filterItemsRecyclerView;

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

  private ProfileFilterVlistFragmentBinding(@NonNull LoadingLayout rootView,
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
  public static ProfileFilterVlistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFilterVlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout params. It is attached
    // with addView only when requested, so root stays this layout's view.
    View root = inflater.inflate(R.layout.profile_filter_vlist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFilterVlistFragmentBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that, after a break, it identifies the view that could
    // not be found.
    int id;
    missingId: {
      // Lookup order: filter list, footer, header, limit text, no-result text, app bar, selected
      // filters. When several views are missing, the earliest in this order is the one reported.
      id = R.id.filter_items_recycler_view;
      RecyclerView filterItemsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (filterItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.footer;
      // The footer is fetched as a plain View because it is handed to another binding class rather
      // than stored directly.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The field stores the nested binding built from the footer view, not the view itself, so
      // callers reach footer children through footer's own fields.
      ProfileFilterPanelFooterBinding binding_footer = ProfileFilterPanelFooterBinding.bind(footer);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // As with the footer, the header's own binding class binds the view and the resulting
      // binding object is kept.
      ProfileFilterPanelHeaderBinding binding_header = ProfileFilterPanelHeaderBinding.bind(header);

      id = R.id.limit_on_filter_selection;
      FdTextView limitOnFilterSelection = (FdTextView) ViewBindings.findChildViewById(rootView, id);
      if (limitOnFilterSelection == null) {
        break missingId;
      }

      id = R.id.no_result_text_view;
      FdTextView noResultTextView = (FdTextView) ViewBindings.findChildViewById(rootView, id);
      if (noResultTextView == null) {
        break missingId;
      }

      id = R.id.productAppBarLayout;
      AppBarLayout productAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (productAppBarLayout == null) {
        break missingId;
      }

      // This field is the root cast to LoadingLayout, with no child lookup, so it can never take
      // the missing-id path.
      LoadingLayout profileFilterPanelLoadingLayout = (LoadingLayout) rootView;

      id = R.id.selected_filters_layout;
      SelectedFiltersLayout selectedFiltersLayout = (SelectedFiltersLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectedFiltersLayout == null) {
        break missingId;
      }

      // rootView and profileFilterPanelLoadingLayout both receive the same root object.
      return new ProfileFilterVlistFragmentBinding((LoadingLayout) rootView, filterItemsRecyclerView,
          binding_footer, binding_header, limitOnFilterSelection, noResultTextView,
          productAppBarLayout, profileFilterPanelLoadingLayout, selectedFiltersLayout);
    }
    // The resource name of the id in id is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
