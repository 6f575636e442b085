package com.cymerio.apicalls.volley.request;

import com.cymerio.apicalls.models.CampaignListingResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import com.cymerio.apicalls.FdApiListener;

/**
 * Requests the campaign listing. The class utilizes the generic FdApiRequest and passes the
 * specifics for this request to the generic class.
 */
public class CampaignListingRequest extends FdApiRequest<CampaignListingResponseData> {

    public CampaignListingRequest(FdApiListener<CampaignListingResponseData> listener) {
        // Fixed GET with no parameters, so every instance asks for the same path.
        super(com.android.volley.Request.Method.GET, "/campaign/list", CampaignListingResponseData.class, listener);
    }
}
