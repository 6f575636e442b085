/*
 * Binds the checkout section used to choose between delivery options, exposing a tab layout, a
 * linear progress indicator and a disabled overlay view. Both inflate methods inflate the section
 * layout and pass its root to bind. bind resolves the three children by id, in the order the
 * fields are declared. It returns a binding only if every one is present and otherwise throws a
 * NullPointerException naming the first missing id. Apart from the root, the fields are public and
 * final, so callers reach the tabs, loading indicator and overlay directly.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

/**
 * Every instance comes from bind, which checks each child first, so all three view fields are
 * non-null for the binding's whole life.
 */
public final class OrderCheckoutItemDeliveryPickupCourierSelectorSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itChkDeliverySelectorDisabledView;

  @NonNull
  public final LinearProgressIndicator itChkDeliverySelectorLoadingView;

  @NonNull
  public final TabLayout typeOfDeliveriesTabsLayout;

  private OrderCheckoutItemDeliveryPickupCourierSelectorSectionBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull View itChkDeliverySelectorDisabledView,
      @NonNull LinearProgressIndicator itChkDeliverySelectorLoadingView,
      @NonNull TabLayout typeOfDeliveriesTabsLayout) {
    this.rootView = rootView;
    this.itChkDeliverySelectorDisabledView = itChkDeliverySelectorDisabledView;
    this.itChkDeliverySelectorLoadingView = itChkDeliverySelectorLoadingView;
    this.typeOfDeliveriesTabsLayout = typeOfDeliveriesTabsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutItemDeliveryPickupCourierSelectorSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemDeliveryPickupCourierSelectorSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for it, while the false flag leaves
    // attachment to the code below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.order_checkout_item_delivery_pickup_courier_selector_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutItemDeliveryPickupCourierSelectorSectionBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // id is reassigned before each lookup. On a break it still names the view that was not
      // found; for example, if only the tab layout is missing, id is typeOfDeliveriesTabsLayout
      // when the block exits.
      id = R.id.itChkDeliverySelectorDisabledView;
      View itChkDeliverySelectorDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itChkDeliverySelectorDisabledView == null) {
        break missingId;
      }

      id = R.id.itChkDeliverySelectorLoadingView;
      LinearProgressIndicator itChkDeliverySelectorLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (itChkDeliverySelectorLoadingView == null) {
        break missingId;
      }

      id = R.id.typeOfDeliveriesTabsLayout;
      TabLayout typeOfDeliveriesTabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeOfDeliveriesTabsLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all three children were found.
      return new OrderCheckoutItemDeliveryPickupCourierSelectorSectionBinding((ConstraintLayout) rootView,
          itChkDeliverySelectorDisabledView, itChkDeliverySelectorLoadingView,
          typeOfDeliveriesTabsLayout);
    }
    // Runs only when a break left the labelled block; a successful bind has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
