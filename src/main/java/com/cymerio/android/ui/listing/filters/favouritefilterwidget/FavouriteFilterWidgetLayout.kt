/*
 * Shows a filter widget as a header, an optional info icon and a horizontal grid of selectable
 * elements. onNewData refreshes the header text, the icon's visibility, the grid's row count and
 * the adapter's list. Element taps from the adapter and taps on the info icon go to the optional
 * listener through SelectedFilterWidgetLayoutListener. The last non-null data passed in is kept
 * for the info click handler.
 */
package com.cymerio.android.ui.listing.filters.favouritefilterwidget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.cymerio.android.databinding.ViewWidgetFilterBinding
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetData
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetElementData
import com.cymerio.android.ui.listing.filters.panel.mix.horizontalChildLayout.PLFilterHorizontalChildDecoration
import com.cymerio.android.utils.extensions.setVisible

class FavouriteFilterWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToRoot true, so the binding's views become children of this FrameLayout.
     */
    private val binding: ViewWidgetFilterBinding = ViewWidgetFilterBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val decoration = PLFilterHorizontalChildDecoration(context)
    /**
     * In a horizontal grid the span count is the number of rows; it starts at 1 and onNewData
     * replaces it.
     */
    private val layoutManager = GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
    /**
     * The lambda reads listener on each tap, so a listener assigned after construction still gets
     * element selections.
     */
    private val adapter = FavouriteFilterWidgetHorizontalChildAdapter {
        listener?.onFilterWidgetElementSelected(it)
    }

    /**
     * Set by the first non-null onNewData; tapping the info icon before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var filterWidgetData: FilterWidgetData

    var listener: SelectedFilterWidgetLayoutListener? = null

    init {
        binding.favBrandsInfoDsaImageView.setOnClickListener { onDsaInfoClick(it) }
        // With no item animator, list updates from submitList appear without change animations.
        binding.subItemsRecyclerView.itemAnimator = null
        binding.subItemsRecyclerView.adapter = adapter
        binding.subItemsRecyclerView.layoutManager = layoutManager
        binding.subItemsRecyclerView.addItemDecoration(decoration)
    }

    fun onNewData(item: FilterWidgetData?, span: Int) {
        // A null item changes nothing: the previous data and views stay as they were.
        item?.let { filterWidgetData = it }
        item?.let {
            // The icon shows only when dsaInfoData exists and has a non-empty text or link.
            binding.favBrandsInfoDsaImageView.setVisible(it.dsaInfoData != null
                            && (!TextUtils.isEmpty(it.dsaInfoData.text)
                            || !TextUtils.isEmpty(it.dsaInfoData.link)
                    )
            )
            // For example, title "Brands" with tempSelectedCount 3 gives "Brands (3)"; with a
            // count of 0 it gives "Brands".
            val title = it.filterWidgetTitle + if (it.tempSelectedCount > 0) " (${it.tempSelectedCount})" else ""
            binding.headerTextView.text = title
            (binding.subItemsRecyclerView.layoutManager as? GridLayoutManager)?.spanCount = span
            (binding.subItemsRecyclerView.adapter as? FavouriteFilterWidgetHorizontalChildAdapter)?.submitList(
                filterWidgetData.filterWidgetElementData
            )
        }
    }

    private fun onDsaInfoClick(view: View) {
        val dsaInfo = filterWidgetData.dsaInfoData
        val source = filterWidgetData.filterWidgetTitle
        // The tap is dropped unless both the info data and a title exist, because the listener
        // needs both values.
        if (dsaInfo != null && source != null) {
            listener?.onFilterWidgetDsaClicked(dsaInfo, source)
        }
    }

    /**
     * The host implements this to receive element selections and info icon taps.
     */
    interface SelectedFilterWidgetLayoutListener {

        fun onFilterWidgetElementSelected(filterWidgetElement: FilterWidgetElementData)

        fun onFilterWidgetDsaClicked(dsaInfo: DsaInfoData, source: String)

    }

}
