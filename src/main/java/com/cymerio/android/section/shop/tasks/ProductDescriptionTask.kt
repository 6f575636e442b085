/*
 * Fetches the product description for the given pnk as a cancellable Task; onExecute starts the
 * call and stores its request handle, which onCancel later uses to stop it.
 */
package com.cymerio.android.section.shop.tasks

import com.cymerio.android.apiresults.ApiRequestListener
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ProductDescriptionResponseData
import com.cymerio.apicalls.volley.FdApi
import com.cymerio.apicalls.volley.FdApiRequest
import com.cymerio.core.tasks.Task

class ProductDescriptionTask(
    private val pnk: String
): Task() {
    private lateinit var fdApiRequest : FdApiRequest<*>

    override fun onCancel() {
        fdApiRequest.cancel()
    }

    override fun onExecute() {
        fdApiRequest = FdApi.getProductDescription(pnk,object : ApiRequestListener<ProductDescriptionResponseData>(){
            override fun onComplete(result: FdApiResult<ProductDescriptionResponseData>?) {
                // Any result, null included, is passed straight to postSuccess, as there is no
                // separate error branch.
                postSuccess(result)
            }

        })
    }


}
