/*
 * Shows a pagination error row and reports retry taps. bind stores the error item as the retry
 * view's tag and keeps the listener; a tap anywhere on the row reads that tag and passes it on, so
 * the reported item is the one from the latest bind. Taps are ignored while no listener is set.
 */
package com.cymerio.android.section.shop.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.section.shop.models.PageErrorItem;

public class ErrorItemViewHolder extends RecyclerView.ViewHolder {

    private final FdTextView titleView;
    private final FdTextView retryView;

    private OnErrorItemClickListener listener;

    public ErrorItemViewHolder(final View itemView) {
        super(itemView);

        this.titleView = itemView.findViewById(R.id.pagination_item_error_title);
        this.retryView = itemView.findViewById(R.id.pagination_item_error_retry);
    }

    /**
     * One listener instance per holder, reattached on every bind.
     */
    private final View.OnClickListener clickListener = this::onRetryTap;

    private void onRetryTap(View v) {
        if (listener != null)
            listener.onErrorItemRetryTap((PageErrorItem) retryView.getTag());
    }

    public void bind(PageErrorItem item, OnErrorItemClickListener listener) {
        this.titleView.setTextKey(item.getErrorMessageKey());

        this.retryView.setTag(item);
        this.listener = listener;

        itemView.setOnClickListener(clickListener);
    }

    public interface OnErrorItemClickListener {
        void onErrorItemRetryTap(final PageErrorItem pageErrorItem);
    }
}
