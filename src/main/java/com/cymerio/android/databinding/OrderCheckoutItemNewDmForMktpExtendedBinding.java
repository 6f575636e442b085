/*
 * Holds typed references to the views of the order_checkout_item_new_dm_for_mktp_extended layout,
 * so callers can read and update them without repeating id lookups. Callers get an instance from
 * inflate, which builds the tree from that layout and passes its root to bind, or from bind
 * directly when the tree already exists. bind looks up each required id under the root in a fixed
 * order, wraps the included disclaimer subtree in its own binding, and hands every reference to
 * the private constructor. The first id that cannot be found stops the lookups with an exception
 * that names it. All fields are final, so an instance keeps pointing at the tree it was bound to.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

/**
 * Implements ViewBinding so the root can be reached through getRoot. The constructor is private,
 * so instances come only from bind, directly or through inflate.
 */
public final class OrderCheckoutItemNewDmForMktpExtendedBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and exposed through getRoot, and it is typed
   * ConstraintLayout because bind casts the root view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemChkDmDisabledView;

  /**
   * A nested binding rather than a plain view. bind finds the top view of the included subtree and
   * binds it with ItemDeliveryMethodDisclaimerBinding, so that subtree's children are reached
   * through this object.
   */
  @NonNull
  public final ItemDeliveryMethodDisclaimerBinding itemDeliveryMethodDisclaimer;

  @NonNull
  public final FdTextView itemDmAddressAliasTv;

  @NonNull
  public final FdImageView itemDmAddressArrowIv;

  @NonNull
  public final FdButton itemDmAddressChangeButton;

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
  public final FdTextView itemDmPriceTv;

  /**
   * The layout entry must inflate to AppCompatRadioButton or a subclass. A plain RadioButton would
   * fail the cast that bind applies to the lookup result.
   */
  @NonNull
  public final AppCompatRadioButton itemDmRadioBtn;

  @NonNull
  public final FdTextView itemDmScheduleLabelTv;

  @NonNull
  public final FdTextView itemDmScheduleTv;

  @NonNull
  public final FdTextView itemDmSecondLinePriceTv;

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
   * A ConstraintLayout Barrier: it takes up no space and lines up with the outermost edge of the
   * views it references. It is exposed like any other child.
   */
  @NonNull
  public final Barrier topHeaderBarrier;

  /**
   * Only stores the references it is given. bind null-checks every one before calling this, which
   * is why every field can carry NonNull.
   */
  private OrderCheckoutItemNewDmForMktpExtendedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemChkDmDisabledView, @NonNull ItemDeliveryMethodDisclaimerBinding itemDeliveryMethodDisclaimer,
      @NonNull FdTextView itemDmAddressAliasTv, @NonNull FdImageView itemDmAddressArrowIv,
      @NonNull FdButton itemDmAddressChangeButton, @NonNull ConstraintLayout itemDmAddressContainer,
      @NonNull LinearLayout itemDmAddressInfoContainer, @NonNull View itemDmAddressTopSeparator,
      @NonNull FdTextView itemDmAddressTv, @NonNull FdTextView itemDmContactNameTv,
      @NonNull FdTextView itemDmContactPhoneTv, @NonNull FdTextView itemDmEddTv,
      @NonNull ConstraintLayout itemDmElectronicAddressContainer,
      @NonNull View itemDmElectronicAddressTopSeparator, @NonNull FdTextView itemDmElectronicEmailTv,
      @NonNull FdTextView itemDmElectronicNameTv, @NonNull FdImageView itemDmIconIv,
      @NonNull FdImageView itemDmInfoArrowIv, @NonNull ConstraintLayout itemDmInfoContainer,
      @NonNull View itemDmInfoTopSeparator, @NonNull FdTextView itemDmInfoTv,
      @NonNull FdTextView itemDmNameTv, @NonNull FdTextView itemDmPriceTv,
      @NonNull AppCompatRadioButton itemDmRadioBtn, @NonNull FdTextView itemDmScheduleLabelTv,
      @NonNull FdTextView itemDmScheduleTv, @NonNull FdTextView itemDmSecondLinePriceTv,
      @NonNull FdImageView itemDmSelectIntervalArrowIv,
      @NonNull ConstraintLayout itemDmSelectIntervalContainer,
      @NonNull View itemDmSelectIntervalTopSeparator, @NonNull FdTextView itemDmSelectIntervalTv,
      @NonNull AppCompatCheckBox itemDmWeekendCb, @NonNull ConstraintLayout itemDmWeekendContainer,
      @NonNull View itemDmWeekendTopSeparator, @NonNull FdTextView itemDmWeekendTv,
      @NonNull Barrier topHeaderBarrier) {
    this.rootView = rootView;
    this.itemChkDmDisabledView = itemChkDmDisabledView;
    this.itemDeliveryMethodDisclaimer = itemDeliveryMethodDisclaimer;
    this.itemDmAddressAliasTv = itemDmAddressAliasTv;
    this.itemDmAddressArrowIv = itemDmAddressArrowIv;
    this.itemDmAddressChangeButton = itemDmAddressChangeButton;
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
    this.itemDmPriceTv = itemDmPriceTv;
    this.itemDmRadioBtn = itemDmRadioBtn;
    this.itemDmScheduleLabelTv = itemDmScheduleLabelTv;
    this.itemDmScheduleTv = itemDmScheduleTv;
    this.itemDmSecondLinePriceTv = itemDmSecondLinePriceTv;
    this.itemDmSelectIntervalArrowIv = itemDmSelectIntervalArrowIv;
    this.itemDmSelectIntervalContainer = itemDmSelectIntervalContainer;
    this.itemDmSelectIntervalTopSeparator = itemDmSelectIntervalTopSeparator;
    this.itemDmSelectIntervalTv = itemDmSelectIntervalTv;
    this.itemDmWeekendCb = itemDmWeekendCb;
    this.itemDmWeekendContainer = itemDmWeekendContainer;
    this.itemDmWeekendTopSeparator = itemDmWeekendTopSeparator;
    this.itemDmWeekendTv = itemDmWeekendTv;
    this.topHeaderBarrier = topHeaderBarrier;
  }

  /**
   * Returns the exact view that bind received, already cast to ConstraintLayout, as the top node
   * of the whole tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the layout is inflated without parent-supplied layout params and left
   * detached, so the caller must add getRoot to a container itself.
   */
  @NonNull
  public static OrderCheckoutItemNewDmForMktpExtendedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemNewDmForMktpExtendedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot as false. The inflater then uses parent only to build layout
    // params, and it returns the layout's own root rather than parent. Attaching, when requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.order_checkout_item_new_dm_for_mktp_extended, parent, false);
    // attachToParent requires a non-null parent. addView runs before bind, so the root is already
    // in the parent when the id lookups take place.
    if (attachToParent) {
      parent.addView(root);
    }
    // Reuses bind, so inflated trees get the same missing-id checks as trees bound directly.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout that contains every id looked up below. A missing
   * id throws NullPointerException. A root of another type throws ClassCastException at the final
   * cast.
   */
  @NonNull
  public static OrderCheckoutItemNewDmForMktpExtendedBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message needs.
    int id;
    // The label lets any failed lookup jump past the constructor call straight to the error path.
    // The block ends in return, so control reaches the code after it only through a break.
    missingId: {
      id = R.id.item_chk_dm_disabled_view;
      // findChildViewById searches the tree under rootView and returns null when the id is absent;
      // that null triggers the break.
      View itemChkDmDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itemChkDmDisabledView == null) {
        break missingId;
      }

      // Only the top view of the included layout is checked here. Its inner views are looked up by
      // the nested bind call that follows.
      id = R.id.item_delivery_method_disclaimer;
      View itemDeliveryMethodDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (itemDeliveryMethodDisclaimer == null) {
        break missingId;
      }
      // Delegates to ItemDeliveryMethodDisclaimerBinding.bind. If that call throws, the exception
      // propagates directly and skips this method's missingId path.
      ItemDeliveryMethodDisclaimerBinding binding_itemDeliveryMethodDisclaimer = ItemDeliveryMethodDisclaimerBinding.bind(itemDeliveryMethodDisclaimer);

      id = R.id.item_dm_address_alias_tv;
      // The generic result of findChildViewById is cast to the declared local type. A view of the
      // wrong class therefore throws ClassCastException here instead of yielding null.
      FdTextView itemDmAddressAliasTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmAddressAliasTv == null) {
        break missingId;
      }

      id = R.id.item_dm_address_arrow_iv;
      FdImageView itemDmAddressArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmAddressArrowIv == null) {
        break missingId;
      }

      id = R.id.item_dm_address_change_button;
      FdButton itemDmAddressChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (itemDmAddressChangeButton == null) {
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

      // Order matters for diagnostics. If both item_dm_address_tv and item_dm_edd_tv were absent,
      // id would hold item_dm_address_tv at the break, so only that name would appear in the
      // message, and the later ids would never be looked up.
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

      id = R.id.item_dm_price_tv;
      FdTextView itemDmPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmPriceTv == null) {
        break missingId;
      }

      id = R.id.item_dm_radio_btn;
      // Same cast rule as for the text views: a view under this id that is not an
      // AppCompatRadioButton throws ClassCastException, not the missing-id error.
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

      id = R.id.item_dm_second_line_price_tv;
      FdTextView itemDmSecondLinePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDmSecondLinePriceTv == null) {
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
      // Must resolve to AppCompatCheckBox or a subclass, under the same cast rule as the other
      // typed lookups.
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

      // Last lookup. Once it passes, every local collected above is non-null and the constructor
      // can be called.
      id = R.id.topHeaderBarrier;
      Barrier topHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderBarrier == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to ConstraintLayout is the one check
      // that does not go through the missingId path.
      return new OrderCheckoutItemNewDmForMktpExtendedBinding((ConstraintLayout) rootView,
          itemChkDmDisabledView, binding_itemDeliveryMethodDisclaimer, itemDmAddressAliasTv,
          itemDmAddressArrowIv, itemDmAddressChangeButton, itemDmAddressContainer,
          itemDmAddressInfoContainer, itemDmAddressTopSeparator, itemDmAddressTv,
          itemDmContactNameTv, itemDmContactPhoneTv, itemDmEddTv, itemDmElectronicAddressContainer,
          itemDmElectronicAddressTopSeparator, itemDmElectronicEmailTv, itemDmElectronicNameTv,
          itemDmIconIv, itemDmInfoArrowIv, itemDmInfoContainer, itemDmInfoTopSeparator, itemDmInfoTv,
          itemDmNameTv, itemDmPriceTv, itemDmRadioBtn, itemDmScheduleLabelTv, itemDmScheduleTv,
          itemDmSecondLinePriceTv, itemDmSelectIntervalArrowIv, itemDmSelectIntervalContainer,
          itemDmSelectIntervalTopSeparator, itemDmSelectIntervalTv, itemDmWeekendCb,
          itemDmWeekendContainer, itemDmWeekendTopSeparator, itemDmWeekendTv, topHeaderBarrier);
    }
    // Converts the numeric id left by the failed lookup into its package:type/entry resource name,
    // so the message shows the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the id's name, rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
