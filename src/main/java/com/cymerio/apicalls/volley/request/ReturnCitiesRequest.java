/*
 * Fetches the cities of a county for a courier type with a GET to /return/cities, passing
 * county_id and courier_type as query parameters, and parses the reply as PickupCitiesResponseData
 * for a listener.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.PickupCitiesResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;

public class ReturnCitiesRequest extends FdApiRequest<PickupCitiesResponseData> {
	public ReturnCitiesRequest(long countyId,
								 String courier_type,
								 FdApiListener<PickupCitiesResponseData> listener) {

		super(Request.Method.GET,

				"/return/cities" + FdApiUtils.buildGetParams("county_id", String.valueOf(countyId), "courier_type", courier_type),

				PickupCitiesResponseData.class, listener);
	}
}
