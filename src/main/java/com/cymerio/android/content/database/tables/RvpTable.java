/*
 * Defines the schema of the rvp SQLite table as column-name constants plus SQL strings. CREATE_SQL
 * builds a fresh table, and the two ALTER TABLE strings each add one column to a table created
 * under an older schema version. Because the names live in constants, the same strings serve both
 * the SQL text here and any query that refers to these columns.
 */
package com.cymerio.android.content.database.tables;

import android.provider.BaseColumns;

public interface RvpTable extends BaseColumns {
    public static final String NAME = "rvp";

    public static final String PRODUCT_ID = "product_id";
    public static final String PRODUCT_NAME = "product_name";
    public static final String PRODUCT_BRAND = "product_brand";
    public static final String PRODUCT_BRAND_ID = "product_brand_id";
    public static final String PRODUCT_CLASSIFICATION = "product_classification";
    public static final String PRODUCT_CLASSIFICATION_ID = "product_classification_id";
    public static final String PRODUCT_SUB_CLASSIFICATION = "product_sub_classification";
    public static final String PRODUCT_SUB_CLASSIFICATION_ID = "product_sub_classification_id";
    public static final String IMAGE_URL = "image_url";
    public static final String PRODUCT_PRICE = "product_price";
    public static final String PRODUCT_ORIGINAL_PRICE = "product_original_price";
    public static final String PRODUCT_DISCOUNT = "product_discount";
    public static final String PRODUCT_TYPE = "product_type";
    public static final String PRODUCT_STOCK_STATE = "product_stock_state";
    public static final String PRODUCT_TAG = "product_tag";
    public static final String SCREEN_TITLE = "screen_title";
    public static final String PRODUCT_CHILDREN_IDS = "product_children_ids";
    public static final String PRODUCT_CHILDREN_SIZES = "product_children_sizes";
    /**
     * The Java name differs from the stored column name last_view_timestamp; SQL only ever sees
     * the string value.
     */
    public static final String TIMESTAMP = "last_view_timestamp";
    public static final String PRODUCT_SKU_VARIANT = "product_sku_variant";
    public static final String PRODUCT_VENDOR_ID = "product_vendor_id";

    /**
     * _ID comes from BaseColumns as the _id column and autoincrements. PRODUCT_SKU_VARIANT and
     * PRODUCT_VENDOR_ID are not in this statement; they appear only after the upgrade strings
     * below have run.
     */
    public final static String CREATE_SQL = "CREATE TABLE " + NAME + "("
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + PRODUCT_ID + " INTEGER,"
            + PRODUCT_NAME + " TEXT,"
            + PRODUCT_BRAND + " TEXT,"
            + PRODUCT_BRAND_ID + " INTEGER,"
            + PRODUCT_CLASSIFICATION + " TEXT,"
            + PRODUCT_CLASSIFICATION_ID + " TEXT,"
            + PRODUCT_SUB_CLASSIFICATION + " TEXT,"
            + PRODUCT_SUB_CLASSIFICATION_ID + " TEXT,"
            + IMAGE_URL + " TEXT,"
            + PRODUCT_PRICE + " INTEGER,"
            + PRODUCT_ORIGINAL_PRICE + " INTEGER,"
            + PRODUCT_DISCOUNT + " INTEGER,"
            + PRODUCT_TYPE + " TEXT,"
            + PRODUCT_STOCK_STATE + " TEXT,"
            + PRODUCT_TAG + " INTEGER,"
            + SCREEN_TITLE + " TEXT,"
            + PRODUCT_CHILDREN_IDS + " TEXT,"
            + PRODUCT_CHILDREN_SIZES + " TEXT,"
            + TIMESTAMP + " INTEGER)";

    /**
     * Each upgrade string adds one column and leaves NULL in rows that already exist. They apply
     * in version order. Running one on a table that already has the column makes SQLite fail with
     * a duplicate column error.
     */
    public final static String UPGRADE_FROM_V14_TO_V15 =
            "ALTER TABLE " + NAME +
            " ADD COLUMN " + PRODUCT_SKU_VARIANT + " TEXT";

    public final static String UPGRADE_FROM_V15_TO_V16 =
            "ALTER TABLE " + NAME +
            " ADD COLUMN " + PRODUCT_VENDOR_ID + " INTEGER";
}
