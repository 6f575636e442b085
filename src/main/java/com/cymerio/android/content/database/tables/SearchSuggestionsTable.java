/*
 * Declares the search_suggestions SQLite table, whose rows store a suggestion alongside a search
 * query, locale and integer timestamp. CREATE_SQL builds it with an autoincrement _id key taken
 * from BaseColumns.
 */
package com.cymerio.android.content.database.tables;

import android.provider.BaseColumns;

public interface SearchSuggestionsTable extends BaseColumns {
    public static final String NAME = "search_suggestions";

    public static final String SUGGESTION = "suggestion";
    public static final String SEARCH_QUERY = "search_query";
    public static final String LOCALE = "locale";
    public static final String TIMESTAMP = "timestamp";

    public final static String CREATE_SQL = "CREATE TABLE " + NAME + "("
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + SUGGESTION + " TEXT,"
            + SEARCH_QUERY + " TEXT,"
            + LOCALE + " TEXT,"
            + TIMESTAMP + " INTEGER)";
}
