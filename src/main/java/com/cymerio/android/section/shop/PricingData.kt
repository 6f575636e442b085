/*
 * Gathers the price fields that the price labels need into one parcelable value, so it can travel
 * in fragment arguments. Secondary constructors copy the same price, CMMP30, original-price and
 * options fields from product, favourite, cart, checkout order, child and product-details models.
 * Only Product and ProductDetails carry the "starting from" flag, and the other four constructors
 * force it to false. Only the cart and checkout constructors pass a quantity; the rest keep the
 * default of 1.
 */
package com.cymerio.android.section.shop

import android.os.Parcelable
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductItem
import com.cymerio.apicalls.models.CartProductItem
import com.cymerio.apicalls.models.Child
import com.cymerio.apicalls.models.FavProductItem
import com.cymerio.apicalls.models.Product
import com.cymerio.apicalls.models.ProductDetails
import com.cymerio.apicalls.models.ProductPriceInfoDetails
import kotlin.ranges.coerceAtLeast
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PricingData(
    val productPriceDisplayStartingFrom: Boolean = false,
    val originalPrice: Float? = null,
    val cmmp30Price: Float? = null,
    val cmmp30StartDate: String? = null,
    val currentPrice: Float? = null,
    val priceOptions: ProductPriceInfoDetails? = null,
    val quantity: Int = 1,
) : Parcelable {

    /**
     * Arguments are positional and follow the primary constructor's order, so reordering those
     * parameters would silently swap values here.
     */
    constructor(product: Product) : this(
        product.productPriceDisplayStartingFrom,
        product.productOriginalPrice,
        product.productCmmp30Price,
        product.productCmmp30PriceStartDate,
        product.productPrice,
        product.productPriceOptions
    )

    constructor(favProduct: FavProductItem) : this(
        productPriceDisplayStartingFrom = false,
        favProduct.productOriginalPrice,
        favProduct.productCmmp30Price,
        favProduct.productCmmp30PriceStartDate,
        favProduct.productPrice,
        favProduct.productPriceOptions
    )

    /**
     * Clamps quantity to at least 1: a productQuantity of 0 or -2 becomes 1, while 3 stays 3.
     */
    constructor(cartProduct: CartProductItem) : this(
        productPriceDisplayStartingFrom = false,
        cartProduct.productOriginalPrice,
        cartProduct.productCmmp30Price,
        cartProduct.productCmmp30PriceStartDate,
        cartProduct.productPrice,
        cartProduct.productPriceOptions,
        cartProduct.productQuantity.coerceAtLeast(1)
    )

    /**
     * Applies the same quantity clamping as the cart constructor.
     */
    constructor(cartProduct: CheckoutOrderProductItem) : this(
        productPriceDisplayStartingFrom = false,
        cartProduct.productOriginalPrice,
        cartProduct.productCmmp30Price,
        cartProduct.productCmmp30PriceStartDate,
        cartProduct.productPrice,
        cartProduct.productPriceOptions,
        cartProduct.productQuantity.coerceAtLeast(1)
    )

    /**
     * Reads the child-prefixed fields, and the "starting from" display is switched off.
     */
    constructor(childProduct: Child) : this(
        productPriceDisplayStartingFrom = false,
        childProduct.childOriginalPrice,
        childProduct.childCmmp30Price,
        childProduct.childCmmp30PriceStartDate,
        childProduct.childPrice,
        childProduct.childPriceOptions
    )

    constructor(parentProductDetails: ProductDetails) : this(
        parentProductDetails.productPriceDisplayStartingFrom,
        parentProductDetails.productOriginalPrice,
        parentProductDetails.productCmmp30Price,
        parentProductDetails.productCmmp30PriceStartDate,
        parentProductDetails.productPrice,
        parentProductDetails.productPriceOptions
    )
}
