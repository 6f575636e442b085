/*
 * Shows a main campaign element as a RecyclerView row and links the widget's inner RecyclerView to
 * an optional ScrollStateHolder so its scroll position survives recycling. The constructor
 * registers that inner list with the holder once. bind stores the element, fills the widget and
 * then restores the position. recycle saves the position before clearing the element. The scroll
 * key comes from the bound element's widget id, so the element must be set when restoring and
 * still set when saving.
 */
package com.cymerio.android.ui.home.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.controls.ScrollStateHolder
import com.cymerio.android.databinding.ItemHomeSectionMainCampaignBinding
import com.cymerio.android.repositories.home.data.HomeMainCampaignElement
import com.cymerio.android.ui.home.section.widgets.maincampaign.MainCampaignWidgetLayout

class HomeSectionMainCampaignViewHolder(
    itemBinding: ItemHomeSectionMainCampaignBinding,
    private val scrollStateHolder: ScrollStateHolder?,
    private val listener: OnHomeSectionMainCampaignListener,
    private val promotionLocation: String?,
) :
    RecyclerView.ViewHolder(itemBinding.root),
    ScrollStateHolder.ScrollStateKeyProvider {
    /**
     * Declares no members of its own; an implementer is passed straight to the widget's setData as
     * its listener.
     */
    interface OnHomeSectionMainCampaignListener :
        MainCampaignWidgetLayout.OnMainCampaignWidgetLayoutListener

    private val binding: ItemHomeSectionMainCampaignBinding
    /**
     * Written by bind and cleared by recycle; getScrollStateKey reads it, so the key always
     * follows the element currently shown.
     */
    private var currentElement: HomeMainCampaignElement? = null

    init {
        binding = itemBinding

        // With a null scrollStateHolder, no registration, save or restore happens in this holder.
        scrollStateHolder?.setupRecyclerView(binding.mainCampaignWidget.getRecyclerView(), this)
    }

    fun bind(item: HomeMainCampaignElement, sourceScreenName: String) {
        currentElement = item

        binding.mainCampaignWidget.setData(sourceScreenName, item, listener, promotionLocation)

        // Runs after currentElement and the widget data are set, so the key uses the new element's
        // id and the position applies to the freshly filled list.
        scrollStateHolder?.restoreScrollState(binding.mainCampaignWidget.getRecyclerView(), this)
    }

    /**
     * Example: id 42 gives "widget_ss_key_42"; with no widgetBasicInfo or no bound element the
     * result is "widget_ss_key_null".
     */
    override fun getScrollStateKey(): String? {
        // a widget with id 0 gets no key, so its scroll state is neither saved nor restored
        return if (currentElement?.widgetBasicInfo != null &&
            currentElement!!.widgetBasicInfo!!.id == 0L
        ) {
            null
        } else {
            "widget_ss_key_" + currentElement?.widgetBasicInfo?.id
        }
    }

    /**
     * Recycles the widget, saves its scroll state and clears the bound element.
     */
    fun recycle() {
        binding.mainCampaignWidget.recycle()

        // Must come before currentElement is cleared below, otherwise the key would turn into
        // "widget_ss_key_null".
        scrollStateHolder?.saveScrollState(binding.mainCampaignWidget.getRecyclerView(), this)

        currentElement = null
    }

    companion object {
        fun newInstance(
            parent: ViewGroup, scrollStateHolder: ScrollStateHolder?,
            listener: OnHomeSectionMainCampaignListener,
            promotionLocation: String?,
        ): HomeSectionMainCampaignViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding: ItemHomeSectionMainCampaignBinding = ItemHomeSectionMainCampaignBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
            return HomeSectionMainCampaignViewHolder(binding, scrollStateHolder, listener, promotionLocation)
        }
    }
}
