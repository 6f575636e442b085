/*
 * Wraps the view_snowfall layout, whose root is itself the only bound view. bind does no id
 * lookups; it casts the root, so rootView and snowfall refer to the same SnowfallView.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.snowfall.SnowfallView;

public final class ViewSnowfallBinding implements ViewBinding {
  @NonNull
  private final SnowfallView rootView;

  @NonNull
  public final SnowfallView snowfall;

  /**
   * Both arguments are the same object when called from bind.
   */
  private ViewSnowfallBinding(@NonNull SnowfallView rootView, @NonNull SnowfallView snowfall) {
    this.rootView = rootView;
    this.snowfall = snowfall;
  }

  @Override
  @NonNull
  public SnowfallView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnowfallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSnowfallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_snowfall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSnowfallBinding bind(@NonNull View rootView) {
    // The only check bind makes; there are no child ids, so no missing-view message is possible.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a SnowfallView.
    SnowfallView snowfall = (SnowfallView) rootView;

    return new ViewSnowfallBinding((SnowfallView) rootView, snowfall);
  }
}
