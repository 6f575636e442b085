/*
 * Sends the products to add to the cart as a JSON POST. Each constructor passes the fixed path,
 * the request data object and the response class to the JSON POST parent. The only difference
 * between them is the callback: a listener or a future.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiListener
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CartAddProductsRequestData
import com.cymerio.apicalls.models.CartAddProductsResponseData
import com.cymerio.apicalls.volley.FdApiJsonPostRequest

/**
 * This method adds products to cart.
 */
class CartAddProductsRequest : FdApiJsonPostRequest<CartAddProductsResponseData, CartAddProductsRequestData> {

    /**
     * Use this form when the caller wants a listener callback instead of waiting on a future.
     */
    constructor(
        requestData: CartAddProductsRequestData,
        listener: FdApiListener<CartAddProductsResponseData>
    ) : super(
        "/cart/add-products",
        requestData,
        CartAddProductsResponseData::class.java,
        listener
    )

    /**
     * Use this form when the caller blocks on a RequestFuture for the result.
     */
    constructor(
        requestData: CartAddProductsRequestData,
        future: RequestFuture<FdApiResult<CartAddProductsResponseData?>?>
    ) : super(
        "/cart/add-products",
        requestData,
        CartAddProductsResponseData::class.java,
        future
    )
}
