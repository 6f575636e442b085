/*
 * Shows a brands element in the home list by reusing the categories row layout and its
 * categoriesWidget, so brands render through the same widget and listener type as categories.
 * newInstance inflates the row, and each bind hands the element's widgetData and the fixed
 * promotionLocation to the widget; unlike the categories holder, this one stores no element and
 * keeps no scroll position.
 */
package com.cymerio.android.ui.home.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemHomeSectionCategoriesBinding
import com.cymerio.android.repositories.home.data.HomeBrandsElement

class HomeSectionBrandsViewHolder(
    private val itemBinding: ItemHomeSectionCategoriesBinding,
    private val listener: HomeSectionCategoriesViewHolder.OnHomeSectionCategoriesListener,
    private val promotionLocation: String?
) : RecyclerView.ViewHolder(itemBinding.root) {

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself; parent is
         * passed only so the row's layout params resolve.
         */
        fun newInstance(
            parent: ViewGroup,
            listener: HomeSectionCategoriesViewHolder.OnHomeSectionCategoriesListener,
            promotionLocation: String?
        ): HomeSectionBrandsViewHolder {
            return HomeSectionBrandsViewHolder(
                ItemHomeSectionCategoriesBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener, promotionLocation
            )
        }
    }

    fun bind(homeBrandsElement: HomeBrandsElement) {
        itemBinding.categoriesWidget.setupData(
            homeBrandsElement.widgetData, listener,
            promotionLocation = promotionLocation
        )
    }

}
