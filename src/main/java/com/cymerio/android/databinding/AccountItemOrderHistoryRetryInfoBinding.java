/*
 * Wraps the account_item_order_history_retry_info layout, whose root is a ConstraintLayout, in an
 * object with typed references to its two text views and its image view. Callers either inflate
 * the layout through one of the inflate methods, which end in bind, or hand an already inflated
 * root to bind. bind casts the root, looks up each child by ID in a fixed order, and throws naming
 * the first one it cannot find, so a returned binding holds no null view.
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

public final class AccountItemOrderHistoryRetryInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind passes the cast root for both arguments, so this is the
   * container itself, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout orderItemRetryContainer;

  @NonNull
  public final FdTextView orderItemRetryInfoTv;

  @NonNull
  public final FdImageView orderItemRetryIv;

  @NonNull
  public final FdTextView orderItemRetryPaymentTv;

  private AccountItemOrderHistoryRetryInfoBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull ConstraintLayout orderItemRetryContainer, @NonNull FdTextView orderItemRetryInfoTv,
                                                  @NonNull FdImageView orderItemRetryIv, @NonNull FdTextView orderItemRetryPaymentTv) {
    this.rootView = rootView;
    this.orderItemRetryContainer = orderItemRetryContainer;
    this.orderItemRetryInfoTv = orderItemRetryInfoTv;
    this.orderItemRetryIv = orderItemRetryIv;
    this.orderItemRetryPaymentTv = orderItemRetryPaymentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and is not
   * attached to anything.
   */
  @NonNull
  public static AccountItemOrderHistoryRetryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemOrderHistoryRetryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can shape the root's layout parameters, but attachment is always
    // refused here and done below by addView, so bind runs on the layout's own root either way. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.account_item_order_history_retry_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemOrderHistoryRetryInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when its view is missing, so the ID can be reported.
    ConstraintLayout orderItemRetryContainer = (ConstraintLayout) rootView;

    // The root is cast before any lookup, so a non-ConstraintLayout root fails with
    // ClassCastException first. id always holds the ID being searched, so after a break it names
    // the first missing view: if orderItemRetryIv is absent, the message reports it and
    // orderItemRetryPaymentTv is never searched.
    int id;
    missingId: {
      id = R.id.orderItemRetryInfoTv;
      FdTextView orderItemRetryInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderItemRetryInfoTv == null) {
        break missingId;
      }

      id = R.id.orderItemRetryIv;
      FdImageView orderItemRetryIv = ViewBindings.findChildViewById(rootView, id);
      if (orderItemRetryIv == null) {
        break missingId;
      }

      id = R.id.orderItemRetryPaymentTv;
      FdTextView orderItemRetryPaymentTv = ViewBindings.findChildViewById(rootView, id);
      if (orderItemRetryPaymentTv == null) {
        break missingId;
      }

      return new AccountItemOrderHistoryRetryInfoBinding((ConstraintLayout) rootView,
          orderItemRetryContainer, orderItemRetryInfoTv, orderItemRetryIv, orderItemRetryPaymentTv);
    }
    // getResourceName turns the int ID into its package:type/entry name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
