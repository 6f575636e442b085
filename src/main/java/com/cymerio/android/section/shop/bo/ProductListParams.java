/*
 * Describes one product listing request as a mutable value object. Each static factory sets a list
 * mode and the fields that mode needs, and starts filterFlag at FILTER_FLAG_NONE. Setters can
 * later change the flag, sorting state, product id and classification. equals and hashCode cover
 * every field, so two requests match only when mode, identifiers, query, locale, filters, sort,
 * page and flags are all the same.
 */
package com.cymerio.android.section.shop.bo;

import androidx.annotation.NonNull;

public class ProductListParams {

    public static final int LIST_MODE_UNKNOWN   = -1;
    public static final int LIST_MODE_MSE       = 1;
    public static final int LIST_MODE_GPL       = 2;
    public static final int LIST_MODE_SEARCH    = 4;
    public static final int LIST_MODE_VRS       = 5;
    public static final int LIST_MODE_VENDOR    = 6;

    /**
     * These values are stored in filterFlag. Every factory except buildDeepLink sets
     * FILTER_FLAG_NONE, and callers change it through setFilterFlag.
     */
    public static final int FILTER_FLAG_NONE             = 0;
    public static final int FILTER_FLAG_APPLY_FILTER     = 1;
    public static final int FILTER_FLAG_CLEAR_FILTER     = 2;
    public static final int FILTER_FLAG_CLEAR_ALL_FILTERS = 4;

    public static final String SORT_DEFAULT = "default";

    /**
     * The page number is stored exactly as passed to the factory, with no bounds check.
     */
    private int page;

    // determines whether the application loads products in sort mode
    private boolean sorting;

    private int listMode;
    private int filterFlag;

    private String gplUrl;

    private long tagId;
    private long productId;
    private long campaignId;

    private long vendorId;

    private String mseSlug;

    private String filterArgs;

    // search
    private String searchQuery;
    private String searchLocale;

    private String sort;
    private String url;
    private String classification;

    /**
     * Only url is set, and every other field keeps its Java default of 0, false or null.
     */
    public static ProductListParams buildDeepLink(String url) {
        ProductListParams params = new ProductListParams();
        params.url = url;
        return params;
    }

    /**
     * The GPL url is the only identifier this mode sets, so tagId, productId and vendorId stay 0.
     */
    public static ProductListParams buildGpl(String gplUrl, String filterArgs, String sort, int page) {
        ProductListParams params = new ProductListParams();
        params.listMode = LIST_MODE_GPL;
        params.filterFlag = FILTER_FLAG_NONE;
        params.gplUrl = gplUrl;

        params.filterArgs = filterArgs;
        params.sort = sort;
        params.page = page;

        return params;
    }

    /**
     * Keeps both the slug and tagId, and equality needs both to match.
     */
    public static ProductListParams buildMse(String mseSlug, long tagId, String filterArgs, String sort, int page) {
        ProductListParams params = new ProductListParams();
        params.sort = sort;
        params.listMode = LIST_MODE_MSE;
        params.filterFlag = FILTER_FLAG_NONE;
        params.mseSlug = mseSlug;
        params.tagId = tagId;

        params.filterArgs = filterArgs;
        params.page = page;

        return params;
    }

    /**
     * Only this factory and setProductId assign productId. classification is set here and through
     * setClassification.
     */
    public static ProductListParams buildRecommendation(long productId, long tagId,
            @NonNull String classification, String filterArgs, String sort, int page) {
        ProductListParams params = new ProductListParams();
        params.listMode = LIST_MODE_VRS;
        params.filterFlag = FILTER_FLAG_NONE;
        params.productId = productId;
        params.classification = classification;
        params.tagId = tagId;

        params.filterArgs = filterArgs;
        params.sort = sort;
        params.page = page;

        return params;
    }

    /**
     * searchLocale is kept beside the query and takes part in equality, so the same query in
     * another locale is a different request.
     */
    public static ProductListParams buildSearch(String query, String searchLocale, String filterArgs, String sort, int page) {
        ProductListParams params = new ProductListParams();
        params.sort = sort;
        params.listMode = LIST_MODE_SEARCH;
        params.filterFlag = FILTER_FLAG_NONE;
        params.searchQuery = query;
        params.searchLocale = searchLocale;

        params.filterArgs = filterArgs;
        params.page = page;

        return params;
    }

    /**
     * Like buildMse, this carries a tagId next to its main identifier, here the vendor id.
     */
    public static ProductListParams buildVendorListing(long vendorId, long tagId, String filterArgs, String sort,
            int page) {
        ProductListParams params = new ProductListParams();
        params.listMode = LIST_MODE_VENDOR;
        params.filterFlag = FILTER_FLAG_NONE;
        params.tagId = tagId;
        params.vendorId = vendorId;

        params.filterArgs = filterArgs;
        params.sort = sort;
        params.page = page;

        return params;
    }

    public long getCampaignId() {
        return campaignId;
    }

    public String getClassification() {
        return classification;
    }

    public String getFilterArgs() {
        return filterArgs;
    }

    public int getFilterFlag() {
        return filterFlag;
    }

    public String getGplUrl() {
        return gplUrl;
    }

    public int getListMode() {
        return listMode;
    }

    public String getMseSlug() {
        return mseSlug;
    }

    public int getPage() {
        return page;
    }

    public long getProductId() {
        return productId;
    }

    public String getSearchLocale() {
        return searchLocale;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public String getSearchUrl() {
        return searchQuery;
    }

    public String getSort() {
        return sort;
    }

    public long getTagId() {
        return tagId;
    }

    public String getUrl() {
        return url;
    }

    public long getVendorId() {
        return vendorId;
    }

    public boolean isSorting() {
        return sorting;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    /**
     * filterFlag is part of equals and hashCode, so changing it makes this object unequal to one
     * built with the same factory arguments.
     */
    public void setFilterFlag(int filterFlag) {
        this.filterFlag = filterFlag;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    /**
     * Sorting is also compared in equals, so toggling it yields a distinct request.
     */
    public void setSorting(boolean isSorting) {
        sorting = isSorting;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductListParams)) return false;

        ProductListParams params = (ProductListParams) o;

        if (listMode != params.listMode) return false;
        if (filterFlag != params.filterFlag) return false;
        if (tagId != params.tagId) return false;
        if (campaignId != params.campaignId) return false;
        if (vendorId != params.vendorId) return false;
        if (page != params.page) return false;
        if (sorting != params.sorting) return false;
        if (productId != params.productId) return false;
        if (mseSlug != null ? !mseSlug.equals(params.mseSlug) : params.mseSlug != null) return false;
        if (gplUrl != null ? !gplUrl.equals(params.gplUrl) : params.gplUrl != null) return false;
        if (searchQuery != null ? !searchQuery.equals(params.searchQuery) : params.searchQuery != null)
            return false;
        if (searchLocale != null ? !searchLocale.equals(params.searchLocale) : params.searchLocale != null)
            return false;
        if (filterArgs != null ? !filterArgs.equals(params.filterArgs) : params.filterArgs != null)
            return false;
        if (sort != null ? !sort.equals(params.sort) : params.sort != null) return false;
        if (url != null ? !url.equals(params.url) : params.url != null) return false;
        return classification != null ? classification.equals(params.classification) : params.classification == null;

    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the usual multiply-by-31 scheme, so equal
        // objects hash alike, and null strings add 0.
        int result = listMode;
        result = 31 * result + filterFlag;
        // Each long folds its high 32 bits into the low 32 by XOR before the int cast. For
        // example, tagId 4294967296 (2^32) becomes 1, while a small value such as 5 stays 5.
        result = 31 * result + (int) (tagId ^ (tagId >>> 32));
        result = 31 * result + (int) (campaignId ^ (campaignId >>> 32));
        result = 31 * result + (int) (vendorId ^ (vendorId >>> 32));
        result = 31 * result + (mseSlug != null ? mseSlug.hashCode() : 0);
        result = 31 * result + (gplUrl != null ? gplUrl.hashCode() : 0);
        result = 31 * result + (searchQuery != null ? searchQuery.hashCode() : 0);
        result = 31 * result + (searchLocale != null ? searchLocale.hashCode() : 0);
        result = 31 * result + (filterArgs != null ? filterArgs.hashCode() : 0);
        result = 31 * result + (sort != null ? sort.hashCode() : 0);
        result = 31 * result + page;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (sorting ? 1 : 0);
        result = 31 * result + (int) (productId ^ (productId >>> 32));
        result = 31 * result + (classification != null ? classification.hashCode() : 0);
        return result;
    }
}
