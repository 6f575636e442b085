/*
 * Answers every remote widget request from JSON files bundled under the app's mocks asset folder
 * instead of the network. Each override ignores its request data and calls buildMockResult with a
 * file name and a target class. parseMockJson reads that asset as UTF-8 and parses it with Gson,
 * with a custom deserializer registered for War3MainCampaign content items. The parsed object goes
 * into a fresh FdApiResult's response, which stays null when the file is missing, unreadable or
 * malformed.
 */
package com.cymerio.android.repositories.widgets

import android.content.Context
import com.cymerio.android.utils.FilesUtils
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.deserializers.War3MainCampaignDeserializer
import com.cymerio.apicalls.models.CustomWidgetRequestData
import com.cymerio.apicalls.models.FhCrossSaleRequestData
import com.cymerio.apicalls.models.FhProductsRequestData
import com.cymerio.apicalls.models.FhUpSaleRequestData
import com.cymerio.apicalls.models.GrsMostWantedRequestData
import com.cymerio.apicalls.models.GrsOrderSimilarityRequestData
import com.cymerio.apicalls.models.ProductsWarWidgetDynamicKeyResponseData
import com.cymerio.apicalls.models.VrsProductsRequestData
import com.cymerio.apicalls.models.War3MainCampaignWidget
import com.cymerio.apicalls.models.WarResponseData
import com.cymerio.apicalls.models.WidgetForScenarioRequestData
import com.google.gson.GsonBuilder

internal class WidgetsFakeRemoteDataSource(appContext: Context) : WidgetsRemoteDataSource {

    private val context = appContext

    private fun <T> buildMockResult(mockFileName: String, clazz: Class<*>): FdApiResult<T> {
        val result = FdApiResult<T>()
        // T is erased at runtime, so this cast does not check the type. The clazz argument alone
        // decides what Gson builds, and it must agree with T for callers to read the response.
        result.response = parseMockJson(mockFileName, clazz) as? T
        return result
    }

    private fun parseMockJson(mockFileName: String, clazz: Class<*>): Any? {
        try {
            // The file name is resolved under the mocks folder, so "_fh.json" becomes
            // "mocks/_fh.json".
            val mockResponseJson = FilesUtils.readFromAsset(context, "mocks/$mockFileName", "utf-8")

            // If the read gives null, the let block is skipped and the method falls through to
            // return null.
            mockResponseJson?.let {
                // A new Gson is built on each call. The adapter makes War3MainCampaignDeserializer
                // parse War3MainCampaign widget content items instead of Gson's default
                // reflection.
                val gson = GsonBuilder()
                    .registerTypeAdapter(
                        War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItem::class.java,
                        War3MainCampaignDeserializer()
                    )
                    .create()
                // Because let is inline, this return exits parseMockJson itself. A parse error
                // thrown here is caught below.
                return gson.fromJson(it, clazz)
            }
        } catch (e: Exception) {
            // A missing or unreadable mock yields no response.
        }
        return null
    }


    override suspend fun getFh(
        requestData: FhProductsRequestData,
        productTagId: Long?
    ): FdApiResult<WarResponseData> = buildMockResult("_fh.json", WarResponseData::class.java)

    /**
     * Cross-sale and up-sale both reuse the plain FH mock, so all three FH calls return the same
     * data.
     */
    override suspend fun getFhCrossSale(requestData: FhCrossSaleRequestData): FdApiResult<WarResponseData> = buildMockResult("_fh.json", WarResponseData::class.java)

    override suspend fun getFhUpSale(requestData: FhUpSaleRequestData): FdApiResult<WarResponseData> = buildMockResult("_fh.json", WarResponseData::class.java)

    override suspend fun getGrsMostWanted(requestData: GrsMostWantedRequestData): FdApiResult<WarResponseData> = buildMockResult("_grs.json", WarResponseData::class.java)

    override suspend fun getGrsOrderSimilarity(requestData: GrsOrderSimilarityRequestData): FdApiResult<WarResponseData> = buildMockResult("_grs.json", WarResponseData::class.java)

    override suspend fun getVrs(requestData: VrsProductsRequestData): FdApiResult<WarResponseData> = buildMockResult("_vrs.json", WarResponseData::class.java)

    /**
     * The scenario and custom widget calls read the GRS mock but parse it into the dynamic-key
     * model, so one JSON file feeds two models. If the file does not fit a model, that call gets a
     * null response.
     */
    override suspend fun getWidgetForScenario(requestData: WidgetForScenarioRequestData): FdApiResult<ProductsWarWidgetDynamicKeyResponseData> = buildMockResult("_grs.json", ProductsWarWidgetDynamicKeyResponseData::class.java)

    override suspend fun getCustomWidget(requestData: CustomWidgetRequestData): FdApiResult<ProductsWarWidgetDynamicKeyResponseData> = buildMockResult("_grs.json", ProductsWarWidgetDynamicKeyResponseData::class.java)
}
