/*
 * Binds the plf_selected_filters_layout layout to typed fields. inflate builds the tree and passes
 * the root to bind, which resolves selectedFiltersRecyclerView by ID and returns the holder, or
 * throws a NullPointerException naming that ID if it is absent. selectedFiltersLayout is the root
 * FrameLayout itself, so it and getRoot return the same view.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class PlfSelectedFiltersLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout selectedFiltersLayout;

  @NonNull
  public final RecyclerView selectedFiltersRecyclerView;

  private PlfSelectedFiltersLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout selectedFiltersLayout,
      @NonNull RecyclerView selectedFiltersRecyclerView) {
    this.rootView = rootView;
    this.selectedFiltersLayout = selectedFiltersLayout;
    this.selectedFiltersRecyclerView = selectedFiltersRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfSelectedFiltersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfSelectedFiltersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached with parent's layout params; attachToParent true adds it
    // here and requires a non-null parent.
    View root = inflater.inflate(R.layout.plf_selected_filters_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfSelectedFiltersLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taking the root as selectedFiltersLayout needs no lookup and sets no id; a root that is
      // not a FrameLayout fails with ClassCastException.
      FrameLayout selectedFiltersLayout = (FrameLayout) rootView;

      id = R.id.selectedFiltersRecyclerView;
      RecyclerView selectedFiltersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedFiltersRecyclerView == null) {
        break missingId;
      }

      return new PlfSelectedFiltersLayoutBinding((FrameLayout) rootView, selectedFiltersLayout,
          selectedFiltersRecyclerView);
    }
    // Only the recycler view lookup can break out, so id here is always
    // R.id.selectedFiltersRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
