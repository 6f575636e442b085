/*
 * Wraps the item_delivery_interval_footer layout, a FrameLayout that exposes no child views. Both
 * inflate overloads build the tree and pass it to bind, and bind can also be called on an existing
 * view.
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

public final class ItemDeliveryIntervalFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemDeliveryIntervalFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryIntervalFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryIntervalFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params, and the root is attached by hand on
    // the next lines, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_delivery_interval_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryIntervalFooterBinding bind(@NonNull View rootView) {
    // This check is explicit because casting null succeeds and would leave a binding with a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    return new ItemDeliveryIntervalFooterBinding((FrameLayout) rootView);
  }
}
