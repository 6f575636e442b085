/*
 * Fetches products as WarResponseData through a RequestFuture, choosing between two paths by
 * whether a parent product id is set. buildPath is static because it must run inside the super
 * call, before the instance exists. The cart timestamp is copied from the item afterwards and is
 * only read later, in getHeaders.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.FhProductsRequestData;
import com.cymerio.apicalls.models.WarResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiWarGetRequest;

import java.util.Map;

public class FhProductsRequest extends FdApiWarGetRequest<WarResponseData, FhProductsRequestData> {

    private Long cartTimestamp = null;

    public FhProductsRequest(@NonNull FhProductsRequestData item,
                             @Nullable Long tagId,
                             RequestFuture<FdApiResult<WarResponseData>> future) {
        super(buildPath(item, tagId), WarResponseData.class, future);
        this.cartTimestamp = item.cartTimestamp;
    }


    /**
     * The tag_id branch runs only on the non-customer path, which means parentProductId is set
     * there. For example, parent 7, tag 3 and 10 products give /fh-products with
     * number_of_products 10, parent_product_id 7 and tag_id 3. A null tagId or a missing parent
     * drops tag_id, and on the customer path parent_product_id is passed as null.
     */
    private static String buildPath(FhProductsRequestData item, Long tagId) {
        String url = new StringBuilder()
                .append(resolvePath(item))
                .append(tagId != null && !resolvePath(item).contains("customer") ?
                        FdApiUtils.buildGetParams(
                                "number_of_products", String.valueOf(item.numberOfProducts),
                                "parent_product_id", item.parentProductId != null ? String.valueOf(item.parentProductId) : null,
                                "tag_id", String.valueOf(tagId)
                        ) :
                        FdApiUtils.buildGetParams(
                                "number_of_products", String.valueOf(item.numberOfProducts),
                                "parent_product_id", item.parentProductId != null ? String.valueOf(item.parentProductId) : null

                        ))
                .toString();

        return url;
    }

    /**
     * Uses /fh-products when there is a parentProductId, otherwise /customer/fh-products.
     */
    private static String resolvePath(FhProductsRequestData item) {
        return item.parentProductId != null ? "/fh-products" : "/customer/fh-products";
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();

        //Cart timestamp header
        if (cartTimestamp != null) {
            // Added only when the item carried a timestamp; otherwise the header is absent and the
            // superclass headers go out unchanged.
            headers.put("x-mobile-api-cart-timestamp", String.valueOf(cartTimestamp));
        }

        return headers;
    }
}
