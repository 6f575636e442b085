/*
 * Wraps item_delivery_interval_item, whose root is a CheckableLinearLayout holding an hour text
 * view, an image view and a price text view. bind looks these up in a fixed order and builds the
 * binding only when all three are found. inflate creates the tree from the layout, adds it to a
 * parent if asked, and always finishes through bind.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.CheckableLinearLayout;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class ItemDeliveryIntervalItemBinding implements ViewBinding {
  @NonNull
  private final CheckableLinearLayout rootView;

  @NonNull
  public final FdTextView deliveryIntervalHourTv;

  @NonNull
  public final FdImageView deliveryIntervalIv;

  @NonNull
  public final FdTextView deliveryIntervalPriceTv;

  private ItemDeliveryIntervalItemBinding(@NonNull CheckableLinearLayout rootView,
      @NonNull FdTextView deliveryIntervalHourTv, @NonNull FdImageView deliveryIntervalIv,
      @NonNull FdTextView deliveryIntervalPriceTv) {
    this.rootView = rootView;
    this.deliveryIntervalHourTv = deliveryIntervalHourTv;
    this.deliveryIntervalIv = deliveryIntervalIv;
    this.deliveryIntervalPriceTv = deliveryIntervalPriceTv;
  }

  @Override
  @NonNull
  public CheckableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryIntervalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryIntervalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so the explicit addView below is the only attachment.
    // Passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_delivery_interval_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryIntervalItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first id that was not
    // found. For example, if the hour view exists but delivery_interval_iv does not, the message
    // names delivery_interval_iv and the price view is never searched for.
    missingId: {
      id = R.id.delivery_interval_hour_tv;
      FdTextView deliveryIntervalHourTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryIntervalHourTv == null) {
        break missingId;
      }

      id = R.id.delivery_interval_iv;
      FdImageView deliveryIntervalIv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryIntervalIv == null) {
        break missingId;
      }

      id = R.id.delivery_interval_price_tv;
      FdTextView deliveryIntervalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryIntervalPriceTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CheckableLinearLayout. A root of any other type
      // throws ClassCastException here, after all three children were already found.
      return new ItemDeliveryIntervalItemBinding((CheckableLinearLayout) rootView,
          deliveryIntervalHourTv, deliveryIntervalIv, deliveryIntervalPriceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
