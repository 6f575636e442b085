/*
 * Tag Manager tag that calls FdApplication.setInAppEnabled(false) and ignores its map;
 * FdTagInAppEnable sets the same flag back to true.
 */
package com.cymerio.android.firebase;

import androidx.annotation.Keep;

import com.cymerio.android.FdApplication;
import com.google.android.gms.tagmanager.CustomTagProvider;

import java.util.Map;

@Keep
public class FdTagInAppDisable implements CustomTagProvider {

    @Override
    public void execute(Map<String, Object> map) {
        FdApplication.setInAppEnabled(false);
    }
}
