/*
 * Supplies an FdExpandableSpinner with text suggestions that can be filtered as the user types.
 * setData fills allSuggestions and visibleSuggestions. The anonymous Filter searches off the main
 * thread and publishes through replaceVisibleSuggestions, and both steps lock on the adapter
 * instance. A query that extends the previous one is matched only against the suggestions still
 * visible. Item ids come from each suggestion's own id, not its position.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SuggestionAdapter extends FdExpandableSpinner.Adapter<SuggestionAdapter.SuggestionViewHolder, SuggestionAdapter.SuggestionItem> implements Filterable {
    /**
     * The anonymous filter reads the outer lists only when it runs, so it is fine that it is
     * declared before them.
     */
    private Filter suggestionFilter = new Filter() {
        private CharSequence lastQuery;

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults result = new Filter.FilterResults();

            List< SuggestionItem > visibleSuggestions = new ArrayList<>();

            if (!TextUtils.isEmpty(constraint)) {
                // The query is only lower-cased in the English locale; it is not trimmed, so
                // leading or trailing spaces must also appear in the text.
                String query = constraint.toString().toLowerCase(Locale.ENGLISH);
                //if the filter's text contains the last query, we can filter the results instead of filtering the source
                List< SuggestionItem> source;
                synchronized (SuggestionAdapter.this) {
                    // If the previous constraint was non-empty and the new query contains it, only
                    // the current visible suggestions are searched; "ca" then "cat" searches what
                    // "ca" left. The copy is made under the adapter's lock, and the loop below
                    // runs on that copy.
                    source = new ArrayList<>(!TextUtils.isEmpty(lastQuery) && query.contains(lastQuery) ? SuggestionAdapter.this.visibleSuggestions : allSuggestions);
                }
                // Diacritics are removed from both the query and each text, so accented and plain
                // spellings match each other.
                final String filter = FormattingUtils.removeDiacriticalMarks(query);

                for (SuggestionItem item : source) {
                    String name = FormattingUtils.removeDiacriticalMarks(item.getText().toLowerCase(Locale.ENGLISH));
                    if (name.contains(filter)) {
                        visibleSuggestions.add(item);
                    }
                }
                // With no match, values stays null, and replaceVisibleSuggestions then shows an
                // empty list.
                if (visibleSuggestions.size() > 0) {
                    result.values = visibleSuggestions;
                    result.count = visibleSuggestions.size();
                }
            } else {
                // An empty constraint publishes the full list, which replaceVisibleSuggestions
                // copies into the visible list.
                result.values = allSuggestions;
                result.count = allSuggestions.size();
            }

            // The raw constraint is kept for the narrowing test on the next query.
            lastQuery = constraint;

            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            replaceVisibleSuggestions((List< SuggestionItem >) results.values);
        }
    };

    private final List< SuggestionItem > allSuggestions = new ArrayList<>();
    private final List< SuggestionItem > visibleSuggestions = new ArrayList<>();

    /**
     * A mutable id and text pair; the id becomes the row's item id, so it should stay fixed for
     * that suggestion.
     */
    public static class SuggestionItem {
        private long id;
        private String text;

        public SuggestionItem(long id, String text) {
            this.id = id;
            this.text = text;
        }

        public long getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    @Override
    public Filter getFilter() {
        return suggestionFilter;
    }

    @Override
    public int getItemCount() {
        return visibleSuggestions.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the suggestion, so a row keeps its id when filtering moves it to
        // another position.
        return visibleSuggestions.get(position).getId();
    }

    static class SuggestionViewHolder extends FdExpandableSpinner.ViewHolder {
        final FdTextView textView;

        SuggestionViewHolder(View itemView) {
            super(itemView);
            // The inflated layout's root must be an FdTextView, or this cast throws
            // ClassCastException.
            this.textView = (FdTextView) itemView;
        }
    }

    @NonNull
    @Override
    protected SuggestionViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_simple_single_line_spinner_item, parent, false);
        return new SuggestionViewHolder(view);
    }
    
    /**
     * The lock on this instance is the same one the filter takes when it copies its source list.
     */
    public void setData(@NonNull List< SuggestionItem > items) {
        synchronized (this) {
            allSuggestions.clear();
            visibleSuggestions.clear();

            allSuggestions.addAll(items);
            visibleSuggestions.addAll(items);
        }

        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        synchronized (this) {
            allSuggestions.clear();
            visibleSuggestions.clear();
        }

        notifyDataSetChanged();
    }

    @Override
    public SuggestionItem getItem(int position) {
        return visibleSuggestions.get(position);
    }


    @Override
    public void onBindViewHolder(@NonNull SuggestionViewHolder holder, int position) {
        holder.textView.setText(getItem(position).getText());
    }

    private void replaceVisibleSuggestions(List< SuggestionItem > filteredSuggestions) {
        // A null list, which comes from a query with no match, leaves no suggestions visible.
        synchronized (this) {
            visibleSuggestions.clear();
            if (filteredSuggestions != null) {
                visibleSuggestions.addAll(filteredSuggestions);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public CharSequence convertSelectionToString(SuggestionItem object) {
        // The chosen suggestion's text is what the spinner shows as its selection.
        return object.getText();
    }
}
