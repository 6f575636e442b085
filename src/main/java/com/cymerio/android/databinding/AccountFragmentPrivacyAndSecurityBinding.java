/*
 * Gives typed access to the privacy and security layout: a scrolling root holding two text views
 * and a progress button. inflate builds the tree and passes it to bind, which finds the message
 * text, the title text and the button in that order. It stops at the first missing view with a
 * NullPointerException that names the view's id. Only a fully resolved set of views reaches the
 * private constructor.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;

/**
 * Fields are final and set once, so a binding stays tied to the tree it was built from; each new
 * inflation needs a new binding.
 */
public final class AccountFragmentPrivacyAndSecurityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FdTextView accountActivityMessageTextView;

  @NonNull
  public final FdTextView accountActivityTitleTextView;

  @NonNull
  public final FdProgressButton logoutEverywhereElseButton;

  private AccountFragmentPrivacyAndSecurityBinding(@NonNull NestedScrollView rootView,
      @NonNull FdTextView accountActivityMessageTextView,
      @NonNull FdTextView accountActivityTitleTextView,
      @NonNull FdProgressButton logoutEverywhereElseButton) {
    this.rootView = rootView;
    this.accountActivityMessageTextView = accountActivityMessageTextView;
    this.accountActivityTitleTextView = accountActivityTitleTextView;
    this.logoutEverywhereElseButton = logoutEverywhereElseButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentPrivacyAndSecurityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called on it without a
   * check.
   */
  @NonNull
  public static AccountFragmentPrivacyAndSecurityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_fragment_privacy_and_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentPrivacyAndSecurityBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, so the error can name the missing view.
    int id;
    // A break skips the return and lands on the shared error path with id still set to the lookup
    // that failed.
    missingId: {
      id = R.id.account_activity_message_text_view;
      FdTextView accountActivityMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountActivityMessageTextView == null) {
        break missingId;
      }

      id = R.id.account_activity_title_text_view;
      FdTextView accountActivityTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountActivityTitleTextView == null) {
        break missingId;
      }

      id = R.id.logout_everywhere_else_button;
      FdProgressButton logoutEverywhereElseButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutEverywhereElseButton == null) {
        break missingId;
      }

      // The NestedScrollView cast runs last, so a wrong root type shows up as ClassCastException
      // only when all three children exist.
      return new AccountFragmentPrivacyAndSecurityBinding((NestedScrollView) rootView,
          accountActivityMessageTextView, accountActivityTitleTextView, logoutEverywhereElseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
