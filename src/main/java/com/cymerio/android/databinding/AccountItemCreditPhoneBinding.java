/*
 * Binds one credit row of the phone layout, a LinearLayout with four text views for amount,
 * description, name and type. inflate builds the row and passes it to bind, which resolves each
 * text view by id and throws with the missing id's name. The tablet row binding looks up the same
 * four ids, so the two classes differ only in the layout they inflate and the type they return.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class AccountItemCreditPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView creditAmountTv;

  @NonNull
  public final FdTextView creditDescTv;

  @NonNull
  public final FdTextView creditNameTv;

  @NonNull
  public final FdTextView creditTypeTv;

  private AccountItemCreditPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView creditAmountTv, @NonNull FdTextView creditDescTv,
      @NonNull FdTextView creditNameTv, @NonNull FdTextView creditTypeTv) {
    this.rootView = rootView;
    this.creditAmountTv = creditAmountTv;
    this.creditDescTv = creditDescTv;
    this.creditNameTv = creditNameTv;
    this.creditTypeTv = creditTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemCreditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent; passing a parent through the three-argument overload instead
    // lets the inflater derive layout params from it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemCreditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below rather than by the inflater, so bind always
    // receives the row's own root and not the parent.
    View root = inflater.inflate(R.layout.account_item_credit_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemCreditPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      // Checks run amount, description, name, type; with description and type both missing, the
      // message names credit_desc_tv.
      id = R.id.credit_amount_tv;
      FdTextView creditAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (creditAmountTv == null) {
        break missingId;
      }

      id = R.id.credit_desc_tv;
      FdTextView creditDescTv = ViewBindings.findChildViewById(rootView, id);
      if (creditDescTv == null) {
        break missingId;
      }

      id = R.id.credit_name_tv;
      FdTextView creditNameTv = ViewBindings.findChildViewById(rootView, id);
      if (creditNameTv == null) {
        break missingId;
      }

      id = R.id.credit_type_tv;
      FdTextView creditTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (creditTypeTv == null) {
        break missingId;
      }

      return new AccountItemCreditPhoneBinding((LinearLayout) rootView, creditAmountTv,
          creditDescTv, creditNameTv, creditTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
