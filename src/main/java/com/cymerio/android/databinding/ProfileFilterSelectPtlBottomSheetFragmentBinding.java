/*
 * Binds a bottom-sheet layout whose root is a ConstraintLayout containing a close handle image, a
 * label text view and a RecyclerView. The inflate overloads build the view hierarchy and hand its
 * root to bind. bind looks up the three children in a fixed order and builds the binding only when
 * every one is present. Otherwise it reports the first missing id, so callers can use all public
 * fields without null checks.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ProfileFilterSelectPtlBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeHandle;

  @NonNull
  public final FdTextView labelSelectPtl;

  @NonNull
  public final RecyclerView ptlRecyclerView;

  private ProfileFilterSelectPtlBottomSheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeHandle, @NonNull FdTextView labelSelectPtl,
      @NonNull RecyclerView ptlRecyclerView) {
    this.rootView = rootView;
    this.closeHandle = closeHandle;
    this.labelSelectPtl = labelSelectPtl;
    this.ptlRecyclerView = ptlRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFilterSelectPtlBottomSheetFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFilterSelectPtlBottomSheetFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root proper layout params while keeping it detached.
    // Attaching is done only when asked, through addView.
    View root = inflater.inflate(R.layout.profile_filter_select_ptl_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFilterSelectPtlBottomSheetFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so at the break it holds exactly the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run close handle, then label, then recycler view. If two views are missing, for
      // example the label and the recycler, only the label's id is reported because the first
      // failure stops the search.
      id = R.id.close_handle;
      AppCompatImageView closeHandle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      id = R.id.label_select_ptl;
      FdTextView labelSelectPtl = (FdTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSelectPtl == null) {
        break missingId;
      }

      id = R.id.ptl_recycler_view;
      // ViewBindings.findChildViewById searches the root's children, so a view carrying this id as
      // the root itself would not be found here.
      RecyclerView ptlRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ptlRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ProfileFilterSelectPtlBottomSheetFragmentBinding((ConstraintLayout) rootView,
          closeHandle, labelSelectPtl, ptlRecyclerView);
    }
    // The numeric id is resolved to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
