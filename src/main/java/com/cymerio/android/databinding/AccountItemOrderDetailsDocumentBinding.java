/*
 * Holds typed references to the views of the account_item_order_details_document layout: a
 * LinearLayout root with two FdImageViews, a ProgressBar and two FdTextViews. A caller either
 * calls inflate, which always ends in bind, or passes an already inflated view straight to bind.
 * bind looks up each child by id and throws on the first one absent, so a constructed instance has
 * every field set. The fields are final and set once in the private constructor, so an instance
 * only mirrors a view tree built elsewhere.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class AccountItemOrderDetailsDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdImageView orderInvoiceArrowIv;

  /**
   * Refers to the same object as the root, because bind casts the root itself into this field
   * rather than searching below it.
   */
  @NonNull
  public final LinearLayout orderInvoiceContainer;

  @NonNull
  public final FdImageView orderInvoiceDownloadArrowIv;

  @NonNull
  public final ProgressBar orderInvoiceDownloadProgress;

  @NonNull
  public final FdTextView orderLabelInvoiceIdTv;

  @NonNull
  public final FdTextView orderLabelInvoiceNameTv;

  private AccountItemOrderDetailsDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull FdImageView orderInvoiceArrowIv, @NonNull LinearLayout orderInvoiceContainer,
      @NonNull FdImageView orderInvoiceDownloadArrowIv,
      @NonNull ProgressBar orderInvoiceDownloadProgress, @NonNull FdTextView orderLabelInvoiceIdTv,
      @NonNull FdTextView orderLabelInvoiceNameTv) {
    this.rootView = rootView;
    this.orderInvoiceArrowIv = orderInvoiceArrowIv;
    this.orderInvoiceContainer = orderInvoiceContainer;
    this.orderInvoiceDownloadArrowIv = orderInvoiceDownloadArrowIv;
    this.orderInvoiceDownloadProgress = orderInvoiceDownloadProgress;
    this.orderLabelInvoiceIdTv = orderLabelInvoiceIdTv;
    this.orderLabelInvoiceNameTv = orderLabelInvoiceNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemOrderDetailsDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the returned root has no parent and no layout params taken from
    // one, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemOrderDetailsDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent still supplies
    // layout params while the check below decides whether the view is added.
    View root = inflater.inflate(R.layout.account_item_order_details_document, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemOrderDetailsDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so at a break id names exactly the view that
      // failed; the checks run in this fixed order, so with two views missing only the earlier one
      // is reported.
      id = R.id.order_invoice_arrow_iv;
      FdImageView orderInvoiceArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (orderInvoiceArrowIv == null) {
        break missingId;
      }

      // No lookup is made for the container; this cast throws ClassCastException if the inflated
      // root is not a LinearLayout, and it runs only after the arrow image was found.
      LinearLayout orderInvoiceContainer = (LinearLayout) rootView;

      id = R.id.order_invoice_download_arrow_iv;
      FdImageView orderInvoiceDownloadArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (orderInvoiceDownloadArrowIv == null) {
        break missingId;
      }

      id = R.id.order_invoice_download_progress;
      ProgressBar orderInvoiceDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (orderInvoiceDownloadProgress == null) {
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

      return new AccountItemOrderDetailsDocumentBinding((LinearLayout) rootView, orderInvoiceArrowIv,
          orderInvoiceContainer, orderInvoiceDownloadArrowIv, orderInvoiceDownloadProgress,
          orderLabelInvoiceIdTv, orderLabelInvoiceNameTv);
    }
    // getResourceName returns the package:type/entry form, so a missing progress bar yields
    // "Missing required view with ID: <package>:id/order_invoice_download_progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
