/*
 * Wraps the shop_item_fpl_item_grid layout, whose root is one FdTextViewCheckable. tvItem and the
 * root field hold that same object, so the binding exposes one view under two names and bind needs
 * no child lookups.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextViewCheckable;

public final class ShopItemFplItemGridBinding implements ViewBinding {
  @NonNull
  private final FdTextViewCheckable rootView;

  @NonNull
  public final FdTextViewCheckable tvItem;

  private ShopItemFplItemGridBinding(@NonNull FdTextViewCheckable rootView,
      @NonNull FdTextViewCheckable tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public FdTextViewCheckable getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemFplItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemFplItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the FdTextViewCheckable rather than parent; if
    // attachToParent is true, parent must not be null for the addView call.
    View root = inflater.inflate(R.layout.shop_item_fpl_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemFplItemGridBinding bind(@NonNull View rootView) {
    // Casts accept null, so without this check a null would produce a binding whose fields are
    // null; here it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an FdTextViewCheckable, otherwise this cast throws ClassCastException.
    FdTextViewCheckable tvItem = (FdTextViewCheckable) rootView;

    return new ShopItemFplItemGridBinding((FdTextViewCheckable) rootView, tvItem);
  }
}
