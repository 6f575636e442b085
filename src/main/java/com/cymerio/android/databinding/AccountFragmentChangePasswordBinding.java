/*
 * Binds the account_fragment_change_password layout: three password edit texts, three
 * FdTextInputLayout views, a PasswordCheckView, a confirmation text view and a ViewSwitcher. The
 * inflate overloads inflate the layout without attaching it, add it to the parent if asked, and
 * pass the root to bind. bind looks up the nine children by id in the order the fields are
 * declared. It returns a binding only when all nine are present, casting the root to LinearLayout,
 * and otherwise throws a NullPointerException naming the first missing id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextInputEditText;
import com.cymerio.android.controls.FdTextInputLayout;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.utils.password.PasswordCheckView;

@SuppressWarnings("all")
public final class AccountFragmentChangePasswordBinding implements ViewBinding {
  /**
   * The layout's top element, cast in bind and returned by getRoot; it is never searched for by
   * id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextInputEditText etChangePasswordConfirmPasswordInput;

  @NonNull
  public final FdTextInputEditText etChangePasswordNewPasswordInput;

  @NonNull
  public final FdTextInputEditText etChangePasswordOldPasswordInput;

  @NonNull
  public final FdTextView passwordChangedConfirmationTv;

  /**
   * A ViewSwitcher displays one child at a time; which child is visible is controlled through this
   * field.
   */
  @NonNull
  public final ViewSwitcher passwordSaveVs;

  @NonNull
  public final PasswordCheckView pcvPasswordCheck;

  @NonNull
  public final FdTextInputLayout tlChangePasswordConfirmPasswordInput;

  @NonNull
  public final FdTextInputLayout tlChangePasswordNewPasswordInput;

  @NonNull
  public final FdTextInputLayout tlChangePasswordOldPasswordInput;

  /**
   * Takes the nine children in the order bind finds them; only bind calls it, after every lookup
   * has succeeded.
   */
  private AccountFragmentChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextInputEditText etChangePasswordConfirmPasswordInput,
      @NonNull FdTextInputEditText etChangePasswordNewPasswordInput,
      @NonNull FdTextInputEditText etChangePasswordOldPasswordInput,
      @NonNull FdTextView passwordChangedConfirmationTv, @NonNull ViewSwitcher passwordSaveVs,
      @NonNull PasswordCheckView pcvPasswordCheck,
      @NonNull FdTextInputLayout tlChangePasswordConfirmPasswordInput,
      @NonNull FdTextInputLayout tlChangePasswordNewPasswordInput,
      @NonNull FdTextInputLayout tlChangePasswordOldPasswordInput) {
    this.rootView = rootView;
    this.etChangePasswordConfirmPasswordInput = etChangePasswordConfirmPasswordInput;
    this.etChangePasswordNewPasswordInput = etChangePasswordNewPasswordInput;
    this.etChangePasswordOldPasswordInput = etChangePasswordOldPasswordInput;
    this.passwordChangedConfirmationTv = passwordChangedConfirmationTv;
    this.passwordSaveVs = passwordSaveVs;
    this.pcvPasswordCheck = pcvPasswordCheck;
    this.tlChangePasswordConfirmPasswordInput = tlChangePasswordConfirmPasswordInput;
    this.tlChangePasswordNewPasswordInput = tlChangePasswordNewPasswordInput;
    this.tlChangePasswordOldPasswordInput = tlChangePasswordOldPasswordInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so the returned view is the
    // LinearLayout root that bind expects.
    View root = inflater.inflate(R.layout.account_fragment_change_password, parent, false);
    // Adding the view by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Overwritten before every lookup, so after a break it identifies the view that was not found.
    int id;
    // Leaving this block early is the only path to the exception below; falling through to its end
    // returns the binding.
    missingId: {
      id = R.id.etChangePasswordConfirmPasswordInput;
      // The search covers only rootView's descendants. A view of the wrong class under this id
      // throws ClassCastException at this assignment instead of being reported as missing.
      FdTextInputEditText etChangePasswordConfirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etChangePasswordConfirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.etChangePasswordNewPasswordInput;
      FdTextInputEditText etChangePasswordNewPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etChangePasswordNewPasswordInput == null) {
        break missingId;
      }

      id = R.id.etChangePasswordOldPasswordInput;
      FdTextInputEditText etChangePasswordOldPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etChangePasswordOldPasswordInput == null) {
        break missingId;
      }

      id = R.id.passwordChangedConfirmationTv;
      FdTextView passwordChangedConfirmationTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordChangedConfirmationTv == null) {
        break missingId;
      }

      id = R.id.passwordSaveVs;
      ViewSwitcher passwordSaveVs = ViewBindings.findChildViewById(rootView, id);
      if (passwordSaveVs == null) {
        break missingId;
      }

      id = R.id.pcvPasswordCheck;
      PasswordCheckView pcvPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (pcvPasswordCheck == null) {
        break missingId;
      }

      id = R.id.tlChangePasswordConfirmPasswordInput;
      FdTextInputLayout tlChangePasswordConfirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (tlChangePasswordConfirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.tlChangePasswordNewPasswordInput;
      FdTextInputLayout tlChangePasswordNewPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (tlChangePasswordNewPasswordInput == null) {
        break missingId;
      }

      id = R.id.tlChangePasswordOldPasswordInput;
      FdTextInputLayout tlChangePasswordOldPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (tlChangePasswordOldPasswordInput == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; any other type
      // throws ClassCastException here, after all lookups have already passed.
      return new AccountFragmentChangePasswordBinding((LinearLayout) rootView,
          etChangePasswordConfirmPasswordInput, etChangePasswordNewPasswordInput,
          etChangePasswordOldPasswordInput, passwordChangedConfirmationTv, passwordSaveVs,
          pcvPasswordCheck, tlChangePasswordConfirmPasswordInput, tlChangePasswordNewPasswordInput,
          tlChangePasswordOldPasswordInput);
    }
    // For example, if pcvPasswordCheck is absent, the first five lookups succeed and id is left as
    // R.id.pcvPasswordCheck. getResourceName then yields its package:id/pcvPasswordCheck name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a layout that lacks a required view fails at bind
    // time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
