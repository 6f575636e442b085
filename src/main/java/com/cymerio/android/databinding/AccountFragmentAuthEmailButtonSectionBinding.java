/*
 * Wraps the account_fragment_auth_email_button_section layout, whose root is itself the single
 * FdProgressButton, so getRoot and btnAuthWithEmail return the same view. The inflate overloads
 * hand the inflated root to bind, which checks it for null and casts it rather than searching for
 * children.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;

@SuppressWarnings("all")
public final class AccountFragmentAuthEmailButtonSectionBinding implements ViewBinding {
  @NonNull
  private final FdProgressButton rootView;

  @NonNull
  public final FdProgressButton btnAuthWithEmail;

  private AccountFragmentAuthEmailButtonSectionBinding(@NonNull FdProgressButton rootView,
      @NonNull FdProgressButton btnAuthWithEmail) {
    this.rootView = rootView;
    this.btnAuthWithEmail = btnAuthWithEmail;
  }

  @Override
  @NonNull
  public FdProgressButton getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentAuthEmailButtonSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentAuthEmailButtonSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to the parent afterwards, so bind gets the button
    // itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.account_fragment_auth_email_button_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentAuthEmailButtonSectionBinding bind(@NonNull View rootView) {
    // There is no child lookup that would catch a null root, so the check is explicit and throws
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because the button is the root, one reference fills both fields; a root of any other class
    // throws ClassCastException here.
    FdProgressButton btnAuthWithEmail = (FdProgressButton) rootView;

    return new AccountFragmentAuthEmailButtonSectionBinding((FdProgressButton) rootView,
        btnAuthWithEmail);
  }
}
