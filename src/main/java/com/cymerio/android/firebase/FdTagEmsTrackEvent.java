/*
 * Tag Manager tag that hands its whole map, unchecked and possibly null, straight to
 * EmsUtils.trackCustomEvent.
 */
package com.cymerio.android.firebase;

import androidx.annotation.Keep;

import com.cymerio.android.ems.EmsUtils;
import com.google.android.gms.tagmanager.CustomTagProvider;

import java.util.Map;

@Keep
public class FdTagEmsTrackEvent implements CustomTagProvider {
    @Override
    public void execute(Map<String, Object> map) {
        EmsUtils.trackCustomEvent(map);
    }
}
