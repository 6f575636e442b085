/*
 * Tag Manager variable that looks up each key of its map in the DataManager data layer and joins
 * the results with no separator; the map's values are ignored.
 */
package com.cymerio.android.firebase;

import androidx.annotation.Keep;

import com.cymerio.android.content.DataManager;
import com.google.android.gms.tagmanager.CustomVariableProvider;

import java.util.Map;
import java.util.Set;

@Keep
public class FdVarData implements CustomVariableProvider {

    @Override
    public String getValue(Map<String, Object> map) {
        StringBuilder result = new StringBuilder();
        if(map != null){
            Set<String> keys = map.keySet();
            for(String key : keys){
                // With several keys the values run together in the key set's iteration order, so
                // only a single key gives one value that can be read cleanly.
                result.append(DataManager.getDataLayer().get(key));
            }
        }
        return result.toString();
    }
}
