/*
 * Serves dressing-room responses from JSON assets under mocks/ instead of the network. The one
 * exception is getProductEligibility, which still makes the real FdApi request. A single flag,
 * consentAccepted, is flipped by acceptDressingRoomConsent and read by getWalletData to choose
 * between two wallet files. If a mock cannot be read or parsed, the call still returns an
 * FdApiResult, but its response is null.
 */
package com.cymerio.android.repositories.dressingroom

import android.content.Context

import com.cymerio.android.apiresults.ApiSyncRequestHelper
import com.cymerio.android.utils.FilesUtils
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.deserializers.War3MainCampaignDeserializer
import com.cymerio.apicalls.models.DressingRoomAcceptConsentResponse
import com.cymerio.apicalls.models.DressingRoomOrdersListResponseData
import com.cymerio.apicalls.models.DressingRoomProductEligibilityResponseData
import com.cymerio.apicalls.models.DressingRoomSetStatusResponseData
import com.cymerio.apicalls.models.DressingRoomWalletResponseData
import com.cymerio.apicalls.models.War3MainCampaignWidget
import com.cymerio.apicalls.volley.FdApi
import com.google.gson.GsonBuilder

class DressingRoomFakeRemoteDataSource(private val appContext: Context) :
    DressingRoomRemoteDataSource {

    /**
     * Builds a fresh FdApiResult and sets only its response. Every other field keeps its default
     * value.
     */
    private inline fun <reified T> loadMockResult(
        mockFileName: String,
        clazz: Class<T>,
    ): FdApiResult<T> {
        val result = FdApiResult<T>()
        result.response = parseMockJson(mockFileName, clazz)
        return result
    }

    /**
     * Reads the asset as UTF-8 and parses it with Gson. Any exception, such as a missing file or
     * malformed JSON, yields null, and so does a null read result.
     */
    private fun <T> parseMockJson(mockFileName: String, clazz: Class<T>): T? =
        try {
            FilesUtils.readFromAsset(appContext, "mocks/$mockFileName", "utf-8")?.let {
                // Registers War3MainCampaignDeserializer so that nested campaign widget items in
                // the mock JSON parse the same custom way. A new Gson instance is built on each
                // call.
                val gson = GsonBuilder().registerTypeAdapter(
                    War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItem::class.java,
                    War3MainCampaignDeserializer()
                ).create()
                gson.fromJson(it, clazz)
            }
        } catch (ex: Exception) {
            null
        } as T

    /**
     * Starts false, so wallet requests return bnpl_wallet.json until consent is toggled.
     */
    private var consentAccepted: Boolean = false

    override suspend fun getDressingRoomOrdersList(
        pageNumber: Int, searchOrderNumber: String?, contractTypeFilter: String?, statusFilter: String?
    ): FdApiResult<DressingRoomOrdersListResponseData> {
        // Only page 1 gets the first file. Any other number, including 0 or a negative value, gets
        // the page-2 file. The search and filter arguments are ignored.
        return if (pageNumber == 1) {
            loadMockResult(
                "_bnpl_orders_list.json",
                DressingRoomOrdersListResponseData::class.java
            )
        } else {
            loadMockResult(
                "_bnpl_orders_list_page2.json",
                DressingRoomOrdersListResponseData::class.java
            )
        }
    }

    override suspend fun setDressingRoomStatus(status: Int): FdApiResult<DressingRoomSetStatusResponseData> {
        // The status argument is ignored, and the same file is returned every time.
        return loadMockResult(
            "bnpl_set_status.json",
            DressingRoomSetStatusResponseData::class.java
        )
    }

    override suspend fun acceptDressingRoomConsent(): FdApiResult<DressingRoomAcceptConsentResponse> {
        // The flag is toggled, not set, so a second call returns to the unaccepted wallet. The
        // "ok" response is built in code rather than read from an asset.
        consentAccepted = !consentAccepted
        val result = FdApiResult<DressingRoomAcceptConsentResponse>()
        result.response = DressingRoomAcceptConsentResponse("ok")
        return result
    }

    override suspend fun getWalletData(skipCache: Int): FdApiResult<DressingRoomWalletResponseData> {
        // skipCache is ignored; only consentAccepted decides which file is returned.
        return if (consentAccepted) {
            loadMockResult(
                "bnpl_wallet_with_consent.json",
                DressingRoomWalletResponseData::class.java
            )
        } else {
            loadMockResult(
                "bnpl_wallet.json",
                DressingRoomWalletResponseData::class.java
            )
        }
    }

    /**
     * This call goes to the real server, unlike every other method here.
     */
    override suspend fun getProductEligibility(
        productId: Long,
    ): FdApiResult<DressingRoomProductEligibilityResponseData> =
        ApiSyncRequestHelper(FdApi.getDressingRoomProductEligibility(productId)
        ).syncResult
}
