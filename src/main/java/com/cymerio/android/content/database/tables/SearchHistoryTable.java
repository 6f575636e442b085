/*
 * Declares the search_history SQLite table: column-name constants and a CREATE_SQL statement with
 * an autoincrement _id key from BaseColumns, text query and locale columns, and an integer
 * timestamp.
 */
package com.cymerio.android.content.database.tables;

import android.provider.BaseColumns;

public interface SearchHistoryTable extends BaseColumns {
    public static final String NAME = "search_history";

    public static final String SEARCH_QUERY = "search_query";
    public static final String LOCALE = "locale";
    public static final String TIMESTAMP = "timestamp";

    public final static String CREATE_SQL = "CREATE TABLE " + NAME + "("
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + SEARCH_QUERY + " TEXT,"
            + LOCALE + " TEXT,"
            + TIMESTAMP + " INTEGER)";
}
