/*
 * Tag Manager tag that calls FdApplication.setInAppEnabled(true) and ignores its map;
 * FdTagInAppDisable sets the same flag back to false.
 */
package com.cymerio.android.firebase;

import androidx.annotation.Keep;

import com.cymerio.android.FdApplication;
import com.google.android.gms.tagmanager.CustomTagProvider;

import java.util.Map;

@Keep
public class FdTagInAppEnable implements CustomTagProvider {

    @Override
    public void execute(Map<String, Object> map) {
        FdApplication.setInAppEnabled(true);
    }
}
