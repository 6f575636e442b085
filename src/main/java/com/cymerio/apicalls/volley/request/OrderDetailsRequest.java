/*
 * Fetches one order's details with a GET and always asks for the items sorted by delivery. The
 * listener and future constructors build the same URL.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.OrderDetailsResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class OrderDetailsRequest extends FdApiRequest<OrderDetailsResponseData> {
    public OrderDetailsRequest(long id, FdApiListener<OrderDetailsResponseData> listener) {
        // Order 15 gives "/order/detail/15?sortBy=delivery".
        super(Method.GET, "/order/detail/" + id + "?sortBy=delivery", OrderDetailsResponseData.class, listener);
    }

    public OrderDetailsRequest(long id, RequestFuture<FdApiResult<OrderDetailsResponseData>> requestFuture) {
        super(Method.GET, "/order/detail/" + id + "?sortBy=delivery", OrderDetailsResponseData.class,
                requestFuture);
    }
}
