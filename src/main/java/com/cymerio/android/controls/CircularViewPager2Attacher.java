/*
 * Connects a ViewPager2 to a ScrollingPagerIndicator, with one dot per real item when the adapter
 * is a CircularAdapter and one per item otherwise. attachToPager syncs the dots once, then
 * registers two things: a data observer that reattaches the indicator on any change, and a page
 * callback that passes scroll progress on. detachFromPager unregisters both and relies on the
 * fields that attachToPager set.
 */
package com.cymerio.android.controls;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ru.tinkoff.scrollingpagerindicator.AbstractViewPagerAttacher;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class CircularViewPager2Attacher extends AbstractViewPagerAttacher<ViewPager2> {

    private RecyclerView.Adapter adapter;
    private RecyclerView.AdapterDataObserver dataObserver;
    private ViewPager2 viewPager;
    private ViewPager2.OnPageChangeCallback pageCallback;

    /**
     * Real count for a looping CircularAdapter, plain item count otherwise; needs the adapter
     * stored by attachToPager.
     */
    private int getItemCount() {
        if (adapter instanceof CircularAdapter) {
            final CircularAdapter circularAdapter = (CircularAdapter) adapter;
            return circularAdapter.getRealCount();
        }
        return adapter.getItemCount();
    }

    /**
     * Sets the dot count and the selected dot. For a CircularAdapter the pager item is reduced
     * modulo the real count, e.g. item 12 with 5 real items selects dot 2. An empty adapter
     * selects 0 rather than dividing by zero.
     */
    private void syncIndicator(ScrollingPagerIndicator indicator) {
        int itemCount;
        int currentItem;
        if (adapter instanceof CircularAdapter) {
            itemCount = getItemCount();
            currentItem = (itemCount != 0) ? (viewPager.getCurrentItem() % itemCount) : 0;
        } else {
            itemCount = adapter.getItemCount();
            currentItem = viewPager.getCurrentItem();
        }
        indicator.setDotCount(itemCount);
        indicator.setCurrentPosition(currentItem);
    }

    @Override
    public void detachFromPager() {
        adapter.unregisterAdapterDataObserver(dataObserver);
        viewPager.unregisterOnPageChangeCallback(pageCallback);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void attachToPager(@NonNull final ScrollingPagerIndicator indicator, @NonNull ViewPager2 pager) {
        adapter = pager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("Set adapter before call attachToPager() method");
        }

        viewPager = pager;

        syncIndicator(indicator);

        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                indicator.reattach();
            }
        };
        adapter.registerAdapterDataObserver(dataObserver);

        pageCallback = new ViewPager2.OnPageChangeCallback() {
            // Starts true, so a selection made before any scroll syncs at once. While a scroll
            // runs, onPageScrolled already moves the indicator, so onPageSelected skips the
            // resync.
            boolean isIdle = true;

            @Override
            public void onPageScrolled(int position, float offset, int offsetPx) {
                int itemCount = getItemCount();
                // With no items every position reports as 0; otherwise the looping position is
                // reduced to a dot index.
                int realPosition = (itemCount != 0) ? (position % itemCount) : 0;
                updateIndicatorOnPagerScrolled(indicator, realPosition, offset);
            }

            @Override
            public void onPageSelected(int position) {
                if (isIdle) {
                    syncIndicator(indicator);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                isIdle = (state == ViewPager2.SCROLL_STATE_IDLE);
            }
        };
        pager.registerOnPageChangeCallback(pageCallback);
    }
}
