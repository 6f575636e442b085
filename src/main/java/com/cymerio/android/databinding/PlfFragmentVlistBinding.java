/*
 * Binds the plf_fragment_vlist layout, whose root is a ConstraintLayout, to typed fields: a filter
 * RecyclerView, nested footer and header bindings, a no-result FdTextView, an AppBarLayout and a
 * SelectedFiltersLayout. It has the same fields, lookup order and failure path as
 * PlfFragmentMixBinding, but reads a different layout. inflate creates the tree and calls bind.
 * bind checks each required child by id and throws NullPointerException naming the first one it
 * cannot find. The fields are final and are set once, in the private constructor.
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

public final class PlfFragmentVlistBinding implements ViewBinding {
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

  /**
   * The constructor is private, so the only way to get an instance is through bind, which passes
   * it only non-null children.
   */
  private PlfFragmentVlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView filterItemsRecyclerView, @NonNull PlfPanelFooterBinding footer,
      @NonNull PlfPanelHeaderBinding header, @NonNull FdTextView noResultTextView,
      @NonNull AppBarLayout productAppBarLayout,
      @NonNull SelectedFiltersLayout selectedFiltersLayout) {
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
  public static PlfFragmentVlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfFragmentVlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; attachment is handled by the addView below.
    View root = inflater.inflate(R.layout.plf_fragment_vlist, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfFragmentVlistBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block with its id set.
    int id;
    missingId: {
      // Lookups run in declaration order, and only the first failure is reported; a layout missing
      // both the RecyclerView and the header reports the RecyclerView.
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
      // The footer view becomes its nested binding immediately, so the header lookup runs only
      // after that call returns.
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

      // The id selected_filters_layout differs in spelling from the field name
      // selectedFiltersLayout; the lookup uses the id.
      id = R.id.selected_filters_layout;
      SelectedFiltersLayout selectedFiltersLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedFiltersLayout == null) {
        break missingId;
      }

      // This is the only successful exit from bind; it casts the root to ConstraintLayout and
      // hands over all six children.
      return new PlfFragmentVlistBinding((ConstraintLayout) rootView, filterItemsRecyclerView,
          binding_footer, binding_header, noResultTextView, productAppBarLayout,
          selectedFiltersLayout);
    }
    // getResourceName converts the failing id into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
