/*
 * Contract for storing one PDP inserts widget value locally, which callers read, replace or
 * delete; reads may return null.
 */
package com.cymerio.android.repositories.pdp

import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertsWidgetData

/**
 *
 * LOCAL PDP DATA SOURCE
 *
 */

interface PdpLocalDataSource {

    suspend fun deletePdpInsertsWidgetData()

    suspend fun getPdpInsertsWidgetData(): PdpInsertsWidgetData?

    suspend fun updatePdpInsertsWidgetData(pdpInsertsWidgetData: PdpInsertsWidgetData)

}
