/*
 * Tag Manager tag that copies every entry of its map into the DataManager data layer, where
 * FdVarData reads values by key; a null map does nothing.
 */
package com.cymerio.android.firebase;

import androidx.annotation.Keep;

import com.cymerio.android.content.DataManager;
import com.google.android.gms.tagmanager.CustomTagProvider;

import java.util.Map;

@Keep
public class FdTagData implements CustomTagProvider {

    @Override
    public void execute(Map<String, Object> map) {
        if(map != null){
            DataManager.getDataLayer().putAll(map);
        }
    }
}
