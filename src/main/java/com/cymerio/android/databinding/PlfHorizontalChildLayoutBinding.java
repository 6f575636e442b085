/*
 * Binds the plf_horizontal_child_layout layout, whose root is a LinearLayoutCompat, to a header
 * FdTextView and a sub-items RecyclerView. inflate builds the tree and calls bind. bind finds both
 * children by id and builds the binding, or throws NullPointerException naming whichever id it
 * could not find first.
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

public final class PlfHorizontalChildLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FdTextView headerTextView;

  @NonNull
  public final RecyclerView subItemsRecyclerView;

  private PlfHorizontalChildLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FdTextView headerTextView, @NonNull RecyclerView subItemsRecyclerView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.subItemsRecyclerView = subItemsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfHorizontalChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfHorizontalChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from the parent here; the view is attached by addView below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.plf_horizontal_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfHorizontalChildLayoutBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block with its id set.
    int id;
    missingId: {
      // The header text view is checked before the RecyclerView, so if both are absent, the
      // message names headerTextView.
      id = R.id.headerTextView;
      FdTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.subItemsRecyclerView;
      RecyclerView subItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subItemsRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other type raises
      // ClassCastException.
      return new PlfHorizontalChildLayoutBinding((LinearLayoutCompat) rootView, headerTextView,
          subItemsRecyclerView);
    }
    // Reached only after a break, with id left on the child that was not found; its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
