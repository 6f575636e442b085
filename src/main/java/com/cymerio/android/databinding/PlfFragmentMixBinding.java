/*
 * Binds the plf_fragment_mix layout, whose root is a ConstraintLayout, to typed fields: a filter
 * RecyclerView, nested footer and header bindings, a no-result FdTextView, an AppBarLayout and a
 * SelectedFiltersLayout. inflate creates the tree and hands it to bind. bind checks the six
 * children in a fixed order and builds the instance only when each one is found; otherwise it
 * throws NullPointerException naming the first absent id. The fields are final and are set once,
 * in the private constructor.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.ui.listing.filters.selectedFilters.SelectedFiltersLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class PlfFragmentMixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView filterItemsRecyclerView;

  @NonNull
  public final PlfPanelFooterBinding footer;

  @NonNull
  public final PlfPanelHeaderBinding header;

  @NonNull
  public final FdTextView noResultTextView;

  @NonNull
  public final AppBarLayout productAppBarLayout;

  @NonNull
  public final SelectedFiltersLayout selectedFiltersLayout;

  private PlfFragmentMixBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView filterItemsRecyclerView, @NonNull PlfPanelFooterBinding footer,
      @NonNull PlfPanelHeaderBinding header, @NonNull FdTextView noResultTextView,
      @NonNull AppBarLayout productAppBarLayout, @NonNull SelectedFiltersLayout selectedFiltersLayout) {
    this.rootView = rootView;
    this.filterItemsRecyclerView = filterItemsRecyclerView;
    this.footer = footer;
    this.header = header;
    this.noResultTextView = noResultTextView;
    this.productAppBarLayout = productAppBarLayout;
    this.selectedFiltersLayout = selectedFiltersLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfFragmentMixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfFragmentMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached by the explicit addView
    // below, not by the inflater.
    View root = inflater.inflate(R.layout.plf_fragment_mix, parent, false);
    // With attachToParent true and a null parent, this call throws, so callers must pass a parent
    // whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfFragmentMixBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block with its id set.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if several children are absent,
      // only the first one checked appears in the exception.
      id = R.id.filterItemsRecyclerView;
      RecyclerView filterItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer child is converted into its nested binding as soon as it is found, before the
      // header lookup runs.
      PlfPanelFooterBinding binding_footer = PlfPanelFooterBinding.bind(footer);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      PlfPanelHeaderBinding binding_header = PlfPanelHeaderBinding.bind(header);

      id = R.id.noResultTextView;
      FdTextView noResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (noResultTextView == null) {
        break missingId;
      }

      id = R.id.productAppBarLayout;
      AppBarLayout productAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (productAppBarLayout == null) {
        break missingId;
      }

      // The resource id is selected_filters_layout, while the field is selectedFiltersLayout; the
      // lookup uses the id, so renaming the field does not affect binding.
      id = R.id.selected_filters_layout;
      SelectedFiltersLayout selectedFiltersLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedFiltersLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // with ClassCastException rather than with the missing-view message.
      return new PlfFragmentMixBinding((ConstraintLayout) rootView, filterItemsRecyclerView,
          binding_footer, binding_header, noResultTextView, productAppBarLayout,
          selectedFiltersLayout);
    }
    // The id is turned into its full resource name for the message; for example, if
    // noResultTextView and productAppBarLayout are both absent, the message names only
    // noResultTextView, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
