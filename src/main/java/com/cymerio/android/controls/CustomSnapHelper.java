/*
 * Snaps a RecyclerView like LinearSnapHelper. With a LinearLayoutManager, though, it skips
 * snapping while the first or last item is completely visible, so the list can rest at either end.
 */
package com.cymerio.android.controls;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CustomSnapHelper extends LinearSnapHelper {

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || needToDoSnap((LinearLayoutManager) layoutManager)) {
            return super.findSnapView(layoutManager);
        }
        return null;
    }

    /**
     * True only when neither position 0 nor the last position is completely visible; otherwise
     * findSnapView returns null, meaning no snap.
     */
    public boolean needToDoSnap(LinearLayoutManager layoutManager) {
        return layoutManager.findFirstCompletelyVisibleItemPosition() != 0 &&
                layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.getItemCount() - 1;
    }
}
