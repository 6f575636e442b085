/*
 * Wraps the account_login_sliding_tab layout, whose root is itself an FdTextView, so it has no
 * children to look up. bind only checks and casts the root, and getRoot and loginSlidingTabTv
 * refer to the same view.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class AccountLoginSlidingTabBinding implements ViewBinding {
  @NonNull
  private final FdTextView rootView;

  @NonNull
  public final FdTextView loginSlidingTabTv;

  private AccountLoginSlidingTabBinding(@NonNull FdTextView rootView,
      @NonNull FdTextView loginSlidingTabTv) {
    this.rootView = rootView;
    this.loginSlidingTabTv = loginSlidingTabTv;
  }

  @Override
  @NonNull
  public FdTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLoginSlidingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLoginSlidingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_login_sliding_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLoginSlidingTabBinding bind(@NonNull View rootView) {
    // Here the root is the only required view, so a null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The tab text view is the root itself, so no id lookup is done. A root of any other type
    // throws ClassCastException.
    FdTextView loginSlidingTabTv = (FdTextView) rootView;

    return new AccountLoginSlidingTabBinding((FdTextView) rootView, loginSlidingTabTv);
  }
}
