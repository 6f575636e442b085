/*
 * Shows a flash sale element in the home list through flashSaleWidget, handing it the whole
 * element, the listener and promotionLocation. Unlike most section holders it has a recycle step
 * that lets the widget release its state, and nothing in this class calls that step. The holder's
 * owner calls bind to show data and recycle when the row leaves use.
 */
package com.cymerio.android.ui.home.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemHomeSectionFlashSaleBinding
import com.cymerio.android.repositories.home.data.HomeFlashSaleElement
import com.cymerio.android.ui.home.section.widgets.flashsale.FlashSaleWidgetLayout

class HomeSectionFlashSaleViewHolder(
    private val itemBinding: ItemHomeSectionFlashSaleBinding,
    private val listener: OnHomeSectionFlashSaleListener,
    private val promotionLocation: String?
) : RecyclerView.ViewHolder(itemBinding.root) {

    companion object {
        fun newInstance(
            parent: ViewGroup,
            listener: OnHomeSectionFlashSaleListener,
            promotionLocation: String?
        ): HomeSectionFlashSaleViewHolder {
            return HomeSectionFlashSaleViewHolder(
                ItemHomeSectionFlashSaleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener, promotionLocation
            )
        }
    }

    fun bind(item: HomeFlashSaleElement) {
        itemBinding.flashSaleWidget.setupData(item, listener, promotionLocation)
    }

    /**
     * Only delegates to the widget; whatever the widget keeps running or holding between binds is
     * released there, so skipping this call leaves it in place.
     */
    fun recycle() {
        itemBinding.flashSaleWidget.recycleView()
    }

    interface OnHomeSectionFlashSaleListener : FlashSaleWidgetLayout.OnFlashSaleListener

}
