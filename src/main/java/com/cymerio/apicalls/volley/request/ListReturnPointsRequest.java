/*
 * Lists return points for a city or a county and a courier type. The query comes from the static
 * buildQuery and is appended to the GET path, and the reply is parsed with the same response type
 * used for pickup points.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.NonNull;

import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.ListPickupPointsResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ListReturnPointsRequest extends FdApiRequest<ListPickupPointsResponseData> {

    public ListReturnPointsRequest(long countyId, long cityId, String courierType, FdApiListener<ListPickupPointsResponseData> listener) {
        super(Method.GET, "/return/points" + buildQuery(countyId, cityId, courierType), ListPickupPointsResponseData.class, listener);
    }

    /**
     * The city id takes precedence over the county id, and zero counts as absent. City 0 with
     * county 4 and courier "x" gives county_id=4 and courier_type=x.
     */
    @NonNull
    public static String buildQuery(long countyId, long cityId, String courierType) {
        Map<String, String> queryValues = new HashMap<>();

        if (cityId != 0) queryValues.put("city_id", String.valueOf(cityId));
        if (cityId == 0 && countyId != 0) queryValues.put("county_id", String.valueOf(countyId));
        // Always added. String.valueOf turns a null courierType into the text "null" instead of
        // leaving the key out.
        queryValues.put("courier_type", String.valueOf(courierType));
        return FdApiUtils.buildGetParams(queryValues);
    }

}
