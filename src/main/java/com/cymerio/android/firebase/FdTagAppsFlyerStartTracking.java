/*
 * Handles a Tag Manager custom tag call by starting AppsFlyer tracking through AppsFlyerManager.
 * The developer key, currency, customer id, customer email and FCM sender id are read from the
 * tag's parameter map. Any exception is logged under "AppsFlyerST" and is not thrown.
 */
package com.cymerio.android.firebase;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.appsflyer.AppsFlyerManager;
import com.google.android.gms.tagmanager.CustomTagProvider;

import java.util.Map;

@Keep
public class FdTagAppsFlyerStartTracking implements CustomTagProvider
{
    /**
     * These are the parameter names the tag configuration must use for each value.
     */
    private final static String DEV_KEY = "dev_key";
    private final static String CURRENCY = "currency";
    private final static String CUSTOMER_ID = "customer_id";
    private final static String CUSTOMER_EMAIL = "customer_email";

    public final static String FCM_SENDER_ID = "fcm_sender_id";

    @Override
    public void execute(Map<String, Object> params)
    {
        try
        {
            // A key absent from the map yields null, and that null is passed on to startTracking.
            String devKey = stringValue(params.get(DEV_KEY));
            String currency = stringValue(params.get(CURRENCY));
            String customerId = stringValue(params.get(CUSTOMER_ID));
            String customerEmail = stringValue(params.get(CUSTOMER_EMAIL));
            String fcmSenderId = stringValue(params.get(FCM_SENDER_ID));

            AppsFlyerManager.getInstance().startTracking(devKey, currency, customerId, customerEmail, fcmSenderId);
        }
        catch (Exception e)
        {
            ErrorLogManager.logException("AppsFlyerST", e);
        }
    }

    @Nullable
    private static String stringValue(@Nullable Object value)
    {
        // Non-string values such as numbers become their String.valueOf text, while null stays
        // null instead of turning into the text "null".
        return value == null ? null : String.valueOf(value);
    }
}
