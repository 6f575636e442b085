/*
 * Wraps the plf_panel_grid_dummy_header layout, whose root FrameLayout is itself exposed as
 * headerContainer, so no child lookup is needed. inflate builds the view unattached, adds it to
 * the parent if asked, and passes it to bind.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;

public final class PlfPanelGridDummyHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout headerContainer;

  private PlfPanelGridDummyHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout headerContainer) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfPanelGridDummyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfPanelGridDummyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plf_panel_grid_dummy_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfPanelGridDummyHeaderBinding bind(@NonNull View rootView) {
    // The only check here is this explicit null test. A root that is not a FrameLayout fails the
    // cast below with a ClassCastException, not a missing-id error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // headerContainer and rootView end up as the same object, so getRoot and headerContainer
    // return one view.
    FrameLayout headerContainer = (FrameLayout) rootView;

    return new PlfPanelGridDummyHeaderBinding((FrameLayout) rootView, headerContainer);
  }
}
