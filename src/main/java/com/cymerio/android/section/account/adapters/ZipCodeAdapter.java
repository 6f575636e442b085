/*
 * Lists ZipCodeItem entries in an FdExpandableSpinner from a list its caller supplies. The Filter
 * comes in through the constructor and getFilter returns it unchanged, so the caller's filter does
 * the searching and delivers results through setData. The adapter holds one list and takes no lock
 * on it.
 */
package com.cymerio.android.section.account.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdExpandableSpinner;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.apicalls.models.ZipCodeItem;

import java.util.ArrayList;
import java.util.List;

public class ZipCodeAdapter extends FdExpandableSpinner.Adapter<ZipCodeAdapter.StreetViewHolder, ZipCodeItem> implements Filterable {

    private final List< ZipCodeItem > items = new ArrayList<>();

    /**
     * The caller's filter; the adapter never runs it itself.
     */
    private Filter filter;

    public ZipCodeAdapter(Filter filter) {
        this.filter = filter;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever setData replaces the list.
        return position;
    }

    public static class StreetViewHolder extends FdExpandableSpinner.ViewHolder {
        private final FdTextView titleView;
        private final FdTextView subtitleView;

        StreetViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_title);
            subtitleView = itemView.findViewById(R.id.item_subtitle);
        }

        public void setValue(ZipCodeItem item) {
            String title = String.format("%s %s", item.street, item.number);
            // When both street and number are empty, the title falls back to the locality name;
            // street "" and number "" format to " ", which trims to empty. A null street or number
            // prints as "null" and so does not trigger the fallback.
            if (title.trim().isEmpty()) {
                title = item.localityName;
            }
            titleView.setText(title);
            subtitleView.setText(item.zipCode);
        }
    }

    @NonNull
    @Override
    protected StreetViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_user_account_tab_address_spinner_item, parent, false);
        return new StreetViewHolder(view);
    }

    public void setData(@Nullable List<ZipCodeItem> visibleStreets) {
        // The list is cleared first, so a null argument leaves the spinner empty.
        items.clear();

        if (visibleStreets != null) {
            items.addAll(visibleStreets);
        }

        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public ZipCodeItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull StreetViewHolder holder, int position) {
        ZipCodeItem item = items.get(position);
        holder.setValue(item);
    }

    @Override
    public CharSequence convertSelectionToString(ZipCodeItem object) {
        // The chosen entry appears as "street (zipCode)".
        return String.format("%s (%s)", object.street, object.zipCode);
    }
}
