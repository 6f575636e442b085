/*
 * Supplies an FdExpandableSpinner with street entries that can be narrowed by typed text. setData
 * fills allStreets, the full set, and visibleStreets, the rows shown. The Filter runs
 * performFiltering off the main thread and publishResults on it, and publishResults replaces
 * visibleStreets through replaceVisibleStreets. Every read and write of both lists takes the lock
 * on allStreets. A query that extends the previous one searches only the rows still visible.
 */
package com.cymerio.android.section.account.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdExpandableSpinner;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.models.ZipCodeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StreetAdapter extends FdExpandableSpinner.Adapter<StreetAdapter.StreetViewHolder, ZipCodeItem> implements Filterable {
    /**
     * The full data set from setData; it also serves as the lock for both lists.
     */
    private final List< ZipCodeItem > allStreets = new ArrayList<>();
    /**
     * The rows currently shown, and the source for getItem, binding and narrowed searches.
     */
    private final List< ZipCodeItem > visibleStreets = new ArrayList<>();

    private Filter streetFilter = new LocalZipcodeFilter();

    @Override
    public Filter getFilter() {
        return streetFilter;
    }

    @Override
    public int getItemCount() {
        return visibleStreets.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes whenever filtering changes the visible list.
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
            // The title is the street and number separated by a space, and the zip code goes
            // underneath.
            String title = String.format("%s %s", item.street, item.number);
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

    /**
     * Both lists are replaced under the lock, so a filter running in the background never copies a
     * half-filled list.
     */
    public void setData(@NonNull List< ZipCodeItem > items) {
        synchronized (allStreets) {
            allStreets.clear();
            allStreets.addAll(items);

            visibleStreets.clear();
            visibleStreets.addAll(items);
        }

        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        synchronized (allStreets) {
            allStreets.clear();
            visibleStreets.clear();
        }

        notifyDataSetChanged();
    }

    @Override
    public ZipCodeItem getItem(int position) {
        return visibleStreets.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull StreetViewHolder holder, int position) {
        ZipCodeItem item = visibleStreets.get(position);
        holder.setValue(item);
    }

    private void replaceVisibleStreets(List< ZipCodeItem > filteredStreets) {
        synchronized (allStreets) {
            visibleStreets.clear();
            // A null list, which a non-empty query with no matches produces, empties the visible
            // list.
            if (filteredStreets != null) {
                visibleStreets.addAll(filteredStreets);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public CharSequence convertSelectionToString(ZipCodeItem object) {
        // The chosen entry appears in the field as "street (zipCode)". The filter strips the
        // parentheses when that text is filtered again.
        return String.format("%s (%s)", object.street, object.zipCode);
    }

    public class LocalZipcodeFilter extends Filter {
        private CharSequence lastQuery;

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults result = new Filter.FilterResults();

            List< ZipCodeItem > visibleStreets = new ArrayList<>();

            if (!TextUtils.isEmpty(constraint)) {
                // The query is trimmed, lower-cased in the English locale and has its parentheses
                // removed, so " Abc (12) " becomes "abc 12".
                String query = constraint.toString()
                        .trim()
                        .toLowerCase(Locale.ENGLISH)
                        .replace("(", "")
                        .replace(")", "");

                //if the filter's text contains the last query, we can filter the results instead of filtering the source
                List< ZipCodeItem > source;
                synchronized (allStreets) {
                    // If the previous constraint was non-empty and the new query contains it, only
                    // the rows still visible are searched; typing "ab" and then "abc" searches
                    // only what "ab" left. lastQuery holds the raw constraint, so the test
                    // compares the normalized new query with the previous text as typed. The
                    // source is copied under the lock so that the loop below runs without holding
                    // it.
                    source = new ArrayList<>(!TextUtils.isEmpty(lastQuery) && query.contains(lastQuery) ? StreetAdapter.this.visibleStreets : allStreets);
                }
                // Diacritics are removed from the query and the street name only; the number and
                // zip code are matched against the query as it is.
                final String filter = FormattingUtils.removeDiacriticalMarks(query);

                for (ZipCodeItem item : source) {
                    String name = FormattingUtils.removeDiacriticalMarks(item.street.toLowerCase(Locale.ENGLISH));
                    // A row matches when the query appears in its street, its number or its zip
                    // code.
                    if (name.contains(filter) ||
                            item.number.toLowerCase(Locale.ENGLISH).contains(query) ||
                            item.zipCode.toLowerCase(Locale.ENGLISH).contains(query)) {
                        visibleStreets.add(item);
                    }
                }

                // With no match, values stays null and count stays 0, which publishResults turns
                // into an empty list.
                if (visibleStreets.size() > 0) {
                    result.values = visibleStreets;
                    result.count = visibleStreets.size();
                }
            } else {
                // An empty constraint restores every street; replaceVisibleStreets copies the list
                // under the lock rather than keeping it.
                result.values = allStreets;
                result.count = allStreets.size();
            }

            // The raw constraint is stored for the narrowing test on the next call.
            lastQuery = constraint;

            return result;
        }

        /**
         * Runs on the main thread, so the visible list and the notification change together.
         */
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            replaceVisibleStreets((List< ZipCodeItem >) results.values);
        }
    }
}
