/*
 * Binds plf_panel_hlists_item: a LinearLayoutCompat root containing itemNameTextView and a nested
 * subItemsRecyclerView. inflate creates the layout, attaches it only on request, and delegates to
 * bind. bind finds both children by id and fails with a named exception if either is missing.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class PlfPanelHlistsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FdTextView itemNameTextView;

  /**
   * Only the RecyclerView reference is held. No adapter or layout manager is set on it by this
   * binding.
   */
  @NonNull
  public final RecyclerView subItemsRecyclerView;

  private PlfPanelHlistsItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FdTextView itemNameTextView, @NonNull RecyclerView subItemsRecyclerView) {
    this.rootView = rootView;
    this.itemNameTextView = itemNameTextView;
    this.subItemsRecyclerView = subItemsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfPanelHlistsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfPanelHlistsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plf_panel_hlists_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfPanelHlistsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both children reports itemNameTextView.
      id = R.id.itemNameTextView;
      FdTextView itemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTextView == null) {
        break missingId;
      }

      id = R.id.subItemsRecyclerView;
      RecyclerView subItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subItemsRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root of another type gives
      // ClassCastException.
      return new PlfPanelHlistsItemBinding((LinearLayoutCompat) rootView, itemNameTextView,
          subItemsRecyclerView);
    }
    // id is the one whose lookup returned null, and getResourceName converts it to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
