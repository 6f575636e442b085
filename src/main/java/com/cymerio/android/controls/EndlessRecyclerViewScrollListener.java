package com.cymerio.android.controls;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    private boolean error = false;
    private RecyclerView.LayoutManager layoutManager;
    private EndScrollListener endScrollListener;

    /**
     * Returns the largest of the per-span last positions, or 0 for an empty array.
     */
    private int findMax(int[] lastPositions) {
        int max = 0;
        for (int i = 0; i < lastPositions.length; i++) {
            if (i == 0) {
                max = lastPositions[i];
            }
            else if (lastPositions[i] > max) {
                max = lastPositions[i];
            }
        }
        return max;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        // After setError(true) nothing loads until setError(false) or resetState.
        if (error)
            return;
        final int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = 0;

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = findMax(lastVisibleItemPositions);
        }
        else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // If the total item count dropped below the previous one, assume the
        // list is invalidated; when it is empty, go back to the initial loading state
        if (totalItemCount < previousTotalItemCount) {
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            // Triggers when the last visible index plus the threshold passes the total. Example:
            // 40 items and threshold 5 trigger at index 36. The call is posted because the adapter
            // cannot be changed from inside a scroll callback.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // The listener's return value becomes the loading state. Returning false keeps
                    // further scrolls able to trigger another load.
                    loading = endScrollListener.onLoadMore(totalItemCount, recyclerView);
                }
            });
        }
    }

    // Call this method whenever performing new searches
    public void resetState() {
        this.previousTotalItemCount = 0;
        this.loading = true;
        this.error = false;
    }

    /**
     * Allows another load without waiting for the item count to grow.
     */
    public void resetLoading() {
        this.loading = false;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public interface EndScrollListener {
        boolean onLoadMore(int afterOffset, RecyclerView view); // returns the new loading state
    }

    public EndlessRecyclerViewScrollListener(EndScrollListener endScrollListener, LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.endScrollListener = endScrollListener;
    }

    public EndlessRecyclerViewScrollListener(EndScrollListener endScrollListener, GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // The threshold counts rows, so 3 spans turn 5 into 15 items.
        this.visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
        this.endScrollListener = endScrollListener;
    }

    public EndlessRecyclerViewScrollListener(EndScrollListener endScrollListener, StaggeredGridLayoutManager layoutManager) {
        this.endScrollListener = endScrollListener;
        this.layoutManager = layoutManager;
        this.visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }
}
