/*
 * Tag Manager tag that deletes entries from the shared GTM preferences, using the incoming map's
 * keys as the names to remove.
 */
package com.cymerio.android.firebase;

import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.google.android.gms.tagmanager.CustomTagProvider;

import java.util.Map;
import java.util.Set;

@Keep
public class FdTagClearPersistentData implements CustomTagProvider {
    @Override
    public void execute(Map<String, Object> map) {
        if(map != null){
            Set<String> keys = map.keySet();
            SharedPreferences.Editor editor = FdAppAnalytics.getGtmSharedPreferences().edit();
            // Values are ignored and an empty map clears every entry, so a tag meant to remove
            // only specific keys must pass at least one.
            if(keys.isEmpty()){
                editor.clear();
            } else {
                for(String key : keys){
                    editor.remove(key);
                }
            }
            // apply() writes asynchronously, and a null map never opens an editor.
            editor.apply();
        }
    }
}
