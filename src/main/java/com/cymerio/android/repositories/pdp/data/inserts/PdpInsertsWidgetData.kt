/*
 * Wraps the ordered list of converted inserts for the PDP inserts widget.
 */
package com.cymerio.android.repositories.pdp.data.inserts

data class PdpInsertsWidgetData(
    val items: MutableList<PdpInsertWidgetItem>
)
