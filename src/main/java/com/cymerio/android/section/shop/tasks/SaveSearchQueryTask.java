/*
 * Writes a search query into the search history for its locale, passing CAPACITY as the limit,
 * then posts success with null. There is no request, so cancelling does nothing.
 */
package com.cymerio.android.section.shop.tasks;

import com.cymerio.android.content.database.DbManager;
import com.cymerio.core.tasks.Task;

public class SaveSearchQueryTask extends Task {

    public static final int CAPACITY = 5;

    public final String searchQuery;
    public final String locale;

    public final int capacity;

    public SaveSearchQueryTask(String searchQuery, String locale) {
        this.locale = locale;
        this.searchQuery = searchQuery;
        this.capacity = CAPACITY;
    }

    @Override
    protected void onExecute() {
        DbManager.getInstance().updateSearchHistory(searchQuery, locale, capacity);
        postSuccess(null);
    }

    @Override
    protected void onCancel() {

    }

    /**
     * Beyond super.equals, only searchQuery is compared, with null equal to null, so the same
     * query in another locale counts as equal. hashCode hashes the same field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SaveSearchQueryTask that = (SaveSearchQueryTask) o;

        return searchQuery != null ? searchQuery.equals(that.searchQuery) : that.searchQuery == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (searchQuery != null ? searchQuery.hashCode() : 0);
        return result;
    }
}
