/*
 * Builds the GET path for the most-wanted lookup from the request data's tag and optional
 * classification ids, and hands it with WarResponseData as the parse target to FdApiWarGetRequest,
 * which delivers the result through the given future.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.GrsMostWantedRequestData;
import com.cymerio.apicalls.models.WarResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiWarGetRequest;

public class GrsMostWantedRequest extends FdApiWarGetRequest<WarResponseData, GrsMostWantedRequestData> {
    public GrsMostWantedRequest(GrsMostWantedRequestData requestData, RequestFuture<FdApiResult<WarResponseData>> requestFuture) {
        // Each absent classification id is passed as a real null rather than through
        // String.valueOf, which would turn a null Long into the text "null".
        super("/grs-most-wanted" + FdApiUtils.buildGetParams(
                "tag_id", String.valueOf(requestData.getTagId()),
                "classification_id", requestData.getClassificationId() != null ? String.valueOf(requestData.getClassificationId()) : null,
                "sub_classification_id", requestData.getSubClassificationId() != null ? String.valueOf(requestData.getSubClassificationId()) : null
        ), WarResponseData.class, requestFuture);
    }
}
