/*
 * Resolves a single locality, taking it from the given address when that address has fields and
 * otherwise from an IP lookup, then posts the LocalityData or null through postSuccess. Unlike the
 * multiple-localities task, an IP answer without a locality id falls back to the response's
 * fallback fields. afterCartChanged is only stored and read back.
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

public class ExtractSingleLocalityTask extends Task {
    private Address address;
    private CustomerAddressResponseData customerAddressResponse;
    private boolean afterCartChanged;

    /**
     * Empty, because the IP lookup call below is not stored and there is nothing to stop.
     */
    @Override
    protected void onCancel() {

    }

    /**
     * This constructor leaves address null, and onExecute never reads customerAddressResponse, so
     * a task built this way always goes to the IP lookup.
     */
    public ExtractSingleLocalityTask(@Nullable CustomerAddressResponseData customerAddressResponse) {
        this.customerAddressResponse = customerAddressResponse;
    }

    public ExtractSingleLocalityTask(@Nullable Address address) {
        this.address = address;
    }

    /**
     * There is no status check here, unlike in the multiple-localities task: any address with
     * fields is used.
     */
    private LocalityData toLocalityData(Address address) {
        return address != null && address.fields != null ? new LocalityData(address) : null;
    }

    public boolean isAfterCartChanged() {
        return afterCartChanged;
    }

    @Override
    protected void onExecute() {
        LocalityData localityData = toLocalityData(address);
        if (localityData != null) {
            postSuccess(localityData);
            return;
        }
        FdApi.getIpLocation(new ApiRequestListener(true) {
            @Override
            protected void onComplete(FdApiResult result) {
                LocalityData localityData = null;
                if (result.getType() == FdApiResult.TYPE_SUCCESS) {
                    Ip2LocationResponseData ip2LocationResponseData = (Ip2LocationResponseData) result.getResponse();
                    // A localityId of 0 switches to the fallback ids and name, so a successful
                    // lookup always yields a LocalityData.
                    if (ip2LocationResponseData.localityId != 0) {
                        localityData = new LocalityData(ip2LocationResponseData.localityId,
                                ip2LocationResponseData.countyId,
                                ip2LocationResponseData.localityName);
                    } else {
                        localityData = new LocalityData(ip2LocationResponseData.fallbackLocalityId,
                                ip2LocationResponseData.fallbackCountyId,
                                ip2LocationResponseData.fallbackLocalityName);
                    }

                }
                // Only a failed lookup posts null at this point.
                ExtractSingleLocalityTask.this.postSuccess(localityData);
            }
        });
    }

    public void setAfterCartChanged(boolean afterCartChanged) {
        this.afterCartChanged = afterCartChanged;
    }
}
