/*
 * Wraps the account_item_rma_awb layout, whose root is a ConstraintLayout, holding three text
 * views. The inflate methods create the layout and pass its root to bind; bind finds each text
 * view by ID in a fixed order and throws, naming the ID, at the first one missing. A binding
 * returned from any entry point therefore has all three views set.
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

public final class AccountItemRmaAwbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView rmaAwbExpirationTv;

  @NonNull
  public final FdTextView rmaAwbStatusTv;

  @NonNull
  public final FdTextView rmaAwbTv;

  private AccountItemRmaAwbBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView rmaAwbExpirationTv, @NonNull FdTextView rmaAwbStatusTv,
      @NonNull FdTextView rmaAwbTv) {
    this.rootView = rootView;
    this.rmaAwbExpirationTv = rmaAwbExpirationTv;
    this.rmaAwbStatusTv = rmaAwbStatusTv;
    this.rmaAwbTv = rmaAwbTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemRmaAwbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemRmaAwbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching happens below with addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.account_item_rma_awb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemRmaAwbBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when its view is missing, so the ID can be reported.
    int id;
    // Order is expiration, status, then rmaAwbTv; for example, with status and rmaAwbTv both
    // missing, only rmaAwbStatusTv is reported.
    missingId: {
      id = R.id.rmaAwbExpirationTv;
      FdTextView rmaAwbExpirationTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaAwbExpirationTv == null) {
        break missingId;
      }

      id = R.id.rmaAwbStatusTv;
      FdTextView rmaAwbStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaAwbStatusTv == null) {
        break missingId;
      }

      id = R.id.rmaAwbTv;
      FdTextView rmaAwbTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaAwbTv == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed.
      return new AccountItemRmaAwbBinding((ConstraintLayout) rootView, rmaAwbExpirationTv,
          rmaAwbStatusTv, rmaAwbTv);
    }
    // id holds the ID whose lookup failed, and it is converted to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
