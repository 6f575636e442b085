/*
 * Loads a product listing from a URL if one is given, or else from one of several list endpoints
 * chosen by the params' list mode. When showProgress is set, it posts CODE_PL_START before the
 * request. After the request it posts filter data built from the response, or a sync-error filter
 * state. Success is always posted with the raw result, and the fh_banners parameter is read from
 * remote config at execute time.
 */
package com.cymerio.android.section.shop.tasks;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.android.repositories.listing.data.filters.PLFiltersData;
import com.cymerio.android.repositories.listing.data.util.ListingDataConverter;
import com.cymerio.android.section.shop.bo.ProductListParams;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ProductListingResponseData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ProductListTask extends Task {
    public static final int CODE_NEW_PLF_DATA = 1;
    /**
     * Progress code posted with null before the request starts, only when showProgress is true.
     */
    public static final int CODE_PL_START = 2;

    @NonNull
    private ProductListParams params;
    private boolean showProgress;
    private FdApiRequest request;

    public ProductListTask(@NonNull ProductListParams params, boolean showProgress) {
        this.params = params;
        this.showProgress = showProgress;
    }

    @Override
    protected void onExecute() {
        if (showProgress) {
            postProgress(CODE_PL_START, null);
        }

        ApiRequestListener apiListener = new ApiRequestListener(true) {

            @Override
            protected void onComplete(FdApiResult result) {
                // Without showProgress, no filter data is derived and only the success post
                // happens. Result types other than success and error post no filter progress.
                if (showProgress) {
                    switch (result.getType()) {
                        case FdApiResult.TYPE_SUCCESS: {
                            PLFiltersData filtersData = ListingDataConverter.getFiltersData((ProductListingResponseData) result.getResponse());
                            applyFilters(filtersData);
                            postProgress(CODE_NEW_PLF_DATA, filtersData);
                            break;
                        }
                        case FdApiResult.TYPE_ERROR: {
                            // Builds an error filter state with no data, carrying the error's
                            // message.
                            postProgress(CODE_NEW_PLF_DATA, new PLFiltersData(null, PLFiltersData.PLFState.SYNC_ERROR, result.getError().getMessage(), 0));
                            break;
                        }
                    }
                }

                postSuccess(result);
            }

        };

        boolean fhBannersEnabled = FirebaseRemoteConfig.getInstance().getBoolean("fh_banners_enabled");

        // A non-empty URL overrides the list mode. Only fh_banners is appended, with & or ?
        // depending on any existing query, and filter, sort and page are not added.
        if (!TextUtils.isEmpty(params.getUrl())) {
            request = FdApi.getObject(params.getUrl() + (params.getUrl().contains("?") ? "&" : "?") + "fh_banners=" + (fhBannersEnabled ? 1 : 0), ProductListingResponseData.class, apiListener);
            return;
        }

        // Modes 1, 2, 4, 5 and 6 each pick an endpoint, and all of them pass filter args, sort,
        // page and the banners flag. Any other mode starts no request, so request stays null,
        // onCancel does nothing and the listener never fires.
        switch (params.getListMode()) {
            case 1: {
                request = FdApi.listMseProducts(params.getMseSlug(), params.getFilterArgs(), params.getSort(), params.getPage(), fhBannersEnabled  ? 1 : 0, apiListener);
                break;
            }
            case 2: {
                request = FdApi.listGplProducts(params.getGplUrl(), params.getFilterArgs(), params.getSort(), params.getPage(), fhBannersEnabled  ? 1 : 0, apiListener);
                break;
            }
            case 4: {
                // Only the search query is URL-encoded here; it is sent with its own search
                // locale.
                request = FdApi.listSearchProducts(CommonUtils.encodeUrl(params.getSearchQuery()), params.getSearchLocale(), params.getFilterArgs(), params.getSort(), params.getPage(), fhBannersEnabled  ? 1 : 0, apiListener);
                break;
            }
            case 5: {
                request = FdApi.listRecommendationProducts(params.getProductId(), params.getTagId(), params.getClassification(), params.getFilterArgs(), params.getSort(), params.getPage(), fhBannersEnabled  ? 1 : 0, apiListener);
                break;
            }
            case 6: {
                request = FdApi.listVendorProducts(params.getVendorId(), params.getFilterArgs(), params.getSort(), params.getPage(), fhBannersEnabled  ? 1 : 0, apiListener);
                break;
            }
        }
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @NonNull
    public ProductListParams getParams() {
        return params;
    }

    private void applyFilters(PLFiltersData filtersData) {

    }

    /**
     * Beyond super.equals, equality depends on params.equals, so tasks with equal params match
     * regardless of showProgress.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ProductListTask that = (ProductListTask) o;

        return params.equals(that.params);

    }

}
