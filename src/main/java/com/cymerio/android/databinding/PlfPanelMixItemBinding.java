/*
 * Wraps plf_panel_mix_item, whose root PLFilterHorizontalChildLayout is also exposed as
 * childLayout, so there are no child lookups. inflate produces the view unattached, adds it to the
 * parent if asked, and bind wraps it.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.ui.listing.filters.panel.mix.horizontalChildLayout.PLFilterHorizontalChildLayout;

public final class PlfPanelMixItemBinding implements ViewBinding {
  @NonNull
  private final PLFilterHorizontalChildLayout rootView;

  @NonNull
  public final PLFilterHorizontalChildLayout childLayout;

  private PlfPanelMixItemBinding(@NonNull PLFilterHorizontalChildLayout rootView,
      @NonNull PLFilterHorizontalChildLayout childLayout) {
    this.rootView = rootView;
    this.childLayout = childLayout;
  }

  @Override
  @NonNull
  public PLFilterHorizontalChildLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfPanelMixItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfPanelMixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plf_panel_mix_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfPanelMixItemBinding bind(@NonNull View rootView) {
    // This explicit null test is the only validation. A null root raises NullPointerException with
    // message rootView, and a root of the wrong class fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // childLayout and the root are one object, so getRoot and childLayout return the same view.
    PLFilterHorizontalChildLayout childLayout = (PLFilterHorizontalChildLayout) rootView;

    return new PlfPanelMixItemBinding((PLFilterHorizontalChildLayout) rootView, childLayout);
  }
}
