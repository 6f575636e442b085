/*
 * Looks up zip codes through FdApi using an optional country id, locality id, city name and zip
 * code, and posts the API result as success. Any of the four filters may be null and is passed on
 * unchanged. The locality id and zip code can be read back through getters, and the stored request
 * lets onCancel abort the call.
 */
package com.cymerio.android.section.account.tasks;

import androidx.annotation.Nullable;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class ZipcodeListTask extends Task {

    private Long countryId;
    private Long localityId;
    private String cityName;
    private String zipcode;

    private FdApiRequest request;

    /**
     * No argument is checked here, so even a call with all four values null is sent as it is.
     */
    public ZipcodeListTask(@Nullable Long countryId,
                           @Nullable Long localityId,
                           @Nullable String cityName,
                           @Nullable String zipcode) {
        this.countryId = countryId;
        this.localityId = localityId;
        this.cityName = cityName;
        this.zipcode = zipcode;
    }

    @Nullable
    public Long getLocalityId() {
        return localityId;
    }

    @Nullable
    public String getZipcode() {
        return zipcode;
    }

    @Override
    protected void onCancel() {
        if (request != null) request.cancel();
    }

    @Override
    protected void onExecute() {
        request = FdApi.listZipCode(countryId, localityId, cityName, zipcode, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }

}
