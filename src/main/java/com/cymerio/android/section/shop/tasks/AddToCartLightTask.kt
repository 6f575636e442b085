/*
 * Sends one cart entry to the add-to-cart endpoint as a cancellable Task: onExecute wraps the
 * entry in a request body, starts the call and stores the returned request handle, and onCancel
 * cancels that same handle.
 */
package com.cymerio.android.section.shop.tasks

import com.cymerio.android.apiresults.ApiRequestListener
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CartAddData
import com.cymerio.apicalls.models.CartAddProductsRequestData
import com.cymerio.apicalls.models.CartAddProductsResponseData
import com.cymerio.apicalls.volley.FdApi
import com.cymerio.apicalls.volley.FdApiRequest
import com.cymerio.core.tasks.Task

class AddToCartLightTask(
    val cartAddData: CartAddData
) : Task() {

    private lateinit var fdApiRequest: FdApiRequest<*>

    override fun onCancel() {
        fdApiRequest.cancel()
    }

    override fun onExecute() {
        val cartAddProductsRequestData = CartAddProductsRequestData()
        // Only the single entry given to the constructor goes into the request body.
        cartAddProductsRequestData.add(cartAddData)

        fdApiRequest = FdApi.addToCart(
            cartAddProductsRequestData,
            object : ApiRequestListener<CartAddProductsResponseData>() {
                override fun onComplete(result: FdApiResult<CartAddProductsResponseData>?) {
                    // The result reaches postSuccess unchanged, a null result included.
                    postSuccess(result)
                }
            })
    }
}
