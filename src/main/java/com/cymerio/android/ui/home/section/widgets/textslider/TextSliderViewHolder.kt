/*
 * Shows one text slider item as a title and subtitle, and reports taps to the listener only for
 * items that carry an action.
 */
package com.cymerio.android.ui.home.section.widgets.textslider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemTextSliderWidgetBinding
import com.cymerio.android.repositories.home.data.textslider.TextSliderWidgetItem
import com.cymerio.android.ui.home.section.widgets.setupLabel

class TextSliderViewHolder(
  private val itemBinding: ItemTextSliderWidgetBinding,
  private val listener: OnTextSliderListener
) : RecyclerView.ViewHolder(itemBinding.root)
{
  /**
   * The click listener is created once per holder and reads item at click time, so after a rebind
   * it reports the most recently bound item.
   */
  private lateinit var item: TextSliderWidgetItem
  private val clickListener = View.OnClickListener {
    listener.onTextSliderItemClick(item)
  }

  fun bind(item: TextSliderWidgetItem)
  {
    this.item = item

    itemBinding.tvItemTitle.setupLabel(item.titleData)
    itemBinding.tvItemSubtitle.setupLabel(item.subTitleData)

    // Items without an action get their click listener cleared, so a recycled holder that last
    // showed an actionable item stops reacting to taps.
    if (item.action != null)
    {
      itemView.setOnClickListener(clickListener)
    }
    else
    {
      itemView.setOnClickListener(null)
    }
  }

  interface OnTextSliderListener
  {
    fun onTextSliderItemClick(item: TextSliderWidgetItem)
  }

  companion object
  {
    fun newInstance(parent: ViewGroup, listener: OnTextSliderListener): TextSliderViewHolder
    {
      val binding = ItemTextSliderWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)

      return TextSliderViewHolder(binding, listener)
    }
  }
}
