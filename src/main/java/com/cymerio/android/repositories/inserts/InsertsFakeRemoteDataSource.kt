/*
 * Answers remote insert requests from JSON files bundled in the app's assets, chosen by widget id,
 * without any network call. Ids 1, 2 and 3 each map to one response file. Any other id, or a
 * missing id, yields a result carrying an INVALID_ID error. Parsing uses Gson with a custom
 * deserializer for campaign widget content items.
 */
package com.cymerio.android.repositories.inserts

import android.content.Context
import com.cymerio.android.section.shop.models.InsertElement
import com.cymerio.android.utils.FilesUtils
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.deserializers.War3MainCampaignDeserializer
import com.cymerio.apicalls.models.War3MainCampaignWidget
import com.cymerio.apicalls.models.WarResponseData
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class InsertsFakeRemoteDataSource(private val appContext: Context): InsertsRemoteDataSource {

    override suspend fun getInsertElement(insertElement: InsertElement<*>): FdApiResult<WarResponseData> {
        val id = insertElement.widgetBasicInfo?.id
        // A null id falls through to the else branch.
        return when(id){
            1L -> {
                buildMockResult("_content-banner-slots.response", WarResponseData::class.java)
            }
            2L -> {
                buildMockResult("_content-banner-slots-oneSlots.response", WarResponseData::class.java)
            }
            3L -> {
                buildMockResult("_content-banner-slots-noSlots.response", WarResponseData::class.java)
            }
            else -> {
                val error = FdApiResult<WarResponseData>()
                error.error = FdApiError("INVALID_ID")
                error
            }
        }
    }

    private fun <T> buildMockResult(mockFileName: String, clazz: Class<T>): FdApiResult<T> {
        val result = FdApiResult<T>()
        // The response is null when the asset cannot be read or parsed.
        result.response = readMockJson(mockFileName, clazz)
        return result
    }

    private fun <T> readMockJson(mockFileName: String, clazz: Class<T>): T?{
        return try {
            // Files are looked up under the mocks folder of the assets and read as UTF-8.
            val json = FilesUtils.readFromAsset(appContext, "mocks/$mockFileName", "utf-8")
            json?.let {
                val gsonBuilder: Gson = GsonBuilder()
                    .registerTypeAdapter(War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItem::class.java, War3MainCampaignDeserializer())
                    .create()
                gsonBuilder.fromJson(it, clazz)
            } ?: null
        }catch (e: Exception) { null }
    }
}
