/*
 * Binds one order filter row, an icon, a name and a selection image inside a ConstraintLayout, to
 * typed fields. inflate creates the row and passes it to bind. bind looks up the three children in
 * order and returns an instance holding all of them, or throws naming the first ID it could not
 * find.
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

/**
 * The three public fields are final and set once by the private constructor; no instance exists
 * whose children were not all found.
 */
public final class DressingRoomWalletOrderFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterIconIv;

  @NonNull
  public final FdTextView filterNameTv;

  /**
   * A second ImageView, distinct from filterIconIv only by its ID.
   */
  @NonNull
  public final ImageView filterSelectedIv;

  private DressingRoomWalletOrderFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterIconIv, @NonNull FdTextView filterNameTv,
      @NonNull ImageView filterSelectedIv) {
    this.rootView = rootView;
    this.filterIconIv = filterIconIv;
    this.filterNameTv = filterNameTv;
    this.filterSelectedIv = filterSelectedIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressingRoomWalletOrderFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressingRoomWalletOrderFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done separately so that bind
    // receives the row root.
    View root = inflater.inflate(R.layout.dressing_room_wallet_order_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressingRoomWalletOrderFilterItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.filter_icon_iv;
      // A null result breaks out of the block at once, so the later two IDs are never checked when
      // this one is absent.
      ImageView filterIconIv = ViewBindings.findChildViewById(rootView, id);
      if (filterIconIv == null) {
        break missingId;
      }

      id = R.id.filter_name_tv;
      FdTextView filterNameTv = ViewBindings.findChildViewById(rootView, id);
      if (filterNameTv == null) {
        break missingId;
      }

      id = R.id.filter_selected_iv;
      ImageView filterSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (filterSelectedIv == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; the cast throws if the row root is not a
      // ConstraintLayout.
      return new DressingRoomWalletOrderFilterItemBinding((ConstraintLayout) rootView, filterIconIv,
          filterNameTv, filterSelectedIv);
    }
    // Gives a name such as com.cymerio.android:id/filter_selected_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a missing filter view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
