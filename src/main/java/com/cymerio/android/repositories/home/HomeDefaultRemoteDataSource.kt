/*
 * Fetches home-screen widget data and widget lists from the backend through FdApi, wrapping each
 * request in ApiSyncRequestHelper and returning its syncResult. Each per-widget method takes the
 * War3ApiCall from the element's widgetBasicInfo. When that call is null, or lacks a non-empty
 * base URL or path, no request is built and an FD_REQUEST_START_ERROR result is returned instead.
 * Main-campaign widgets use their own FdApi endpoint, while the other widget kinds share
 * fetchWidgetResult. The widget-list methods read a remote config flag on every call and pass its
 * negation to the API.
 */
package com.cymerio.android.repositories.home

import com.cymerio.android.apiresults.ApiSyncRequestHelper
import com.cymerio.android.repositories.home.data.HomeBrandsElement
import com.cymerio.android.repositories.home.data.HomeCategoriesElement
import com.cymerio.android.repositories.home.data.HomeContentBannerElement
import com.cymerio.android.repositories.home.data.HomeFlashSaleElement
import com.cymerio.android.repositories.home.data.HomeGalleryElement
import com.cymerio.android.repositories.home.data.HomeMainCampaignElement
import com.cymerio.android.repositories.home.data.HomeProductsElement
import com.cymerio.android.repositories.home.data.HomeTextSliderElement
import com.cymerio.android.repositories.home.data.HomeValuePropositionElement
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.HomeWidgetsResponseData
import com.cymerio.apicalls.models.War3ApiCall
import com.cymerio.apicalls.models.WarResponseData
import com.cymerio.apicalls.volley.FdApi
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class HomeDefaultRemoteDataSource : HomeRemoteDataSource {
    /**
     * Builds a new result that carries only an error with code FD_REQUEST_START_ERROR and an empty
     * message, so callers get a failed result rather than null when no request could be started.
     */
    private fun createRequestStartErrorResult(): FdApiResult<WarResponseData> {
        val apiResponse: FdApiResult<WarResponseData> = FdApiResult()
        apiResponse.error = FdApiError("FD_REQUEST_START_ERROR", "")
        return apiResponse
    }

    /**
     * A null widgetBasicInfo or a null apiCall falls to the error branch, while the check on the
     * call's URL fields happens inside fetchWidgetResult.
     */
    override suspend fun getHomeGalleryWidget(homeGalleryElement: HomeGalleryElement): FdApiResult<WarResponseData> {
        val apiCall = homeGalleryElement.widgetBasicInfo?.apiCall

        return if (apiCall != null) {
            return fetchWidgetResult(apiCall)
        } else {
            createRequestStartErrorResult()
        }
    }

    override suspend fun getHomeTextSliderWidget(homeTextSliderElement: HomeTextSliderElement): FdApiResult<WarResponseData> {
        val apiCall = homeTextSliderElement.widgetBasicInfo?.apiCall

        return if (apiCall != null) {
            return fetchWidgetResult(apiCall)
        } else {
            createRequestStartErrorResult()
        }
    }

    override suspend fun getHomeFlashSaleWidget(homeFlashSaleElement: HomeFlashSaleElement): FdApiResult<WarResponseData> {
        val apiCall = homeFlashSaleElement.widgetBasicInfo?.apiCall

        return if (apiCall != null) {
            return fetchWidgetResult(apiCall)
        } else {
            createRequestStartErrorResult()
        }
    }

    override suspend fun getHomeContentBannerWidget(homeContentBannerElement: HomeContentBannerElement): FdApiResult<WarResponseData> {
        val apiCall = homeContentBannerElement.widgetBasicInfo?.apiCall

        return if (apiCall != null) {
            return fetchWidgetResult(apiCall)
        } else {
            createRequestStartErrorResult()
        }
    }

    override suspend fun getHomeBrandsWidget(homeBrandsElement: HomeBrandsElement): FdApiResult<WarResponseData> {
        val apiCall = homeBrandsElement.widgetBasicInfo?.apiCall

        return if (apiCall != null) {
            return fetchWidgetResult(apiCall)
        } else {
            createRequestStartErrorResult()
        }
    }

    override suspend fun getHomeProductsWidget(homeProductsElement: HomeProductsElement): FdApiResult<WarResponseData> {
        val apiCall = homeProductsElement.widgetBasicInfo?.apiCall

        return if (apiCall != null) {
            return fetchWidgetResult(apiCall)
        } else {
            createRequestStartErrorResult()
        }
    }

    override suspend fun getHomeValuePropositionWidget(homeValuePropositionElement: HomeValuePropositionElement): FdApiResult<WarResponseData> {
        val apiCall = homeValuePropositionElement.widgetBasicInfo?.apiCall

        return if (apiCall != null) {
            return fetchWidgetResult(apiCall)
        } else {
            createRequestStartErrorResult()
        }
    }

    override suspend fun getHomeCategoriesWidget(homeCategoriesElement: HomeCategoriesElement): FdApiResult<WarResponseData> {
        val apiCall = homeCategoriesElement.widgetBasicInfo?.apiCall

        return if (apiCall != null) {
            return fetchWidgetResult(apiCall)
        } else {
            createRequestStartErrorResult()
        }
    }

    /**
     * Unlike the other widget methods, this one validates the call inline and sends it to the
     * main-campaign endpoint, returning the same start error for a null or invalid call.
     */
    override suspend fun getHomeMainCampaignWidget(homeMainCampaignElement: HomeMainCampaignElement): FdApiResult<WarResponseData> {
        val apiCall = homeMainCampaignElement.widgetBasicInfo?.apiCall

        return if (apiCall != null) {
            if (isValidApiCall(apiCall)) {
                ApiSyncRequestHelper(FdApi.getHomeMainCampaignWarWidget(apiCall)).syncResult
            } else {
                createRequestStartErrorResult()
            }
        } else {
            createRequestStartErrorResult()
        }
    }

    /**
     * The second argument is true exactly when the remote config boolean
     * home_widgets_response_header_bug_enabled is false, and the flag is read again on each call.
     */
    override suspend fun getHomeWidgets(tagId: Long): FdApiResult<HomeWidgetsResponseData> {
        return ApiSyncRequestHelper(
            FdApi.getHomeWidgets(
                tagId,
                !FirebaseRemoteConfig.getInstance().getBoolean("home_widgets_response_header_bug_enabled")
            )
        ).syncResult
    }

    /**
     * Uses the same flag handling as getHomeWidgets, keyed by shop id instead of tag id.
     */
    override suspend fun getShopInShopHomeWidgets(shopId: Long): FdApiResult<HomeWidgetsResponseData> {
        return ApiSyncRequestHelper(
            FdApi.getShopInShopHomeWidgets(
                shopId,
                !FirebaseRemoteConfig.getInstance().getBoolean("home_widgets_response_header_bug_enabled")
            )
        ).syncResult
    }

    /**
     * Shared path for every widget kind except the main campaign: a call that passes
     * isValidApiCall goes to the generic war widget endpoint, and any other call gets the start
     * error.
     */
    private fun fetchWidgetResult(apiCall: War3ApiCall): FdApiResult<WarResponseData> {
        return if (isValidApiCall(apiCall)) {
            ApiSyncRequestHelper(
                FdApi.getHomeWarWidget(apiCall)
            ).syncResult
        } else {
            createRequestStartErrorResult()
        }
    }

    // A widget call needs both a base URL and a path
    private fun isValidApiCall(apiCall: War3ApiCall): Boolean {
        // Both fields must be non-null and hold at least one character. For example, extraBaseUrl
        // "x" with path "" fails, and so does a null path.
        return apiCall.extraBaseUrl?.isNotEmpty() == true && apiCall.path?.isNotEmpty() == true
    }
}
