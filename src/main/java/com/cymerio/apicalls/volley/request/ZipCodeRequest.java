/*
 * Looks up zip code data by GET from any mix of county, locality, street and zip code, with one
 * constructor for a listener and one for a future. Both build the same query, tag the request with
 * its inputs, and keep the response for one hour.
 */
package com.cymerio.apicalls.volley.request;

import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ZipCodeResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;

public class ZipCodeRequest extends FdApiRequest<ZipCodeResponseData> {

    public ZipCodeRequest(
        @Nullable Long countyId,
        @Nullable Long localityId,
        @Nullable String streetName,
        @Nullable String zipCode,
        FdApiListener<ZipCodeResponseData> fdApiListener
    ) {
        // Ids are turned into strings through FdApiUtils.valueOf, while street and zip code pass
        // through as they are, nulls included.
        super(
            Request.Method.GET,
            "/customer/address/zipcode" + FdApiUtils.buildGetParams(
                "county_id", FdApiUtils.valueOf(countyId),
                "locality_id", FdApiUtils.valueOf(localityId),
                "street", streetName,
                "zipcode", zipCode
            ),
            ZipCodeResponseData.class,
            fdApiListener
        );
        // String concatenation writes null inputs as "null". For example, county 12, no locality,
        // street "Main" and no zip code give "ZipCodeRequest12nullMainnull", so equal inputs
        // always produce equal tags.
        setTag(getClass().getSimpleName() + countyId + localityId + streetName + zipCode);
        // DateUtils.HOUR_IN_MILLIS is 3600000 ms.
        setResponseTtl(DateUtils.HOUR_IN_MILLIS);
    }

    /**
     * Same URL, tag and lifetime as the listener constructor; only the result goes to the future
     * passed in.
     */
    public ZipCodeRequest(
        @Nullable Long countyId,
        @Nullable Long localityId,
        @Nullable String streetName,
        @Nullable String zipCode,
        RequestFuture<FdApiResult<ZipCodeResponseData>> fdApiListener
    ) {
        super(
            Request.Method.GET,
            "/customer/address/zipcode" + FdApiUtils.buildGetParams(
                "county_id", FdApiUtils.valueOf(countyId),
                "locality_id", FdApiUtils.valueOf(localityId),
                "street", streetName,
                "zipcode", zipCode
            ),
            ZipCodeResponseData.class,
            fdApiListener
        );
        setTag(getClass().getSimpleName() + countyId + localityId + streetName + zipCode);
        setResponseTtl(DateUtils.HOUR_IN_MILLIS);
    }
}
