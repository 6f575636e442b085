/*
 * Builds the app's vendor model from the API response and returns null when the vendor has no id.
 * convertFromApiResponse takes the first page flagged isMain == 1 as the main page. It also passes
 * the whole page list to convertPageList, which keeps only pages whose flag is 0 or missing. Pages
 * without a title or description are dropped. The products action is kept only if it has a url or
 * a converted url.
 */
package com.cymerio.android.repositories.vendor.model

import com.cymerio.apicalls.models.VendorInfoResponseData
import com.cymerio.apicalls.models.VendorPageResponse
import com.cymerio.apicalls.models.VendorProductsActionResponse

object VendorConverter {

    private fun convertPage(vendorInfoPageResponse: VendorPageResponse?): VendorInfoPageData? {
        val title = vendorInfoPageResponse?.title
        val description = vendorInfoPageResponse?.description
        if (title != null
            && description != null
        ) {
            // isMain becomes true only for flag 1. A page flagged 2 is therefore not the main page
            // and is also left out of convertPageList.
            return VendorInfoPageData(
                title,
                description,
                vendorInfoPageResponse.isMain == 1
            )
        } else {
            return null
        }
    }

    private fun convertProductsAction(response: VendorProductsActionResponse?) = if (response == null) null
    else if (response.url != null || response.convertedUrl != null) VendorProductsAction(
        response.url,
        response.convertedUrl
    )

    else null

    // Non-main pages only; a missing isMain flag counts as non-main.
    private fun convertPageList(vendorPageResponseList: List<VendorPageResponse>?) =
        vendorPageResponseList?.let { vpl ->
            mutableListOf<VendorInfoPageData>().apply {
                vpl.forEach { vr ->
                    val page = if ((vr.isMain ?: 0) == 0) convertPage(vr) else null
                    page?.let { add(it) }
                }
            }
        }

    fun convertFromApiResponse(vendorInfoResponseData: VendorInfoResponseData): VendorInfoItem? {
        // Example: pages flagged 1, null, 1 give the first page as main and only the null-flagged
        // page in the list. A null pages list gives an empty list.
        return vendorInfoResponseData.vendorInfo?.id?.let { id ->
            VendorInfoItem(
                vendorId = id,
                vendorInfoResponseData.vendorInfo?.name,
                vendorInfoResponseData.vendorInfo?.rating,
                convertProductsAction(vendorInfoResponseData.vendorProductsActionResponse),
                convertPage(vendorInfoResponseData.pages?.find { vpr -> vpr.isMain == 1 }),
                convertPageList(vendorInfoResponseData.pages) ?: listOf()
            )
        }
    }
}
