/*
 * Holds typed references to the views of the account_profile_menu layout, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind. bind looks up each required child
 * by id under the root and binds the nested header through HeaderUnconfirmedAccountBinding. Only
 * then does it build the instance, and a single missing id aborts with an exception that names it.
 * All fields are final and set once in the private constructor, so a binding refers to the one
 * view tree it was built from and keeps no other state.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdExpandableSpinner;
import com.cymerio.android.controls.FdTextView;

/**
 * The ViewBinding contract is met with the LinearLayout at the top of the layout, which getRoot
 * returns with that narrower type.
 */
public final class AccountProfileMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers cannot replace the root after
   * binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object for an included layout rather than a raw view; its own children are
   * resolved while this binding is built, so they are reachable through this field.
   */
  @NonNull
  public final HeaderUnconfirmedAccountBinding menuUnconfirmedView;

  @NonNull
  public final FdTextView profileChangePasswordTv;

  @NonNull
  public final FdEditText profileEmailEt;

  @NonNull
  public final FdTextView profileEmailMessageTv;

  /**
   * A ViewSwitcher shows one of its children at a time; which child is shown is left to the code
   * that uses this binding.
   */
  @NonNull
  public final ViewSwitcher profileEmailSw;

  @NonNull
  public final FdEditText profileFullNameEt;

  @NonNull
  public final ViewSwitcher profileFullNameSw;

  @NonNull
  public final FdExpandableSpinner profileGenderEsp;

  @NonNull
  public final LinearLayout profileGenderEspContainer;

  @NonNull
  public final FdTextView profileGenderEspTv;

  @NonNull
  public final ImageView profileGenderIndicatorEspIv;

  @NonNull
  public final FdTextView profileInvalidEmailTv;

  @NonNull
  public final FdTextView profileInvalidFullNameTv;

  @NonNull
  public final NestedScrollView profileMenuSv;

  @NonNull
  public final FrameLayout profileSocialAccountsFragmentContainer;

  @NonNull
  public final FdTextView profileSocialAccountsTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the references are stored as given, with no further checks.
   */
  private AccountProfileMenuBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderUnconfirmedAccountBinding menuUnconfirmedView,
      @NonNull FdTextView profileChangePasswordTv, @NonNull FdEditText profileEmailEt,
      @NonNull FdTextView profileEmailMessageTv, @NonNull ViewSwitcher profileEmailSw,
      @NonNull FdEditText profileFullNameEt, @NonNull ViewSwitcher profileFullNameSw,
      @NonNull FdExpandableSpinner profileGenderEsp,
      @NonNull LinearLayout profileGenderEspContainer, @NonNull FdTextView profileGenderEspTv,
      @NonNull ImageView profileGenderIndicatorEspIv, @NonNull FdTextView profileInvalidEmailTv,
      @NonNull FdTextView profileInvalidFullNameTv, @NonNull NestedScrollView profileMenuSv,
      @NonNull FrameLayout profileSocialAccountsFragmentContainer,
      @NonNull FdTextView profileSocialAccountsTv) {
    this.rootView = rootView;
    this.menuUnconfirmedView = menuUnconfirmedView;
    this.profileChangePasswordTv = profileChangePasswordTv;
    this.profileEmailEt = profileEmailEt;
    this.profileEmailMessageTv = profileEmailMessageTv;
    this.profileEmailSw = profileEmailSw;
    this.profileFullNameEt = profileFullNameEt;
    this.profileFullNameSw = profileFullNameSw;
    this.profileGenderEsp = profileGenderEsp;
    this.profileGenderEspContainer = profileGenderEspContainer;
    this.profileGenderEspTv = profileGenderEspTv;
    this.profileGenderIndicatorEspIv = profileGenderIndicatorEspIv;
    this.profileInvalidEmailTv = profileInvalidEmailTv;
    this.profileInvalidFullNameTv = profileInvalidFullNameTv;
    this.profileMenuSv = profileMenuSv;
    this.profileSocialAccountsFragmentContainer = profileSocialAccountsFragmentContainer;
    this.profileSocialAccountsTv = profileSocialAccountsTv;
  }

  /**
   * Returns the same object passed to bind, narrowed to LinearLayout through a covariant return
   * type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root are not resolved against
   * any container, and the view is left detached.
   */
  @NonNull
  public static AccountProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent is used directly in
   * addView, so a null parent throws a NullPointerException.
   */
  @NonNull
  public static AccountProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the layout's own root, which bind needs to cast; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.account_profile_menu, parent, false);
    // Attaching happens before bind, so if bind throws, root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's top LinearLayout; otherwise the cast at the end throws
   * ClassCastException, but only after all lookups succeed.
   */
  @NonNull
  public static AccountProfileMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several are absent the error names the
      // earliest one. For example, with profile_email_et and profile_menu_sv both gone, the block
      // breaks at profile_email_et and that id is reported.
      id = R.id.menu_unconfirmed_view;
      View menuUnconfirmedView = ViewBindings.findChildViewById(rootView, id);
      if (menuUnconfirmedView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so a missing view inside the
      // header throws from HeaderUnconfirmedAccountBinding.bind before the later ids here are
      // checked.
      HeaderUnconfirmedAccountBinding binding_menuUnconfirmedView = HeaderUnconfirmedAccountBinding.bind(menuUnconfirmedView);

      id = R.id.profile_change_password_tv;
      FdTextView profileChangePasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (profileChangePasswordTv == null) {
        break missingId;
      }

      id = R.id.profile_email_et;
      FdEditText profileEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailEt == null) {
        break missingId;
      }

      id = R.id.profile_email_message_tv;
      FdTextView profileEmailMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailMessageTv == null) {
        break missingId;
      }

      id = R.id.profile_email_sw;
      ViewSwitcher profileEmailSw = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailSw == null) {
        break missingId;
      }

      id = R.id.profile_full_name_et;
      FdEditText profileFullNameEt = ViewBindings.findChildViewById(rootView, id);
      if (profileFullNameEt == null) {
        break missingId;
      }

      id = R.id.profile_full_name_sw;
      ViewSwitcher profileFullNameSw = ViewBindings.findChildViewById(rootView, id);
      if (profileFullNameSw == null) {
        break missingId;
      }

      id = R.id.profile_gender_esp;
      FdExpandableSpinner profileGenderEsp = ViewBindings.findChildViewById(rootView, id);
      if (profileGenderEsp == null) {
        break missingId;
      }

      id = R.id.profile_gender_esp_container;
      LinearLayout profileGenderEspContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileGenderEspContainer == null) {
        break missingId;
      }

      id = R.id.profile_gender_esp_tv;
      FdTextView profileGenderEspTv = ViewBindings.findChildViewById(rootView, id);
      if (profileGenderEspTv == null) {
        break missingId;
      }

      id = R.id.profile_gender_indicator_esp_iv;
      ImageView profileGenderIndicatorEspIv = ViewBindings.findChildViewById(rootView, id);
      if (profileGenderIndicatorEspIv == null) {
        break missingId;
      }

      id = R.id.profile_invalid_email_tv;
      FdTextView profileInvalidEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (profileInvalidEmailTv == null) {
        break missingId;
      }

      id = R.id.profile_invalid_full_name_tv;
      FdTextView profileInvalidFullNameTv = ViewBindings.findChildViewById(rootView, id);
      if (profileInvalidFullNameTv == null) {
        break missingId;
      }

      id = R.id.profile_menu_sv;
      NestedScrollView profileMenuSv = ViewBindings.findChildViewById(rootView, id);
      if (profileMenuSv == null) {
        break missingId;
      }

      id = R.id.profile_social_accounts_fragment_container;
      FrameLayout profileSocialAccountsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileSocialAccountsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.profile_social_accounts_tv;
      FdTextView profileSocialAccountsTv = ViewBindings.findChildViewById(rootView, id);
      if (profileSocialAccountsTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which upholds the @NonNull promise on
      // each field.
      return new AccountProfileMenuBinding((LinearLayout) rootView, binding_menuUnconfirmedView,
          profileChangePasswordTv, profileEmailEt, profileEmailMessageTv, profileEmailSw,
          profileFullNameEt, profileFullNameSw, profileGenderEsp, profileGenderEspContainer,
          profileGenderEspTv, profileGenderIndicatorEspIv, profileInvalidEmailTv,
          profileInvalidFullNameTv, profileMenuSv, profileSocialAccountsFragmentContainer,
          profileSocialAccountsTv);
    }
    // Reached only through a break, so id holds the first missing id; getResourceName turns it
    // into package:type/entry form, for example ending in id/profile_email_et, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, not by leaving a field null, so no instance ever
    // exists with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
