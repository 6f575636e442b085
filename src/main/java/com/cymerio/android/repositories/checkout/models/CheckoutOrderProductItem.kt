/*
 * Immutable value for one product line of a checkout order. It holds identifiers, display text,
 * nullable price values, quantities, size, gift card and consignment flags, and availability and
 * vendor details.
 */
package com.cymerio.android.repositories.checkout.models

import com.cymerio.apicalls.models.CartProductItem
import com.cymerio.apicalls.models.ProductPriceInfoDetails

/**
 * Only forTrackingOnlyCartProduct and vendorId have defaults, so every other argument must be
 * passed, even the nullable ones. The generated equals and copy also cover the attached
 * CartProductItem.
 */
data class CheckoutOrderProductItem(
    val productId: Long,
    val parentProductId: Long,
    val productTag: Long,
    val productImage: String?,
    val productBrand: String?,
    val productName: String?,
    val productOriginalPrice: Float?,
    val productCmmp30Price: Float?,
    val productCmmp30PriceStartDate: String?,
    val productPrice: Float?,
    val productPriceOptions: ProductPriceInfoDetails?,
    val productQuantity: Int,
    val productSize: String,
    val screenTitle: String?,
    val isProductClickable: Boolean,
    val productStornoQuantity: Int,
    val isProductGiftCard: Boolean,
    val forTrackingOnlyCartProduct: CartProductItem? = null,
    val availabilityId: String?,
    val vendorId: Long? = null,
    val isConsignment: Boolean?
)
