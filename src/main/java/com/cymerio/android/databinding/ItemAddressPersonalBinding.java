/*
 * Binds the item_address_personal layout, a MaterialCardView root, to five typed child views:
 * three text views, an image button and an image view. Each inflate path resolves layout params
 * from an optional parent, attaches only on request, and hands the root to bind. bind looks up the
 * children in a fixed order and stops at the first absent id, so the constructor runs only once
 * all five are found.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class ItemAddressPersonalBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FdTextView addressAddressTv;

  @NonNull
  public final ImageButton addressMoreIb;

  @NonNull
  public final FdTextView addressNameTv;

  @NonNull
  public final ImageView addressTypeIv;

  @NonNull
  public final FdTextView addressUserPhoneTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ItemAddressPersonalBinding(@NonNull MaterialCardView rootView,
      @NonNull FdTextView addressAddressTv, @NonNull ImageButton addressMoreIb,
      @NonNull FdTextView addressNameTv, @NonNull ImageView addressTypeIv,
      @NonNull FdTextView addressUserPhoneTv) {
    this.rootView = rootView;
    this.addressAddressTv = addressAddressTv;
    this.addressMoreIb = addressMoreIb;
    this.addressNameTv = addressNameTv;
    this.addressTypeIv = addressTypeIv;
    this.addressUserPhoneTv = addressUserPhoneTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the explicit addView below, so attachToParent may be true only
    // when parent is non-null.
    View root = inflater.inflate(R.layout.item_address_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressPersonalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. Each one overwrites id first, so the
      // value left behind on a break is the id that failed.
      id = R.id.address_address_tv;
      FdTextView addressAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressAddressTv == null) {
        break missingId;
      }

      id = R.id.address_more_ib;
      ImageButton addressMoreIb = ViewBindings.findChildViewById(rootView, id);
      if (addressMoreIb == null) {
        break missingId;
      }

      id = R.id.address_name_tv;
      FdTextView addressNameTv = ViewBindings.findChildViewById(rootView, id);
      if (addressNameTv == null) {
        break missingId;
      }

      id = R.id.address_type_iv;
      ImageView addressTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeIv == null) {
        break missingId;
      }

      id = R.id.address_user_phone_tv;
      FdTextView addressUserPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (addressUserPhoneTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById only searches its
      // children. A root other than MaterialCardView raises ClassCastException.
      return new ItemAddressPersonalBinding((MaterialCardView) rootView, addressAddressTv,
          addressMoreIb, addressNameTv, addressTypeIv, addressUserPhoneTv);
    }
    // Example: if address_address_tv and address_more_ib resolve but address_name_tv does not, the
    // message names address_name_tv and the last two ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
