/*
 * Wraps the account_item_refund_field layout, whose root is a ViewAnimator, holding three text
 * views, a check box and an edit text. The inflate methods create the layout and pass its root to
 * bind, which finds the five children by ID in a fixed order and throws on the first one that is
 * missing. Because the root is a ViewAnimator, which shows one child at a time, both the check box
 * and the edit text are bound even though they may not be visible together.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdTextView;

public final class AccountItemRefundFieldBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  @NonNull
  public final FdTextView refundFieldInfoTv;

  @NonNull
  public final FdTextView refundFieldInvalidInputTv;

  @NonNull
  public final FdTextView refundFieldItemKeyTv;

  @NonNull
  public final AppCompatCheckBox refundFieldItemValueCb;

  @NonNull
  public final FdEditText refundFieldItemValueEt;

  /**
   * The same object as rootView: bind passes the cast root for both, so switching the shown child
   * through this field acts on the root.
   */
  @NonNull
  public final ViewAnimator refundFieldVs;

  private AccountItemRefundFieldBinding(@NonNull ViewAnimator rootView,
      @NonNull FdTextView refundFieldInfoTv, @NonNull FdTextView refundFieldInvalidInputTv,
      @NonNull FdTextView refundFieldItemKeyTv,
      @NonNull AppCompatCheckBox refundFieldItemValueCb,
      @NonNull FdEditText refundFieldItemValueEt, @NonNull ViewAnimator refundFieldVs) {
    this.rootView = rootView;
    this.refundFieldInfoTv = refundFieldInfoTv;
    this.refundFieldInvalidInputTv = refundFieldInvalidInputTv;
    this.refundFieldItemKeyTv = refundFieldItemKeyTv;
    this.refundFieldItemValueCb = refundFieldItemValueCb;
    this.refundFieldItemValueEt = refundFieldItemValueEt;
    this.refundFieldVs = refundFieldVs;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemRefundFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemRefundFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters at inflation; adding is done below with addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.account_item_refund_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemRefundFieldBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when its view is missing, so the ID can be reported.
    int id;
    // Lookups run in field order, so the reported ID is always the earliest missing one in that
    // order.
    missingId: {
      id = R.id.refundFieldInfoTv;
      FdTextView refundFieldInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (refundFieldInfoTv == null) {
        break missingId;
      }

      id = R.id.refundFieldInvalidInputTv;
      FdTextView refundFieldInvalidInputTv = ViewBindings.findChildViewById(rootView, id);
      if (refundFieldInvalidInputTv == null) {
        break missingId;
      }

      id = R.id.refundFieldItemKeyTv;
      FdTextView refundFieldItemKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (refundFieldItemKeyTv == null) {
        break missingId;
      }

      // Both value views, the check box and the edit text, are required; a layout lacking either
      // one fails here even if the other is present.
      id = R.id.refundFieldItemValueCb;
      AppCompatCheckBox refundFieldItemValueCb = ViewBindings.findChildViewById(rootView, id);
      if (refundFieldItemValueCb == null) {
        break missingId;
      }

      id = R.id.refundFieldItemValueEt;
      FdEditText refundFieldItemValueEt = ViewBindings.findChildViewById(rootView, id);
      if (refundFieldItemValueEt == null) {
        break missingId;
      }

      // Cast only once all five children are found; a root that is not a ViewAnimator then fails
      // with ClassCastException.
      ViewAnimator refundFieldVs = (ViewAnimator) rootView;

      return new AccountItemRefundFieldBinding((ViewAnimator) rootView, refundFieldInfoTv,
          refundFieldInvalidInputTv, refundFieldItemKeyTv, refundFieldItemValueCb,
          refundFieldItemValueEt, refundFieldVs);
    }
    // id still holds the ID whose lookup failed and is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
