/*
 * Builds a random pricing variant for a product from its real pricing data. The constructor turns
 * the prices into line totals and sets a reference price 10% below the original. Init then picks
 * one of eight variants, which stays fixed for the instance, so every call of getMockedProduct
 * yields the same layout.
 */
package com.cymerio.android.section.shop

import com.cymerio.apicalls.models.ProductPriceInfoDetails
import kotlin.math.abs

class MockPricingData constructor(
    pricingData: PricingData
) {
    /**
     * These constants are the eight variant indexes that buildPriceInfo switches on.
     */
    private var caseZero = 0
    private val caseOne = 1
    private val caseTwo = 2
    private val caseThree = 3
    private val caseFour = 4
    private val caseFive = 5
    private val caseSix = 6
    private val caseSeven = 7

    var cmmp30StartDate = "31-02-2043"
    private var variantIndex = caseZero
    /**
     * A null price counts as 0, and both prices are totals for the whole quantity, e.g. 40 per
     * unit at quantity 2 gives 80.
     */
    var originalPrice = (pricingData.originalPrice ?: 0f) * pricingData.quantity
    var currentPrice = (pricingData.currentPrice ?: 0f) * pricingData.quantity
    /**
     * Ten percent below the original total, e.g. an original total of 100 gives 90.
     */
    var cmmp30Price = originalPrice - originalPrice * 0.1f

    init {
        // The range is inclusive, so all eight cases can be drawn, and the pick happens only once
        // per instance.
        variantIndex = (caseZero..caseSeven).random()
    }

    /**
     * Even variants show the discount as an amount and odd ones as a percent. The pairs 0-1, 2-3,
     * 4-5 and 6-7 cover every combination of the first two flags, while the third flag is true in
     * every case.
     */
    private fun buildPriceInfo(): ProductPriceInfoDetails {
        return when (variantIndex) {
            caseZero -> {
                // With a reference of 90 and a current total of 80, the amount here is 10, and
                // percentDiscount gives about 11.1 for the odd variants.
                ProductPriceInfoDetails(true, true, true,
                    ProductPriceInfoDetails.DiscountDisplayType.ABSOLUTE,
                    abs(cmmp30Price - currentPrice))
            }
            caseOne -> {
                ProductPriceInfoDetails(true, true, true,
                    ProductPriceInfoDetails.DiscountDisplayType.PERCENT,
                    percentDiscount())
            }
            caseTwo -> {
                ProductPriceInfoDetails(false, true, true,
                    ProductPriceInfoDetails.DiscountDisplayType.ABSOLUTE,
                    abs(cmmp30Price - currentPrice))
            }
            caseThree -> {
                ProductPriceInfoDetails(false, true, true,
                    ProductPriceInfoDetails.DiscountDisplayType.PERCENT,
                    percentDiscount())
            }
            caseFour -> {
                ProductPriceInfoDetails(true, false, true,
                    ProductPriceInfoDetails.DiscountDisplayType.ABSOLUTE,
                    abs(cmmp30Price - currentPrice))
            }
            caseFive -> {
                ProductPriceInfoDetails(true, false, true,
                    ProductPriceInfoDetails.DiscountDisplayType.PERCENT,
                    percentDiscount())
            }
            caseSix -> {
                ProductPriceInfoDetails(false, false, true,
                    ProductPriceInfoDetails.DiscountDisplayType.ABSOLUTE,
                    abs(cmmp30Price - currentPrice))
            }
            caseSeven -> {
                ProductPriceInfoDetails(false, false, true,
                    ProductPriceInfoDetails.DiscountDisplayType.PERCENT,
                    percentDiscount())
            }
            else -> {
                ProductPriceInfoDetails(true, true, true,
                    ProductPriceInfoDetails.DiscountDisplayType.ABSOLUTE,
                    abs(cmmp30Price - currentPrice))
            }
        }
    }

    /**
     * The current price's discount from cmmp30 in percent; 0 when cmmp30 is 0.
     */
    private fun percentDiscount(): Float =
        if (cmmp30Price == 0f) 0f else abs((1 - currentPrice / cmmp30Price) * 100)

    fun getMockedProduct(pricingData: PricingData): PricingData {
        // Only the four price fields and priceOptions come from this instance. Every other field
        // is taken from the argument, whose own prices are replaced.
        return pricingData.copy(originalPrice = originalPrice, cmmp30Price = cmmp30Price, cmmp30StartDate = cmmp30StartDate, currentPrice = currentPrice, priceOptions = buildPriceInfo())
    }
}
