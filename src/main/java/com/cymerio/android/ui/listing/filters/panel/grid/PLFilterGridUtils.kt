/*
 * Builds the adapter list for a grid filter in a coroutine, and works out how many labels fit per
 * row. Each filter adds an optional dummy header and a header, then all its sub items. Each sub
 * item carries the count that fits, based on the widest label in its filter. The callback gets the
 * list and the least common multiple of those counts.
 */
package com.cymerio.android.ui.listing.filters.panel.grid

import android.app.Application
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import com.cymerio.android.R
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.ui.listing.filters.panel.PLFAdapterElement
import com.cymerio.android.ui.listing.filters.panel.VIEW_TYPE_PLF_DUMMY_HEADER
import com.cymerio.android.ui.listing.filters.panel.VIEW_TYPE_PLF_HEADER
import com.cymerio.android.ui.listing.filters.panel.VIEW_TYPE_PLF_ITEM
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.ScreenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PLFilterGridUtils(private val app: Application) {
	/**
	 * Set up in init with the sub item text size and font, so measured widths match the drawn
	 * labels; textBounds is reused on every measure.
	 */
	private val textPaint = Paint()
	private val textBounds = Rect()

	init {
		// sub item text size dimension
		textPaint.textSize = app.resources.getDimension(R.dimen.plf_sub_item_text_size)
		textPaint.typeface = FormattingUtils.getFont(app, R.font.noah)
	}

	/**
	 * Gives how many labels of width len pixels fit across the usable width, between 1 and 5.
	 * Example: width 1000 after padding, widest label 300 gives 3; a label wider than the screen
	 * gives 1.
	 */
	private fun calculateColumnWidth(len: Int): Int {
		//no elements; no need to get min width
		if(len == 0) return 1

		// fallback display width dimension
		val defaultDisplayWidth: Int = if(PlfConfigHelper.isUseRealScreenWidthEnabled()) ScreenUtils.getDisplayWidth(app.applicationContext) else app.resources.getDimensionPixelSize(R.dimen.plp_filter_display_width)

		val screenWidth = defaultDisplayWidth -
				2 * app.resources.getDimensionPixelSize(R.dimen.grid_layout_side_padding)

		val width = screenWidth / len

		return (if(width == 0) 1 else width).coerceAtMost(5)
	}

	private fun measureTextWidth(text: String): Int {
		this.textPaint.getTextBounds(text, 0, text.length, textBounds)
		// Adds inner padding and the corner dimension on both sides of the label.
		return textBounds.width() + 2 * (app.resources.getDimensionPixelSize(R.dimen.grid_layout_inner_item_padding) + app.resources.getDimensionPixelSize(R.dimen.grid_layout_item_rounded_corners))
	}

	/**
	 * Walks multiples of step until one divides evenly; divisor is at least 1 because
	 * calculateColumnWidth never returns less.
	 */
	private fun leastCommonMultiple(step: Int, divisor: Int): Int {
		var x = step
		while(true) {
			if(x % divisor == 0) {
				return x
			}
			x += step    //try next multiple
		}
	}

	// element types: 1 = header, 2 = item, 3 = dummy header
	fun transformData(plFilter: PLFilter, isSyncing: Boolean, scope: CoroutineScope, cbk: (List<PLFAdapterElement>, Int) -> Unit) {
		scope.launch {
			// Example: counts 3 then 2 give lcm(1, 3) = 3, then lcm(3, 2) = 6.
			var maxPerRow = 1

			val pLFilterList: MutableList<PLFAdapterElement> = mutableListOf()
			plFilter.items.forEachIndexed { index, item ->
				if(item.itemName == null && PlfConfigHelper.isDummyHeaderForGridEnabled()) {
					// Only a nameless first filter gets the dummy header; later nameless filters
					// add none.
					if(index == 0) {
						pLFilterList.add(PLFAdapterElement(VIEW_TYPE_PLF_DUMMY_HEADER, item, null, 1, null, null, isSyncing))
					}
				}

				// Taken before the header is added, so it is that header's index; nameless filters
				// give null, and their sub items have no header.
				val headerPosition = if(!TextUtils.isEmpty(item.itemName)) pLFilterList.size else null

				if(!TextUtils.isEmpty(item.itemName)) { //some tags don't have names
					pLFilterList.add(PLFAdapterElement(VIEW_TYPE_PLF_HEADER, item, null, 1, headerPosition, null, isSyncing))
				}

				val maxWidth = item.subItems.maxOfOrNull { plFilterSubItem ->
					measureTextWidth(plFilterSubItem.itemName)
				} ?: 0

				val columnWidth = calculateColumnWidth(maxWidth)
				val subItems = item.subItems.map { PLFAdapterElement(VIEW_TYPE_PLF_ITEM, null, it, columnWidth, headerPosition, null, isSyncing) }
				pLFilterList.addAll(subItems)
				maxPerRow = leastCommonMultiple(maxPerRow, columnWidth)
			}

			// Called inside the launched coroutine, on the scope's dispatcher, once every filter
			// has been added.
			cbk(pLFilterList, maxPerRow)
		}
	}
}
