/*
 * Compares two lists of arbitrary objects for DiffUtil. Elements count as the same item when their
 * hash codes are equal, and as unchanged when equals holds, which DiffUtil checks only for pairs
 * already matched by hash code. Both lists are kept by reference.
 */
package com.cymerio.android.section.shop.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class SimpleDiffUtil extends DiffUtil.Callback {

    private List oldList;
    private List newList;

    public SimpleDiffUtil(@NonNull List<Object> oldList, @NonNull List<Object> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).hashCode() == newList.get(newItemPosition).hashCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
