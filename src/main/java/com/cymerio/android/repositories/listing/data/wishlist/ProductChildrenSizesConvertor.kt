/*
 * Converts API child-size responses into size items, keeping input order and dropping any response
 * missing its size, tag, product or availability value.
 */
package com.cymerio.android.repositories.listing.data.wishlist

import com.cymerio.apicalls.models.ChildrenSizeResponse

internal object ProductChildrenSizesConvertor {

    fun transform(productChildSizesResponse: List<ChildrenSizeResponse>): List<ProductChildSizeItem>{
        val temp = ArrayList<ProductChildSizeItem>()
        for (item in productChildSizesResponse) {
            val convertedSize = item.convertedSize
            val tagId = item.tagId
            val childProductId = item.productId
            val avail = item.availabilityId
            // Only responses with all required fields become size items
            if (convertedSize != null && tagId != null && childProductId != null && avail != null) {
                // Tag and product ids go through toLong and availability through toInt;
                // consignment may stay null, and trackingData is left null.
                temp.add(ProductChildSizeItem(
                    size = convertedSize,
                    tagId = tagId.toLong(),
                    childProductId = childProductId.toLong(),
                    childAvailabilityId = avail.toInt(),
                    childIsConsignment = item.isConsignment
                ))
            }
        }

        // Empty input, or input with no complete response, yields an empty list.
        return temp
    }
}
