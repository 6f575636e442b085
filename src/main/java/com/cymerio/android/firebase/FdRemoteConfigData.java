/*
 * Tag Manager variable that returns the Firebase Remote Config string for the key in
 * remote_config_param, or an empty string if the map or key is null.
 */
package com.cymerio.android.firebase;

import androidx.annotation.Keep;

import com.google.android.gms.tagmanager.CustomVariableProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;

@Keep
public class FdRemoteConfigData implements CustomVariableProvider {

    @Override
    public String getValue(Map<String, Object> map) {
        String result = "";
        if(map != null){
            // The parameter is cast, so it must be a String.
            String key = (String) map.get("remote_config_param");
            if(key != null){
                result = FirebaseRemoteConfig.getInstance().getString(key);
            }
        }
        return result;
    }
}
