/*
 * Tag Manager tag that reports to ErrorLogManager: a null or empty map logs one generic exception,
 * otherwise each entry is logged as its own key:value message.
 */
package com.cymerio.android.firebase;

import androidx.annotation.Keep;

import com.cymerio.android.ErrorLogManager;
import com.google.android.gms.tagmanager.CustomTagProvider;

import java.util.Map;

@Keep
public class FdTagLogError implements CustomTagProvider {
    @Override
    public void execute(Map<String, Object> map) {
        if(map == null || map.keySet().isEmpty()){
            ErrorLogManager.logException("Tag", "GTM Triggered a handled exception");
        } else {
            for(String key
                    : map.keySet()){
                // String concatenation prints a null value as the text null.
                ErrorLogManager.logMessage(key + ":" + map.get(key));
            }
        }
    }
}
