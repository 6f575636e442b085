package com.cymerio.apicalls.volley.request

import com.android.volley.Request
import com.cymerio.apicalls.FdApiListener
import com.cymerio.apicalls.models.ProductDescriptionResponseData
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * Inserts pnk into /products/children/{pnk}/description by plain concatenation. The request
 * reports only through a non-null FdApiListener and has no future constructor.
 */
class ProductDescriptionRequest(pnk: String, listener: FdApiListener<ProductDescriptionResponseData>) :
    FdApiRequest<ProductDescriptionResponseData>(
        Request.Method.GET,
        "/products/children/" + pnk + "/description",
        ProductDescriptionResponseData::class.java,
        listener
    )
