/*
 * Creates and migrates a local SQLite schema of five tables (translations, search_suggestions,
 * rvp, search_history, tracking_permissions) through Android's SQLiteOpenHelper. onCreate builds
 * the current layout directly on a fresh install. onUpgrade walks forward from the stored version
 * to the current one. onDowngrade either rebuilds every table and clears the default shared
 * preferences, or hands off to the base class. The statements in onCreate, the cases of onUpgrade
 * and the rebuild in onDowngrade describe the same layout, so a schema change has to be made in
 * all three places, together with a higher DB_VERSION and a matching new case.
 */
package com.cymerio.android.content.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Name of the database file that SQLiteOpenHelper opens or creates in the app's database
     * directory.
     */
    public static String DB_NAME = "fashion_days_db";
    /**
     * Target schema version passed to the base class. When the stored version is lower, the
     * framework calls onUpgrade with that stored value; the highest case there is 15, which is the
     * step that brings a database to 16.
     */
    public static int DB_VERSION = 16;

    // When true, the database tables are deleted and the application preferences cleaned
    // whenever a database downgrade happens.
    private static boolean wipeOnDowngrade = false;

    /**
     * Held only so onDowngrade can reach the default shared preferences when it wipes the data.
     */
    private Context context;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * IF EXISTS turns the drop into a no-op when the table is absent, so the migration and wipe
     * steps do not fail on databases that never had that table.
     */
    private void dropTable(SQLiteDatabase db, String tableName) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table uses an autoincrement _id primary key; all other columns are nullable and
        // have no constraints.
        db.execSQL("CREATE TABLE translations(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "locale TEXT," +
                "source TEXT," +
                "target TEXT)");
        db.execSQL("CREATE TABLE search_suggestions(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "suggestion TEXT," +
                "search_query TEXT," +
                "locale TEXT," +
                "timestamp INTEGER)");

        db.execSQL("CREATE TABLE rvp(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "product_id INTEGER," +
                "product_name TEXT," +
                "product_brand TEXT," +
                "product_brand_id INTEGER," +
                "product_classification TEXT," +
                "product_classification_id TEXT," +
                "product_sub_classification TEXT," +
                "product_sub_classification_id TEXT," +
                "image_url TEXT," +
                "product_price INTEGER," +
                "product_original_price INTEGER," +
                "product_discount INTEGER," +
                "product_type TEXT," +
                "product_stock_state TEXT," +
                "product_tag INTEGER," +
                "screen_title TEXT," +
                "product_children_ids TEXT," +
                "product_children_sizes TEXT," +
                "last_view_timestamp INTEGER)");

        db.execSQL("CREATE TABLE search_history(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "search_query TEXT," +
                "locale TEXT," +
                "timestamp INTEGER)");

        db.execSQL("CREATE TABLE tracking_permissions(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id TEXT," +
                "is_active INTEGER," +
                "is_hidden INTEGER," +
                "is_read_only INTEGER," +
                "name_tk TEXT," +
                "purpose_tk TEXT," +
                "details_tk TEXT)");
        // These three columns are appended with ALTER instead of being declared in CREATE TABLE.
        // This matches upgrade steps 13 to 15, and because ADD COLUMN appends at the end, fresh
        // and upgraded databases get the same column order.
        db.execSQL("ALTER TABLE tracking_permissions ADD COLUMN last_change INTEGER");

        db.execSQL("ALTER TABLE rvp ADD COLUMN product_sku_variant TEXT");
        db.execSQL("ALTER TABLE rvp ADD COLUMN product_vendor_id INTEGER");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 1:
                db.execSQL("CREATE TABLE search_suggestions(" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "suggestion TEXT," +
                        "search_query TEXT," +
                        "locale TEXT," +
                        "timestamp INTEGER)");
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // From versions 2 to 6 rvp is created here, but execution falls through to case
                // 10/11, which drops and recreates it. The resulting table is therefore always the
                // one built there.
                db.execSQL("CREATE TABLE rvp(" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "product_id INTEGER," +
                        "product_name TEXT," +
                        "product_brand TEXT," +
                        "product_brand_id INTEGER," +
                        "product_classification TEXT," +
                        "product_classification_id TEXT," +
                        "product_sub_classification TEXT," +
                        "product_sub_classification_id TEXT," +
                        "image_url TEXT," +
                        "product_price INTEGER," +
                        "product_original_price INTEGER," +
                        "product_discount INTEGER," +
                        "product_type TEXT," +
                        "product_stock_state TEXT," +
                        "product_tag INTEGER," +
                        "screen_title TEXT," +
                        "product_children_ids TEXT," +
                        "product_children_sizes TEXT," +
                        "last_view_timestamp INTEGER)");
            case 7:
            case 8:
                // Falls through from every earlier case, so search_history is created exactly once
                // for any oldVersion from 1 to 8.
                db.execSQL("CREATE TABLE search_history(" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "search_query TEXT," +
                        "locale TEXT," +
                        "timestamp INTEGER)");
            case 9:
                // Removes tables that are no longer part of the schema. None of them is created
                // anywhere in this class.
                dropTable(db, "configuration");
                dropTable(db, "locale_info");
                dropTable(db, "translations_version");
            case 10:
            case 11:
                // Dropping rvp discards all its stored rows for databases at versions 10 and 11,
                // as well as for the earlier versions that reach this case by fall-through. The
                // table is then rebuilt empty.
                dropTable(db, "rvp");
                db.execSQL("CREATE TABLE rvp(" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "product_id INTEGER," +
                        "product_name TEXT," +
                        "product_brand TEXT," +
                        "product_brand_id INTEGER," +
                        "product_classification TEXT," +
                        "product_classification_id TEXT," +
                        "product_sub_classification TEXT," +
                        "product_sub_classification_id TEXT," +
                        "image_url TEXT," +
                        "product_price INTEGER," +
                        "product_original_price INTEGER," +
                        "product_discount INTEGER," +
                        "product_type TEXT," +
                        "product_stock_state TEXT," +
                        "product_tag INTEGER," +
                        "screen_title TEXT," +
                        "product_children_ids TEXT," +
                        "product_children_sizes TEXT," +
                        "last_view_timestamp INTEGER)");
            case 12:
                db.execSQL("CREATE TABLE tracking_permissions(" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "id TEXT," +
                        "is_active INTEGER," +
                        "is_hidden INTEGER," +
                        "is_read_only INTEGER," +
                        "name_tk TEXT," +
                        "purpose_tk TEXT," +
                        "details_tk TEXT)");
            case 13:
                // Must run after case 12 for databases that start at 12 or below, because the
                // ALTER needs tracking_permissions to exist. Fall-through guarantees that order.
                db.execSQL("ALTER TABLE tracking_permissions ADD COLUMN last_change INTEGER");
            case 14:
                // rvp exists here for every oldVersion from 1 to 14, either from case 6 or case 11
                // or from an earlier install. Running this step twice would fail on the duplicate
                // column, so each version must enter the chain only once.
                db.execSQL("ALTER TABLE rvp ADD COLUMN product_sku_variant TEXT");
            case 15:
                db.execSQL("ALTER TABLE rvp ADD COLUMN product_vendor_id INTEGER");
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // When wiping, every table is dropped and rebuilt with the same statements as onCreate,
        // leaving an empty database at the current layout.
        if (wipeOnDowngrade) {
            dropTable(db, "translations");
            dropTable(db, "search_suggestions");
            dropTable(db, "rvp");
            dropTable(db, "search_history");
            dropTable(db, "tracking_permissions");

            db.execSQL("CREATE TABLE translations(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "locale TEXT," +
                    "source TEXT," +
                    "target TEXT)");
            db.execSQL("CREATE TABLE search_suggestions(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "suggestion TEXT," +
                    "search_query TEXT," +
                    "locale TEXT," +
                    "timestamp INTEGER)");
            db.execSQL("CREATE TABLE rvp(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "product_id INTEGER," +
                    "product_name TEXT," +
                    "product_brand TEXT," +
                    "product_brand_id INTEGER," +
                    "product_classification TEXT," +
                    "product_classification_id TEXT," +
                    "product_sub_classification TEXT," +
                    "product_sub_classification_id TEXT," +
                    "image_url TEXT," +
                    "product_price INTEGER," +
                    "product_original_price INTEGER," +
                    "product_discount INTEGER," +
                    "product_type TEXT," +
                    "product_stock_state TEXT," +
                    "product_tag INTEGER," +
                    "screen_title TEXT," +
                    "product_children_ids TEXT," +
                    "product_children_sizes TEXT," +
                    "last_view_timestamp INTEGER)");
            db.execSQL("CREATE TABLE search_history(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "search_query TEXT," +
                    "locale TEXT," +
                    "timestamp INTEGER)");
            db.execSQL("CREATE TABLE tracking_permissions(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id TEXT," +
                    "is_active INTEGER," +
                    "is_hidden INTEGER," +
                    "is_read_only INTEGER," +
                    "name_tk TEXT," +
                    "purpose_tk TEXT," +
                    "details_tk TEXT)");
            // The columns are added after the CREATE statements, as in onCreate, to keep the
            // column order identical.
            db.execSQL("ALTER TABLE tracking_permissions ADD COLUMN last_change INTEGER");

            db.execSQL("ALTER TABLE rvp ADD COLUMN product_sku_variant TEXT");
            db.execSQL("ALTER TABLE rvp ADD COLUMN product_vendor_id INTEGER");

            // Clears every key in the app's default shared preferences after the tables are
            // rebuilt. apply() commits the change in memory at once and writes it to disk
            // asynchronously.
            PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
        } else {
            // The base SQLiteOpenHelper refuses a downgrade by throwing an SQLiteException, so
            // opening a database with a newer stored version fails here.
            super.onDowngrade(db, oldVersion, newVersion);
        }
    }
}
