/*
 * Resolves a locality for the order flow and posts it as the task's result. If the given address
 * has fields, the locality is built from it at once with no network call. Otherwise the task asks
 * the IP location endpoint and builds the locality from its primary or fallback values. Every path
 * ends in postSuccess, with null when the lookup fails, so callers must treat a null result as no
 * locality. The cart-changed flag is only carried on the task for whoever reads the result.
 */
package com.cymerio.android.section.order.tasks;

import androidx.annotation.Nullable;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.android.section.order.models.LocalityData;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.CustomerAddressResponseData;
import com.cymerio.apicalls.models.Ip2LocationResponseData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.core.tasks.Task;

public class ExtractLocalityTask extends Task {
    @Nullable private CustomerAddressResponseData customerAddressResponse;
    private Address address;
    private boolean afterCartChanged;

    public ExtractLocalityTask(@Nullable CustomerAddressResponseData customerAddressResponse) {
        this.customerAddressResponse = customerAddressResponse;
    }

    public ExtractLocalityTask(@Nullable Address address) {
        this.address = address;
    }

    @Nullable
    private LocalityData localityFromAddress(@Nullable Address address) {
        if (address != null && address.fields != null) {
            return new LocalityData(address);
        }

        return null;
    }

    @Override
    protected void onExecute() {
        LocalityData localityData = localityFromAddress(address);
        if (localityData != null) {
            postSuccess(localityData);
        } else {
            ApiRequestListener<Ip2LocationResponseData> apiRequestListener = new ApiRequestListener<Ip2LocationResponseData>(true) {
                @Override
                protected void onComplete(FdApiResult<Ip2LocationResponseData> result) {
                    if (result.getType() == FdApiResult.TYPE_SUCCESS) {
                        Ip2LocationResponseData ip2LocationResponse = result.getResponse();
                        // A localityId of 0 means there is no primary match, so the fallback id,
                        // county and name are used instead. For example, localityId 0 with
                        // fallbackLocalityId 12 yields a locality with id 12.
                        if (ip2LocationResponse.localityId != 0) {
                            ExtractLocalityTask.this.postSuccess(new LocalityData(ip2LocationResponse.localityId, ip2LocationResponse.countyId, ip2LocationResponse.localityName));
                        } else {
                            ExtractLocalityTask.this.postSuccess(new LocalityData(ip2LocationResponse.fallbackLocalityId, ip2LocationResponse.fallbackCountyId, ip2LocationResponse.fallbackLocalityName));
                        }
                    } else {
                        // Failures are still reported through postSuccess, with a null payload
                        // rather than an error.
                        ExtractLocalityTask.this.postSuccess(null);
                    }
                }
            };
            FdApi.getIpLocation(apiRequestListener);

        }
    }

    @Override
    protected void onCancel() {
    }

    public boolean isAfterCartChanged() {
        return afterCartChanged;
    }

    public void setAfterCartChanged(boolean afterCartChanged) {
        this.afterCartChanged = afterCartChanged;
    }
}
