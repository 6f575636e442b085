/*
 * Wraps the account_item_rma_address layout, whose root is a ConstraintLayout, holding five text
 * views and a Google Maps MapView. The inflate methods create the layout and pass its root to
 * bind, which looks up all six children by ID in a fixed order and throws naming the first one
 * missing. The binding only holds references: it forwards no lifecycle calls to the MapView and
 * sets no text.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.google.android.gms.maps.MapView;

public final class AccountItemRmaAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView returnAddressTitle;

  @NonNull
  public final FdTextView returnPointAddress;

  /**
   * A Google Maps view; this binding finds and stores it but makes no lifecycle call on it, so
   * that is left to whoever uses the binding.
   */
  @NonNull
  public final MapView returnPointMap;

  @NonNull
  public final FdTextView returnPointName;

  @NonNull
  public final FdTextView returnPointSchedule;

  @NonNull
  public final FdTextView returnPointScheduleTitle;

  private AccountItemRmaAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView returnAddressTitle, @NonNull FdTextView returnPointAddress,
      @NonNull MapView returnPointMap, @NonNull FdTextView returnPointName,
      @NonNull FdTextView returnPointSchedule, @NonNull FdTextView returnPointScheduleTitle) {
    this.rootView = rootView;
    this.returnAddressTitle = returnAddressTitle;
    this.returnPointAddress = returnPointAddress;
    this.returnPointMap = returnPointMap;
    this.returnPointName = returnPointName;
    this.returnPointSchedule = returnPointSchedule;
    this.returnPointScheduleTitle = returnPointScheduleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemRmaAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemRmaAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout parameters;
    // addView below attaches only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.account_item_rma_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemRmaAddressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when its view is missing, so the ID can be reported.
    int id;
    // Six lookups run in field order; the break leaves id at the first one missing, so later
    // lookups are skipped.
    missingId: {
      id = R.id.returnAddressTitle;
      FdTextView returnAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (returnAddressTitle == null) {
        break missingId;
      }

      id = R.id.returnPointAddress;
      FdTextView returnPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (returnPointAddress == null) {
        break missingId;
      }

      // The map view is required like the text views: a layout without it fails here, reporting
      // returnPointMap.
      id = R.id.returnPointMap;
      MapView returnPointMap = ViewBindings.findChildViewById(rootView, id);
      if (returnPointMap == null) {
        break missingId;
      }

      id = R.id.returnPointName;
      FdTextView returnPointName = ViewBindings.findChildViewById(rootView, id);
      if (returnPointName == null) {
        break missingId;
      }

      id = R.id.returnPointSchedule;
      FdTextView returnPointSchedule = ViewBindings.findChildViewById(rootView, id);
      if (returnPointSchedule == null) {
        break missingId;
      }

      id = R.id.returnPointScheduleTitle;
      FdTextView returnPointScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (returnPointScheduleTitle == null) {
        break missingId;
      }

      // Reached only when all six children were found; the root is cast here, so a
      // non-ConstraintLayout root raises ClassCastException.
      return new AccountItemRmaAddressBinding((ConstraintLayout) rootView, returnAddressTitle,
          returnPointAddress, returnPointMap, returnPointName, returnPointSchedule,
          returnPointScheduleTitle);
    }
    // Converts the failing ID to its resource name so the message shows a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
