/*
 * Declares the translations SQLite table, with an autoincrement _id key from BaseColumns and
 * locale, source and target columns, all stored as TEXT.
 */
package com.cymerio.android.content.database.tables;

import android.provider.BaseColumns;

public interface TranslationTable extends BaseColumns {
    public static final String NAME = "translations";

    public static final String LOCALE = "locale";
    public static final String SOURCE = "source";
    public static final String TARGET = "target";

    public final static String CREATE_SQL = "CREATE TABLE " + NAME + "("
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + LOCALE + " TEXT,"
            + SOURCE + " TEXT,"
            + TARGET + " TEXT)";
}
