/*
 * Posts the DeliveryMethodsRequestData item to a vendor-specific path made by appending the id to
 * /checkout/delivery-methods/. For example, vendorId 42 gives /checkout/delivery-methods/42. The
 * DeliveryMethodsResponseData goes to the listener.
 */
package com.cymerio.apicalls.volley.request;

import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.DeliveryMethodsRequestData;
import com.cymerio.apicalls.models.DeliveryMethodsResponseData;
import com.cymerio.apicalls.volley.FdApiJsonPostRequest;

public class DeliveryMethodsRequest extends FdApiJsonPostRequest<DeliveryMethodsResponseData, DeliveryMethodsRequestData> {

    public DeliveryMethodsRequest(long vendorId, DeliveryMethodsRequestData item, FdApiListener<DeliveryMethodsResponseData> listener) {
        super("/checkout/delivery-methods/" + vendorId, item, DeliveryMethodsResponseData.class, listener);
    }
}
