/*
 * Binds the password-entry sign-in layout and exposes its twelve required views as typed fields:
 * the password field and its wrapping layout, a continue button, title and email texts, a
 * forgot-password text, a help button, the tv_auth_or container and two social network views
 * inside a scroll container. Both inflate overloads funnel into bind. bind resolves the views in a
 * fixed order and the first absent id aborts the whole binding with a NullPointerException. Once
 * bind returns, the binding holds the same view references for its whole life.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.cymerio.android.ui.customer.authentication.social.AuthenticationEmagSocialNetworkView;
import com.cymerio.android.ui.customer.authentication.social.AuthenticationOtherSocialNetworksView;

public final class AuthenticationLoginPasswordInputFragmentBinding implements ViewBinding {
  /**
   * Root ConstraintLayout of the inflated tree, handed out by getRoot and searched by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its id ends in social_networks, plural, unlike the email input screen's matching id, so the
   * two layouts cannot share an id name for this view.
   */
  @NonNull
  public final AuthenticationEmagSocialNetworkView authPasswordInputEmagSocialNetworks;

  @NonNull
  public final FdImageView authPasswordInputLogo;

  @NonNull
  public final NestedScrollView authPasswordInputNsv;

  @NonNull
  public final AuthenticationOtherSocialNetworksView authPasswordInputOtherSocialNetworks;

  @NonNull
  public final FdProgressButton btnAuthPasswordInputContinue;

  @NonNull
  public final FdTextInputEditText etAuthPasswordInput;

  @NonNull
  public final FdTextInputLayout tlAuthPasswordInput;

  /**
   * Shares the id tv_auth_or with the email input screen but is resolved only within this
   * binding's own root.
   */
  @NonNull
  public final LinearLayout tvAuthOr;

  /**
   * An FdTextView that bind requires, separate from the password field itself.
   */
  @NonNull
  public final FdTextView tvAuthPasswordInputEmail;

  @NonNull
  public final FdTextView tvAuthPasswordInputForgotPassword;

  /**
   * Bound as an FdButton, unlike the FdTextView it sits next to in the field list; the layout view
   * must match that class.
   */
  @NonNull
  public final FdButton tvAuthPasswordInputNeedHelp;

  @NonNull
  public final FdTextView tvAuthPasswordInputTitle;

  /**
   * Private constructor; bind passes the views in the same order as the parameters, and since most
   * share a type, swapping two arguments of one type would compile but bind the wrong views.
   */
  private AuthenticationLoginPasswordInputFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthenticationEmagSocialNetworkView authPasswordInputEmagSocialNetworks,
      @NonNull FdImageView authPasswordInputLogo, @NonNull NestedScrollView authPasswordInputNsv,
      @NonNull AuthenticationOtherSocialNetworksView authPasswordInputOtherSocialNetworks,
      @NonNull FdProgressButton btnAuthPasswordInputContinue,
      @NonNull FdTextInputEditText etAuthPasswordInput,
      @NonNull FdTextInputLayout tlAuthPasswordInput, @NonNull LinearLayout tvAuthOr,
      @NonNull FdTextView tvAuthPasswordInputEmail,
      @NonNull FdTextView tvAuthPasswordInputForgotPassword, @NonNull FdButton tvAuthPasswordInputNeedHelp,
      @NonNull FdTextView tvAuthPasswordInputTitle) {
    // Plain stores without checks; non-null comes from bind having verified each view before
    // calling here.
    this.rootView = rootView;
    this.authPasswordInputEmagSocialNetworks = authPasswordInputEmagSocialNetworks;
    this.authPasswordInputLogo = authPasswordInputLogo;
    this.authPasswordInputNsv = authPasswordInputNsv;
    this.authPasswordInputOtherSocialNetworks = authPasswordInputOtherSocialNetworks;
    this.btnAuthPasswordInputContinue = btnAuthPasswordInputContinue;
    this.etAuthPasswordInput = etAuthPasswordInput;
    this.tlAuthPasswordInput = tlAuthPasswordInput;
    this.tvAuthOr = tvAuthOr;
    this.tvAuthPasswordInputEmail = tvAuthPasswordInputEmail;
    this.tvAuthPasswordInputForgotPassword = tvAuthPasswordInputForgotPassword;
    this.tvAuthPasswordInputNeedHelp = tvAuthPasswordInputNeedHelp;
    this.tvAuthPasswordInputTitle = tvAuthPasswordInputTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no layout params from a container and no attachment.
   */
  @NonNull
  public static AuthenticationLoginPasswordInputFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationLoginPasswordInputFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params only; the addView below attaches it
    // explicitly.
    View root = inflater.inflate(R.layout.authentication_login_password_input_fragment, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationLoginPasswordInputFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id of the step in progress, so the error path knows which lookup returned null.
    int id;
    // The labeled block gives one shared failure exit; each null check breaks out to it instead of
    // repeating the throw.
    missingId: {
      id = R.id.auth_password_input_emag_social_networks;
      // Unchecked assignment: if the view found under this id is not this type, a
      // ClassCastException escapes before the null check.
      AuthenticationEmagSocialNetworkView authPasswordInputEmagSocialNetworks = ViewBindings.findChildViewById(rootView, id);
      if (authPasswordInputEmagSocialNetworks == null) {
        break missingId;
      }

      id = R.id.auth_password_input_logo;
      FdImageView authPasswordInputLogo = ViewBindings.findChildViewById(rootView, id);
      if (authPasswordInputLogo == null) {
        break missingId;
      }

      id = R.id.auth_password_input_nsv;
      NestedScrollView authPasswordInputNsv = ViewBindings.findChildViewById(rootView, id);
      if (authPasswordInputNsv == null) {
        break missingId;
      }

      id = R.id.auth_password_input_other_social_networks;
      AuthenticationOtherSocialNetworksView authPasswordInputOtherSocialNetworks = ViewBindings.findChildViewById(rootView, id);
      if (authPasswordInputOtherSocialNetworks == null) {
        break missingId;
      }

      id = R.id.btn_auth_password_input_continue;
      FdProgressButton btnAuthPasswordInputContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthPasswordInputContinue == null) {
        break missingId;
      }

      id = R.id.et_auth_password_input;
      FdTextInputEditText etAuthPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etAuthPasswordInput == null) {
        break missingId;
      }

      id = R.id.tl_auth_password_input;
      FdTextInputLayout tlAuthPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (tlAuthPasswordInput == null) {
        break missingId;
      }

      // Required here like every other view; a layout without tv_auth_or fails at this step even
      // if the views before it were all found.
      id = R.id.tv_auth_or;
      LinearLayout tvAuthOr = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthOr == null) {
        break missingId;
      }

      id = R.id.tv_auth_password_input_email;
      FdTextView tvAuthPasswordInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthPasswordInputEmail == null) {
        break missingId;
      }

      id = R.id.tv_auth_password_input_forgot_password;
      FdTextView tvAuthPasswordInputForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthPasswordInputForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_auth_password_input_need_help;
      FdButton tvAuthPasswordInputNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthPasswordInputNeedHelp == null) {
        break missingId;
      }

      // Last of twelve lookups; with several views absent, only the earliest in this order is
      // named.
      id = R.id.tv_auth_password_input_title;
      FdTextView tvAuthPasswordInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthPasswordInputTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root view is not a ConstraintLayout.
      return new AuthenticationLoginPasswordInputFragmentBinding((ConstraintLayout) rootView,
          authPasswordInputEmagSocialNetworks, authPasswordInputLogo, authPasswordInputNsv,
          authPasswordInputOtherSocialNetworks, btnAuthPasswordInputContinue, etAuthPasswordInput,
          tlAuthPasswordInput, tvAuthOr, tvAuthPasswordInputEmail, tvAuthPasswordInputForgotPassword,
          tvAuthPasswordInputNeedHelp, tvAuthPasswordInputTitle);
    }
    // Resolves the failed id to its full name, so a missing forgot-password text reports a name
    // ending in id/tv_auth_password_input_forgot_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
