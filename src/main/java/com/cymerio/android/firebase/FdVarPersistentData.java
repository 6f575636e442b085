/*
 * Tag Manager variable that reads one stored string per map key from the GTM shared preferences
 * and joins them with no separator, using each map value as the default when a key is absent.
 */
package com.cymerio.android.firebase;

import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.google.android.gms.tagmanager.CustomVariableProvider;

import java.util.Map;
import java.util.Set;

@Keep
public class FdVarPersistentData implements CustomVariableProvider {

    @Override
    public String getValue(Map<String, Object> map) {
        StringBuilder result = new StringBuilder();
        if(map != null){
            Set<String> keys = map.keySet();
            SharedPreferences sharedPreferences = FdAppAnalytics.getGtmSharedPreferences();
            for(String key : keys){
                // String.valueOf makes a null default the text "null"; e.g. map {k=0} yields "5"
                // when k is stored as "5", and "0" when k is absent.
                result.append(sharedPreferences.getString(key, String.valueOf(map.get(key))));
            }
        }
        return result.toString();
    }
}
