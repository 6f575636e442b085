/*
 * Exposes the AppsFlyer user id as a Tag Manager custom variable. The params are ignored, and each
 * call reads the current id from AppsFlyerManager.
 */
package com.cymerio.android.firebase;

import androidx.annotation.Keep;

import com.cymerio.android.appsflyer.AppsFlyerManager;
import com.google.android.gms.tagmanager.CustomVariableProvider;

import java.util.Map;

@Keep
public class FdVarAppsFlyerUID implements CustomVariableProvider
{

    public FdVarAppsFlyerUID()
    {
    }

    @Override
    public String getValue(Map<String, Object> params)
    {
        return AppsFlyerManager.getInstance().getAppsFlyerUID();
    }

}
