/*
 * Binds the thank_you_order_shipping_addresses_container layout: a LinearLayout root holding one
 * ThankYouOrderShippingAddressWidget found by the shipping_address id. The inflate overloads
 * inflate the layout detached, optionally add it to a parent, and then call bind, which throws
 * NullPointerException naming the id if the widget is absent.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.ui.thankyou.section.ThankYouOrderShippingAddressWidget;

public final class ThankYouOrderShippingAddressesContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThankYouOrderShippingAddressWidget shippingAddress;

  private ThankYouOrderShippingAddressesContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ThankYouOrderShippingAddressWidget shippingAddress) {
    this.rootView = rootView;
    this.shippingAddress = shippingAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThankYouOrderShippingAddressesContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThankYouOrderShippingAddressesContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout root is returned, not the parent; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.thank_you_order_shipping_addresses_container, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThankYouOrderShippingAddressesContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shipping_address;
      ThankYouOrderShippingAddressWidget shippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddress == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ThankYouOrderShippingAddressesContainerBinding((LinearLayout) rootView,
          shippingAddress);
    }
    // Reached only when the widget lookup returned null, so id is R.id.shipping_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
