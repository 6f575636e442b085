/*
 * Binds the account_return_reason_item layout, whose root is a CheckableLinearLayout holding an
 * ImageView and an FdTextView. inflate produces the view, and bind locates both children by id.
 * bind then returns the binding, or throws with the name of the first id not found.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.CheckableLinearLayout;
import com.cymerio.android.controls.FdTextView;

public final class AccountReturnReasonItemBinding implements ViewBinding {
  @NonNull
  private final CheckableLinearLayout rootView;

  @NonNull
  public final ImageView returnReasonIv;

  @NonNull
  public final FdTextView returnReasonTv;

  private AccountReturnReasonItemBinding(@NonNull CheckableLinearLayout rootView,
      @NonNull ImageView returnReasonIv, @NonNull FdTextView returnReasonTv) {
    this.rootView = rootView;
    this.returnReasonIv = returnReasonIv;
    this.returnReasonTv = returnReasonTv;
  }

  /**
   * Returns the root typed as CheckableLinearLayout, the same object that was given to bind.
   */
  @Override
  @NonNull
  public CheckableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountReturnReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountReturnReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; with attachToParent true a non-null parent is
    // required, since addView is called on it directly.
    View root = inflater.inflate(R.layout.account_return_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountReturnReasonItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.return_reason_iv;
      ImageView returnReasonIv = ViewBindings.findChildViewById(rootView, id);
      if (returnReasonIv == null) {
        break missingId;
      }

      id = R.id.return_reason_tv;
      FdTextView returnReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (returnReasonTv == null) {
        break missingId;
      }

      // Both children were found; rootView must be a CheckableLinearLayout or this cast throws
      // ClassCastException.
      return new AccountReturnReasonItemBinding((CheckableLinearLayout) rootView, returnReasonIv,
          returnReasonTv);
    }
    // If return_reason_iv is missing, id still equals R.id.return_reason_iv here, so that name is
    // reported even when return_reason_tv is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
