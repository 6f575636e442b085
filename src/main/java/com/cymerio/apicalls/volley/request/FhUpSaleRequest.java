/*
 * Sends a GET to /up-sale with tag_id and parent_product_id taken from the item, and returns
 * WarResponseData through a RequestFuture. It matches the cross-sale request except for the path,
 * and a null item likewise fails during construction.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.FhUpSaleRequestData;
import com.cymerio.apicalls.models.WarResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiWarGetRequest;

public class FhUpSaleRequest extends FdApiWarGetRequest<WarResponseData, FhUpSaleRequestData> {

    public FhUpSaleRequest(FhUpSaleRequestData item, RequestFuture<FdApiResult<WarResponseData>> future) {
        super("/up-sale" + FdApiUtils.buildGetParams(
                "tag_id", String.valueOf(item.getTagId()),
                "parent_product_id", String.valueOf(item.getProductId())
        ), WarResponseData.class, future);
    }
}
