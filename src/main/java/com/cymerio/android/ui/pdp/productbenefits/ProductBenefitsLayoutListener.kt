/*
 * Receives CTA taps with the action's converted URL data and raw URL, either possibly null.
 */
package com.cymerio.android.ui.pdp.productbenefits

import com.cymerio.apicalls.models.ConvertUriResponseData

interface ProductBenefitsLayoutListener {
    fun onProductBenefitsCta(convertUriResponseData: ConvertUriResponseData?, url: String?)
}
