/*
 * Binds the item_pickuppoint layout: a LinearLayout root holding five FdTextViews, two nested
 * LinearLayouts and an FdButton. inflate builds the layout and passes its root to bind. bind
 * resolves all eight children by ID in a fixed order and only then creates the instance, which
 * exposes them as public fields and the root through getRoot.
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
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;

public final class ItemPickuppointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView pickupAddressTv;

  /**
   * findChildViewById searches all descendants of the root, so a child is found whether or not it
   * sits inside this container or pickupScheduleContainer.
   */
  @NonNull
  public final LinearLayout pickupDetailsLl;

  @NonNull
  public final FdTextView pickupDistanceTv;

  @NonNull
  public final FdTextView pickupInfoTv;

  @NonNull
  public final FdTextView pickupNameTv;

  @NonNull
  public final LinearLayout pickupScheduleContainer;

  @NonNull
  public final FdTextView pickupScheduleTv;

  @NonNull
  public final FdButton pickupSelectBtn;

  private ItemPickuppointBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView pickupAddressTv, @NonNull LinearLayout pickupDetailsLl,
      @NonNull FdTextView pickupDistanceTv, @NonNull FdTextView pickupInfoTv,
      @NonNull FdTextView pickupNameTv, @NonNull LinearLayout pickupScheduleContainer,
      @NonNull FdTextView pickupScheduleTv, @NonNull FdButton pickupSelectBtn) {
    this.rootView = rootView;
    this.pickupAddressTv = pickupAddressTv;
    this.pickupDetailsLl = pickupDetailsLl;
    this.pickupDistanceTv = pickupDistanceTv;
    this.pickupInfoTv = pickupInfoTv;
    this.pickupNameTv = pickupNameTv;
    this.pickupScheduleContainer = pickupScheduleContainer;
    this.pickupScheduleTv = pickupScheduleTv;
    this.pickupSelectBtn = pickupSelectBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickuppointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickuppointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in the addView call below rather than inside inflate, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pickuppoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickuppointBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so that after a break it still names the lookup that
    // failed.
    int id;
    missingId: {
      // The order here decides which ID is reported when several are absent: with pickup_info_tv
      // and pickup_select_btn both missing, the first three lookups succeed, the fourth breaks
      // with id set to pickup_info_tv, and pickup_select_btn is never checked.
      id = R.id.pickup_address_tv;
      FdTextView pickupAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressTv == null) {
        break missingId;
      }

      id = R.id.pickup_details_ll;
      LinearLayout pickupDetailsLl = ViewBindings.findChildViewById(rootView, id);
      if (pickupDetailsLl == null) {
        break missingId;
      }

      id = R.id.pickup_distance_tv;
      FdTextView pickupDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupDistanceTv == null) {
        break missingId;
      }

      id = R.id.pickup_info_tv;
      FdTextView pickupInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupInfoTv == null) {
        break missingId;
      }

      id = R.id.pickup_name_tv;
      FdTextView pickupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupNameTv == null) {
        break missingId;
      }

      id = R.id.pickup_schedule_container;
      LinearLayout pickupScheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickupScheduleContainer == null) {
        break missingId;
      }

      id = R.id.pickup_schedule_tv;
      FdTextView pickupScheduleTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupScheduleTv == null) {
        break missingId;
      }

      id = R.id.pickup_select_btn;
      FdButton pickupSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickupSelectBtn == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ItemPickuppointBinding((LinearLayout) rootView, pickupAddressTv, pickupDetailsLl,
          pickupDistanceTv, pickupInfoTv, pickupNameTv, pickupScheduleContainer, pickupScheduleTv,
          pickupSelectBtn);
    }
    // getResourceName gives the package:id/entry form, so in the example above the message ends in
    // id/pickup_info_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
