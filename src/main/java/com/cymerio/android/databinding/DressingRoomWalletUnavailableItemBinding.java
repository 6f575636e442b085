/*
 * Binds the wallet unavailable item layout: a LinearLayout root holding an image and a text view.
 * The inflate overloads create the tree and pass its root to bind. bind looks up the two children
 * by id and reuses the root itself for the walletUnavailableLl field. The constructor receives the
 * root twice, once as rootView and once as that field.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class DressingRoomWalletUnavailableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView walletUnavailableIv;

  /**
   * Refers to the same object getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout walletUnavailableLl;

  @NonNull
  public final FdTextView walletUnavailableTv;

  private DressingRoomWalletUnavailableItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView walletUnavailableIv, @NonNull LinearLayout walletUnavailableLl,
      @NonNull FdTextView walletUnavailableTv) {
    this.rootView = rootView;
    this.walletUnavailableIv = walletUnavailableIv;
    this.walletUnavailableLl = walletUnavailableLl;
    this.walletUnavailableTv = walletUnavailableTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressingRoomWalletUnavailableItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressingRoomWalletUnavailableItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only provides layout params; adding to it happens below on request, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dressing_room_wallet_unavailable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressingRoomWalletUnavailableItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.wallet_unavailable_iv;
      ImageView walletUnavailableIv = ViewBindings.findChildViewById(rootView, id);
      if (walletUnavailableIv == null) {
        break missingId;
      }

      // Taken straight from the root rather than looked up, so there is no missing-view check for
      // it; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout walletUnavailableLl = (LinearLayout) rootView;

      // If this text view is missing, id names wallet_unavailable_tv, because the root assignment
      // above leaves id untouched.
      id = R.id.wallet_unavailable_tv;
      FdTextView walletUnavailableTv = ViewBindings.findChildViewById(rootView, id);
      if (walletUnavailableTv == null) {
        break missingId;
      }

      return new DressingRoomWalletUnavailableItemBinding((LinearLayout) rootView,
          walletUnavailableIv, walletUnavailableLl, walletUnavailableTv);
    }
    // Reached only through a break, so id always names the child whose lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
