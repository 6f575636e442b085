/*
 * Inflates or wraps the plf_fragment_hlists layout, exposing its ConstraintLayout root, a
 * RecyclerView, a text view, and nested bindings for the footer and header views. bind resolves
 * these in order, turns the footer and header views into bindings through their own classes' bind,
 * and throws for the first missing id. It follows the same sequence as
 * PlfFragmentGridBinding.bind, without the app bar and selected-filters lookups.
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

public final class PlfFragmentHlistsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView filterItemsRecyclerView;

  /**
   * Built by PlfPanelFooterBinding.bind from the view with id footer.
   */
  @NonNull
  public final PlfPanelFooterBinding footer;

  @NonNull
  public final PlfPanelHeaderBinding header;

  @NonNull
  public final FdTextView noResultTextView;

  private PlfFragmentHlistsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView filterItemsRecyclerView, @NonNull PlfPanelFooterBinding footer,
      @NonNull PlfPanelHeaderBinding header, @NonNull FdTextView noResultTextView) {
    this.rootView = rootView;
    this.filterItemsRecyclerView = filterItemsRecyclerView;
    this.footer = footer;
    this.header = header;
    this.noResultTextView = noResultTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfFragmentHlistsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfFragmentHlistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the returned view is the layout root; attaching is done below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.plf_fragment_hlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfFragmentHlistsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filterItemsRecyclerView;
      RecyclerView filterItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.footer;
      // Kept as a plain View; PlfPanelFooterBinding.bind below turns it into the typed binding.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Any exception from this nested bind is not caught here and reaches the caller directly.
      PlfPanelFooterBinding binding_footer = PlfPanelFooterBinding.bind(footer);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the noResultTextView lookup, so a failure here ends bind before that view is
      // checked.
      PlfPanelHeaderBinding binding_header = PlfPanelHeaderBinding.bind(header);

      id = R.id.noResultTextView;
      FdTextView noResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (noResultTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new PlfFragmentHlistsBinding((ConstraintLayout) rootView, filterItemsRecyclerView,
          binding_footer, binding_header, noResultTextView);
    }
    // Gives the missing id in full, for example package:id/noResultTextView when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
