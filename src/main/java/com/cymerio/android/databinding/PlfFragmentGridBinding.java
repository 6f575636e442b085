/*
 * Inflates or wraps the plf_fragment_grid layout and exposes its ConstraintLayout root, a
 * RecyclerView, a text view, an AppBarLayout, a SelectedFiltersLayout, and two nested bindings for
 * the footer and header views. bind walks the children in order and stops with an exception at the
 * first missing id. The footer and header views are wrapped through their own binding classes'
 * bind as soon as each is found, before later children are checked.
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

public final class PlfFragmentGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView filterItemsRecyclerView;

  /**
   * Nested binding built from the view found under R.id.footer.
   */
  @NonNull
  public final PlfPanelFooterBinding footer;

  /**
   * Nested binding built from the view found under R.id.header.
   */
  @NonNull
  public final PlfPanelHeaderBinding header;

  @NonNull
  public final FdTextView noResultTextView;

  @NonNull
  public final AppBarLayout productAppBarLayout;

  @NonNull
  public final SelectedFiltersLayout selectedFiltersLayout;

  private PlfFragmentGridBinding(@NonNull ConstraintLayout rootView,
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
  public static PlfFragmentGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfFragmentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind always gets the layout root; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.plf_fragment_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfFragmentGridBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so any break lands on the throw after the block with that
    // id.
    missingId: {
      id = R.id.filterItemsRecyclerView;
      RecyclerView filterItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.footer;
      // Looked up as a plain View and handed to PlfPanelFooterBinding.bind, which builds the typed
      // footer binding.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Any exception from this nested bind is not caught here and passes straight to the caller.
      PlfPanelFooterBinding binding_footer = PlfPanelFooterBinding.bind(footer);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // As with the footer, this nested bind runs before noResultTextView and the later lookups,
      // so a failure here ends bind before they are checked.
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

      id = R.id.selectedFiltersLayout;
      SelectedFiltersLayout selectedFiltersLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedFiltersLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The footer and header arguments are the nested
      // bindings, not the raw views.
      return new PlfFragmentGridBinding((ConstraintLayout) rootView, filterItemsRecyclerView,
          binding_footer, binding_header, noResultTextView, productAppBarLayout,
          selectedFiltersLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
