/*
 * Binds the account_return_order_group_item layout, whose root is a MaterialCardView holding a
 * RecyclerView and one FdTextView. Both inflate overloads inflate the layout and hand the root to
 * bind. bind finds both children by id and builds the binding, or throws naming the first id it
 * could not find.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class AccountReturnOrderGroupItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView rvReturnOrderProductsListItems;

  @NonNull
  public final FdTextView tvReturnOrder;

  private AccountReturnOrderGroupItemBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView rvReturnOrderProductsListItems, @NonNull FdTextView tvReturnOrder) {
    this.rootView = rootView;
    this.rvReturnOrderProductsListItems = rvReturnOrderProductsListItems;
    this.tvReturnOrder = tvReturnOrder;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountReturnOrderGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountReturnOrderGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attaching is done separately, so the inflated
    // card itself is what bind receives rather than parent.
    View root = inflater.inflate(R.layout.account_return_order_group_item, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountReturnOrderGroupItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The RecyclerView is checked first, so if both children are absent the message names
      // rv_return_order_products_list_items.
      id = R.id.rv_return_order_products_list_items;
      RecyclerView rvReturnOrderProductsListItems = ViewBindings.findChildViewById(rootView, id);
      if (rvReturnOrderProductsListItems == null) {
        break missingId;
      }

      id = R.id.tv_return_order;
      FdTextView tvReturnOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnOrder == null) {
        break missingId;
      }

      // The cast requires rootView to be a MaterialCardView; any other view type passes the
      // lookups and then fails here with ClassCastException.
      return new AccountReturnOrderGroupItemBinding((MaterialCardView) rootView,
          rvReturnOrderProductsListItems, tvReturnOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
