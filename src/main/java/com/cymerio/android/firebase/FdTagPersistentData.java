/*
 * Tag Manager tag that saves each map entry as a string in the GTM shared preferences, where
 * FdVarPersistentData reads it and FdTagClearPersistentData removes it.
 */
package com.cymerio.android.firebase;

import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.google.android.gms.tagmanager.CustomTagProvider;

import java.util.Map;

@Keep
public class FdTagPersistentData implements CustomTagProvider {
    @Override
    public void execute(Map<String, Object> map) {
        if(map != null){
            SharedPreferences.Editor editor = FdAppAnalytics.getGtmSharedPreferences().edit();
            for(String key : map.keySet()){
                Object value = map.get(key);
                // A null value is skipped, so an earlier stored value for that key stays; others
                // go through String.valueOf, e.g. a Double 2.0 is stored as "2.0".
                if(value != null){
                    editor.putString(key, String.valueOf(value));
                }
            }
            editor.apply();
        }
    }
}
