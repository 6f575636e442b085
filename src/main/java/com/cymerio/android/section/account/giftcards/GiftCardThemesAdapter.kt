/*
 * Pages through gift card themes in a ViewPager, building one page per theme that shows its image
 * and name. instantiateItem adds the inflated page to the container and returns that same page as
 * the item key, which isViewFromObject matches by identity and destroyItem later removes.
 * updateDataSet swaps the list, and because getItemPosition reports every existing page as gone,
 * each data change rebuilds all pages.
 */
package com.cymerio.android.section.account.giftcards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.cymerio.android.R
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.image.FdImageLoader
import com.cymerio.apicalls.models.GiftCardsResponseData

class GiftCardThemesAdapter(
    private val context: Context,
    private var themesData: List<GiftCardsResponseData.GiftCardPersonalization.Theme>
) : PagerAdapter() {

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return themesData.size
    }

    /**
     * Indexes the current list directly, so a position outside 0 until getCount() throws.
     */
    fun getItemAtPosition(position: Int) : GiftCardsResponseData.GiftCardPersonalization.Theme {
        return themesData[position]
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val gcTheme = themesData[position]
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added explicitly, because the pager expects
        // the page to be in the container before it is returned.
        val layout = inflater.inflate(R.layout.item_theme, collection, false) as ViewGroup

        collection.addView(layout)

       FdImageLoader.with(context).load(gcTheme.image)
                .into(layout.findViewById<ImageView>(R.id.iv_theme)!!)
        layout.findViewById<FdTextView>(R.id.gc_theme_name)!!.text = gcTheme.name

        return layout
    }

    fun updateDataSet(newThemesData : List<GiftCardsResponseData.GiftCardPersonalization.Theme>){
        themesData = newThemesData
        notifyDataSetChanged()
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so no page keeps
     * showing a theme from the previous list.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
