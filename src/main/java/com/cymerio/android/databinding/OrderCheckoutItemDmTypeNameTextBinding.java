/*
 * Binds the order_checkout_item_dm_type_name_text layout, whose root is a LinearLayout, to final
 * references for its icon and name views. It follows the same inflate-then-bind path as the
 * extended item binding: look up each id, stop at the first absent one and report its resource
 * name.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class OrderCheckoutItemDmTypeNameTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView deliveryTypeIconIv;

  @NonNull
  public final FdTextView deliveryTypeNameTv;

  private OrderCheckoutItemDmTypeNameTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView deliveryTypeIconIv, @NonNull FdTextView deliveryTypeNameTv) {
    this.rootView = rootView;
    this.deliveryTypeIconIv = deliveryTypeIconIv;
    this.deliveryTypeNameTv = deliveryTypeNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutItemDmTypeNameTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemDmTypeNameTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same contract as in the extended binding: parent only supplies layout params here, and it
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.order_checkout_item_dm_type_name_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutItemDmTypeNameTextBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // deliveryTypeIconIv is checked before deliveryTypeNameTv, so if both are absent only
    // delivery_type_icon_iv appears in the message.
    missingId: {
      id = R.id.delivery_type_icon_iv;
      AppCompatImageView deliveryTypeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeIconIv == null) {
        break missingId;
      }

      id = R.id.delivery_type_name_tv;
      FdTextView deliveryTypeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeNameTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a wrong root type
      // surfaces as a ClassCastException, not as a missing-id error.
      return new OrderCheckoutItemDmTypeNameTextBinding((LinearLayout) rootView, deliveryTypeIconIv,
          deliveryTypeNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
