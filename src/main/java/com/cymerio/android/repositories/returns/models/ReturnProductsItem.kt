/*
 * Describes one row of a returns product list, tagged by itemType as either a vendor heading or a
 * product.
 */
package com.cymerio.android.repositories.returns.models

import com.cymerio.apicalls.models.ReturnAddProduct
import com.cymerio.apicalls.models.ReturnProduct

/**
 * itemType is the only required argument, and the other three fields default to null.
 */
data class ReturnProductsItem(val vendorTitle: CharSequence? = null,
                              val returnProduct: ReturnProduct? = null,
                              val returnAddProduct: ReturnAddProduct? = null,
                              val itemType: ReturnOrderProductOverviewType){

    enum class ReturnOrderProductOverviewType{
        VENDOR_NAME, PRODUCT
    }

}
