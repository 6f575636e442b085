/*
 * Filters a list of expandable groups against typed text, matching each search term against a
 * group's child items and falling back to the group's own text. Each edit reaches afterTextChanged
 * and starts the Filter, whose performFiltering runs on the Filter's worker thread against a copy
 * of the shared group list. Results go to onFilterResult only while the supplied lifecycle is at
 * least RESUMED. The group list passed to the constructor is kept and later refilled in place by
 * setData, with both sides locking on that list.
 */
package com.cymerio.android.section.shop;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.cymerio.android.utils.FormattingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class FdExpandableListFilter<G extends FdExpandableListFilter.Expandable<G, C>, C> implements Filterable, TextWatcher {

    public abstract void onFilterResult(@NonNull CharSequence constraint, @NonNull List<G> result);

    public interface Expandable<T, C> {

        @NonNull
        List<C> getItems();

        void setExpanded(boolean expanded);

        T createFilteredGroup(@NonNull List<C> items);
    }

    /**
     * The caller's own list object, not a copy; setData mutates it, and the empty-filter branch
     * returns it directly as the result.
     */
    private final List groups;
    private final Filter filter;

    public FdExpandableListFilter(@NonNull Lifecycle lifecycle, @NonNull List<G> groups) {
        this.groups = groups;
        this.filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence filterText) {
                List filteredGroups;
                List snapshot;
                synchronized (FdExpandableListFilter.this.groups) {
                    // Copying under the lock keeps the loop from seeing a half-refilled list while
                    // setData runs; the group objects are shared, so setExpanded below changes the
                    // caller's groups.
                    snapshot = new ArrayList(FdExpandableListFilter.this.groups);
                }

                if (!TextUtils.isEmpty(filterText)) {
                    String filterTextStr = FormattingUtils.removeDiacriticalMarks(filterText.toString().toLowerCase(Locale.ENGLISH));
                    // Splitting on a single space turns "red  shoe" into three terms, the middle
                    // one empty, and that empty term goes to onFilterItem like the others.
                    String[] filterTerms = filterTextStr.trim().split(" ");
                    filteredGroups = new ArrayList<>();

                    for (Expandable group : (List<Expandable>) snapshot) {
                        List filteredCategories = new ArrayList();

                        boolean categoryFilterMatch = false;
                        int index;
                        // an item matches only if every term matches it
                        for (Object category : group.getItems()) {
                            categoryFilterMatch = true;
                            for (index = 0; index < filterTerms.length; index++) {
                                String term = filterTerms[index];
                                if (!onFilterItem((C) category, term)) {
                                    categoryFilterMatch = false;
                                    break;
                                }
                            }
                            if (categoryFilterMatch) {
                                filteredCategories.add(category);
                            }
                        }

                        // A group with matching items is replaced by a copy holding only those
                        // items and is expanded. Otherwise a group whose own text contains the
                        // whole filter string is kept with all its items but collapsed. Any other
                        // group is dropped.
                        if (filteredCategories.size() > 0) {
                            group.setExpanded(true);
                            filteredGroups.add(group.createFilteredGroup(filteredCategories));
                        } else if (onFilterItem((G) group, filterTextStr)) {
                            group.setExpanded(false);
                            filteredGroups.add(group);
                        } else {
                            group.setExpanded(false);
                        }
                    }

                    // A lone surviving group is expanded even if it matched only by its own text,
                    // so its items show at once.
                    if (filteredGroups.size() == 1) {
                        Expandable group = (Expandable) filteredGroups.get(0);
                        group.setExpanded(true);
                    }

                } else {
                    for (Expandable group : (List<Expandable>) snapshot) {
                        group.setExpanded(false);
                    }
                    // Empty text collapses every group and returns the live list rather than the
                    // snapshot.
                    filteredGroups = FdExpandableListFilter.this.groups;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredGroups;
                filterResults.count = filteredGroups.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<G> groups = (List<G>) results.values;
                // A result is dropped when the owner's lifecycle is below RESUMED or the
                // constraint is null.
                if (groups != null && constraint != null && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    onFilterResult(constraint, groups);
                }
            }
        };
    }

    /**
     * Replaces the contents of the constructor's list in place, so later filter passes and the
     * empty-filter result both see the new groups.
     */
    public void setData(@NonNull List<G> groups) {
        synchronized (this.groups) {
            this.groups.clear();
            this.groups.addAll(groups);
        }
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public void afterTextChanged(Editable s) {
        getFilter().filter(s.toString());
    }


    public abstract String onFilterItemToString(G object);

    public abstract String onFilterItemToString(@NonNull C category);

    /**
     * The default group match tests whether the subclass's text for the group contains the filter
     * text; subclasses may override it.
     */
    public boolean onFilterItem(@NonNull G object, @NonNull CharSequence filterText) {
        return FormattingUtils.stringContains(onFilterItemToString(object), filterText, false);
    }

    public boolean onFilterItem(@NonNull C category, @NonNull CharSequence filterText) {
        return FormattingUtils.stringContains(onFilterItemToString(category), filterText, false);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
