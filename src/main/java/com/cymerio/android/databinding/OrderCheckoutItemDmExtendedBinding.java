/*
 * Turns one inflated order_checkout_item_dm_extended layout into an object holding typed, final
 * references to its child views, so callers reach each view through a field instead of repeated
 * lookups. Both inflate overloads end in bind. bind searches the view tree for each required id in
 * a fixed order, stops at the first one that is absent and throws with that id's resource name,
 * and otherwise passes every result to the private constructor. One child is not kept as a raw
 * view but is wrapped in its own binding through ItemDeliveryMethodDisclaimerBinding.bind. The
 * references never change after construction, while the views they point to stay live and can be
 * changed by callers.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

/**
 * Instances come only from bind, because the constructor is private, and holding one keeps every
 * listed view, and so the inflated hierarchy, reachable.
 */
public final class OrderCheckoutItemDmExtendedBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as ConstraintLayout because bind casts its argument to that
   * type; getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View members are reachable without a cast, and bind accepts any
   * view class under this id.
   */
  @NonNull
  public final View itemChkDmDisabledView;

  /**
   * Unlike the other fields this is a nested binding rather than a view: bind finds the child with
   * this id and passes it to ItemDeliveryMethodDisclaimerBinding.bind, so that child's own views
   * are reached through this object.
   */
  @NonNull
  public final ItemDeliveryMethodDisclaimerBinding itemDeliveryMethodDisclaimer;

  @NonNull
  public final FdTextView itemDmAddressAliasTv;

  @NonNull
  public final FdImageView itemDmAddressArrowIv;

  @NonNull
  public final ConstraintLayout itemDmAddressContainer;

  @NonNull
  public final LinearLayout itemDmAddressInfoContainer;

  @NonNull
  public final View itemDmAddressTopSeparator;

  @NonNull
  public final FdTextView itemDmAddressTv;

  @NonNull
  public final FdTextView itemDmContactNameTv;

  @NonNull
  public final FdTextView itemDmContactPhoneTv;

  @NonNull
  public final FdTextView itemDmEddTv;

  @NonNull
  public final ConstraintLayout itemDmElectronicAddressContainer;

  @NonNull
  public final View itemDmElectronicAddressTopSeparator;

  @NonNull
  public final FdTextView itemDmElectronicEmailTv;

  @NonNull
  public final FdTextView itemDmElectronicNameTv;

  @NonNull
  public final FdImageView itemDmIconIv;

  @NonNull
  public final FdImageView itemDmInfoArrowIv;

  @NonNull
  public final ConstraintLayout itemDmInfoContainer;

  @NonNull
  public final View itemDmInfoTopSeparator;

  @NonNull
  public final FdTextView itemDmInfoTv;

  @NonNull
  public final FdTextView itemDmNameTv;

  @NonNull
  public final FdTextView itemDmPickupPointInfoTv;

  @NonNull
  public final FdTextView itemDmPriceTv;

  /**
   * Typed fields such as this radio button and the check box below give callers the
   * compound-button API directly; bind assigns the generic result of findChildViewById to the
   * declared type, so a view of another class under this id fails at that assignment with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatRadioButton itemDmRadioBtn;

  @NonNull
  public final FdTextView itemDmScheduleLabelTv;

  @NonNull
  public final FdTextView itemDmScheduleTv;

  @NonNull
  public final FdImageView itemDmSelectIntervalArrowIv;

  @NonNull
  public final ConstraintLayout itemDmSelectIntervalContainer;

  @NonNull
  public final View itemDmSelectIntervalTopSeparator;

  @NonNull
  public final FdTextView itemDmSelectIntervalTv;

  @NonNull
  public final AppCompatCheckBox itemDmWeekendCb;

  @NonNull
  public final ConstraintLayout itemDmWeekendContainer;

  @NonNull
  public final View itemDmWeekendTopSeparator;

  @NonNull
  public final FdTextView itemDmWeekendTv;

  /**
   * Only copies arguments into fields and does no null checks of its own, relying on bind, its
   * sole caller, to have rejected every null lookup first.
   */
  private OrderCheckoutItemDmExtendedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemChkDmDisabledView,
      @NonNull ItemDeliveryMethodDisclaimerBinding itemDeliveryMethodDisclaimer,
      @NonNull FdTextView itemDmAddressAliasTv, @NonNull FdImageView itemDmAddressArrowIv,
      @NonNull ConstraintLayout itemDmAddressContainer,
      @NonNull LinearLayout itemDmAddressInfoContainer, @NonNull View itemDmAddressTopSeparator,
      @NonNull FdTextView itemDmAddressTv, @NonNull FdTextView itemDmContactNameTv,
      @NonNull FdTextView itemDmContactPhoneTv, @NonNull FdTextView itemDmEddTv,
      @NonNull ConstraintLayout itemDmElectronicAddressContainer,
      @NonNull View itemDmElectronicAddressTopSeparator, @NonNull FdTextView itemDmElectronicEmailTv,
      @NonNull FdTextView itemDmElectronicNameTv, @NonNull FdImageView itemDmIconIv,
      @NonNull FdImageView itemDmInfoArrowIv, @NonNull ConstraintLayout itemDmInfoContainer,
      @NonNull View itemDmInfoTopSeparator, @NonNull FdTextView itemDmInfoTv,
      @NonNull FdTextView itemDmNameTv, @NonNull FdTextView itemDmPickupPointInfoTv,
      @NonNull FdTextView itemDmPriceTv, @NonNull AppCompatRadioButton itemDmRadioBtn,
      @NonNull FdTextView itemDmScheduleLabelTv, @NonNull FdTextView itemDmScheduleTv,
      @NonNull FdImageView itemDmSelectIntervalArrowIv,
      @NonNull ConstraintLayout itemDmSelectIntervalContainer,
      @NonNull View itemDmSelectIntervalTopSeparator, @NonNull FdTextView itemDmSelectIntervalTv,
      @NonNull AppCompatCheckBox itemDmWeekendCb, @NonNull ConstraintLayout itemDmWeekendContainer,
      @NonNull View itemDmWeekendTopSeparator, @NonNull FdTextView itemDmWeekendTv) {
    this.rootView = rootView;
    this.itemChkDmDisabledView = itemChkDmDisabledView;
    this.itemDeliveryMethodDisclaimer = itemDeliveryMethodDisclaimer;
    this.itemDmAddressAliasTv = itemDmAddressAliasTv;
    this.itemDmAddressArrowIv = itemDmAddressArrowIv;
    this.itemDmAddressContainer = itemDmAddressContainer;
    this.itemDmAddressInfoContainer = itemDmAddressInfoContainer;
    this.itemDmAddressTopSeparator = itemDmAddressTopSeparator;
    this.itemDmAddressTv = itemDmAddressTv;
    this.itemDmContactNameTv = itemDmContactNameTv;
    this.itemDmContactPhoneTv = itemDmContactPhoneTv;
    this.itemDmEddTv = itemDmEddTv;
    this.itemDmElectronicAddressContainer = itemDmElectronicAddressContainer;
    this.itemDmElectronicAddressTopSeparator = itemDmElectronicAddressTopSeparator;
    this.itemDmElectronicEmailTv = itemDmElectronicEmailTv;
    this.itemDmElectronicNameTv = itemDmElectronicNameTv;
    this.itemDmIconIv = itemDmIconIv;
    this.itemDmInfoArrowIv = itemDmInfoArrowIv;
    this.itemDmInfoContainer = itemDmInfoContainer;
    this.itemDmInfoTopSeparator = itemDmInfoTopSeparator;
    this.itemDmInfoTv = itemDmInfoTv;
    this.itemDmNameTv = itemDmNameTv;
    this.itemDmPickupPointInfoTv = itemDmPickupPointInfoTv;
    this.itemDmPriceTv = itemDmPriceTv;
    this.itemDmRadioBtn = itemDmRadioBtn;
    this.itemDmScheduleLabelTv = itemDmScheduleLabelTv;
    this.itemDmScheduleTv = itemDmScheduleTv;
    this.itemDmSelectIntervalArrowIv = itemDmSelectIntervalArrowIv;
    this.itemDmSelectIntervalContainer = itemDmSelectIntervalContainer;
    this.itemDmSelectIntervalTopSeparator = itemDmSelectIntervalTopSeparator;
    this.itemDmSelectIntervalTv = itemDmSelectIntervalTv;
    this.itemDmWeekendCb = itemDmWeekendCb;
    this.itemDmWeekendContainer = itemDmWeekendContainer;
    this.itemDmWeekendTopSeparator = itemDmWeekendTopSeparator;
    this.itemDmWeekendTv = itemDmWeekendTv;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * API on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the returned root has no parent, so
   * the caller must add it to a hierarchy, and the root element's layout attributes are not turned
   * into LayoutParams because there is no parent to generate them.
   */
  @NonNull
  public static OrderCheckoutItemDmExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemDmExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false for attachment lets LayoutInflater build the root's
    // layout params from parent without adding it, and keeps the return value the inflated view
    // itself rather than parent; the attach, if wanted, is done explicitly below.
    View root = inflater.inflate(R.layout.order_checkout_item_dm_extended, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the view is already inside parent when the lookups happen;
    // if an id is missing the method throws and the root stays attached to parent.
    return bind(root);
  }

  /**
   * Works on any view, not only one produced by inflate; rootView must contain every id listed
   * below and must be a ConstraintLayout, since it is cast to that type in the return statement.
   */
  @NonNull
  public static OrderCheckoutItemDmExtendedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // The labeled block is left by break as soon as one lookup returns null, which skips the
    // return and falls through to the throw, so only the first missing id in this order is
    // reported even when several are absent.
    missingId: {
      id = R.id.item_chk_dm_disabled_view;
      // findChildViewById returns null rather than throwing when nothing under rootView has this
      // id, which is what each null check relies on.
      View itemChkDmDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itemChkDmDisabledView == null) {
        break missingId;
      }

      id = R.id.item_delivery_method_disclaimer;
      View itemDeliveryMethodDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (itemDeliveryMethodDisclaimer == null) {
        break missingId;
      }
      // The nested bind runs here, before the remaining lookups, so any exception it throws ends
      // this method before later ids are checked.
      ItemDeliveryMethodDisclaimerBinding binditemDeliveryMethodDisclaimer = ItemDeliveryMethodDisclaimerBinding.bind(itemDeliveryMethodDisclaimer);

      id = R.id.item_dm_address_alias_tv;
      FdTextView itemDmAddressAliasTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmAddressAliasTv == null) {
        break missingId;
      }

      id = R.id.item_dm_address_arrow_iv;
      FdImageView itemDmAddressArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmAddressArrowIv == null) {
        break missingId;
      }

      id = R.id.item_dm_address_container;
      ConstraintLayout itemDmAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemDmAddressContainer == null) {
        break missingId;
      }

      id = R.id.item_dm_address_info_container;
      LinearLayout itemDmAddressInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemDmAddressInfoContainer == null) {
        break missingId;
      }

      id = R.id.item_dm_address_top_separator;
      View itemDmAddressTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemDmAddressTopSeparator == null) {
        break missingId;
      }

      id = R.id.item_dm_address_tv;
      FdTextView itemDmAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmAddressTv == null) {
        break missingId;
      }

      id = R.id.item_dm_contact_name_tv;
      FdTextView itemDmContactNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmContactNameTv == null) {
        break missingId;
      }

      id = R.id.item_dm_contact_phone_tv;
      FdTextView itemDmContactPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmContactPhoneTv == null) {
        break missingId;
      }

      id = R.id.item_dm_edd_tv;
      FdTextView itemDmEddTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmEddTv == null) {
        break missingId;
      }

      id = R.id.item_dm_electronic_address_container;
      ConstraintLayout itemDmElectronicAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemDmElectronicAddressContainer == null) {
        break missingId;
      }

      id = R.id.item_dm_electronic_address_top_separator;
      View itemDmElectronicAddressTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemDmElectronicAddressTopSeparator == null) {
        break missingId;
      }

      id = R.id.item_dm_electronic_email_tv;
      FdTextView itemDmElectronicEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmElectronicEmailTv == null) {
        break missingId;
      }

      id = R.id.item_dm_electronic_name_tv;
      FdTextView itemDmElectronicNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmElectronicNameTv == null) {
        break missingId;
      }

      id = R.id.item_dm_icon_iv;
      FdImageView itemDmIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmIconIv == null) {
        break missingId;
      }

      id = R.id.item_dm_info_arrow_iv;
      FdImageView itemDmInfoArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmInfoArrowIv == null) {
        break missingId;
      }

      id = R.id.item_dm_info_container;
      ConstraintLayout itemDmInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemDmInfoContainer == null) {
        break missingId;
      }

      id = R.id.item_dm_info_top_separator;
      View itemDmInfoTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemDmInfoTopSeparator == null) {
        break missingId;
      }

      id = R.id.item_dm_info_tv;
      FdTextView itemDmInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmInfoTv == null) {
        break missingId;
      }

      id = R.id.item_dm_name_tv;
      FdTextView itemDmNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmNameTv == null) {
        break missingId;
      }

      id = R.id.item_dm_pickup_point_info_tv;
      FdTextView itemDmPickupPointInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmPickupPointInfoTv == null) {
        break missingId;
      }

      id = R.id.item_dm_price_tv;
      FdTextView itemDmPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmPriceTv == null) {
        break missingId;
      }

      id = R.id.item_dm_radio_btn;
      AppCompatRadioButton itemDmRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemDmRadioBtn == null) {
        break missingId;
      }

      id = R.id.item_dm_schedule_label_tv;
      FdTextView itemDmScheduleLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmScheduleLabelTv == null) {
        break missingId;
      }

      id = R.id.item_dm_schedule_tv;
      FdTextView itemDmScheduleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmScheduleTv == null) {
        break missingId;
      }

      id = R.id.item_dm_select_interval_arrow_iv;
      FdImageView itemDmSelectIntervalArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmSelectIntervalArrowIv == null) {
        break missingId;
      }

      id = R.id.item_dm_select_interval_container;
      ConstraintLayout itemDmSelectIntervalContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemDmSelectIntervalContainer == null) {
        break missingId;
      }

      id = R.id.item_dm_select_interval_top_separator;
      View itemDmSelectIntervalTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemDmSelectIntervalTopSeparator == null) {
        break missingId;
      }

      id = R.id.item_dm_select_interval_tv;
      FdTextView itemDmSelectIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmSelectIntervalTv == null) {
        break missingId;
      }

      id = R.id.item_dm_weekend_cb;
      AppCompatCheckBox itemDmWeekendCb = ViewBindings.findChildViewById(rootView, id);
      if (itemDmWeekendCb == null) {
        break missingId;
      }

      id = R.id.item_dm_weekend_container;
      ConstraintLayout itemDmWeekendContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemDmWeekendContainer == null) {
        break missingId;
      }

      id = R.id.item_dm_weekend_top_separator;
      View itemDmWeekendTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemDmWeekendTopSeparator == null) {
        break missingId;
      }

      id = R.id.item_dm_weekend_tv;
      FdTextView itemDmWeekendTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmWeekendTv == null) {
        break missingId;
      }

      // Reached only when every lookup above was non-null; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new OrderCheckoutItemDmExtendedBinding((ConstraintLayout) rootView,
          itemChkDmDisabledView, binditemDeliveryMethodDisclaimer, itemDmAddressAliasTv,
          itemDmAddressArrowIv, itemDmAddressContainer, itemDmAddressInfoContainer,
          itemDmAddressTopSeparator, itemDmAddressTv, itemDmContactNameTv, itemDmContactPhoneTv,
          itemDmEddTv, itemDmElectronicAddressContainer, itemDmElectronicAddressTopSeparator,
          itemDmElectronicEmailTv, itemDmElectronicNameTv, itemDmIconIv, itemDmInfoArrowIv,
          itemDmInfoContainer, itemDmInfoTopSeparator, itemDmInfoTv, itemDmNameTv,
          itemDmPickupPointInfoTv, itemDmPriceTv, itemDmRadioBtn, itemDmScheduleLabelTv,
          itemDmScheduleTv, itemDmSelectIntervalArrowIv, itemDmSelectIntervalContainer,
          itemDmSelectIntervalTopSeparator, itemDmSelectIntervalTv, itemDmWeekendCb,
          itemDmWeekendContainer, itemDmWeekendTopSeparator, itemDmWeekendTv);
    }
    // getResourceName turns the numeric id into its full name. For example, a missing
    // item_dm_address_tv leaves id equal to R.id.item_dm_address_tv and yields a name in
    // package:type/entry form ending in id/item_dm_address_tv, so the message names the view
    // instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Every lookup here is required, so a layout lacking any one of these ids cannot be bound by
    // this class and always ends in this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
