package com.cymerio.android.ui.listing.filters.quickfilters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.databinding.PlfQfLayoutBinding
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.utils.extensions.setVisible

/**
 * The horizontal row of quick filters above a listing: the shopping profile switch (when there is
 * one) and one chip per filter. A chip opens that filter's panel through the listener.
 */
class QuickFiltersLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: PlfQfLayoutBinding =
        PlfQfLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: QuickFiltersLayoutListener? = null

    private val adapter = QuickFiltersAdapter(
        onQuickFilterItemClick = ::onQuickFilterItemClick,
        onProfileApplied = { profileId, apply -> listener?.onApplyProfileFilter(profileId, apply) },
        onInactiveProfileSwitch = { listener?.onInactiveProfileSwitch() },
        onQuickFilterProfileAppeared = { listener?.onQuickFilterProfileAppeared() },
    )

    init {
        binding.plpQfRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.plpQfRecyclerView.adapter = adapter
    }

    fun setListener(listener: QuickFiltersLayoutListener?) {
        this.listener = listener
    }

    fun onNewData(quickFilters: List<QuickFilterItemWrapper>) {
        binding.disabledView.setVisible(false)
        adapter.submitList(quickFilters)
    }

    /**
     * While the filters sync, the chips stay shown; they take no touches unless the config allows
     * interaction while syncing.
     */
    fun onSyncing() {
        binding.disabledView.setVisible(!PlfConfigHelper.isQuickFiltersInteractionOnSyncingEnabled())
    }

    /**
     * The profile chip's view while it is laid out, or null.
     */
    fun getQuickProfileFilterView(): View? {
        val recyclerView = binding.plpQfRecyclerView
        for (i in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            if (holder is QuickFilterProfileItemViewHolder) {
                return holder.itemView
            }
        }
        return null
    }

    private fun onQuickFilterItemClick(item: QuickFilterItemWrapper) {
        when (item.type) {
            QuickFilterItemWrapper.ItemType.PROFILE_FILTER -> listener?.onProfileFilterClicked()
            QuickFilterItemWrapper.ItemType.FIRST_LEVEL -> item.item?.let {
                listener?.onQuickFilterClicked(it.filterKey, it.displayType)
            }
        }
    }

    interface QuickFiltersLayoutListener {
        fun onQuickFilterClicked(filterIdValue: String, categoryIndex: Int)
        fun onProfileFilterClicked()
        fun onQuickFilterProfileAppeared()
        fun onApplyProfileFilter(channelId: Long, applyProfile: Boolean)
        fun onInactiveProfileSwitch()
    }
}
