/*
 * Builds a GET path for one page of a campaign's product list filtered by tag, with optional
 * filters and sort appended to the query string, and parses the reply as
 * ProductListingResponseData. The two constructors assemble the same path and must stay in step.
 */
package com.cymerio.apicalls.volley.request;

import android.text.TextUtils;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ProductListingResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class ProductListingRequest extends FdApiRequest<ProductListingResponseData> {

    /**
     * filters is appended raw after "&" and sort after "&s=", with no encoding here, so filters
     * must already be in name=value form. Example: campaignId 5, tagId 7, empty filters, sort
     * "price" and page 2 give /campaign/5/list-products?tag_id=7&s=price&page=2&fh_banners=1.
     */
    public ProductListingRequest(long campaignId, long tagId, String filters, String sort, int page, int pageSize, FdApiListener<ProductListingResponseData> listener){
        super(Method.GET, "/campaign/" + campaignId
                        + "/list-products?tag_id=" + tagId
                        + (TextUtils.isEmpty(filters) ? "" : "&" + filters)
                        + (TextUtils.isEmpty(sort) ? "" : "&s=" + sort)
                        + "&page=" + page
                        + "&fh_banners=1",
                ProductListingResponseData.class,
                listener);
    }

    /**
     * Same path as the listener constructor; a null or empty filters or sort is skipped in both,
     * because TextUtils.isEmpty covers null.
     */
    public ProductListingRequest(long campaignId, long tagId, String filters, String sort, int page, RequestFuture<FdApiResult<ProductListingResponseData>> future){
        super(Method.GET, "/campaign/" + campaignId
                        + "/list-products?tag_id=" + tagId
                        + (TextUtils.isEmpty(filters) ? "" : "&" + filters)
                        + (TextUtils.isEmpty(sort) ? "" : "&s=" + sort)
                        + "&page=" + page
                        + "&fh_banners=1",
                ProductListingResponseData.class,
                future);
    }

}
