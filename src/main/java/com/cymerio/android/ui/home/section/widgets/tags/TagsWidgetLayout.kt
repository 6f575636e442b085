package com.cymerio.android.ui.home.section.widgets.tags

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cymerio.android.databinding.WidgetTagsBinding
import com.cymerio.android.databinding.WidgetTagsTagItemBinding
import com.cymerio.android.repositories.home.data.tags.TagItem

/**
 * TagsWidgetLayout is the view that store all the tags displayed in the home screen
 */
class TagsWidgetLayout : FrameLayout
{
  private lateinit var binding: WidgetTagsBinding

  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
  {
    binding = WidgetTagsBinding.inflate(LayoutInflater.from(context), this, true)
  }

  /**
   * Activates the tag whose view tag equals [tabId] and scrolls it to the center of the container
   */
  fun setSelectedTab(tabId: Long, smooth: Boolean)
  {
    for (i in 0 until binding.widgetTagsScrollViewContainer.childCount)
    {
      val view = binding.widgetTagsScrollViewContainer.getChildAt(i)
      // A child matches only when its tag is a boxed Long equal to tabId; every other child is
      // deactivated, so an earlier selection is cleared.
      view.isActivated = view.tag == tabId

      if (view.isActivated)
      {
        // Centers the child in the container: a child at x=300 that is 100 wide, in a 400-wide
        // container, gives 300 + 50 - 200 = 150.
        val scrollX = view.x + view.width / 2 - binding.widgetTagsScrollViewContainer.width / 2
        if (smooth)
        {
          binding.widgetTagsScrollView.smoothScrollTo(scrollX.toInt(), 0)
        } else
        {
          binding.widgetTagsScrollView.scrollTo(scrollX.toInt(), 0)
        }
      }
    }

  }

  /**
   * Clears the [widgetTagsScrollViewContainer] view and populates it with the [tagItems] data model. You also have to set the
   * [tagItemClickListener] to know when a TagView is clicked
   */
  fun setWidgetTags(tagItems: List<TagItem>, tagItemClickListener: TagItemClickListener)
  {
    // Old views are removed first, so calling this again replaces the tags instead of appending
    // duplicates.
    binding.widgetTagsScrollViewContainer.removeAllViews()

    for (tagItem in tagItems)
    {
      // The local binding shadows the field, but the parent argument still uses the widget's
      // container. With attachToParent true, each tag is added in list order.
      val binding = WidgetTagsTagItemBinding.inflate(LayoutInflater.from(context), binding.widgetTagsScrollViewContainer, true)
      binding.root.tag = tagItem.id
      binding.tagItemTextView.setTextKey(tagItem.name)
      binding.tagItemTextView.isActivated = tagItem.isActive
      binding.tagItemContainer.setOnClickListener {
        // The lambda captures this tagItem, so each tag reports its own item.
        tagItemClickListener.onTagItemClickListener(tagItem)
      }
    }
  }

  /**
   * This interface serves to communicate back the clicks made by the user on the tags,
   * currently there is only [onTagItemClickListener]
   */
  interface TagItemClickListener
  {
    /**
     * Triggers every time a Tag is clicked
     */
    fun onTagItemClickListener(tagItem: TagItem)
  }

}
