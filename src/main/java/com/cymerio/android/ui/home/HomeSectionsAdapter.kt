/*
 * Supplies one HomeSectionFragment per tag item to the home pager, in list order, and remembers
 * which fragment is the primary page. setTags replaces the list and notifies the pager, which then
 * calls getItemPosition to keep fragments whose tag is still present and drop the rest.
 */
package com.cymerio.android.ui.home

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.cymerio.android.BaseFragment
import com.cymerio.android.repositories.home.data.tags.TagItem
import com.cymerio.android.ui.home.section.HomeSectionFragment

/**
 * Only the primary page is resumed; the others are held at STARTED.
 */
class HomeSectionsAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val tagItems = ArrayList<TagItem>()
    private var currentFragment: BaseFragment? = null

    fun getCurrentFragment(): BaseFragment? {
        return currentFragment
    }

    fun getCurrentTagItem(position: Int): TagItem {
        return tagItems[position]
    }

    override fun getItem(position: Int): Fragment {
        val tagItem = tagItems[position]
        return HomeSectionFragment.newInstance(tagItem.id)
    }

    override fun getCount(): Int {
        return tagItems.size
    }

    /**
     * Example: tags [A, B] become [B, C]; B's fragment moves to 0, while A's fragment and anything
     * that is not a section fragment get POSITION_NONE and are destroyed.
     */
    override fun getItemPosition(any: Any): Int {
        if (any is HomeSectionFragment) {
            tagItems.forEachIndexed { index, tagItem ->
                if (tagItem.id == any.tagId) {
                    return index
                }
            }
        }
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Only the pager's primary item is recorded; the cast expects every page to be a BaseFragment.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        if (getCurrentFragment() != `object`) {
            currentFragment = `object` as BaseFragment
        }
        super.setPrimaryItem(container, position, `object`)
    }

    fun setTags(newTags: List<TagItem>) {
        tagItems.clear()
        tagItems.addAll(newTags)
        notifyDataSetChanged()
    }

    /**
     * Returns null when no tag has this id.
     */
    fun getCurrentTagItem(tagId: Long) = tagItems.find { tagItem ->
        tagItem.id == tagId
    }
}
