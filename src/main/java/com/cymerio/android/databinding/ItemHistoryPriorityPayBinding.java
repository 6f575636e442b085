/*
 * Wraps item_history_priority_pay, a ConstraintLayout root with two text views and an image view
 * bound as orderPriorityPayTv, orderQrInfoTv and orderQrIv. bind looks them up in that order and
 * returns a binding only if all three exist. Otherwise it throws a NullPointerException carrying
 * the resource name of the first one missing. inflate builds the tree from the layout and ends in
 * bind.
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
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class ItemHistoryPriorityPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView orderPriorityPayTv;

  @NonNull
  public final FdTextView orderQrInfoTv;

  @NonNull
  public final FdImageView orderQrIv;

  private ItemHistoryPriorityPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView orderPriorityPayTv, @NonNull FdTextView orderQrInfoTv,
      @NonNull FdImageView orderQrIv) {
    this.rootView = rootView;
    this.orderPriorityPayTv = orderPriorityPayTv;
    this.orderQrInfoTv = orderQrInfoTv;
    this.orderQrIv = orderQrIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryPriorityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryPriorityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Adding to it happens below when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_history_priority_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryPriorityPayBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported. If order_qr_info_tv and order_qr_iv are both
    // missing, the message names order_qr_info_tv and order_qr_iv is never searched for.
    missingId: {
      id = R.id.order_priority_pay_tv;
      FdTextView orderPriorityPayTv = ViewBindings.findChildViewById(rootView, id);
      if (orderPriorityPayTv == null) {
        break missingId;
      }

      id = R.id.order_qr_info_tv;
      FdTextView orderQrInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderQrInfoTv == null) {
        break missingId;
      }

      id = R.id.order_qr_iv;
      FdImageView orderQrIv = ViewBindings.findChildViewById(rootView, id);
      if (orderQrIv == null) {
        break missingId;
      }

      // This line is reached only after all three lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemHistoryPriorityPayBinding((ConstraintLayout) rootView, orderPriorityPayTv,
          orderQrInfoTv, orderQrIv);
    }
    // id still holds the value from the lookup that broke out of the block, so the resource name
    // matches the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
