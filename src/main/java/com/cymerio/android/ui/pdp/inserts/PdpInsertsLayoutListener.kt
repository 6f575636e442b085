/*
 * Receives the item of the insert card the user tapped in the layout.
 */
package com.cymerio.android.ui.pdp.inserts

import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertWidgetItem

interface PdpInsertsLayoutListener {

    fun onPdpInsertClicked(item: PdpInsertWidgetItem)
}
