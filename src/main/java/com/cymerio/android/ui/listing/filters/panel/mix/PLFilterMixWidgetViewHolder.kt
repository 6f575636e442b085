/*
 * Row holder for the filter widget element in the mix panel. onBind passes the element's widget
 * data and span count to FavouriteFilterWidgetLayout. The layout reports element selections and
 * DSA clicks back to this holder, which forwards them to the two optional lambdas; when a lambda
 * is null, that event is dropped.
 */
package com.cymerio.android.ui.listing.filters.panel.mix

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cymerio.android.databinding.PlfPanelMixWidgetFavBrandsBinding
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetElementData
import com.cymerio.android.ui.listing.filters.favouritefilterwidget.FavouriteFilterWidgetLayout
import com.cymerio.android.ui.listing.filters.panel.PLFMixAdapterElement

class PLFilterMixWidgetViewHolder(
    private val itemBinding: PlfPanelMixWidgetFavBrandsBinding,
    private val onFilterWidgetElementSelected: ((FilterWidgetElementData) -> Unit)?,
    private val onFilterWidgetDsaClicked: ((DsaInfoData, String) -> Unit)?) :
    PLFilterMixViewHolder(itemBinding.root),
    FavouriteFilterWidgetLayout.SelectedFilterWidgetLayoutListener {
    init {
        // The holder sets itself as listener once, at creation, so every later bind reuses the
        // same callback wiring.
        itemBinding.filterWidgetLayout.listener = this
    }
    fun onBind(item: PLFMixAdapterElement) {
        // spanCount is the row count stored in the element when it was built, and it is passed
        // along with the widget data, which may be null.
        itemBinding.filterWidgetLayout.onNewData(item.filterWidgetData, item.spanCount)
    }

    override fun onFilterWidgetDsaClicked(dsaInfo: DsaInfoData, source: String) {
        // The safe call makes a DSA click a no-op when no DSA lambda was supplied.
        onFilterWidgetDsaClicked?.invoke(dsaInfo, source)
    }

    override fun onFilterWidgetElementSelected(filterWidgetElement: FilterWidgetElementData) {
        // The safe call likewise ignores element selections when no selection lambda was supplied.
        onFilterWidgetElementSelected?.invoke(filterWidgetElement)
    }
    companion object {
        /**
         * The first lambda receives selected widget elements and the second receives DSA clicks.
         */
        fun newInstance(parent: ViewGroup,
                        onFilterWidgetElementSelected: ((FilterWidgetElementData) -> Unit)?,
                        onFilterWidgetDSAClicked: ((DsaInfoData, String) -> Unit)?
        ): PLFilterMixWidgetViewHolder {
            // attachToRoot is false because RecyclerView attaches the view itself; the parent only
            // supplies layout params.
            val binding: PlfPanelMixWidgetFavBrandsBinding =
                PlfPanelMixWidgetFavBrandsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            // The lambdas go to the constructor in the same order, selection first and then DSA.
            return PLFilterMixWidgetViewHolder(binding, onFilterWidgetElementSelected, onFilterWidgetDSAClicked)
        }
    }
}
