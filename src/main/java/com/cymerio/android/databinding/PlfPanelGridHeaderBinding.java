/*
 * Holds typed views for the plf_panel_grid_header layout: disabledView and headerTextView, found
 * by id beneath the ConstraintLayout root, and headerContainer, which is the root itself. bind
 * resolves them in order and throws on the first missing one, naming it by resource name. The
 * inflate overloads only inflate the layout and then delegate to bind.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class PlfPanelGridHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View disabledView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final FdTextView headerTextView;

  private PlfPanelGridHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View disabledView, @NonNull ConstraintLayout headerContainer,
      @NonNull FdTextView headerTextView) {
    this.rootView = rootView;
    this.disabledView = disabledView;
    this.headerContainer = headerContainer;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfPanelGridHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfPanelGridHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plf_panel_grid_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfPanelGridHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.disabledView;
      View disabledView = ViewBindings.findChildViewById(rootView, id);
      if (disabledView == null) {
        break missingId;
      }

      // headerContainer needs no lookup because it refers to the root view. This cast can only
      // fail with ClassCastException, never with the missing-id exception.
      ConstraintLayout headerContainer = (ConstraintLayout) rootView;

      id = R.id.headerTextView;
      FdTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      return new PlfPanelGridHeaderBinding((ConstraintLayout) rootView, disabledView,
          headerContainer, headerTextView);
    }
    // Reached only by a break, with id still holding the id that failed. getResourceName turns it
    // into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
