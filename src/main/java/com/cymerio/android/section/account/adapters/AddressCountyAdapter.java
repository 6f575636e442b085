/*
 * Adapts a list of County models for an expandable spinner, showing each county name in an
 * inflated text row and using countyId as the item id. The constructor stores the list it is
 * given, so clear() empties the caller's list in place, while setCounties swaps in a different
 * list.
 */
package com.cymerio.android.section.account.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdExpandableSpinner;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.apicalls.models.County;

import java.util.List;

public class AddressCountyAdapter extends FdExpandableSpinner.Adapter<AddressCountyAdapter.CountyViewHolder, County> {

    /**
     * Raw List: every read casts its element to County, so an element of another type fails at the
     * moment it is read.
     */
    private List counties;

    public AddressCountyAdapter(List<County> counties) {
        this.counties = counties;
    }

    @Override
    public void clear() {
        counties.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return counties.size();
    }

    @Override
    public long getItemId(int position) {
        return ((County)counties.get(position)).countyId;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence convertSelectionToString(County selectedItem) {
        return selectedItem.countyName;
    }

    @Override
    public County getItem(int position) {
        return (County) counties.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull CountyViewHolder holder, int position) {
        County item = (County) counties.get(position);
        holder.label.setTextKey(item.countyName);
    }

    @NonNull
    @Override
    protected CountyViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.view_address_county, parent, false);
        return new CountyViewHolder(v);
    }

    static class CountyViewHolder extends FdExpandableSpinner.ViewHolder {
        final FdTextView label;

        CountyViewHolder(View itemView) {
            super(itemView);
            // The root view of the inflated row must itself be an FdTextView, or this cast throws.
            this.label = (FdTextView) itemView;
        }
    }
}
