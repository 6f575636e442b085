/*
 * Turns a VrsProductsRequestData into a GET query under "/vrs" and sends it as a war-style request
 * whose parsed WarResponseData arrives through a future.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.VrsProductsRequestData;
import com.cymerio.apicalls.models.WarResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiWarGetRequest;

public class VrsProductsRequest extends FdApiWarGetRequest<WarResponseData, VrsProductsRequestData> {

    public VrsProductsRequest(VrsProductsRequestData requestParams, RequestFuture<FdApiResult<WarResponseData>> requestFuture) {
        super(buildUrl(requestParams), WarResponseData.class, requestFuture);
    }

    /**
     * The first three values always go through String.valueOf, so a null object field would become
     * the text "null". The three filter values are passed as real nulls when no filter is set,
     * leaving buildGetParams to decide how nulls appear in the query.
     */
    private static String buildUrl(VrsProductsRequestData params) {
        return new StringBuilder("/vrs")
            .append(FdApiUtils.buildGetParams(
                "tag_id", String.valueOf(params.tagId),
                "number_of_products", String.valueOf(params.numberOfProducts),
                "parent_product_id", String.valueOf(params.parentProductId),
                "classification_id", params.filter != null ? String.valueOf(params.filter.classificationId) : null,
                "sub_classification_id", params.filter != null ? String.valueOf(params.filter.subClassificationId) : null,
                "size", params.filter != null ? String.valueOf(params.filter.size) : null
            ))
            .toString();
    }
}
