/*
 * Binds the fragment_settings layout: a ConstraintLayout root with six FdTextViews, three FdSwitch
 * controls and one Barrier. inflate builds the tree and passes it to bind. bind finds all ten
 * children by id in a fixed order and throws with the resource name of the first one missing.
 * Fields are final and set only by the private constructor, which bind calls after every lookup
 * has succeeded, so a binding never holds a null view.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdSwitch;
import com.cymerio.android.controls.FdTextView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its id is setting_delete_account_tv, with a singular prefix, unlike the settings_ ids of the
   * other fields. The layout id must match that spelling exactly for the lookup in bind to
   * succeed.
   */
  @NonNull
  public final FdTextView settingDeleteAccountTv;

  @NonNull
  public final FdTextView settingsAppVersion;

  @NonNull
  public final FdTextView settingsChangeAppTheme;

  @NonNull
  public final FdTextView settingsChangeCountryBtn;

  @NonNull
  public final FdSwitch settingsFeedbackSw;

  @NonNull
  public final FdSwitch settingsNotificationSw;

  @NonNull
  public final FdTextView settingsNotificationTv;

  /**
   * A Barrier is a ConstraintLayout helper that positions views relative to the views it
   * references and draws nothing itself. bind still treats it as required, so a layout without it
   * fails to bind.
   */
  @NonNull
  public final Barrier settingsNotificationsBarrier;

  @NonNull
  public final FdSwitch settingsSmartlockSw;

  @NonNull
  public final FdTextView settingsTrackingConsent;

  /**
   * Ten children plus the root. Several arguments share FdTextView or FdSwitch, so this parameter
   * order must stay in step with the call at the end of bind.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView settingDeleteAccountTv, @NonNull FdTextView settingsAppVersion,
      @NonNull FdTextView settingsChangeAppTheme, @NonNull FdTextView settingsChangeCountryBtn,
      @NonNull FdSwitch settingsFeedbackSw, @NonNull FdSwitch settingsNotificationSw,
      @NonNull FdTextView settingsNotificationTv, @NonNull Barrier settingsNotificationsBarrier,
      @NonNull FdSwitch settingsSmartlockSw, @NonNull FdTextView settingsTrackingConsent) {
    this.rootView = rootView;
    this.settingDeleteAccountTv = settingDeleteAccountTv;
    this.settingsAppVersion = settingsAppVersion;
    this.settingsChangeAppTheme = settingsChangeAppTheme;
    this.settingsChangeCountryBtn = settingsChangeCountryBtn;
    this.settingsFeedbackSw = settingsFeedbackSw;
    this.settingsNotificationSw = settingsNotificationSw;
    this.settingsNotificationTv = settingsNotificationTv;
    this.settingsNotificationsBarrier = settingsNotificationsBarrier;
    this.settingsSmartlockSw = settingsSmartlockSw;
    this.settingsTrackingConsent = settingsTrackingConsent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching; the optional attach is done by hand next. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several views are missing. For
    // instance, if settings_feedback_sw and settings_tracking_consent are both absent, the
    // exception names settings_feedback_sw.
    missingId: {
      id = R.id.setting_delete_account_tv;
      FdTextView settingDeleteAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeleteAccountTv == null) {
        break missingId;
      }

      id = R.id.settings_app_version;
      FdTextView settingsAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppVersion == null) {
        break missingId;
      }

      id = R.id.settings_change_app_theme;
      FdTextView settingsChangeAppTheme = ViewBindings.findChildViewById(rootView, id);
      if (settingsChangeAppTheme == null) {
        break missingId;
      }

      id = R.id.settings_change_country_btn;
      FdTextView settingsChangeCountryBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsChangeCountryBtn == null) {
        break missingId;
      }

      id = R.id.settings_feedback_sw;
      FdSwitch settingsFeedbackSw = ViewBindings.findChildViewById(rootView, id);
      if (settingsFeedbackSw == null) {
        break missingId;
      }

      id = R.id.settings_notification_sw;
      FdSwitch settingsNotificationSw = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationSw == null) {
        break missingId;
      }

      id = R.id.settings_notification_tv;
      FdTextView settingsNotificationTv = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationTv == null) {
        break missingId;
      }

      id = R.id.settings_notifications_barrier;
      // findChildViewById is generic over the view type. A view with this id that is not a Barrier
      // therefore fails with ClassCastException at this assignment, not with the missing-id
      // message.
      Barrier settingsNotificationsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationsBarrier == null) {
        break missingId;
      }

      id = R.id.settings_smartlock_sw;
      FdSwitch settingsSmartlockSw = ViewBindings.findChildViewById(rootView, id);
      if (settingsSmartlockSw == null) {
        break missingId;
      }

      id = R.id.settings_tracking_consent;
      FdTextView settingsTrackingConsent = ViewBindings.findChildViewById(rootView, id);
      if (settingsTrackingConsent == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast to ConstraintLayout is the
      // last check, and it throws ClassCastException for any other root type.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, settingDeleteAccountTv,
          settingsAppVersion, settingsChangeAppTheme, settingsChangeCountryBtn, settingsFeedbackSw,
          settingsNotificationSw, settingsNotificationTv, settingsNotificationsBarrier,
          settingsSmartlockSw, settingsTrackingConsent);
    }
    // id still holds the value set just before the lookup that broke out, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
