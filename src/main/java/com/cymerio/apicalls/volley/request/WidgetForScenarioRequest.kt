package com.cymerio.apicalls.volley.request

import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ProductsWarWidgetDynamicKeyResponseData
import com.cymerio.apicalls.models.WidgetForScenarioRequestData
import com.cymerio.apicalls.util.FdApiUtils
import com.cymerio.apicalls.volley.FdApiWarGetRequest

/**
 * The products widget of one scenario, the scenario sent as the single query parameter.
 */
class WidgetForScenarioRequest(requestData: WidgetForScenarioRequestData, future: RequestFuture<FdApiResult<ProductsWarWidgetDynamicKeyResponseData>>) :
    FdApiWarGetRequest<ProductsWarWidgetDynamicKeyResponseData, WidgetForScenarioRequestData>(
        "/widget-for-scenario" + FdApiUtils.buildGetParams("scenario", requestData.scenario),
        ProductsWarWidgetDynamicKeyResponseData::class.java,
        future
    )
