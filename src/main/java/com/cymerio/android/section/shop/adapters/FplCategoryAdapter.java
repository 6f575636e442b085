/*
 * Shows product filter categories as a list of collapsible rows, where expanding one row hides all
 * the others. The filters map holds every category in display order; keys is the list of keys
 * currently shown, and getItemCount and onBindViewHolder read from it. toggleCategory, fired by a
 * row's click listener, rewrites keys and each filter's isExpanded flag, then sends RecyclerView
 * range notifications that match the change. The optional expand listener is told when an expand
 * or collapse starts.
 */
package com.cymerio.android.section.shop.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.apicalls.models.ProductFilter;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class FplCategoryAdapter extends RecyclerView.Adapter<FplCategoryViewHolder> {

    /**
     * Raw types: values are ProductFilter keyed by String, so every read below casts.
     */
    private LinkedHashMap filters;
    /**
     * Holds either all keys in map order or just the single expanded key; the adapter mutates it
     * in place.
     */
    private List keys;

    private CategoryViewHolder.OnCategoryClickListener onCategoryClickListener;
    private OnFdRvExpandListener onFdRvExpandListener;

    private String shopSource;

    /**
     * Passed to each holder's bind to choose between refreshing the existing panel and building a
     * new one.
     */
    private boolean bindNotAnimated;

    public FplCategoryAdapter(LinkedHashMap<String, ProductFilter> filters, List<String> keys, OnFdRvExpandListener expandListener, String shopSource) {
        this.filters = filters;
        this.keys = keys;
        this.onFdRvExpandListener = expandListener;
        this.onCategoryClickListener = position -> toggleCategory(position);
        this.shopSource = shopSource;
    }


    /**
     * position indexes the visible keys list, while filterPosition is the key's index in the full
     * map. When a row is expanded, the visible list holds only that row, so the two indexes
     * differ.
     */
    private void toggleCategory(int position) {
        String key = (String) keys.get(position);
        boolean isExpanded = ((ProductFilter) filters.get(key)).isExpanded;

        int filterPosition = indexOfKey(filters, key);
        if (filterPosition == -1)
            return;

        ProductFilter filter = (ProductFilter) filters.get(key);
        // Number of categories after the toggled one. For example, 5 filters with the toggled one
        // at index 2 gives 5 - 2 - 1 = 2.
        int bottomCount = filters.size() - filterPosition - 1;

        if (!isExpanded) {
            if (this.onFdRvExpandListener != null) {
                Bundle params = new Bundle();
                params.putString("filter_key", key);
                this.onFdRvExpandListener.onExpandStarted(params);
            }

            // On expand, keys shrinks to just this key. Every filter is collapsed and its scroll
            // position reset before this one is marked expanded.
            keys.clear();
            keys.add(key);

            for (ProductFilter filter1 : (Collection<ProductFilter>) filters.values()) {
                filter1.isExpanded = false;
                filter1.scrollPos = 0;
            }
            filter.isExpanded = true;
            // The rows above are removed first, so the expanded row moves to position 0 and the
            // rows below start at 1. With index 2 of 5: remove 0-1, then remove 1-2.
            notifyItemRangeRemoved(0, filterPosition);
            if (bottomCount > 0)
                notifyItemRangeRemoved(1, bottomCount);
            notifyItemChanged(0);

        } else {
            if (this.onFdRvExpandListener != null) {
                this.onFdRvExpandListener.onCollapseStarted(null);
            }

            filter.isExpanded = false;

            // On collapse, keys is rebuilt from the map's key order, restoring the full list.
            keys.clear();
            keys.addAll(filters.keySet());

            notifyItemChanged(0);
            // Reverses the expand notifications. With index 2 of 5: insert 2 rows at 0, then
            // insert 2 rows at 3.
            notifyItemRangeInserted(0, filterPosition);
            if (bottomCount > 0)
                notifyItemRangeInserted(filterPosition + 1, bottomCount);

        }
    }

    /**
     * Linear scan of the map's insertion order; returns -1 if the key is absent.
     */
    private int indexOfKey(LinkedHashMap map, String targetKey) {
        int index = 0;
        for (String key : (Set<String>) map.keySet()) {
            if (targetKey.equals(key)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    @Override
    public @NonNull
    FplCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.shop_item_fpl_category, parent, false);
        // The parent's current height is handed to the holder when it is created.
        return new FplCategoryViewHolder(v, onCategoryClickListener, parent.getHeight());
    }

    public void setBindNotAnimated(boolean bindNotAnimated) {
        this.bindNotAnimated = bindNotAnimated;
    }

    @Override
    public void onBindViewHolder(@NonNull FplCategoryViewHolder holder, int position) {
        String key = (String) keys.get(position);
        ProductFilter filter = (ProductFilter) filters.get(key);
        holder.bind(filter, key, bindNotAnimated, this.shopSource);
    }
}
