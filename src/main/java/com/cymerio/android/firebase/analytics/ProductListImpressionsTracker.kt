package com.cymerio.android.firebase.analytics

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

/**
 * Product impressions for one tracker (AppsFlyer, Criteo, RTB), collected the way GA4 collects
 * them: per list, from the fully visible rows of a registered RecyclerView when scrolling stops,
 * on every touch and optionally on every layout, or from a plain list of items. Each item adds
 * the key and value that impressionOf gives it; sendProductListImpressions hands every list with
 * new impressions to the tracker and empties it.
 */
abstract class ProductListImpressionsTracker<K, V> {

    private val impressionsByList: HashMap<ListParams, LinkedHashMap<K, V>> = HashMap()
    private val scrollListeners: WeakHashMap<RecyclerView, RecyclerView.OnScrollListener> = WeakHashMap()
    private val touchListeners: WeakHashMap<RecyclerView, RecyclerView.OnItemTouchListener> = WeakHashMap()
    private val layoutListeners: WeakHashMap<RecyclerView, View.OnLayoutChangeListener> = WeakHashMap()

    /**
     * The key and value this tracker keeps for an item shown at index, or null to leave it out.
     */
    protected abstract fun impressionOf(item: FdAppAnalytics.ItemIndexed, index: Int): Pair<K, V>?

    fun registerProductImpressionTracker(
        recyclerView: RecyclerView,
        listName: String,
        countImpressionOnLayout: Boolean,
        countImpressionsImmediately: Boolean
    ) {
        registerProductImpressionTracker(recyclerView, listName, null, null, null, countImpressionOnLayout, countImpressionsImmediately)
    }

    fun registerProductImpressionTracker(
        recyclerView: RecyclerView,
        listName: String,
        sort: String?,
        searchQuery: String?,
        listUrl: String?,
        countImpressionOnLayout: Boolean,
        countImpressionsImmediately: Boolean
    ) {
        val impressions = getImpressionsForList(ListParams(listName, sort, searchQuery, listUrl, "", ""))
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    collectVisibleImpressions(recyclerView, impressions)
                }
            }
        }
        val touchListener = object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                collectVisibleImpressions(rv, impressions)
                return false
            }
        }
        touchListeners.put(recyclerView, touchListener)?.let { previousListener ->
            recyclerView.removeOnItemTouchListener(previousListener)
        }
        recyclerView.addOnItemTouchListener(touchListener)
        // only one scroll listener is kept per RecyclerView
        scrollListeners.put(recyclerView, listener)?.let { previousListener ->
            recyclerView.removeOnScrollListener(previousListener)
        }
        recyclerView.addOnScrollListener(listener)
        layoutListeners.remove(recyclerView)?.let { previousListener ->
            recyclerView.removeOnLayoutChangeListener(previousListener)
        }
        if (countImpressionOnLayout) {
            val layoutListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                collectVisibleImpressions(v as RecyclerView, impressions)
            }
            layoutListeners[recyclerView] = layoutListener
            recyclerView.addOnLayoutChangeListener(layoutListener)
        }
        if (countImpressionsImmediately) {
            collectVisibleImpressions(recyclerView, impressions)
        }
    }

    fun registerProductImpressionTracker(items: List<FdAppAnalytics.ItemIndexed>, listName: String) {
        val impressions = getImpressionsForList(ListParams(listName, null, null, null, "", ""))
        for (index in items.indices) {
            impressionOf(items[index], index)?.let { (key, value) -> impressions[key] = value }
        }
    }

    /**
     * Hands each list that gained impressions since the last call to send, then empties it. The
     * map given to send is a copy in the order the impressions were seen.
     */
    fun sendProductListImpressions(send: (ListParams, Map<K, V>) -> Unit) {
        for ((listParams, impressions) in impressionsByList) {
            if (impressions.isNotEmpty()) {
                val sent = LinkedHashMap(impressions)
                impressions.clear()
                send(listParams, sent)
            }
        }
    }

    private fun getImpressionsForList(listParams: ListParams): LinkedHashMap<K, V> =
        impressionsByList.getOrPut(listParams) { LinkedHashMap() }

    private fun collectVisibleImpressions(recyclerView: RecyclerView, impressions: MutableMap<K, V>) {
        val adapter = recyclerView.adapter
        val layoutManager = recyclerView.layoutManager
        if (adapter !is ItemIndexedAdapter || layoutManager !is LinearLayoutManager) {
            return
        }
        val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        if (firstPosition < 0 || firstPosition > lastPosition) {
            return
        }
        for (position in firstPosition..lastPosition) {
            val item = adapter.getAnalyticsItemIndexed(position) ?: continue
            val (key, value) = impressionOf(item, item.itemTrackingIndex) ?: continue
            if (!impressions.containsKey(key)) {
                impressions[key] = value
            }
        }
    }
}
