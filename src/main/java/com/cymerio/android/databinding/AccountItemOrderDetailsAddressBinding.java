/*
 * Binds the order-details address layout, a LinearLayout root with four FdTextView children.
 * inflate builds the tree and hands its root to bind. bind looks up the four text views in a fixed
 * order and throws on the first one absent. Otherwise it casts the root and stores all five views
 * in final fields for callers to read.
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

public final class AccountItemOrderDetailsAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView addressAddressTv;

  @NonNull
  public final FdTextView addressCnpTv;

  @NonNull
  public final FdTextView addressNameTv;

  @NonNull
  public final FdTextView addressTypeTv;

  private AccountItemOrderDetailsAddressBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView addressAddressTv, @NonNull FdTextView addressCnpTv,
      @NonNull FdTextView addressNameTv, @NonNull FdTextView addressTypeTv) {
    this.rootView = rootView;
    this.addressAddressTv = addressAddressTv;
    this.addressCnpTv = addressCnpTv;
    this.addressNameTv = addressNameTv;
    this.addressTypeTv = addressTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemOrderDetailsAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemOrderDetailsAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the layout root even when a parent is
    // given, which is what bind expects. The manual addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.account_item_order_details_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemOrderDetailsAddressBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // id is updated before each lookup so the error path knows which child failed. The order is
    // address_address_tv, address_cnp_tv, address_name_tv, address_type_tv, and the first gap is
    // the one reported.
    missingId: {
      id = R.id.address_address_tv;
      FdTextView addressAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressAddressTv == null) {
        break missingId;
      }

      id = R.id.address_cnp_tv;
      FdTextView addressCnpTv = ViewBindings.findChildViewById(rootView, id);
      if (addressCnpTv == null) {
        break missingId;
      }

      id = R.id.address_name_tv;
      FdTextView addressNameTv = ViewBindings.findChildViewById(rootView, id);
      if (addressNameTv == null) {
        break missingId;
      }

      id = R.id.address_type_tv;
      FdTextView addressTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeTv == null) {
        break missingId;
      }

      // All four lookups succeeded. The root is cast only now, so a wrong root type shows up as
      // ClassCastException after the children check.
      return new AccountItemOrderDetailsAddressBinding((LinearLayout) rootView, addressAddressTv,
          addressCnpTv, addressNameTv, addressTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.cymerio.android:id/address_cnp_tv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
