/*
 * Caches PDP inserts widget data in memory only; the suspend methods read, replace or clear one
 * field, with no locking.
 */
package com.cymerio.android.repositories.pdp

import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertsWidgetData

class PdpDefaultLocalDataSource : PdpLocalDataSource {

    /**
     * Null until the first update and again after each delete.
     */
    private var pdpInsertsWidgetData: PdpInsertsWidgetData? = null

    override suspend fun deletePdpInsertsWidgetData() {
        pdpInsertsWidgetData = null
    }

    override suspend fun getPdpInsertsWidgetData(): PdpInsertsWidgetData? {
        return pdpInsertsWidgetData
    }

    override suspend fun updatePdpInsertsWidgetData(pdpInsertsWidgetData: PdpInsertsWidgetData) {
        this.pdpInsertsWidgetData = pdpInsertsWidgetData
    }
}
