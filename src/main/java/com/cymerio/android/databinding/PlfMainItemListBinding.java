/*
 * Binds the plf_main_item_list layout, whose root is a ConstraintLayout, to an edit
 * AppCompatImageView, a name FdTextView, a ChipGroup and a SelectedFiltersLayout. inflate creates
 * the tree and calls bind. bind resolves the four children in a fixed order and throws
 * NullPointerException naming the first id that is absent. The fields are final and are assigned
 * once, in the private constructor.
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

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.ui.listing.filters.selectedFilters.SelectedFiltersLayout;
import com.google.android.material.chip.ChipGroup;

public final class PlfMainItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView plFilterEditImageView;

  @NonNull
  public final FdTextView plFilterNameTextView;

  /**
   * The ChipGroup and the SelectedFiltersLayout are separate children, each found under its own
   * id.
   */
  @NonNull
  public final ChipGroup selectedFiltersGroup;

  @NonNull
  public final SelectedFiltersLayout selectedFiltersLayout;

  private PlfMainItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView plFilterEditImageView, @NonNull FdTextView plFilterNameTextView,
      @NonNull ChipGroup selectedFiltersGroup, @NonNull SelectedFiltersLayout selectedFiltersLayout) {
    this.rootView = rootView;
    this.plFilterEditImageView = plFilterEditImageView;
    this.plFilterNameTextView = plFilterNameTextView;
    this.selectedFiltersGroup = selectedFiltersGroup;
    this.selectedFiltersLayout = selectedFiltersLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfMainItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfMainItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; with attachToParent true, the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.plf_main_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfMainItemListBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block with its id set.
    int id;
    missingId: {
      // The image view is looked up first, so when several children are absent, its id is the one
      // reported.
      id = R.id.plFilterEditImageView;
      AppCompatImageView plFilterEditImageView = ViewBindings.findChildViewById(rootView, id);
      if (plFilterEditImageView == null) {
        break missingId;
      }

      id = R.id.plFilterNameTextView;
      FdTextView plFilterNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (plFilterNameTextView == null) {
        break missingId;
      }

      // The id selected_filters_group maps to the field selectedFiltersGroup; the lookup goes by
      // id, not by field name.
      id = R.id.selected_filters_group;
      ChipGroup selectedFiltersGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedFiltersGroup == null) {
        break missingId;
      }

      // This is the same selected_filters_layout id used by the mix and vlist bindings, here
      // resolved within this item's own tree.
      id = R.id.selected_filters_layout;
      SelectedFiltersLayout selectedFiltersLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedFiltersLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root type fails here with
      // ClassCastException.
      return new PlfMainItemListBinding((ConstraintLayout) rootView, plFilterEditImageView,
          plFilterNameTextView, selectedFiltersGroup, selectedFiltersLayout);
    }
    // For example, if the image view and name view are found but the ChipGroup is not, id is
    // R.id.selected_filters_group, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
