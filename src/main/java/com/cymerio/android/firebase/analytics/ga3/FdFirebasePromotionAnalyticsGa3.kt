/*
 * Collects promotion impressions into named lists, keyed by promo id, and sends them as
 * "view_item_list" analytics events when asked. A list is filled from a static list of items, or
 * by hooks on a RecyclerView or ViewPager2 that record the visible promos when scrolling settles,
 * when a page is selected, on the first touch, and optionally on the next layout. All state lives
 * in the companion object: the list-name map, plus weak maps holding the last scroll or page
 * listener registered per view. Impressions accumulate until sendPromotionListImpressions flushes
 * and empties every list, and the same promos can then be counted again.
 */
package com.cymerio.android.firebase.analytics.ga3

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.PromoIndexedAdapter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.WeakHashMap

internal class FdFirebasePromotionAnalyticsGa3 {
    companion object{
        /**
         * The outer key is the list name and the inner key is promoId, so a promo appears at most
         * once per list between flushes.
         */
        private val promotionsListImpressions = HashMap<String, HashMap<String, Bundle>>()
        /**
         * Weak keys let a destroyed RecyclerView be collected; the value is the scroll listener
         * registered last, so a second registration on the same view can remove it.
         */
        private val recyclerScrollListeners = WeakHashMap<RecyclerView, RecyclerView.OnScrollListener>()
        /**
         * Same role for ViewPager2 page callbacks; the callback reaches the pager only through a
         * WeakReference, so the value does not hold its own key.
         */
        private val pageChangeCallbacks = WeakHashMap<ViewPager2, ViewPager2.OnPageChangeCallback>()

        /**
         * Add visible impressions to result data
         */
        private fun addVisibleImpressions(layoutManager: LinearLayoutManager, adapter: PromoIndexedAdapter, impressions: MutableMap<String, Bundle>) {
            // Both calls return RecyclerView.NO_POSITION (-1) when no item is laid out, which
            // fails the range check below. For example, first 2 and last 4 visits positions 2, 3
            // and 4.
            var currentPosition = layoutManager.findFirstVisibleItemPosition()
            val endPosition = layoutManager.findLastVisibleItemPosition()
            if (currentPosition in 0..endPosition) {
                var item: FdAppAnalytics.PromoIndexed?
                do {
                    // A null result means the position holds no promo, and it is skipped.
                    item = adapter.getAnalyticsPromoIndexed(currentPosition)
                    // The first bundle recorded for a promo stays until the next flush, so
                    // scrolling back to it adds nothing.
                    if (item != null && !impressions.containsKey(item.promoId)) {
                        // promoTrackingIndex is zero-based and the reported index is one-based, so
                        // index 0 is sent as 1.
                        FdFirebaseAnalyticsGa3.buildPromoBundle(item, item.promoTrackingIndex + 1).also {
                            impressions[item.promoId] = it
                        }
                    }
                    currentPosition++
                } while (currentPosition <= endPosition)
            }
        }

        /**
         * Adds the impressions of the visible promotions, works only with a RecyclerView
         * that has a [PromoIndexedAdapter] and a [LinearLayoutManager]
         * @param recyclerView - RecycleView containing promotions.
        */
        internal fun trackRecyclerImpressions(recyclerView: RecyclerView, impressions: MutableMap<String, Bundle>){
            val adapter = recyclerView.adapter
            val layoutManager = recyclerView.layoutManager
            // Any other adapter or layout manager makes the call a silent no-op; GridLayoutManager
            // passes because it extends LinearLayoutManager.
            if(adapter is PromoIndexedAdapter
                && layoutManager is LinearLayoutManager){
                addVisibleImpressions(layoutManager, adapter, impressions)
            }
        }

        /**
         * Adds the impression of the current page, works only with a [ViewPager2] that has a [PromoIndexedAdapter]
         */
        internal fun trackPagerImpression(viewPager2: ViewPager2, impressions: MutableMap<String, Bundle>){
            (viewPager2.adapter as? PromoIndexedAdapter)?.run {
                // Only the currently selected page is recorded, not neighbouring pages that may be
                // partly visible.
                getAnalyticsPromoIndexed(viewPager2.currentItem)?.also { item ->
                    if(!impressions.containsKey(item.promoId)){
                        FdFirebaseAnalyticsGa3.buildPromoBundle(item, item.promoTrackingIndex + 1).also {
                            impressions[item.promoId] = it
                        }
                    }
                }
            }
        }

        /**
         * Add product items to the final data structure with their own positional index
         */
        private fun addItemImpressions(
            items: List<FdAppAnalytics.PromoIndexed>,
            impressions: MutableMap<String, Bundle>
        ){
            val size = items.size
            var i = 0
            while (i < size){
                val item = items[i]
                // Unlike the view trackers, this overwrites an entry already stored for the same
                // promoId.
                val itemIndexC2 = item.promoTrackingIndex + 1
                impressions[item.promoId] = FdFirebaseAnalyticsGa3.buildPromoBundle(item, itemIndexC2)
                i++
            }
        }

        /**
         * Method to register static list of products as promotion impression to be shown when needed
         * @param items - all promotions to be tracked as view
         * @param listName - the name of the impression list to add them to
         */
        fun registerPromotionImpressionTracker(items: List<FdAppAnalytics.PromoIndexed>, listName: String){
            addItemImpressions(items, getOrCreateImpressions(listName))
        }

        /**
         * Method to force send all impressions to firebase
         */
        fun sendPromotionListImpressions(){
            // Only the inner maps are cleared, never removed or replaced, because registered
            // listeners keep references to those exact map instances. Clearing values while
            // iterating the keys leaves the outer map's structure unchanged.
            promotionsListImpressions.keys.forEach { listName ->
                promotionsListImpressions[listName]?.takeIf {
                    it.isNotEmpty()
                }?.also {
                    sendPromotionImpressions(it)
                    it.clear()
                }
            }
        }

        /**
         * Method to register promotion impression trackers, will work only with [ViewPager2]
         * @param viewPager2 - ViewPager containing promotions.
         * @param listName - the name of the impression list to add them to
         * @param countImpressionOnLayout - true to count the impression of the current page on the next layout
         */
        @SuppressLint("ClickableViewAccessibility")
        fun registerPromotionImpressionTracker(viewPager2: ViewPager2, listName: String, countImpressionOnLayout: Boolean){
            // The listeners below capture this map instance, so they keep writing to the list
            // after each flush.
            val impressions = getOrCreateImpressions(listName)
            val pagerRef = WeakReference(viewPager2)
            val listener = object : ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    pagerRef.get()?.let { trackPagerImpression(it, impressions) }
                    super.onPageSelected(position)
                }
            }
            // put returns the callback stored for this pager before, if any; unregistering it
            // keeps one page callback per pager.
            pageChangeCallbacks.put(viewPager2, listener)?.also {
                viewPager2.unregisterOnPageChangeCallback(it)
            }
            viewPager2.registerOnPageChangeCallback(listener)
            // This replaces any OnTouchListener already on the pager. On the first touch it
            // records the current page before the user can swipe away, and it returns false so the
            // event is not consumed.
            viewPager2.setOnTouchListener{ _, _ ->
                viewPager2.post {
                    clearPagerTouchListener(viewPager2)
                }
                trackPagerImpression(viewPager2, impressions)
                false
            }
            // The layout listener removes itself after its first call, so it records the page
            // shown once the pager is first laid out.
            if(countImpressionOnLayout){
                viewPager2.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        trackPagerImpression(viewPager2, impressions)
                        viewPager2.removeOnLayoutChangeListener(this)
                    }
                })
            }
        }
        
        /**
         * Lists are created on first use and never removed, so each name keeps one map for the
         * life of the process.
         */
        private fun getOrCreateImpressions(listName: String): HashMap<String, Bundle>{
            return promotionsListImpressions[listName]
                ?: kotlin.run {
                    HashMap<String, Bundle>().also {
                        promotionsListImpressions[listName] = it
                    }
                }
        }

        private fun clearPagerTouchListener(viewPager2: ViewPager2){
            viewPager2.setOnTouchListener(null)
        }

        private fun sendPromotionImpressions(promotions: Map<String, Bundle>){
            // A list with no entries sends no event.
            if(promotions.isEmpty()){
                return
            }
            val listBundles = ArrayList<Bundle>()
            promotions.values.forEach{
                listBundles.add(it)
            }
            val finalBundle = Bundle()

            //Allows to enable by remote config
            if(FirebaseRemoteConfig.getInstance().getBoolean("are_enabled_grouped_view_items_logs")){
                finalBundle.putParcelableArrayList("promotions", listBundles)
                FdFirebaseAnalyticsGa3.logEvent2("view_item_list", finalBundle)
            }else{
                listBundles.forEach{ singleProductBundle ->
                    Bundle(finalBundle).also { copyBundle ->
                        val listBundle = ArrayList<Bundle>()
                        listBundle.add(singleProductBundle)
                        copyBundle.putParcelableArrayList("promotions", listBundle)
                        FdFirebaseAnalyticsGa3.logEvent2("view_item_list", copyBundle)
                    }
                }
            }
        }

        /**
         * Method to register promotion impression trackers, will work only with RecycleView
         * @param recyclerView - RecycleView containing promotions.
         * @param listName - the name of the impression list to add them to
         * @param countImpressionOnLayout - true to count the impressions of the visible promotions on the next layout
         */
        fun registerPromotionImpressionTracker(recyclerView: RecyclerView, listName: String, countImpressionOnLayout: Boolean){
            val impressions = getOrCreateImpressions(listName)
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Recording only on SCROLL_STATE_IDLE skips the items that pass by during a
                    // fling and counts only where the list comes to rest.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        trackRecyclerImpressions(recyclerView, impressions)
                    }
                }
            }
            // Records what is visible at the first touch, before the user scrolls it away, then
            // removes itself.
            val onItemTouchListener = object : RecyclerView.SimpleOnItemTouchListener(){
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    trackRecyclerImpressions(recyclerView, impressions)
                    recyclerView.post{
                        removeTouchListener(recyclerView, this)
                    }
                    // The default returns false, so the RecyclerView never intercepts the gesture
                    // because of this listener.
                    return super.onInterceptTouchEvent(rv, e)
                }
            }
            recyclerView.addOnItemTouchListener(onItemTouchListener)
            // Any scroll listener registered earlier for this view is removed, so repeated
            // registration does not stack scroll listeners.
            recyclerScrollListeners.put(recyclerView, listener)?.also {
                recyclerView.removeOnScrollListener(it)
            }
            recyclerView.addOnScrollListener(listener)
            if(countImpressionOnLayout){
                recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Records the items visible after the first layout, then removes the
                        // listener so later layouts do not trigger it.
                        trackRecyclerImpressions(recyclerView, impressions)
                        recyclerView.removeOnLayoutChangeListener(this)
                    }
                })
            }
        }

        private fun removeTouchListener(
            recyclerView: RecyclerView,
            touchListener: RecyclerView.SimpleOnItemTouchListener
        ) {
            recyclerView.removeOnItemTouchListener(touchListener)
        }
    }
}
