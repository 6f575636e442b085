/*
 * Declares the tracking_permissions SQLite table; unlike the other table interfaces here, its name
 * constant is TABLE_NAME. ID is the text column id, separate from the integer _id key inherited
 * from BaseColumns, and the is_ flags are stored as INTEGER. LAST_CHANGE is not in CREATE_SQL;
 * only UPGRADE_FROM_V13_TO_V14 adds it.
 */
package com.cymerio.android.content.database.tables;

import android.provider.BaseColumns;

public interface TrackingPermissionsTable extends BaseColumns {
    public static final String TABLE_NAME = "tracking_permissions";

    public static final String ID = "id";
    public static final String NAME_TK = "name_tk";
    public static final String PURPOSE_TK = "purpose_tk";
    public static final String DETAILS_TK = "details_tk";
    public static final String IS_ACTIVE = "is_active";
    public static final String IS_READ_ONLY = "is_read_only";
    public static final String IS_HIDDEN = "is_hidden";
    public static final String LAST_CHANGE = "last_change";

    String UPGRADE_FROM_V13_TO_V14 =
            "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + LAST_CHANGE + " INTEGER";

    String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + "("
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + ID + " TEXT,"
            + IS_ACTIVE + " INTEGER,"
            + IS_HIDDEN + " INTEGER,"
            + IS_READ_ONLY + " INTEGER,"
            + NAME_TK + " TEXT,"
            + PURPOSE_TK + " TEXT,"
            + DETAILS_TK + " TEXT)";

}
