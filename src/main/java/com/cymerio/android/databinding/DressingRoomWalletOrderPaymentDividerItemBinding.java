/*
 * Binds the payment divider item layout to typed fields. Both inflate overloads build the view
 * tree from the layout resource and pass its root to bind. bind finds the single required child
 * and wraps it together with the root. Callers reach the divider through verticalDivider and the
 * whole item through getRoot.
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

public final class DressingRoomWalletOrderPaymentDividerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null in a built binding, because bind throws rather than construct one without this
   * view.
   */
  @NonNull
  public final View verticalDivider;

  private DressingRoomWalletOrderPaymentDividerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressingRoomWalletOrderPaymentDividerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressingRoomWalletOrderPaymentDividerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent without adding it; the addView below attaches it only when asked, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.dressing_room_wallet_order_payment_divider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressingRoomWalletOrderPaymentDividerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      return new DressingRoomWalletOrderPaymentDividerItemBinding((ConstraintLayout) rootView,
          verticalDivider);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
