/*
 * Binds the item_address_pickup_point layout, a MaterialCardView root, to eleven typed children:
 * nine text views, one image button and one image view. The inflate overloads and bind form one
 * chain. The short inflate passes no parent, the long one inflates and optionally attaches, and
 * both return whatever bind produces. bind resolves the eleven ids one after another and throws as
 * soon as one is missing, so the constructor only receives non-null views.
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

public final class ItemAddressPickupPointBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each public final field is set once in the constructor and never reassigned, so it refers to
   * the same view for the binding's lifetime.
   */
  @NonNull
  public final FdTextView ppAddressTv;

  @NonNull
  public final FdTextView ppDistanceTv;

  @NonNull
  public final FdTextView ppInfoTv;

  @NonNull
  public final FdTextView ppInvalidTv;

  @NonNull
  public final FdTextView ppNameTv;

  @NonNull
  public final ImageButton ppOptionsIb;

  @NonNull
  public final FdTextView ppScheduleTv;

  @NonNull
  public final FdTextView ppSchedureLabelTv;

  @NonNull
  public final ImageView ppTypeIv;

  @NonNull
  public final FdTextView ppUserNameTv;

  @NonNull
  public final FdTextView ppUserPhoneTv;

  /**
   * Takes the root plus the eleven views in declaration order. Only bind calls it, after every
   * lookup has succeeded.
   */
  private ItemAddressPickupPointBinding(@NonNull MaterialCardView rootView,
      @NonNull FdTextView ppAddressTv, @NonNull FdTextView ppDistanceTv,
      @NonNull FdTextView ppInfoTv, @NonNull FdTextView ppInvalidTv, @NonNull FdTextView ppNameTv,
      @NonNull ImageButton ppOptionsIb, @NonNull FdTextView ppScheduleTv,
      @NonNull FdTextView ppSchedureLabelTv, @NonNull ImageView ppTypeIv,
      @NonNull FdTextView ppUserNameTv, @NonNull FdTextView ppUserPhoneTv) {
    this.rootView = rootView;
    this.ppAddressTv = ppAddressTv;
    this.ppDistanceTv = ppDistanceTv;
    this.ppInfoTv = ppInfoTv;
    this.ppInvalidTv = ppInvalidTv;
    this.ppNameTv = ppNameTv;
    this.ppOptionsIb = ppOptionsIb;
    this.ppScheduleTv = ppScheduleTv;
    this.ppSchedureLabelTv = ppSchedureLabelTv;
    this.ppTypeIv = ppTypeIv;
    this.ppUserNameTv = ppUserNameTv;
    this.ppUserPhoneTv = ppUserPhoneTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressPickupPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressPickupPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. A true attachToParent requires a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_address_pickup_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressPickupPointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so a break leaves id equal to the lookup that
    // returned null, and the error can name it.
    missingId: {
      id = R.id.pp_address_tv;
      FdTextView ppAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (ppAddressTv == null) {
        break missingId;
      }

      id = R.id.pp_distance_tv;
      FdTextView ppDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (ppDistanceTv == null) {
        break missingId;
      }

      id = R.id.pp_info_tv;
      FdTextView ppInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (ppInfoTv == null) {
        break missingId;
      }

      id = R.id.pp_invalid_tv;
      FdTextView ppInvalidTv = ViewBindings.findChildViewById(rootView, id);
      if (ppInvalidTv == null) {
        break missingId;
      }

      id = R.id.pp_name_tv;
      FdTextView ppNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ppNameTv == null) {
        break missingId;
      }

      id = R.id.pp_options_ib;
      ImageButton ppOptionsIb = ViewBindings.findChildViewById(rootView, id);
      if (ppOptionsIb == null) {
        break missingId;
      }

      id = R.id.pp_schedule_tv;
      FdTextView ppScheduleTv = ViewBindings.findChildViewById(rootView, id);
      if (ppScheduleTv == null) {
        break missingId;
      }

      id = R.id.pp_schedure_label_tv;
      FdTextView ppSchedureLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (ppSchedureLabelTv == null) {
        break missingId;
      }

      id = R.id.pp_type_iv;
      ImageView ppTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (ppTypeIv == null) {
        break missingId;
      }

      id = R.id.pp_user_name_tv;
      FdTextView ppUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ppUserNameTv == null) {
        break missingId;
      }

      id = R.id.pp_user_phone_tv;
      FdTextView ppUserPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (ppUserPhoneTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root cast raises
      // ClassCastException if the layout's root is not a MaterialCardView.
      return new ItemAddressPickupPointBinding((MaterialCardView) rootView, ppAddressTv, ppDistanceTv,
          ppInfoTv, ppInvalidTv, ppNameTv, ppOptionsIb, ppScheduleTv, ppSchedureLabelTv, ppTypeIv,
          ppUserNameTv, ppUserPhoneTv);
    }
    // Example: if the first four ids resolve but pp_name_tv is absent, id holds R.id.pp_name_tv
    // and the remaining six lookups never run. The message then names the view in the form
    // package:id/pp_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
