/*
 * Fetches the payment methods available at checkout by GET on /checkout/available-payments for one
 * optional shipping address, sent as the shipping_address_id query param. It registers
 * InstallmentsDeserializer for Installments in the GsonBuilder hook so those values are read by
 * that deserializer.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.deserializers.InstallmentsDeserializer;
import com.cymerio.apicalls.models.AvailablePaymentsResponseData;
import com.cymerio.apicalls.models.Installments;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.google.gson.GsonBuilder;

public class AvailablePaymentsRequest extends FdApiRequest<AvailablePaymentsResponseData> {

    public AvailablePaymentsRequest(@Nullable String shippingAddressId,
                                    FdApiListener<AvailablePaymentsResponseData> listener) {
        // The nullable id is passed straight to buildGetParams with no null check here.
        super(Method.GET, "/checkout/available-payments" + FdApiUtils.buildGetParams("shipping_address_id", shippingAddressId), AvailablePaymentsResponseData.class, listener);
    }

    @Override
    protected void onRegisterTypeAdapter(@NonNull GsonBuilder gsonBuilder) {
        gsonBuilder.registerTypeAdapter(Installments.class, new InstallmentsDeserializer());
    }

    public AvailablePaymentsRequest(@Nullable String shippingAddressId,
                                    RequestFuture<FdApiResult<AvailablePaymentsResponseData>> future) {
        super(Method.GET, "/checkout/available-payments" + FdApiUtils.buildGetParams("shipping_address_id", shippingAddressId), AvailablePaymentsResponseData.class, future);
    }
}
