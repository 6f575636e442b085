/*
 * Wraps the shop_item_fpl_item_list layout, which is a single FdTextViewCheckable root exposed
 * both through getRoot and as tvItem. It follows the grid item binding step for step and differs
 * only in the layout resource it inflates.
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

public final class ShopItemFplItemListBinding implements ViewBinding {
  @NonNull
  private final FdTextViewCheckable rootView;

  @NonNull
  public final FdTextViewCheckable tvItem;

  private ShopItemFplItemListBinding(@NonNull FdTextViewCheckable rootView,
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
  public static ShopItemFplItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemFplItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value the FdTextViewCheckable itself; a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.shop_item_fpl_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemFplItemListBinding bind(@NonNull View rootView) {
    // A null would pass both casts and leave both fields null; instead it throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FdTextViewCheckable tvItem = (FdTextViewCheckable) rootView;

    // Both fields end up referring to the same object, and the cast fails with ClassCastException
    // if the root is some other view type.
    return new ShopItemFplItemListBinding((FdTextViewCheckable) rootView, tvItem);
  }
}
