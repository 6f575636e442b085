/*
 * Wraps the account_item_return_method layout, whose root is a LinearLayout, holding a radio
 * button and two text views. Both inflate methods end in bind, which can also be called directly
 * on an inflated root. bind looks up the three children by ID in a fixed order and throws a
 * NullPointerException naming the first one that is missing, so a returned binding never has a
 * null field.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class AccountItemReturnMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Radio button for this row; the binding only holds the reference and sets no checked state or
   * listener.
   */
  @NonNull
  public final AppCompatRadioButton returnMethodRb;

  @NonNull
  public final FdTextView returnMethodReasonTv;

  @NonNull
  public final FdTextView returnMethodTypeTv;

  private AccountItemReturnMethodBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton returnMethodRb, @NonNull FdTextView returnMethodReasonTv,
      @NonNull FdTextView returnMethodTypeTv) {
    this.rootView = rootView;
    this.returnMethodRb = returnMethodRb;
    this.returnMethodReasonTv = returnMethodReasonTv;
    this.returnMethodTypeTv = returnMethodTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemReturnMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemReturnMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout parameters, not attachment; addView below attaches only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.account_item_return_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemReturnMethodBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when its view is missing, so the ID can be reported.
    int id;
    // Lookup order is radio button, reason, then type; with the radio button missing, neither text
    // view is searched and the radio button's ID is reported.
    missingId: {
      id = R.id.returnMethodRb;
      AppCompatRadioButton returnMethodRb = ViewBindings.findChildViewById(rootView, id);
      if (returnMethodRb == null) {
        break missingId;
      }

      id = R.id.returnMethodReasonTv;
      FdTextView returnMethodReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (returnMethodReasonTv == null) {
        break missingId;
      }

      id = R.id.returnMethodTypeTv;
      FdTextView returnMethodTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (returnMethodTypeTv == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed.
      return new AccountItemReturnMethodBinding((LinearLayout) rootView, returnMethodRb,
          returnMethodReasonTv, returnMethodTypeTv);
    }
    // id is the ID at the break point, converted to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
