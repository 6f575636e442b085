/*
 * Binds the order products overview section: a title text view, a divider and a
 * CheckoutOrderProductsOverviewWidgetLayout under a ConstraintLayout root. The widget field is a
 * custom class, so the layout must declare that class or a subclass for the typed field to hold
 * it. inflate delegates to bind, which stops at the first missing child and names it, and
 * otherwise returns a holder whose fields stay fixed for its lifetime.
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
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.ui.checkout.section.order.CheckoutOrderProductsOverviewWidgetLayout;

public final class ViewThankYouSectionOrderProductsOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Only the widget itself is bound; its inner views are reached through the widget, not through
   * this binding.
   */
  @NonNull
  public final CheckoutOrderProductsOverviewWidgetLayout orderProductsOverviewWidget;

  @NonNull
  public final FdTextView titleTv;

  private ViewThankYouSectionOrderProductsOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider,
      @NonNull CheckoutOrderProductsOverviewWidgetLayout orderProductsOverviewWidget,
      @NonNull FdTextView titleTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.orderProductsOverviewWidget = orderProductsOverviewWidget;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThankYouSectionOrderProductsOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and not attaching; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThankYouSectionOrderProductsOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it without adding the
    // view, and keeps the returned value the layout root, so attaching is left to the
    // attachToParent check below.
    View root = inflater.inflate(R.layout.view_thank_you_section_order_products_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThankYouSectionOrderProductsOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so a view with this ID but an unrelated class
      // throws ClassCastException at this assignment instead of returning null.
      id = R.id.order_products_overview_widget;
      CheckoutOrderProductsOverviewWidgetLayout orderProductsOverviewWidget = ViewBindings.findChildViewById(rootView, id);
      if (orderProductsOverviewWidget == null) {
        break missingId;
      }

      id = R.id.title_tv;
      FdTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewThankYouSectionOrderProductsOverviewBinding((ConstraintLayout) rootView,
          divider, orderProductsOverviewWidget, titleTv);
    }
    // Example: divider present but order_products_overview_widget absent leaves id at that
    // widget's ID, so the message names order_products_overview_widget and title_tv is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
