/*
 * Application entry point that, when Play services are available, configures Firebase and
 * initializes the data, database and sign-in managers. It then sets up the shared RequestManager
 * with HTTP settings from remote config, base URLs and session headers. It is also its own
 * activity lifecycle listener. onActivityStarted, onActivityStopped and onActivityDestroyed share
 * backgroundedAt and lastActivityClassName to restart the app through the launch intent in three
 * cases: after more than an hour in the background, when an activity's locale differs from the
 * current setting, or when DataManager is neither initialized nor loading. Resume and pause keep a
 * weak reference to the foreground activity for getActiveActivityContext.
 */
package com.cymerio.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cymerio.android.content.DataManager;
import com.cymerio.android.content.EspressoTestsUtils;
import com.cymerio.android.content.database.DbManager;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.ems.EmsUtils;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.appsflyer.FdAppsFlyerAnalytics;
import com.cymerio.android.image.FdImageLoader;
import com.cymerio.android.pn.FdFirebaseMessagingService;
import com.cymerio.android.social.AManager;
import com.cymerio.android.social.EmagManager;
import com.cymerio.android.social.FbManager;
import com.cymerio.android.social.GCredentialManager;
import com.cymerio.android.social.GManager;
import com.cymerio.android.utils.PreviousScreenSlugUtils;
import com.cymerio.android.utils.ScreenUtils;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.android.utils.XExpUtils;
import com.cymerio.apicalls.volley.FdApiMojitoPostRequest;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.apicalls.volley.FdApiWarGetRequest;
import com.cymerio.apicalls.volley.FdApiWarPostRequest;
import com.cymerio.apicalls.volley.RequestManager;
import com.cymerio.core.utils.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.HiltAndroidApp;

import java.lang.ref.WeakReference;

@HiltAndroidApp
public class FdApplication extends HiltBaseApplication implements Application.ActivityLifecycleCallbacks {
    public static final boolean REMOTE_CONFIG_DEV_MODE = false;

    public static final boolean ANALYTICS_COLLECTION_ENABLED = true;

    public static final int MB = 1048576;

    /**
     * -1 means no pending background time; onActivityStopped stores wall-clock milliseconds,
     * onActivityDestroyed may store 0, and onActivityStarted reads it and resets it to -1.
     */
    private long backgroundedAt = -1;
    /**
     * Class name of the most recently started activity; only stops and destroys of an activity
     * with this same class touch backgroundedAt.
     */
    private String lastActivityClassName;

    public static boolean shouldFetchRemoteConfigWithNoCache = false;

    /**
     * Set before the Play services check, so it is available even when the rest of onCreate is
     * skipped.
     */
    public static FdApplication appInstance;
    /**
     * Held weakly so a paused or destroyed activity can still be garbage collected.
     */
    private static WeakReference activeActivity;

    public static FdApplication getAppInstance() {
        return appInstance;
    }

    private boolean isPlayServicesAvailable() {
        // Any result other than SUCCESS, such as services missing or needing an update, makes this
        // return false.
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    /*
            Resumes/Pauses Zenvoto
        */
    public static void setInAppEnabled(boolean enabled) {
        // Both message channels are muted first, so a call with false leaves both paused and a
        // call with true turns on at most one of them.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true);
        EmsUtils.inAppPause();

        if (enabled && !EspressoTestsUtils.INSTANCE.isTestRunning()) {
            // "firebase" unmutes Firebase in-app messaging and "none" keeps both paused; any other
            // value, including an unknown one, resumes the EmsUtils channel.
            switch (FirebaseRemoteConfig.getInstance().getString("in_app_message_lib")) {
                case "firebase":
                    FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false);
                    break;
                case "zenvoto":
                    EmsUtils.inAppResume();
                    break;
                case "none":
                    break;
                default:
                    EmsUtils.inAppResume();
                    break;
            }

        }
    }

    @Nullable
    public Context getActiveActivityContext() {
        if (activeActivity != null) {
            // Can still be null if the referenced activity has been collected.
            return (Context) activeActivity.get();
        } else {
            return null;
        }
    }

    //This lifecycle methods are used for restarting the app when locale has changed

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.d("lifecycle", activity.getClass().getSimpleName(), "created");

        // Stores the locale at creation so onActivityStarted can later tell whether the setting
        // changed while this activity lived.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setCurrentLocale(SettingsUtils.getFdLocale());
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.d("lifecycle", activity.getClass().getSimpleName(), "destroy");

        if (activity.getClass().getName().equals(lastActivityClassName)) {
            // An instance destroyed by the system, not by finish or a configuration change, sets
            // the time to 0, so the next start computes now - 0, which is far above one hour.
            if (!activity.isFinishing() && !activity.isChangingConfigurations()) {
                backgroundedAt = 0;//fake an old background time so the next start restarts the app
            }
            lastActivityClassName = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.d("lifecycle", activity.getClass().getSimpleName(), "pause");

        // The identity check stops a pause from clearing a reference that a different activity's
        // resume has already set.
        if (activeActivity != null && activeActivity.get() == activity) {
            activeActivity = null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.d("lifecycle", activity.getClass().getSimpleName(), "resume");

        activeActivity = new WeakReference(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.d("lifecycle", activity.getClass().getSimpleName(), "start");

        lastActivityClassName = activity.getClass().getName();

        long now = System.currentTimeMillis();

        // The threshold is 1000*60*60 = 3,600,000 ms; stopping at time t and starting at t +
        // 3,700,000 restarts, while -1 never does.
        boolean needRestartForLocale = (backgroundedAt != -1 && (now - backgroundedAt) > (1000 * 60 * 60));
        // Reset at once so a stored background time applies to one start only.
        backgroundedAt = -1;

        //if data manager init is not completed, restart activity directly
        if (!needRestartForLocale && !DataManager.getInstance().isInitCompleted() && !DataManager.getInstance().isInitLoading()) {
            // Only BaseActivity instances are restarted for incomplete DataManager init; other
            // activities continue.
            if (activity instanceof BaseActivity) {
                needRestartForLocale = true;
            }
        }

        if (activity instanceof BaseActivity) {
            // An empty stored locale never triggers a restart; only a non-empty locale that
            // differs from SettingsUtils.getFdLocale does.
            needRestartForLocale = needRestartForLocale || (!TextUtils.isEmpty(((BaseActivity) activity).getCurrentLocale()) && !TextUtils.equals(((BaseActivity) activity).getCurrentLocale(), SettingsUtils.getFdLocale()));
            ((BaseActivity) activity).setWillRestart(needRestartForLocale);
        }

        if (needRestartForLocale) {
            // The activity finishes and the whole app is relaunched, carrying this activity's
            // intent data across.
            activity.finish();
            startLaunchIntent(activity.getIntent());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.d("lifecycle", activity.getClass().getSimpleName(), "stop");

        if (activity.getClass().getName().equals(lastActivityClassName)) {
            // Only the last-started activity class records the background time, so stops of
            // earlier activities in the stack are ignored.
            backgroundedAt = System.currentTimeMillis();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appInstance = this;

        // Returning here skips everything below, including RequestManager setup and the lifecycle
        // callback registration.
        if (!isPlayServicesAvailable()) {
            return;
        }

        FdAppAnalytics.setCollectionEnabled(ANALYTICS_COLLECTION_ENABLED);

        // This stored flag decides whether remote values are read this launch; when it is false
        // the fixed fallbacks below apply: ok_http_stack, cache on, 1 idle connection, 5-second
        // keep-alive, no extra headers, glide loader and AppsFlyer init.
        boolean isRemoteConfigActivated = PrefsUtils.getBooleanPreference("prefs_is_remote_config_activated");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);

        boolean enableRealTimeForAll = FirebaseRemoteConfig.getInstance().getBoolean("rtdb_persistence_enabled");
        // FirebaseDatabase accepts the persistence setting only before other use of the database
        // instance, so it is set this early.
        FirebaseDatabase.getInstance().setPersistenceEnabled(enableRealTimeForAll);
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(FirebaseRemoteConfig.getInstance().getBoolean("firebase_performance_enabled"));

        Logger.setLoggingEnabled(false);

        // DataManager is initialized first because the RequestManager setup below reads its token,
        // role, cache group and client id.
        DataManager.getInstance().init();
        DbManager.getInstance().init();
        FbManager.getInstance().init();
        GManager.getInstance().init();
        GCredentialManager.Companion.getInstance().init();
        AManager.getInstance().init();
        EmagManager.INSTANCE.init();

        String additionalHeaders = isRemoteConfigActivated ? FirebaseRemoteConfig.getInstance().getString("additional_headers") : null;
        String stackType = isRemoteConfigActivated ? FirebaseRemoteConfig.getInstance().getString("android_http_stack") : "ok_http_stack";
        boolean allowCache = !isRemoteConfigActivated || FirebaseRemoteConfig.getInstance().getBoolean("global_cache_enabled");
        long maxIdleConnections = isRemoteConfigActivated ? FirebaseRemoteConfig.getInstance().getLong("http_max_idle_connections") : 1;
        long keepAliveDurationSeconds = isRemoteConfigActivated ? FirebaseRemoteConfig.getInstance().getLong("http_keep_alive_duration_seconds") : 5;

        Logger.d("request manager setup (isRemoteConfigActivated: " + isRemoteConfigActivated + ")\n"
                + "stackType: " + stackType, "\n"
                + "allowCache: " + allowCache + "\n"
                + "maxIdleConnections: " + maxIdleConnections + "\n"
                + "keepAliveDurationSeconds: " + keepAliveDurationSeconds + "\n"
                + "additionalHeaders: " + additionalHeaders);
        // The idle connection count is read as a long and narrowed to int for this call.
        RequestManager.getInstance().init(this, stackType, (int) maxIdleConnections, keepAliveDurationSeconds, allowCache, additionalHeaders);

        // The shop's host; the start and the tests point it at the API stand-in on this machine.
        String apiHost = System.getProperty("shop.api.host", "https://a.shop.example");
        // The mobile, war and mojito bases all share the same host, so setting the shop.api.host
        // property moves all three request families together.
        String baseUrl = apiHost + "/mobile/59";
        if (!TextUtils.isEmpty(baseUrl)) {
            FdApiRequest.setBaseApiUrl(baseUrl);
        }
        String warUrl = apiHost + "/ext/war/3";
        if (!TextUtils.isEmpty(warUrl)) {
            FdApiWarPostRequest.setBaseWarUrl(warUrl);
            FdApiWarGetRequest.setBaseWarUrl(warUrl);
        }
        String mojitoUrl = apiHost + "/ext/mojito/api/v1";
        if (!TextUtils.isEmpty(mojitoUrl)) {
            FdApiMojitoPostRequest.setBaseMojitoUrl(mojitoUrl);
        }

        String authUserName = "";
        String authPass = "";
        if (!TextUtils.isEmpty(authUserName) && !TextUtils.isEmpty(authPass)) {
            RequestManager.getInstance().setHeaderAuthUsername(authUserName);
            RequestManager.getInstance().setHeaderAuthPassword(authPass);
        }
        // Session values are copied from DataManager into RequestManager once, at startup.
        RequestManager.getInstance().setToken(DataManager.getInstance().getToken());
        RequestManager.getInstance().setRole(DataManager.getInstance().getRole());
        RequestManager.getInstance().setDeviceInfo(ScreenUtils.getDeviceInfoValue());
        RequestManager.getInstance().setLocale(SettingsUtils.getFdLocale());
        // The version name and user agent are fixed strings here, not read from build data.
        RequestManager.getInstance().setVersionName("7.8.1");
        RequestManager.getInstance().setUserAgent("Android-7.8.1");

        RequestManager.getInstance().setCustomerCacheGroup(DataManager.getInstance().getCacheGroup());

        RequestManager.getInstance().setxExp(XExpUtils.getXExpValue());
        RequestManager.getInstance().setClientId(DataManager.getInstance().getClientId());

        FdImageLoader.setImageLoaderLib(isRemoteConfigActivated ? FirebaseRemoteConfig.getInstance().getString("android_image_loader_lib") : "glide");

        registerActivityLifecycleCallbacks(this);

        PreviousScreenSlugUtils.Companion.initScreenSlugsMap();

        ThemeManager.INSTANCE.initSelectedTheme();
        ThemeManager.INSTANCE.initAppThemeMode();


        // Below API level 33, notification channels are created at startup.
        if (Build.VERSION.SDK_INT < 33) {
            FdFirebaseMessagingService.createNotificationChannels(FdApplication.getAppInstance());
        }

        EmsUtils.setup(this);
        FdAppAnalytics.setDefaultParams();

        // The AppsFlyer analytics init runs when remote config is not activated, or when its flag
        // is true.
        if (!isRemoteConfigActivated || FirebaseRemoteConfig.getInstance().getBoolean("are_enabled_appsflyer_logs")) {
            FdAppsFlyerAnalytics.init();
        }

    }


    @Override
    public void onLowMemory() {

        // This flag is read directly, without the isRemoteConfigActivated preference check that
        // onCreate uses.
        if (FirebaseRemoteConfig.getInstance().getBoolean("android_log_low_memory")) {

            Runtime rt = Runtime.getRuntime();
            // MB is 2^20 bytes and integer division truncates: 5,767,168 free bytes become 5.
            long maxMemory = rt.maxMemory() / MB;
            long totalMemory = rt.totalMemory() / MB;
            long freeMemory = rt.freeMemory() / MB;
            // Multiplying first keeps integer precision: 100*5/50 = 10, whereas 5/50*100 would
            // give 0.
            long freePercent = (100 * freeMemory) / totalMemory;

            ErrorLogManager.logLowMemory(maxMemory, totalMemory, freeMemory, freePercent);
        }

        super.onLowMemory();
    }

    public void startLaunchIntent(@Nullable Intent intent) {
        // Builds the package's own launch intent; NEW_TASK together with CLEAR_TASK replaces the
        // existing task, so the app restarts from its launcher activity.
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        //passing an url to the intent
        if (intent != null) {
            // Carries the data URI of the finishing activity's intent into the fresh launch.
            mStartActivity.setData(intent.getData());
        }
        startActivity(mStartActivity);
    }
}
