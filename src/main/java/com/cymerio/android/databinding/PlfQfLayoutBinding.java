/*
 * Binds the plf_qf_layout layout, a FrameLayout root holding disabledView and plpQfRecyclerView,
 * to typed fields. inflate builds the tree and passes the root to bind, which looks both children
 * up by ID and returns the holder, or throws a NullPointerException naming the first one missing.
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

public final class PlfQfLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View disabledView;

  @NonNull
  public final RecyclerView plpQfRecyclerView;

  private PlfQfLayoutBinding(@NonNull FrameLayout rootView, @NonNull View disabledView,
      @NonNull RecyclerView plpQfRecyclerView) {
    this.rootView = rootView;
    this.disabledView = disabledView;
    this.plpQfRecyclerView = plpQfRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfQfLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfQfLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The root is added to it below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.plf_qf_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfQfLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so leaving the block by break means id is the ID of the view not
    // found.
    missingId: {
      id = R.id.disabledView;
      View disabledView = ViewBindings.findChildViewById(rootView, id);
      if (disabledView == null) {
        break missingId;
      }

      id = R.id.plpQfRecyclerView;
      RecyclerView plpQfRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (plpQfRecyclerView == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new PlfQfLayoutBinding((FrameLayout) rootView, disabledView, plpQfRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
