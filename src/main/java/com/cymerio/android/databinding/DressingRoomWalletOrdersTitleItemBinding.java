/*
 * Binds the orders title item layout: a ConstraintLayout root with one required title text view.
 * inflate builds the tree from the layout resource and passes the root to bind. bind looks up the
 * title and either returns the binding or throws naming the missing id.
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

public final class DressingRoomWalletOrdersTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView ordersTitleTv;

  private DressingRoomWalletOrdersTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView ordersTitleTv) {
    this.rootView = rootView;
    this.ordersTitleTv = ordersTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressingRoomWalletOrdersTitleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressingRoomWalletOrdersTitleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false on the inflater so the root is added to parent by hand below, and only
    // when requested; a null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.dressing_room_wallet_orders_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressingRoomWalletOrdersTitleItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // With a single lookup, the error path can only ever report orders_title_tv.
      id = R.id.orders_title_tv;
      FdTextView ordersTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ordersTitleTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type throws ClassCastException
      // here.
      return new DressingRoomWalletOrdersTitleItemBinding((ConstraintLayout) rootView, ordersTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
