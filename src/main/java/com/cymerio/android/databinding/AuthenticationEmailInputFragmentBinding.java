/*
 * Wraps one inflated email-entry screen layout and exposes its ten required child views as typed,
 * non-null fields next to the root ConstraintLayout. Callers either inflate the layout through one
 * of the inflate overloads or pass an existing view tree to bind. Both paths end in bind, which
 * looks up each child by resource id in a fixed order. The first lookup that finds nothing stops
 * the search, and a NullPointerException names that id. Instances are immutable once built and
 * hold no other state.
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
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextInputEditText;
import com.cymerio.android.controls.FdTextInputLayout;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.ui.customer.authentication.social.AuthenticationEmagSocialNetworkView;
import com.cymerio.android.ui.customer.authentication.social.AuthenticationOtherSocialNetworksView;

public final class AuthenticationEmailInputFragmentBinding implements ViewBinding {
  /**
   * Top-level view of the layout and the value getRoot hands back; every public field below is a
   * descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuthenticationEmagSocialNetworkView authEmailInputEmagSocialNetwork;

  @NonNull
  public final FdImageView authEmailInputLogo;

  @NonNull
  public final NestedScrollView authEmailInputNsv;

  @NonNull
  public final AuthenticationOtherSocialNetworksView authEmailInputOtherSocialNetworks;

  @NonNull
  public final FdProgressButton btnAuthEmailInputContinue;

  /**
   * The edit text and the input layout that wraps it have separate ids, and each one is required
   * on its own by bind.
   */
  @NonNull
  public final FdTextInputEditText etAuthEmailInput;

  @NonNull
  public final FdTextInputLayout tlAuthEmailInput;

  @NonNull
  public final FdTextView tvAuthEmailInputSubTitle;

  @NonNull
  public final FdTextView tvAuthEmailInputTitle;

  /**
   * Typed as a LinearLayout, so the view with id tv_auth_or must be that class or one derived from
   * it, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout tvAuthOr;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup succeeded; that
   * is why no field here can be null.
   */
  private AuthenticationEmailInputFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthenticationEmagSocialNetworkView authEmailInputEmagSocialNetwork,
      @NonNull FdImageView authEmailInputLogo, @NonNull NestedScrollView authEmailInputNsv,
      @NonNull AuthenticationOtherSocialNetworksView authEmailInputOtherSocialNetworks,
      @NonNull FdProgressButton btnAuthEmailInputContinue,
      @NonNull FdTextInputEditText etAuthEmailInput,
      @NonNull FdTextInputLayout tlAuthEmailInput, @NonNull FdTextView tvAuthEmailInputSubTitle,
      @NonNull FdTextView tvAuthEmailInputTitle, @NonNull LinearLayout tvAuthOr) {
    this.rootView = rootView;
    this.authEmailInputEmagSocialNetwork = authEmailInputEmagSocialNetwork;
    this.authEmailInputLogo = authEmailInputLogo;
    this.authEmailInputNsv = authEmailInputNsv;
    this.authEmailInputOtherSocialNetworks = authEmailInputOtherSocialNetworks;
    this.btnAuthEmailInputContinue = btnAuthEmailInputContinue;
    this.etAuthEmailInput = etAuthEmailInput;
    this.tlAuthEmailInput = tlAuthEmailInput;
    this.tvAuthEmailInputSubTitle = tvAuthEmailInputSubTitle;
    this.tvAuthEmailInputTitle = tvAuthEmailInputTitle;
    this.tvAuthOr = tvAuthOr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static AuthenticationEmailInputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationEmailInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the explicit addView
    // below, so the root is added at most once.
    View root = inflater.inflate(R.layout.authentication_email_input_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing id. For example, if the logo is absent, the first lookup succeeds,
   * id becomes auth_email_input_logo, its lookup returns null, and the thrown message names that
   * id.
   */
  @NonNull
  public static AuthenticationEmailInputFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.auth_email_input_emag_social_network;
      // The result is cast to the declared variable type, so a view with this id but a different
      // class throws a ClassCastException instead of breaking.
      AuthenticationEmagSocialNetworkView authEmailInputEmagSocialNetwork = ViewBindings.findChildViewById(rootView, id);
      if (authEmailInputEmagSocialNetwork == null) {
        break missingId;
      }

      id = R.id.auth_email_input_logo;
      FdImageView authEmailInputLogo = ViewBindings.findChildViewById(rootView, id);
      if (authEmailInputLogo == null) {
        break missingId;
      }

      id = R.id.auth_email_input_nsv;
      NestedScrollView authEmailInputNsv = ViewBindings.findChildViewById(rootView, id);
      if (authEmailInputNsv == null) {
        break missingId;
      }

      id = R.id.auth_email_input_other_social_networks;
      AuthenticationOtherSocialNetworksView authEmailInputOtherSocialNetworks = ViewBindings.findChildViewById(rootView, id);
      if (authEmailInputOtherSocialNetworks == null) {
        break missingId;
      }

      id = R.id.btn_auth_email_input_continue;
      FdProgressButton btnAuthEmailInputContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthEmailInputContinue == null) {
        break missingId;
      }

      id = R.id.et_auth_email_input;
      FdTextInputEditText etAuthEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (etAuthEmailInput == null) {
        break missingId;
      }

      id = R.id.tl_auth_email_input;
      FdTextInputLayout tlAuthEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (tlAuthEmailInput == null) {
        break missingId;
      }

      id = R.id.tv_auth_email_input_sub_title;
      FdTextView tvAuthEmailInputSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthEmailInputSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_auth_email_input_title;
      FdTextView tvAuthEmailInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthEmailInputTitle == null) {
        break missingId;
      }

      // Last lookup. Because the checks run in this order, only the first missing id is ever
      // reported, even when several are absent.
      id = R.id.tv_auth_or;
      LinearLayout tvAuthOr = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthOr == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a ConstraintLayout throws a ClassCastException at
      // this point.
      return new AuthenticationEmailInputFragmentBinding((ConstraintLayout) rootView,
          authEmailInputEmagSocialNetwork, authEmailInputLogo, authEmailInputNsv,
          authEmailInputOtherSocialNetworks, btnAuthEmailInputContinue, etAuthEmailInput,
          tlAuthEmailInput, tvAuthEmailInputSubTitle, tvAuthEmailInputTitle, tvAuthOr);
    }
    // Turns the numeric id into its full resource name for the message, in the form
    // package:id/name; an id unknown to these resources throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
