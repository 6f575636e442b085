/*
 * Binds the orders filters dialog layout, whose LinearLayout root holds a close image, a
 * RecyclerView and a title text view. The inflate overloads create the tree from the layout
 * resource and delegate to bind. bind resolves each child by id and only then builds the binding.
 * It fails on the first child it cannot find.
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

public final class DressingRoomWalletOrdersFiltersDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeHandle;

  /**
   * Handed out as found: nothing in this binding sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDressingRoomOrdersFilters;

  @NonNull
  public final FdTextView titleTv;

  private DressingRoomWalletOrdersFiltersDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeHandle,
      @NonNull RecyclerView rvDressingRoomOrdersFilters, @NonNull FdTextView titleTv) {
    this.rootView = rootView;
    this.closeHandle = closeHandle;
    this.rvDressingRoomOrdersFilters = rvDressingRoomOrdersFilters;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressingRoomWalletOrdersFiltersDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressingRoomWalletOrdersFiltersDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only shapes the root's layout params; the root is added to it below
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dressing_room_wallet_orders_filters_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressingRoomWalletOrdersFiltersDialogFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // close_handle is checked first, so a layout lacking all three children reports
      // close_handle.
      id = R.id.close_handle;
      AppCompatImageView closeHandle = ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      id = R.id.rv_dressing_room_orders_filters;
      RecyclerView rvDressingRoomOrdersFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvDressingRoomOrdersFilters == null) {
        break missingId;
      }

      id = R.id.title_tv;
      FdTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // all lookups have succeeded.
      return new DressingRoomWalletOrdersFiltersDialogFragmentBinding((LinearLayout) rootView,
          closeHandle, rvDressingRoomOrdersFilters, titleTv);
    }
    // The message carries the resource name for the id held at the break, not its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
