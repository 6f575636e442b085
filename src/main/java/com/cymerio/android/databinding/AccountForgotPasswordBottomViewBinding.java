/*
 * Binds the account_forgot_password_bottom_view layout, whose root is a ViewSwitcher also exposed
 * as passwordBottomVs, to typed fields. inflate creates the tree and passes it to bind. bind
 * requires only password_forgot_sent_tv and throws if it is absent, while bottom_bar_action_btn is
 * kept as found, possibly null.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;

public final class AccountForgotPasswordBottomViewBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  /**
   * Unlike the other fields, callers must null-check this one before use.
   */
  @Nullable
  public final FdProgressButton bottomBarActionBtn;

  /**
   * Same object as rootView: the root is the switcher itself, so bind reaches it by a cast,
   * because findChildViewById never matches the root view.
   */
  @NonNull
  public final ViewSwitcher passwordBottomVs;

  @NonNull
  public final FdTextView passwordForgotSentTv;

  private AccountForgotPasswordBottomViewBinding(@NonNull ViewSwitcher rootView,
      @Nullable FdProgressButton bottomBarActionBtn, @NonNull ViewSwitcher passwordBottomVs,
      @NonNull FdTextView passwordForgotSentTv) {
    this.rootView = rootView;
    this.bottomBarActionBtn = bottomBarActionBtn;
    this.passwordBottomVs = passwordBottomVs;
    this.passwordForgotSentTv = passwordForgotSentTv;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountForgotPasswordBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because the root is inflated
   * unattached and then added with parent.addView.
   */
  @NonNull
  public static AccountForgotPasswordBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_forgot_password_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountForgotPasswordBottomViewBinding bind(@NonNull View rootView) {
    // The action button is optional in this layout, so it may be null.
    FdProgressButton bottomBarActionBtn = ViewBindings.findChildViewById(rootView, R.id.bottom_bar_action_btn);

    ViewSwitcher passwordBottomVs = (ViewSwitcher) rootView;

    // The only required lookup; on a miss its resource name is reported and no binding is built.
    int id = R.id.password_forgot_sent_tv;
    FdTextView passwordForgotSentTv = ViewBindings.findChildViewById(rootView, id);
    if (passwordForgotSentTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AccountForgotPasswordBottomViewBinding((ViewSwitcher) rootView,
        bottomBarActionBtn, passwordBottomVs, passwordForgotSentTv);
  }
}
