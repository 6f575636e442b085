/*
 * Connects a ViewPager to a ScrollingPagerIndicator, with one dot per real page when the adapter
 * is a CircularAdapter and one per page otherwise. attachToPager syncs the dots once, then
 * registers a DataSetObserver that reattaches the indicator. It also adds a page listener
 * alongside any others on the pager. detachFromPager removes both and relies on the fields that
 * attachToPager set.
 */
package com.cymerio.android.controls;

import android.database.DataSetObserver;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ru.tinkoff.scrollingpagerindicator.AbstractViewPagerAttacher;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class CircularViewPagerAttacher extends AbstractViewPagerAttacher<ViewPager> {
    private PagerAdapter adapter;
    private DataSetObserver dataObserver;
    private ViewPager.OnPageChangeListener pageListener;
    private ViewPager viewPager;

    private int getItemCount() {
        if (adapter instanceof CircularAdapter) {
            final CircularAdapter circularAdapter = (CircularAdapter) adapter;
            return circularAdapter.getRealCount();
        }
        return adapter.getCount();
    }

    private void syncIndicator(ScrollingPagerIndicator indicator) {
        final int itemCount = getItemCount();
        // The modulo applies to every adapter; indices below the count are unchanged by it. An
        // empty adapter selects 0 instead of dividing by zero.
        final int currentItem = (itemCount != 0) ? (viewPager.getCurrentItem() % itemCount) : 0;

        indicator.setDotCount(itemCount);
        indicator.setCurrentPosition(currentItem);
    }

    @Override
    public void detachFromPager() {
        adapter.unregisterDataSetObserver(dataObserver);
        viewPager.removeOnPageChangeListener(pageListener);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void attachToPager(@NonNull final ScrollingPagerIndicator indicator, @NonNull ViewPager pager) {
        adapter = pager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("Set adapter before call attachToPager() method");
        }

        viewPager = pager;

        syncIndicator(indicator);

        dataObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                indicator.reattach();
            }

            @Override
            public void onInvalidated() {
                // Invalidation is handled like a change, so both make the indicator rebuild its
                // dots.
                onChanged();
            }
        };
        adapter.registerDataSetObserver(dataObserver);

        pageListener = new ViewPager.OnPageChangeListener() {
            // Starts true, so a selection before any scroll resyncs at once; during a scroll,
            // onPageScrolled moves the indicator instead.
            boolean isIdle = true;

            @Override
            public void onPageScrolled(int position, float offset, int offsetPx) {
                final int itemCount = getItemCount();
                // Scroll events are dropped while there are no pages, because the modulo below
                // needs a non-zero count.
                if (itemCount == 0) {
                    return;
                }
                int realPosition = position % itemCount;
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
                isIdle = (state == ViewPager.SCROLL_STATE_IDLE);
            }
        };
        pager.addOnPageChangeListener(pageListener);
    }
}
