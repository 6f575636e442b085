/*
 * Binds the fragment_bottom_sheet_vouchers layout, rooted in a ConstraintLayout, to five required
 * children: a close image, a progress button, a title text, and a text input layout with its edit
 * text. inflate builds the tree and passes it to bind. bind checks each id in order and either
 * constructs the binding or throws for the first absent one. All fields are final and set once.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextInputEditText;
import com.cymerio.android.controls.FdTextInputLayout;
import com.cymerio.android.controls.FdTextView;

/**
 * The input layout and its edit text are bound as separate fields, so callers reach the edit text
 * directly rather than through the layout.
 */
public final class FragmentBottomSheetVouchersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeHandle;

  @NonNull
  public final FdProgressButton inputAddButton;

  @NonNull
  public final FdTextView labelTitleAddVoucher;

  @NonNull
  public final FdTextInputEditText voucherInputEditText;

  @NonNull
  public final FdTextInputLayout voucherInputLayout;

  /**
   * Only bind calls this, after confirming all five children are non-null.
   */
  private FragmentBottomSheetVouchersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeHandle, @NonNull FdProgressButton inputAddButton,
      @NonNull FdTextView labelTitleAddVoucher,
      @NonNull FdTextInputEditText voucherInputEditText,
      @NonNull FdTextInputLayout voucherInputLayout) {
    this.rootView = rootView;
    this.closeHandle = closeHandle;
    this.inputAddButton = inputAddButton;
    this.labelTitleAddVoucher = labelTitleAddVoucher;
    this.voucherInputEditText = voucherInputEditText;
    this.voucherInputLayout = voucherInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the root is returned unattached.
   */
  @NonNull
  public static FragmentBottomSheetVouchersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws a NullPointerException at parent.addView.
   */
  @NonNull
  public static FragmentBottomSheetVouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false leaves attaching to the next step; here parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated root. A missing child throws NullPointerException naming its id; a root
   * that is not a ConstraintLayout throws ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentBottomSheetVouchersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Only a break reaches the code below, and id then names the failed lookup. With
    // labelTitleAddVoucher and voucherInputLayout both missing, the message names
    // labelTitleAddVoucher.
    missingId: {
      id = R.id.closeHandle;
      AppCompatImageView closeHandle = ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      id = R.id.inputAddButton;
      FdProgressButton inputAddButton = ViewBindings.findChildViewById(rootView, id);
      if (inputAddButton == null) {
        break missingId;
      }

      id = R.id.labelTitleAddVoucher;
      FdTextView labelTitleAddVoucher = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleAddVoucher == null) {
        break missingId;
      }

      id = R.id.voucherInputEditText;
      FdTextInputEditText voucherInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (voucherInputEditText == null) {
        break missingId;
      }

      id = R.id.voucherInputLayout;
      FdTextInputLayout voucherInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherInputLayout == null) {
        break missingId;
      }

      return new FragmentBottomSheetVouchersBinding((ConstraintLayout) rootView, closeHandle,
          inputAddButton, labelTitleAddVoucher, voucherInputEditText, voucherInputLayout);
    }
    // The resource name, not the integer id, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
