/*
 * A FrameLayout showing a categories widget: title, subtitle, info icon, shimmer placeholder and a
 * RecyclerView of items, laid out as a two-column grid in compact mode or through
 * DynamicHeightLinearLayoutManager in carousel mode. The mode starts from an XML attribute in
 * init, and setupData may replace it with the mode carried by the data, which rebuilds the list
 * setup. setupData fills the labels, registers impression tracking and wraps the caller's listener
 * so clicks also send promo click events. It then passes the items to the adapter and restarts
 * auto-scroll either now or after the next layout pass. The companion builds the analytics
 * promotions for items and for the see-all action.
 */
package com.cymerio.android.ui.home.section.widgets.categories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.controls.CustomSnapHelper
import com.cymerio.android.controls.DynamicHeightLinearLayoutManager
import com.cymerio.android.databinding.ViewWidgetCategoriesBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetLabelData
import com.cymerio.android.repositories.home.data.categories.CategoriesWidgetData
import com.cymerio.android.repositories.home.data.categories.CategoryWidgetItem
import com.cymerio.android.ui.home.section.widgets.setupLabel
import com.cymerio.android.ui.home.section.widgets.categories.adapters.CategoriesItemDecoration
import com.cymerio.android.ui.home.section.widgets.categories.adapters.CategoriesWidgetCompactGridSpacingItemDecoration
import com.cymerio.android.ui.home.section.widgets.categories.adapters.CategoriesWidgetItemsAdapter
import com.cymerio.android.utils.ScreenUtils
import com.cymerio.android.utils.extensions.setVisible

class CategoriesWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the views become children of this layout. It is
     * declared above the init block, so it is ready when init calls setupSnapHelper.
     */
    private val binding = ViewWidgetCategoriesBinding.inflate(LayoutInflater.from(this.context), this, true)

    /**
     * Assigned in setupRecyclerView, which runs from init, so it exists before setupData. Each
     * mode switch replaces it with a new, empty adapter.
     */
    private lateinit var itemsAdapter: CategoriesWidgetItemsAdapter
    private val horizontalMargin: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_12dpi)

    /**
     * Compact is also the fallback value for the XML attribute.
     */
    private var displayMode = WidgetDisplayMode.MODE_COMPACT

    /**
     * Assigned only when carousel mode is set up. It is kept so setupData can reset its measured
     * max height.
     */
    private var dynamicLayoutManager: DynamicHeightLinearLayoutManager? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CategoriesWidgetLayout)
        // A missing attribute yields the current mode's int, which is 1 (compact). Unknown ints
        // are logged by WidgetDisplayMode.from and mapped to compact.
        val mode = a.getInt(R.styleable.CategoriesWidgetLayout_categoriesWidgetLayoutMode, displayMode.displayMode)
        displayMode = WidgetDisplayMode.from(mode)
        a.recycle()

        // Runs setupRecyclerView first, so the layout manager, adapter and indicator exist from
        // construction on.
        setupSnapHelper()
    }

    /**
     * False when info is null. Otherwise true when either the link or the text is non-empty.
     */
    private fun hasInfoLink(widgetData: CategoriesWidgetData): Boolean {
        return widgetData.info?.let { (!it.link.isNullOrEmpty() || !it.text.isNullOrEmpty()) } ?: false
    }

    private fun setupSnapHelper() {
        setupRecyclerView()
        val recyclerView = binding.rvWidgetItems

        // Runs only from init. Later mode switches call setupRecyclerView directly and keep the
        // snap helper attached here.
        if (ScreenUtils.isTablet(context)) {
            CustomSnapHelper()
        } else {
            LinearSnapHelper()
        }.attachToRecyclerView(recyclerView)
    }

    /**
     * Configures the layout manager and decoration for the current displayMode, then replaces the
     * animator and adapter and shows or hides the pager indicator. It is called at construction
     * and again whenever setupData changes the mode.
     */
    private fun setupRecyclerView() {
        val itemDecoration: RecyclerView.ItemDecoration
        val layoutManager: RecyclerView.LayoutManager
        when (displayMode) {
            WidgetDisplayMode.MODE_COMPACT -> {
                val compactWidgetVMargin =
                    this.resources.getDimensionPixelOffset(R.dimen.home_widget_categories_compact_widget_vertical_margin)

                itemDecoration = CategoriesWidgetCompactGridSpacingItemDecoration(compactWidgetVMargin)
                layoutManager = GridLayoutManager(context, 2).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // The adapter is read at lookup time, so the lookup follows whichever
                            // adapter is currently set. A null adapter gives a null view type and
                            // a span of 1.
                            val viewType = binding.rvWidgetItems.adapter?.getItemViewType(position)
                            // view types 1 and 3 take the whole row
                            return if (viewType == 1 || viewType == 3) {
                                2
                            } else {
                                1
                            }
                        }
                    }
                }

                // Clearing first keeps repeated setups from stacking spacing decorations.
                binding.rvWidgetItems.clearItemDecorations()
                binding.rvWidgetItems.layoutManager = layoutManager
                binding.rvWidgetItems.addItemDecoration(itemDecoration)
            }
            WidgetDisplayMode.MODE_CAROUSEL -> {
                // This manager is kept in the field so setupData can reset its max height before
                // new data arrives.
                dynamicLayoutManager = DynamicHeightLinearLayoutManager(context)
                layoutManager = dynamicLayoutManager!!
                binding.rvWidgetItems.layoutManager = layoutManager

                binding.rvWidgetItems.clearItemDecorations()
                itemDecoration = CategoriesItemDecoration(resources.getDimensionPixelSize(R.dimen.dimen_16dpi))
                binding.rvWidgetItems.addItemDecoration(itemDecoration)
            }
        }

        // disable change animations on item updates
        val defaultItemAnimator = DefaultItemAnimator()
        defaultItemAnimator.supportsChangeAnimations = false

        binding.rvWidgetItems.itemAnimator = defaultItemAnimator

        // A fresh adapter drops any earlier data until setupData calls updateDataSet.
        itemsAdapter = CategoriesWidgetItemsAdapter()
        binding.rvWidgetItems.adapter = itemsAdapter
        // The indicator is shown only for carousel mode on phones. Otherwise it is detached so it
        // stops tracking the list.
        if (ScreenUtils.isTablet(context) || displayMode == WidgetDisplayMode.MODE_COMPACT) {
            binding.categoriesPagerIndicator.visibility = View.GONE
            binding.categoriesPagerIndicator.detachFromPager()
        } else {
            binding.categoriesPagerIndicator.visibility = View.VISIBLE
            binding.categoriesPagerIndicator.attachToRecyclerView(binding.rvWidgetItems)
        }
    }

    private fun RecyclerView.clearItemDecorations() {
        // The count is read once by repeat, and index 0 is removed each time, so shifting indices
        // cannot skip any entry. For example, three decorations means index 0 is removed three
        // times.
        repeat(this.itemDecorationCount) {
            this.removeItemDecorationAt(0)
        }
    }

    private fun handleInfoClick(listener: OnCategoriesWidgetLayoutListener, info: DsaInfoData, data: CategoriesWidgetData, view: View) {
        // The widget name is passed as the source of the info click.
        listener.onCategoriesInfoClicked(info, data.widgetName)
    }


    private fun setupSubtitle(subTitleLabelData: WidgetLabelData?) {
        binding.tvWidgetSubtitle.setupLabel(subTitleLabelData)
    }

    private fun setupTitle(widgetData: CategoriesWidgetData) {
        // With an info link present, the title gets equal side margins from dimen_12dpi while its
        // top and bottom margins are kept. This applies only when its params are ConstraintLayout
        // params.
        if (hasInfoLink(widgetData)) {
            (binding.tvWidgetTitle.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                val sideM = horizontalMargin

                params.setMargins(
                    sideM,
                    params.topMargin,
                    sideM,
                    params.bottomMargin
                )

                // Reassigning layoutParams makes the view apply the changed margins.
                binding.tvWidgetTitle.layoutParams = params
            }
        }


        // A null title leaves the label as it was.
        widgetData.title?.let { binding.tvWidgetTitle.setupLabel(it) }
    }

    fun getRecyclerView(): RecyclerView = binding.rvWidgetItems

    /**
     * Binds one data set to the widget. A null widgetData shows the shimmer and returns early,
     * leaving the rest untouched. A non-null widgetData must have non-null items, or the !! below
     * throws.
     */
    fun setupData(
        widgetData: CategoriesWidgetData?,
        listener: OnCategoriesWidgetLayoutListener,
        promotionLocation: String?
    ) {
        if (widgetData == null) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
            return
        }

        binding.shimmerLayout.visibility = View.GONE
        binding.shimmerLayout.stopShimmer()

        if (widgetData.isInOldHomeScreen) {
            // Nested scrolling is never re-enabled here, so it stays off for later data too.
            binding.rvWidgetItems.isNestedScrollingEnabled = false
        }

        binding.infoImageView.apply {
            // The click listener is set even when the icon is hidden. A null info hides the icon
            // and clears the listener, so the previous data's click cannot fire.
            widgetData.info?.let { info ->
                setVisible(!info.text.isNullOrEmpty() || !info.link.isNullOrEmpty())
                setOnClickListener {
                    handleInfoClick(listener, info, widgetData, it)
                }
            } ?: run {
                setVisible(false)
                setOnClickListener(null)
            }
        }

        setupTitle(widgetData)
        setupSubtitle(widgetData.subtitle)

        val newDisplayMode = widgetData.displayMode
        // A null mode keeps the current one. The list is rebuilt only when the int value differs.
        if (newDisplayMode != null) {
            if (displayMode.displayMode != newDisplayMode.displayMode) {
                displayMode = newDisplayMode
                setupRecyclerView()
            }
        }

        val widgetName = widgetData.widgetName
        val widgetTitle = widgetData.title?.text ?: ""

        when (displayMode) {
            WidgetDisplayMode.MODE_COMPACT -> {
                // In compact mode every item is registered as a list of promotions, each at its
                // trackingSlotPosition. The see-all entry is appended at an index equal to the
                // item count, so with 4 items it sits at index 4.
                val compactWidgetPromotions: MutableList<FdAppAnalytics.PromoIndexed> =
                    widgetData.items?.map {
                        getCategoryItemPromotion(it, it.trackingSlotPosition)
                    }?.toMutableList() ?: mutableListOf()

                widgetData.action?.let {
                    compactWidgetPromotions.add(
                        getSeeAllPromotion(
                            it,
                            widgetTitle.toString(),
                            widgetName,
                            widgetData.items?.size ?: 0
                        )
                    )
                }
                FdAppAnalytics.registerPromotionImpressionTracker(
                    compactWidgetPromotions,
                    widgetName,
                    promotionLocation
                )
            }
            WidgetDisplayMode.MODE_CAROUSEL -> {
                // In carousel mode the tracker is given the RecyclerView itself rather than a
                // precomputed list.
                FdAppAnalytics.registerPromotionImpressionTracker(
                    rv = binding.rvWidgetItems,
                    widgetName = widgetName,
                    promotionLocation = promotionLocation,
                    checkForAttached = true,
                )
            }
        }

        // Wraps the caller's listener. Item and see-all clicks send a promo click before
        // forwarding, and info clicks are forwarded unchanged.
        val listenerDelegation = object : OnCategoriesWidgetLayoutListener {
            override fun onCategoriesInfoClicked(info: DsaInfoData, source: String) {
                listener.onCategoriesInfoClicked(info, source)
            }

            override fun onCategoriesItemClicked(item: CategoryWidgetItem) {
                FdAppAnalytics.sendPromoClick(
                    getCategoryItemPromotion(item, item.trackingSlotPosition),
                    item.trackingSlotPosition,
                    promotionLocation
                )
                listener.onCategoriesItemClicked(item)
            }

            override fun onCategoriesSeeMoreClicked(ctaItem: WidgetCtaItemData) {
                // The same index as the see-all impression in compact mode: the number of items,
                // or 0 when items are null.
                val ctaItemIndex = widgetData.items?.size ?: 0
                FdAppAnalytics.sendPromoClick(
                    getSeeAllPromotion(ctaItem, widgetTitle.toString(), widgetName, ctaItemIndex),
                    ctaItemIndex,
                    promotionLocation
                )
                listener.onCategoriesSeeMoreClicked(ctaItem)
            }
        }

        // reset the max height so it is measured again for the new data set
        dynamicLayoutManager?.resetMaxHeight()

        // The current displayMode is passed, so it reflects any switch made above.
        itemsAdapter.updateDataSet(
            displayMode,
            widgetTitle.toString(),
            widgetName,
            widgetData.items!!,
            widgetData.action,
            listenerDelegation
        )


        // already laid out: restart the auto scroll right away
        if (isLaidOut && !isLayoutRequested) {
            // Stops first so a scroll started for earlier data does not continue. It restarts only
            // in carousel mode with auto-scroll enabled.
            binding.rvWidgetItems.disableAndStopAutoScroll()
            if (displayMode == WidgetDisplayMode.MODE_CAROUSEL && widgetData.isAutoScrollEnabled) {
                binding.rvWidgetItems.enableAndStartAutoScroll()
            }
        } else {
            // otherwise restart the auto scroll after the next layout pass
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removing itself makes the listener run once per setupData call.
                    v.removeOnLayoutChangeListener(this)

                    // stop any scroll started before the layout pass
                    binding.rvWidgetItems.disableAndStopAutoScroll()

                    // displayMode is read when the layout happens, not when the listener was
                    // added.
                    if (displayMode == WidgetDisplayMode.MODE_CAROUSEL && widgetData.isAutoScrollEnabled) {
                        binding.rvWidgetItems.enableAndStartAutoScroll()
                    }
                }
            })
        }
    }

    /**
     * Callbacks the host implements. setupData wraps them to add click tracking.
     */
    interface OnCategoriesWidgetLayoutListener {
        fun onCategoriesInfoClicked(info: DsaInfoData, source: String)
        fun onCategoriesItemClicked(item: CategoryWidgetItem)
        fun onCategoriesSeeMoreClicked(ctaItem: WidgetCtaItemData)
    }


    companion object {

        /**
         * The getters read categoryItem on every access. For title "Shoes" and URL "/shoes",
         * promoId is "Shoes | /shoes", and a missing title or URL becomes "N/A". The promotion is
         * clickable only when the action URL is non-null.
         */
        fun getCategoryItemPromotion(
            categoryItem: CategoryWidgetItem,
            itemIndex: Int
        ): FdAppAnalytics.PromoIndexed {
            return object : FdAppAnalytics.PromoIndexed {
                override val promoCreative: String
                    get() = categoryItem.itemImageUrl ?: "N/A"

                override val promoId: String
                    get() {
                        val title = categoryItem.title?.text ?: "N/A"
                        val action = categoryItem.action?.url ?: "N/A"
                        return "$title | $action"
                    }

                override val promoName: String
                    get() = categoryItem.widgetName

                override val promoTrackingIndex: Int
                    get() = itemIndex
                override val isClickable: Boolean
                    get() = categoryItem.action?.url != null
            }
        }

        /**
         * The creative is always "seeAll". promoId joins the widget title with the CTA URL ("N/A"
         * when absent). The promotion is clickable only when that URL is non-null.
         */
        fun getSeeAllPromotion(
            ctaItemData: WidgetCtaItemData,
            widgetTitle: String,
            widgetName: String,
            ctaItemIndex: Int
        ): FdAppAnalytics.PromoIndexed {
            return object : FdAppAnalytics.PromoIndexed {
                override val promoCreative: String
                    get() = "seeAll"

                override val promoId: String
                    get() {
                        val title = widgetTitle
                        val action = ctaItemData.url ?: "N/A"
                        return "$title | $action"
                    }

                override val promoName: String
                    get() = widgetName

                override val promoTrackingIndex: Int
                    get() = ctaItemIndex
                override val isClickable: Boolean
                    get() = ctaItemData.url != null
            }
        }
    }
}
