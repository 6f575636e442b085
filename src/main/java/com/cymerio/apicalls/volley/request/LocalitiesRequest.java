/*
 * Looks up localities in a county, optionally filtered by a name. The request carries a tag built
 * from its inputs and a response time-to-live set after construction.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.Nullable;

import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.LocalitiesResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;

public class LocalitiesRequest extends FdApiRequest<LocalitiesResponseData> {
    public LocalitiesRequest(long countyId, @Nullable String localityName, FdApiListener<LocalitiesResponseData> listener) {
        super(
                Method.GET,
                "/customer/address/locality" + FdApiUtils.buildGetParams(
                        "county_id", String.valueOf(countyId),
                        "locality_name", localityName
                ),
                LocalitiesResponseData.class,
                listener
        );
        // The tag joins the class name, county id and name, so county 12 with "Ab" gives
        // "LocalitiesRequest12Ab", and a null name adds the text "null".
        setTag(this.getClass().getSimpleName() + countyId + localityName);
        // 1000 * 60 * 60 evaluates to 3,600,000, and the trailing L makes the final product a
        // long.
        setResponseTtl(1000 * 60 * 60L);
    }
}
