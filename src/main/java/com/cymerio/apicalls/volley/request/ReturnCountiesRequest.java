/*
 * Fetches counties for a courier type with a GET to /return/counties, sending courier_type as the
 * only query parameter, and parses the reply as PickupCountiesResponseData for a listener.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.PickupCountiesResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;

public class ReturnCountiesRequest extends FdApiRequest<PickupCountiesResponseData> {
	public ReturnCountiesRequest(String courier_type, FdApiListener<PickupCountiesResponseData> listener) {
		super(Request.Method.GET,

				"/return/counties" + FdApiUtils.buildGetParams("courier_type", courier_type),

				PickupCountiesResponseData.class,
				listener
		);

	}
}
