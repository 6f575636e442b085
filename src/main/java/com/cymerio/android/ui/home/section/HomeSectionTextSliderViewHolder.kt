/*
 * Shows a text slider element as a RecyclerView row by giving the element, the listener and a
 * fixed promotion location to the slider widget inside the inflated layout. The holder keeps no
 * copy of the element and no scroll state. bind and recycle only forward to the widget.
 */
package com.cymerio.android.ui.home.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemHomeSectionTextSliderBinding
import com.cymerio.android.repositories.home.data.HomeTextSliderElement
import com.cymerio.android.ui.home.section.widgets.textslider.TextSliderWidgetLayout

class HomeSectionTextSliderViewHolder(
    itemBinding: ItemHomeSectionTextSliderBinding,
    private val listener: OnHomeSectionTextSliderListener,
    private val promotionLocation: String?,
) :
    RecyclerView.ViewHolder(itemBinding.root) {
    /**
     * Declares no members of its own; an implementer is given to the widget's setupData as its
     * listener.
     */
    interface OnHomeSectionTextSliderListener :
        TextSliderWidgetLayout.OnTextSliderWidgetLayoutListener

    private val binding: ItemHomeSectionTextSliderBinding = itemBinding

    fun bind(item: HomeTextSliderElement) {
        // Everything is forwarded on each bind, so a reused holder shows only the newest element.
        binding.textSliderWidget.setupData(
            item,
            listener,
            promotionLocation
        )
    }

    /**
     * Lets the widget release or reset whatever it holds before the row is reused.
     */
    fun recycle() {
        binding.textSliderWidget.recycle()
    }

    companion object {
        fun newInstance(
            parent: ViewGroup,
            listener: OnHomeSectionTextSliderListener,
            promotionLocation: String?,
        ): HomeSectionTextSliderViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding: ItemHomeSectionTextSliderBinding = ItemHomeSectionTextSliderBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
            return HomeSectionTextSliderViewHolder(
                binding,
                listener,
                promotionLocation
            )
        }
    }
}
