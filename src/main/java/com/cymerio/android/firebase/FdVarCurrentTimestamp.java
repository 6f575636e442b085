/*
 * Tag Manager variable that ignores its map and returns the current time in epoch milliseconds as
 * decimal text.
 */
package com.cymerio.android.firebase;

import androidx.annotation.Keep;

import com.google.android.gms.tagmanager.CustomVariableProvider;

import java.util.Map;

@Keep
public class FdVarCurrentTimestamp implements CustomVariableProvider {
    @Override
    public String getValue(Map<String, Object> map) {
        return String.valueOf(System.currentTimeMillis());
    }
}
