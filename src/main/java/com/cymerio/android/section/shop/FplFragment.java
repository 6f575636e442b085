/*
 * Drives the filter panel of a product listing. It finds a shared ProductListBo through the cache
 * key in its arguments and shows the bo's filters in an expandable list. Three buttons (clear all,
 * clear current filter, apply/select all) are kept in step with the bo's temporary selection.
 * Expanding a filter stores its key in displayedFilterKey, and the ViewSwitcher then shows the
 * per-filter buttons; collapsing sets it to null and shows clear-all. Apply and clear actions
 * change the bo, start a button spinner, show the progress view and pass a flag (1 apply, 2 clear
 * one filter, 4 clear all) to a parent ProductListFragment_V2. The public updateFiltersFromBo
 * rebinds the list, recomputes buttons and stops every spinner, and EventBus events recompute the
 * buttons while the fragment is started.
 */
package com.cymerio.android.section.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdExpandableRecyclerView;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.events.FilterQueryEvent;
import com.cymerio.android.events.FplSelectionChangedEvent;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.config.TrackingConfigHelper;
import com.cymerio.android.section.shop.adapters.CategoryAnimator;
import com.cymerio.android.section.shop.adapters.FplCategoryAdapter;
import com.cymerio.android.section.shop.adapters.OnFdRvExpandListener;
import com.cymerio.android.section.shop.bo.ProductListBo;
import com.cymerio.android.section.shop.bo.ProductListParams;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;
import com.cymerio.apicalls.models.ProductFilter;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the click listener for all three buttons and as the expand/collapse listener of the
 * filter list; onViewCreated registers it for both.
 */
public class FplFragment extends BaseFragment implements View.OnClickListener, OnFdRvExpandListener {

    /**
     * Bundle key under which the expanded filter key survives recreation.
     */
    private static final String CRT_DISPLAYED_FILTER_KEY = "crt_displayed_filter_key";
    /**
     * Argument key for the listing cache key; newInstance writes it and onViewCreated reads it to
     * fetch the matching ProductListBo.
     */
    private static final String LISTING_CACHE_KEY = "listing_cache_key";
    private String listingCacheKey;
    private ProductListBo productListBo;
    private FdProgressButton clearAllButton;
    private FdProgressButton selectAllButton;
    private FdProgressButton clearFilterButton;
    private ViewSwitcher viewSwitcher;
    private FdExpandableRecyclerView filtersRecyclerView;
    private FplCategoryAdapter categoryAdapter;
    private CategoryAnimator itemAnimator;
    /**
     * Key of the expanded filter, or null while the category list is shown; most button rules
     * branch on it.
     */
    private String displayedFilterKey;
    private View progressView;
    /**
     * refreshButtonStates treats a filter as all-selectable only when it has fewer than this many
     * items.
     */
    public static final int MAX_FILTER_ITEMS = 256;
    /**
     * Clears every filter in the bo at once and reloads with flag 4; the clear-all spinner runs
     * until updateFiltersFromBo stops it.
     */
    private void clearAllFilters() {
        productListBo.clearFiltering();
        clearAllButton.startLoading();
        startFilterOperation(4);
    }
    /**
     * Clears only the expanded filter; does nothing while no filter is expanded.
     */
    private void clearFilter() {
        if (displayedFilterKey == null)
            return;

        // Checked before clearing, because after clearFiltering the answer would be false. Only a
        // filter that had something set needs a reload (flag 2, with select-all disabled);
        // otherwise the list is just rebound and the buttons recomputed.
        if (productListBo.isAnyFilterSet(displayedFilterKey)) {
            productListBo.clearFiltering(displayedFilterKey);
            clearFilterButton.startLoading();
            updateSelectAllButton(false, false);
            startFilterOperation(2);
        } else {
            productListBo.clearFiltering(displayedFilterKey);
            rebindCategoriesNotAnimated();
            refreshButtonStates();
        }
    }

    /**
     * A null cache key is stored as is, and onViewCreated then leaves listingCacheKey null.
     */
    public static FplFragment newInstance(String cacheKey) {
        FplFragment f = new FplFragment();
        Bundle args = new Bundle();
        args.putString(FplFragment.LISTING_CACHE_KEY, cacheKey);
        f.setArguments(args);
        return f;
    }

    /**
     * Applies the expanded filter's temporary selection: it sends analytics for it, disables clear
     * during the load and reloads with flag 1.
     */
    private void applyCurrentFilter() {
        if (displayedFilterKey == null)
            return;
        selectAllButton.startLoading();
        clearFilterButton.setEnabled(false);
        trackFilterApply(displayedFilterKey);
        startFilterOperation(1);
    }
    /**
     * Builds the animator once and reuses it. For changes with down false, buttons are recomputed
     * as the change starts and touch input is re-enabled when it ends, undoing the block set in
     * onExpandStarted and onCollapseStarted.
     */
    private CategoryAnimator getItemAnimator() {
        if (itemAnimator == null) {
            itemAnimator = new CategoryAnimator() {
                @Override
                public void onChangeFinished(RecyclerView.ViewHolder item, boolean down) {
                    if (down == false)
                        requireBaseActivity().setDisableInteraction(false);
                }

                @Override
                public void onChangeStarting(RecyclerView.ViewHolder item, boolean down) {
                    if (down == false)
                        refreshButtonStates();
                }
            };
            // Touch input is also re-enabled when the animator is first created.
            requireBaseActivity().setDisableInteraction(false);
        }
        return itemAnimator;
    }

    /**
     * The progress view is shown first; the flag reaches a loader only when the parent fragment is
     * a ProductListFragment_V2.
     */
    private void startFilterOperation(int filterFlag) {
        progressView.setVisibility(View.VISIBLE);
        if(getParentFragment() instanceof ProductListFragment_V2) {
            ProductListFragment_V2 plfpl = (ProductListFragment_V2) getParentFragment();
            plfpl.loadFilterOperation(filterFlag);
        }

    }

    /**
     * Marks every item of the expanded filter selected in the bo and refreshes the list at once,
     * with no reload through the parent.
     */
    private void selectAllInFilter() {
        productListBo.selectAll(displayedFilterKey);
        updateFiltersFromBo();
    }

    /**
     * With the remote config flag pl_filter_all_enabled on, the button is enabled when there is a
     * pending change or all items can be selected, and it reads clear-all when isAllSelected is
     * true. Example: configChanged false and isAllSelected true give an enabled button with the
     * clear-all text. With the flag off, only configChanged decides, and the text is left as it
     * is.
     */
    private void updateSelectAllButton(boolean configChanged, boolean isAllSelected) {
        if(FirebaseRemoteConfig.getInstance().getBoolean("pl_filter_all_enabled")) {
            selectAllButton.setEnabled(configChanged || isAllSelected);
            selectAllButton.setTextKey(isAllSelected ? R.string.filter_clear_all : R.string.filter_apply_all);
        }
        else
            selectAllButton.setEnabled(configChanged);
    }

    /**
     * The key is lower-cased with an English locale so the match does not depend on the device
     * locale. Category and size send sub-item names; brand, tag and color send item names; price
     * sends the temp range and is skipped when no price filter is found. Other keys are sent only
     * when the tracking config allows it.
     */
    private void trackFilterApply(String key) {
        switch (key.toLowerCase(Locale.ENGLISH)) {
            case "category":
            case "size": {
                FdAppAnalytics.sendFilterApply(key, productListBo.getSelectedSubItemsItemsNames(key));
            }
            break;
            case "brand":
            case "tag":
            case "color": {
                FdAppAnalytics.sendFilterApply(key, productListBo.getSelectedItemsNames(key));
            }
            break;
            case "price": {
                ProductFilter productFilter = productListBo.getSelectedPrice(key);
                if (productFilter != null)
                    FdAppAnalytics.sendFilterApply(key, productFilter.tempStart, productFilter.tempEnd);
            }
            break;
            default: {
                if(TrackingConfigHelper.INSTANCE.useDefaultWhenTrackingApplyFilter())
                    FdAppAnalytics.sendFilterApply(key, productListBo.getSelectedItemsNames(key));
            }
            break;
        }
    }

    /**
     * Recomputes which buttons are enabled from the bo. With a filter expanded, the switcher shows
     * child 1 (per-filter buttons); with none expanded it shows child 0, where clear-all is
     * enabled when any filter is set.
     */
    private void refreshButtonStates() {

        if (displayedFilterKey != null) {

            boolean configChanged = productListBo.isFilterConfigChanged(displayedFilterKey);
            boolean isQueried = productListBo.isFilterQueried(displayedFilterKey);
            boolean configChangeAll = false;
            int tempItemCount = productListBo.getFilterItemsCount(displayedFilterKey);
            // All-selectable means no pending change, no query and fewer than 256 items: 40
            // untouched items give true, while 300 items give false.
            if (!configChanged
                    && !isQueried
                    && tempItemCount < MAX_FILTER_ITEMS)
                configChangeAll = true;
            // A null filter map or a key missing from it leaves clear disabled.
            if (productListBo.getFilters() != null && productListBo.getFilters().get(displayedFilterKey) != null) {
                ProductFilter displayedFilter = productListBo.getFilters().get(displayedFilterKey);
                if ("slider".equals(displayedFilter.displayType)) {
                    // A slider can be cleared once its temp range leaves min..max. Example: min 0,
                    // max 500, temp 0..200 differs at the end, so clear is enabled. Sliders never
                    // get the all-selectable flag.
                    clearFilterButton.setEnabled(displayedFilter.tempStart != displayedFilter.min || displayedFilter.tempEnd != displayedFilter.max);
                    updateSelectAllButton(configChanged, false);

                } else {
                    // Clear is enabled for list filters only when at least one item is temporarily
                    // selected.
                    clearFilterButton.setEnabled(displayedFilter.tempSelectedCount > 0);
                    updateSelectAllButton(configChanged, configChangeAll);
                }
            } else {
                clearFilterButton.setEnabled(false);
                updateSelectAllButton(configChanged, configChangeAll);
            }
            if (viewSwitcher.getDisplayedChild() == 0)
                viewSwitcher.setDisplayedChild(1);
        } else {
            clearAllButton.setEnabled(productListBo.isAnyFilterSet());
            if (viewSwitcher.getDisplayedChild() == 1)
                viewSwitcher.setDisplayedChild(0);
        }
    }

    /**
     * Rebinds adapter row 0 with animations off, by removing the item animator and telling the
     * adapter to bind without animation. onExpandStarted and onCollapseStarted turn both back on.
     * Does nothing while no filter is expanded.
     */
    private void rebindCategoriesNotAnimated() {
        if (displayedFilterKey != null) {
            filtersRecyclerView.setItemAnimator(null);
            categoryAdapter.setBindNotAnimated(true);
            categoryAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Narrows the base data fragment to ShopDataFragment, which hands out ProductListBo instances
     * by cache key; the cast throws if the host supplies another type.
     */
    @NonNull
    @Override
    protected ShopDataFragment getDataFragment() {
        return ((ShopDataFragment) super.getDataFragment());
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_fpl;
    }

    /**
     * Dispatches by button id to the three actions.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.clearAllButton:
                clearAllFilters();
                break;
            case R.id.clearFilterButton:
                clearFilter();
                break;
            case R.id.applyFilter:
                // The applyFilter action is chosen by the button's current text. A match with the
                // localized apply-all string applies the filter; any other text, such as the
                // clear-all label set by updateSelectAllButton, selects all items instead.
                if(selectAllButton.getText().equals(dataManager.getLocalization(R.string.filter_apply_all))) {
                    applyCurrentFilter();
                }
                else {
                    selectAllInFilter();
                }

                break;
        }

    }

    /**
     * On collapse it forgets the expanded key and cancels the bo's uncommitted filtering. It also
     * blocks touch until the animator finishes, restores animated binding and lets the list
     * intercept touches again.
     */
    @Override
    public void onCollapseStarted(Bundle bundle) {
        displayedFilterKey = null;
        productListBo.cancelFiltering();
        requireBaseActivity().setDisableInteraction(true);
        filtersRecyclerView.setItemAnimator(getItemAnimator());
        categoryAdapter.setBindNotAnimated(false);
        filtersRecyclerView.setInterceptTouchEvent(true);
    }

    /**
     * Keeps tempSelectedCount in step with item toggles, and events for unknown keys are ignored.
     * A single-select filter (multiselect 0) is reset to 0 first, so a select gives 1; otherwise a
     * select adds one and a deselect subtracts one, so 2 selected plus a deselect gives 1.
     */
    @Subscribe
    public void onEvent(FplSelectionChangedEvent event) {
        ProductFilter displayedFilter = productListBo.getFilters().get(event.key);
        if (displayedFilter != null) {
            if (displayedFilter.multiselect != null && displayedFilter.multiselect == 0) {
                displayedFilter.tempSelectedCount = 0;
            }
            displayedFilter.tempSelectedCount += event.isSelected ? 1 : -1;
            rebindCategoriesNotAnimated();
            refreshButtonStates();
        }
    }

    /**
     * On expand it reads filter_key from the bundle, where a null bundle means nothing is
     * expanded. It blocks touch until the animator finishes and stops the list intercepting
     * touches, the reverse of onCollapseStarted.
     */
    @Override
    public void onExpandStarted(Bundle bundle) {
        if (bundle != null)
            displayedFilterKey = bundle.getString("filter_key");
        else
            displayedFilterKey = null;
        requireBaseActivity().setDisableInteraction(true);
        filtersRecyclerView.setItemAnimator(getItemAnimator());
        categoryAdapter.setBindNotAnimated(false);
        filtersRecyclerView.setInterceptTouchEvent(false);
    }

    /**
     * isFilterQueried feeds the all-selectable rule, so every query event triggers a button
     * recompute.
     */
    @Subscribe
    public void onFilterQueryEvent(FilterQueryEvent event) {
        refreshButtonStates();
    }

    /**
     * Only the expanded key is saved; after recreation the bo is fetched again from the data
     * fragment by cache key.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CRT_DISPLAYED_FILTER_KEY, displayedFilterKey);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are delivered only between onStart and onStop; onStop unregisters before calling
        // super.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The key is restored before anything is bound, so the refreshButtonStates call at the end
        // picks the right ViewSwitcher child.
        if (savedInstanceState != null)
            displayedFilterKey = savedInstanceState.getString(CRT_DISPLAYED_FILTER_KEY);

        if (getArguments() != null && getArguments().getString(LISTING_CACHE_KEY) != null)
            listingCacheKey = getArguments().getString(LISTING_CACHE_KEY);


        // The adapter built below receives this bo's filter map, its showing-key list, this
        // fragment as expand listener and the same cache key.
        productListBo = getDataFragment().getProductListBo(listingCacheKey);

        progressView = view.findViewById(R.id.llListingProgress);

        filtersRecyclerView = view.findViewById(R.id.recyclerView);
        filtersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        categoryAdapter = new FplCategoryAdapter(productListBo.getFilters(), productListBo.getFiltersShowingKeys(), this, listingCacheKey);
        filtersRecyclerView.setAdapter(categoryAdapter);
        filtersRecyclerView.setItemAnimator(getItemAnimator());

        viewSwitcher = view.findViewById(R.id.viewSwitcher);

        clearAllButton = view.findViewById(R.id.clearAllButton);
        clearAllButton.setOnClickListener(this);

        selectAllButton = view.findViewById(R.id.applyFilter);
        selectAllButton.setOnClickListener(this);

        clearFilterButton = view.findViewById(R.id.clearFilterButton);
        clearFilterButton.setOnClickListener(this);

        // Sets the initial button states and switcher child before any user action.
        refreshButtonStates();
        setScreenName("Filters");
    }

    /**
     * Starts the spinner that matches a load begun elsewhere, using the same flags as
     * startFilterOperation (4 clear all, 2 clear one, 1 apply). Null params or any other flag
     * change nothing, and unlike the local paths the progress view is not shown.
     */
    public void updateButtonsState(ProductListParams params) {
        if(params != null) {
            switch (params.getFilterFlag()) {
                case 4:
                    clearAllButton.startLoading();
                    break;
                case 2:
                    clearFilterButton.startLoading();
                    updateSelectAllButton(false, false);
                    break;
                case 1:
                    selectAllButton.startLoading();
                    clearFilterButton.setEnabled(false);
                    break;
            }
        }
    }

    /**
     * Called after the bo changed. If the expanded key is still in the map, that filter is marked
     * expanded and made the only showing key before a non-animated rebind; otherwise the whole
     * adapter is refreshed.
     */
    public void updateFiltersFromBo() {
        if (displayedFilterKey != null && productListBo.getFilters().containsKey(displayedFilterKey)) {
            productListBo.getFilters().get(displayedFilterKey).isExpanded = true;
            productListBo.getFiltersShowingKeys().clear();
            productListBo.getFiltersShowingKeys().add(displayedFilterKey);
            rebindCategoriesNotAnimated();
        } else {
            categoryAdapter.notifyDataSetChanged();
        }
        // Buttons are recomputed before the spinners stop, so each button returns to its correct
        // enabled state.
        refreshButtonStates();
        if (clearFilterButton.isLoading())
            clearFilterButton.stopLoading();
        if (selectAllButton.isLoading())
            selectAllButton.stopLoading();
        if (clearAllButton.isLoading())
            clearAllButton.stopLoading();

        // Hides the progress view shown by startFilterOperation.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public int onGetActionBarMode() {
        return 0;
    }
}
