/*
 * Wraps the shop_item_fpl_footer layout, whose only bound view is its LinearLayout root; there are
 * no child lookups, so bind only checks for null and casts.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;

public final class ShopItemFplFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShopItemFplFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemFplFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemFplFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the LinearLayout itself; with
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.shop_item_fpl_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemFplFooterBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, and a cast lets null through, so this check
    // makes a null argument fail at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new ShopItemFplFooterBinding((LinearLayout) rootView);
  }
}
