/*
 * Requests the widgets endpoint with GET, passing five integer values as query parameters and
 * parsing the reply as WidgetsResponseData. The two constructors build the identical path and
 * differ only in delivering the result to a listener or to a RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.WidgetsResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;

public class WidgetsRequest extends FdApiRequest<WidgetsResponseData> {

    /**
     * Arguments to buildGetParams alternate name then value, so adding a parameter means adding
     * both, in that order. Each int becomes its decimal string, so 3 becomes "3" and -1 becomes
     * "-1".
     */
    public WidgetsRequest(int recentlyViewedProducts, int currentlyBoughtProducts, int valuePropositionBanner, int fhBanners, int categories, FdApiListener<WidgetsResponseData> listener){

        super(Method.GET, "/widgets" + FdApiUtils.buildGetParams(
                "recently_viewed_products", String.valueOf(recentlyViewedProducts),
                "currently_bought_products", String.valueOf(currentlyBoughtProducts),
                "value_proposition_banner", String.valueOf(valuePropositionBanner),
                "fhBanners", String.valueOf(fhBanners),
                "categories", String.valueOf(categories)
        ), WidgetsResponseData.class, listener);
    }

    /**
     * Must list the same names and values as the listener constructor, or the two ways of issuing
     * this request will send different query parameters.
     */
    public WidgetsRequest(int recentlyViewedProducts, int currentlyBoughtProducts, int valuePropositionBanner, int fhBanners, int categories, RequestFuture<FdApiResult<WidgetsResponseData>> future){

        super(Method.GET, "/widgets" + FdApiUtils.buildGetParams(
                "recently_viewed_products", String.valueOf(recentlyViewedProducts),
                "currently_bought_products", String.valueOf(currentlyBoughtProducts),
                "value_proposition_banner", String.valueOf(valuePropositionBanner),
                "fhBanners", String.valueOf(fhBanners),
                "categories", String.valueOf(categories)
        ), WidgetsResponseData.class, future);
    }
}
