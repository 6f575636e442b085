/*
 * Inflates or wraps the vouchers_item_voucher layout, whose root is a MaterialCardView. The
 * binding exposes a LinearLayout plus four text views for a voucher's amount, description, name
 * and type. Both inflate overloads pass the new root to bind. bind resolves the five children in a
 * fixed order and returns a fully populated instance, or throws with the first id it could not
 * find.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class VouchersItemVoucherBinding implements ViewBinding {
  /**
   * Private card root, returned typed as MaterialCardView by getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout llDateAndValue;

  @NonNull
  public final FdTextView voucherAmountTextView;

  @NonNull
  public final FdTextView voucherDescriptionTextView;

  @NonNull
  public final FdTextView voucherNameTextView;

  @NonNull
  public final FdTextView voucherTypeTextView;

  /**
   * Private; only bind calls it, once all five children have passed their null checks.
   */
  private VouchersItemVoucherBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout llDateAndValue, @NonNull FdTextView voucherAmountTextView,
      @NonNull FdTextView voucherDescriptionTextView, @NonNull FdTextView voucherNameTextView,
      @NonNull FdTextView voucherTypeTextView) {
    this.rootView = rootView;
    this.llDateAndValue = llDateAndValue;
    this.voucherAmountTextView = voucherAmountTextView;
    this.voucherDescriptionTextView = voucherDescriptionTextView;
    this.voucherNameTextView = voucherNameTextView;
    this.voucherTypeTextView = voucherTypeTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VouchersItemVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the card comes back detached and its layout params
    // are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VouchersItemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent here only shapes the card's layout params; attaching is never left to the
    // inflater.
    View root = inflater.inflate(R.layout.vouchers_item_voucher, parent, false);
    // The flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VouchersItemVoucherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // A null lookup breaks out to the throw with id still set. Lookups run top to bottom, so a
    // card missing both voucherNameTextView and voucherTypeTextView reports the name view, after
    // the first three lookups have already succeeded.
    missingId: {
      id = R.id.llDateAndValue;
      // findChildViewById casts on assignment to the declared type; a view of another class under
      // this id throws ClassCastException instead of breaking out.
      LinearLayout llDateAndValue = ViewBindings.findChildViewById(rootView, id);
      if (llDateAndValue == null) {
        break missingId;
      }

      id = R.id.voucherAmountTextView;
      FdTextView voucherAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherAmountTextView == null) {
        break missingId;
      }

      id = R.id.voucherDescriptionTextView;
      FdTextView voucherDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.voucherNameTextView;
      FdTextView voucherNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherNameTextView == null) {
        break missingId;
      }

      id = R.id.voucherTypeTextView;
      FdTextView voucherTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherTypeTextView == null) {
        break missingId;
      }

      // The MaterialCardView cast on the root runs only after all five children are found.
      return new VouchersItemVoucherBinding((MaterialCardView) rootView, llDateAndValue,
          voucherAmountTextView, voucherDescriptionTextView, voucherNameTextView,
          voucherTypeTextView);
    }
    // Reached only by a break; getResourceName gives the readable package:type/name form of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
