/*
 * Feeds a ListView from a list of strings, one text row per entry, and reuses recycled rows.
 */
package com.cymerio.android.section.account.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cymerio.android.databinding.AccountReturnReasonItemBinding;

import java.util.List;

/**
 * Single-choice rows of a ListView (return reasons, return quantities). Each row's root is a
 * checkable layout, so the list's checked item shows as checked.
 */
public class ReturnReasonsAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied; getCount and getItem read it directly.
     */
    private final List<String> titles;

    public ReturnReasonsAdapter(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public String getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is bound again instead of being inflated anew, and only its text changes
        // per position.
        AccountReturnReasonItemBinding binding = convertView == null
                ? AccountReturnReasonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : AccountReturnReasonItemBinding.bind(convertView);
        binding.returnReasonTv.setText(getItem(position));
        return binding.getRoot();
    }
}
