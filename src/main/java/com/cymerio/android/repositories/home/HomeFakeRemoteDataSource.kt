/*
 * Serves every HomeRemoteDataSource call from JSON files in the app's assets under mocks/, without
 * any network access. Each widget method picks a file name, sometimes from a field of the element
 * or from the tag id, and passes it with the expected response class to buildMockResult.
 * buildMockResult wraps whatever readMockResponse parsed in a new FdApiResult. Read and parse
 * failures are swallowed, so callers get a result holding a null response instead of an exception.
 */
package com.cymerio.android.repositories.home

import android.content.Context
import com.cymerio.android.repositories.home.data.HomeBrandsElement
import com.cymerio.android.repositories.home.data.HomeCategoriesElement
import com.cymerio.android.repositories.home.data.HomeContentBannerElement
import com.cymerio.android.repositories.home.data.HomeFlashSaleElement
import com.cymerio.android.repositories.home.data.HomeGalleryElement
import com.cymerio.android.repositories.home.data.HomeMainCampaignElement
import com.cymerio.android.repositories.home.data.HomeProductsElement
import com.cymerio.android.repositories.home.data.HomeTextSliderElement
import com.cymerio.android.repositories.home.data.HomeValuePropositionElement
import com.cymerio.android.utils.FilesUtils
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.deserializers.War3MainCampaignDeserializer
import com.cymerio.apicalls.models.HomeWidgetsResponseData
import com.cymerio.apicalls.models.War3MainCampaignWidget
import com.cymerio.apicalls.models.WarResponseData
import com.google.gson.GsonBuilder

class HomeFakeRemoteDataSource(
    private val appContext: Context
) : HomeRemoteDataSource {
    /**
     * Creates a new FdApiResult and sets its response to the parsed content. A null from
     * readMockResponse is passed to setResponse unchanged, and no type or error is set here.
     */
    private fun <T> buildMockResult(mockFileName: String, clazz: Class<T>): FdApiResult<T> {
        return FdApiResult<T>().apply {
            this.setResponse(readMockResponse(mockFileName, clazz))
        }
    }

    /**
     * Reads mocks/<mockFileName> as UTF-8 and parses it into clazz. Returns null when the asset
     * read yields null or when reading or parsing throws any Exception.
     */
    private fun <T> readMockResponse(mockFileName: String, clazz: Class<T>): T? {
        return try {
            val mockResponseString = FilesUtils.readFromAsset(appContext, "mocks/" + mockFileName, "utf-8")
            if(mockResponseString != null) {
                // A new Gson is built on every call with War3MainCampaignDeserializer registered
                // for main campaign content items, so those nested items go through that
                // deserializer and not default reflection.
                GsonBuilder()
                    .registerTypeAdapter(
                        War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItem::class.java,
                        War3MainCampaignDeserializer())
                    .create()
                    .fromJson(mockResponseString, clazz)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun getHomeBrandsWidget(homeBrandsElement: HomeBrandsElement
    ): FdApiResult<WarResponseData> {
        return buildMockResult("_dsa_brands_widget_response.json", WarResponseData::class.java)
    }

    override suspend fun getHomeCategoriesWidget(homeCategoriesElement: HomeCategoriesElement
    ): FdApiResult<WarResponseData> {
        return buildMockResult("_dsa_categories_widget_response.json", WarResponseData::class.java)
    }

    override suspend fun getHomeContentBannerWidget(
        homeContentBannerElement: HomeContentBannerElement
    ): FdApiResult<WarResponseData> {
        // Widget id 123 selects the genius banner file. Any other id, or a null widgetBasicInfo
        // (which makes the comparison false), loads the default banner.
        return if(homeContentBannerElement.widgetBasicInfo?.id==123L){
            buildMockResult("_content-banner-genius.response", WarResponseData::class.java)
        } else {
            buildMockResult("_content-banner.response", WarResponseData::class.java)
        }

    }

    override suspend fun getHomeFlashSaleWidget(
        homeFlashSaleElement: HomeFlashSaleElement
    ): FdApiResult<WarResponseData> {
        return buildMockResult("_flash-sale-banner.json", WarResponseData::class.java)
    }

    override suspend fun getHomeGalleryWidget(
        homeGalleryElement: HomeGalleryElement
    ): FdApiResult<WarResponseData> {
        return buildMockResult("_gallery_banner.response", WarResponseData::class.java)
    }

    override suspend fun getHomeMainCampaignWidget(
        homeMainCampaignElement: HomeMainCampaignElement
    ): FdApiResult<WarResponseData> {
        return buildMockResult("_main-campaign-carousel.response", WarResponseData::class.java)
    }

    override suspend fun getHomeProductsWidget(
        homeProductsElement: HomeProductsElement
    ): FdApiResult<WarResponseData> {
        // Only the exact scenario BrowsingHistory picks the _post file. A null widgetBasicInfo or
        // any other scenario gets the plain products list.
        return if(homeProductsElement.widgetBasicInfo?.scenario=="BrowsingHistory") {
            buildMockResult("_generated-products-list_post.response", WarResponseData::class.java)
        } else {
            buildMockResult("_generated-products-list.response", WarResponseData::class.java)
        }

    }

    override suspend fun getHomeTextSliderWidget(
        homeTextSliderElement: HomeTextSliderElement
    ): FdApiResult<WarResponseData> {
        return buildMockResult("_text-slider.response", WarResponseData::class.java)
    }

    override suspend fun getHomeValuePropositionWidget(
        homeValuePropositionElement: HomeValuePropositionElement
    ): FdApiResult<WarResponseData> {
        return buildMockResult("_value-proposition-slider.response", WarResponseData::class.java)
    }

    override suspend fun getHomeWidgets(tagId: Long)
    : FdApiResult<HomeWidgetsResponseData> {
        // Tag ids 1, 2, 7 and 8 map to the dsa_1 JSON and home-widgets 2, 3 and 4 in that order.
        // Any other id, for example 5, falls back to _home-widgets_1.
        return if(tagId==1L){
            buildMockResult("_home_widgets_dsa_1_response.json", HomeWidgetsResponseData::class.java)
        }
            else if(tagId==2L)
        {
            buildMockResult("_home-widgets_2.response", HomeWidgetsResponseData::class.java)
        }
        else if(tagId==7L)
        {
            buildMockResult("_home-widgets_3.response", HomeWidgetsResponseData::class.java)
        }
        else if(tagId==8L)
        {
            buildMockResult("_home-widgets_4.response", HomeWidgetsResponseData::class.java)
        }else {
            buildMockResult("_home-widgets_1.response", HomeWidgetsResponseData::class.java)
        }
    }

    override suspend fun getShopInShopHomeWidgets(
        shopId: Long
    ): FdApiResult<HomeWidgetsResponseData> {
        // shopId is ignored, so every shop gets the tag 1 widgets.
        return getHomeWidgets(1L)
    }
}
