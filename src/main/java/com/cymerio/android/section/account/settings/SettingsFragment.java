/*
 * Renders the account settings screen and keeps its toggles in step with stored preferences and
 * the platform's notification state. onViewCreated binds the views, gives each switch its initial
 * state before attaching the shared click and check handlers, and starts observing
 * SettingsViewModel. onResume and account-deletion events reload customer details, which refresh
 * the push subtitle and the delete-account row. Turning push on goes through the API 33+
 * permission request, then enablePushNotifications, then either popup 101 (its answer returns in
 * onActivityResult code 1) or saving the token. Turning push off goes through confirmation popup
 * 102.
 */
package com.cymerio.android.section.account.settings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.cymerio.android.BuildConfig;
import com.cymerio.android.R;
import com.cymerio.android.arch.FdApiResourceObserver;
import com.cymerio.android.content.preferences.PreferenceChangeListener;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.controls.FdSwitch;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.events.AccountDeletedEvent;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.pn.PnUtils;
import com.cymerio.android.repositories.customer.config.MyAccountConfigHelper;
import com.cymerio.android.section.feedback.FeedbackUtils;
import com.cymerio.android.ui.gpsr.GpsrConfigHelper;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.IntentUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.models.CustomerDetailsResponseData;
import com.cymerio.apicalls.models.PnRegisterTokenResponseData;
import com.cymerio.apicalls.models.PnRemoveTokenResponseData;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class SettingsFragment extends Hilt_SettingsFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private SettingsViewModel viewModel;

    public interface OnSettingsFragmentListener {
        void onSettingToDeleteAccount();

        void onSettingsToNotificationsPreferences();

        void onSettingsToChangeAppTheme();

        void onSettingsToChangeCountry();

        void onSettingsToTrackingConsent();
    }

    private OnSettingsFragmentListener listener;
    private FdSwitch pushSwitch, shakeFeedbackSwitch;
    private FdTextView deleteAccountView;
    private FdTextView trackingConsentView;
    private FdTextView notificationsPreferencesView;
    private FdSwitch smartLockSwitch;

    private ActivityResultLauncher<String> permissionLauncher;
    /**
     * Registered in onStart and removed in onStop, and it reacts only to KEY_SHAKE_FEEDBACK read
     * as Boolean. Changes that arrive while the fragment is not resumed are ignored, and the
     * switch is only set when its state differs from the stored value.
     */
    private PreferenceChangeListener shakeFeedbackListener = new PreferenceChangeListener("KEY_SHAKE_FEEDBACK", Boolean.class) {
        @Override
        protected void onPreferenceChanged(String key, Object value) {
            onPreferenceValueChanged(key, (Boolean) value);
        }

        protected void onPreferenceValueChanged(String preferenceKey, Boolean value) {
            if(isResumed()) {
                if (value != null && shakeFeedbackSwitch.isChecked() != value) {
                    shakeFeedbackSwitch.setChecked(value);
                }
            }
        }
    };

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        // A non-null host listener of another type makes this cast throw. The field is cleared in
        // onDetach, so the click handlers rely on the fragment being attached.
        listener = (OnSettingsFragmentListener) getFragmentListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1 is the one popup 101 passes to startActivityForResult when it opens
            // the channel's system settings. On return, the channel state alone decides whether
            // push is kept or the switch is reverted.
            case 1: {
                if (PnUtils.isSysPushEnabled(requireContext(), "channel_default")) {
                    savePushTokenAndUpdate();
                    FdAppAnalytics.sendNotificationChanged("settings_enabled");
                } else {
                    pushSwitch.setChecked(false);
                    FdAppAnalytics.sendNotificationChanged("settings_canceled");
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Dispatches by view id. The push switch only gets this listener for signed-out users, so
        // authenticated users never reach onPushSwitchToggled.
        switch (compoundButton.getId()) {
            case R.id.switch_shake_feedback:
                setShakeFeedback(isChecked);
                break;
            case R.id.switch_push_notifications:
                onPushSwitchToggled(isChecked);
                break;
            case R.id.switch_smart_lock:
                PrefsUtils.setSmartLockActive(isChecked);
                break;
        }
    }

    private void onPushSwitchToggled(boolean isChecked) {
        if (isChecked) {
            // On API 33 and later the POST_NOTIFICATIONS request comes first. Its callback,
            // onPermissionResult, continues into enablePushNotifications whatever the answer, and
            // the permission is checked again there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            } else {
                enablePushNotifications();
            }
        } else {
            // Confirmation popup 102 is only shown while the system channel is enabled. Its answer
            // arrives in onPopupButtonClicked.
            if (PnUtils.isSysPushEnabled(requireContext(), "channel_default")) {
                // Push is allowed on system service but user want to disable
                showPopUp(102, R.string.account_enable_pn_confirm_title, R.string.account_enable_pn_confirm_body,
                        false, R.string.account_enable_pn_cta_disable, R.string.account_enable_pn_cta_cancel);
            }
        }
    }

    public void updateNotification(boolean enable) {
        // The flag is inverted: true disables the switch while a token save or removal is pending,
        // and false re-enables it when a view-model observer reports a result or an error.
        pushSwitch.setEnabled(!enable);
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.settings_action_bar_title);
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_settings_manage_notifications:
                listener.onSettingsToNotificationsPreferences();
                break;
            case R.id.tv_settings_language_country:
                listener.onSettingsToChangeCountry();
                break;
            case R.id.tv_settings_change_app_theme:
                listener.onSettingsToChangeAppTheme();
                break;
            case R.id.tv_tracking_consent:
                listener.onSettingsToTrackingConsent();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize ViewModel using Factory from Hilt
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(AccountDeletedEvent accountDeletedEvent) {
        viewModel.loadCustomerDetails();
    }

    @Override
    public boolean onPopupButtonClicked(int requestCode, int buttonId, Bundle extras) {
        switch (requestCode) {
            case 101: {
                // Button 0 of popup 101 opens the system channel settings under request code 1.
                // Any other button records the cancel and unchecks the switch.
                if (buttonId == 0) {
                    startActivityForResult(IntentUtils.getPushSettingsIntent(requireContext(), "channel_default"), 1);
                } else {
                    FdAppAnalytics.sendNotificationChanged("settings_canceled");
                    pushSwitch.setChecked(false);
                }
            }
            break;
            case 102: {
                // Confirming popup 102 disables push. Declining checks the switch again to undo
                // the user's toggle.
                if (buttonId == 0) {
                    FdAppAnalytics.sendNotificationChanged("settings_disabled");
                    disablePushNotifications();
                } else {
                    pushSwitch.setChecked(true);
                }
            }
            break;
        }
        // Every request code, handled here or not, is still passed to the base class, and its
        // result is returned.
        return super.onPopupButtonClicked(requestCode, buttonId, extras);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Customer details are reloaded on every resume, so the push subtitle and the
        // delete-account row are refreshed each time the screen returns to the foreground.
        viewModel.loadCustomerDetails();
    }

    @Override
    public void onStart() {
        // EventBus registration happens before super.onStart and unregistration before
        // super.onStop. Each start is paired with one stop, so the fragment is never registered
        // twice.
        EventBus.getDefault().register(this);
        super.onStart();
        PrefsUtils.registerChangeListener(requireContext(), shakeFeedbackListener);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        PrefsUtils.unregisterChangeListener(requireContext(), shakeFeedbackListener);
        // On each stop, the current notification status is written to analytics as a user
        // property.
        FdAppAnalytics.setUserProperty("fd_notifications",
                PnUtils.getNotificationStatus(requireContext()));
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View languageView = view.findViewById(R.id.tv_settings_language_country);
        languageView.setOnClickListener(this);
        // The language and country entry is shown only to users who are not authenticated
        // according to the view model.
        languageView.setVisibility(!viewModel.isAuthenticated() ? View.VISIBLE : View.GONE);

        shakeFeedbackSwitch = view.findViewById(R.id.switch_shake_feedback);
        // The initial state is set before the listener is attached, so restoring it does not go
        // through onCheckedChanged and save the preference again.
        shakeFeedbackSwitch.setChecked(FeedbackUtils.isShakeFeedbackActive());
        shakeFeedbackSwitch.setOnCheckedChangeListener(this);
        updateShakeFeedbackSubtitle();

        pushSwitch = view.findViewById(R.id.switch_push_notifications);
        notificationsPreferencesView = view.findViewById(R.id.tv_settings_manage_notifications);
        notificationsPreferencesView.setOnClickListener(this);

        // Reset app push if needed
        if (!PnUtils.isSysPushEnabled(requireContext(), "channel_default") && PnUtils.isAppPushEnabled())
            PnUtils.setPushEnabled(false);

        // Signed-in users get the notification preferences entry instead of the push switch, which
        // stays hidden and gets no change listener.
        if (dataManager.isAuthenticated()) {
            pushSwitch.setVisibility(View.GONE);
            notificationsPreferencesView.setVisibility(View.VISIBLE);
            FormattingUtils.formatTextViewWithSubtitle(notificationsPreferencesView,
                    dataManager.getLocalization(R.string.settings_manage_account_notifications_title),
                    dataManager.getLocalization(R.string.settings_manage_account_notifications_subtitle));

        } else {
            pushSwitch.setVisibility(View.VISIBLE);
            notificationsPreferencesView.setVisibility(View.GONE);
            boolean appEnabled = PnUtils.isAppPushEnabled();
            // The switch reflects the app-level flag, which the reset just above has already
            // cleared if the system channel is off.
            pushSwitch.setChecked(appEnabled);
            updatePushSwitchSubtitle();
            pushSwitch.setOnCheckedChangeListener(this);
        }

        smartLockSwitch = view.findViewById(R.id.switch_smart_lock);
        smartLockSwitch.setChecked(PrefsUtils.isSmartLockActive());
        smartLockSwitch.setOnCheckedChangeListener(this);
        // The remote config flag smart_lock_enabled only decides whether the switch can be
        // changed. The stored value is shown either way.
        smartLockSwitch.setEnabled(FirebaseRemoteConfig.getInstance().getBoolean("smart_lock_enabled"));
        updateSmartLockSubtitle();


        // Results go to onPermissionResult, which is only reached from the push switch on API 33
        // and later.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                this::onPermissionResult
        );

        deleteAccountView = view.findViewById(R.id.delete_account);
        trackingConsentView = view.findViewById(R.id.tv_tracking_consent);
        trackingConsentView.setOnClickListener(this);
        updateTrackingConsentSubtitle();

        View changeAppIcon = view.findViewById(R.id.tv_settings_change_app_theme);
        // The theme entry needs both the GpsrConfigHelper dynamic-theme flag and API 29 or higher.
        // Otherwise it is hidden and gets no click listener.
        if (GpsrConfigHelper.INSTANCE.isDynamicThemeEnabled() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
            changeAppIcon.setVisibility(View.VISIBLE);
            changeAppIcon.setOnClickListener(this);
        } else {
            changeAppIcon.setVisibility(View.GONE);
        }
        setAppVersion(view);
        observeViewModel();
    }

    private void setAppVersion(View view) {
        FdTextView tv = view.findViewById(R.id.fragment_settings_app_version);
        // The localized title is a format string filled with the version name and code. For
        // example, name 2.3.1 with code 230 gives "2.3.1 (230)".
        tv.setText(String.format(dataManager.getLocalization(R.string.settings_app_version_title), BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")"));
    }

    private void savePushTokenAndUpdate() {
        viewModel.savePushNotificationToken();
        // The push switch stays disabled until the save-token observer reports a result, an
        // unconsumed empty result, or an error.
        updateNotification(true);
    }

    private void removePushToken() {
        viewModel.removePushNotificationToken();
    }

    private void updateDeleteAccountView(CustomerDetailsResponseData customerDetailsResponseData) {
        // When the remote flag is off, the row is left untouched and the customer data is never
        // read.
        if (!MyAccountConfigHelper.INSTANCE.isShowDeleteAccountEnabled()) {
            return;
        }

        deleteAccountView.setVisibility(View.VISIBLE);

        String deleteAccountSubtitle;
        // Status 1 is the one shown with the ongoing-deletion text. The row is disabled, its click
        // listener removed, and its text and start drawable are tinted with the disabled colour.
        // Any other status makes the row clickable again, so a later reload can restore it.
        if (customerDetailsResponseData.customer.removalStatus == 1) {
            deleteAccountView.setOnClickListener(null);
            deleteAccountView.setEnabled(false);
            deleteAccountView.setTextColor(ContextCompat.getColor(deleteAccountView.getContext(), R.color.DISABLED_TEXT_COLOR));
            deleteAccountSubtitle = dataManager.getLocalization(R.string.settings_delete_account_status_ongoing);
            Drawable compoundDrawable = deleteAccountView.getCompoundDrawables()[0];
            if (compoundDrawable != null) {
                compoundDrawable.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(deleteAccountView.getContext(), R.color.DISABLED_TEXT_COLOR), PorterDuff.Mode.SRC_IN));
            }
        } else {
            deleteAccountView.setEnabled(true);
            deleteAccountView.setOnClickListener(view -> onDeleteAccountClicked(view));
            deleteAccountSubtitle = dataManager.getLocalization(R.string.settings_delete_account_status_no_deletion);
        }
        FormattingUtils.formatTextViewWithSubtitle(deleteAccountView, dataManager.getLocalization(R.string.delete_account_title), deleteAccountSubtitle);

    }

    private void updatePushSwitchSubtitle() {
        String subtitle;
        // Shows yes while the switch is checked or the view model reports an unconfirmed state.
        // The chosen resource string is then passed through getLocalization.
        if (pushSwitch.isChecked() || viewModel.isUnconfirmed())
            subtitle = getString(R.string.settings_yes);
        else
            subtitle = getString(R.string.settings_no);
        subtitle = dataManager.getLocalization(subtitle);
        FormattingUtils.formatTextViewWithSubtitle(pushSwitch, dataManager.getLocalization(R.string.settings_push_notifications), subtitle);
    }

    private void updateShakeFeedbackSubtitle() {
        FormattingUtils.formatTextViewWithSubtitle(shakeFeedbackSwitch,
                dataManager.getLocalization(R.string.settings_shake_feedback),
                dataManager.getLocalization(R.string.settings_shake_feedback_subtitle));
    }

    private void updateSmartLockSubtitle() {
        FormattingUtils.formatTextViewWithSubtitle(smartLockSwitch,
                dataManager.getLocalization(R.string.settings_smart_lock),
                dataManager.getLocalization(R.string.settings_smart_lock_subtitle));
    }

    private void updateTrackingConsentSubtitle() {
        FormattingUtils.formatTextViewWithSubtitle(trackingConsentView,
                dataManager.getLocalization(R.string.settings_tracking_consent_label),
                dataManager.getLocalization(R.string.settings_tracking_consent_subtitle));
    }

    private void onPermissionResult(Boolean isGranted) {
        // The granted flag is not read here, because enablePushNotifications repeats the
        // permission check itself.
        enablePushNotifications();
    }

    private void onDeleteAccountClicked(View view) {
        listener.onSettingToDeleteAccount();
    }

    /**
     * Observers are tied to the view lifecycle, so they end with the view and are added again each
     * time onViewCreated runs. For both token events, a fresh result, an unconsumed empty result
     * or an error re-enables the push switch, and stale results are ignored.
     */
    private void observeViewModel() {
        // Observe Remove Token Event
        viewModel.getRemovePushTokenEvent().observe(getViewLifecycleOwner(), new FdApiResourceObserver<PnRemoveTokenResponseData>() {
            @Override
            public void onAvailable(PnRemoveTokenResponseData data, boolean isStale) {
                if (!isStale) {
                    updateNotification(false);
                }
            }

            @Override
            public void onUnavailable(boolean dataWasAlreadyConsumed) {
                if (!dataWasAlreadyConsumed) {
                    updateNotification(false);
                }
            }

            @Override
            public void onError(FdApiError error) {
                updateNotification(false);
            }
        });

        // Observe Save Token Event
        viewModel.getSavePushTokenEvent().observe(getViewLifecycleOwner(), new FdApiResourceObserver<PnRegisterTokenResponseData>() {
            @Override
            public void onAvailable(PnRegisterTokenResponseData data, boolean isStale) {
                if (!isStale) {
                    SettingsFragment.this.enableNotificationSwitch();
                }
            }

            @Override
            public void onUnavailable(boolean dataWasAlreadyConsumed) {
                if (!dataWasAlreadyConsumed) {
                    SettingsFragment.this.enableNotificationSwitch();
                }
            }

            @Override
            public void onError(FdApiError error) {
                SettingsFragment.this.enableNotificationSwitch();
            }
        });

        // Observe Customer Details
        viewModel.getCustomerDetailsReady().observe(getViewLifecycleOwner(), new FdApiResourceObserver<CustomerDetailsResponseData>() {
            @Override
            public void onAvailable(CustomerDetailsResponseData data, boolean isStale) {
                // Only fresh details refresh the push subtitle and the delete-account row. Errors
                // and empty results leave the screen unchanged.
                if (!isStale) {
                    updatePushSwitchSubtitle();
                    updateDeleteAccountView(data);
                }
            }

            @Override
            public void onError(FdApiError error) {
            }

            @Override
            public void onUnavailable(boolean dataWasAlreadyConsumed) {
            }
        });
    }

    private void enablePushNotifications() {
        // Read before the flag is set below, so settings_enabled is sent to analytics only when
        // push goes from off to on.
        boolean confirmedPreviousPush = PnUtils.isAppPushEnabled();
        boolean hasAppPushPermission = true;
        // Below API 33 there is no runtime permission, so the flag stays true and only the channel
        // state counts. On API 34 with the permission denied, popup 101 appears even if the
        // channel is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasAppPushPermission = (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED);
        }
        //marking Push as enabled at App level
        PnUtils.setPushEnabled(true);

        // Either gap sends the user to system settings through popup 101, while the app-level flag
        // stays true. Otherwise the token is saved straight away.
        if (!hasAppPushPermission || !PnUtils.isSysPushEnabled(requireContext(), "channel_default")) {
            String message = dataManager.getLocalization(R.string.account_enable_pn_body);
            message = String.format(message, dataManager.getLocalization(R.string.settings_notifications_name));
            showPopUp(101, null, message, true,
                    R.string.account_enable_pn_cta_open, R.string.popup_button_not_now);
        } else {
            savePushTokenAndUpdate();
            if (!confirmedPreviousPush)
                FdAppAnalytics.sendNotificationChanged("settings_enabled");
        }
        updatePushSwitchSubtitle();

    }

    private void disablePushNotifications() {
        //marking Push as disabled at App level
        PnUtils.setPushEnabled(false);

        // Token removal is requested only if a token was sent before. The switch is then disabled
        // until the remove-token observer answers.
        if (PnUtils.isPushTokenSent()) {
            removePushToken();
            updateNotification(true);
        }
        updatePushSwitchSubtitle();
    }

    private void enableNotificationSwitch() {
        updateNotification(false);
    }

    private void setShakeFeedback(boolean enabled) {
        // this is in charge of saving the settings
        FeedbackUtils.setShakeFeedbackActive(enabled);
        // Applies the new state to the running activity as well as to the stored setting.
        requireBaseActivity().setShakeListenerEnabled(enabled);
    }
}
