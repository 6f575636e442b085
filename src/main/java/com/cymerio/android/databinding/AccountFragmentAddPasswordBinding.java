/*
 * Binds the account_fragment_add_password layout: a LinearLayout root with two FdTextInputLayout
 * and two FdTextInputEditText views, named for a new password and its confirmation, plus a
 * PasswordCheckView. inflate creates the tree and forwards it to bind. bind finds all five views
 * in order and throws on the first one missing, so every field of a binding is non-null.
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
import com.cymerio.android.controls.FdTextInputEditText;
import com.cymerio.android.controls.FdTextInputLayout;
import com.cymerio.android.utils.password.PasswordCheckView;

public final class AccountFragmentAddPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextInputEditText etAddPasswordConfirmPasswordInput;

  @NonNull
  public final FdTextInputEditText etAddPasswordNewPasswordInput;

  @NonNull
  public final PasswordCheckView pcvPasswordCheck;

  @NonNull
  public final FdTextInputLayout tlAddPasswordConfirmPasswordInput;

  @NonNull
  public final FdTextInputLayout tlAddPasswordNewPasswordInput;

  /**
   * Private; bind is the only caller, and only after all five lookups succeed.
   */
  private AccountFragmentAddPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextInputEditText etAddPasswordConfirmPasswordInput,
      @NonNull FdTextInputEditText etAddPasswordNewPasswordInput,
      @NonNull PasswordCheckView pcvPasswordCheck,
      @NonNull FdTextInputLayout tlAddPasswordConfirmPasswordInput,
      @NonNull FdTextInputLayout tlAddPasswordNewPasswordInput) {
    this.rootView = rootView;
    this.etAddPasswordConfirmPasswordInput = etAddPasswordConfirmPasswordInput;
    this.etAddPasswordNewPasswordInput = etAddPasswordNewPasswordInput;
    this.pcvPasswordCheck = pcvPasswordCheck;
    this.tlAddPasswordConfirmPasswordInput = tlAddPasswordConfirmPasswordInput;
    this.tlAddPasswordNewPasswordInput = tlAddPasswordNewPasswordInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: no parent, no attach.
   */
  @NonNull
  public static AccountFragmentAddPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached, then added by hand when attachToParent is true, which
   * requires a non-null parent.
   */
  @NonNull
  public static AccountFragmentAddPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_fragment_add_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches rootView's descendants, not rootView. Its generic result is cast to
   * the variable's type on assignment, so a view with the right id but another class throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static AccountFragmentAddPasswordBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Edit fields are looked up before their layouts. If tl_AddPasswordConfirmPasswordInput is
    // missing, the three views already found are discarded, and id holds that layout's id when the
    // block exits.
    missingId: {
      id = R.id.et_AddPasswordConfirmPasswordInput;
      FdTextInputEditText etAddPasswordConfirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etAddPasswordConfirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.et_AddPasswordNewPasswordInput;
      FdTextInputEditText etAddPasswordNewPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etAddPasswordNewPasswordInput == null) {
        break missingId;
      }

      id = R.id.pcv_passwordCheck;
      PasswordCheckView pcvPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (pcvPasswordCheck == null) {
        break missingId;
      }

      id = R.id.tl_AddPasswordConfirmPasswordInput;
      FdTextInputLayout tlAddPasswordConfirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (tlAddPasswordConfirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.tl_AddPasswordNewPasswordInput;
      FdTextInputLayout tlAddPasswordNewPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (tlAddPasswordNewPasswordInput == null) {
        break missingId;
      }

      // The root cast is the last check; a root other than LinearLayout fails here with
      // ClassCastException.
      return new AccountFragmentAddPasswordBinding((LinearLayout) rootView,
          etAddPasswordConfirmPasswordInput, etAddPasswordNewPasswordInput, pcvPasswordCheck,
          tlAddPasswordConfirmPasswordInput, tlAddPasswordNewPasswordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
