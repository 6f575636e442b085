/*
 * Forwards a Tag Manager custom tag call to AppsFlyer as an in-app event. The event name and an
 * array separator are taken out of the parameter map. The remaining entries become the event's
 * parameters, and any string that contains the separator is split into an array. Failures are
 * logged and are not thrown.
 */
package com.cymerio.android.firebase;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.appsflyer.AppsFlyerManager;
import com.google.android.gms.tagmanager.CustomTagProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

@Keep
public class FdTagAppsFlyerTrackEvent implements CustomTagProvider
{
    private final static String EVENT_NAME = "fd_event_name";
    private final static String SEPARATOR = "fd_array_separator";

    @Override
    public void execute(Map<String, Object> params)
    {
        try
        {
            // remove changes the caller's map so these two control keys do not reach the event
            // parameters. A non-String value here throws ClassCastException, which is caught and
            // logged below.
            String eventName = (String) params.remove(EVENT_NAME);
            String separator = (String) params.remove(SEPARATOR);

            // Both values are required, and nothing is sent if either one is null or empty.
            if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(separator))
            {
                ErrorLogManager.logAppError("AFSendEvent", "PARAM_MISSING", "fd_event_name and fd_array_separator are missing");
                return;
            }

            // Entries with null values are left out of this map.
            Map<String, Object> eventParams = new HashMap<>();

            for (String key : params.keySet())
            {
                Object value = params.get(key);

                // Strings containing the separator become String arrays, e.g. "a,b" with "," gives
                // ["a", "b"]. The separator is matched literally.
                if (value instanceof String && ((String) (value)).contains(separator))
                {
                    // String.split drops trailing empty strings, so "a,b," with "," gives ["a",
                    // "b"].
                    eventParams.put(key, ((String)value).split(Pattern.quote(separator)));
                }
                else if (value != null)
                {
                    eventParams.put(key, value);
                }
            }

            AppsFlyerManager.getInstance().trackEvent(eventName, eventParams);
        }
        catch (Exception e)
        {
            ErrorLogManager.logException("AFSendEvent", e);
        }
    }
}
