/*
 * Filters a flat list of items by typed text, keeping an item only when every space-separated term
 * matches it. Input comes from an EditText through onTextChanged or from a SearchView through
 * onQueryTextChange. Both are debounced on one Handler and then run the Filter, whose
 * performFiltering works on a copy of the shared item list. Results reach onFilterResult only when
 * the item list is non-empty and the supplied lifecycle is at least RESUMED.
 */
package com.cymerio.android.section.shop;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Lifecycle;

import com.cymerio.android.utils.FormattingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class FdListFilter<T> implements Filterable, TextWatcher, SearchView.OnQueryTextListener {

    public abstract void onFilterResult(@NonNull CharSequence constraint, @NonNull List<T> result);

    /**
     * The list handed to the constructor, shared with the caller and refilled in place by setData.
     */
    private final List items;
    private final Filter filter;
    /**
     * Last text seen by onTextChanged, so repeated callbacks with unchanged text do not restart
     * the delay.
     */
    private String lastText;
    private Handler handler;

    public FdListFilter(@NonNull Lifecycle lifecycle, @NonNull List<T> data) {
        lastText = null;
        // Created without a Looper argument, so it posts to the thread that constructs this
        // filter.
        this.handler = new Handler();
        this.items = data;
        this.filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence filterText) {
                List filteredItems;

                if (!TextUtils.isEmpty(filterText)) {
                    String filterTextStr = FormattingUtils.removeDiacriticalMarks(filterText.toString().toLowerCase(Locale.ENGLISH));
                    String[] filterTerms = filterTextStr.trim().split(" ");
                    filteredItems = new ArrayList<>();
                    List snapshot;
                    synchronized (items) {
                        snapshot = new ArrayList<>(items);
                    }
                    for (int i = 0; i < snapshot.size(); i++) {
                        T tempItem = (T) snapshot.get(i);
                        // Null entries are skipped and never appear in results.
                        if (tempItem != null) {
                            // an item matches only if every term matches it
                            boolean categoryFilterMatch = true;
                            for (String term : filterTerms) {
                                if (!onFilterItem(tempItem, term)) {
                                    categoryFilterMatch = false;
                                    break;
                                }
                            }
                            if (categoryFilterMatch) {
                                filteredItems.add(tempItem);
                            }
                        }
                    }
                } else {
                    // Empty text returns the live list itself, not a copy.
                    filteredItems = items;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredItems;
                filterResults.count = filteredItems.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<T> filteredItems = (List<T>) results.values;

                // An empty source list suppresses the callback entirely, whatever the text.
                if (filteredItems != null && constraint != null && !items.isEmpty() && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    onFilterResult(constraint, filteredItems);
                }
            }
        };
    }

    public void setData(@NonNull List<T> items) {
        synchronized (this.items) {
            // Equal contents skip the clear-and-refill; this also keeps a call that passes this
            // same list object from emptying it, because clear would run before addAll.
            if (!this.items.equals(items)) {
                this.items.clear();
                this.items.addAll(items);
            }
        }
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * The default text is toString(); subclasses may override this or onFilterItem.
     */
    public String onFilterItemToString(@NonNull T object) {
        return object.toString();
    }

    public boolean onFilterItem(@NonNull T object, @NonNull String filterText) {
        return FormattingUtils.stringContains(onFilterItemToString(object), filterText, true);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView, so filtering happens only
        // through text changes.
        return false;
    }

    // filtering is debounced by 500 ms
    @Override
    public boolean onQueryTextChange(String newText) {
        // Passing null clears every pending callback on this handler, including one queued by
        // onTextChanged, so at most one delayed filter run from either input is pending.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> applyQuery(newText), 500L);
        return true;
    }
    private void applyQuery(final String text){
        this.getFilter().filter(text);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = String.valueOf(s);
        // Only a real change reschedules. For example, typing "ab" quickly posts a run for "a",
        // cancels it at "b", and filters "ab" 500 ms after the last key.
        if (!TextUtils.equals(newText, lastText)) {
            lastText = newText;
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> applyText(newText), 500L);
        }
    }
    private void applyText(final String text){
        this.getFilter().filter(text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
