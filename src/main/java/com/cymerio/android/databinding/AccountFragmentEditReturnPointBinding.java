/*
 * Creates and binds the account_fragment_edit_return_point layout. inflate builds the tree, bind
 * resolves fourteen children of a LinearLayout root by id, and the private constructor keeps them
 * as final fields beside the root. The first twelve lookups use the same pickup_* ids, types and
 * field names as AccountFragmentEditPickupPointBinding, without pickup_delete_btn. This holder
 * adds an FdTextView from product_select_size_btn and a LinearLayout from
 * return_points_select_other_container. A missing child stops binding with a NullPointerException
 * that names the first absent id in lookup order, and no partial holder is returned.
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
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdPickupPointView;
import com.cymerio.android.controls.FdTextView;

/**
 * Implements ViewBinding by returning the stored LinearLayout from getRoot(). All view fields are
 * final and are set once, in the constructor.
 */
public final class AccountFragmentEditReturnPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdEditText pickupFullNameEt;

  @NonNull
  public final ViewSwitcher pickupFullNameVs;

  @NonNull
  public final FdTextView pickupInvalidFullNameTv;

  @NonNull
  public final FdTextView pickupInvalidPhoneTv;

  @NonNull
  public final ViewSwitcher pickupPhoneEditVs;

  @NonNull
  public final FdEditText pickupPhoneEt;

  @NonNull
  public final FdTextView pickupPhonePrefixTv;

  @NonNull
  public final LinearLayout pickupPointSelector;

  @NonNull
  public final FdTextView pickupPointSelectorLabel;

  @NonNull
  public final FdPickupPointView pickupPointView;

  @NonNull
  public final FdTextView pickupSelectTv;

  @NonNull
  public final ViewSwitcher pickupViewSwitcher;

  /**
   * Bound from R.id.product_select_size_btn and typed as FdTextView, not as a button class.
   */
  @NonNull
  public final FdTextView productSelectSizeBtn;

  @NonNull
  public final LinearLayout returnPointsSelectOtherContainer;

  private AccountFragmentEditReturnPointBinding(@NonNull LinearLayout rootView,
      @NonNull FdEditText pickupFullNameEt, @NonNull ViewSwitcher pickupFullNameVs,
      @NonNull FdTextView pickupInvalidFullNameTv, @NonNull FdTextView pickupInvalidPhoneTv,
      @NonNull ViewSwitcher pickupPhoneEditVs, @NonNull FdEditText pickupPhoneEt,
      @NonNull FdTextView pickupPhonePrefixTv, @NonNull LinearLayout pickupPointSelector,
      @NonNull FdTextView pickupPointSelectorLabel, @NonNull FdPickupPointView pickupPointView,
      @NonNull FdTextView pickupSelectTv, @NonNull ViewSwitcher pickupViewSwitcher,
      @NonNull FdTextView productSelectSizeBtn, @NonNull LinearLayout returnPointsSelectOtherContainer) {
    this.rootView = rootView;
    this.pickupFullNameEt = pickupFullNameEt;
    this.pickupFullNameVs = pickupFullNameVs;
    this.pickupInvalidFullNameTv = pickupInvalidFullNameTv;
    this.pickupInvalidPhoneTv = pickupInvalidPhoneTv;
    this.pickupPhoneEditVs = pickupPhoneEditVs;
    this.pickupPhoneEt = pickupPhoneEt;
    this.pickupPhonePrefixTv = pickupPhonePrefixTv;
    this.pickupPointSelector = pickupPointSelector;
    this.pickupPointSelectorLabel = pickupPointSelectorLabel;
    this.pickupPointView = pickupPointView;
    this.pickupSelectTv = pickupSelectTv;
    this.pickupViewSwitcher = pickupViewSwitcher;
    this.productSelectSizeBtn = productSelectSizeBtn;
    this.returnPointsSelectOtherContainer = returnPointsSelectOtherContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentEditReturnPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so no layout params
    // from a container are applied and the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentEditReturnPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the manual addView afterwards keeps the returned View
    // equal to the layout root. It requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.account_fragment_edit_return_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentEditReturnPointBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Fourteen lookups run in declaration order. Each success only moves on to the next, and the
    // first failure breaks out with id pointing at the child that was not found.
    missingId: {
      id = R.id.pickup_full_name_et;
      FdEditText pickupFullNameEt = ViewBindings.findChildViewById(rootView, id);
      if (pickupFullNameEt == null) {
        break missingId;
      }

      id = R.id.pickup_full_name_vs;
      ViewSwitcher pickupFullNameVs = ViewBindings.findChildViewById(rootView, id);
      if (pickupFullNameVs == null) {
        break missingId;
      }

      id = R.id.pickup_invalid_full_name_tv;
      FdTextView pickupInvalidFullNameTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupInvalidFullNameTv == null) {
        break missingId;
      }

      id = R.id.pickup_invalid_phone_tv;
      FdTextView pickupInvalidPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupInvalidPhoneTv == null) {
        break missingId;
      }

      id = R.id.pickup_phone_edit_vs;
      ViewSwitcher pickupPhoneEditVs = ViewBindings.findChildViewById(rootView, id);
      if (pickupPhoneEditVs == null) {
        break missingId;
      }

      id = R.id.pickup_phone_et;
      FdEditText pickupPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (pickupPhoneEt == null) {
        break missingId;
      }

      id = R.id.pickup_phone_prefix_tv;
      FdTextView pickupPhonePrefixTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupPhonePrefixTv == null) {
        break missingId;
      }

      id = R.id.pickup_point_selector;
      LinearLayout pickupPointSelector = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointSelector == null) {
        break missingId;
      }

      id = R.id.pickup_point_selector_label;
      FdTextView pickupPointSelectorLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointSelectorLabel == null) {
        break missingId;
      }

      id = R.id.pickup_point_view;
      FdPickupPointView pickupPointView = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointView == null) {
        break missingId;
      }

      id = R.id.pickup_select_tv;
      FdTextView pickupSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupSelectTv == null) {
        break missingId;
      }

      id = R.id.pickup_view_switcher;
      ViewSwitcher pickupViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (pickupViewSwitcher == null) {
        break missingId;
      }

      // These two lookups come last, so they run only once all twelve shared pickup_* views are
      // present. If pickup_view_switcher is missing, product_select_size_btn is never searched.
      id = R.id.product_select_size_btn;
      FdTextView productSelectSizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (productSelectSizeBtn == null) {
        break missingId;
      }

      id = R.id.return_points_select_other_container;
      LinearLayout returnPointsSelectOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnPointsSelectOtherContainer == null) {
        break missingId;
      }

      // Reached only when every lookup is non-null. The cast of rootView happens here, so a root
      // that is not a LinearLayout raises ClassCastException rather than the missing-view error.
      return new AccountFragmentEditReturnPointBinding((LinearLayout) rootView, pickupFullNameEt,
          pickupFullNameVs, pickupInvalidFullNameTv, pickupInvalidPhoneTv, pickupPhoneEditVs,
          pickupPhoneEt, pickupPhonePrefixTv, pickupPointSelector, pickupPointSelectorLabel,
          pickupPointView, pickupSelectTv, pickupViewSwitcher, productSelectSizeBtn,
          returnPointsSelectOtherContainer);
    }
    // If return_points_select_other_container is missing, id still equals
    // R.id.return_points_select_other_container and the message ends with
    // package:id/return_points_select_other_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
