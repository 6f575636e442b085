/*
 * Gives typed access to the delivery methods widget layout. inflate expands the layout and passes
 * its root to bind, which finds the single RecyclerView child and pairs it with the
 * ConstraintLayout root. If that child is absent, bind throws instead of returning.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class ViewWidgetDeliveryMethodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDeliveryMethods;

  private ViewWidgetDeliveryMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDeliveryMethods) {
    this.rootView = rootView;
    this.rvDeliveryMethods = rvDeliveryMethods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetDeliveryMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetDeliveryMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without being attached. addView below attaches it only on request, so a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.view_widget_delivery_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetDeliveryMethodsBinding bind(@NonNull View rootView) {
    int id;
    // The only way out of this block other than the return is a break on a null lookup. id then
    // names the absent view in the exception below.
    missingId: {
      id = R.id.rvDeliveryMethods;
      RecyclerView rvDeliveryMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvDeliveryMethods == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // throws ClassCastException here.
      return new ViewWidgetDeliveryMethodsBinding((ConstraintLayout) rootView, rvDeliveryMethods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
