/*
 * Binds the account_return_vendor_header_item layout to an immutable holder. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds the single vendor-name text
 * view and stores it with the root, which must be a ConstraintLayout because bind casts it.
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

public final class AccountReturnVendorHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView tvReturnVendorName;

  private AccountReturnVendorHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView tvReturnVendorName) {
    this.rootView = rootView;
    this.tvReturnVendorName = tvReturnVendorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountReturnVendorHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountReturnVendorHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach set to false, so parent only supplies layout
    // parameters. Attaching is done by hand on the next lines, and when attachToParent is true a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.account_return_vendor_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountReturnVendorHeaderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvReturnVendorName;
      FdTextView tvReturnVendorName = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnVendorName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AccountReturnVendorHeaderItemBinding((ConstraintLayout) rootView, tvReturnVendorName);
    }
    // Reached only through the break, so id still holds R.id.tvReturnVendorName, the ID that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
