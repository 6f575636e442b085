/*
 * Keeps push-notification state in preferences through PrefsUtils and decides whether in-app push
 * prompts stay hidden. Token, app-level enabled flag and last register time are plain preference
 * accessors. The display timestamps written by setOnboardingPageDisplayed,
 * setHomeBoxMessageDisplayed and setWishlistPromptDisplayed feed the was...Displayed checks, which
 * weigh them against PushNotificationsConfigHelper delays and intervals, so the onboarding stamp
 * can hold back the home box and the home box stamp can hold back the wishlist prompt. Status
 * methods combine system notification permission with channel importance into short strings, and
 * sendPushNotificationChangedEvent maps a permission source and outcome to an analytics event
 * name.
 */
package com.cymerio.android.pn;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.repositories.customer.OnboardingConfigHelper;

public class PnUtils {

    /**
     * 86,400,000 ms, which fits in an int.
     */
    public static final int DAY_IN_MS = 1000 * 60 * 60 * 24;

    @Nullable
    public static String getPnToken() {
        // Same "gcm_token" key that setPnToken writes and isPushTokenSent checks.
        return PrefsUtils.getStringPreference("gcm_token");
    }

    public static void setPnToken(@Nullable String token) {
        PrefsUtils.setStringPreference("gcm_token", token);
    }

    public static void setLastPnRegisterTimestamp(long timestamp) {
        PrefsUtils.setLongPreference("prefs_pn_register_request", timestamp);
    }

    public static boolean isPnRegisterRequestedInInterval(int intervalMs) {
        // True while less than intervalMs has passed since the stored time: stored 1,000,000 with
        // interval 3,600,000 stays true until the clock reaches 4,600,000. With nothing stored the
        // base is 0, so it is false for any realistic interval.
        return PrefsUtils.getLongPreference("prefs_pn_register_request", 0L) + intervalMs > System.currentTimeMillis();
    }

    /**
     * Marks wishlist prompt as displayed.
     */
    public static void setWishlistPromptDisplayed() {
        // Read back by the interval check in wasWishlistPromptDisplayed.
        PrefsUtils.setLongPreference("prefs_notification_wishlist_prompt_displayed", System.currentTimeMillis());
    }

    /**
     * Returns true, if we should show the thank-you message.
     */
    public static boolean showThankYouIncentive() {
        return PushNotificationsConfigHelper.INSTANCE.isThankYouMessageEnabled();
    }

    /**
     * Returns true, if wishlist prompt was already displayed.
     */
    public static boolean wasWishlistPromptDisplayed() {

        // A true result means the prompt should not be shown now; the gates are checked in order
        // and the first that holds returns.
        PushNotificationsConfigHelper config = PushNotificationsConfigHelper.INSTANCE;

        if (!config.isWishlistPopupEnabled()) {
            return true;
        }

        // We do not want to display wishlist box before home box without delay being applied.
        long homeBoxPushNotificationDisplayed = PrefsUtils.getLongPreference("prefs_home_box_push_notification_displayed", 0L);

        // With the home box enabled, the wishlist prompt waits until the home box has been shown
        // and its delay has passed: with a 2-day delay and the home box shown 1 day ago this
        // returns true.
        if (config.isHomeBoxMessageEnabled() &&
                (homeBoxPushNotificationDisplayed == 0 || (homeBoxPushNotificationDisplayed + (config.getWishlistPopupDelayDays() * DAY_IN_MS) > System.currentTimeMillis()))
        ) {
            return true;
        }

        // We do not want to display wishlist box too early after the last time.
        long latestTime = PrefsUtils.getLongPreference("prefs_notification_wishlist_prompt_displayed", 0L);

        long intervalInDays = config.getWishlistPopupIntervalInDays();

        // With a 7-day interval, a prompt shown 3 days ago returns true and one shown 8 days ago
        // returns false; never shown means a base of 0, so false.
        if (intervalInDays != 0L) {
            return (latestTime + (intervalInDays * DAY_IN_MS)) > System.currentTimeMillis();
        }

        // An interval of 0 returns true even if the prompt was never shown, so it is never
        // offered.
        return true;
    }

    /**
     * Marks home box message as displayed.
     */
    public static void setHomeBoxMessageDisplayed() {
        // Stamps both the home box interval here and the wishlist delay in
        // wasWishlistPromptDisplayed.
        PrefsUtils.setLongPreference("prefs_home_box_push_notification_displayed", System.currentTimeMillis());
    }

    /**
     * Returns true, if home box message was already displayed.
     */
    public static boolean wasHomeBoxMessageDisplayed() {

        // Same convention: true means keep the home box hidden.
        PushNotificationsConfigHelper config = PushNotificationsConfigHelper.INSTANCE;

        if (!config.isHomeBoxMessageEnabled()) {
            return true;
        }

        // The onboarding gate applies only while the new onboarding is enabled; then a never-shown
        // onboarding stamp of 0 also keeps the home box hidden.
        long latestTime = PrefsUtils.getLongPreference("prefs_onboarding_push_notification_displayed", 0L);

        // We do not want to display home box message too early after onboarding was displayed.
        if (OnboardingConfigHelper.INSTANCE.isEnabledNewVersion() && (latestTime == 0 || (latestTime + (config.getHomeBoxMessageDelayInDays() * DAY_IN_MS) > System.currentTimeMillis()))) {
            return true;
        }


        // latestTime is reused here for the home box's own stamp.
        latestTime = PrefsUtils.getLongPreference("prefs_home_box_push_notification_displayed", 0L);

        long intervalInDays = config.getHomeBoxMessageIntervalInDays();

        // We do not want to display home box message too early after the last time.
        if (intervalInDays != 0L) {
            return (latestTime + (intervalInDays * DAY_IN_MS)) > System.currentTimeMillis();
        }

        // As with the wishlist prompt, an interval of 0 keeps the home box hidden permanently.
        return true;
    }

    public static boolean isAppPushEnabled() {
        // Defaults to false, so push stays off until setPushEnabled(true);
        // FdFirebaseMessagingService checks it before handling messages and storing tokens.
        return PrefsUtils.getBooleanPreference("prefs_push_enabled", false);
    }

    public static boolean isPushTokenSent() {
        return !TextUtils.isEmpty(getPnToken());
    }

    public static void setPushEnabled(boolean isPushEnabled) {
        PrefsUtils.setBooleanPreference("prefs_push_enabled", isPushEnabled);
    }

    /**
     * App-wide notification permission is checked first; a channel is checked only on API 26 and
     * later with a non-empty id, so null tests app-wide permission alone.
     */
    public static boolean isSysPushEnabled(Context context, @Nullable String channelId) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);

        if (!manager.areNotificationsEnabled()) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !TextUtils.isEmpty(channelId)) {
            return isPushChannelActive(context, channelId);
        }

        return true;
    }

    @TargetApi(Build.VERSION_CODES.O)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static boolean isPushChannelActive(Context context, String channelId) {
        // A channel not yet created reports the default importance, so it counts as active.
        return getPushChannelImportance(context, channelId) != android.app.NotificationManager.IMPORTANCE_NONE;
    }

    // Every channel currently follows the app-level push setting.
    private static boolean isPushEnabledForChannel(String channelId) {
        return isAppPushEnabled();
    }

    @TargetApi(Build.VERSION_CODES.O)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static int getPushChannelImportance(@NonNull Context context, @NonNull String channelId) {
        // Importance read from the system reflects changes the user made in settings.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);

        if (notificationChannel != null) {
            return notificationChannel.getImportance();
        }

        return FdFirebaseMessagingService.CHANNEL_DEFAULT_IMPORTANCE;
    }

    /**
     * Without system permission the result is "disabled". Otherwise each channel adds the app flag
     * (1 or 0) and its importance clamped to one digit, or "1" before API 26: push on with
     * importance 3 gives "13".
     */
    public static String getNotificationStatus(@NonNull Context context) {
        StringBuilder status = new StringBuilder();

        if (isSysPushEnabled(context, null)) {
            for (String channelId : FdFirebaseMessagingService.CHANNELS) {
                status.append(isPushEnabledForChannel(channelId) ? "1" : "0");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Clamping keeps exactly one character per channel, turning values such as
                    // IMPORTANCE_UNSPECIFIED into 0.
                    status.append(Math.min(Math.max(getPushChannelImportance(context, channelId), 0), 9));
                } else {
                    status.append("1");
                }
            }
        } else {
            status.append("disabled");
        }

        return status.toString();
    }

    @Deprecated
    public static String getNotificationStatus(@NonNull Context context, String channelId) {
        // On API 26 and later, with system permission and a channel id, gives for example
        // "on|channel_default=3"; otherwise for example "enabled|off" or "disabled|on".
        String appPreference = isAppPushEnabled() ? "on" : "off";
        boolean sysPushEnabled = isSysPushEnabled(context, null);
        String sysPreference = sysPushEnabled ? "enabled" : "disabled";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && sysPushEnabled
                && !TextUtils.isEmpty(channelId)) {
            int importance = getPushChannelImportance(context, channelId);

            return appPreference + '|' + channelId + '=' + importance;
        }

        return sysPreference + '|' + appPreference;
    }

    public static void sendPushNotificationChangedEvent(PnPermissionSource source, boolean isOn) {
        // A null source sends no event.
        if (source == null) {
            return;
        }

        // isOn picks the _enabled or _canceled suffix; a source not listed below sends nothing.
        if (isOn) {
            if (source.equals(PnPermissionSource.HOME_SCREEN_MESSAGE_BOX)) {
                FdAppAnalytics.sendNotificationChanged("home_message_box_enabled");
            } else if (source.equals(PnPermissionSource.MAINTENANCE_SCREEN_BANNER)) {
                FdAppAnalytics.sendNotificationChanged("maintenance_banner_enabled");
            } else if (source.equals(PnPermissionSource.SETTING_SCREEN_SWITCH)) {
                FdAppAnalytics.sendNotificationChanged("settings_enabled");
            } else if (source.equals(PnPermissionSource.WISHLIST_SCREEN_DIALOG)) {
                FdAppAnalytics.sendNotificationChanged("wishlist_prompt_enabled");
            } else if (source.equals(PnPermissionSource.THANK_YOU_SCREEN_BANNER)) {
                FdAppAnalytics.sendNotificationChanged("thank_you_message_box_enabled");
            } else if (source.equals(PnPermissionSource.MAINTENANCE_SCREEN_WEBVIEW)) {
                FdAppAnalytics.sendNotificationChanged("web_enabled");
            } else if (source.equals(PnPermissionSource.HOME_SCREEN_DIALOG)) {
                FdAppAnalytics.sendNotificationChanged("prompt_enabled");
            } else if (source.equals(PnPermissionSource.ONBOARDING_SCREEN)) {
                FdAppAnalytics.sendNotificationChanged("onboarding_enabled");
            }
        } else {
            if (source.equals(PnPermissionSource.HOME_SCREEN_MESSAGE_BOX)) {
                FdAppAnalytics.sendNotificationChanged("home_message_box_canceled");
            } else if (source.equals(PnPermissionSource.MAINTENANCE_SCREEN_BANNER)) {
                FdAppAnalytics.sendNotificationChanged("maintenance_banner_canceled");
            } else if (source.equals(PnPermissionSource.SETTING_SCREEN_SWITCH)) {
                FdAppAnalytics.sendNotificationChanged("settings_canceled");
            } else if (source.equals(PnPermissionSource.WISHLIST_SCREEN_DIALOG)) {
                FdAppAnalytics.sendNotificationChanged("wishlist_prompt_canceled");
            } else if (source.equals(PnPermissionSource.THANK_YOU_SCREEN_BANNER)) {
                FdAppAnalytics.sendNotificationChanged("thank_you_message_box_canceled");
            } else if (source.equals(PnPermissionSource.MAINTENANCE_SCREEN_WEBVIEW)) {
                FdAppAnalytics.sendNotificationChanged("web_canceled");
            } else if (source.equals(PnPermissionSource.HOME_SCREEN_DIALOG)) {
                FdAppAnalytics.sendNotificationChanged("prompt_canceled");
            } else if (source.equals(PnPermissionSource.ONBOARDING_SCREEN)) {
                FdAppAnalytics.sendNotificationChanged("onboarding_canceled");
            }
        }
    }

    public static void setOnboardingPageDisplayed() {
        // This stamp also starts the home box delay in wasHomeBoxMessageDisplayed.
        PrefsUtils.setLongPreference("prefs_onboarding_push_notification_displayed", System.currentTimeMillis());
    }

    public static boolean wasOnboardingPageDisplayed() {
        // Any non-zero stamp counts as displayed, however long ago.
        return PrefsUtils.getLongPreference("prefs_onboarding_push_notification_displayed", 0L) != 0L;
    }
}
