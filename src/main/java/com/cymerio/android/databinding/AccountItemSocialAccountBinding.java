/*
 * Gives typed access to the views of the account_item_social_account layout: a logo image, a name
 * text view, a progress bar, a switch and a ViewSwitcher, all under a LinearLayout. The inflate
 * overloads create the layout and call bind. bind finds the five children by id in order and
 * builds the binding only when all are present, so each public field is non-null. getRoot returns
 * the LinearLayout that was bound.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class AccountItemSocialAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView socialAccountLogoIv;

  @NonNull
  public final FdTextView socialAccountNameTv;

  @NonNull
  public final ProgressBar socialAccountStateLoading;

  @NonNull
  public final SwitchCompat socialAccountStateSwitch;

  @NonNull
  public final ViewSwitcher socialAccountVs;

  private AccountItemSocialAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView socialAccountLogoIv, @NonNull FdTextView socialAccountNameTv,
      @NonNull ProgressBar socialAccountStateLoading,
      @NonNull SwitchCompat socialAccountStateSwitch, @NonNull ViewSwitcher socialAccountVs) {
    this.rootView = rootView;
    this.socialAccountLogoIv = socialAccountLogoIv;
    this.socialAccountNameTv = socialAccountNameTv;
    this.socialAccountStateLoading = socialAccountStateLoading;
    this.socialAccountStateSwitch = socialAccountStateSwitch;
    this.socialAccountVs = socialAccountVs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemSocialAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemSocialAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params. The separate addView keeps the returned root as
    // the layout's own view and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.account_item_social_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemSocialAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is logo, name, progress bar, switch, then ViewSwitcher, and id names the view
    // being searched at each step. If only the switch is absent, id stays at
    // social_account_state_switch and the ViewSwitcher is never looked up.
    missingId: {
      id = R.id.social_account_logo_iv;
      ImageView socialAccountLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (socialAccountLogoIv == null) {
        break missingId;
      }

      id = R.id.social_account_name_tv;
      FdTextView socialAccountNameTv = ViewBindings.findChildViewById(rootView, id);
      if (socialAccountNameTv == null) {
        break missingId;
      }

      id = R.id.social_account_state_loading;
      ProgressBar socialAccountStateLoading = ViewBindings.findChildViewById(rootView, id);
      if (socialAccountStateLoading == null) {
        break missingId;
      }

      id = R.id.social_account_state_switch;
      SwitchCompat socialAccountStateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (socialAccountStateSwitch == null) {
        break missingId;
      }

      id = R.id.social_account_vs;
      ViewSwitcher socialAccountVs = ViewBindings.findChildViewById(rootView, id);
      if (socialAccountVs == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast assumes the root is a LinearLayout.
      return new AccountItemSocialAccountBinding((LinearLayout) rootView, socialAccountLogoIv,
          socialAccountNameTv, socialAccountStateLoading, socialAccountStateSwitch, socialAccountVs);
    }
    // Turns the leftover id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
