/*
 * Inflates or wraps the placeholder_item_d_shape layout; with no bound children, an instance
 * carries only the root ConstraintLayout.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;

public final class PlaceholderItemDShapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PlaceholderItemDShapeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderItemDShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderItemDShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so bind always gets
    // the inflated root.
    View root = inflater.inflate(R.layout.placeholder_item_d_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderItemDShapeBinding bind(@NonNull View rootView) {
    // Fails with a NullPointerException whose message is rootView, before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than ConstraintLayout fails this cast.
    return new PlaceholderItemDShapeBinding((ConstraintLayout) rootView);
  }
}
