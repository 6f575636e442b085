/*
 * Exposes the children of the order_fragment_delivery_notifications layout: a text view, a
 * LinearLayout and a NestedScrollView under a ConstraintLayout root. inflate expands the layout
 * and passes the root to bind. bind requires all three ids and reports the first absent one
 * through a NullPointerException carrying its resource name. Each field is assigned once in the
 * private constructor, so a binding either has every view or is never created.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class OrderFragmentDeliveryNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView deliveryNotAvailableInfoTv;

  /**
   * Held separately from the scroll view; bind looks each one up by its own id among the root's
   * descendants and does not check how they nest.
   */
  @NonNull
  public final LinearLayout deliveryNotAvailableNotificationsContainer;

  @NonNull
  public final NestedScrollView deliveryNotAvailableNotificationsSv;

  private OrderFragmentDeliveryNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView deliveryNotAvailableInfoTv,
      @NonNull LinearLayout deliveryNotAvailableNotificationsContainer,
      @NonNull NestedScrollView deliveryNotAvailableNotificationsSv) {
    this.rootView = rootView;
    this.deliveryNotAvailableInfoTv = deliveryNotAvailableInfoTv;
    this.deliveryNotAvailableNotificationsContainer = deliveryNotAvailableNotificationsContainer;
    this.deliveryNotAvailableNotificationsSv = deliveryNotAvailableNotificationsSv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFragmentDeliveryNotificationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFragmentDeliveryNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; with attachToParent true it must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.order_fragment_delivery_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFragmentDeliveryNotificationsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.delivery_not_available_info_tv;
      FdTextView deliveryNotAvailableInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNotAvailableInfoTv == null) {
        break missingId;
      }

      // Reached only after the info text view was found; if this container is absent, the message
      // names delivery_not_available_notifications_container and the scroll view is never
      // searched.
      id = R.id.delivery_not_available_notifications_container;
      LinearLayout deliveryNotAvailableNotificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNotAvailableNotificationsContainer == null) {
        break missingId;
      }

      id = R.id.delivery_not_available_notifications_sv;
      NestedScrollView deliveryNotAvailableNotificationsSv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNotAvailableNotificationsSv == null) {
        break missingId;
      }

      return new OrderFragmentDeliveryNotificationsBinding((ConstraintLayout) rootView,
          deliveryNotAvailableInfoTv, deliveryNotAvailableNotificationsContainer,
          deliveryNotAvailableNotificationsSv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
