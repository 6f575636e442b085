/*
 * Holds a default timeout plus optional per-host overrides. getRequestTimeout uses an override
 * only when custom timeouts are enabled and the host is in the map, then clamps the result to the
 * fixed range.
 */
package com.cymerio.apicalls.util;

import androidx.annotation.Keep;

import java.util.HashMap;

@Keep
public class RequestsTimeout {

    public static final int TIMEOUT_MIN = 5;
    public static final int TIMEOUT_MAX = 120;
    public static final int TIMEOUT_DEFAULT = 30;

    private boolean customTimeoutEnabled;
    private int defaultTimeoutValue;
    private HashMap<String, Integer> customTimeoutValues;

    {
        defaultTimeoutValue = TIMEOUT_DEFAULT;
        customTimeoutEnabled = false;
    }

    public HashMap<String, Integer> getCustomTimeoutValues() {
        return customTimeoutValues;
    }

    public int getDefaultTimeoutValue() {
        return defaultTimeoutValue;
    }

    public Integer getRequestTimeout(final String hostname) {
        int timeout = customTimeoutEnabled && customTimeoutValues != null && customTimeoutValues.containsKey(hostname)
                ? customTimeoutValues.get(hostname)
                : getDefaultTimeoutValue();

        // Clamps to TIMEOUT_MIN..TIMEOUT_MAX, so an override of 300 becomes 120 and a default of 2
        // becomes 5.
        return Math.min(TIMEOUT_MAX, Math.max(TIMEOUT_MIN, timeout));
    }

    public boolean isCustomTimeoutEnabled() {
        return customTimeoutEnabled;
    }

    public void setCustomTimeoutEnabled(boolean customTimeoutEnabled) {
        this.customTimeoutEnabled = customTimeoutEnabled;
    }

    public void setCustomTimeoutValues(HashMap<String, Integer> customTimeoutValues) {
        this.customTimeoutValues = customTimeoutValues;
    }

    public void setDefaultTimeoutValue(int defaultTimeoutValue) {
        this.defaultTimeoutValue = defaultTimeoutValue;
    }
}
