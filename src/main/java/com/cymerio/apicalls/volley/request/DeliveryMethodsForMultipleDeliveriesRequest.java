/*
 * Posts the DeliveryMethodsRequestData item through FdApiJsonPostRequest to
 * /checkout/delivery-methods, with no vendor id in the path, and hands the
 * DeliveryMethodsResponseData to the listener. The per-vendor variant targets the same path with
 * the vendor id appended.
 */
package com.cymerio.apicalls.volley.request;

import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.DeliveryMethodsRequestData;
import com.cymerio.apicalls.models.DeliveryMethodsResponseData;
import com.cymerio.apicalls.volley.FdApiJsonPostRequest;

public class DeliveryMethodsForMultipleDeliveriesRequest extends FdApiJsonPostRequest<DeliveryMethodsResponseData, DeliveryMethodsRequestData> {

    public DeliveryMethodsForMultipleDeliveriesRequest(DeliveryMethodsRequestData item,
                                                       FdApiListener<DeliveryMethodsResponseData> listener) {
        super("/checkout/delivery-methods", item, DeliveryMethodsResponseData.class, listener);
    }
}
