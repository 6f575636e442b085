/*
 * Shows sort options and keeps each option's state in its selected field. Rows report clicks by
 * index through SortItemViewHolder's listener, which this adapter implements. The outer
 * SortClickListener decides whether a choice is accepted, and onBindViewHolder turns the state
 * into checked and loading flags.
 */
package com.cymerio.android.section.shop.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.apicalls.models.Sort;

import java.util.ArrayList;

public class SortAdapter extends RecyclerView.Adapter<SortItemViewHolder> implements SortItemViewHolder.SortClickListener {

    public interface SortClickListener {

        boolean onSortItemClick(@NonNull Sort sort);
    }

    private ArrayList<Sort> sorts = new ArrayList<>();
    private SortClickListener listener;

    public SortAdapter(SortClickListener sortClickListener) {
        listener = sortClickListener;
    }

    @Override
    public void onSortItemClick(int itemIndex) {
        Sort sort = sorts.get(itemIndex);
        // 0 = not selected, 1 = checked, 2 = loading
        if (sort.selected == 0 && listener.onSortItemClick(sort)) {
            for (Sort s : sorts) {
                s.selected = 0;
            }
            sort.selected = 2;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return sorts.size();
    }

    public void setSortList(ArrayList<Sort> newSorts) {
        sorts.clear();
        for (Sort sort : newSorts) {
            // Keeps the clone() results, and onSortItemClick edits only these kept objects.
            sorts.add(sort.clone());
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SortItemViewHolder holder, int position) {
        Sort sort = sorts.get(position);
        holder.bind(sort, sort.selected == 1, sort.selected == 2);
    }

    @NonNull
    @Override
    public SortItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_sort, parent, false);
        return new SortItemViewHolder(view, this);
    }
}
