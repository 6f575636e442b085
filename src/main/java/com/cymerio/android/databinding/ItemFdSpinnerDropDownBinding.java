/*
 * Wraps item_fd_spinner_drop_down, whose root is itself an FdTextView. The binding exposes that
 * single view twice, as the root and as spinnerItemTv, and bind performs no child lookups.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ItemFdSpinnerDropDownBinding implements ViewBinding {
  @NonNull
  private final FdTextView rootView;

  @NonNull
  public final FdTextView spinnerItemTv;

  private ItemFdSpinnerDropDownBinding(@NonNull FdTextView rootView,
      @NonNull FdTextView spinnerItemTv) {
    this.rootView = rootView;
    this.spinnerItemTv = spinnerItemTv;
  }

  @Override
  @NonNull
  public FdTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFdSpinnerDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFdSpinnerDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fd_spinner_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFdSpinnerDropDownBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because no lookup would otherwise touch rootView, and
    // casting null succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // spinnerItemTv and rootView end up as the same object. A root that is not an FdTextView
    // throws ClassCastException here.
    FdTextView spinnerItemTv = (FdTextView) rootView;

    return new ItemFdSpinnerDropDownBinding((FdTextView) rootView, spinnerItemTv);
  }
}
