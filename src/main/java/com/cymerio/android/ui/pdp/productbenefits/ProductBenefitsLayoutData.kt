/*
 * Pairs the benefits model with colour ints that setData applies to each row's check mark and
 * text.
 */
package com.cymerio.android.ui.pdp.productbenefits

import androidx.annotation.ColorInt
import com.cymerio.apicalls.models.ProductBenefits

data class ProductBenefitsLayoutData(
    val productBenefits: ProductBenefits,
    @ColorInt val benefitCheckIconColor: Int,
    @ColorInt val benefitTextColor: Int,
    )
