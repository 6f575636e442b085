/*
 * Binds the shop_item_section_header layout, a FrameLayout root with one FdTextView child found by
 * id. inflate creates the tree and calls bind. bind either wraps the root and child in a new
 * binding or throws, naming the missing id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ShopItemSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FdTextView shopItemSectionHeaderTv;

  private ShopItemSectionHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FdTextView shopItemSectionHeaderTv) {
    this.rootView = rootView;
    this.shopItemSectionHeaderTv = shopItemSectionHeaderTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the parent's layout params on
    // the root. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.shop_item_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemSectionHeaderBinding bind(@NonNull View rootView) {
    // Captures the id under lookup so the failure path after the block can report it.
    int id;
    missingId: {
      id = R.id.shopItemSectionHeaderTv;
      FdTextView shopItemSectionHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (shopItemSectionHeaderTv == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only here and throws ClassCastException for any other root
      // type.
      return new ShopItemSectionHeaderBinding((FrameLayout) rootView, shopItemSectionHeaderTv);
    }
    // Reachable only via the break, which happens when the header text view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
