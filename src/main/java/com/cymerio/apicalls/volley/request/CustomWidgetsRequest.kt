/*
 * Builds a widget products request for /customer/fh-products and delivers the parsed
 * ProductsWarWidgetDynamicKeyResponseData through a RequestFuture. The secondary constructor turns
 * CustomWidgetRequestData into the URL's number_of_products and scenario query values, with the
 * scenario name in lowercase, and then stores its cart timestamp. getHeaders adds that timestamp
 * to the base headers only when it is non-null.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.AuthFailureError
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CustomWidgetRequestData
import com.cymerio.apicalls.models.FhProductsRequestData
import com.cymerio.apicalls.models.ProductsWarWidgetDynamicKeyResponseData
import com.cymerio.apicalls.util.FdApiUtils
import com.cymerio.apicalls.volley.FdApiWarGetRequest

class CustomWidgetsRequest : FdApiWarGetRequest<ProductsWarWidgetDynamicKeyResponseData, FhProductsRequestData> {
    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String>? {
        // Starts from the base class headers so that the extra timestamp header is added to them
        // rather than replacing them.
        val headers: MutableMap<String, String>? = super.getHeaders()
        if (cartTimestamp != null) {
            // The timestamp is sent as its decimal text, for example 42 becomes "42".
            headers!!["x-mobile-api-cart-timestamp"] = cartTimestamp.toString()
        }
        return headers
    }

    constructor(
        url: String?, clazzResponseData: Class<ProductsWarWidgetDynamicKeyResponseData>?, future: RequestFuture<FdApiResult<ProductsWarWidgetDynamicKeyResponseData>>
    ) : super(url, clazzResponseData, future)

    constructor(customWidgetRequestData: CustomWidgetRequestData, future: RequestFuture<FdApiResult<ProductsWarWidgetDynamicKeyResponseData>>) : this(
        "/customer/fh-products" + FdApiUtils.buildGetParams(
            "number_of_products", customWidgetRequestData.numberOfProducts.toString(),
            "scenario", customWidgetRequestData.scenario.name.lowercase(),
        ),
        ProductsWarWidgetDynamicKeyResponseData::class.java, future
    ) {
        // This body runs after the delegated constructor has finished, so the value set here is
        // the one getHeaders reads.
        cartTimestamp = customWidgetRequestData.cartTimestamp
    }

    private var cartTimestamp: Long? = null
}
