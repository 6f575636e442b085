package com.cymerio.android.section.shop.bo;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseBo;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.controls.FdTypeFaceSpan;
import com.cymerio.android.ems.EmsUtils;
import com.cymerio.android.repositories.home.data.DsaInfoData;
import com.cymerio.android.repositories.home.data.contentbanner.ContentBannerWidgetData;
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData;
import com.cymerio.android.repositories.home.data.util.HomeDataConverter;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;
import com.cymerio.android.section.shop.models.InsertContentBannerSlotsElement;
import com.cymerio.android.section.shop.models.InsertElement;
import com.cymerio.android.section.shop.models.PlpSimpleMessageItem;
import com.cymerio.android.section.shop.models.ProductListProductsWidgetElement;
import com.cymerio.android.section.shop.models.ProfileFilterSlotElement;
import com.cymerio.android.ui.listing.profile.banner.ProfileFilterBannerUtils;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.ScreenUtils;
import com.cymerio.apicalls.models.Category;
import com.cymerio.apicalls.models.DsaInfo;
import com.cymerio.apicalls.models.FhBannerCollection;
import com.cymerio.apicalls.models.InsertWidgetItem;
import com.cymerio.apicalls.models.Product;
import com.cymerio.apicalls.models.ProductFilter;
import com.cymerio.apicalls.models.ProductFilterItem;
import com.cymerio.apicalls.models.ProductListingResponseData;
import com.cymerio.apicalls.models.Sort;
import com.cymerio.apicalls.models.TopFhBannerItem;
import com.cymerio.apicalls.models.TopHeader;
import com.cymerio.apicalls.models.War3ContentBannerWidget;
import com.cymerio.apicalls.models.WarWidgets;
import com.cymerio.core.utils.Logger;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class ProductListBo extends BaseBo {

    public static final String FILTER_KEY_CATEGORY = "category";
    public static final String FILTER_KEY_BRAND = "brand";
    public static final String FILTER_KEY_SIZE = "size";

    public static final int FILTERS_STATE_NO_CATEGORY = 0;
    public static final int FILTERS_STATE_SINGLE_CATEGORY_SINGLE_SUBCATEGORY = 11;
    public static final int FILTERS_STATE_SINGLE_CATEGORY_MULTIPLE_SUBCATEGORY = 12;
    public static final int FILTERS_STATE_MULTIPLE_CATEGORY_MULTIPLE_SUBCATEGORY = 22;
    /**
     * isFallback is true for either of these codes.
     */
    public static final int FALLBACK_NO_PRODUCTS_FOUND = 1;
    public static final int FALLBACK_ONLY_LIO_PRODUCTS_FOUND = 2;

    public static final String DISPLAY_TYPE_SLIDER = "slider";
    public static final String DISPLAY_TYPE_LIST = "list";
    public static final String DISPLAY_TYPE_GRID = "grid";

    public static final String INSERT_TYPE_BANNER_TEXT = "BANNER_TEXT";

    private static final Boolean keepInserts = false;

    /**
     * For each filter key, this maps a group name to positions in that key's linearizedFilters
     * list.
     */
    private HashMap<String, HashMap<String, List<Integer>>> filterGroupsByKey;
    private Map<String,CharSequence> filterQueries;
    private int requestedPage;
    private String sortingCode;
    private boolean filteringAvailable;
    private ProductListParams productListParams;
    private PlpSimpleMessageItem fallbackMessage;
    private ProductsWidgetData mostWantedWidgetData;
    @Nullable
    private ProductsWidgetData rvpWidgetData;
    private ProfileFilterSlotElement profileFilterSlot;
    public int pageViewSize;
    private int fallback;
    private int totalSelectedFilters;
    private int page;
    private int totalProducts;
    private int filteredProducts;
    private int totalFilteredProducts;
    private int insertRows;
    private ProductListingResponseData listingResponse;
    private LinkedHashMap<String, ProductFilter> filters;
    private ArrayList<Sort> sortList;
    /**
     * For each filter key, items and their sub-items are stored flattened in display order.
     */
    private LinkedHashMap<String, List<ProductFilterItem>> linearizedFilters;
    private List<String> filtersShowingKeys;
    private List<Product> products;
    private List<Object> insertElements;
    private List<Object> listingElements;
    private List<Runnable> listingActions;
    private DsaInfoData dsaInfoListingData;
    private boolean dsaSortingEnabled;


    private FhBannerCollection fhBanners;

    private ContentBannerWidgetData contentBannerData;
    private TopHeader topBanner;
    // TextView used to measure the filter item names
    private TextView measureTextView;
    private int measureTextWidth;
    /**
     * Number of grid columns. Layout mode 2 and full-span products use it as their span.
     */
    private int spanCount;

    public ProductListBo() {
        super();
        this.filterGroupsByKey = new HashMap<>();
        this.filterQueries = new HashMap<>();
        this.sortingCode = "default";
        this.filters = new LinkedHashMap<>();
        this.sortList = new ArrayList<>();
        this.linearizedFilters = new LinkedHashMap<>();
        this.filtersShowingKeys = new ArrayList<>();
        this.products = new ArrayList<>();
        this.insertElements = new ArrayList<>();
        this.listingElements = new ArrayList<>();
        this.listingActions = new ArrayList<>();
    }

    /**
     * Collects and returns a list of {@link Runnable} objects representing
     * listing-related actions that can be executed.
     *
     * Typically includes actions such as tracking and other optional events.
     *
     * @return A list of {@link Runnable} actions related to listing behavior.
     */
    private List<Runnable> collectListingActions() {
        final List<Runnable> actions = new ArrayList<>();
        final Runnable trackingAction = createTrackingAction();
        if(trackingAction != null) {
            actions.add(trackingAction);
        }
        return actions;
    }

    /**
     * Builds an encoded string from a list of {@link NameValuePair} parameters.
     *
     * @param params A non-null list of name-value pairs to encode.
     * @return A URL-encoded string in UTF-8 format.
     */
    @NonNull
    public static String buildEncodedArgs(@NonNull final List<NameValuePair> params) {
        return URLEncodedUtils.format(params, "UTF-8");
    }

    /**
     * Converts an array of values into a list of name-value pairs for a given filter name.
     * Each non-empty value is added as a separate filter entry in the list.
     *
     * @param filter The name of the filter.
     * @param values The filter values to include.
     * @return A list of {@link NameValuePair} representing the filters.
     */
    @NonNull
    public static List<NameValuePair> buildFilters(@NonNull final String filter,
            @Nullable final String... values) {

        final List<NameValuePair> result = new ArrayList<>();

        if(values != null) {
            for (final String value : values) {
                if (!TextUtils.isEmpty(value)) {
                    // Every value is sent under the key with a "[]" suffix, and empty values are
                    // skipped. For example, ("size", "M", "", "L") encodes as
                    // size%5B%5D=M&size%5B%5D=L.
                    result.add(new BasicNameValuePair(filter + "[]", value));
                }
            }
        }

        return result;
    }

    /**
     * Retrieves the current saved layout mode for the product listing.
     * When switching the layout mode is disabled by remote config, mode 1 is returned;
     * otherwise the stored mode, defaulting to 3 if no value is stored.
     *
     * @return The current layout mode
     */
    public static int getCurrentLayoutMode() {
        // When the remote flag is off, mode 1 is returned regardless of the stored preference.
        if(FirebaseRemoteConfig.getInstance().getBoolean("pl_switch_layout_mode_enabled")) {
            return PrefsUtils.getIntPreference("prefs_pl_layout_mode", ProductListFragment_V2.LayoutMode.MIX);
        } else {
            return ProductListFragment_V2.LayoutMode.GRID;
        }
    }

    /**
     * Clears the saved layout mode preference from SharedPreferences.
     * Resets the layout mode preference to its default state
     */
    public static void clearCurrentLayoutMode() {

        if(PrefsUtils.contains("prefs_pl_layout_mode")) {
            PrefsUtils.removePreference("prefs_pl_layout_mode");
        }

    }

    /**
     * Saves the layout mode of the product listing.
     *
     * @param layoutMode The layout mode to store
     */
    public static void setCurrentLayoutMode(int layoutMode) {
        PrefsUtils.setIntPreference("prefs_pl_layout_mode", layoutMode);
    }

    /**
     * Builds a fallback message based on the provided query and returns a
     * {@link PlpSimpleMessageItem} to display.
     *
     * If no query is provided, returns a default localized fallback message.
     * The query word (if provided) is highlighted using custom typeface styling.
     *
     * @param query The search query used for fallback messaging. Can be {@code null}.
     * @return A styled {@link PlpSimpleMessageItem} with a fallback message,
     *         or {@code null} if fallback is not applicable.
     */
    private PlpSimpleMessageItem buildFallbackMessage(final String query) {

        // A message is built only for fallback codes 1 and 2. Otherwise the result is null and no
        // fallback element is listed.
        if(isFallback()) {
            if(!TextUtils.isEmpty(query)) {
                SpannableStringBuilder str = new SpannableStringBuilder(String.format(DataManager.getInstance().getLocalization(R.string.listing_no_results_for_query), query));
                // The query is located case-insensitively inside the formatted message. If it is
                // not found, the message is shown without highlighting.
                int startIdx = str.toString().toLowerCase(Locale.ENGLISH).indexOf(query.toLowerCase(Locale.ENGLISH));
                if (startIdx != -1) {
                    str.setSpan(new FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.query_highlight_font), startIdx, startIdx + query.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                return new PlpSimpleMessageItem(str);
            } else {
                return new PlpSimpleMessageItem(DataManager.getInstance().getLocalization(R.string.listing_no_results));
            }
        }

        return null;

    }

    /**
     * Computes the number of columns a filter item (or filter) should span
     * based on a pre-measured text width.
     *
     * @param context   Context used to read dimension resources and determine device type
     * @param textWidth The pre-measured width of the text (in pixels)
     * @return The number of columns that should be allocated for this filter item
     */
    private static int computeColumnCount(Context context, int textWidth) {

        // A width of 0 means nothing was measured, either from an empty name or from no measuring
        // TextView.
        if (textWidth == 0) {
            return 1;
        }

        Resources res = context.getResources();
        // The available width comes from dimension resources, with tablets using a different base
        // value.
        int screenWidth = ScreenUtils.isTablet(context) ? res.getDimensionPixelSize(R.dimen.plp_filter_display_width_tablet) :
                res.getDimensionPixelSize(R.dimen.plp_filter_display_width);

        screenWidth -= res.getDimensionPixelSize(R.dimen.plp_filter_margin_end) + res.getDimensionPixelSize(R.dimen.plp_filter_margin_start);

        int padding = res.getDimensionPixelSize(R.dimen.plp_filter_text_padding) * 2;

        // For example, 1000 px available and 200 px of text with 20 px padding on each side give
        // 1000 / 240 = 4 columns. Text wider than the available width still gets 1.
        int columnCount = screenWidth /
                (textWidth + padding);

        return columnCount == 0 ? 1 : columnCount;

    }

    /**
     * Measures the width of the given text using the currently configured TextView
     * and returns the maximum width between the measured value and the cached baseline width.
     *
     * If the text is empty or the TextView is not set, returns 0.
     *
     * @param itemName The text to measure.
     * @return The maximum width in pixels between the measured text width and the baseline.
     */
    private int measureTextWidth(String itemName) {
        if(!TextUtils.isEmpty(itemName) && measureTextView != null) {
            // Each measurement starts from wrap-content layout params on the measuring view.
            measureTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The result never falls below the baseline width read in setMeasureTextView.
            return Math.max(FormattingUtils.getTextWidth(itemName, measureTextView), measureTextWidth);
        }
        return 0;
    }

    /**
     * Adds a given index to the group under the specified group name.
     * If the group does not exist in the map, a new list is created and added.
     *
     * @param groups The map of group names to their associated index lists.
     * @param group The name of the group to which the index should be added.
     * @param index The index to add to the group.
     */
    public void addIndexToGroup(@NonNull Map<String, List<Integer>> groups, @NonNull String group, int index) {
        List<Integer> indexes = groups.get(group);
        if(indexes == null) {
            indexes = new ArrayList<>();
        }

        // Putting the list back matters only when it was just created. For an existing list, put
        // stores the same reference again.
        indexes.add(index);
        groups.put(group, indexes);
    }

    /**
     * Converts a {@link DsaInfo} API object to a {@link DsaInfoData} domain object.
     *
     * @param dsaInfo The Dsa info from the API.
     * @return The corresponding domain model.
     */
    private DsaInfoData toDsaInfoData(DsaInfo dsaInfo) {
        return new DsaInfoData(dsaInfo.getLink(), dsaInfo.getText());
    }

    /**
     * Checks if all the listing data pages got loaded
     * @return Boolean value
     */
    public boolean areAllPagesLoaded() {
        // For example, page 3 with 20 per page covers 60 products, so 55 filtered products counts
        // as all loaded. After clear(), 0 >= 0 also counts as loaded.
        return (page * pageViewSize) >= totalFilteredProducts;
    }

    /**
     * Checks if any of the filters keys has config changed
     * @return true if any filter was changed
     */
    public boolean isFilterConfigChanged() {
        for (final String key : filters.keySet()) {
            if(isFilterConfigChanged(key)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks if any of the filters has at least one selected item
     * @return Boolean value
     */
    public boolean isAnyFilterSet() {
        for (final String key : filters.keySet()) {
            if(isAnyFilterSet(key)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Restores all filters keys to their initial  state
     */
    public void cancelFiltering() {
        for (final String key : filters.keySet()) {
            cancelFiltering(key);
        }
    }

    /**
     * Resets all the filters keys
     */
    public void clearFiltering() {
        for (final String key : filters.keySet()) {
            clearFiltering(key);
        }

    }

    /**
     * Selects all items of the given filter key
     */
    public void selectAll(@Nullable final String filterKey) {
        final ProductFilter filter = filters.get(filterKey);
        if(filter == null) {
            ErrorLogManager.logAppError("PRODUCT_LIST", "FILTER_KEY_NOT_FOUND", "Filter " + filterKey + " not found");
        } else {
            filter.tempSelectedCount = 0;
            // Both the temporary and the committed slider range are set to the full min..max.
            filter.tempStart = filter.start = filter.min;
            filter.tempEnd = filter.end = filter.max;
            for (final ProductFilterItem item : filter.items) {

                // For items with sub-items, only the sub-items are marked, and each one is
                // counted. The parent item itself is left unchanged.
                if (item.subitems != null) {
                    for (ProductFilterItem subItem : item.subitems) {
                        subItem.tempSelected = 1;
                        filter.tempSelectedCount++;
                    }
                } else {
                    item.tempSelected = 1;
                    filter.tempSelectedCount++;
                }

            }
        }
    }

    /**
     * Restores the filter key to its initial state
     * @param filterKey The filter key to restore
     */
    public void cancelFiltering(@NonNull final String filterKey) {
        final ProductFilter filter = filters.get(filterKey);
        filter.isExpanded = false;
        filter.scrollPos = 0;

        // Every filter key is shown again after a cancel.
        filtersShowingKeys.clear();
        filtersShowingKeys.addAll(filters.keySet());
        for (final ProductFilterItem item : filter.items) {
            item.tempSelected = item.selected;

            if (item.subitems != null) {
                for (ProductFilterItem subItem : item.subitems) {
                    subItem.tempSelected = subItem.selected;
                }

            }
        }

        filter.tempSelectedCount = filter.selectedCount;
        filter.tempStart = filter.start;
        filter.tempEnd = filter.end;

    }

    /**
     * Resets the filter key
     * @param filterKey The filter key to reset
     */
    public void clearFiltering(@NonNull final String filterKey) {
        final ProductFilter filter = filters.get(filterKey);
        for (final ProductFilterItem item : filter.items) {
            item.tempSelected = 0;

            if (item.subitems != null) {
                for (ProductFilterItem subItem : item.subitems) {
                    subItem.tempSelected = 0;
                }

            }
        }
        filter.tempSelectedCount = 0;
        // Only the temporary slider range is reset; the committed one stays for cancelFiltering.
        filter.tempStart = filter.min;
        filter.tempEnd = filter.max;
    }

    /**
     * Verify at least one item of the current filter {@code filterKey} has been selected
     * @param filterKey The current filter key
     * @return Boolean value
     */
    public boolean isAnyFilterSet(String filterKey) {
        final ProductFilter filter = filters.get(filterKey);
        // Reads the committed count, so temporary changes do not affect the result.
        return filter.selectedCount > 0;
    }

    /**
     * Checks the given filter and returns true if any of its items was modified in the UI
     * It applies for filter items and their sub-items
     * @return Boolean value
     */
    public boolean isFilterConfigChanged(String filterKey) {
        final ProductFilter filter = filters.get(filterKey);

        if(filter != null) {
            for (final ProductFilterItem item : filter.items) {
                if (item.tempSelected != item.selected) {
                    return true;
                }

                //Check also the sub-items
                if (item.subitems != null) {
                    for (final ProductFilterItem subItem : item.subitems) {
                        if (subItem.tempSelected != subItem.selected) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the number of items of a filter, sub-items included.
     * @param filterKey filter in question
     * @return number of items, 0 if the filter is missing
     */
    public int getFilterItemsCount(String filterKey) {
        ProductFilter filter = getFilters().get(filterKey);
        int count = 0;
        if(filter != null) {
            count = filter.items.size();
            for (final ProductFilterItem item : filter.items) {
                if (item.subitems != null) {
                    count += item.subitems.size();
                }
            }
        }
        return count;
    }

    /**
     * Returns the current selected size filters
     * @return the selected sizes as name-value pairs
     */
    @NonNull
    public List<NameValuePair> getSelectedSizeFilters() {
        final List<String> sizes = getSelectedItemsCodes(ProductListBo.FILTER_KEY_SIZE);
        final String[] sizesArray = new String[sizes.size()];
        sizes.toArray(sizesArray);
        return buildFilters(ProductListBo.FILTER_KEY_SIZE, sizesArray);
    }

    /**
     * Builds the initial filters of the variant rotation screen: the selected sizes and the
     * sub-classification category of the given product, when enabled by remote config.
     * @param product The product the filters are built for
     * @return The encoded filters arguments
     */
    @NonNull
    public String getInitialVRSFilters(@NonNull Product product) {
        final ArrayList<NameValuePair> args = new ArrayList<>();
        if(FirebaseRemoteConfig.getInstance().getBoolean("vrs_initial_filtering_enabled")) {
            args.addAll(getSelectedSizeFilters());
            args.addAll(buildFilters(FILTER_KEY_CATEGORY, product.subClassificationFilterCode));
        }
        return buildEncodedArgs(args);
    }

    /**
     * Builds the encoded arguments of all the selected filter items
     * @return The encoded filters arguments
     */
    @NonNull
    public String getFiltersArguments() {
        final List<NameValuePair> args = new ArrayList<>();
        for (final String key : filters.keySet()) {
            // Uses the temporary selections, in filter key order.
            for (final String code : getSelectedItemsCodes(key)) {
                args.add(new BasicNameValuePair(key + "[]", code));
            }
        }
        return buildEncodedArgs(args);
    }

    /**
     * Computes the selection state of the category filter sub-items
     * @return {@link ProductListBo#FILTERS_STATE_SINGLE_CATEGORY_SINGLE_SUBCATEGORY} if a single sub-category of a single category is selected.
     */
    public int getFiltersCategoriesSelectionState() {
        final ProductFilter categoryFilter = getFilters().get(FILTER_KEY_CATEGORY);
        final HashMap<String,Integer> componentItemsSelected = new HashMap<>();
        int filterState = FILTERS_STATE_NO_CATEGORY;

        if(categoryFilter != null && categoryFilter.items != null) {
            for (final ProductFilterItem item : categoryFilter.items) {
                if (item.subitems != null) {
                    for (final ProductFilterItem subItem : item.subitems) {
                        // Counts committed selections, not temporary ones, grouped by parent name.
                        // Parents that share a name are counted as one category.
                        if (subItem.selected == 1) {
                            Integer counter = componentItemsSelected.get(item.itemName);
                            if (counter == null) {
                                counter = 0;
                            }
                            counter++;
                            componentItemsSelected.put(item.itemName,counter);
                        }
                    }
                }
            }

            if(!componentItemsSelected.isEmpty()) {

                if(componentItemsSelected.size() == 1) {
                    //We have selected sub-categories for this single category
                    //We'll need to check whether only one sub-category is selected
                    for(String key : componentItemsSelected.keySet()) {
                        Integer selected = componentItemsSelected.get(key);
                        if(selected != null) {
                            // One selected sub-category gives 11 and several under the same
                            // category give 12. Selections under two or more categories give 22.
                            filterState = selected == 1 ? FILTERS_STATE_SINGLE_CATEGORY_SINGLE_SUBCATEGORY : FILTERS_STATE_SINGLE_CATEGORY_MULTIPLE_SUBCATEGORY;
                        }
                    }
                } else {
                    //We have selected sub-categories for more than one category
                    filterState = FILTERS_STATE_MULTIPLE_CATEGORY_MULTIPLE_SUBCATEGORY;
                }


            }
        }

        return filterState;
    }

    /**
     * Creates the tracking action of the listing, only when a single sub-category
     * or a single brand is selected.
     * @return The tracking action or null
     */
    private Runnable createTrackingAction() {
        final int subcategoriesState = getFiltersCategoriesSelectionState();
        final int brandState = getBrandSelectionState();
        // The states are read when the action is created, so the action tracks the selection of
        // that moment.
        if(subcategoriesState != FILTERS_STATE_SINGLE_CATEGORY_SINGLE_SUBCATEGORY && brandState != 81) {
            return null;
        }
        return () -> trackSelectionEvent(subcategoriesState, brandState);
    }

    /**
     * Tracks an in-app event for the sub-classification of the first product when a single
     * sub-category is selected, and for its brand when a single brand is selected.
     */
    private void trackSelectionEvent(final int subcategoriesState,
                                    final int brandState) {
        if(getProducts() != null && !getProducts().isEmpty()) {
            // Only the first product of the listing supplies the sub-classification and the brand.
            Product product = getProducts().get(0);
            final String currentCategoryName = getCurrentCategoryName();
            final String catPrefix;

            if(!TextUtils.isEmpty(currentCategoryName)
                    && currentCategoryName.length() >= 2) {
                // The prefix is the first two letters of the lowercased current category name, or
                // "na" when it is missing or shorter than 2. For example, "Women" with "Dresses"
                // gives "wo_dresses".
                catPrefix = currentCategoryName.toLowerCase().substring(0,2);
            } else {
                catPrefix = "na";
            }

            if(subcategoriesState == FILTERS_STATE_SINGLE_CATEGORY_SINGLE_SUBCATEGORY) {
                if(product.subClassification != null && !TextUtils.isEmpty(product.subClassification)){
                    final String eventName = catPrefix + "_" + product.subClassification.toLowerCase();
                    if(!TextUtils.isEmpty(eventName)) {
                        EmsUtils.trackCustomEventForInApp(eventName);
                    }
                }

            }

            if(brandState == 81) {
                if(product.productBrand != null && !TextUtils.isEmpty(product.productBrand)){
                    final String eventName = catPrefix + "_" + product.productBrand.toLowerCase();
                    if(!TextUtils.isEmpty(eventName)) {
                        EmsUtils.trackCustomEventForInApp(eventName);
                    }
                }
            }
        }

    }

    private String getCurrentCategoryName() {
        final List<Category> categories = DataManager.getInstance().getCategories();
        final Long categoryId = DataManager.getInstance().getCurrentCategoryId();

        if(categoryId != null && categories != null) {
            for(final Category category : categories) {
                if(category.categoryId == categoryId) {
                    return category.categoryOriginalName;
                }
            }
        }

        return null;
    }

    /**
     * Computes the selection state of the brand filter
     * @return 80 if no brand filter or no brand is selected, 81 if one brand is selected, 82 if more are selected
     */
    private int getBrandSelectionState() {

        final ProductFilter brandFilter = getFilters().get(FILTER_KEY_BRAND);
        int filterState = 80;

        if(brandFilter != null) {
            int selectedItems = 0;

            // Only the committed selection of top-level brand items is counted.
            for(final ProductFilterItem item : brandFilter.items) {
                if(item.selected == 1) {
                    selectedItems++;
                }
            }

            if(selectedItems == 1) {
                filterState = 81;
            } else if(selectedItems > 1) {
                filterState = 82;
            }
        }

        return filterState;
    }


    /**
     * For the given filter, maps each item name to the names of its temporarily selected sub-items
     * @return Map of item names to selected sub-item names, empty if no filter for this key or nothing selected
     */
    public Map<String,List<String>> getSelectedSubItemsItemsNames(String filterKey) {
        Map<String,List<String>> filtersWithMoreLevels = new HashMap<>();
        final ProductFilter filter = filters.get(filterKey);

        if(filter != null && filter.items != null) {
            for (final ProductFilterItem item : filter.items) {
                if (item.subitems != null) {
                    List<String> selectedSubitemsNames = new ArrayList<>();
                    for (final ProductFilterItem subItem : item.subitems) {
                        if (subItem.tempSelected == 1) {
                            selectedSubitemsNames.add(subItem.itemName);
                        }
                    }

                    if(selectedSubitemsNames.size() > 0) {
                        filtersWithMoreLevels.put(item.itemName, selectedSubitemsNames);
                    }
                }
            }
        }

        return filtersWithMoreLevels;
    }

    /**
     * Returns the names of the temporarily selected items of a filter, sub-items included
     * @param filterKey The active filter key
     * @return List of the selected items names
     */
    @NonNull
    public ArrayList<String> getSelectedItemsNames(String filterKey) {

        ArrayList<String> selected = new ArrayList<>();
        final ProductFilter filter = filters.get(filterKey);

        if(filter != null) {
            for (final ProductFilterItem item : filter.items) {
                if (item.subitems != null) {
                    for (final ProductFilterItem subItem : item.subitems) {
                        if (subItem.tempSelected == 1) {
                            selected.add(subItem.itemName);
                        }
                    }
                } else {
                    if(item.tempSelected == 1) {
                        selected.add(item.itemName);
                    }
                }
            }
        }

        return selected;

    }

    /**
     * Returns the codes of the temporarily selected items of a filter, sub-items included
     * @param filterKey The active filter key
     * @return ArrayList of the selected items codes
     */
    @NonNull
    public ArrayList<String> getSelectedItemsCodes(@NonNull String filterKey) {

        ArrayList<String> selected = new ArrayList<>();
        final ProductFilter filter = filters.get(filterKey);

        if(filter != null) {
            for (final ProductFilterItem item : filter.items) {
                if (item.subitems != null) {
                    for (final ProductFilterItem subItem : item.subitems) {
                        if (subItem.tempSelected == 1) {
                            selected.add(subItem.itemCode);
                        }
                    }
                } else {
                    if(item.tempSelected == 1) {
                        selected.add(item.itemCode);
                    }
                }
            }
        }

        return selected;

    }

    public int getPageViewSize() {
        return pageViewSize;
    }

    public int getPage() {
        return page;
    }

    public List<Product> getProducts() {
        return products;
    }

    public LinkedHashMap<String, ProductFilter> getFilters() {
        return filters;
    }

    @Nullable
    public HashMap<String, List<Integer>> getFilterGroups(String filterKey) {
        return filterGroupsByKey.get(filterKey);
    }

    @Nullable
    public ProductFilter getSelectedPrice(String filterKey) {
        final ProductFilter selectedPrice = filters.get(filterKey);

        if(selectedPrice != null) {
            return selectedPrice;
        }

        return null;
    }

    public ArrayList<Sort> getSortList() {
        return sortList;
    }

    @Nullable
    public TopHeader getTopBanner() {
        return topBanner;
    }

    @Nullable
    public ContentBannerWidgetData getContentBannerWidgetData() {
        return contentBannerData;
    }

    @Nullable
    public TopFhBannerItem getTopFhBannerItem() {
        if(fhBanners != null && fhBanners.mtb != null && fhBanners.mtb.size() > 0) {
            return fhBanners.mtb.get(0);
        }

        return null;
    }

    public LinkedHashMap<String, List<ProductFilterItem>> getLinearizedFilters() {
        return linearizedFilters;
    }

    public int getFilteredProducts() {
        return filteredProducts;
    }

    public int getTotalProducts() {
        return totalProducts;
    }

    //getTotalFilteredProducts Not use this to check whether all data pages got loaded, better use areAllPagesLoaded
    public int getTotalFilteredProducts() {
        return totalFilteredProducts;
    }

    public int getTotalSelectedFiltersCount() {
        return totalSelectedFilters;
    }

    public boolean isFallback() {
        return fallback == FALLBACK_NO_PRODUCTS_FOUND || fallback == FALLBACK_ONLY_LIO_PRODUCTS_FOUND;
    }

    public boolean isFilterQueried(@NonNull final String filterKey) {
        return !TextUtils.isEmpty(filterQueries.get(filterKey));
    }

    public boolean isFilteringAvailable() {
        return filteringAvailable;
    }

    public boolean isLoaded(@NonNull final ProductListParams params) {
        // Counts as loaded only for equal params and only after a response has been stored.
        return params.equals(productListParams) && listingResponse != null;
    }

    @NonNull
    public String getProductListSorting() {
        return sortingCode;
    }

    public List<String> getFiltersShowingKeys() {
        return filtersShowingKeys;
    }

    public void setProductListParams(@NonNull final ProductListParams params) {
        this.productListParams = params;
    }

    public void setFilteringAvailable(boolean filteringAvailable) {
        this.filteringAvailable = filteringAvailable;
    }

    public void setRequestedPageForLoadUnsuccessful() {
        requestedPage = page;
    }

    public void setRequestedPageForLoadMore() {
        requestedPage = page + 1;
    }

    public void resetRequestedPage() {
        requestedPage = 1;
    }

    public int getRequestedPage() {
        // Values below 1 read as 1, so the 0 left by clear() asks for the first page.
        if(requestedPage < 1) {
            requestedPage = 1;
        }
        return requestedPage;
    }

    public void setProductListSorting(@NonNull String sorting) {
        this.sortingCode = sorting;
    }

    public void setFilterQuery(@NonNull String filterKey, @Nullable CharSequence query) {
        filterQueries.put(filterKey, query);
    }

    public void setProductListing(Context context, String headerStatus, ProductListingResponseData data, @Nullable final String searchQuery, int mostWantedType) {
        long t1 = System.currentTimeMillis();
        listingResponse = data;
        // Filtering is available when there is no header status or when it equals "F".
        setFilteringAvailable(headerStatus == null || TextUtils.equals("F", headerStatus));

        if(data != null && data.products != null){
            fallback = data.fallback;
            totalProducts = data.totalProducts;
            filteredProducts = data.filteredProducts;
            totalFilteredProducts = data.totalFilteredProducts;
            page = data.page;
            pageViewSize = data.pageViewSize;
            // Only the first page resets products and inserts. Later pages append their products
            // to the ones already held.
            if(page == 1) {
                products.clear();
                insertElements.clear();

                if(data.inserts != null && data.inserts.widgets != null) {
                    // trackingInsertPosition records the position in the response list, including
                    // widgets that are skipped because their type is unknown.
                    for (int i = 0; i < data.inserts.widgets.size(); i++) {
                        InsertWidgetItem insertItem = data.inserts.widgets.get(i);
                        insertItem.trackingInsertPosition = i;
                        if(insertItem.apiCall != null) {
                            insertItem.apiCall.extraBaseUrl = data.inserts.widgetsBaseUri;
                        }

                        // Only BANNER_TEXT widgets become insert elements. Other types, and
                        // widgets with no type, are ignored.
                        if(insertItem.type != null) {
                            switch (insertItem.type) {
                                case ProductListBo.INSERT_TYPE_BANNER_TEXT:
                                    insertElements.add(new InsertContentBannerSlotsElement(insertItem, null));
                                    break;
                            }
                        }
                    }
                    // insertRows changes only on a first page that has an inserts block. Otherwise
                    // the previous value stays.
                    insertRows = data.inserts.rows;
                }
            }

            products.addAll(data.products);

            // Sortings, filters and the selected total are rebuilt from every page's response, not
            // just the first. Entries with no name are dropped.
            sortList.clear();
            if(data.sortings != null) {
                for(Sort sort : data.sortings) {
                    if(sort != null && !TextUtils.isEmpty(sort.name)) {
                        sortList.add(sort);
                    }
                }
            }

            totalSelectedFilters = 0;
            filters.clear();
            linearizedFilters.clear();
            filtersShowingKeys.clear();

            if(isFilteringAvailable()) {
                if(data.filters != null) {
                    final ArrayList<String> filterKeys;

                    // The server order is used only when the remote flag is on and filterOrder has
                    // exactly one key per filter. In any other case the map's own key order is
                    // used.
                    if(FirebaseRemoteConfig.getInstance().getBoolean("listing_filters_use_filter_order")
                        && data.filterOrder != null && data.filterOrder.size() == data.filters.size()) {
                        filterKeys = data.filterOrder;
                    } else {
                        filterKeys = new ArrayList<>(data.filters.keySet());
                    }

                    for(String key : filterKeys) {
                        ProductFilter filter = data.filters.get(key);

                        if(filter != null) {
                            if(DISPLAY_TYPE_SLIDER.equals(filter.displayType)) {
                                // A slider whose min is not below its max is dropped entirely and
                                // is not shown.
                                if(filter.min < filter.max) {
                                    if(filter.items == null) {
                                        filter.items = new ArrayList<>();
                                    } else {
                                        filter.items.clear();
                                    }
                                    ProductFilterItem item = new ProductFilterItem();
                                    // A slider is reduced to one synthetic item whose code is the
                                    // chosen range. For example, start 100 and end 300 give
                                    // "100_300".
                                    item.itemCode = filter.start + "_" + filter.end;
                                    item.disabled = 0;
                                    // The slider counts as selected only when its range differs
                                    // from the full min..max range. So min 0, max 500, start 100,
                                    // end 300 gives 1, and start 0, end 500 gives 0.
                                    item.selected = filter.min == filter.start && filter.max == filter.end ? 0 : 1;
                                    item.tempSelected = item.selected;
                                    filter.selectedCount = filter.tempSelectedCount = item.selected;
                                    filter.tempStart = filter.start;
                                    filter.tempEnd = filter.end;
                                    filter.items.add(item);
                                    filter.isExpanded = false;
                                    filters.put(key, filter);
                                    filtersShowingKeys.add(key);
                                    totalSelectedFilters += filter.selectedCount;
                                }
                            } else {
                                // subCategoryColsCMMMC starts at 1 and grows through nextMultiple
                                // for each item that has sub-items.
                                filter.subCategoryColsCMMMC = 1;
                                if (filter.items != null && filter.items.size() > 0) {
                                    int filterIdx = 0;
                                    int maxItemWidth = 0;
                                    linearizedFilters.put(key, new ArrayList<>());
                                    HashMap<String, List<Integer>> groups = new HashMap<>();

                                    // filterIdx runs over items and sub-items in display order.
                                    // For item A with two sub-items followed by item B, the
                                    // indexes are A=0, A1=1, A2=2 and B=3. Group indexes point
                                    // into linearizedFilters.get(key) with this numbering.
                                    for (ProductFilterItem item : filter.items) {
                                        item.colsCount = 1;

                                        item.tempSelected = item.selected;
                                        // A selected item is always enabled, even if the response
                                        // marks it disabled.
                                        if (item.selected == 1 && item.disabled == 1) {
                                            item.disabled = 0;
                                        }

                                        // selectedCount is incremented from the value already on
                                        // the filter object; it is not reset to zero first.
                                        if (item.selected == 1) {
                                            filter.selectedCount++;
                                        }

                                        //Remember the linear indexes of the items of each group
                                        if(!TextUtils.isEmpty(item.itemGroup)) {
                                            addIndexToGroup(groups, item.itemGroup, filterIdx);
                                        }

                                        linearizedFilters.get(key).add(item);
                                        filterIdx++;

                                        if (item.subitems != null) {

                                            int maxSubItemWidth = 0;

                                            for (ProductFilterItem subItem : item.subitems) {

                                                int subTextWidth = measureTextWidth(subItem.itemName);
                                                if(subTextWidth > maxSubItemWidth) {
                                                    maxSubItemWidth = subTextWidth;
                                                }

                                                subItem.tempSelected = subItem.selected;
                                                if (subItem.selected == 1 && subItem.disabled == 1) {
                                                    subItem.disabled = 0;
                                                }

                                                if (subItem.selected == 1) {
                                                    filter.selectedCount++;
                                                }

                                                linearizedFilters.get(key).add(subItem);

                                                if (!TextUtils.isEmpty(subItem.itemGroup)) {
                                                    addIndexToGroup(groups, subItem.itemGroup, filterIdx);
                                                }
                                                filterIdx++;
                                            }

                                            // All sub-items of one parent share one column count,
                                            // taken from the widest sub-item name.
                                            item.colsCount = 1;
                                            int subCategoryColCount = computeColumnCount(context, maxSubItemWidth);
                                            for(ProductFilterItem subItem : item.subitems) {
                                                subItem.colsCount = subCategoryColCount;
                                            }

                                            // After sub-items with 3 columns and then 2 columns,
                                            // the value goes 1, then 3, then 6.
                                            filter.subCategoryColsCMMMC = nextMultiple(filter.subCategoryColsCMMMC, subCategoryColCount);
                                        } else {
                                            int textWidth = measureTextWidth(item.itemName);
                                            if(textWidth > maxItemWidth) {
                                                maxItemWidth = textWidth;
                                            }
                                        }
                                    }

                                    filterGroupsByKey.put(key, groups);
                                    // If any item without sub-items was measured, every item gets
                                    // that column count, parents of sub-items included.
                                    // subCategoryColsCMMMC is then replaced by that count.
                                    if(maxItemWidth > 0) {
                                        int columnCount = computeColumnCount(context, maxItemWidth);
                                        for(ProductFilterItem item : filter.items) {
                                            //Items without sub-items
                                            item.colsCount = columnCount;
                                        }
                                        // This replaces the value accumulated from sub-items
                                        // above.
                                        filter.subCategoryColsCMMMC = columnCount;
                                    }

                                    filter.tempSelectedCount = filter.selectedCount;
                                    filter.isExpanded = false;
                                    filter.scrollPos = 0;
                                    filters.put(key, filter);
                                    filtersShowingKeys.add(key);
                                    totalSelectedFilters += filter.selectedCount;
                                }
                            }
                        }
                    }

                }
            }

            // Availability is decided again from the rebuilt filters, overriding the header-based
            // value set at the start.
            setFilteringAvailable(filters.size() > 0);

            // Replaced on every call, so it becomes null when the response has no banners.
            fhBanners = data.fhBanners;
            if(data.contentBannerItem != null) {
                // The single banner item is wrapped into a one-item widget structure so it can go
                // through the same converter as the widget data.
                War3ContentBannerWidget widget = new War3ContentBannerWidget();
                War3ContentBannerWidget.War3ContentBannerWidgetContent content = new War3ContentBannerWidget.War3ContentBannerWidgetContent();
                ArrayList<War3ContentBannerWidget.War3ContentBannerWidgetContent.War3ContentBannerItem> items = new ArrayList<>();
                items.add(data.contentBannerItem);
                if (data.dsaInfoCard != null) {
                    content.info = data.dsaInfoCard;
                }
                content.items = items;
                widget.widgetContent = content;
                WarWidgets wars = new WarWidgets();
                wars.contentBannerWidget = new ArrayList<>();
                wars.contentBannerWidget.add(widget);

                contentBannerData = HomeDataConverter.INSTANCE.getContentBannerWidgetData(wars);

                if(contentBannerData != null) {
                    // The banner is shown at its content height with no line limit.
                    contentBannerData.setWrapContentHeight(true);
                    contentBannerData.setContentMaxLines(null);
                }

            }
            topBanner = data.topHeader;
            fallbackMessage = buildFallbackMessage(searchQuery);

            // When the new response has no listing info, the value from an earlier call is kept.
            if(data.dsaInfoListing != null) {
                dsaInfoListingData = new DsaInfoData(data.dsaInfoListing.getLink(), data.dsaInfoListing.getText());
            }

            // True when dsaInfoSorting exists and either its text or its link is non-empty.
            dsaSortingEnabled = data.dsaInfoSorting != null && !(TextUtils.isEmpty(data.dsaInfoSorting.getText()) && TextUtils.isEmpty(data.dsaInfoSorting.getLink()));


            // The listing elements are rebuilt here only when the remote plp_version is "v2".
            if("v2".equals(FirebaseRemoteConfig.getInstance().getString("plp_version"))) {
                updateListingElements(mostWantedType, getCurrentLayoutMode());
            }

            Logger.d("xxx " + (System.currentTimeMillis() - t1));
        }
    }

    @Nullable
    public ProductsWidgetData getMostWantedProductsWidgetData() {
        return mostWantedWidgetData;
    }

    /**
     * Sets the most wanted product widget data.
     *
     * @param productsWidgetData  The new most wanted products widget data to set. Can be null to clear the widget.
     * @return true if widget product items changed, false otherwise.
     */
    public boolean setMostWantedProductsWidgetData(@Nullable final ProductsWidgetData productsWidgetData) {
        // Items are compared with equals. If either side has no widget or no items, the result is
        // treated as changed.
        final boolean widgetProductItemsChanged =
                mostWantedWidgetData != null
                        && mostWantedWidgetData.getItems() != null
                        && productsWidgetData != null && productsWidgetData.getItems() != null
                        ? !mostWantedWidgetData.getItems().equals(productsWidgetData.getItems())
                        : true; // if either side has no items, we assume it changed

        this.mostWantedWidgetData = productsWidgetData;

        return widgetProductItemsChanged;
    }

    @Nullable
    public ProductsWidgetData getRvpProductsWidgetData() {
        return rvpWidgetData;
    }

    public void setRvpProductsWidgetData(@Nullable final ProductsWidgetData productsWidgetData) {
        rvpWidgetData = productsWidgetData;
    }

    /**
     * The sorting code is not reset here; clearSorting resets it separately.
     */
    public void clear() {
        setFilteringAvailable(false);
        products.clear();
        filters.clear();
        sortList.clear();
        linearizedFilters.clear();
        listingResponse = null;
        totalFilteredProducts = 0;
        pageViewSize = 0;
        page = 0;
        requestedPage = 0;
        insertElements.clear();
        insertRows = 0;

        listingElements.clear();
        listingActions.clear();
    }

    public void clearSorting() {
        sortingCode = "default";
    }

    public void setMeasureTextView(TextView textView) {
        measureTextView = textView;

        if(measureTextView != null) {
            Resources res = measureTextView.getContext().getResources();
            // Minimum width given to every measured filter name.
            measureTextWidth = res.getDimensionPixelSize(R.dimen.plp_filter_min_text_width);
        }
    }

    /**
     * Returns the smallest multiple of current that next divides. For example, (2, 3) gives 6 and
     * (4, 6) gives 12. next must not be 0, or the modulo throws. The column counts passed in are
     * always at least 1.
     */
    private int nextMultiple(int current, int next) {
        int result = current;
        while(result % next != 0) {
            result += current;
        }
        return result;
    }

    public boolean isDsaSortingEnabled() {
        return dsaSortingEnabled;
    }

    @Nullable
    public DsaInfoData getProductSortInfoListing() {
        if(listingResponse != null && listingResponse.dsaInfoSorting != null) {
            return toDsaInfoData(listingResponse.dsaInfoSorting);
        }

        return null;
    }

    @Nullable
    public ProductListingResponseData getProductListingResponseData() {
        return listingResponse;
    }

    public DsaInfoData getDsaInfoData() {
        return dsaInfoListingData;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Nullable
    public ProfileFilterSlotElement getProfileBannerFilterSubItem() {
        return profileFilterSlot;
    }

    public void setProfileBannerFilterSubItem(@Nullable ProfileFilterSlotElement profileFilter) {
        this.profileFilterSlot = profileFilter;
    }

    /**
     * Removes a specific insert element from the insertElements list based on its ID.
     *
     * This method iterates through the insertElements list to find an InsertWidgetItem
     * with the given ID and removes it.
     *
     * @param idToRemove The unique ID of the InsertWidgetItem to remove.
     */
    public void removeInsertElement(long idToRemove) {
        int indexToRemove = -1;
        for (int i = 0; i < insertElements.size(); i++) {
            Object item = insertElements.get(i);
            if (item instanceof InsertElement) {
                InsertWidgetItem insertItem = ((InsertElement) item).getWidgetBasicInfo();
                if (insertItem != null && insertItem.id == idToRemove) {
                    indexToRemove = i;
                    break;
                }
            }
        }
        if (indexToRemove > -1) {
            // Only the first element with a matching id is removed.
            insertElements.remove(indexToRemove);
        }
    }

    public List<Object> getListingElements() {
        return listingElements;
    }

    public List<Runnable> getListingActions() {
        return listingActions;
    }

    public void updateListingElements(int mostWantedType, int layoutMode) {
        // At least 4 rows separate two inserts, more when the response asks for more. For example,
        // insertRows 6 gives 6 and insertRows 0 gives 4. The row target is spanCount *
        // insertThreshHold span units, so with 2 columns and 4 rows an insert follows every 8 span
        // units.
        int insertThreshHold = Math.max(4, insertRows);
        ContentBannerWidgetData contentBannerWidgetData = getContentBannerWidgetData();
        TopFhBannerItem topFhBannerItem = getTopFhBannerItem();
        ProductsWidgetData productsWidgetData = getMostWantedProductsWidgetData();
        ProductsWidgetData rvpWidgetData = getRvpProductsWidgetData();

        // Both lists are rebuilt from scratch on every call, so callers must re-read them
        // afterwards rather than keep earlier references to their contents.
        listingElements.clear();
        listingActions.clear();

        final ProfileFilterSlotElement profileFilter = getProfileBannerFilterSubItem();
        // The profile filter slot is only listed when the banner helper allows it and the slot
        // carries at least one filter.
        if(ProfileFilterBannerUtils.INSTANCE.shouldDisplayBanner(profileFilter != null && profileFilter.getProfileFilterElement() != null)) {
            if(profileFilter != null) {
                if(profileFilter.getFilters() != null && !profileFilter.getFilters().isEmpty()) {
                    listingElements.add(profileFilter);
                }
            }
        }

        if(topFhBannerItem != null) {
            listingElements.add(getTopFhBannerItem());
        }

        if(contentBannerWidgetData != null) {
            listingElements.add(contentBannerWidgetData);
        }

        // keepInserts is false, so insertElements is always emptied here. That leaves allInserts
        // holding only the widget elements added below.
        if(!keepInserts) {
            insertElements.clear();
        }

        final List<Runnable> mainActionsList;
        if(FirebaseRemoteConfig.getInstance().getBoolean("listing_custom_actions_enabled")) {
            mainActionsList = collectListingActions();
        } else {
            mainActionsList = new ArrayList<>();
        }
        final List<Object> allInserts = new ArrayList<>(insertElements);

        if(rvpWidgetData != null) {
            allInserts.add(0, new ProductListProductsWidgetElement(rvpWidgetData,
                    "RVP","RvpWidgetEDPL"));
        }

        // Both widgets are put at index 0, and this one is added last, so Most Wanted comes first,
        // then RVP, then any remaining insert elements.
        if(productsWidgetData != null) {
            allInserts.add(0, new ProductListProductsWidgetElement(productsWidgetData,
                    "Most Wanted",
                    getMostWantedListingDetail(mostWantedType, getProducts() == null || getProducts().isEmpty())));
        }

        // Header elements go in this order: profile filter, top banner, content banner, fallback
        // message. Products and inserts follow after them.
        if(fallbackMessage != null) {
            listingElements.add(fallbackMessage);
        }

        final int productsSize = products.size();
        final int insertsTotal = allInserts.size();
        final int actionsTotal = mainActionsList.size();

        int i = 0;
        int rowCounter = 0;
        int actionCounter0 = 0;
        int insertIndex = 0;
        int actionIndex = 0;

        // Each pass places one product in the modes other than 3, or one whole block in mode 3.
        // After that it may place one insert and one action entry.
        while (i < productsSize) {
            if (layoutMode != ProductListFragment_V2.LayoutMode.MIX) {
                //Layout mode 2 gives every product the whole span, the other modes a single column
                final int spanSize = layoutMode == ProductListFragment_V2.LayoutMode.LIST ? spanCount : 1;
                products.get(i).spanSize = spanSize;
                listingElements.add(products.get(i));
                ++i;
                // rowCounter and actionCounter0 count span units, not rows or products. The
                // equality checks below only match because each pass adds 1 or spanCount.
                rowCounter += spanSize;
                actionCounter0 += spanSize;
            } else {
                //Add sliding items to fill #(insertThreshHold - 1) rows
                for (int col = 0; col < spanCount * (insertThreshHold - 1) && i < productsSize; col++) {
                    products.get(i).spanSize = 1;
                    listingElements.add(products.get(i));
                    listingActions.add(null);
                    ++i;
                    ++rowCounter;
                    ++actionCounter0;
                }

                //Hang item at full span
                if (i < productsSize) {
                    products.get(i).spanSize = spanCount;
                    listingElements.add(products.get(i));
                    listingActions.add(null);
                    ++i;
                    rowCounter += spanCount;
                    actionCounter0 += spanCount;
                }
            }

            if (insertIndex < insertsTotal) {
                // After the last product, every insert that has not been placed is appended, even
                // if the row target was not reached.
                if (i == productsSize) {
                    // No more products: dump the remaining inserts
                    while (insertIndex < insertsTotal) {
                        listingElements.add(allInserts.get(insertIndex++));
                    }
                } else if (rowCounter == spanCount * insertThreshHold) {
                    // Only one insert is placed per pass, and the counter restarts from zero after
                    // it.
                    listingElements.add(allInserts.get(insertIndex++));
                    rowCounter = 0;
                }
            }

            // listingActions gets one entry per pass while actions remain. That entry is the next
            // action once the span counter reaches the row target, and null otherwise. In layout
            // mode 3 the list also gets a null for each product, so its indexes line up
            // differently from the other modes.
            if (actionIndex < actionsTotal) {
                if (i == productsSize) {
                    // No more products: dump the remaining actions
                    while (actionIndex < actionsTotal) {
                        listingActions.add(mainActionsList.get(actionIndex++));
                    }
                    // The remaining actions have all been appended. Skipping to the loop test ends
                    // the loop, because i already equals productsSize.
                    continue;
                }
                if (actionCounter0 == spanCount * insertThreshHold) {
                    listingActions.add(mainActionsList.get(actionIndex++));
                    actionCounter0 = 0;
                    // Skips the null placeholder below, so a pass adds either an action or a null,
                    // never both.
                    continue;
                }
                listingActions.add(null);
            }
        }

    }

    /**
     * Returns the tracking detail of the most wanted widget for the given most wanted type.
     */
    public String getMostWantedListingDetail(int mostWantedType, final boolean productProductsEmpty) {

        switch (mostWantedType) {
            case 1:
                return "MostWantedMSE";
            case 2:
                return "MostWantedGPL";
            case 4:
                // Type 4 reports a different detail when the listing has no products.
                return productProductsEmpty ? "MostWantedNoSearchResults" : "MostWantedSEARCH";
            case 5:
                return "MostWantedVRS";
            case 6:
                return "MostWantedVendorProducts";
            default:
                return "Direct";
        }

    }

}
