/*
 * Wraps the AppsFlyer SDK for the app through one eagerly created instance that registers itself
 * as the SDK's conversion listener during init and then starts the SDK with the application
 * context. Conversion callbacks send first-launch data to Firebase analytics and report failures
 * to the error log. The other methods pass user identifiers, events, session settings and
 * uninstall tokens straight to AppsFlyerLib. Apart from the static instance this class holds no
 * state; every call fetches AppsFlyerLib.getInstance() again.
 */
package com.cymerio.android.appsflyer;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.FdApplication;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.core.utils.Logger;

import java.util.Arrays;
import java.util.Map;

public class AppsFlyerManager implements AppsFlyerConversionListener {
    /**
     * Built once in the static block when the class loads, so getInstance never returns null and
     * needs no locking.
     */
    private static final AppsFlyerManager instance;
    public static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";


    static {
        instance = new AppsFlyerManager();
    }


    /**
     * Registers this object as the conversion listener before start, so the SDK can report
     * attribution results to the callbacks below. 30 * 60 = 1800 seconds, which sets a 30-minute
     * minimum gap between sessions.
     */
    public  void init(){
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, this, FdApplication.getAppInstance());
        AppsFlyerLib.getInstance().start(FdApplication.getAppInstance());
        setMinTimeBetweenSessions(30 *60);
    }

    /**
     * Produces one "key:value " entry per map entry, in keySet order, with a trailing space. For
     * example {"a":"x","b":["p","q"]} gives "a:x b:[p, q] ". Only String and String[] values are
     * rendered; any other value, including null, appends "null".
     */
    public String mapToString(@NonNull Map<String,Object>parameters){
        StringBuilder event = new StringBuilder();
        for (String key : parameters.keySet()) {
            Object value = parameters.get(key);
            String data=null;
            if (value instanceof String)
                data = value.toString();
            else if (value instanceof String[])
                data = Arrays.deepToString((String[]) value);

            event.append(key);
            event.append(":");
            event.append(data);
            event.append(" ");
        }
        return event.toString();
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
        Logger.d(attributionData.toString());
    }

    /**
     * Both failure callbacks log under the same "AppsFlyer" source and differ only in the error
     * code.
     */
    @Override
    public void onAttributionFailure(String errorMessage) {
        ErrorLogManager.logAppError("AppsFlyer","ATTRIBUTION_FAILURE",errorMessage);
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        ErrorLogManager.logAppError("AppsFlyer","CONVERSION_FAILURE",errorMessage);
    }

    /**
     * Sends an install event to Firebase Analytics when the conversion data reports a first launch.
     *
     * @param conversionData A map of conversion data reported by AppsFlyer.
     */
    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        if (conversionData!=null) {
            // Matches only when the value stored under this key is the String "true"; a Boolean
            // true would not match.
            if ("true".equals(conversionData.get("is_first_launch"))) {
                FdAppAnalytics.sendInstall(conversionData);
            }
        }
        // Runs whether or not the map was null.
        Logger.d(conversionData);
    }

    /**
     * Sets the currency code, customer user ID and hashed user email on AppsFlyer, skipping empty values.
     */
    public void startTracking(@Nullable String amount, @Nullable String currency, @Nullable String userId, @Nullable String email, @Nullable String validatedDate) {
        // amount and validatedDate are logged here and used nowhere else in this method.
        Logger.d(amount,currency,userId,email,validatedDate);
        AppsFlyerLib mAppsFlyer = AppsFlyerLib.getInstance();
        if (!TextUtils.isEmpty(currency)) {
            mAppsFlyer.setCurrencyCode(currency);
        }
        if (!TextUtils.isEmpty(userId)) {
            mAppsFlyer.setCustomerUserId(userId);
        }
        if (!TextUtils.isEmpty(email)) {
            mAppsFlyer.setUserEmails(AppsFlyerProperties.EmailsCryptType.SHA256,email);
        }

    }

    /**
     * @return Single instance of the AppsFlyerManager.
     */
    public static AppsFlyerManager getInstance() {
        return instance;
    }

    /**
     * Asks the SDK for its device identifier, passing the application context rather than a
     * caller-supplied one.
     */
    public String getAppsFlyerUID() {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(FdApplication.getAppInstance());
    }


    public void setMinTimeBetweenSessions(int value) {
        AppsFlyerLib mAppsFlyer = AppsFlyerLib.getInstance();
        mAppsFlyer.setMinTimeBetweenSessions(value);
    }

    public void stopTracking() {
        AppsFlyerLib mAppsFlyer = AppsFlyerLib.getInstance();
        // Passing true asks the SDK to stop tracking for the application context.
        mAppsFlyer.stop(true, FdApplication.getAppInstance());
    }

    /**
     * Logs an in-app event to AppsFlyer.
     *
     * @param name       Name of the event to track.
     * @param parameters Map with object properties that describe the event.
     */
    public void trackEvent( @NonNull String name,  @NonNull Map<String,Object> parameters) {
        AppsFlyerLib mAppsFlyer = AppsFlyerLib.getInstance();
        // Always logs against the application context, whichever component triggers the event.
        mAppsFlyer.logEvent(FdApplication.getAppInstance(), name, parameters);
    }

    /**
     * Unlike the other methods, uses the context supplied by the caller.
     */
    public void updateServerUninstallToken(Context context, String refreshedToken) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, refreshedToken);
    }
}
