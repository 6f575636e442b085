/*
 * Wraps the shop_item_fpl_item_category layout, whose root is a single FdTextView. The root field
 * and tvItemCategory both refer to that same view, so a change made through either field affects
 * the one text view that getRoot returns.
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

public final class ShopItemFplItemCategoryBinding implements ViewBinding {
  @NonNull
  private final FdTextView rootView;

  @NonNull
  public final FdTextView tvItemCategory;

  private ShopItemFplItemCategoryBinding(@NonNull FdTextView rootView,
      @NonNull FdTextView tvItemCategory) {
    this.rootView = rootView;
    this.tvItemCategory = tvItemCategory;
  }

  @Override
  @NonNull
  public FdTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemFplItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemFplItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the FdTextView itself, not parent; attaching
    // happens below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.shop_item_fpl_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemFplItemCategoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: the view stored as tvItemCategory is the root, so one cast serves both
    // fields and throws ClassCastException if the root is not an FdTextView.
    FdTextView tvItemCategory = (FdTextView) rootView;

    return new ShopItemFplItemCategoryBinding((FdTextView) rootView, tvItemCategory);
  }
}
