/*
 * Sends the call described by a War3ApiCall and yields a WarResponseData, through either a
 * listener or a future. Its only addition over the parent is a custom deserializer for the main
 * campaign widget's content items, registered on the Gson builder the parent hands in.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.deserializers.War3MainCampaignDeserializer;
import com.cymerio.apicalls.models.War3ApiCall;
import com.cymerio.apicalls.models.War3MainCampaignWidget;
import com.cymerio.apicalls.models.WarResponseData;
import com.cymerio.apicalls.volley.FdApiWar3Request;
import com.google.gson.GsonBuilder;

public class War3MainCampaignWidgetRequest extends FdApiWar3Request {

    public War3MainCampaignWidgetRequest(@NonNull War3ApiCall war3ApiCall, FdApiListener<WarResponseData> fdApiListener) {
        super(war3ApiCall, fdApiListener);
    }

    public War3MainCampaignWidgetRequest(@NonNull War3ApiCall war3ApiCall, RequestFuture<FdApiResult<WarResponseData>> requestFuture) {
        super(war3ApiCall, requestFuture);
    }

    /**
     * Registration is bound to the nested content item class alone, so this adapter does not
     * change how any other type in the response is mapped.
     */
    @Override
    protected void onRegisterTypeAdapter(@NonNull GsonBuilder gsonBuilder) {
        gsonBuilder.registerTypeAdapter(
            War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItem.class,
            new War3MainCampaignDeserializer()
        );
    }
}
