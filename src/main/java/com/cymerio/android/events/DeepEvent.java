/*
 * Bundles an int action id, a deeplink string that may be null and a ConvertUriResponseData
 * reference. All three are assigned once by the constructor into public final fields.
 */
package com.cymerio.android.events;

import androidx.annotation.Nullable;

import com.cymerio.apicalls.models.ConvertUriResponseData;

public class DeepEvent {
    public final int actionId;
    @Nullable
    public final String deeplinkUrl;
    public final ConvertUriResponseData convertUriResponseData;

    public DeepEvent(int actionId,
                     @Nullable String deeplinkUrl,
                     ConvertUriResponseData convertUriResponseData) {
        this.actionId = actionId;
        this.deeplinkUrl = deeplinkUrl;
        this.convertUriResponseData = convertUriResponseData;
    }
}
