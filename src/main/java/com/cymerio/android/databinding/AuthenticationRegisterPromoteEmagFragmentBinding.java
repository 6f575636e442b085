/*
 * Binds five child views of the authentication_register_promote_emag_fragment layout, among them
 * an AuthenticationEmagSocialNetworkView, to fields under a ConstraintLayout root. The inflate
 * overloads build the tree and pass its root to bind. bind resolves the children by id in field
 * order, and it builds the binding only if all five are present; otherwise it throws with the name
 * of the first missing id. The constructor is private, so bind is the only path to an instance.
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
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.ui.customer.authentication.social.AuthenticationEmagSocialNetworkView;

public final class AuthenticationRegisterPromoteEmagFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its name differs in pattern from the other fields, but it is resolved by
   * R.id.authEmailInputNsv like any other entry, within this layout's root.
   */
  @NonNull
  public final NestedScrollView authEmailInputNsv;

  @NonNull
  public final AuthenticationEmagSocialNetworkView authRegisterEmagInputEmagSocialNetwork;

  @NonNull
  public final FdImageView authRegisterEmagInputLogo;

  @NonNull
  public final FdTextView tvAuthRegisterEmagPasswordInputSubtitle;

  @NonNull
  public final FdTextView tvAuthRegisterEmagPasswordInputTitle;

  private AuthenticationRegisterPromoteEmagFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView authEmailInputNsv,
      @NonNull AuthenticationEmagSocialNetworkView authRegisterEmagInputEmagSocialNetwork,
      @NonNull FdImageView authRegisterEmagInputLogo,
      @NonNull FdTextView tvAuthRegisterEmagPasswordInputSubtitle,
      @NonNull FdTextView tvAuthRegisterEmagPasswordInputTitle) {
    this.rootView = rootView;
    this.authEmailInputNsv = authEmailInputNsv;
    this.authRegisterEmagInputEmagSocialNetwork = authRegisterEmagInputEmagSocialNetwork;
    this.authRegisterEmagInputLogo = authRegisterEmagInputLogo;
    this.tvAuthRegisterEmagPasswordInputSubtitle = tvAuthRegisterEmagPasswordInputSubtitle;
    this.tvAuthRegisterEmagPasswordInputTitle = tvAuthRegisterEmagPasswordInputTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationRegisterPromoteEmagFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached with default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationRegisterPromoteEmagFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only shapes the root's layout
    // params here.
    View root = inflater.inflate(R.layout.authentication_register_promote_emag_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the root is added before bind
      // runs, so it is already attached when its children are looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationRegisterPromoteEmagFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id pointing at that view, so only one missing id is
    // ever reported, even if several are absent.
    missingId: {
      id = R.id.authEmailInputNsv;
      NestedScrollView authEmailInputNsv = ViewBindings.findChildViewById(rootView, id);
      if (authEmailInputNsv == null) {
        break missingId;
      }

      id = R.id.authRegisterEmagInputEmagSocialNetwork;
      // The declared local type decides what is expected here; a view with this id of another
      // class throws ClassCastException at this assignment rather than reaching the error message
      // below.
      AuthenticationEmagSocialNetworkView authRegisterEmagInputEmagSocialNetwork = ViewBindings.findChildViewById(rootView, id);
      if (authRegisterEmagInputEmagSocialNetwork == null) {
        break missingId;
      }

      id = R.id.authRegisterEmagInputLogo;
      FdImageView authRegisterEmagInputLogo = ViewBindings.findChildViewById(rootView, id);
      if (authRegisterEmagInputLogo == null) {
        break missingId;
      }

      id = R.id.tvAuthRegisterEmagPasswordInputSubtitle;
      FdTextView tvAuthRegisterEmagPasswordInputSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthRegisterEmagPasswordInputSubtitle == null) {
        break missingId;
      }

      id = R.id.tvAuthRegisterEmagPasswordInputTitle;
      FdTextView tvAuthRegisterEmagPasswordInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthRegisterEmagPasswordInputTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout,
      // even when all five children were found.
      return new AuthenticationRegisterPromoteEmagFragmentBinding((ConstraintLayout) rootView,
          authEmailInputNsv, authRegisterEmagInputEmagSocialNetwork, authRegisterEmagInputLogo,
          tvAuthRegisterEmagPasswordInputSubtitle, tvAuthRegisterEmagPasswordInputTitle);
    }
    // Produces a name such as "com.cymerio.android:id/authEmailInputNsv" for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
