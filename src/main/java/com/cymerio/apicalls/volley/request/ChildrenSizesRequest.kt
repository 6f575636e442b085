package com.cymerio.apicalls.volley.request

import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ChildrenSizeResponse
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * This method get children partial info
 * <ul>
 * <li>**productId** The id of the parent product</li>
</ul>
 */
class ChildrenSizesRequest(
        productId: Long,
        future: RequestFuture<FdApiResult<Array<ChildrenSizeResponse?>?>?>?
) : FdApiRequest<Array<ChildrenSizeResponse?>?>(Method.GET, "/products/$productId/children/partial", Array<ChildrenSizeResponse?>::class.java, future)
