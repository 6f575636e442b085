/*
 * Binds the return_order_vendor_name_overview_item layout, whose ConstraintLayout root must
 * contain the text view tvReturnVendorName. Both inflate overloads end in bind. bind either wraps
 * that view and the root in a holder or throws NullPointerException naming the missing id.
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

public final class ReturnOrderVendorNameOverviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView tvReturnVendorName;

  private ReturnOrderVendorNameOverviewItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ReturnOrderVendorNameOverviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnOrderVendorNameOverviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching is done separately below, so
    // bind receives the layout's own root and not the parent, which must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.return_order_vendor_name_overview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnOrderVendorNameOverviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path after the block can name it.
      id = R.id.tvReturnVendorName;
      FdTextView tvReturnVendorName = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnVendorName == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ReturnOrderVendorNameOverviewItemBinding((ConstraintLayout) rootView,
          tvReturnVendorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
