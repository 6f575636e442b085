/*
 * Lists pickup points for a city or a county, optionally narrowed by bids and a product. The
 * static buildQuery turns these filters into a query string, which the constructor appends to the
 * path before sending a GET.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.ListPickupPointsResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ListPickupPointsRequest extends FdApiRequest<ListPickupPointsResponseData> {
    public ListPickupPointsRequest(long countyId, long cityId, @Nullable String bids, @Nullable Long productId, FdApiListener<ListPickupPointsResponseData> listener) {
        super(Method.GET, "/pickup_points" + buildQuery(countyId, cityId, bids, productId), ListPickupPointsResponseData.class, listener);
    }

    /**
     * Zero means "not set" for both location ids, and the city wins when both are given. City 5
     * with county 9 sends only city_id=5, city 0 with county 9 sends county_id=9, and both zero
     * sends neither.
     */
    @NonNull
    public static String buildQuery(long countyId, long cityId, @Nullable String bids, @Nullable Long productId) {
        Map<String, String> queryValues = new HashMap<>();

        if (cityId != 0) queryValues.put("city_id", String.valueOf(cityId));
        if (cityId == 0 && countyId != 0) queryValues.put("county_id", String.valueOf(countyId));
        if (bids != null) queryValues.put("bids", bids);
        // The key is spelled "productId" here, unlike the snake_case keys above.
        if(productId != null) queryValues.put("productId", String.valueOf(productId));
        return FdApiUtils.buildGetParams(queryValues);
    }
}
