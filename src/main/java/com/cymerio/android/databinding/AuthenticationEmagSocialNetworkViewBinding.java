/*
 * Binds a ConstraintLayout layout holding an FdProgressButton, two LinearLayout blocks, an
 * AppCompatImageView and two FdTextViews to typed fields. inflate builds the view tree and hands
 * it to bind, which resolves the six children in field order and either returns a binding holding
 * all of them or throws for the first one absent. Every ID in this layout is written with
 * underscores, so each lookup uses the underscore resource name while its field uses camel case.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;

/**
 * Instances come only from bind, since the constructor is private; the class and its fields are
 * final, so the references never change after creation.
 */
public final class AuthenticationEmagSocialNetworkViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdProgressButton btnAuthEmailConnectWithEmag;

  @NonNull
  public final LinearLayout clAuthEmagClassicDisclaimer;

  @NonNull
  public final LinearLayout clAuthEmagPromoteDisclaimer;

  @NonNull
  public final AppCompatImageView ivLogoAllApps;

  @NonNull
  public final FdTextView tvTryGenius;

  @NonNull
  public final FdTextView tvTryGeniusInAllApps;

  private AuthenticationEmagSocialNetworkViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdProgressButton btnAuthEmailConnectWithEmag,
      @NonNull LinearLayout clAuthEmagClassicDisclaimer,
      @NonNull LinearLayout clAuthEmagPromoteDisclaimer, @NonNull AppCompatImageView ivLogoAllApps,
      @NonNull FdTextView tvTryGenius, @NonNull FdTextView tvTryGeniusInAllApps) {
    this.rootView = rootView;
    this.btnAuthEmailConnectWithEmag = btnAuthEmailConnectWithEmag;
    this.clAuthEmagClassicDisclaimer = clAuthEmagClassicDisclaimer;
    this.clAuthEmagPromoteDisclaimer = clAuthEmagPromoteDisclaimer;
    this.ivLogoAllApps = ivLogoAllApps;
    this.tvTryGenius = tvTryGenius;
    this.tvTryGeniusInAllApps = tvTryGeniusInAllApps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationEmagSocialNetworkViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationEmagSocialNetworkViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout parameters during inflation; attachToParent decides below whether
    // root is added, and true needs a non-null parent.
    View root = inflater.inflate(R.layout.authentication_emag_social_network_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationEmagSocialNetworkViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks here with id naming the view just searched, and all later lookups
    // are skipped.
    missingId: {
      id = R.id.btn_auth_email_connect_with_emag;
      FdProgressButton btnAuthEmailConnectWithEmag = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthEmailConnectWithEmag == null) {
        break missingId;
      }

      // Both LinearLayout fields share a type, so swapping their two ID constants would still
      // compile and bind each field to the other view.
      id = R.id.cl_auth_emag_classic_disclaimer;
      LinearLayout clAuthEmagClassicDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (clAuthEmagClassicDisclaimer == null) {
        break missingId;
      }

      id = R.id.cl_auth_emag_promote_disclaimer;
      LinearLayout clAuthEmagPromoteDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (clAuthEmagPromoteDisclaimer == null) {
        break missingId;
      }

      id = R.id.iv_logo_all_apps;
      AppCompatImageView ivLogoAllApps = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoAllApps == null) {
        break missingId;
      }

      id = R.id.tv_try_genius;
      FdTextView tvTryGenius = ViewBindings.findChildViewById(rootView, id);
      if (tvTryGenius == null) {
        break missingId;
      }

      id = R.id.tv_try_genius_in_all_apps;
      FdTextView tvTryGeniusInAllApps = ViewBindings.findChildViewById(rootView, id);
      if (tvTryGeniusInAllApps == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast to ConstraintLayout then
      // runs, throwing ClassCastException for any other root type.
      return new AuthenticationEmagSocialNetworkViewBinding((ConstraintLayout) rootView,
          btnAuthEmailConnectWithEmag, clAuthEmagClassicDisclaimer, clAuthEmagPromoteDisclaimer,
          ivLogoAllApps, tvTryGenius, tvTryGeniusInAllApps);
    }
    // getResourceName gives the full package:type/entry form of the ID, for example ending in
    // id/iv_logo_all_apps if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
