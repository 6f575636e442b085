/*
 * Settings screen with switches for smart lock, shake feedback and push notifications, plus a
 * change-country button. Switch changes arrive in onCheckedChanged and are written to their
 * stores. Turning notifications on or off cancels a pending push-token task, updates
 * PushNotifications, and then runs an enable or disable task or offers the system channel
 * settings. The notification switch is disabled while either task runs and enabled again in
 * onTaskFinished. While registered, a preference observer keeps the feedback switch in step with
 * changes made elsewhere.
 */
package com.cymerio.android.section.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.feedback.ShakeFeedbackPrefs;
import com.cymerio.android.controls.FdSwitch;
import com.cymerio.android.utils.NotificationIntents;
import com.cymerio.android.firebase.Analytics;
import com.cymerio.android.pn.PushNotifications;
import com.cymerio.android.section.account.tasks.DisableNotificationsTask;
import com.cymerio.android.section.account.tasks.EnableNotificationsTask;
import com.cymerio.android.section.shop.SectionHost;
import com.cymerio.android.preferences.PreferenceSetting;
import com.cymerio.android.preferences.Preferences;
import com.cymerio.apicalls.models.CustomerDetailsResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class SettingsFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TaskManager.TaskResultListener
{
    private FdSwitch smartLockSwitch;
    private FdSwitch feedbackSwitch;
    private FdSwitch notificationSwitch;

    /**
     * Ignores null values and sets the switch only when b4() holds and the stored value differs
     * from the switch.
     */
    private PreferenceSetting<Boolean> shakeFeedbackSetting = new PreferenceSetting<Boolean>("KEY_SHAKE_FEEDBACK", Boolean.class)
    {
        @Override
        protected void onValueChanged(String key, Boolean newValue)
        {
            if (b4())
            {
                if (newValue != null && feedbackSwitch.isChecked() != newValue)
                {
                    feedbackSwitch.setChecked(newValue);
                }
            }
        }
    };

    private SettingsListener listener;

    /**
     * Queues the enable task and locks the switch until onTaskFinished re-enables it.
     */
    private void enableNotifications()
    {
        getTaskManager().addTask(new EnableNotificationsTask());
        setNotificationsBusy(true);
    }

    private void disableNotifications()
    {
        // The caller, setNotificationsEnabled, locks the switch after starting this task.
        getTaskManager().runTask(new DisableNotificationsTask());
    }

    /**
     * True only when the details, their customer and a non-zero consent are all present; details
     * that have not loaded yet count as no consent.
     */
    private boolean hasCustomerConsent()
    {
        CustomerDetailsResponseData customerDetails = getSectionHost().getCustomerDetails().getValue();

        if (customerDetails != null && customerDetails.customer != null && customerDetails.customer.notificationConsent != 0)
            return true;

        return false;
    }

    public static SettingsFragment newInstance()
    {
        return new SettingsFragment();
    }


    @Override
    protected SectionHost getSectionHost()
    {
        return (SectionHost) super.getSectionHost();
    }

    private void setFeedbackEnabled(boolean enabled)
    {
        ShakeFeedbackPrefs.setEnabled(enabled);
        getHostActivity().setShakeFeedbackEnabled(enabled);
    }

    private void setNotificationsEnabled(boolean enabled)
    {
        // Cancel a running push token task
        Task pushTask = getTaskManager().findTaskByTag("TASK_PUSH_TOKEN");
        // Any task tagged TASK_PUSH_TOKEN is cancelled before the new state is applied.
        if (pushTask != null)
            getTaskManager().cancelTask(pushTask);

        // Update setting
        PushNotifications.setEnabled(enabled);

        if (enabled)
        {
            Analytics.logNotificationEvent("settings_enabled");

            // With the default channel on, the enable task starts at once; otherwise dialog 101
            // offers the system settings, and the switch stays checked until it is answered.
            if (PushNotifications.isChannelEnabled(m5(), "channel_default"))
            {
                enableNotifications();
            }
            else
            {
                String notificationsString = localization.getString(R.string.label_the_notifications);
                String startNotificationsMessage = String.format(localization.getString(R.string.message_enable_phone_settings), notificationsString);

                showMessageDialog(101, null, startNotificationsMessage, true, R.string.button_go_to_settings, R.string.button_no_thanks);
            }

            // Turning on replaces any no-consent label with the plain label.
            notificationSwitch.setLabel(getString(R.string.label_notifications));
        }
        else
        {
            Analytics.logNotificationEvent("settings_disabled");

            // Disabling runs a task only when registered; otherwise the switch is not locked.
            if (PushNotifications.isRegistered())
            {
                disableNotifications();
                setNotificationsBusy(true);
            }
        }

        // The settings are saved after either branch.
        PushNotifications.saveSettings();
    }

    public void setNotificationsBusy(boolean busy)
    {
        if (busy)
            notificationSwitch.setEnabled(false);
        else
            notificationSwitch.setEnabled(true);
    }

    @Override
    public void onTaskFinished(Task task, TaskResult result)
    {
        // Either task unlocks the switch; the result itself is not read.
        if (task instanceof EnableNotificationsTask)
        {
            setNotificationsBusy(false);
        }
        else if(task instanceof DisableNotificationsTask)
        {
            setNotificationsBusy(false);
        }
    }

    @Override
    public void onTaskProgress(Task task, int msgType, Object msg)
    {

    }

    @Override
    public void I4()
    {
        super.I4();
        registerTaskListener(this);
        getTaskManager().deliverResults();

        // Starts the feedback preference observer, which J4 unregisters.
        Preferences.registerSetting(m5(), shakeFeedbackSetting);
    }

    @Override
    public void J4()
    {
        Preferences.unregisterSetting(m5(), shakeFeedbackSetting);
        // Records the current notification status as an analytics user property.
        Analytics.setUserProperty("fd_notifications", PushNotifications.getStatus(m5()));

        super.J4();
    }

    @Override
    protected void bindCallback()
    {
        listener = (SettingsListener) getCallbackHost();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // setting up change country
        View changeCountryBtn = view.findViewById(R.id.settings_change_country_btn);
        changeCountryBtn.setOnClickListener(this);
        // Hidden when the country is locked.
        changeCountryBtn.setVisibility((localization.isCountryLocked()) ? View.GONE : View.VISIBLE);

        // Setting up feedback
        feedbackSwitch = (FdSwitch) view.findViewById(R.id.settings_feedback_sw);
        feedbackSwitch.setChecked(ShakeFeedbackPrefs.isEnabled());
        feedbackSwitch.setOnCheckedChangeListener(this);

        // Setting up push notifications
        notificationSwitch = (FdSwitch) view.findViewById(R.id.settings_notification_sw);

        // if the notification channel was disabled in the system settings, turn notifications off in the app
        if (!PushNotifications.isChannelEnabled(m5(), "channel_default")
                && PushNotifications.isEnabled())
        {
            // A channel turned off in the system forces the app setting off before the switch
            // reads it, so the switch shows off.
            PushNotifications.setEnabled(false);
            Analytics.logNotificationEvent("system_disabled");
        }

        boolean notificationsEnabled = PushNotifications.isEnabled();
        notificationSwitch.setChecked(notificationsEnabled);
        // Example: notifications off with no consent give the no-consent label; on, or off with
        // consent, give the plain label.
        int labelId = !notificationsEnabled && !hasCustomerConsent() ? R.string.label_notifications_toggle_no_consent : R.string.label_notifications;
        notificationSwitch.setLabel(getString(labelId));
        // The listener is attached after the initial setChecked, so that call does not run
        // setNotificationsEnabled.
        notificationSwitch.setOnCheckedChangeListener(this);

        // Setting up smart lock on Preference
        smartLockSwitch = (FdSwitch) view.findViewById(R.id.settings_smartlock_sw);
        smartLockSwitch.setChecked(Preferences.isSmartLockEnabled());
        smartLockSwitch.setOnCheckedChangeListener(this);
        // A remote config flag decides whether the user can change smart lock.
        smartLockSwitch.setEnabled(FirebaseRemoteConfig.getInstance().getBoolean("smart_lock_enabled"));
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_settings;
    }

    @Override
    public String getHeaderTitle()
    {
        return getString(R.string.settings);
    }

    @Override
    public int getHeaderType()
    {
        return 1;
    }

    @Override
    public boolean onDialogAction(int dialogId, int actionId, Bundle args)
    {
        switch (dialogId)
        {
            case 101:
                // Action 0 opens the channel settings with request code 1, handled in
                // onActivityResult; any other action unchecks the switch and logs the cancel.
                if (actionId == 0)
                {
                    startActivityForResult(NotificationIntents.getChannelSettingsIntent(m5(), "channel_default"), 1);
                }
                else
                {
                    // Revert notification setting as it was
                    notificationSwitch.setChecked(false);
                    Analytics.logNotificationEvent("settings_canceled");
                }
                break;
        }

        // The base class receives every dialog action, including those for 101.
        return super.onDialogAction(dialogId, actionId, args);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case 1:
                // Check the channel state after returning from the system settings
                if (PushNotifications.isChannelEnabled(m5(), "channel_default"))
                {
                    enableNotifications();
                    Analytics.logNotificationEvent("system_enabled");
                }
                else // When user disables notifications or does nothing in the system settings
                {
                    notificationSwitch.setChecked(false);

                    Analytics.logNotificationEvent("system_canceled");
                }
                break;
            default:
                break;
        }

        // The base class receives every result, including request 1.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        switch (buttonView.getId())
        {
            case R.id.settings_smartlock_sw:
                Preferences.setSmartLockEnabled(isChecked);
                break;
            case R.id.settings_feedback_sw:
                setFeedbackEnabled(isChecked);
                break;
            case R.id.settings_notification_sw:
                setNotificationsEnabled(isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.settings_change_country_btn:
                listener.onChangeCountryClicked();
                break;
        }
    }

    @Override
    public void t4()
    {
        super.t4();
        // Drops the host reference set in bindCallback.
        listener = null;
    }

    public interface SettingsListener
    {
        void onChangeCountryClicked();
    }
}
