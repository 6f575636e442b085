/*
 * Binds the plf_panel_vlist_header layout to typed view fields. Either inflate overload builds the
 * view tree from the layout resource and passes its root to bind. bind looks up disabledView and
 * headerTextView by ID and returns a holder, or throws a NullPointerException naming the first ID
 * it could not find. headerContainer is not looked up: bind takes the root view itself for it, so
 * getRoot and headerContainer return the same object.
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

public final class PlfPanelVlistHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View disabledView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final FdTextView headerTextView;

  private PlfPanelVlistHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View disabledView,
      @NonNull ConstraintLayout headerContainer, @NonNull FdTextView headerTextView) {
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
  public static PlfPanelVlistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfPanelVlistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent while still
    // returning the layout's own root. Attaching is then done by hand, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.plf_panel_vlist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfPanelVlistHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set again before each lookup, so after a break it holds the ID of the view that was
    // missing.
    missingId: {
      id = R.id.disabledView;
      View disabledView = ViewBindings.findChildViewById(rootView, id);
      if (disabledView == null) {
        break missingId;
      }

      ConstraintLayout headerContainer = (ConstraintLayout) rootView;

      id = R.id.headerTextView;
      FdTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      return new PlfPanelVlistHeaderBinding((ConstraintLayout) rootView, disabledView,
          headerContainer, headerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
