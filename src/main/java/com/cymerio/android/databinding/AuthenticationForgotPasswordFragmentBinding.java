/*
 * Binds the password-reset screen layout: a root ConstraintLayout holding a logo, email entry
 * field, continue button, help button, title texts and a scroll container, all required. The
 * inflate overloads create the view tree and pass it to bind. bind resolves each view by id one
 * after another and fails fast with a NullPointerException naming the first id it cannot find. A
 * built binding only holds references and never changes them.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextInputEditText;
import com.cymerio.android.controls.FdTextInputLayout;
import com.cymerio.android.controls.FdTextView;

public final class AuthenticationForgotPasswordFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; the lookups in bind search the views beneath this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdImageView authForgotPasswordLogo;

  @NonNull
  public final FdProgressButton btnAuthForgotPasswordContinue;

  @NonNull
  public final FdTextInputEditText etAuthForgotPasswordEmailInput;

  /**
   * The only field whose id does not share the auth_forgot_password prefix; bind looks it up as
   * reset_password_input_nsv.
   */
  @NonNull
  public final NestedScrollView resetPasswordInputNsv;

  @NonNull
  public final FdTextInputLayout tlAuthForgotPasswordEmailInput;

  /**
   * Bound as an FdButton even though its name starts with tv, so the layout view must be of that
   * class.
   */
  @NonNull
  public final FdButton tvAuthForgotPasswordNeedHelp;

  @NonNull
  public final FdTextView tvAuthForgotPasswordSubtitle;

  @NonNull
  public final FdTextView tvAuthForgotPasswordTitle;

  private AuthenticationForgotPasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdImageView authForgotPasswordLogo,
      @NonNull FdProgressButton btnAuthForgotPasswordContinue,
      @NonNull FdTextInputEditText etAuthForgotPasswordEmailInput,
      @NonNull NestedScrollView resetPasswordInputNsv,
      @NonNull FdTextInputLayout tlAuthForgotPasswordEmailInput,
      @NonNull FdButton tvAuthForgotPasswordNeedHelp, @NonNull FdTextView tvAuthForgotPasswordSubtitle,
      @NonNull FdTextView tvAuthForgotPasswordTitle) {
    this.rootView = rootView;
    this.authForgotPasswordLogo = authForgotPasswordLogo;
    this.btnAuthForgotPasswordContinue = btnAuthForgotPasswordContinue;
    this.etAuthForgotPasswordEmailInput = etAuthForgotPasswordEmailInput;
    this.resetPasswordInputNsv = resetPasswordInputNsv;
    this.tlAuthForgotPasswordEmailInput = tlAuthForgotPasswordEmailInput;
    this.tvAuthForgotPasswordNeedHelp = tvAuthForgotPasswordNeedHelp;
    this.tvAuthForgotPasswordSubtitle = tvAuthForgotPasswordSubtitle;
    this.tvAuthForgotPasswordTitle = tvAuthForgotPasswordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attachment; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationForgotPasswordFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a non-null parent yields layout params that match the
    // parent, without adding the view yet.
    View root = inflater.inflate(R.layout.authentication_forgot_password_fragment, parent, false);
    // A null parent with attachToParent true throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationForgotPasswordFragmentBinding bind(@NonNull View rootView) {
    // Remembers the id of the current lookup so the code after the block can report it.
    int id;
    // Any break jumps past the return to the error path; a full pass returns from inside the
    // block.
    missingId: {
      id = R.id.auth_forgot_password_logo;
      // A view found under this id but of another class fails the implicit cast with a
      // ClassCastException, not the missing-view error.
      FdImageView authForgotPasswordLogo = ViewBindings.findChildViewById(rootView, id);
      if (authForgotPasswordLogo == null) {
        break missingId;
      }

      id = R.id.btn_auth_forgot_password_continue;
      FdProgressButton btnAuthForgotPasswordContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthForgotPasswordContinue == null) {
        break missingId;
      }

      id = R.id.et_auth_forgot_password_email_input;
      FdTextInputEditText etAuthForgotPasswordEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (etAuthForgotPasswordEmailInput == null) {
        break missingId;
      }

      id = R.id.reset_password_input_nsv;
      NestedScrollView resetPasswordInputNsv = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordInputNsv == null) {
        break missingId;
      }

      id = R.id.tl_auth_forgot_password_email_input;
      FdTextInputLayout tlAuthForgotPasswordEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (tlAuthForgotPasswordEmailInput == null) {
        break missingId;
      }

      id = R.id.tv_auth_forgot_password_need_help;
      FdButton tvAuthForgotPasswordNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthForgotPasswordNeedHelp == null) {
        break missingId;
      }

      id = R.id.tv_auth_forgot_password_subtitle;
      FdTextView tvAuthForgotPasswordSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthForgotPasswordSubtitle == null) {
        break missingId;
      }

      // Final check; a missing title is reported only if all seven views before it were found.
      id = R.id.tv_auth_forgot_password_title;
      FdTextView tvAuthForgotPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthForgotPasswordTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws a ClassCastException.
      return new AuthenticationForgotPasswordFragmentBinding((ConstraintLayout) rootView,
          authForgotPasswordLogo, btnAuthForgotPasswordContinue, etAuthForgotPasswordEmailInput,
          resetPasswordInputNsv, tlAuthForgotPasswordEmailInput, tvAuthForgotPasswordNeedHelp,
          tvAuthForgotPasswordSubtitle, tvAuthForgotPasswordTitle);
    }
    // Uses the id left over from the failed step, so the message names the view that broke the
    // chain, e.g. a missing help button gives a name ending in
    // id/tv_auth_forgot_password_need_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
