/*
 * Gives typed access to the code and street text views of the account_item_zip_autocomplete layout
 * under a LinearLayout. The inflate overloads create the layout and delegate to bind, which finds
 * both views by id and builds the binding only if both exist.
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

public final class AccountItemZipAutocompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView zipItemCodeTv;

  @NonNull
  public final FdTextView zipItemStreetTv;

  private AccountItemZipAutocompleteBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView zipItemCodeTv, @NonNull FdTextView zipItemStreetTv) {
    this.rootView = rootView;
    this.zipItemCodeTv = zipItemCodeTv;
    this.zipItemStreetTv = zipItemStreetTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemZipAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root and give it layout params later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemZipAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind sees the layout root, and the addView below then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.account_item_zip_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemZipAutocompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The code view is searched first, so when both views are missing the error names
    // zip_item_code_tv.
    missingId: {
      id = R.id.zip_item_code_tv;
      FdTextView zipItemCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (zipItemCodeTv == null) {
        break missingId;
      }

      id = R.id.zip_item_street_tv;
      FdTextView zipItemStreetTv = ViewBindings.findChildViewById(rootView, id);
      if (zipItemStreetTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new AccountItemZipAutocompleteBinding((LinearLayout) rootView, zipItemCodeTv,
          zipItemStreetTv);
    }
    // Names the first missing view in the thrown exception instead of leaving a field null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
