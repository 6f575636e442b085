package com.cymerio.android.controls

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the scroll position of nested horizontal lists (one per widget) while their rows are
 * recycled, and across a saved instance state. Each list is known by the key its view holder
 * gives; a holder with no key has nothing saved or restored.
 */
class ScrollStateHolder(savedInstanceState: Bundle?) {

    interface ScrollStateKeyProvider {
        fun getScrollStateKey(): String?
    }

    private val scrollStates = HashMap<String, Parcelable?>()

    /**
     * Keys of lists the user has scrolled; only those get their position restored.
     */
    private val scrolledKeys = HashSet<String>()

    init {
        savedInstanceState?.getBundle(STATE_BUNDLE)?.let { bundle ->
            for (key in bundle.keySet()) {
                scrollStates[key] = bundle.getParcelable(key)
                scrolledKeys.add(key)
            }
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        val bundle = Bundle()
        for ((key, state) in scrollStates) {
            if (scrolledKeys.contains(key)) {
                bundle.putParcelable(key, state)
            }
        }
        outState.putBundle(STATE_BUNDLE, bundle)
    }

    /**
     * Marks the list as scrolled once the user drags it, and saves its position when it settles.
     */
    fun setupRecyclerView(recyclerView: RecyclerView, scrollKeyProvider: ScrollStateKeyProvider) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val key = scrollKeyProvider.getScrollStateKey() ?: return
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrolledKeys.add(key)
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    saveScrollState(recyclerView, scrollKeyProvider)
                }
            }
        })
    }

    /**
     * A list that was never scrolled starts at its beginning.
     */
    fun restoreScrollState(recyclerView: RecyclerView, scrollKeyProvider: ScrollStateKeyProvider) {
        val key = scrollKeyProvider.getScrollStateKey() ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        val state = scrollStates[key]
        if (state != null && scrolledKeys.contains(key)) {
            layoutManager.onRestoreInstanceState(state)
        } else {
            layoutManager.scrollToPosition(0)
        }
    }

    fun saveScrollState(recyclerView: RecyclerView, scrollKeyProvider: ScrollStateKeyProvider) {
        val key = scrollKeyProvider.getScrollStateKey() ?: return
        if (!scrolledKeys.contains(key)) {
            return
        }
        val layoutManager = recyclerView.layoutManager ?: return
        scrollStates[key] = layoutManager.onSaveInstanceState()
    }

    private companion object {
        const val STATE_BUNDLE = "scroll_state_bundle"
    }
}
