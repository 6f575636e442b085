/*
 * Binds the wallet info layout, which has two required text children, to typed fields. inflate
 * creates the tree and then calls bind, which looks both children up in order and either returns a
 * full instance or throws on the first one it cannot find.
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

/**
 * Holds a ConstraintLayout root and its two children; the private constructor means instances come
 * only from bind.
 */
public final class DressingRoomWalletInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView infoWalletTv;

  @NonNull
  public final FdTextView readMoreWalletTv;

  private DressingRoomWalletInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView infoWalletTv, @NonNull FdTextView readMoreWalletTv) {
    this.rootView = rootView;
    this.infoWalletTv = infoWalletTv;
    this.readMoreWalletTv = readMoreWalletTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressingRoomWalletInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressingRoomWalletInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here, because attaching is done
    // separately so that bind receives the new root.
    View root = inflater.inflate(R.layout.dressing_room_wallet_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressingRoomWalletInfoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.info_wallet_tv;
      // Returns null when nothing below the root has this ID, which sends control to the error
      // path before read_more_wallet_tv is even tried.
      FdTextView infoWalletTv = ViewBindings.findChildViewById(rootView, id);
      if (infoWalletTv == null) {
        break missingId;
      }

      id = R.id.read_more_wallet_tv;
      FdTextView readMoreWalletTv = ViewBindings.findChildViewById(rootView, id);
      if (readMoreWalletTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new DressingRoomWalletInfoItemBinding((ConstraintLayout) rootView, infoWalletTv,
          readMoreWalletTv);
    }
    // Gives a name such as com.cymerio.android:id/read_more_wallet_tv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
