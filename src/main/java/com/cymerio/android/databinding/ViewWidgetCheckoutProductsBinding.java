/*
 * Gives typed access to the checkout products widget layout and keeps fourteen of its child views
 * in public final fields, two of them as nested ItemSummaryBinding objects. inflate expands the
 * layout and delegates to bind. bind resolves each ID in a fixed order and then either builds the
 * holder or throws, naming the first view it could not find. Because the constructor is private,
 * every instance comes from bind with all references filled.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.ui.checkout.section.order.OrderStatusProgressWidgetLayout;

public final class ViewWidgetCheckoutProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerFirstFooter;

  @NonNull
  public final ConstraintLayout containerSecondFooter;

  /**
   * The footer is held as a nested binding rather than a View, so callers reach the footer's inner
   * views through this object's own fields.
   */
  @NonNull
  public final ItemSummaryBinding layoutFirstFooter;

  @NonNull
  public final ItemSummaryBinding layoutSecondFooter;

  @NonNull
  public final OrderStatusProgressWidgetLayout orderStatusProgressWidgetLayout;

  @NonNull
  public final RecyclerView rvWidgetItems;

  @NonNull
  public final FdTextView tvRatingTitle;

  @NonNull
  public final FdTextView tvWidgetSubtitle;

  @NonNull
  public final FdTextView tvWidgetSubtitle2;

  @NonNull
  public final FdTextView tvWidgetTitle;

  @NonNull
  public final FdTextView tvWidgetTitle2;

  @NonNull
  public final FdTextView tvWidgetTitle3;

  @NonNull
  public final FdTextView tvWidgetTitle4;

  @NonNull
  public final AppCompatRatingBar vendorRatingBar;

  private ViewWidgetCheckoutProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerFirstFooter,
      @NonNull ConstraintLayout containerSecondFooter,
      @NonNull ItemSummaryBinding layoutFirstFooter,
      @NonNull ItemSummaryBinding layoutSecondFooter,
      @NonNull OrderStatusProgressWidgetLayout orderStatusProgressWidgetLayout,
      @NonNull RecyclerView rvWidgetItems, @NonNull FdTextView tvRatingTitle,
      @NonNull FdTextView tvWidgetSubtitle, @NonNull FdTextView tvWidgetSubtitle2,
      @NonNull FdTextView tvWidgetTitle, @NonNull FdTextView tvWidgetTitle2,
      @NonNull FdTextView tvWidgetTitle3, @NonNull FdTextView tvWidgetTitle4,
      @NonNull AppCompatRatingBar vendorRatingBar) {
    this.rootView = rootView;
    this.containerFirstFooter = containerFirstFooter;
    this.containerSecondFooter = containerSecondFooter;
    this.layoutFirstFooter = layoutFirstFooter;
    this.layoutSecondFooter = layoutSecondFooter;
    this.orderStatusProgressWidgetLayout = orderStatusProgressWidgetLayout;
    this.rvWidgetItems = rvWidgetItems;
    this.tvRatingTitle = tvRatingTitle;
    this.tvWidgetSubtitle = tvWidgetSubtitle;
    this.tvWidgetSubtitle2 = tvWidgetSubtitle2;
    this.tvWidgetTitle = tvWidgetTitle;
    this.tvWidgetTitle2 = tvWidgetTitle2;
    this.tvWidgetTitle3 = tvWidgetTitle3;
    this.tvWidgetTitle4 = tvWidgetTitle4;
    this.vendorRatingBar = vendorRatingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetCheckoutProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetCheckoutProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here even when attachToParent is true, so the root is added exactly
    // once, by the addView below. A null parent combined with attachToParent true throws there.
    View root = inflater.inflate(R.layout.view_widget_checkout_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetCheckoutProductsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a break happens it identifies the failing view.
    // The lookup order decides which view is reported when several are absent.
    int id;
    missingId: {
      id = R.id.containerFirstFooter;
      ConstraintLayout containerFirstFooter = ViewBindings.findChildViewById(rootView, id);
      if (containerFirstFooter == null) {
        break missingId;
      }

      id = R.id.containerSecondFooter;
      ConstraintLayout containerSecondFooter = ViewBindings.findChildViewById(rootView, id);
      if (containerSecondFooter == null) {
        break missingId;
      }

      id = R.id.layoutFirstFooter;
      // The included footer is first found as a plain View. Its binding is then built with that
      // view as the scope, so the footer's inner IDs are searched under it and not under rootView.
      View layoutFirstFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstFooter == null) {
        break missingId;
      }
      // This runs before the second footer and the later views are looked up. A failure inside the
      // nested bind would surface before any later missing ID in this method is checked.
      ItemSummaryBinding binding_layoutFirstFooter = ItemSummaryBinding.bind(layoutFirstFooter);

      id = R.id.layoutSecondFooter;
      View layoutSecondFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondFooter == null) {
        break missingId;
      }
      ItemSummaryBinding binding_layoutSecondFooter = ItemSummaryBinding.bind(layoutSecondFooter);

      id = R.id.orderStatusProgressWidgetLayout;
      // findChildViewById is generic, and its result is cast to the declared type at this
      // assignment. A view with this ID but of another class throws ClassCastException here rather
      // than taking the missing-ID path.
      OrderStatusProgressWidgetLayout orderStatusProgressWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusProgressWidgetLayout == null) {
        break missingId;
      }

      id = R.id.rvWidgetItems;
      RecyclerView rvWidgetItems = ViewBindings.findChildViewById(rootView, id);
      if (rvWidgetItems == null) {
        break missingId;
      }

      id = R.id.tvRatingTitle;
      FdTextView tvRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTitle == null) {
        break missingId;
      }

      id = R.id.tvWidgetSubtitle;
      FdTextView tvWidgetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetSubtitle == null) {
        break missingId;
      }

      id = R.id.tvWidgetSubtitle2;
      FdTextView tvWidgetSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tvWidgetTitle;
      FdTextView tvWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTitle == null) {
        break missingId;
      }

      id = R.id.tvWidgetTitle2;
      FdTextView tvWidgetTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTitle2 == null) {
        break missingId;
      }

      id = R.id.tvWidgetTitle3;
      FdTextView tvWidgetTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTitle3 == null) {
        break missingId;
      }

      id = R.id.tvWidgetTitle4;
      FdTextView tvWidgetTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTitle4 == null) {
        break missingId;
      }

      id = R.id.vendorRatingBar;
      AppCompatRatingBar vendorRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (vendorRatingBar == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top element
      // is of any other type. That check happens only after all fourteen lookups have succeeded.
      return new ViewWidgetCheckoutProductsBinding((ConstraintLayout) rootView,
          containerFirstFooter, containerSecondFooter, binding_layoutFirstFooter,
          binding_layoutSecondFooter, orderStatusProgressWidgetLayout, rvWidgetItems,
          tvRatingTitle, tvWidgetSubtitle, tvWidgetSubtitle2, tvWidgetTitle, tvWidgetTitle2,
          tvWidgetTitle3, tvWidgetTitle4, vendorRatingBar);
    }
    // getResourceName turns the numeric ID back into its resource name. For example, if
    // tvWidgetTitle3 is absent, the message ends with id/tvWidgetTitle3 instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
