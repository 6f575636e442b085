/*
 * Binds the logo, five text-bearing views and one FdButton of the
 * authentication_reset_password_success_fragment layout to fields under a ConstraintLayout root.
 * inflate builds the view tree and passes its root to bind. bind checks the six ids in a fixed
 * order and constructs the binding only when every one resolves; otherwise it throws an exception
 * naming the first missing id. Because the constructor is private and all fields are final, each
 * binding holds one fixed set of views from a single tree.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class AuthenticationResetPasswordSuccessFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdImageView authResetPasswordSuccessLogo;

  @NonNull
  public final FdTextView tvAuthResetPasswordSuccessDisclaimer;

  @NonNull
  public final FdTextView tvAuthResetPasswordSuccessEmail;

  /**
   * Declared as FdButton despite its prefix, so the view with this id in the layout must be an
   * FdButton; any other class fails at the lookup assignment in bind.
   */
  @NonNull
  public final FdButton tvAuthResetPasswordSuccessNeedHelp;

  @NonNull
  public final FdTextView tvAuthResetPasswordSuccessSubtitle;

  @NonNull
  public final FdTextView tvAuthResetPasswordSuccessTitle;

  /**
   * Called only from bind, after all six lookups returned non-null views.
   */
  private AuthenticationResetPasswordSuccessFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdImageView authResetPasswordSuccessLogo,
      @NonNull FdTextView tvAuthResetPasswordSuccessDisclaimer,
      @NonNull FdTextView tvAuthResetPasswordSuccessEmail,
      @NonNull FdButton tvAuthResetPasswordSuccessNeedHelp,
      @NonNull FdTextView tvAuthResetPasswordSuccessSubtitle,
      @NonNull FdTextView tvAuthResetPasswordSuccessTitle) {
    this.rootView = rootView;
    this.authResetPasswordSuccessLogo = authResetPasswordSuccessLogo;
    this.tvAuthResetPasswordSuccessDisclaimer = tvAuthResetPasswordSuccessDisclaimer;
    this.tvAuthResetPasswordSuccessEmail = tvAuthResetPasswordSuccessEmail;
    this.tvAuthResetPasswordSuccessNeedHelp = tvAuthResetPasswordSuccessNeedHelp;
    this.tvAuthResetPasswordSuccessSubtitle = tvAuthResetPasswordSuccessSubtitle;
    this.tvAuthResetPasswordSuccessTitle = tvAuthResetPasswordSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view given to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static AuthenticationResetPasswordSuccessFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller receives a detached root with default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationResetPasswordSuccessFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; a non-null parent only supplies layout params, and
    // attaching happens in the branch below.
    View root = inflater.inflate(R.layout.authentication_reset_password_success_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the root is appended to the parent's
      // children before its child views are bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationResetPasswordSuccessFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of the lookups sets which id is reported. With both the disclaimer (second) and
    // the title (sixth) absent, the break happens at the second lookup and the message names
    // tvAuthResetPasswordSuccessDisclaimer.
    missingId: {
      id = R.id.authResetPasswordSuccessLogo;
      FdImageView authResetPasswordSuccessLogo = ViewBindings.findChildViewById(rootView, id);
      if (authResetPasswordSuccessLogo == null) {
        break missingId;
      }

      id = R.id.tvAuthResetPasswordSuccessDisclaimer;
      FdTextView tvAuthResetPasswordSuccessDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthResetPasswordSuccessDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvAuthResetPasswordSuccessEmail;
      FdTextView tvAuthResetPasswordSuccessEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthResetPasswordSuccessEmail == null) {
        break missingId;
      }

      id = R.id.tvAuthResetPasswordSuccessNeedHelp;
      FdButton tvAuthResetPasswordSuccessNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthResetPasswordSuccessNeedHelp == null) {
        break missingId;
      }

      id = R.id.tvAuthResetPasswordSuccessSubtitle;
      FdTextView tvAuthResetPasswordSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthResetPasswordSuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.tvAuthResetPasswordSuccessTitle;
      FdTextView tvAuthResetPasswordSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthResetPasswordSuccessTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even when all six children were found.
      return new AuthenticationResetPasswordSuccessFragmentBinding((ConstraintLayout) rootView,
          authResetPasswordSuccessLogo, tvAuthResetPasswordSuccessDisclaimer,
          tvAuthResetPasswordSuccessEmail, tvAuthResetPasswordSuccessNeedHelp,
          tvAuthResetPasswordSuccessSubtitle, tvAuthResetPasswordSuccessTitle);
    }
    // For example "com.cymerio.android:id/tvAuthResetPasswordSuccessEmail" when that text view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so this method and inflate declare no exception, and a layout
    // without one of the six ids fails here when bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
