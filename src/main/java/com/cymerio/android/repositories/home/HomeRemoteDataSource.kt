/*
 * Declares the remote calls behind the home page: the widget list for a tag or a shop, and the
 * content for each widget type based on its element. Every widget call returns
 * FdApiResult<WarResponseData>. Callers such as ProductsWidgetSync branch on result.type and read
 * response.widgets and error. HomeFakeRemoteDataSource implements it from asset files.
 */
package com.cymerio.android.repositories.home

import com.cymerio.android.repositories.home.data.HomeBrandsElement
import com.cymerio.android.repositories.home.data.HomeCategoriesElement
import com.cymerio.android.repositories.home.data.HomeContentBannerElement
import com.cymerio.android.repositories.home.data.HomeFlashSaleElement
import com.cymerio.android.repositories.home.data.HomeGalleryElement
import com.cymerio.android.repositories.home.data.HomeMainCampaignElement
import com.cymerio.android.repositories.home.data.HomeProductsElement
import com.cymerio.android.repositories.home.data.HomeTextSliderElement
import com.cymerio.android.repositories.home.data.HomeValuePropositionElement
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.HomeWidgetsResponseData
import com.cymerio.apicalls.models.WarResponseData

interface HomeRemoteDataSource {
    //Homepage
    suspend fun getHomeWidgets(tagId: Long)
    : FdApiResult<HomeWidgetsResponseData>
    /**
     * Keyed by shop id instead of tag id, with the same response type as getHomeWidgets. The
     * asset-backed implementation answers it with the tag 1 response.
     */
    suspend fun getShopInShopHomeWidgets(shopId: Long)
    : FdApiResult<HomeWidgetsResponseData>

    //Widgets
    suspend fun getHomeBrandsWidget(homeBrandsElement: HomeBrandsElement)
    : FdApiResult<WarResponseData>
    /**
     * Each widget method receives the whole element, so an implementation may choose its request
     * from any field. The asset-backed source does this for the content banner (widget id) and
     * products (scenario) calls.
     */
    suspend fun getHomeCategoriesWidget(homeCategoriesElement: HomeCategoriesElement)
    : FdApiResult<WarResponseData>
    suspend fun getHomeContentBannerWidget(homeContentBannerElement: HomeContentBannerElement)
    : FdApiResult<WarResponseData>
    suspend fun getHomeFlashSaleWidget(homeFlashSaleElement: HomeFlashSaleElement)
    : FdApiResult<WarResponseData>
    suspend fun getHomeGalleryWidget(homeGalleryElement: HomeGalleryElement)
    : FdApiResult<WarResponseData>
    suspend fun getHomeMainCampaignWidget(homeMainCampaignElement: HomeMainCampaignElement)
    : FdApiResult<WarResponseData>
    suspend fun getHomeProductsWidget(homeProductsElement: HomeProductsElement)
    : FdApiResult<WarResponseData>
    suspend fun getHomeTextSliderWidget(homeTextSliderElement: HomeTextSliderElement)
    : FdApiResult<WarResponseData>
    suspend fun getHomeValuePropositionWidget(homeValuePropositionElement: HomeValuePropositionElement)
    : FdApiResult<WarResponseData>
}
