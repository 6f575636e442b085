/*
 * Wraps the order_checkout_item_wallet_section_header layout, exposing a DateLayout, an ImageView
 * and a text view found under a ConstraintLayout root. inflate builds the view tree and delegates
 * to bind. bind resolves the three ids in turn and constructs the binding only when all of them
 * resolve. The first missing one is reported by resource name in a NullPointerException.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.date.DateLayout;

public final class OrderCheckoutItemWalletSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind checks only that a view with this id exists; a view with this id but another class fails
   * the typed assignment with ClassCastException.
   */
  @NonNull
  public final DateLayout walletSectionBnplDate;

  @NonNull
  public final ImageView walletSectionSliceItIcon;

  @NonNull
  public final FdTextView walletSectionTitleTv;

  private OrderCheckoutItemWalletSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateLayout walletSectionBnplDate, @NonNull ImageView walletSectionSliceItIcon,
      @NonNull FdTextView walletSectionTitleTv) {
    this.rootView = rootView;
    this.walletSectionBnplDate = walletSectionBnplDate;
    this.walletSectionSliceItIcon = walletSectionSliceItIcon;
    this.walletSectionTitleTv = walletSectionTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutItemWalletSectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the header is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemWalletSectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the header's own root and not the
    // parent; that root is what bind must receive.
    View root = inflater.inflate(R.layout.order_checkout_item_wallet_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutItemWalletSectionHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // If the date layout is found but the icon is not, id already holds
      // wallet_section_slice_it_icon when the break leaves the block, so that name is reported.
      id = R.id.wallet_section_bnpl_date;
      DateLayout walletSectionBnplDate = ViewBindings.findChildViewById(rootView, id);
      if (walletSectionBnplDate == null) {
        break missingId;
      }

      id = R.id.wallet_section_slice_it_icon;
      ImageView walletSectionSliceItIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletSectionSliceItIcon == null) {
        break missingId;
      }

      id = R.id.wallet_section_title_tv;
      FdTextView walletSectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (walletSectionTitleTv == null) {
        break missingId;
      }

      return new OrderCheckoutItemWalletSectionHeaderBinding((ConstraintLayout) rootView,
          walletSectionBnplDate, walletSectionSliceItIcon, walletSectionTitleTv);
    }
    // Reached only through a break, so id always names the lookup that just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
