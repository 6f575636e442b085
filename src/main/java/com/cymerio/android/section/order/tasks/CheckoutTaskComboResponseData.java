/*
 * Public mutable fields that group a customer address response, an IP location response, locality
 * and county ids, and a delivery methods response; the class has no logic of its own.
 */
package com.cymerio.android.section.order.tasks;

import com.cymerio.apicalls.models.CustomerAddressResponseData;
import com.cymerio.apicalls.models.DeliveryMethodsResponseData;
import com.cymerio.apicalls.models.Ip2LocationResponseData;

public class CheckoutTaskComboResponseData {
    public CustomerAddressResponseData addresses;
    public Ip2LocationResponseData ip2LocationResponseData;
    public long localityId;
    public long countyId;
    public long localityName;
    public DeliveryMethodsResponseData deliveryMethodsResponseData;

}
