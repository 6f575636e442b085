/*
 * Binds the views of the account_fragment_return_add layout into one object whose final fields
 * point straight at each view, so callers need no repeated lookups. Either inflate overload loads
 * the layout and hands the root to bind. bind fetches twenty child views by ID in a fixed order
 * and stops at the first one that is absent. The root must be a LoadingLayout and is exposed both
 * through getRoot and as accountReturnAddLl. The binding keeps no other state.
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
import com.cymerio.android.controls.LoadingLayout;

/**
 * Each public field points at a view inside getRoot's tree; the binding only holds the references
 * and never detaches, replaces or clears them.
 */
public final class AccountFragmentReturnAddBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object as accountReturnAddLl because
   * bind passes the root, cast to LoadingLayout, for both.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LinearLayout accountReturnAddContainer;

  @NonNull
  public final FdTextView accountReturnAddEmptyTv;

  /**
   * Not found by a child lookup: bind fills it with the root view itself, so a change here, such
   * as visibility, applies to the whole layout.
   */
  @NonNull
  public final LoadingLayout accountReturnAddLl;

  @NonNull
  public final ViewSwitcher accountReturnAddVs;

  @NonNull
  public final LinearLayout returnAddressContainer;

  @NonNull
  public final FdImageView returnAddressIv;

  @NonNull
  public final FdTextView returnAddressLabelTv;

  @NonNull
  public final FdTextView returnAddressValueTv;

  @NonNull
  public final LinearLayout returnMethodContainer;

  @NonNull
  public final FdTextView returnMethodInfoTv;

  @NonNull
  public final FdTextView returnMethodLabelTv;

  @NonNull
  public final FdTextView returnMethodValueTv;

  @NonNull
  public final LinearLayout returnProductsContainer;

  @NonNull
  public final FdImageView returnProductsIv;

  @NonNull
  public final FdTextView returnProductsLabelTv;

  @NonNull
  public final FdTextView returnProductsValueTv;

  @NonNull
  public final LinearLayout returnRefundContainer;

  @NonNull
  public final FdImageView returnRefundIv;

  @NonNull
  public final FdTextView returnRefundLabelTv;

  @NonNull
  public final FdTextView returnRefundValueTv;

  @NonNull
  public final FdImageView rmaItemReturnArrowIv;

  /**
   * Private so instances come only from bind, which has already found every argument; the
   * constructor itself checks nothing and only stores the references.
   */
  private AccountFragmentReturnAddBinding(@NonNull LoadingLayout rootView,
      @NonNull LinearLayout accountReturnAddContainer, @NonNull FdTextView accountReturnAddEmptyTv,
      @NonNull LoadingLayout accountReturnAddLl, @NonNull ViewSwitcher accountReturnAddVs,
      @NonNull LinearLayout returnAddressContainer, @NonNull FdImageView returnAddressIv,
      @NonNull FdTextView returnAddressLabelTv, @NonNull FdTextView returnAddressValueTv,
      @NonNull LinearLayout returnMethodContainer, @NonNull FdTextView returnMethodInfoTv,
      @NonNull FdTextView returnMethodLabelTv, @NonNull FdTextView returnMethodValueTv,
      @NonNull LinearLayout returnProductsContainer, @NonNull FdImageView returnProductsIv,
      @NonNull FdTextView returnProductsLabelTv, @NonNull FdTextView returnProductsValueTv,
      @NonNull LinearLayout returnRefundContainer, @NonNull FdImageView returnRefundIv,
      @NonNull FdTextView returnRefundLabelTv, @NonNull FdTextView returnRefundValueTv,
      @NonNull FdImageView rmaItemReturnArrowIv) {
    this.rootView = rootView;
    this.accountReturnAddContainer = accountReturnAddContainer;
    this.accountReturnAddEmptyTv = accountReturnAddEmptyTv;
    this.accountReturnAddLl = accountReturnAddLl;
    this.accountReturnAddVs = accountReturnAddVs;
    this.returnAddressContainer = returnAddressContainer;
    this.returnAddressIv = returnAddressIv;
    this.returnAddressLabelTv = returnAddressLabelTv;
    this.returnAddressValueTv = returnAddressValueTv;
    this.returnMethodContainer = returnMethodContainer;
    this.returnMethodInfoTv = returnMethodInfoTv;
    this.returnMethodLabelTv = returnMethodLabelTv;
    this.returnMethodValueTv = returnMethodValueTv;
    this.returnProductsContainer = returnProductsContainer;
    this.returnProductsIv = returnProductsIv;
    this.returnProductsLabelTv = returnProductsLabelTv;
    this.returnProductsValueTv = returnProductsValueTv;
    this.returnRefundContainer = returnRefundContainer;
    this.returnRefundIv = returnRefundIv;
    this.returnRefundLabelTv = returnRefundLabelTv;
    this.returnRefundValueTv = returnRefundValueTv;
    this.rmaItemReturnArrowIv = rmaItemReturnArrowIv;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams and the view stays
   * detached, so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static AccountFragmentReturnAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentReturnAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type;
    // attaching is kept false so this call returns the layout root rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.account_fragment_return_add, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout that lacks a required ID fails right here
    // at inflation time.
    return bind(root);
  }

  /**
   * The root is cast, not searched for, because ViewBindings.findChildViewById looks only among
   * the root's descendants. Each lookup result is cast to its declared type at the assignment, so
   * a view of another type under a listed ID throws ClassCastException instead of taking the
   * missing-view path.
   */
  @NonNull
  public static AccountFragmentReturnAddBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break reports the missing view.
    int id;
    // A null lookup leaves this labeled block through break and falls through to the throw below;
    // success returns from inside the block and never reaches it.
    missingId: {
      // This is the first lookup, so if the layout lacks this container the exception names
      // accountReturnAdd_container.
      id = R.id.accountReturnAdd_container;
      LinearLayout accountReturnAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountReturnAddContainer == null) {
        break missingId;
      }

      id = R.id.accountReturnAdd_empty_tv;
      FdTextView accountReturnAddEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (accountReturnAddEmptyTv == null) {
        break missingId;
      }

      // The root is reused as accountReturnAddLl instead of being looked up. id is not updated
      // because this step cannot break to the error path; a root that is not a LoadingLayout
      // throws ClassCastException here.
      LoadingLayout accountReturnAddLl = (LoadingLayout) rootView;

      id = R.id.accountReturnAdd_vs;
      ViewSwitcher accountReturnAddVs = ViewBindings.findChildViewById(rootView, id);
      if (accountReturnAddVs == null) {
        break missingId;
      }

      id = R.id.returnAddress_container;
      LinearLayout returnAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnAddressContainer == null) {
        break missingId;
      }

      id = R.id.returnAddress_iv;
      FdImageView returnAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (returnAddressIv == null) {
        break missingId;
      }

      id = R.id.returnAddressLabel_tv;
      FdTextView returnAddressLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (returnAddressLabelTv == null) {
        break missingId;
      }

      id = R.id.returnAddressValue_tv;
      FdTextView returnAddressValueTv = ViewBindings.findChildViewById(rootView, id);
      if (returnAddressValueTv == null) {
        break missingId;
      }

      id = R.id.returnMethod_container;
      LinearLayout returnMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnMethodContainer == null) {
        break missingId;
      }

      id = R.id.returnMethod_info_tv;
      FdTextView returnMethodInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (returnMethodInfoTv == null) {
        break missingId;
      }

      id = R.id.returnMethodLabel_tv;
      FdTextView returnMethodLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (returnMethodLabelTv == null) {
        break missingId;
      }

      id = R.id.returnMethodValue_tv;
      FdTextView returnMethodValueTv = ViewBindings.findChildViewById(rootView, id);
      if (returnMethodValueTv == null) {
        break missingId;
      }

      id = R.id.returnProducts_container;
      LinearLayout returnProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnProductsContainer == null) {
        break missingId;
      }

      id = R.id.returnProducts_iv;
      FdImageView returnProductsIv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductsIv == null) {
        break missingId;
      }

      id = R.id.returnProductsLabel_tv;
      FdTextView returnProductsLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductsLabelTv == null) {
        break missingId;
      }

      id = R.id.returnProductsValue_tv;
      FdTextView returnProductsValueTv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductsValueTv == null) {
        break missingId;
      }

      id = R.id.returnRefund_container;
      LinearLayout returnRefundContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnRefundContainer == null) {
        break missingId;
      }

      id = R.id.returnRefund_iv;
      FdImageView returnRefundIv = ViewBindings.findChildViewById(rootView, id);
      if (returnRefundIv == null) {
        break missingId;
      }

      id = R.id.returnRefundLabel_tv;
      FdTextView returnRefundLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (returnRefundLabelTv == null) {
        break missingId;
      }

      id = R.id.returnRefundValue_tv;
      FdTextView returnRefundValueTv = ViewBindings.findChildViewById(rootView, id);
      if (returnRefundValueTv == null) {
        break missingId;
      }

      id = R.id.rmaItem_returnArrow_iv;
      FdImageView rmaItemReturnArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rmaItemReturnArrowIv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The arguments are positional and many
      // share a type, such as the FdTextView label and value views, so swapping two of them would
      // still compile but bind the wrong fields.
      return new AccountFragmentReturnAddBinding((LoadingLayout) rootView,
          accountReturnAddContainer, accountReturnAddEmptyTv, accountReturnAddLl,
          accountReturnAddVs, returnAddressContainer, returnAddressIv, returnAddressLabelTv,
          returnAddressValueTv, returnMethodContainer, returnMethodInfoTv, returnMethodLabelTv,
          returnMethodValueTv, returnProductsContainer, returnProductsIv, returnProductsLabelTv,
          returnProductsValueTv, returnRefundContainer, returnRefundIv, returnRefundLabelTv,
          returnRefundValueTv, rmaItemReturnArrowIv);
    }
    // Turns the last recorded ID into its full resource name. For example, if returnRefund_iv is
    // absent, the lookups up to returnRefund_container pass, id holds R.id.returnRefund_iv, and
    // the message names that entry in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here with the resource name makes a layout that lacks a required view fail at bind
    // time, instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
