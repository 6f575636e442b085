/*
 * Binds a dressing_room_wallet_empty_item layout into typed fields: a ConstraintLayout with a
 * progress button and a title and subtitle. Both inflate overloads inflate that layout and pass
 * its root to bind. bind checks each of the three ids and either returns a binding whose fields
 * are all non-null or throws, naming the missing one.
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
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;

public final class DressingRoomWalletEmptyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as FdProgressButton. If the layout uses a different class under this id, bind fails
   * with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FdProgressButton actionEmptyWalletBtn;

  @NonNull
  public final FdTextView subtitleEmptyWalletTv;

  @NonNull
  public final FdTextView titleEmptyWalletTv;

  private DressingRoomWalletEmptyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdProgressButton actionEmptyWalletBtn,
      @NonNull FdTextView subtitleEmptyWalletTv, @NonNull FdTextView titleEmptyWalletTv) {
    this.rootView = rootView;
    this.actionEmptyWalletBtn = actionEmptyWalletBtn;
    this.subtitleEmptyWalletTv = subtitleEmptyWalletTv;
    this.titleEmptyWalletTv = titleEmptyWalletTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressingRoomWalletEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressingRoomWalletEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while attachToRoot stays false lets parent shape the root's layout
    // params without adding it. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dressing_room_wallet_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressingRoomWalletEmptyItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Order is button, subtitle, title. The first null leaves its id in id and jumps past the
    // return to the throw.
    missingId: {
      id = R.id.actionEmptyWalletBtn;
      FdProgressButton actionEmptyWalletBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionEmptyWalletBtn == null) {
        break missingId;
      }

      id = R.id.subtitleEmptyWalletTv;
      FdTextView subtitleEmptyWalletTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleEmptyWalletTv == null) {
        break missingId;
      }

      id = R.id.titleEmptyWalletTv;
      FdTextView titleEmptyWalletTv = ViewBindings.findChildViewById(rootView, id);
      if (titleEmptyWalletTv == null) {
        break missingId;
      }

      return new DressingRoomWalletEmptyItemBinding((ConstraintLayout) rootView,
          actionEmptyWalletBtn, subtitleEmptyWalletTv, titleEmptyWalletTv);
    }
    // Only reached by a break, so id is always one of the three ids looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
