/*
 * Holds typed references to the views of the account_item_order_details_invoice layout: a
 * LinearLayout root with an FdImageView, a ViewSwitcher and two FdTextViews. inflate always ends
 * in bind, which looks up the children by id in a fixed order and throws a NullPointerException
 * naming the first one absent, so any returned instance has every field non-null. The root doubles
 * as the container field.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class AccountItemOrderDetailsInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdImageView orderInvoiceArrowIv;

  /**
   * Same object as the root; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout orderInvoiceContainer;

  @NonNull
  public final ViewSwitcher orderInvoiceIndicatorVs;

  @NonNull
  public final FdTextView orderLabelInvoiceIdTv;

  @NonNull
  public final FdTextView orderLabelInvoiceNameTv;

  private AccountItemOrderDetailsInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull FdImageView orderInvoiceArrowIv, @NonNull LinearLayout orderInvoiceContainer,
      @NonNull ViewSwitcher orderInvoiceIndicatorVs, @NonNull FdTextView orderLabelInvoiceIdTv,
      @NonNull FdTextView orderLabelInvoiceNameTv) {
    this.rootView = rootView;
    this.orderInvoiceArrowIv = orderInvoiceArrowIv;
    this.orderInvoiceContainer = orderInvoiceContainer;
    this.orderInvoiceIndicatorVs = orderInvoiceIndicatorVs;
    this.orderLabelInvoiceIdTv = orderLabelInvoiceIdTv;
    this.orderLabelInvoiceNameTv = orderLabelInvoiceNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemOrderDetailsInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and the caller must place
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemOrderDetailsInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only lends layout params; adding is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.account_item_order_details_invoice, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent, as addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemOrderDetailsInvoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search, so after a break it holds the id of the view that was not
      // found.
      id = R.id.order_invoice_arrow_iv;
      FdImageView orderInvoiceArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (orderInvoiceArrowIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this runs only once the arrow
      // image has been found.
      LinearLayout orderInvoiceContainer = (LinearLayout) rootView;

      id = R.id.order_invoice_indicator_vs;
      ViewSwitcher orderInvoiceIndicatorVs = ViewBindings.findChildViewById(rootView, id);
      if (orderInvoiceIndicatorVs == null) {
        break missingId;
      }

      id = R.id.order_label_invoice_id_tv;
      FdTextView orderLabelInvoiceIdTv = ViewBindings.findChildViewById(rootView, id);
      if (orderLabelInvoiceIdTv == null) {
        break missingId;
      }

      id = R.id.order_label_invoice_name_tv;
      FdTextView orderLabelInvoiceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (orderLabelInvoiceNameTv == null) {
        break missingId;
      }

      return new AccountItemOrderDetailsInvoiceBinding((LinearLayout) rootView, orderInvoiceArrowIv,
          orderInvoiceContainer, orderInvoiceIndicatorVs, orderLabelInvoiceIdTv,
          orderLabelInvoiceNameTv);
    }
    // If only the ViewSwitcher is missing, id still holds R.id.order_invoice_indicator_vs here and
    // the message ends in "<package>:id/order_invoice_indicator_vs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
