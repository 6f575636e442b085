/*
 * Wraps the size-selector bottom sheet layout. inflate builds the view tree from
 * fragment_product_children_size_bottom_sheet and hands it to bind. bind resolves four child views
 * by id and stores them in final fields next to the LinearLayout root. Callers then reach the
 * views through these fields and getRoot instead of looking them up again. If a required view is
 * missing, bind throws an exception that names its resource id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;

public final class FragmentProductChildrenSizeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingLayout childSizesContainer;

  @NonNull
  public final AppCompatImageView closeHandle;

  @NonNull
  public final RecyclerView sizeSelectorRv;

  @NonNull
  public final FdTextView sizeSelectorTitleTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentProductChildrenSizeBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingLayout childSizesContainer, @NonNull AppCompatImageView closeHandle,
      @NonNull RecyclerView sizeSelectorRv, @NonNull FdTextView sizeSelectorTitleTv) {
    this.rootView = rootView;
    this.childSizesContainer = childSizesContainer;
    this.closeHandle = closeHandle;
    this.sizeSelectorRv = sizeSelectorRv;
    this.sizeSelectorTitleTv = sizeSelectorTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductChildrenSizeBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no ViewGroup to build the root's layout params from,
    // and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductChildrenSizeBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Attaching happens in the next step instead, so the
    // value returned here is always the layout root, which is what bind expects. When
    // attachToParent is true, parent must be non-null for addView to run.
    View root = inflater.inflate(R.layout.fragment_product_children_size_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductChildrenSizeBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching. A break out of this block therefore leaves
    // id holding the first view, in this order, that was not found.
    missingId: {
      id = R.id.child_sizes_container;
      LoadingLayout childSizesContainer = ViewBindings.findChildViewById(rootView, id);
      if (childSizesContainer == null) {
        break missingId;
      }

      id = R.id.close_handle;
      AppCompatImageView closeHandle = ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      id = R.id.size_selector_rv;
      RecyclerView sizeSelectorRv = ViewBindings.findChildViewById(rootView, id);
      if (sizeSelectorRv == null) {
        break missingId;
      }

      id = R.id.size_selector_title_tv;
      FdTextView sizeSelectorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeSelectorTitleTv == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new FragmentProductChildrenSizeBottomSheetBinding((LinearLayout) rootView,
          childSizesContainer, closeHandle, sizeSelectorRv, sizeSelectorTitleTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
