/*
 * Creates and binds the account_fragment_edit_pickup_point layout, a LinearLayout root that holds
 * thirteen children looked up by id. The children are two FdEditTexts, five FdTextViews, three
 * ViewSwitchers, a nested LinearLayout, an FdPickupPointView and an FdProgressButton. inflate
 * produces the view tree and passes it to bind, which resolves every child in a fixed order before
 * the private constructor stores them. Apart from pickup_delete_btn, every lookup uses the same
 * R.id constant, type and field name as AccountFragmentEditReturnPointBinding.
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
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;

public final class AccountFragmentEditPickupPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdProgressButton pickupDeleteBtn;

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

  /**
   * This nested LinearLayout is looked up by id, separately from the root LinearLayout that
   * getRoot() returns.
   */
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

  private AccountFragmentEditPickupPointBinding(@NonNull LinearLayout rootView,
      @NonNull FdProgressButton pickupDeleteBtn, @NonNull FdEditText pickupFullNameEt,
      @NonNull ViewSwitcher pickupFullNameVs, @NonNull FdTextView pickupInvalidFullNameTv,
      @NonNull FdTextView pickupInvalidPhoneTv, @NonNull ViewSwitcher pickupPhoneEditVs,
      @NonNull FdEditText pickupPhoneEt, @NonNull FdTextView pickupPhonePrefixTv,
      @NonNull LinearLayout pickupPointSelector, @NonNull FdTextView pickupPointSelectorLabel,
      @NonNull FdPickupPointView pickupPointView, @NonNull FdTextView pickupSelectTv,
      @NonNull ViewSwitcher pickupViewSwitcher) {
    this.rootView = rootView;
    this.pickupDeleteBtn = pickupDeleteBtn;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentEditPickupPointBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root's layout attributes get no params from a
    // container and nothing is attached. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentEditPickupPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root, which bind later casts to
    // LinearLayout; passing true would return parent instead. parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.account_fragment_edit_pickup_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentEditPickupPointBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block is left in one of two ways: by the return at its end when all thirteen lookups
    // succeed, or by a break at the first null, which leaves id set to that child's id.
    missingId: {
      // The lookup order decides which id the error names when several are missing. If both
      // pickup_delete_btn and pickup_phone_et are absent, the message names pickup_delete_btn.
      id = R.id.pickup_delete_btn;
      FdProgressButton pickupDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickupDeleteBtn == null) {
        break missingId;
      }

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

      // The root is cast only here, after every child is found, so a root of another type fails
      // with a ClassCastException rather than the missing-view message.
      return new AccountFragmentEditPickupPointBinding((LinearLayout) rootView, pickupDeleteBtn,
          pickupFullNameEt, pickupFullNameVs, pickupInvalidFullNameTv, pickupInvalidPhoneTv,
          pickupPhoneEditVs, pickupPhoneEt, pickupPhonePrefixTv, pickupPointSelector,
          pickupPointSelectorLabel, pickupPointView, pickupSelectTv, pickupViewSwitcher);
    }
    // getResourceName gives the full name, package:id/entry, of the id recorded before the break,
    // for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
