package com.cymerio.android.repositories.widgets.filterwidget

import android.content.Context
import com.cymerio.android.utils.FilesUtils
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.FavouriteBrandsFilterWidgetRequestData
import com.cymerio.apicalls.models.WarResponseData
import com.google.gson.GsonBuilder

/**
 * Serves widgets from the asset "mocks/favourites_brands.json", whatever the request holds.
 */
class FilterWidgetFakeDefaultRemoteDataSource (private val appContext: Context) :
    FilterWidgetRemoteDataSource {

    override suspend fun getFavouriteBrandsFilterWidgets(requestData: FavouriteBrandsFilterWidgetRequestData): FdApiResult<WarResponseData> {
        return fetchMockResult("favourites_brands.json", WarResponseData::class.java)
    }


    /**
     * A missing asset or any read or parse failure gives null rather than throwing.
     */
    private fun <T> parseMockJson(filePath: String, clazz: Class<T>): T? {
        try {

            return FilesUtils.readFromAsset(appContext, "mocks/$filePath", "utf-8")?.let {
                val gson = GsonBuilder().create()
                gson.fromJson(it, clazz)
            }

        } catch (e: Exception) {
            // a missing or unreadable mock file yields no response
        }

        return null
    }

    /**
     * Builds a result from a mock JSON file as if it had been returned from the server.
     */
    private fun <T> fetchMockResult(filePath: String, clazz: Class<T>): FdApiResult<T> {
        // Only the response is set; the other fields keep their defaults.
        val result = FdApiResult<T>()
        result.response = parseMockJson(filePath, clazz)
        return result
    }
}
