/*
 * Keeps the app's local SQLite data behind one lazily created shared instance: search history,
 * cached search suggestions, translations per locale, recently viewed products and
 * tracking-consent permissions. Every public method first calls ensureInitialized, which opens the
 * writable database on first use, and then runs its reads and writes on that shared handle. Search
 * history and recently viewed products are upserted by key, and their trim methods cap them by
 * count or age. Tracking permissions are synced from the consent config, changed by the
 * user-facing setters, and then brought back in line with config dependencies by
 * applyTrackingPermissionDependencies after each write.
 */
package com.cymerio.android.content.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.FdApplication;
import com.cymerio.android.repositories.consent.config.TrackingConsentConfigHelper;
import com.cymerio.android.repositories.consent.config.TrackingPermissionConfig;
import com.cymerio.android.repositories.consent.data.TrackingPermission;
import com.cymerio.android.section.shop.models.SearchSuggestionItem;
import com.cymerio.apicalls.models.Images;
import com.cymerio.apicalls.models.Product;
import com.cymerio.apicalls.models.Translation;
import com.cymerio.apicalls.models.TranslationsResponseData;
import com.cymerio.apicalls.models.VendorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public class DbManager {

    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static DbManager instance;
    /**
     * Created in the constructor; the helper owns the schema that the table and column names below
     * rely on.
     */
    private DbHelper dbHelper;
    /**
     * Stays null until initDb runs, either called directly or through ensureInitialized on the
     * first database call.
     */
    private SQLiteDatabase database;

    private DbManager() {
        init();
    }

    /**
     * Lazily builds the instance the first time it is asked for, so the application object must
     * already exist when this first runs.
     */
    public static DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }

        return instance;
    }

    private Context getAppContext() {
        return FdApplication.getAppInstance().getApplicationContext();
    }

    public void init() {
        dbHelper = new DbHelper(getAppContext());
    }

    /**
     * Opens or creates the writable database through the helper; each query in this class uses the
     * handle stored here.
     */
    public void initDb() {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Opens the database when no earlier call has done so, and logs an app error tagged with the
     * calling method's label, so a report shows which call was the first to reach an unopened
     * database.
     */
    private void ensureInitialized(String dbCall) {
        if (database == null) {
            initDb();
            ErrorLogManager.logAppError("DataBase", "DB_NOT_INIT", dbCall + "");
        }
    }

    /**
     * Records a search as the newest entry for its locale, keeping at most history_limit entries
     * per locale.
     */
    public void updateSearchHistory(String query, String locale, int history_limit) {
        ensureInitialized("updateSearchHistory");

        // Update search history timestamp if it already exists
        ContentValues values = new ContentValues();
        values.put("timestamp", System.currentTimeMillis());

        // The returned row count shows whether this query already exists for this locale, so no
        // separate lookup is needed.
        int rows = database.update("search_history", values,
                "search_query=? AND locale=?",
                new String[]{query, locale});

        //Insert new search history if nothing found above and keep history limited.
        if (rows < 1) {
            values.put("search_query", query);
            values.put("locale", locale);

            database.insert("search_history", null, values);

            // Trimming runs only after an insert, because refreshing a timestamp never changes how
            // many rows there are.
            trimSearchHistory(history_limit, locale);
        }
    }

    /**
     * Deletes the older entries of one locale so that roughly history_limit newest remain; entries
     * of other locales are untouched.
     */
    private void trimSearchHistory(int history_limit, String locale) {
        ensureInitialized("trimSearchHistoryCache");

        // Find the timestamp of the last item we want to keep
        long cutoffTimestamp = 0;

        // Fetches at most history_limit timestamps, newest first, so the last row read is the
        // oldest entry to keep.
        Cursor cursor = database.query(
                "search_history",
                new String[]{"timestamp"},
                "locale=?",
                new String[]{locale},
                null,
                null,
                "timestamp DESC",
                String.valueOf(history_limit)
        );

        if (cursor != null) {
            try {
                int columnIndex = cursor.getColumnIndex("timestamp");

                // Get to the last item we want to keep
                for (int i = 0; cursor.moveToNext(); i++) {
                    cutoffTimestamp = cursor.getLong(columnIndex);

                    if (i == history_limit) {
                        break;
                    }
                }
            } finally {
                cursor.close();
            }
        }

        // Delete all items older than the last one we keep
        if (cutoffTimestamp > 0) {
            database.delete(
                    "search_history",
                    "timestamp<? AND locale=?",
                    new String[]{String.valueOf(cutoffTimestamp), locale}
            );
        }
    }

    /**
     * Returns cached suggestions stored for exactly this query and locale, newest first and at
     * most limit items, each tagged with type 0; history items from getHistorySuggestions use type
     * 1.
     */
    public List<SearchSuggestionItem> getSuggestions(String query, String locale, int limit) {
        ensureInitialized("getSuggestions");

        List<SearchSuggestionItem> suggestions = new ArrayList<>();
        Cursor cursor = database.query(
                "search_suggestions",
                new String[]{"suggestion", "timestamp"},
                "search_query=? AND locale=?",
                new String[]{query, locale},
                null,
                null,
                "timestamp DESC",
                String.valueOf(limit)
        );

        if (cursor != null) {
            try {
                int columnIndexSuggestion = cursor.getColumnIndex("suggestion");
                int columnIndexId = cursor.getColumnIndex("timestamp");

                while (cursor.moveToNext()) {
                    SearchSuggestionItem item = new SearchSuggestionItem();
                    item.setSuggestion(cursor.getString(columnIndexSuggestion));
                    item.setTimestamp(cursor.getLong(columnIndexId));
                    item.setType(0);
                    suggestions.add(item);
                }
            } finally {
                cursor.close();
            }
        }
        return suggestions;
    }

    /**
     * Adds each value as a suggestion for the query in a single transaction, and every row written
     * in one call gets the same timestamp. When updateLocalCacheOnly is true, existing rows keep
     * their timestamp and only missing values are inserted.
     */
    public void updateSuggestionsLocalCache(List<String> categoryValuesToCache, String query, String locale, boolean updateLocalCacheOnly) {
        ensureInitialized("updateSuggestionsLocalCache");

        long timestamp = System.currentTimeMillis();
        database.beginTransaction();
        for (String categoryValue : categoryValuesToCache) {
            // Check if suggestion exists already
            String whereClause = "search_query=? AND suggestion=?";
            String[] whereArgs = new String[]{query, categoryValue};

            Cursor cursor = database.query(
                    "search_suggestions",
                    new String[]{"_id"},
                    whereClause,
                    whereArgs,
                    null,
                    null,
                    null
            );

            // -1 stands for no existing row, since a SQLite row id is never -1.
            long id = -1;

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("_id");

                        id = cursor.getLong(columnIndex);
                    }
                } finally {
                    cursor.close();
                }
            }

            ContentValues values = new ContentValues();

            //Update timestamp if suggestion exists else insert a new suggestion
            if (id != -1) {
                if (!updateLocalCacheOnly) {
                    values.put("timestamp", timestamp);

                    String updateClause = "_id=?";
                    String[] updateArgs = new String[]{String.valueOf(id)};

                    database.update(
                            "search_suggestions",
                            values,
                            updateClause,
                            updateArgs
                    );
                }
            } else {
                values.put("suggestion", categoryValue);
                values.put("search_query", query);
                values.put("locale", locale);
                values.put("timestamp", timestamp);

                database.insert("search_suggestions", null, values);
            }
        }

        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Removes suggestions older than the cutoff for all queries and locales; callers choose the
     * cutoff, in the same milliseconds as the stored timestamps.
     */
    public void trimSuggestionLocalCache(long cutoffTimestamp) {
        ensureInitialized("trimSuggestionLocalCache");

        database.delete(
                "search_suggestions",
                "timestamp<?",
                new String[]{String.valueOf(cutoffTimestamp)}
        );
    }

    /**
     * Replaces the stored translations of each locale in the response with the new set; locales
     * absent from the response keep their rows.
     */
    public void saveTranslation(TranslationsResponseData translations) {
        ensureInitialized("saveTranslation");

        String locale;

        for (String localeKey : translations.keySet()) {
            locale = localeKey;

            // Old rows for the locale are cleared before the new ones are inserted, so a source
            // key dropped by the server does not linger.
            database.delete(
                    "translations",
                    "locale=?",
                    new String[]{locale}
            );

            // One transaction per locale groups the inserts for that locale.
            database.beginTransaction();

            Translation[] translationsPerLocale = translations.get(locale);

            for (Translation translation : translationsPerLocale) {
                ContentValues values = new ContentValues();

                values.put("locale", locale);
                values.put("source", translation.source);
                values.put("target", translation.target);

                database.insert("translations", null, values);
            }

            database.setTransactionSuccessful();

            database.endTransaction();
        }
    }

    /**
     * Builds a source-to-target map for one locale, and an empty map when none is stored; if a
     * source appears twice, the row read last wins.
     */
    @NonNull
    public Map<String, String> getTranslations(String locale) {
        ensureInitialized("getTranslations");

        Cursor cursor = database.query(
                "translations",
                new String[]{
                        "source",
                        "target"
                },
                "locale=?",
                new String[]{locale},
                null,
                null,
                null
        );

        // Pre-sizes the map to the row count so it does not need to grow while rows are read.
        Map<String, String> translations = new HashMap<>(cursor != null ? cursor.getCount() : 0);

        if (cursor != null) {
            try {
                int columnIndexSource = cursor.getColumnIndex("source");
                int columnIndexTarget = cursor.getColumnIndex("target");

                while (cursor.moveToNext()) {
                    translations.put(cursor.getString(columnIndexSource), cursor.getString(columnIndexTarget));
                }
            } finally {
                cursor.close();
            }
        }

        return translations;
    }

    /**
     * Returns recently viewed products, newest first and at most maxItems, after first deleting
     * those not viewed within numberOfDays.
     */
    @NonNull
    public List<Product> getRvpList(int maxItems, long numberOfDays) {
        ensureInitialized("getRvpList");

        database.delete(
                "rvp",
                "last_view_timestamp<?",
                new String[]{String.valueOf(System.currentTimeMillis() - numberOfDays * 86400000L)}
        );

        List<Product> RVBProductList = new ArrayList<>();
        Cursor cursor = database.query(
                "rvp",
                null,
                null,
                null,
                null,
                null,
                "last_view_timestamp DESC",
                String.valueOf(maxItems));

        if (cursor != null) {
            try {
                int cursorIndexColumnProductId = cursor.getColumnIndex("product_id");
                int cursorIndexColumnProductName = cursor.getColumnIndex("product_name");
                int cursorIndexColumnProductBrand = cursor.getColumnIndex("product_brand");
                int cursorIndexColumnProductBrandId = cursor.getColumnIndex("product_brand_id");
                int cursorIndexColumnProductClassification = cursor.getColumnIndex("product_classification");
                int cursorIndexColumnProductClassificationId = cursor.getColumnIndex("product_classification_id");
                int cursorIndexColumnProductSubClassification = cursor.getColumnIndex("product_sub_classification");
                int cursorIndexColumnProductSubClassificationId = cursor.getColumnIndex("product_sub_classification_id");
                int cursorIndexColumnImageUrl = cursor.getColumnIndex("image_url");
                int cursorIndexColumnProductPrice = cursor.getColumnIndex("product_price");
                int cursorIndexColumnProductOriginalPrice = cursor.getColumnIndex("product_original_price");
                int cursorIndexColumnProductDiscount = cursor.getColumnIndex("product_discount");
                int cursorIndexColumnProductType = cursor.getColumnIndex("product_type");
                int cursorIndexColumnProductStockState = cursor.getColumnIndex("product_stock_state");
                int cursorIndexColumnProductTag = cursor.getColumnIndex("product_tag");
                int cursorIndexColumnScreenTitle = cursor.getColumnIndex("screen_title");
                int cursorIndexColumnSkuVariant = cursor.getColumnIndex("product_sku_variant");
                // The vendor column is the only index checked against -1 below, so a row set
                // without that column still loads.
                int cursorIndexColumnVendorId = cursor.getColumnIndex("product_vendor_id");

                while (cursor.moveToNext()) {
                    Product product = new Product();
                    product.productId = cursor.getLong(cursorIndexColumnProductId);
                    product.productName = cursor.getString(cursorIndexColumnProductName);
                    product.productBrand = cursor.getString(cursorIndexColumnProductBrand);
                    product.productBrandId = cursor.getInt(cursorIndexColumnProductBrandId);
                    product.classification = cursor.getString(cursorIndexColumnProductClassification);
                    product.classificationId = cursor.getString(cursorIndexColumnProductClassificationId);
                    product.subClassification = cursor.getString(cursorIndexColumnProductSubClassification);
                    product.subClassificationId = cursor.getString(cursorIndexColumnProductSubClassificationId);
                    // Only one listing image is stored per product, so the rebuilt image list
                    // always holds exactly that one url, which may be the empty string written by
                    // updateRvp.
                    product.productImages = new Images();
                    product.productImages.listing = new ArrayList<>();

                    product.productImages.listing.add(cursor.getString(cursorIndexColumnImageUrl));

                    product.productPrice = cursor.getLong(cursorIndexColumnProductPrice);
                    product.productOriginalPrice = cursor.getLong(cursorIndexColumnProductOriginalPrice);
                    product.productDiscount = cursor.getInt(cursorIndexColumnProductDiscount);
                    product.productType = cursor.getString(cursorIndexColumnProductType);
                    product.productStockState = cursor.getString(cursorIndexColumnProductStockState);
                    // A NULL product_tag reads as 0 here, matching updateRvp, which leaves the
                    // column out when the tag id is 0.
                    product.productTagId = cursor.getLong(cursorIndexColumnProductTag);

                    product.screenTitle = cursor.getString(cursorIndexColumnScreenTitle);
                    product.sku = cursor.getString(cursorIndexColumnSkuVariant);

                    if (cursorIndexColumnVendorId != -1) {
                        product.vendorInfo = new VendorInfo(cursor.getLong(cursorIndexColumnVendorId), null, null, null, null);
                    }

                    RVBProductList.add(product);
                }
            } finally {
                cursor.close();
            }
        }

        return RVBProductList;
    }

    /**
     * Returns the newest last_view_timestamp, or 0 when the table is empty.
     */
    public long getLastRvpTimestamp() {
        ensureInitialized("getLastRvpTimestamp");

        Cursor cursor = database.query(
                "rvp",
                new String[]{"last_view_timestamp"},
                null,
                null,
                null,
                null,
                "last_view_timestamp DESC",
                "1"
        );
        int cursorIndexColumnLatestTimestamp = cursor.getColumnIndex("last_view_timestamp");

        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(cursorIndexColumnLatestTimestamp);
            }
        } finally {
            cursor.close();
        }

        return 0;
    }

    /**
     * Applies the same age cutoff as getRvpList and then removes the oldest rows beyond maxItems.
     */
    public void trimRvp(int maxItems, long numberOfDays) {
        ensureInitialized("trimRvp");

        database.delete(
                "rvp",
                "last_view_timestamp<?",
                new String[]{String.valueOf(System.currentTimeMillis() - numberOfDays * 86400000L)}
        );

        // Oldest first, so the rows visited first are the ones to delete.
        Cursor cursor = database.query(
                "rvp",
                new String[]{"_id", "last_view_timestamp"},
                null,
                null,
                null,
                null,
                "last_view_timestamp ASC"
        );

        if (cursor != null) {
            try {
                int columnIndex = cursor.getColumnIndex("_id");

                // Example: 12 remaining rows with maxItems 10 give 2, so the two oldest rows are
                // deleted; a zero or negative count skips the loop.
                int clearCount = cursor.getCount() - maxItems;

                while (clearCount-- > 0) {
                    if (cursor.moveToNext()) {
                        database.delete(
                                "rvp",
                                "_id=?",
                                new String[]{String.valueOf(cursor.getLong(columnIndex))}
                        );
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Inserts the product or overwrites its stored row, keyed on product_id, and stamps it with
     * the current time so it becomes the newest entry.
     */
    public void updateRvp(@NonNull Product rvpItem) {
        ensureInitialized("updateRvp");

        //Update RVP if it already exists, else insert it
        ContentValues values = new ContentValues();
        values.put("product_id", rvpItem.productId);
        values.put("product_name", rvpItem.productName);
        values.put("product_brand", rvpItem.productBrand);
        values.put("product_brand_id", rvpItem.productBrandId);
        values.put("product_classification", rvpItem.classification);
        values.put("product_classification_id", rvpItem.classificationId);
        values.put("product_sub_classification", rvpItem.subClassification);
        values.put("product_sub_classification_id", rvpItem.subClassificationId);
        // Keeps only the first listing image; without one, an empty string is stored.
        if (rvpItem.productImages != null && rvpItem.productImages.listing != null && !rvpItem.productImages.listing.isEmpty()) {
            values.put("image_url", rvpItem.productImages.listing.get(0));
        } else {
            values.put("image_url", "");
        }
        values.put("product_price", rvpItem.productPrice);
        values.put("product_original_price", rvpItem.productOriginalPrice);
        values.put("product_discount", rvpItem.productDiscount);
        values.put("product_type", rvpItem.productType);
        values.put("product_stock_state", rvpItem.productStockState);
        // A tag id of 0 and a missing vendor id are left out of values, so on update those columns
        // keep their earlier values.
        if (rvpItem.productTagId != 0) {
            values.put("product_tag", rvpItem.productTagId);
        }
        values.put("screen_title", rvpItem.screenTitle);
        values.put("last_view_timestamp", System.currentTimeMillis());
        if (rvpItem.vendorInfo != null && rvpItem.vendorInfo.getId() != null) {
            values.put("product_vendor_id", rvpItem.vendorInfo.getId());
        }
        values.put("product_sku_variant", rvpItem.sku);

        // Looks up the existing row id first, so the write below goes to that one row when it
        // exists.
        final String selection = "product_id=?";
        final String[] selectionArgs = {String.valueOf(rvpItem.productId)};
        long id = -1;

        final Cursor cursor = database.query(
                "rvp",
                new String[]{"_id"},
                selection,
                selectionArgs,
                null,
                null,
                null
        );

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_id");
                    id = cursor.getLong(columnIndex);
                }
            } finally {
                cursor.close();
            }
        }

        if (id != -1) {
            database.update(
                    "rvp",
                    values,
                    "_id=?",
                    new String[]{String.valueOf(id)}
            );
        } else {
            database.insert("rvp", null, values);
        }
    }

    /**
     * Moves an already stored product to the front by refreshing its view time; an unknown product
     * id changes nothing, and no row is inserted.
     */
    public void updateRvpTimestamp(long productId) {
        ensureInitialized("updateRvpTimestamp");

        //Update RVP timestamp if it already exists
        ContentValues values = new ContentValues();
        values.put("last_view_timestamp", System.currentTimeMillis());

        final String selection = "product_id=?";
        final String[] selectionArgs = {String.valueOf(productId)};
        long id = -1;

        final Cursor cursor = database.query(
                "rvp",
                new String[]{"_id"},
                selection,
                selectionArgs,
                null,
                null,
                null
        );

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_id");
                    id = cursor.getLong(columnIndex);
                }
            } finally {
                cursor.close();
            }
        }

        if (id != -1) {
            database.update(
                    "rvp",
                    values,
                    "_id=?",
                    new String[]{String.valueOf(id)}
            );
        }
    }

    /**
     * Returns the number of rows deleted, which is 0 when the product was not stored.
     */
    public int deleteProductFromRvp(long productId) {
        ensureInitialized("deleteProductFromRvp");
        return database.delete(
                "rvp",
                "product_id=?",
                new String[]{String.valueOf(productId)}
        );
    }

    /**
     * Deletes every recently viewed product and returns how many were removed.
     */
    public int clearRvp() {
        ensureInitialized("clearRvp");
        return database.delete("rvp", null, null);
    }

    /**
     * Returns past searches in this locale that contain the query anywhere, newest first and at
     * most history_limit, tagged with type 1.
     */
    public List<SearchSuggestionItem> getHistorySuggestions(String query, String locale, int history_limit) {
        ensureInitialized("getHistorySuggestions");

        List<SearchSuggestionItem> history = new ArrayList<>();
        Cursor cursor = database.query(
                "search_history",
                new String[]{"search_query", "timestamp"},
                "search_query LIKE ? AND locale=?",
                new String[]{"%" + query + "%", locale},
                null,
                null,
                "timestamp DESC",
                String.valueOf(history_limit)
        );

        if (cursor != null) {
            try {
                int columnIndexQuery = cursor.getColumnIndex("search_query");
                int columnIndexId = cursor.getColumnIndex("timestamp");

                while (cursor.moveToNext()) {
                    SearchSuggestionItem item = new SearchSuggestionItem();
                    item.setSuggestion(cursor.getString(columnIndexQuery));
                    item.setTimestamp(cursor.getLong(columnIndexId));
                    item.setType(1);
                    history.add(item);
                }
            } finally {
                cursor.close();
            }
        }
        return history;
    }

    /**
     * Reads every stored tracking permission, mapping integer flags so that only 1 means true.
     */
    public List<TrackingPermission> getTrackingPermissions() {
        ensureInitialized("getTrackingPermissions");

        ArrayList<TrackingPermission> trackingPermissions = new ArrayList<>();

        final Cursor cursor = database.query(
                "tracking_permissions",
                null,
                null,
                null,
                null,
                null,
                null
        );

        if (cursor != null) {
            try {
                int idColumnIndex = cursor.getColumnIndex("id");
                int isActiveColumnIndex = cursor.getColumnIndex("is_active");
                int isHiddenColumnIndex = cursor.getColumnIndex("is_hidden");
                int isReadOnlyColumnIndex = cursor.getColumnIndex("is_read_only");
                int nameTkColumnIndex = cursor.getColumnIndex("name_tk");
                int purposeTkColumnIndex = cursor.getColumnIndex("purpose_tk");
                int detailsTkColumnIndex = cursor.getColumnIndex("details_tk");
                int lastChangeColumnIndex = cursor.getColumnIndex("last_change");

                while (cursor.moveToNext()) {
                    String id = cursor.getString(idColumnIndex);
                    boolean isActive = cursor.getInt(isActiveColumnIndex) == 1;
                    boolean isHidden = cursor.getInt(isHiddenColumnIndex) == 1;
                    boolean isReadOnly = cursor.getInt(isReadOnlyColumnIndex) == 1;
                    String nameTk = cursor.getString(nameTkColumnIndex);
                    String purposeTk = cursor.getString(purposeTkColumnIndex);
                    String detailsTk = cursor.getString(detailsTkColumnIndex);
                    // A NULL last_change reads as 0, which the writers below treat the same as a
                    // missing change time.
                    Long lastChange = cursor.getLong(lastChangeColumnIndex);

                    // The stored is_active value fills both boolean slots that follow the id.
                    TrackingPermission permission = new TrackingPermission(id, isActive, isActive, isHidden, isReadOnly, nameTk, purposeTk, detailsTk, lastChange);

                    trackingPermissions.add(permission);
                }
            } finally {
                cursor.close();
            }
        }

        return trackingPermissions;
    }

    /**
     * Writes the requested state for each visible permission, then re-applies the config
     * dependencies once the transaction ends.
     */
    public void setTrackingPermissions(List<Pair<TrackingPermission, Boolean>> permissions) {
        ensureInitialized("setTrackingPermissions");

        database.beginTransaction();

        for (Pair<TrackingPermission, Boolean> item : permissions) {
            TrackingPermission config = item.getFirst();
            // The pair's first item is the permission as the caller last read it, and its second
            // item is the requested state.
            int isActive = item.getSecond() ? 1 : 0;

            ContentValues values = new ContentValues();
            values.put("is_active", isActive);

            // last_change is stamped only when the state actually flips or none was ever recorded,
            // so re-saving an unchanged choice keeps its old time.
            if ((config.isActive() ? 1 : 0) != isActive || config.getLastChange() == null || config.getLastChange() == 0) {
                values.put("last_change", System.currentTimeMillis());
            }

            // The is_hidden=0 filter means hidden permissions are never changed here; their state
            // comes from applyTrackingPermissionDependencies.
            final String selectionClause = "id=? AND is_hidden=?";
            final String[] selectionArgs = {config.getId(), "0"};

            database.update(
                    "tracking_permissions",
                    values,
                    selectionClause,
                    selectionArgs
            );
        }

        database.setTransactionSuccessful();
        database.endTransaction();

        applyTrackingPermissionDependencies();
    }

    /**
     * Turns every visible permission on or off, stamping last_change only on rows that change or
     * have no change time, and then re-applies the dependencies.
     */
    public void setAllTrackingPermissionsActive(boolean isActive) {
        ensureInitialized("setAllTrackingPermissionsActive");

        database.beginTransaction();

        // Reads the current rows inside the open transaction, on the same handle that the updates
        // below use.
        List<TrackingPermission> permissions = getTrackingPermissions();
        for (TrackingPermission permission : permissions) {
            if (permission.isActive() != isActive || permission.getLastChange() == null || permission.getLastChange() == 0) {
                ContentValues values = new ContentValues();
                values.put("is_active", isActive ? 1 : 0);
                values.put("last_change", System.currentTimeMillis());

                final String selectionClause = "id=? AND is_hidden=?";
                final String[] selectionArgs = {permission.getId(), "0"};

                database.update(
                        "tracking_permissions",
                        values,
                        selectionClause,
                        selectionArgs
                );
            }
        }

        database.setTransactionSuccessful();
        database.endTransaction();

        applyTrackingPermissionDependencies();
    }

    /**
     * Syncs the table with the consent config: rows whose id is no longer in the config are
     * deleted, known ids get fresh metadata, and new ids are inserted with their default state.
     */
    public void insertTrackingPermissionsFromConfig() {
        ensureInitialized("insertTrackingPermissionsFromConfig");

        List<TrackingPermissionConfig> trackingPermissionConfig = TrackingConsentConfigHelper.INSTANCE.getTrackingPermissions();

        database.beginTransaction();

        //Clean DB rows which are no longer present in the config
        List<String> dbIds = new ArrayList<>();
        Cursor cursor = database.query(
                "tracking_permissions",
                new String[]{"id"},
                null,
                null,
                null,
                null,
                null
        );

        if (cursor != null) {
            try {
                int columnIndexId = cursor.getColumnIndex("id");

                while (cursor.moveToNext()) {
                    dbIds.add(cursor.getString(columnIndexId));
                }
            } finally {
                cursor.close();
            }
        }

        // A set makes each membership check below a hash lookup, not a scan of the config list.
        Set<String> configIds = new HashSet<>();
        for (TrackingPermissionConfig config : trackingPermissionConfig) {
            configIds.add(config.getId());
        }

        for (String dbId : dbIds) {
            if (!configIds.contains(dbId)) {
                database.delete("tracking_permissions",
                        "id=?",
                        new String[]{dbId});
            }
        }

        //Update and insert new rows as needed
        for (TrackingPermissionConfig config : trackingPermissionConfig) {
            // These values leave out is_active, so updating an existing permission keeps the
            // user's choice.
            ContentValues values = new ContentValues();
            values.put("is_hidden", config.isHidden() ? 1 : 0);
            values.put("is_read_only", config.isReadOnly() ? 1 : 0);
            values.put("name_tk", config.getNameTranslationKey());
            values.put("purpose_tk", config.getPurposeTranslationKey());
            values.put("details_tk", config.getDetailsTranslationKey());

            int rowsAffected = database.update(
                    "tracking_permissions",
                    values,
                    "id=?",
                    new String[]{config.getId()}
            );

            // No row updated means the id is new; only then are the id and the config default for
            // is_active added, and the row is inserted.
            if (rowsAffected < 1) {
                values.put("id", config.getId());
                values.put("is_active", config.isActiveByDefault() ? 1 : 0);

                database.insert("tracking_permissions", null, values);
            }
        }

        database.setTransactionSuccessful();
        database.endTransaction();

        // Runs after the commit so that rows just inserted or deleted are part of the dependency
        // pass.
        applyTrackingPermissionDependencies();
    }

    // Enforces permission dependencies in the db
    private void applyTrackingPermissionDependencies() {
        ensureInitialized("setAllTrackingPermissionsActive");

        // The config supplies each permission's default state and, optionally, the id of the
        // permission it depends on.
        List<TrackingPermissionConfig> permissionConfigs = TrackingConsentConfigHelper.INSTANCE.getTrackingPermissions();

        // Build quick-lookup maps for default active states (fallback) and dependencies
        Map<String, Boolean> defaultActiveMap = new HashMap<>();
        Map<String, String> dependentIdMap = new HashMap<>();

        for (TrackingPermissionConfig config : permissionConfigs) {
            defaultActiveMap.put(config.getId(), config.isActiveByDefault());
            String parentId = config.getDependentOnPermissionId();
            if (parentId != null) {
                dependentIdMap.put(config.getId(), parentId);
            }
        }

        // Stored rows drive the pass, so config entries without a row are ignored.
        List<TrackingPermission> permissions = getTrackingPermissions();

        // Snapshot of current DB states for lookups
        Map<String, Boolean> currentActiveMap = new HashMap<>();
        for (TrackingPermission permission : permissions) {
            currentActiveMap.put(permission.getId(), permission.isActive());
        }

        database.beginTransaction();

        for (TrackingPermission permission : permissions) {
            String id = permission.getId();

            boolean shouldBeActive;
            // A dependent permission mirrors its parent; a missing parent row gives null, which
            // counts as inactive.
            if (dependentIdMap.containsKey(id)) {
                Boolean parentState = currentActiveMap.get(dependentIdMap.get(id));
                shouldBeActive = Boolean.TRUE.equals(parentState);
            } else if (permission.isHidden()) {
                Boolean configDefault = defaultActiveMap.get(id);
                shouldBeActive = Boolean.TRUE.equals(configDefault);
            } else {
                shouldBeActive = permission.isActive();
            }

            boolean currentlyActive = permission.isActive();

            // Only rows whose state differs are written, so last_change moves only on a real
            // change.
            if (currentlyActive != shouldBeActive) {
                ContentValues values = new ContentValues();
                values.put("is_active", shouldBeActive ? 1 : 0);
                values.put("last_change", System.currentTimeMillis());

                // The filter is the id alone, so hidden rows are updated here as well, unlike in
                // the user-facing setters.
                final String selection = "id=?";
                final String[] selectionArgs = {id};

                database.update(
                        "tracking_permissions",
                        values,
                        selection,
                        selectionArgs
                );
            }
        }

        database.setTransactionSuccessful();
        database.endTransaction();
    }
}
