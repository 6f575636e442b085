/*
 * Binds the profile layout, whose root is a LoadingLayout and whose action button, confirmation
 * text and view switcher may be absent. bind never throws for a missing child: each lookup result
 * goes into the constructor as it is. Callers must therefore check the three @Nullable fields
 * before use. The two inflate methods differ only in whether a parent supplies layout params and
 * receives the root.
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
import com.cymerio.android.controls.LoadingLayout;

public final class AccountFragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  /**
   * Null when the inflated layout has no view with this id, so code using it must test for null
   * first.
   */
  @Nullable
  public final FdProgressButton bottomBarActionBtn;

  /**
   * Not looked up: it is the root itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final LoadingLayout profileLl;

  @Nullable
  public final FdTextView profileSaveConfirmationTv;

  @Nullable
  public final ViewSwitcher profileSaveSw;

  private AccountFragmentProfileBinding(@NonNull LoadingLayout rootView,
      @Nullable FdProgressButton bottomBarActionBtn, @NonNull LoadingLayout profileLl,
      @Nullable FdTextView profileSaveConfirmationTv, @Nullable ViewSwitcher profileSaveSw) {
    this.rootView = rootView;
    this.bottomBarActionBtn = bottomBarActionBtn;
    this.profileLl = profileLl;
    this.profileSaveConfirmationTv = profileSaveConfirmationTv;
    this.profileSaveSw = profileSaveSw;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentProfileBinding bind(@NonNull View rootView) {
    // These views are optional in the layout, so a missing one stays null.
    FdProgressButton bottomBarActionBtn = ViewBindings.findChildViewById(rootView, R.id.bottom_bar_action_btn);

    // The only cast on this path; a root of another class throws ClassCastException here, after
    // the button lookup has already run.
    LoadingLayout profileLl = (LoadingLayout) rootView;

    FdTextView profileSaveConfirmationTv = ViewBindings.findChildViewById(rootView, R.id.profile_save_confirmation_tv);

    ViewSwitcher profileSaveSw = ViewBindings.findChildViewById(rootView, R.id.profile_save_sw);

    // Every value is passed through unchecked, so a binding exists even when all three optional
    // views are null.
    return new AccountFragmentProfileBinding((LoadingLayout) rootView, bottomBarActionBtn,
        profileLl, profileSaveConfirmationTv, profileSaveSw);
  }
}
