/*
 * Sends a GET to /cross-sale with tag_id and parent_product_id taken from the item's tag and
 * product ids, and returns WarResponseData through a RequestFuture. The item is read inside the
 * super call, so a null item fails at construction.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.FhCrossSaleRequestData;
import com.cymerio.apicalls.models.WarResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiWarGetRequest;

public class FhCrossSaleRequest extends FdApiWarGetRequest<WarResponseData, FhCrossSaleRequestData> {

    public FhCrossSaleRequest(FhCrossSaleRequestData item, RequestFuture<FdApiResult<WarResponseData>> future) {
        super("/cross-sale" + FdApiUtils.buildGetParams(
                "tag_id", String.valueOf(item.getTagId()),
                "parent_product_id", String.valueOf(item.getProductId())
        ), WarResponseData.class, future);
    }
}
