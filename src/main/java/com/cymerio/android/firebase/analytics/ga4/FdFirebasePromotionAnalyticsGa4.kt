/*
 * Buffers GA4 view_promotion bundles, one per promo id, in a map per list name, and logs them in
 * one batch on request. The register calls hook a ViewPager2 or RecyclerView with page-change,
 * scroll-idle, one-shot touch and optional one-shot layout listeners. These ask a
 * PromoIndexedAdapter for the shown positions and store a bundle from
 * FdFirebaseAnalyticsGa4.getPromoBundle, while a list overload stores items without any view.
 * sendPromotionListImpressions logs every buffered bundle and empties the maps. All state lives in
 * the companion object, so callers using the same list name share one buffer.
 */
package com.cymerio.android.firebase.analytics.ga4

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.View.OnLayoutChangeListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import androidx.recyclerview.widget.RecyclerView.SimpleOnItemTouchListener
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.cymerio.android.firebase.analytics.FdAppAnalytics.PromoIndexed
import com.cymerio.android.firebase.analytics.PromoIndexedAdapter
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class FdFirebasePromotionAnalyticsGa4 {
    companion object {
        
        /**
         * Keeps the last scroll listener attached to each RecyclerView so a later registration can
         * detach it; weak keys let an entry go once its view is unreachable.
         */
        private val scrollListeners =
            WeakHashMap<RecyclerView, OnScrollListener>()
        /**
         * Same role for ViewPager2 page callbacks; values are held strongly, so a callback that
         * strongly captured its pager would keep its own key alive.
         */
        private val pageChangeCallbacks =
            WeakHashMap<ViewPager2, OnPageChangeCallback>()
        // Pending promotion bundles per list name, keyed by promo id
        private val impressionsByList =
            HashMap<String, HashMap<String, Bundle>>()
        
        /**
         * Records the pager's current page into the listName buffer on every page selection, on
         * the first touch and, if countImpressionOnLayout is set, after the first layout.
         * setOnTouchListener replaces any touch listener already set on the pager.
         */
        @SuppressLint("ClickableViewAccessibility")
        fun registerPromotionImpressionTracker(viewPager2: ViewPager2, listName: String,
                                               countImpressionOnLayout: Boolean, promotionLocation: String?) {
            
            // The listeners capture this map instance; sendPromotionListImpressions clears it in
            // place, so the captured reference keeps pointing at the live buffer.
            val impressions =
                getImpressionMap(listName)
            
            // The callback becomes a value in pageChangeCallbacks, so it reaches the pager only
            // through a weak reference.
            val viewPagerRef = WeakReference(viewPager2)
            val pageChangeCallback = object : OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewPagerRef.get()?.let { trackViewPagerImpression(it, impressions, promotionLocation) }
                    super.onPageSelected(position)
                }
            }
            
            // put returns the callback stored earlier for this pager; unregistering it leaves
            // exactly one callback attached after repeated registration.
            pageChangeCallbacks.put(viewPager2, pageChangeCallback)?.run {
                viewPager2.unregisterOnPageChangeCallback(this)
            }
            viewPager2.registerOnPageChangeCallback(pageChangeCallback)
            
            viewPager2.setOnTouchListener { _, _ ->
                onViewPagerTouch(viewPager2, impressions, promotionLocation)
            }
            
            // Counts the page shown at first layout without waiting for user input; the listener
            // removes itself, so only one layout pass is counted.
            if (countImpressionOnLayout) {
                viewPager2.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        trackViewPagerImpression(viewPager2, impressions, promotionLocation)
                        viewPager2.removeOnLayoutChangeListener(this)
                    }
                })
            }
        }
        
        /**
         * Creates an empty buffer the first time a name is seen and returns that same instance on
         * later calls.
         */
        private fun getImpressionMap(promotionListName: String): HashMap<String, Bundle> {
            return impressionsByList.getOrPut(promotionListName) {
                hashMapOf()
            }
        }
        
        /**
         * Stores every item with no visibility check, and uses plain assignment, so two items
         * sharing promoId "a" leave only the later item's bundle.
         */
        fun registerPromotionImpressionTracker(items: List<PromoIndexed>, listName: String, promotionLocation: String?) {
            val promotionBundleMap = getImpressionMap(listName)
            addImpressions(items, promotionBundleMap, promotionLocation)
        }
        
        /**
         * Records the shown rows when scrolling settles to idle, on the first intercepted touch
         * and, if asked, after the first layout. Only LinearLayoutManager, including its
         * GridLayoutManager subclass, with a PromoIndexedAdapter is tracked.
         */
        fun registerPromotionImpressionTracker(recyclerView: RecyclerView, listName: String, countImpressionOnLayout: Boolean, promotionLocation: String?) {
            val impressions =
                getImpressionMap(listName)
            
            val onScrollListener = object : OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        trackRecyclerImpressions(recyclerView, impressions, promotionLocation)
                    }
                }
            }
            
            // One-shot: records the shown rows and posts its own removal so it runs after this
            // dispatch. It returns super's result and never intercepts the gesture. Unlike the
            // scroll listener it is not deduplicated, so each registration adds another one.
            recyclerView.addOnItemTouchListener(object : SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    trackRecyclerImpressions(recyclerView, impressions, promotionLocation)
                    recyclerView.post { removeItemTouchListener(recyclerView, this) }
                    return super.onInterceptTouchEvent(rv, e)
                }
                
            })
            
            // Replaces any scroll listener left by an earlier registration of the same view, so
            // idle events are handled once.
            scrollListeners.put(recyclerView, onScrollListener)?.run {
                recyclerView.removeOnScrollListener(this)
            }
            recyclerView.addOnScrollListener(onScrollListener)
            
            if (countImpressionOnLayout) {
                recyclerView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        trackRecyclerImpressions(recyclerView, impressions, promotionLocation)
                        recyclerView.removeOnLayoutChangeListener(this)
                    }
                })
            }
        }
        
        /**
         * Lists stay registered with empty buffers after a flush, so a promo id seen again
         * afterwards is buffered and logged again.
         */
        fun sendPromotionListImpressions() {
            impressionsByList.keys.forEach { key ->
                val impressions = impressionsByList.get(key)
                if (impressions != null && impressions.isNotEmpty()) {
                    sendImpressionBundles(impressions)
                    impressions.clear()
                }
            }
        }
        
        /**
         * Posts removal of the touch listener so only the first touch counts, then returns false
         * so the pager still handles the touch; later pages are caught only by onPageSelected.
         */
        private fun onViewPagerTouch(viewPager2: ViewPager2, impressions: HashMap<String, Bundle>,
                                     promotionLocation: String?): Boolean {
            viewPager2.post { clearViewPagerTouchListener(viewPager2) }
            trackViewPagerImpression(viewPager2, impressions, promotionLocation)
            return false
        }
        
        private fun sendImpressionBundles(promotions: Map<String, Bundle>) {
            if (promotions.isEmpty()) return
            
            val promotionBundles = arrayListOf<Bundle>()
            for (key in promotions.keys) {
                // Each key comes from the map's own key set and values are non-null Bundles, so
                // get finds a value here.
                promotionBundles.add(promotions.get(key)!!)
            }
            promotionBundles.forEach {
                // Overwrites any "items" entry on the stored bundle with an empty list before
                // logging.
                it.putParcelableArrayList("items", arrayListOf())
                FdFirebaseAnalyticsGa4.logEvent("view_promotion", it)
            }
        }
        
        /**
         * Skips silently when the adapter is not a PromoIndexedAdapter or returns null for the
         * current page; the first bundle stored for a promo id is kept.
         */
        private fun trackViewPagerImpression(viewPager2: ViewPager2, impressionMap: MutableMap<String, Bundle>,
                                             promotionLocation: String?) {
            val adapter = viewPager2.adapter
            if (adapter is PromoIndexedAdapter) {
                adapter.getAnalyticsPromoIndexed(viewPager2.currentItem)?.run {
                    if (!impressionMap.containsKey(this.promoId)) {
                        val promotionPosition = this.promoTrackingIndex
                        impressionMap[this.promoId] = FdFirebaseAnalyticsGa4.getPromoBundle(this, promotionPosition, promotionLocation)
                    }
                }
            }
        }
        
        private fun clearViewPagerTouchListener(viewPager2: ViewPager2) {
            viewPager2.setOnTouchListener(null)
        }
        
        private fun trackRecyclerImpressions(recyclerView: RecyclerView, impressionMap: MutableMap<String, Bundle>,
                                             promotionLocation: String?) {
            val adapter = recyclerView.adapter
            val layoutManager = recyclerView.layoutManager
            
            if (adapter is PromoIndexedAdapter && layoutManager is LinearLayoutManager) {
                trackLinearVisibleImpressions(layoutManager, adapter, impressionMap, promotionLocation)
            }
        }
        
        private fun removeItemTouchListener(recyclerView: RecyclerView, listener: SimpleOnItemTouchListener) {
            recyclerView.removeOnItemTouchListener(listener)
        }
        
        private fun trackLinearVisibleImpressions(layoutManager: LinearLayoutManager, adapter: PromoIndexedAdapter,
                                                  impressionMap: MutableMap<String, Bundle>, promotionLocation: String?) {
            // trackCompletelyVisible picks fully shown rows only; otherwise partly shown rows
            // count too.
            val firstVisible = if (adapter.trackCompletelyVisible()) {
                layoutManager.findFirstCompletelyVisibleItemPosition()
            } else {
                layoutManager.findFirstVisibleItemPosition()
            }
            
            val lastVisible = if (adapter.trackCompletelyVisible()) {
                layoutManager.findLastCompletelyVisibleItemPosition()
            } else {
                layoutManager.findLastVisibleItemPosition()
            }
            
            // Nothing is tracked when no visible position is reported
            var index = firstVisible
            // Example: first 2 and last 4 record rows 2, 3 and 4. When one row is taller than the
            // viewport, both completely-visible lookups give -1, so the range is empty and nothing
            // is stored.
            while (index in 0..lastVisible) {
                adapter.getAnalyticsPromoIndexed(index)?.let {
                    if (!impressionMap.containsKey(it.promoId)) {
                        impressionMap[it.promoId] = FdFirebaseAnalyticsGa4.getPromoBundle(it, it.promoTrackingIndex, promotionLocation)
                    }
                }
                index += 1
            }
        }
        
        /**
         * An empty list skips the loop; existing bundles with the same promo id are replaced, not
         * kept.
         */
        private fun addImpressions(items: List<PromoIndexed>, impressionMap: MutableMap<String, Bundle>, promotionLocation: String?) {
            items.size.takeIf { it > 0 }?.run {
                for (i in 0 until this) {
                    val promoIndexed = items[i]
                    val trackingIndex = promoIndexed.promoTrackingIndex
                    impressionMap[promoIndexed.promoId] = FdFirebaseAnalyticsGa4.getPromoBundle(promoIndexed, trackingIndex, promotionLocation)
                }
            }
        }
    }
}
