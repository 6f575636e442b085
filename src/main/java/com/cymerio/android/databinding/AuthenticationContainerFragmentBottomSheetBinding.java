/*
 * Binds the authentication container bottom sheet layout, a ConstraintLayout holding two
 * FloatingActionButtons, a FrameLayout container, a ProgressBar and an AppCompatImageView. inflate
 * creates the tree and bind finds the five children in field order, so the binding either has
 * every reference or is not created at all. The FrameLayout's XML ID uses underscores while its
 * field is camel case, so its lookup uses R.id.fl_authentication_flow_container rather than the
 * field name.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AuthenticationContainerFragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnBackAuthenticationFlow;

  @NonNull
  public final FloatingActionButton btnCloseAuthenticationFlow;

  /**
   * Mapped from the underscore ID fl_authentication_flow_container; the other four fields share
   * their names with their IDs.
   */
  @NonNull
  public final FrameLayout flAuthenticationFlowContainer;

  @NonNull
  public final ProgressBar pbGeneralLogin;

  @NonNull
  public final AppCompatImageView staticView;

  private AuthenticationContainerFragmentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnBackAuthenticationFlow,
      @NonNull FloatingActionButton btnCloseAuthenticationFlow,
      @NonNull FrameLayout flAuthenticationFlowContainer, @NonNull ProgressBar pbGeneralLogin,
      @NonNull AppCompatImageView staticView) {
    this.rootView = rootView;
    this.btnBackAuthenticationFlow = btnBackAuthenticationFlow;
    this.btnCloseAuthenticationFlow = btnCloseAuthenticationFlow;
    this.flAuthenticationFlowContainer = flAuthenticationFlowContainer;
    this.pbGeneralLogin = pbGeneralLogin;
    this.staticView = staticView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationContainerFragmentBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflater has no container to derive the root's layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationContainerFragmentBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching on its own, so the root is added to parent at most
    // once, by the branch below.
    View root = inflater.inflate(R.layout.authentication_container_fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationContainerFragmentBottomSheetBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, letting the single throw below report
    // whichever child was missing.
    int id;
    missingId: {
      id = R.id.btnBackAuthenticationFlow;
      FloatingActionButton btnBackAuthenticationFlow = ViewBindings.findChildViewById(rootView, id);
      if (btnBackAuthenticationFlow == null) {
        break missingId;
      }

      id = R.id.btnCloseAuthenticationFlow;
      FloatingActionButton btnCloseAuthenticationFlow = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAuthenticationFlow == null) {
        break missingId;
      }

      // Example: if this lookup fails, the two buttons were already found, pbGeneralLogin and
      // staticView are never searched, and the message ends with the resource name
      // fl_authentication_flow_container.
      id = R.id.fl_authentication_flow_container;
      FrameLayout flAuthenticationFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAuthenticationFlowContainer == null) {
        break missingId;
      }

      id = R.id.pbGeneralLogin;
      ProgressBar pbGeneralLogin = ViewBindings.findChildViewById(rootView, id);
      if (pbGeneralLogin == null) {
        break missingId;
      }

      id = R.id.staticView;
      AppCompatImageView staticView = ViewBindings.findChildViewById(rootView, id);
      if (staticView == null) {
        break missingId;
      }

      return new AuthenticationContainerFragmentBottomSheetBinding((ConstraintLayout) rootView,
          btnBackAuthenticationFlow, btnCloseAuthenticationFlow, flAuthenticationFlowContainer,
          pbGeneralLogin, staticView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
