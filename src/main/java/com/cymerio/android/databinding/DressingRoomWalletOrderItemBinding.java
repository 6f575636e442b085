/*
 * Binds one wallet order row to typed fields covering its sixteen required children: text views, a
 * button, inner LinearLayout and ConstraintLayout containers, a DateLayout and a
 * DressingRoomWalletOrderPaymentsLayout. Both inflate overloads inflate the row without attaching,
 * add it to a parent when asked, and then call bind. bind looks the children up in the same order
 * as the constructor parameters and builds an instance only when every lookup succeeds; otherwise
 * it throws, naming the first absent ID. The row root must be a ConstraintLayout, and getRoot
 * returns that same view.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.date.DateLayout;
import com.cymerio.android.controls.dressingroom.orderpayments.DressingRoomWalletOrderPaymentsLayout;

/**
 * Instances come only from bind through the private constructor, so all sixteen view fields are
 * non-null for the life of the object.
 */
public final class DressingRoomWalletOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view type with this ID satisfies the lookup.
   */
  @NonNull
  public final View lastInvisibleDividerV;

  @NonNull
  public final FdTextView orderActionCardMaskTv;

  @NonNull
  public final AppCompatImageView orderActionCardTypeIv;

  @NonNull
  public final LinearLayout orderActionLayout;

  @NonNull
  public final FdButton orderActionTv;

  @NonNull
  public final LinearLayout orderContractStatusReasonLayout;

  @NonNull
  public final FdTextView orderContractStatusReasonTv;

  @NonNull
  public final FdTextView orderDetailsTv;

  @NonNull
  public final View orderInstallmentsDivider;

  /**
   * Typed as ConstraintLayout like the root, but it is a separate child found by its own ID, not
   * the root.
   */
  @NonNull
  public final ConstraintLayout orderInstallmentsLayout;

  /**
   * A custom layout type; a view with this ID but of another class throws ClassCastException
   * during bind.
   */
  @NonNull
  public final DressingRoomWalletOrderPaymentsLayout orderInstallmentsView;

  @NonNull
  public final DateLayout orderNextPaymentDateLayout;

  @NonNull
  public final ConstraintLayout orderNextPaymentLayout;

  @NonNull
  public final FdTextView orderNumberTv;

  @NonNull
  public final FdTextView orderStatusTv;

  @NonNull
  public final FdTextView orderTypeTv;

  /**
   * Stores the arguments without checking them; bind guarantees none is null before calling.
   */
  private DressingRoomWalletOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lastInvisibleDividerV, @NonNull FdTextView orderActionCardMaskTv,
      @NonNull AppCompatImageView orderActionCardTypeIv, @NonNull LinearLayout orderActionLayout,
      @NonNull FdButton orderActionTv, @NonNull LinearLayout orderContractStatusReasonLayout,
      @NonNull FdTextView orderContractStatusReasonTv, @NonNull FdTextView orderDetailsTv,
      @NonNull View orderInstallmentsDivider,
      @NonNull ConstraintLayout orderInstallmentsLayout,
      @NonNull DressingRoomWalletOrderPaymentsLayout orderInstallmentsView,
      @NonNull DateLayout orderNextPaymentDateLayout,
      @NonNull ConstraintLayout orderNextPaymentLayout, @NonNull FdTextView orderNumberTv,
      @NonNull FdTextView orderStatusTv, @NonNull FdTextView orderTypeTv) {
    this.rootView = rootView;
    this.lastInvisibleDividerV = lastInvisibleDividerV;
    this.orderActionCardMaskTv = orderActionCardMaskTv;
    this.orderActionCardTypeIv = orderActionCardTypeIv;
    this.orderActionLayout = orderActionLayout;
    this.orderActionTv = orderActionTv;
    this.orderContractStatusReasonLayout = orderContractStatusReasonLayout;
    this.orderContractStatusReasonTv = orderContractStatusReasonTv;
    this.orderDetailsTv = orderDetailsTv;
    this.orderInstallmentsDivider = orderInstallmentsDivider;
    this.orderInstallmentsLayout = orderInstallmentsLayout;
    this.orderInstallmentsView = orderInstallmentsView;
    this.orderNextPaymentDateLayout = orderNextPaymentDateLayout;
    this.orderNextPaymentLayout = orderNextPaymentLayout;
    this.orderNumberTv = orderNumberTv;
    this.orderStatusTv = orderStatusTv;
    this.orderTypeTv = orderTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressingRoomWalletOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row root gets no LayoutParams built from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressingRoomWalletOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the row root; inflate with attach true
    // would return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dressing_room_wallet_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception comes after the row has
    // already been attached.
    return bind(root);
  }

  @NonNull
  public static DressingRoomWalletOrderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // break leaves this labelled block, not a loop, and lands on the error path below; the later
    // String with the same name is legal because labels have their own namespace.
    missingId: {
      id = R.id.last_invisible_divider_v;
      View lastInvisibleDividerV = ViewBindings.findChildViewById(rootView, id);
      if (lastInvisibleDividerV == null) {
        break missingId;
      }

      id = R.id.order_action_card_mask_tv;
      FdTextView orderActionCardMaskTv = ViewBindings.findChildViewById(rootView, id);
      if (orderActionCardMaskTv == null) {
        break missingId;
      }

      id = R.id.order_action_card_type_iv;
      // Requires an AppCompatImageView or a subclass; any other type under this ID fails with
      // ClassCastException, not with the missing-view message.
      AppCompatImageView orderActionCardTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (orderActionCardTypeIv == null) {
        break missingId;
      }

      id = R.id.order_action_layout;
      LinearLayout orderActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderActionLayout == null) {
        break missingId;
      }

      id = R.id.order_action_tv;
      FdButton orderActionTv = ViewBindings.findChildViewById(rootView, id);
      if (orderActionTv == null) {
        break missingId;
      }

      id = R.id.order_contract_status_reason_layout;
      LinearLayout orderContractStatusReasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderContractStatusReasonLayout == null) {
        break missingId;
      }

      id = R.id.order_contract_status_reason_tv;
      FdTextView orderContractStatusReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (orderContractStatusReasonTv == null) {
        break missingId;
      }

      id = R.id.order_details_tv;
      FdTextView orderDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsTv == null) {
        break missingId;
      }

      id = R.id.order_installments_divider;
      View orderInstallmentsDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderInstallmentsDivider == null) {
        break missingId;
      }

      id = R.id.order_installments_layout;
      // The lookup searches every depth below the root, so views placed inside inner containers
      // are found as well.
      ConstraintLayout orderInstallmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInstallmentsLayout == null) {
        break missingId;
      }

      id = R.id.order_installments_view;
      DressingRoomWalletOrderPaymentsLayout orderInstallmentsView = ViewBindings.findChildViewById(rootView, id);
      if (orderInstallmentsView == null) {
        break missingId;
      }

      id = R.id.order_next_payment_date_layout;
      DateLayout orderNextPaymentDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNextPaymentDateLayout == null) {
        break missingId;
      }

      id = R.id.order_next_payment_layout;
      ConstraintLayout orderNextPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNextPaymentLayout == null) {
        break missingId;
      }

      // Example: if only order_number_tv is absent, thirteen lookups succeed, this fourteenth
      // returns null, and order_status_tv and order_type_tv are never checked.
      id = R.id.order_number_tv;
      FdTextView orderNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTv == null) {
        break missingId;
      }

      id = R.id.order_status_tv;
      FdTextView orderStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTv == null) {
        break missingId;
      }

      id = R.id.order_type_tv;
      FdTextView orderTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeTv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the root cast throws
      // ClassCastException for any root other than a ConstraintLayout.
      return new DressingRoomWalletOrderItemBinding((ConstraintLayout) rootView,
          lastInvisibleDividerV, orderActionCardMaskTv, orderActionCardTypeIv, orderActionLayout,
          orderActionTv, orderContractStatusReasonLayout, orderContractStatusReasonTv,
          orderDetailsTv, orderInstallmentsDivider, orderInstallmentsLayout, orderInstallmentsView,
          orderNextPaymentDateLayout, orderNextPaymentLayout, orderNumberTv, orderStatusTv,
          orderTypeTv);
    }
    // Gives a name such as com.cymerio.android:id/order_type_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception always names exactly one ID, the first missing one, even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
