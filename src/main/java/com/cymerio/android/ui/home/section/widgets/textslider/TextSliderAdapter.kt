/*
 * Feeds the text slider pager a looping list: with two or more items the pager sees PAGER_PAGES
 * positions, each wrapped back onto the real items by their count, while getRealCount reports the
 * true size and updateDataSet replaces the list in place.
 */
package com.cymerio.android.ui.home.section.widgets.textslider

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.controls.CircularAdapter
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.PromoIndexedAdapter
import com.cymerio.android.repositories.home.data.textslider.TextSliderWidgetItem

class TextSliderAdapter(
  private val widgetItemsData: ArrayList<TextSliderWidgetItem> = ArrayList(),
  private val listener: OnTextSliderAdapterListener
) : RecyclerView.Adapter<TextSliderViewHolder>(), CircularAdapter, PromoIndexedAdapter
{

  override fun getAnalyticsPromoIndexed(index: Int): FdAppAnalytics.PromoIndexed
  {
    return widgetItemsData[index.mod(widgetItemsData.size)]
  }

  override fun getItemCount(): Int
  {
    // Zero or one item returns the real count so a lone item does not repeat; with more, the large
    // fixed count lets paging run on from PAGER_PAGES_MIDDLE in either direction.
    return when (widgetItemsData.size)
    {
      0 ->
        0

      1 ->
        1

      else ->
        PAGER_PAGES
    }
  }

  override fun getRealCount(): Int
  {
    return widgetItemsData.size
  }

  fun updateDataSet(newItemsData: List<TextSliderWidgetItem>)
  {
    this.widgetItemsData.clear()
    this.widgetItemsData.addAll(newItemsData)
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: TextSliderViewHolder, position: Int)
  {
    // With three items, position 5000 gives 5000 mod 3 = 2, the third item, and 5001 wraps to the
    // first.
    holder.bind(widgetItemsData[position.mod(widgetItemsData.size)])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextSliderViewHolder
  {
    return TextSliderViewHolder.newInstance(parent, listener)
  }

  interface OnTextSliderAdapterListener : TextSliderViewHolder.OnTextSliderListener

  companion object
  {
    const val PAGER_PAGES = 10000
    const val PAGER_PAGES_MIDDLE = PAGER_PAGES / 2
  }
}
