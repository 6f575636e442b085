/*
 * Common base for the mix panel row holders; bind stores the element so it can be read back later
 * through item.
 */
package com.cymerio.android.ui.listing.filters.panel.mix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.ui.listing.filters.panel.PLFMixAdapterElement

abstract class PLFilterMixViewHolder(view: View): RecyclerView.ViewHolder(view) {
    var item: PLFMixAdapterElement? = null

    open fun bind(item: PLFMixAdapterElement) {
        this.item = item
    }
}
