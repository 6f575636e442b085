/*
 * Creates and binds the account_fragment_forgot_password layout, a LinearLayout root with an
 * FdEditText, a ViewSwitcher and two FdTextViews found by id. inflate builds the tree, and bind
 * resolves those four children before the private constructor stores them. The
 * containerForgotPassword field is never looked up because it holds the root itself, so it and
 * getRoot() refer to the same LinearLayout.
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
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdTextView;

public final class AccountFragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerForgotPassword;

  @NonNull
  public final FdEditText passwordEmailEt;

  @NonNull
  public final ViewSwitcher passwordEmailSv;

  @NonNull
  public final FdTextView passwordEmailTv;

  @NonNull
  public final FdTextView passwordInvalidEmailTv;

  private AccountFragmentForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerForgotPassword, @NonNull FdEditText passwordEmailEt,
      @NonNull ViewSwitcher passwordEmailSv, @NonNull FdTextView passwordEmailTv,
      @NonNull FdTextView passwordInvalidEmailTv) {
    this.rootView = rootView;
    this.containerForgotPassword = containerForgotPassword;
    this.passwordEmailEt = passwordEmailEt;
    this.passwordEmailSv = passwordEmailSv;
    this.passwordEmailTv = passwordEmailTv;
    this.passwordInvalidEmailTv = passwordInvalidEmailTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root comes back for bind. If attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.account_fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup and before id is assigned, so a root that is not a
      // LinearLayout fails with ClassCastException ahead of every missing-view check.
      LinearLayout containerForgotPassword = (LinearLayout) rootView;

      id = R.id.password_email_et;
      FdEditText passwordEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEmailEt == null) {
        break missingId;
      }

      id = R.id.password_email_sv;
      ViewSwitcher passwordEmailSv = ViewBindings.findChildViewById(rootView, id);
      if (passwordEmailSv == null) {
        break missingId;
      }

      id = R.id.password_email_tv;
      FdTextView passwordEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordEmailTv == null) {
        break missingId;
      }

      // This is the last lookup. If only password_invalid_email_tv is missing, the three earlier
      // views are found, id ends as R.id.password_invalid_email_tv and the thrown message names
      // it.
      id = R.id.password_invalid_email_tv;
      FdTextView passwordInvalidEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordInvalidEmailTv == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as containerForgotPassword.
      return new AccountFragmentForgotPasswordBinding((LinearLayout) rootView,
          containerForgotPassword, passwordEmailEt, passwordEmailSv, passwordEmailTv,
          passwordInvalidEmailTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
