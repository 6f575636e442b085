/*
 * Shows a categories element in the home list and keeps the horizontal scroll position of its
 * inner RecyclerView across recycling. The inner list is registered with the optional
 * ScrollStateHolder once, at construction. Each bind stores the element, fills the widget and then
 * restores a saved position. recycle saves the position and drops the element. The holder is its
 * own key provider, so saved positions are keyed by the bound element's widget id, and bind must
 * run before any save or restore.
 */
package com.cymerio.android.ui.home.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.controls.ScrollStateHolder
import com.cymerio.android.databinding.ItemHomeSectionCategoriesBinding
import com.cymerio.android.repositories.home.data.HomeCategoriesElement
import com.cymerio.android.ui.home.section.widgets.categories.CategoriesWidgetLayout

class HomeSectionCategoriesViewHolder(
    private val itemBinding: ItemHomeSectionCategoriesBinding,
    private val scrollStateHolder: ScrollStateHolder?,
    private val listener: OnHomeSectionCategoriesListener,
    private val promotionLocation: String?
) : RecyclerView.ViewHolder(itemBinding.root), ScrollStateHolder.ScrollStateKeyProvider {

    /**
     * Held only so getScrollStateKey can build the key; it is null before the first bind and after
     * recycle.
     */
    private var categoriesElement: HomeCategoriesElement? = null

    companion object {
        fun newInstance(
            parent: ViewGroup, scrollStateHolder: ScrollStateHolder?,
            listener: OnHomeSectionCategoriesListener,
            promotionLocation: String?
        ): HomeSectionCategoriesViewHolder {
            return HomeSectionCategoriesViewHolder(
                ItemHomeSectionCategoriesBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), scrollStateHolder, listener, promotionLocation
            )
        }
    }

    /**
     * Registration happens once per holder, not per bind; with a null scrollStateHolder, no scroll
     * state is kept at all.
     */
    init {
        scrollStateHolder?.setupRecyclerView(itemBinding.categoriesWidget.getRecyclerView(), this)
    }

    fun bind(homeCategoriesElement: HomeCategoriesElement) {
        categoriesElement = homeCategoriesElement
        itemBinding.categoriesWidget.setupData(
            homeCategoriesElement.widgetData,
            listener,
            promotionLocation
        )
        // Runs after categoriesElement is set above, so the restore uses the key of the element
        // just bound.
        scrollStateHolder?.restoreScrollState(itemBinding.categoriesWidget.getRecyclerView(), this)
    }

    /**
     * An id of 0 yields null, so no key is produced for that widget; id 42 gives
     * "widget_ss_key_42". If the element or its basic info is null, string concatenation gives
     * "widget_ss_key_null".
     */
    override fun getScrollStateKey(): String? {
        if (categoriesElement != null &&
            categoriesElement!!.widgetBasicInfo != null &&
            categoriesElement!!.widgetBasicInfo!!.id == 0L
        ) {
            return null;
        }
        return "widget_ss_key_" + categoriesElement?.widgetBasicInfo?.id
    }

    /**
     * Saves before clearing categoriesElement, because the save reads the key from that element;
     * clearing first would save under the "null" key.
     */
    fun recycle() {
        scrollStateHolder?.saveScrollState(itemBinding.categoriesWidget.getRecyclerView(), this)
        categoriesElement = null
    }

    interface OnHomeSectionCategoriesListener : CategoriesWidgetLayout.OnCategoriesWidgetLayoutListener
}
