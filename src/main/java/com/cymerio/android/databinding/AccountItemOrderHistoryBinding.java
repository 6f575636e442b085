/*
 * Binds the account_item_order_history layout, a MaterialCardView root holding a plain divider
 * View, an FdImageView, five FdTextViews, a RecyclerView and a FrameLayout. Both inflate overloads
 * end in bind, which searches below the root for the nine ids in a fixed order and throws a
 * NullPointerException naming the first one not found. The root is cast only after all nine are
 * found. Any returned binding therefore has all ten references set, and since they are final they
 * keep pointing at the same views for the binding's lifetime.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class AccountItemOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View itemReturnDivider;

  @NonNull
  public final FdTextView orderBnplIndicatorTv;

  @NonNull
  public final FdImageView orderItemArrowIv;

  @NonNull
  public final FdTextView orderItemDateTv;

  @NonNull
  public final FdTextView orderItemIdTv;

  @NonNull
  public final FdTextView orderItemPriceTv;

  @NonNull
  public final FdTextView orderItemStatusTv;

  /**
   * Only the presence of the list is checked; its adapter and layout manager are not touched here.
   */
  @NonNull
  public final RecyclerView orderProductsThumbnails;

  /**
   * The list and this container are looked up separately by id; bind does not check that one sits
   * inside the other.
   */
  @NonNull
  public final FrameLayout orderProductsThumbnailsContainer;

  private AccountItemOrderHistoryBinding(@NonNull MaterialCardView rootView,
      @NonNull View itemReturnDivider, @NonNull FdTextView orderBnplIndicatorTv,
      @NonNull FdImageView orderItemArrowIv, @NonNull FdTextView orderItemDateTv,
      @NonNull FdTextView orderItemIdTv, @NonNull FdTextView orderItemPriceTv,
      @NonNull FdTextView orderItemStatusTv, @NonNull RecyclerView orderProductsThumbnails,
      @NonNull FrameLayout orderProductsThumbnailsContainer) {
    this.rootView = rootView;
    this.itemReturnDivider = itemReturnDivider;
    this.orderBnplIndicatorTv = orderBnplIndicatorTv;
    this.orderItemArrowIv = orderItemArrowIv;
    this.orderItemDateTv = orderItemDateTv;
    this.orderItemIdTv = orderItemIdTv;
    this.orderItemPriceTv = orderItemPriceTv;
    this.orderItemStatusTv = orderItemStatusTv;
    this.orderProductsThumbnails = orderProductsThumbnails;
    this.orderProductsThumbnailsContainer = orderProductsThumbnailsContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, if any, supplies layout params while adding is left to
    // attachToParent.
    View root = inflater.inflate(R.layout.account_item_order_history, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemOrderHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search, so a break leaves it holding the id that failed; with
      // several views missing, the earliest in this order, starting with the divider, is the one
      // reported.
      id = R.id.item_return_divider;
      View itemReturnDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemReturnDivider == null) {
        break missingId;
      }

      id = R.id.order_bnpl_indicator_tv;
      FdTextView orderBnplIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (orderBnplIndicatorTv == null) {
        break missingId;
      }

      id = R.id.order_item_arrow_iv;
      FdImageView orderItemArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (orderItemArrowIv == null) {
        break missingId;
      }

      id = R.id.order_item_date_tv;
      FdTextView orderItemDateTv = ViewBindings.findChildViewById(rootView, id);
      if (orderItemDateTv == null) {
        break missingId;
      }

      id = R.id.order_item_id_tv;
      FdTextView orderItemIdTv = ViewBindings.findChildViewById(rootView, id);
      if (orderItemIdTv == null) {
        break missingId;
      }

      id = R.id.order_item_price_tv;
      FdTextView orderItemPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (orderItemPriceTv == null) {
        break missingId;
      }

      id = R.id.order_item_status_tv;
      FdTextView orderItemStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (orderItemStatusTv == null) {
        break missingId;
      }

      id = R.id.order_products_thumbnails;
      RecyclerView orderProductsThumbnails = ViewBindings.findChildViewById(rootView, id);
      if (orderProductsThumbnails == null) {
        break missingId;
      }

      id = R.id.order_products_thumbnails_container;
      FrameLayout orderProductsThumbnailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderProductsThumbnailsContainer == null) {
        break missingId;
      }

      // The cast to MaterialCardView runs only after all nine lookups succeed, so a root of
      // another type throws ClassCastException here instead of the missing-view error.
      return new AccountItemOrderHistoryBinding((MaterialCardView) rootView, itemReturnDivider,
          orderBnplIndicatorTv, orderItemArrowIv, orderItemDateTv, orderItemIdTv, orderItemPriceTv,
          orderItemStatusTv, orderProductsThumbnails, orderProductsThumbnailsContainer);
    }
    // If the first seven views exist but the list does not, id holds
    // R.id.order_products_thumbnails and the message ends in
    // "<package>:id/order_products_thumbnails"; the container is never searched in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
