/*
 * Fetches the payment methods available at checkout by GET on /checkout/available-payments for
 * several shipping addresses, sent as indexed query params. The params are built by a static
 * helper because they must exist before the super call. Installments values in the response are
 * read with InstallmentsDeserializer, registered through the onRegisterTypeAdapter hook.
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

import java.util.HashMap;
import java.util.Map;

public class AvailablePaymentsForMultipleDeliveriesRequest extends FdApiRequest<AvailablePaymentsResponseData> {

    public AvailablePaymentsForMultipleDeliveriesRequest(@Nullable long[] shippingAddressIds,
                                                         FdApiListener<AvailablePaymentsResponseData> listener) {
        super(Method.GET, "/checkout/available-payments" + FdApiUtils.buildGetParams(buildParams(shippingAddressIds)), AvailablePaymentsResponseData.class, listener);
    }

    /**
     * A null or empty array yields an empty map, so buildGetParams receives no pairs.
     */
    private static Map buildParams(long[] shippingAddressIds) {
        Map params = new HashMap();
        if (shippingAddressIds != null) {
            int shippingAddressIdsCounter = 0;
            for (long shippingAddressId : shippingAddressIds) {
                params.put("shipping_address_ids" + "[" + shippingAddressIdsCounter + "]", String.valueOf(shippingAddressId));
                shippingAddressIdsCounter++;
            }
        }
        return params;
    }

    @Override
    protected void onRegisterTypeAdapter(@NonNull GsonBuilder gsonBuilder) {
        // Without this registration Gson would map Installments by its default field-by-field
        // rules.
        gsonBuilder.registerTypeAdapter(Installments.class, new InstallmentsDeserializer());
    }

    public AvailablePaymentsForMultipleDeliveriesRequest(@Nullable long[] shippingAddressIds,
                                                         RequestFuture<FdApiResult<AvailablePaymentsResponseData>> future) {
        super(Method.GET, "/checkout/available-payments" + FdApiUtils.buildGetParams(buildParams(shippingAddressIds)), AvailablePaymentsResponseData.class, future);
    }
}
