/*
 * Binds a payment row whose ConstraintLayout root holds three text views and a status image.
 * inflate creates the tree from the layout resource and hands the root to bind. bind resolves
 * every child by id before it constructs the binding, so callers get either all four views or an
 * exception. No field is ever null.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class DressingRoomWalletOrderPaymentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView paymentAmountTv;

  @NonNull
  public final FdTextView paymentCountTv;

  @NonNull
  public final FdTextView paymentDateTv;

  @NonNull
  public final AppCompatImageView paymentStatusIv;

  private DressingRoomWalletOrderPaymentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView paymentAmountTv, @NonNull FdTextView paymentCountTv,
      @NonNull FdTextView paymentDateTv, @NonNull AppCompatImageView paymentStatusIv) {
    this.rootView = rootView;
    this.paymentAmountTv = paymentAmountTv;
    this.paymentCountTv = paymentCountTv;
    this.paymentDateTv = paymentDateTv;
    this.paymentStatusIv = paymentStatusIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes have no container to be resolved against; use the
   * three-argument form when the target parent is known.
   */
  @NonNull
  public static DressingRoomWalletOrderPaymentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressingRoomWalletOrderPaymentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, and
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dressing_room_wallet_order_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressingRoomWalletOrderPaymentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookup order decides which id the error reports. For example, if payment_count_tv and
      // payment_date_tv are both absent, id still holds payment_count_tv at the break, so only
      // that name appears in the message.
      id = R.id.payment_amount_tv;
      FdTextView paymentAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountTv == null) {
        break missingId;
      }

      id = R.id.payment_count_tv;
      FdTextView paymentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentCountTv == null) {
        break missingId;
      }

      id = R.id.payment_date_tv;
      FdTextView paymentDateTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentDateTv == null) {
        break missingId;
      }

      id = R.id.payment_status_iv;
      AppCompatImageView paymentStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusIv == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      return new DressingRoomWalletOrderPaymentItemBinding((ConstraintLayout) rootView,
          paymentAmountTv, paymentCountTv, paymentDateTv, paymentStatusIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
