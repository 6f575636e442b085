/*
 * Holds typed references to the views of the order-history details layout that callers work with,
 * so they need no lookups of their own. Both inflate methods end in bind. bind casts the root to
 * LoadingLayout, looks up each child id in a fixed order and passes the results to the private
 * constructor. The first id that cannot be found ends the lookup with a NullPointerException
 * naming it. Each binding is built once, its fields are final, and callers reach the tree through
 * getRoot and the widgets through the public fields.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.ui.checkout.section.order.CheckoutOrderProductsOverviewWidgetLayout;
import com.cymerio.android.ui.order.attachments.OrderAttachmentsWidgetLayout;
import com.cymerio.android.ui.order.billing.OrderBillingWidgetLayout;
import com.cymerio.android.ui.order.cancel.OrderCancelWidgetLayout;
import com.cymerio.android.ui.order.date.OrderDateWidgetLayout;
import com.cymerio.android.ui.order.deliverynotes.OrderDeliveryNoteWidgetLayout;
import com.cymerio.android.ui.order.invoices.OrderInvoicesWidgetLayout;
import com.cymerio.android.ui.order.payment.OrderPaymentWidgetLayout;
import com.cymerio.android.ui.order.priority.OrderPriorityPaymentWidgetLayout;
import com.cymerio.android.ui.order.retrypayment.OrderRetryPaymentWidgetLayout;
import com.cymerio.android.ui.order.status.OrderStatusWidgetLayout;
import com.cymerio.android.ui.order.summary.OrderSummaryWidgetLayout;
import com.cymerio.android.ui.order.warranties.OrderWarrantiesWidgetLayout;

/**
 * Every field is non-null after construction, because bind reaches the constructor only after
 * every lookup has succeeded.
 */
public final class AccountFragmentOrderHistoryDetailsV2Binding implements ViewBinding {
  /**
   * Returned by getRoot typed as LoadingLayout, so callers need no cast to use the root.
   */
  @NonNull
  private final LoadingLayout rootView;

  /**
   * Not found by a child lookup: bind takes it from the root itself, so this field and getRoot
   * refer to one object.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final OrderAttachmentsWidgetLayout orderDetailsAttachments;

  @NonNull
  public final OrderBillingWidgetLayout orderDetailsBilling;

  @NonNull
  public final OrderCancelWidgetLayout orderDetailsCancel;

  /**
   * The three LinearLayout fields are plain groups from the layout; if the layout gives one of
   * these ids to another view class, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout orderDetailsContainer;

  @NonNull
  public final OrderDateWidgetLayout orderDetailsDate;

  @NonNull
  public final LinearLayout orderDetailsDeliveryContainer;

  @NonNull
  public final OrderDeliveryNoteWidgetLayout orderDetailsDeliveryNotes;

  @NonNull
  public final OrderInvoicesWidgetLayout orderDetailsInvoices;

  @NonNull
  public final FdTextView orderDetailsOrderSummaryLabelTv;

  @NonNull
  public final LinearLayout orderDetailsOrderSummaryLl;

  @NonNull
  public final OrderPaymentWidgetLayout orderDetailsPayment;

  @NonNull
  public final OrderPriorityPaymentWidgetLayout orderDetailsPriorityPayment;

  @NonNull
  public final CheckoutOrderProductsOverviewWidgetLayout orderDetailsProductsOverview;

  @NonNull
  public final OrderRetryPaymentWidgetLayout orderDetailsRetryPayment;

  @NonNull
  public final OrderStatusWidgetLayout orderDetailsStatus;

  @NonNull
  public final OrderSummaryWidgetLayout orderDetailsSummary;

  @NonNull
  public final OrderWarrantiesWidgetLayout orderDetailsWarranties;

  @NonNull
  public final SwipeRefreshLayout swpOrderDetails;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor itself checks nothing.
   */
  private AccountFragmentOrderHistoryDetailsV2Binding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull OrderAttachmentsWidgetLayout orderDetailsAttachments,
      @NonNull OrderBillingWidgetLayout orderDetailsBilling,
      @NonNull OrderCancelWidgetLayout orderDetailsCancel,
      @NonNull LinearLayout orderDetailsContainer, @NonNull OrderDateWidgetLayout orderDetailsDate,
      @NonNull LinearLayout orderDetailsDeliveryContainer,
      @NonNull OrderDeliveryNoteWidgetLayout orderDetailsDeliveryNotes,
      @NonNull OrderInvoicesWidgetLayout orderDetailsInvoices,
      @NonNull FdTextView orderDetailsOrderSummaryLabelTv,
      @NonNull LinearLayout orderDetailsOrderSummaryLl,
      @NonNull OrderPaymentWidgetLayout orderDetailsPayment,
      @NonNull OrderPriorityPaymentWidgetLayout orderDetailsPriorityPayment,
      @NonNull CheckoutOrderProductsOverviewWidgetLayout orderDetailsProductsOverview,
      @NonNull OrderRetryPaymentWidgetLayout orderDetailsRetryPayment,
      @NonNull OrderStatusWidgetLayout orderDetailsStatus,
      @NonNull OrderSummaryWidgetLayout orderDetailsSummary,
      @NonNull OrderWarrantiesWidgetLayout orderDetailsWarranties,
      @NonNull SwipeRefreshLayout swpOrderDetails) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.orderDetailsAttachments = orderDetailsAttachments;
    this.orderDetailsBilling = orderDetailsBilling;
    this.orderDetailsCancel = orderDetailsCancel;
    this.orderDetailsContainer = orderDetailsContainer;
    this.orderDetailsDate = orderDetailsDate;
    this.orderDetailsDeliveryContainer = orderDetailsDeliveryContainer;
    this.orderDetailsDeliveryNotes = orderDetailsDeliveryNotes;
    this.orderDetailsInvoices = orderDetailsInvoices;
    this.orderDetailsOrderSummaryLabelTv = orderDetailsOrderSummaryLabelTv;
    this.orderDetailsOrderSummaryLl = orderDetailsOrderSummaryLl;
    this.orderDetailsPayment = orderDetailsPayment;
    this.orderDetailsPriorityPayment = orderDetailsPriorityPayment;
    this.orderDetailsProductsOverview = orderDetailsProductsOverview;
    this.orderDetailsRetryPayment = orderDetailsRetryPayment;
    this.orderDetailsStatus = orderDetailsStatus;
    this.orderDetailsSummary = orderDetailsSummary;
    this.orderDetailsWarranties = orderDetailsWarranties;
    this.swpOrderDetails = swpOrderDetails;
  }

  /**
   * Hands back the stored root rather than searching again, so repeated calls return the same
   * instance.
   */
  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to resolve against
   * and no layout params are generated for it.
   */
  @NonNull
  public static AccountFragmentOrderHistoryDetailsV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static AccountFragmentOrderHistoryDetailsV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.account_fragment_order_history_details_v2, parent, false);
    // Attaching after inflation keeps bind's input the layout root whichever way attachToParent is
    // set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout; a root that is not a LoadingLayout throws
   * ClassCastException at the first cast, before any child is searched.
   */
  @NonNull
  public static AccountFragmentOrderHistoryDetailsV2Binding bind(@NonNull View rootView) {
    // id holds the lookup that failed, so the error can name the missing view.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below, so only
    // a complete set of views reaches the return inside it.
    missingId: {
      @NonNull
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      // Lookups run in this order, so when several views are missing the error names the earliest
      // one; with both billing and status absent, the message names order_details_billing.
      id = R.id.order_details_attachments;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id; a view that has the id but is of another class fails the cast here instead of taking
      // the break.
      OrderAttachmentsWidgetLayout orderDetailsAttachments = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsAttachments == null) {
        break missingId;
      }

      id = R.id.order_details_billing;
      OrderBillingWidgetLayout orderDetailsBilling = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsBilling == null) {
        break missingId;
      }

      id = R.id.order_details_cancel;
      OrderCancelWidgetLayout orderDetailsCancel = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsCancel == null) {
        break missingId;
      }

      id = R.id.order_details_container;
      LinearLayout orderDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsContainer == null) {
        break missingId;
      }

      id = R.id.order_details_date;
      OrderDateWidgetLayout orderDetailsDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsDate == null) {
        break missingId;
      }

      id = R.id.order_details_delivery_container;
      LinearLayout orderDetailsDeliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsDeliveryContainer == null) {
        break missingId;
      }

      id = R.id.order_details_delivery_notes;
      OrderDeliveryNoteWidgetLayout orderDetailsDeliveryNotes = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsDeliveryNotes == null) {
        break missingId;
      }

      id = R.id.order_details_invoices;
      OrderInvoicesWidgetLayout orderDetailsInvoices = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsInvoices == null) {
        break missingId;
      }

      id = R.id.order_details_order_summary_label_tv;
      FdTextView orderDetailsOrderSummaryLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsOrderSummaryLabelTv == null) {
        break missingId;
      }

      id = R.id.order_details_order_summary_ll;
      LinearLayout orderDetailsOrderSummaryLl = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsOrderSummaryLl == null) {
        break missingId;
      }

      id = R.id.order_details_payment;
      OrderPaymentWidgetLayout orderDetailsPayment = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPayment == null) {
        break missingId;
      }

      id = R.id.order_details_priority_payment;
      OrderPriorityPaymentWidgetLayout orderDetailsPriorityPayment = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPriorityPayment == null) {
        break missingId;
      }

      id = R.id.order_details_products_overview;
      CheckoutOrderProductsOverviewWidgetLayout orderDetailsProductsOverview = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsProductsOverview == null) {
        break missingId;
      }

      id = R.id.order_details_retry_payment;
      OrderRetryPaymentWidgetLayout orderDetailsRetryPayment = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRetryPayment == null) {
        break missingId;
      }

      id = R.id.order_details_status;
      OrderStatusWidgetLayout orderDetailsStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsStatus == null) {
        break missingId;
      }

      id = R.id.order_details_summary;
      OrderSummaryWidgetLayout orderDetailsSummary = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsSummary == null) {
        break missingId;
      }

      id = R.id.order_details_warranties;
      OrderWarrantiesWidgetLayout orderDetailsWarranties = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsWarranties == null) {
        break missingId;
      }

      // Found beneath the root like the widgets, so the swipe-refresh view must be a descendant of
      // the LoadingLayout, not its parent.
      id = R.id.swp_order_details;
      SwipeRefreshLayout swpOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (swpOrderDetails == null) {
        break missingId;
      }

      // The root is cast a second time instead of reusing loadingLayout, so the first two
      // arguments are the same object.
      return new AccountFragmentOrderHistoryDetailsV2Binding((LoadingLayout) rootView,
          loadingLayout, orderDetailsAttachments, orderDetailsBilling, orderDetailsCancel,
          orderDetailsContainer, orderDetailsDate, orderDetailsDeliveryContainer,
          orderDetailsDeliveryNotes, orderDetailsInvoices, orderDetailsOrderSummaryLabelTv,
          orderDetailsOrderSummaryLl, orderDetailsPayment, orderDetailsPriorityPayment,
          orderDetailsProductsOverview, orderDetailsRetryPayment, orderDetailsStatus,
          orderDetailsSummary, orderDetailsWarranties, swpOrderDetails);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
