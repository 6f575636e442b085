/*
 * Binds plf_panel_grid_item, a RoundedView root holding disabledView and nameTextView. The
 * constructor is private, so instances come only from bind. inflate builds the view tree, and bind
 * checks that both children exist before returning the holder.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;

public final class PlfPanelGridItemBinding implements ViewBinding {
  @NonNull
  private final RoundedView rootView;

  @NonNull
  public final View disabledView;

  @NonNull
  public final FdTextView nameTextView;

  private PlfPanelGridItemBinding(@NonNull RoundedView rootView, @NonNull View disabledView,
      @NonNull FdTextView nameTextView) {
    this.rootView = rootView;
    this.disabledView = disabledView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public RoundedView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfPanelGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfPanelGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and addView below does the attach when
    // requested. A null parent with attachToParent true would therefore fail at addView.
    View root = inflater.inflate(R.layout.plf_panel_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfPanelGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.disabledView;
      // Lookups run in declared order, so if both children are absent the exception names
      // disabledView.
      View disabledView = ViewBindings.findChildViewById(rootView, id);
      if (disabledView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      FdTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The root is cast last, after both children are found. A root of any other type throws
      // ClassCastException here.
      return new PlfPanelGridItemBinding((RoundedView) rootView, disabledView, nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
