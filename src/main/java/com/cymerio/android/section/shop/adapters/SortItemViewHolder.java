/*
 * One sort option row: bind shows the option's name and toggles a loading indicator, and a click
 * on the row reports its adapter position to the SortClickListener given at construction.
 */
package com.cymerio.android.section.shop.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.apicalls.models.Sort;

public class SortItemViewHolder extends RecyclerView.ViewHolder {

    public interface SortClickListener {

        void onSortItemClick(int itemIndex);
    }

    private final FdTextView textView;
    private final LoadingLayout loadingLayout;
    private SortClickListener listener;

    public SortItemViewHolder(View itemView, SortClickListener sortClickListener) {
        super(itemView);
        listener = sortClickListener;
        textView = itemView.findViewById(R.id.f_sortby_item_name);
        loadingLayout = itemView.findViewById(R.id.f_sortby_item_loading);
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int adapterPosition = getAdapterPosition();
                // The position is NO_POSITION, for example once the row has been removed; such
                // clicks are dropped so the adapter never reads index -1.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onSortItemClick(adapterPosition);
                }
            }
        });
    }

    public void bind(Sort sort, boolean checked, boolean isLoading) {
        textView.setTextKey(sort.name);
        boolean setStatus = checked || isLoading;
        // Checked and loading rows both show the indicator and are activated, but only loading
        // ones animate; INVISIBLE, unlike GONE, keeps the row's layout size the same.
        loadingLayout.setVisibility(setStatus ? View.VISIBLE : View.INVISIBLE);
        textView.setActivated(setStatus);
        if (isLoading) {
            loadingLayout.startLoading();
        } else {
            loadingLayout.stopLoading();
        }
    }
}
