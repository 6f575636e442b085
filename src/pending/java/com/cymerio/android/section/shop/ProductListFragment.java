/*
 * Shows a paged grid or list of products for one of five list modes (LIST_MODE_DEFAULT, LM_MSE,
 * LM_FALLBACK, LM_SEARCH, LM_RECOMMENDATION), which the static factories store in the arguments
 * together with a listing cache key. The loaded items, page, filters, sort and last response live
 * in a ProductListingState that the section host hands out for that key, so they outlive the
 * fragment's view. loadListing turns the mode and that state into ProductListingParams and starts
 * at most one ProductListingTask at a time. handleListingResult then writes the response back into
 * the state, adapter, title, header bar and panels. Filter and sort panels are child fragments in
 * their own containers: phones add and remove them directly, while tablets slide them in and out
 * over a fading dismiss area and block touches during the animation. Remote config flags turn on
 * sharing, the grid/list toggle and a delayed one-time tutorial that points at the first visible
 * recommendation button.
 */
package com.cymerio.android.section.shop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.s;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.BaseActivity;
import com.cymerio.android.BaseFragment;
import com.cymerio.android.FdApplication;
import com.cymerio.android.Logger;
import com.cymerio.android.R;
import com.cymerio.android.ToolbarController;
import com.cymerio.android.controls.AppBarStateListener;
import com.cymerio.android.controls.EndlessScrollListener;
import com.cymerio.android.controls.FdComplexButton;
import com.cymerio.android.controls.FdDismissArea;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.FontSpan;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.controls.ShowcaseOverlayView;
import com.cymerio.android.data.prefs.Preferences;
import com.cymerio.android.firebase.Analytics;
import com.cymerio.android.firebase.AppIndexingHelper;
import com.cymerio.android.image.ImageLoader;
import com.cymerio.android.section.shop.adapters.ProductListAdapter;
import com.cymerio.android.section.shop.adapters.ProductViewHolder;
import com.cymerio.android.section.shop.decoration.ProductItemDecoration;
import com.cymerio.android.section.shop.listing.ProductListingParams;
import com.cymerio.android.section.shop.listing.ProductListingState;
import com.cymerio.android.section.shop.models.ListingSource;
import com.cymerio.android.section.shop.tasks.ProductListingTask;
import com.cymerio.android.utils.AppConfig;
import com.cymerio.android.utils.DeviceUtils;
import com.cymerio.android.utils.NotificationIntents;
import com.cymerio.apicalls.models.ConvertUriResponseData;
import com.cymerio.apicalls.models.FhBannerItem;
import com.cymerio.apicalls.models.Product;
import com.cymerio.apicalls.models.ProductListingResponseData;
import com.cymerio.apicalls.models.Sort;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskResult;
import com.cymerio.core.tasks.listener.TaskResultListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class ProductListFragment extends BaseFragment implements TaskResultListener,
        View.OnClickListener,
        EndlessScrollListener.OnLoadMoreListener,
        ProductListAdapter.Listener,
        SortFragment.OnSortSelectedListener,
        LoadingLayout.ErrorListener {
    /**
     * List mode values stored under KEY_LIST_MODE. buildListingParams, getTrackingSource and
     * getListingSlug all switch on them. A value matching none of them makes buildListingParams
     * return null, so loadListing logs PL_ERR and calls navigator.onInvalidParams.
     */
    private static final int LM_MSE = 1;
    private static final int LM_FALLBACK = 2;
    private static final int LM_SEARCH = 4;
    private static final int LM_RECOMMENDATION = 5;

    /**
     * newMseInstance also falls back to this mode when it gets no sale event slug, so such a
     * listing is requested by campaignId and categoryId.
     */
    private static final int  LIST_MODE_DEFAULT = 0; // campaign listing
    /**
     * Each key serves both the arguments bundle and the saved-state bundle. l4 reads every field
     * from the arguments first and then overwrites it from savedInstanceState under the same key,
     * so a key added to H4 must also be read in l4.
     */
    private static final String KEY_GPL_URL = "gpl_url";
    private static final String KEY_GPL_CATEGORY_NAME = "gpl_category_name";
    private static final String KEY_GPL_FILTER_NAME = "arg_gpl_filter_name";
    private static final String KEY_MSE_SLUG = "mse_slug";
    private static final String KEY_CAMPAIGN_ID = "campaign_id";
    private static final String KEY_DEFAULT_FILTER_ARGS = "default_filter_args";
    private static final String KEY_LINK_DATA = "link_data";
    private static final String KEY_GRID_VIEW = "grid_view";
    private static final String KEY_LIST_MODE = "list_mode";
    private static final String KEY_IS_FIRST_FILTERING_DONE = "is_first_filtering_done";
    private static final String KEY_LISTING_CACHE_KEY = "listing_cache_key";
    private static final String KEY_VRS_SOURCE = "vrs_source";
    private static final String KEY_SEARCH_QUERY = "search_query";
    private static final String KEY_CATEGORY_ID = "category_id";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_PRODUCT_CLASSIFICATION = "classification";
    private static final String KEY_CATEGORY_NAME = "category_name";
    private static final String KEY_SCREEN_TITLE = "screen_title";
    /**
     * getTrackingSource maps these vrsSource values to the TRACKING_SOURCE_VR_* names.
     * onRecommendationClick passes VRS_SOURCE_LISTING on to the next recommendation screen.
     */
    private static final String VRS_SOURCE_IMAGE = "GalleryImage";
    private static final String VRS_SOURCE_BUTTON = "GalleryButton";
    private static final String VRS_SOURCE_LISTING = "Listing";
    private static final String TRACKING_SOURCE_DIRECT = "Direct";
    private static final String TRACKING_SOURCE_FALLBACK = "Fallback";
    private static final String TRACKING_SOURCE_MSE = "MerchandiseSaleEvent";
    private static final String TRACKING_SOURCE_OVERVIEW = "ProductOverview";
    private static final String TRACKING_SOURCE_VR = "VisualRecommendation";
    private static final String TRACKING_SOURCE_VR_DETAIL = "VrsProductDetail";
    private static final String TRACKING_SOURCE_VR_DETAIL_MORE = "VrsProductDetailMore";
    private static final String TRACKING_SOURCE_VR_LISTING = "VrsListing";
    private static final String TRACKING_SOURCE_GPL = "GlobalProductListing";
    private static final String TRACKING_SOURCE_SEARCH = "SearchResults";
    /**
     * Preference that remembers grid versus list across screens. l4 reads it with a default of
     * true, setGridMode writes it on every change, and onToolbarReady forces it to true when the
     * multi-layout flag is off.
     */
    private static final String CACHE_LAYOUT_GRID = "prefs_pl_layout_grid";
    private static final String FIREBASE_REMOTE_VR_ENABLED = "listing_vr_enabled";
    private static final String FIREBASE_REMOTE_MULTI_MODE_ENABLED = "pl_multi_layout_mode_enabled";
    /**
     * The value read under this key is passed straight to handler.postDelayed, so it counts
     * milliseconds. A negative value keeps the tutorial from being scheduled at all.
     */
    private static final String FIREBASE_REMOTE_VR_TRIGGER_DELAY = "listing_vr_tutorial_delay";
    private static final String CACHE_VR_TUTORIAL_DISPLAYED = "prefs_vr_tutorial_displayed";
    /**
     * Posted by scheduleVrTutorial once scrolling stops. It looks for a recommendation button
     * among the rows the layout manager reports as visible and shows the tutorial on the first one
     * it finds. It gives up quietly when T3() is false or when the list or its layout manager is
     * gone.
     */
    private final Runnable vrTutorialRunnable = new Runnable() {
        @Override
        public void run() {
            ProductListFragment fragment = ProductListFragment.this;

            if (!fragment.T3()) {
                return;
            }

            RecyclerView recyclerView = fragment.recyclerView;

            if (recyclerView == null) {
                return;
            }

            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

            if (layoutManager == null) {
                return;
            }

            int firstVisiblePosition = layoutManager.W1();
            int lastVisiblePosition = layoutManager.c2();
            int adapterPosition = firstVisiblePosition;

            // A negative firstVisiblePosition ends the loop at once. Otherwise positions run up to
            // and including lastVisiblePosition, and the break after the first match means at most
            // one tutorial is built per run.
            while (adapterPosition >= 0 && adapterPosition <= lastVisiblePosition) {
                View itemView = layoutManager.D(adapterPosition);

                if (itemView != null) {
                    View vrButton = itemView.findViewById(R.id.product_recommendation_btn);

                    if (null != vrButton && vrButton.getVisibility() == View.VISIBLE) {
                        ProductListFragment.this.showRecommendationTutorial(vrButton);
                        break;
                    }
                }

                adapterPosition++;
            }
        }
    };
    /**
     * Carries only vrTutorialRunnable. B4 and the list's scroll listener remove pending posts so
     * that a tutorial never fires while the list is moving or after B4.
     */
    private final Handler handler = new Handler();
    private String gplUrl;
    private String gplCategoryName;
    private String searchQuery;
    private View sortContainer;
    private View filtersContainer;
    private FdDismissArea dismissArea;
    private FdComplexButton filterButton;
    private FdProgressButton clearFiltersButton;
    private FdComplexButton sortButton;
    private ProductListNavigator navigator;
    private EndlessScrollListener scrollListener;
    /**
     * True means the layout manager uses gridColumns spans and false means listColumns.
     * setGridMode returns early when asked for the value this flag already holds, so assigning the
     * flag directly without updating the layout leaves the two out of step.
     */
    private boolean gridModeFlag = true;
    private AppBarLayout appBarLayout;
    /**
     * Shared state fetched in K4 from the section host under listingCacheKey. FplFragment is
     * created with the same key, so the filter panel and this list work on the same listing data.
     */
    private ProductListingState listingState;
    /**
     * Set in l4 from the arguments, with the class name as a fallback when there are none. It is
     * never saved in H4 because the arguments are read again on recreation.
     */
    private String listingCacheKey;
    /**
     * Lifts the app bar while it is fully expanded and lowers it otherwise. The toolbar's own
     * shadow is hidden while the bar is expanded and shown again when it is not. The base
     * elevation is reset on every change so that only translationZ carries the difference.
     */
    private AppBarStateListener appBarStateListener = new AppBarStateListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            if (T3()) {
                float normalElevation = F3().getDimension(R.dimen.elevation_lowest);
                appBarLayout.setElevation(normalElevation);

                if (state == State.EXPANDED) {
                    appBarLayout.animate().translationZ(F3().getDimension(R.dimen.elevation_low));
                    getToolbar().setShadowVisible(false, true);
                } else {
                    appBarLayout.animate().translationZ(normalElevation);
                    getToolbar().setShadowVisible(true, true);
                }
            } else {
                Logger.logError("ProductList", "FRAGMENT_NOT_ADDED", "ProductListFragment not attached to a context while app bar state changed.");
            }
        }
    };
    /**
     * Installed on the app bar behavior each time setAppBarScrollFlags runs, so the existing
     * comment's rule holds after every layout-flag change.
     */
    private AppBarLayout.Behavior.a appBarDragCallback = new AppBarLayout.Behavior.a() {
        @Override
        public boolean a(AppBarLayout appBarLayout) {
            return false; //app bar can't be collapsed/expanded with touch
        }
    };
    private RecyclerView recyclerView;
    private ProductListAdapter adapter;
    private String mseSlug;
    private long campaignId;
    private TextView emptyView;
    private String defaultFilterArgs;
    /**
     * Filled by s4 with the layout manager's saved state. K4 restores from it when it receives a
     * null bundle, so the scroll position survives a view rebuild that has no saved instance
     * state.
     */
    private Bundle savedState;
    private ConvertUriResponseData linkData;
    private int listMode;
    /**
     * Non-null while a tutorial overlay exists. The builder's listener clears it in b(), and
     * scheduleVrTutorial and onBackPressed both check it.
     */
    private f.d.a.a.p showcaseView;
    private String screenTitle;
    /**
     * Tablet-only flag. It is set after a result for a non-zero load mode and cleared when an
     * animated panel finishes hiding. H4 saves it and l4 restores it only on tablets.
     */
    private boolean firstFilteringDone;
    private com.google.firebase.appindexing.a indexingAction;
    private ImageView layoutToggleIcon;
    private String vrsSource;
    private long categoryId;
    private long productId;
    private String classification;
    /**
     * Both counts are computed in l4. gridColumns depends on screen width, and listColumns is 2 on
     * tablets and 1 elsewhere.
     */
    private int gridColumns;
    private int listColumns;
    private ViewSwitcher viewSwitcher;
    private String categoryName;
    private LoadingLayout loadingLayout;
    private String gplFilterName;
    private ProductSpanSizeLookup spanSizeLookup;

    /**
     * Builds a campaign or sale-event listing. For example, salt 3, slug "summer", sale event 42
     * and category 7 give mode LM_MSE and cache key "3-summer-42-7". A null slug gives
     * LIST_MODE_DEFAULT and the key "3-null-42-7".
     */
    public static ProductListFragment newMseInstance(long categoryId, String screenTitle, long saleEventId, String saleEventSlug, int cacheKeySalt) {
        int mode = LIST_MODE_DEFAULT;

        if (saleEventSlug != null) {
            mode = LM_MSE;
        }

        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LIST_MODE, mode);
        args.putLong(KEY_CATEGORY_ID, categoryId);
        args.putLong(KEY_CAMPAIGN_ID, saleEventId);
        args.putString(KEY_MSE_SLUG, saleEventSlug);
        args.putString(KEY_SCREEN_TITLE, screenTitle);
        args.putString(KEY_LISTING_CACHE_KEY, cacheKeySalt + "-" + saleEventSlug + "-" + saleEventId + "-" + categoryId);
        fragment.t5(args);

        return fragment;
    }

    /**
     * Copies category, campaign, title and slug out of the ListingSource into newMseInstance, so
     * its mode and cache-key rules apply unchanged.
     */
    public static ProductListFragment newInstanceFromSource(ListingSource source, int cacheKeySalt) {
        long categoryId = source.getCategoryId();
        long saleEventId = source.getCampaignId();
        return newMseInstance(categoryId, source.getTitle(), saleEventId, source.getMseSlug(), cacheKeySalt);
    }

    /**
     * The caller chooses the mode. The link data is loaded through ProductListingParams.fromLink
     * on the first request, and handleListingResult then copies the mode-specific identifiers out
     * of the response. The cache key is the salt plus the link url, or plus "convert" when data is
     * null.
     */
    public static ProductListFragment newInstanceFromLink(ConvertUriResponseData data, int mode, int cacheKeySalt) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LIST_MODE, mode);
        args.putSerializable(KEY_LINK_DATA, data);
        args.putString(KEY_LISTING_CACHE_KEY, cacheKeySalt + "-" + (data != null ? data.url : "convert"));
        fragment.t5(args);

        return fragment;
    }

    /**
     * filterArgs becomes defaultFilterArgs, which buildListingParams applies only until it is
     * first used. trackingSource becomes vrsSource for getTrackingSource. The cache key joins
     * salt, product id, classification and category, e.g. "2-55-shoes-7".
     */
    public static ProductListFragment newVisualRecommendationInstance(long productId, String classification, long categoryId, String screenTitle, int cacheKeySalt, String filterArgs, String trackingSource) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LIST_MODE, LM_RECOMMENDATION);
        args.putString(KEY_VRS_SOURCE, trackingSource);
        args.putLong(KEY_CATEGORY_ID, categoryId);
        args.putLong(KEY_PRODUCT_ID, productId);
        args.putString(KEY_PRODUCT_CLASSIFICATION, classification);
        args.putString(KEY_DEFAULT_FILTER_ARGS, filterArgs);
        args.putString(KEY_SCREEN_TITLE, screenTitle);
        args.putString(KEY_LISTING_CACHE_KEY, cacheKeySalt + "-" + productId + "-" + classification + "-" + categoryId);
        fragment.t5(args);

        return fragment;
    }

    /**
     * The query doubles as the screen title. Because the cache key holds only the salt and the
     * query, two searches with the same salt and query share one listing state even when their
     * categories differ.
     */
    public static ProductListFragment newSearchInstance(long categoryId, String categoryName, String query, int cacheKeySalt) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LIST_MODE, LM_SEARCH);
        args.putString(KEY_SEARCH_QUERY, query);
        args.putString(KEY_SCREEN_TITLE, query);
        args.putString(KEY_CATEGORY_NAME, categoryName);
        args.putLong(KEY_CATEGORY_ID, categoryId);
        args.putString(KEY_LISTING_CACHE_KEY, cacheKeySalt + "-" + query);
        fragment.t5(args);
        return fragment;
    }

    @Override
    public void B4() {
        if (FirebaseRemoteConfig.i().g(FIREBASE_REMOTE_VR_ENABLED)) {
            handler.removeCallbacks(vrTutorialRunnable);
        }

        super.B4();
    }

    @Override
    public void onToolbarReady() {
        super.onToolbarReady();
        ToolbarController toolbarController = getToolbar();

        if (FirebaseRemoteConfig.i().g("pl_share_enabled")) {
            toolbarController.addActionButton(R.id.product_list_share_button, R.drawable.ic_action_share, false);
        }

        if (isMultiLayoutEnabled()) {
            layoutToggleIcon = toolbarController.addActionButton(R.id.product_list_toggle_button, gridModeFlag ? R.drawable.ic_layout_mode_single : R.drawable.ic_layout_mode_grid, false);
            setLayoutToggleVisible(false);
        } else {
            Preferences.putBoolean(CACHE_LAYOUT_GRID, true);
            gridModeFlag = true;
        }
    }

    @Override
    public void onTaskResult(Task task, TaskResult result) {
        if (task instanceof ProductListingTask) {
            handleListingResult((ProductListingTask) task, result);
        }
    }

    @Override
    public void onRetryClick() {
        loadFirstPage();
    }

    public void setLayoutToggleVisible(boolean visible) {
        if (layoutToggleIcon != null) {
            layoutToggleIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void H4(Bundle outState) {
        saveGridState(outState);

        if (DeviceUtils.isTablet(m5())) {
            outState.putBoolean(KEY_IS_FIRST_FILTERING_DONE, firstFilteringDone);
        }

        outState.putSerializable(KEY_LINK_DATA, linkData);
        outState.putLong(KEY_CAMPAIGN_ID, campaignId);
        outState.putString(KEY_MSE_SLUG, mseSlug);
        outState.putString(KEY_GPL_URL, gplUrl);
        outState.putString(KEY_DEFAULT_FILTER_ARGS, defaultFilterArgs);
        outState.putString(KEY_GPL_CATEGORY_NAME, gplCategoryName);
        outState.putString(KEY_SEARCH_QUERY, searchQuery);
        outState.putLong(KEY_CATEGORY_ID, categoryId);
        outState.putString(KEY_CATEGORY_NAME, categoryName);
        outState.putString(KEY_GPL_FILTER_NAME, gplFilterName);
        outState.putInt(KEY_LIST_MODE, listMode);
        outState.putString(KEY_SCREEN_TITLE, screenTitle);
        outState.putLong(KEY_PRODUCT_ID, productId);
        outState.putString(KEY_PRODUCT_CLASSIFICATION, classification);
        super.H4(outState);
    }

    @Override
    public void I4() {
        super.I4();
        setTaskResultListener(this);

        if (isRestoredFromBackStack() || isFiltersShown() || isSortShown()) {
            loadingLayout.showContent();
            adapter.q();
        } else {
            reloadListing();
        }

        getTaskManager().resume();
        appBarLayout.b(appBarStateListener);
        refreshHeaderBar();
    }

    @Override
    protected void initNavigator() {
        navigator = (ProductListNavigator) getNavigator();
    }

    @Override
    public void J4() {
        trackListingShown();
        AppIndexingHelper.endAction(indexingAction);
        removeTaskResultListener();
        appBarLayout.p(appBarStateListener);
        super.J4();
    }

    /**
     * Applies a finished listing request. The branch that reads ProductListingResponseData stores
     * it in listingState, refreshes the adapter and title, and closes panels as needed. The other
     * branch rolls back the page and shows the error inline, in a dialog or through the navigator.
     * Both paths end by redrawing the header bar and telling the scroll listener that loading
     * finished.
     */
    private void handleListingResult(ProductListingTask task, TaskResult result) {
        ProductListingParams taskParams = task.getParams();
        int loadMode = taskParams.getLoadMode();
        int pageNumber = taskParams.getPage();
        f.c.a.d_2 response = (f.c.a.d_2) result.getResult();
        // Only the values 1 and 2 are handled. Any other value skips straight to refreshHeaderBar
        // and onLoadFinished.
        switch (response.d()) {
            case 1: {
                ProductListingResponseData responseData = (ProductListingResponseData) response.c();
                listingState.onListingLoaded(m5(), response.b().f(), responseData);

                // The first response for a link-built listing. It copies the identifiers that
                // buildListingParams needs out of the response or the url, then drops linkData so
                // that later pages and refreshes are built from those fields instead of the raw
                // link.
                if (linkData != null) {
                    categoryId = linkData.categoryId;
                    screenTitle = linkData.title;
                    switch (listMode) {
                        case LIST_MODE_DEFAULT: {
                            if (responseData.campaignListing != null) {
                                campaignId = responseData.campaignListing.campaignId;
                            }
                            break;
                        }
                        case LM_MSE: {
                            if (responseData.mseListing != null) {
                                mseSlug = responseData.mseListing.slug;
                            }
                            break;
                        }
                        case LM_FALLBACK: {
                            // keep the link url without its query string
                            int queryStart = linkData.url.indexOf('?');
                            // For example, a url "a/b?x=1" keeps "a/b", and a url without '?' is
                            // kept whole.
                            gplUrl = queryStart >= 0 ? linkData.url.substring(0, queryStart) : linkData.url;
                            break;
                        }
                        case LM_SEARCH: {
                            if (responseData.searchListing != null) {
                                searchQuery = responseData.searchListing.query;
                            }
                            break;
                        }
                        case LM_RECOMMENDATION:
                            break;
                    }

                    linkData = null;
                    // Rebuilt so that the params stored in listingState match what
                    // buildListingParams will produce for the next load, not the link params.
                    taskParams = buildListingParams(loadMode, false, listingState.getSortArgs());
                }

                listingState.setParams(taskParams);
                adapter.setItems(listingState.getHeaderItems(), listingState.getItems());
                // Impressions are tagged with the current tracking source, sort and query, and
                // with the slug of the listing part that matches listMode.
                Analytics.trackListingImpressions(recyclerView, getTrackingSource(), listingState.getSortArgs(), searchQuery, getListingSlug(responseData), true);

                // The title comes from the response's own title first, then the sale event
                // listing, then the campaign listing. If all are empty, the existing title stays.
                if (!TextUtils.isEmpty(responseData.title)) {
                    setTitle(responseData.title);
                } else if (responseData.mseListing != null && !TextUtils.isEmpty(responseData.mseListing.title)) {
                    setTitle(responseData.mseListing.title);
                } else if (responseData.campaignListing != null && !TextUtils.isEmpty(responseData.campaignListing.title)) {
                    setTitle(responseData.campaignListing.title);
                }

                // A first page reached through a filter load (non-zero mode) or a sort refresh
                // goes back to the top by passing 0 to recyclerView.m1 and flushes impressions.
                // Plain first loads and later pages keep their position.
                if ((loadMode != 0 || taskParams.isRefresh()) && pageNumber == 1) {
                    recyclerView.m1(0);
                    trackListingShown();
                }

                if (DeviceUtils.isTablet(m5())) {
                    if (loadMode != 0) {
                        firstFilteringDone = true;
                    }
                }

                updateEmptyState();
                updateSortOptions(listingState.getSortOptions());
                refreshFilterPanel(true);

                // Any result closes an open sort panel: animated on tablets, at once on phones.
                if (isSortShown()) {
                    if (DeviceUtils.isTablet(m5())) {
                        hideSortPanelAnimated(true);
                    } else {
                        hideSortPanel();
                    }
                }

                loadingLayout.showContent();

                // Clears the scroll listener's error flag, which the error branch sets for later
                // pages, once a later page loads.
                if (pageNumber > 1) {
                    scrollListener.setLoadError(false);
                }

                // Only listing type 1 with a globalListing starts an app-indexing view action. J4
                // and every new loadListing end it.
                if (responseData.listingType == 1 && responseData.globalListing != null) {
                    final ProductListingResponseData.GlobalListing listing = responseData.globalListing;
                    indexingAction = AppIndexingHelper.startViewAction(responseData.title, listing.path);
                }

                break;
            }
            case 2: {
                // Removes the loading-more footer and the clear-filters spinner before choosing
                // how to report the error.
                adapter.setLoadingMore(false);
                clearFiltersButton.hideProgress();

                if (response.a().f()) {
                    if (loadMode != 0) {
                        String errorCode = response.a().a();

                        // These three codes matter only for filter-type loads (non-zero mode).
                        // They clear the state, show a dialog and hand over to
                        // navigator.onListingUnavailable. The early return skips refreshHeaderBar
                        // and scrollListener.onLoadFinished at the end of the method.
                        if ("BAD_CAMPAIGN_ID".equals(errorCode) || "ERROR_FREDHOPPER_ERROR".equals(errorCode)
                                || "NO_PRODUCTS_FOUND".equals(errorCode)) {
                            listingState.reset();
                            showDialog(101, null, response.a().d(), true, R.string.button_ok);
                            navigator.onListingUnavailable();
                            return;
                        }
                    }

                    // Read before rollbackPage because the rollback lowers the page. For example,
                    // a failed page 3 rolls back to 2 but is still reported inline in the footer,
                    // not as a full-screen error.
                    boolean laterPage = listingState.getPage() > 1;
                    listingState.rollbackPage();

                    if (laterPage) {
                        adapter.setLoadMoreError(true, response.a().d());
                        scrollListener.setLoadError(true);
                    } else {
                        loadingLayout.showError(response.a().d());
                    }
                } else {
                    // Too many filters gives a dialog with a fixed message and leaves the page
                    // alone. A failed later page becomes a footer error.
                    if ("FD_REQUEST_URI_TOO_LONG".equals(response.a().a())) {
                        showDialog(102, null, L3(R.string.message_too_many_filters), true, R.string.button_ok);
                    } else if (listingState.getPage() > 1) {
                        listingState.rollbackPage();
                        adapter.setLoadMoreError(true, response.a().d());
                        scrollListener.setLoadError(true);
                    } else if (loadMode != 0 || taskParams.isRefresh()) {
                        showDialog(102, null, response.a().d(), true, R.string.button_ok);
                    } else {
                        listingState.rollbackPage();
                        loadingLayout.showError(response.a().d());
                    }
                }

                // false here only asks an open filter fragment to refresh, without opening or
                // closing any panel.
                refreshFilterPanel(false);
                updateSortOptions(listingState.getSortOptions());
                break;
            }
        }
        refreshHeaderBar();
        scrollListener.onLoadFinished();
    }

    public int getListMode() {
        return listMode;
    }

    /**
     * The filters container is hidden even when no fragment was present, so its visibility always
     * ends up matching isFiltersShown.
     */
    private void removeFiltersFragment() {
        Fragment filtersFragment = q3().Y(R.id.filters_container);

        if (filtersFragment != null) {
            s transaction = q3().j();
            transaction.p(filtersFragment);
            transaction.j();
            q3().V();
        }

        filtersContainer.setVisibility(View.GONE);
    }

    private void removeSortFragment() {
        Fragment sortFragment = q3().Y(R.id.sort_container);

        if (sortFragment != null) {
            s transaction = q3().j();
            transaction.p(sortFragment);
            transaction.j();
            q3().V();
        }

        sortContainer.setVisibility(View.GONE);
    }

    /**
     * The counterpart of saveGridState. It does nothing unless the bundle has KEY_GRID_VIEW and
     * the list and its layout manager already exist, which is why K4 calls it after
     * setLayoutManager.
     */
    private void restoreGridState(Bundle source) {
        if (source != null && source.containsKey(KEY_GRID_VIEW) && recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().d1(source.getParcelable(KEY_GRID_VIEW));
        }
    }

    private void saveGridState(Bundle outState) {
        if (outState != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
            outState.putParcelable(KEY_GRID_VIEW, recyclerView.getLayoutManager().e1());
        }
    }

    private void trackListingShown() {
        Analytics.flushImpressions();
    }

    /**
     * Switches between gridColumns and listColumns spans. The span lookup must get the same count
     * as the layout manager, or full-width rows would be sized for the old count. The adapter
     * style, toggle icon and stored preference follow the new mode.
     */
    private void setGridMode(boolean grid) {
        if (gridModeFlag == grid) {
            return;
        }

        gridModeFlag = grid;
        final int spanCount = grid ? gridColumns : listColumns;
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        Objects.requireNonNull(layoutManager).i3(spanCount);
        spanSizeLookup.setSpanCount(spanCount);

        // The style depends on the span count, not the flag. If gridColumns also equals
        // listColumns, e.g. both 2 on a tablet, grid mode gets style 2 as well.
        if (spanCount == listColumns) {
            adapter.setLayoutStyle(2);
        } else {
            adapter.setLayoutStyle(0);
        }

        if (layoutToggleIcon != null) {
            layoutToggleIcon.setImageResource(spanCount != listColumns ? R.drawable.ic_layout_mode_single : R.drawable.ic_layout_mode_grid);
        }

        Preferences.putBoolean(CACHE_LAYOUT_GRID, gridModeFlag);
    }

    @Override
    public void onReloadRequested(int direction) {
        reloadListing();
    }

    private void markVrTutorialShown() {
        Preferences.putBoolean(CACHE_VR_TUTORIAL_DISPLAYED, true);
    }

    /**
     * Phone variant. It adds the filter fragment only if it is missing, pins the header bar and
     * switches the toolbar to the filter title and actions. hideFiltersPanel restores them.
     */
    private void showFiltersPanel() {
        setAppBarScrollFlags(true);

        if (q3().Y(R.id.filters_container) == null) {
            addFiltersFragment();
        }

        ToolbarController toolbar = getToolbar();
        toolbar.setTitle(L3(R.string.title_filter));
        toolbar.refreshActions();
        toolbar.refreshNavigation();
    }

    /**
     * Tablet variant. The panel slides in from the right by filter_tablet_width over 300 ms while
     * touches are blocked, and nothing happens if the fragment already exists. animation controls
     * only the dismiss area's fade-in: onClick passes false while the sort panel is still present,
     * because the dismiss area is already showing.
     */
    private void showFiltersPanelTablet(boolean animation) {
        setAppBarScrollFlags(true);

        if (q3().Y(R.id.filters_container) == null) {
            addFiltersFragment();
            ObjectAnimator filtersAnimator = ObjectAnimator.ofFloat(filtersContainer, "translationX", F3().getDimensionPixelSize(R.dimen.filter_tablet_width), 0);
            dismissArea.setVisibility(View.VISIBLE);
            ObjectAnimator dismissAreaAnimator = ObjectAnimator.ofFloat(dismissArea, "alpha", 0f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(filtersAnimator);

            if (animation) {
                animatorSet.play(dismissAreaAnimator);
            }

            animatorSet.setDuration(300);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    BaseActivity baseActivity = getBaseActivity();

                    if (baseActivity != null) {
                        baseActivity.setTouchBlocked(true);
                        refreshHeaderBar();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    BaseActivity baseActivity = getBaseActivity();

                    if (baseActivity != null) {
                        baseActivity.setTouchBlocked(false);
                        dismissArea.setVisibility(View.VISIBLE);
                    }
                }
            });
            animatorSet.start();
        }
    }

    /**
     * A sort fragment that is already present just receives the new options, so the panel is never
     * added twice.
     */
    private void showSortPanel(ArrayList<Sort> sortOptions) {
        setAppBarScrollFlags(true);
        SortFragment sortFragment = (SortFragment) q3().Y(R.id.sort_container);

        if (sortFragment != null) {
            sortFragment.setSortOptions(sortOptions);
        } else {
            addSortFragment(sortOptions);
        }

        ToolbarController toolbar = getToolbar();
        toolbar.setTitle(L3(R.string.title_sort));
        toolbar.refreshActions();
        toolbar.refreshNavigation();
    }

    /**
     * Same as showFiltersPanelTablet but sliding in from the left, hence the negative start
     * offset. Existing panels only get their options updated, with no animation.
     */
    private void showSortPanelTablet(ArrayList<Sort> sortOptions, boolean animation) {
        setAppBarScrollFlags(true);
        SortFragment sortFragment = (SortFragment) q3().Y(R.id.sort_container);

        if (sortFragment != null) {
            sortFragment.setSortOptions(sortOptions);
        } else {
            addSortFragment(sortOptions);
            ObjectAnimator sortAnimator = ObjectAnimator.ofFloat(sortContainer, "translationX", -F3().getDimensionPixelSize(R.dimen.filter_tablet_width), 0);
            dismissArea.setVisibility(View.VISIBLE);
            ObjectAnimator dismissAreaAnimator = ObjectAnimator.ofFloat(dismissArea, "alpha", 0f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(sortAnimator);

            if (animation) {
                animatorSet.play(dismissAreaAnimator);
            }

            animatorSet.setDuration(300);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    getBaseActivity().setTouchBlocked(true);
                    refreshHeaderBar();
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    getBaseActivity().setTouchBlocked(false);
                    dismissArea.setVisibility(View.VISIBLE);
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Passes the running task's params to an open filter panel, so the panel can reflect a filter
     * load that is still in progress. This happens only when the listing has filters.
     */
    private void updateFiltersParams(ProductListingParams loadParams) {
        if (listingState.hasFilters()) {
            Fragment filtersFragment = q3().Y(R.id.filters_container);

            if (filtersFragment != null) {
                ((FplFragment) filtersFragment).setListingParams(loadParams);
            }
        }
    }

    /**
     * With refresh true, the filter panel closes when the listing has no filters or is a fallback.
     * On phones it closes after every refresh even when filters exist, and hideFiltersPanel
     * tolerates a missing fragment.
     */
    private void refreshFilterPanel(boolean refresh) {
        FplFragment filtersFragment = (FplFragment) q3().Y(R.id.filters_container);

        if (filtersFragment != null) {
            filtersFragment.refreshFilters();
        }

        if (!refresh) {
            return;
        }

        if (!listingState.hasFilters() || listingState.isFallback()) {
            if (isFiltersShown()) {
                if (DeviceUtils.isTablet(m5())) {
                    hideFiltersPanelAnimated(true);
                } else {
                    hideFiltersPanel();
                }
            }
        } else {
            if (!DeviceUtils.isTablet(m5())) {
                hideFiltersPanel();
            }
        }
    }

    /**
     * Only hides things. With a fallback listing or no sort options, the sort panel closes and the
     * sort button is hidden; refreshHeaderBar is what shows the button again.
     */
    private void updateSortOptions(ArrayList<Sort> sortOptions) {
        SortFragment sortFragment = (SortFragment) q3().Y(R.id.sort_container);

        if (sortFragment != null) {
            sortFragment.setSortOptions(sortOptions);
        }

        if (listingState.isFallback() || sortOptions.size() <= 0) {
            if (isSortShown()) {
                if (DeviceUtils.isTablet(m5())) {
                    hideSortPanelAnimated(true);
                } else {
                    hideSortPanel();
                }
            }

            sortButton.setVisibility(View.GONE);
        }
    }

    /**
     * The header switcher is hidden unless the listing has filters or is a fallback. Child 1 shows
     * the fallback message and child 0 shows the filter and sort buttons with their selected and
     * loading states.
     */
    private void refreshHeaderBar() {
        if (!listingState.hasFilters() && !listingState.isFallback()) {
            viewSwitcher.setVisibility(View.GONE);
            return;
        }

        viewSwitcher.setVisibility(View.VISIBLE);
        viewSwitcher.setDisplayedChild(listingState.isFallback() ? 1 : 0);

        if (!listingState.isFallback()) {
            filterButton.setSelected(isFiltersShown());
            filterButton.setLoading(isFiltersLoading());
            filterButton.setSubheaderFormat(R.string.label_showing_filters, listingState.getFilterCount());

            // The subheader shows the first option's label unless an option has selected == 1. The
            // first such option also becomes listingState's sort args, so a sort chosen by the
            // server is kept for later pages.
            if (listingState.getSortOptions().size() > 0) {
                sortButton.setVisibility(View.VISIBLE);
                sortButton.setSubheaderText(listingState.getSortOptions().get(0).label);

                for (Sort sort : listingState.getSortOptions()) {
                    if (sort.selected == 1) {
                        listingState.setSortArgs(sort.value);
                        sortButton.setSubheaderText(sort.label);
                        break;
                    }
                }

                sortButton.setSelected(isSortShown());
                sortButton.setLoading(isSortLoading());
            } else {
                sortButton.setVisibility(View.GONE);
            }
        } else {
            FdTextView textView = (FdTextView) O3().findViewById(R.id.product_fallback_message_tv);
            // For search fallbacks, the query is found case-insensitively in the formatted message
            // and given a regular font. For example, query "shoes" matches "Shoes" at its index,
            // and the span covers 5 characters. No match leaves the text plain.
            if (listMode != LM_SEARCH) {
                textView.setTextResource(R.string.message_product_list_header_fallback);
            } else {
                SpannableStringBuilder highlightedQuery = new SpannableStringBuilder(String.format(ResourceStrings.getString(R.string.message_product_list_header_search_fallback), searchQuery));
                String highlightedQueryStr = highlightedQuery.toString();
                int startIndex = highlightedQueryStr.toLowerCase(Locale.ENGLISH).indexOf(searchQuery.toLowerCase(Locale.ENGLISH));

                if (startIndex != -1) {
                    highlightedQuery.setSpan(new FontSpan(FdApplication.getInstance(), R.font.open_sans_regular), startIndex, startIndex + searchQuery.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

                textView.setText(highlightedQuery);
            }
        }
    }

    /**
     * The fragment is created with listingCacheKey so it reads the same ProductListingState as
     * this list.
     */
    private void addFiltersFragment() {
        FplFragment filtersFragment = FplFragment.newInstance(listingCacheKey);
        s transaction = q3().j();
        transaction.q(R.id.filters_container, filtersFragment);
        transaction.j();
        q3().V();
        filtersContainer.setVisibility(View.VISIBLE);
    }

    private boolean isVrTutorialDisplayed() {
        return Preferences.isFlagSet(CACHE_VR_TUTORIAL_DISPLAYED);
    }

    /**
     * Creates the sort panel with the given options and shows its container. Callers first check
     * that no sort fragment is already present.
     */
    private SortFragment addSortFragment(ArrayList<Sort> sortOptions) {
        SortFragment sortFragment = SortFragment.newInstance(sortOptions);
        s transaction = q3().j();
        transaction.q(R.id.sort_container, sortFragment);
        transaction.i();
        q3().V();
        sortContainer.setVisibility(View.VISIBLE);
        return sortFragment;
    }

    /**
     * Turns listMode and the fields filled from arguments, saved state or the first link response
     * into request params, using listingState's filters and page. An unknown mode yields null.
     */
    private ProductListingParams buildListingParams(int loadMode, boolean refresh, String sortArgs) {
        ProductListingParams loadParams = null;

        switch (listMode) {
            case LIST_MODE_DEFAULT:
                loadParams = ProductListingParams.forCampaign(campaignId, categoryId, listingState.getFilterArgs(), sortArgs, listingState.getPage());
                break;
            case LM_MSE:
                loadParams = ProductListingParams.forMse(mseSlug, categoryId, listingState.getFilterArgs(), sortArgs, listingState.getPage());
                break;
            case LM_FALLBACK: {
                // defaultFilterArgs applies only to a plain first load with no filters chosen. Any
                // filter load, refresh or chosen filter uses listingState's filter args instead.
                if (loadMode == 0 && !refresh && TextUtils.isEmpty(listingState.getFilterArgs())) {
                    loadParams = ProductListingParams.forGlobalListing(gplUrl, defaultFilterArgs, sortArgs, listingState.getPage());
                } else {
                    loadParams = ProductListingParams.forGlobalListing(gplUrl, listingState.getFilterArgs(), sortArgs, listingState.getPage());
                }

                break;
            }
            case LM_SEARCH: {
                loadParams = ProductListingParams.forSearch(searchQuery, AppConfig.getSearchScope(), listingState.getFilterArgs(), sortArgs, listingState.getPage());
                break;
            }
            case LM_RECOMMENDATION: {
                // defaultFilterArgs is used once and then cleared, and H4 saves the cleared value.
                // Clearing the filters later therefore does not bring the initial recommendation
                // filter back.
                String gfi = listingState.getFilterArgs();

                if (TextUtils.isEmpty(gfi) && !TextUtils.isEmpty(defaultFilterArgs)) {
                    gfi = defaultFilterArgs;
                    defaultFilterArgs = null;
                }

                loadParams = ProductListingParams.forRecommendation(productId, categoryId, classification, gfi, sortArgs, listingState.getPage());
                break;
            }
        }

        return loadParams;
    }

    /**
     * An empty item list shows the empty text instead of the list, offers the clear-filters button
     * only when filters are active, and pins the header bar. Otherwise the list shows and the
     * header bar scrolls away.
     */
    private void updateEmptyState() {
        if (listingState.getItems().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            if (listingState.hasActiveFilters()) {
                clearFiltersButton.hideProgress();
                clearFiltersButton.setVisibility(View.VISIBLE);
            } else {
                clearFiltersButton.setVisibility(View.GONE);
            }

            setAppBarScrollFlags(true);
        } else {
            emptyView.setVisibility(View.GONE);
            clearFiltersButton.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            setAppBarScrollFlags(false);
        }
    }

    /**
     * Waits for the first layout with a non-zero size, then decides once and unregisters itself.
     * For example, 1080×1920 gives a ratio of 0.5625, below 0.65, so the toggle is shown;
     * 1200×1600 gives 0.75, so the toggle is hidden and grid mode is forced.
     */
    private void observeGridLayout() {
        final ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();

        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final int height = recyclerView.getHeight();
                    final int width = recyclerView.getWidth();

                    if (height != 0 && width != 0) {
                        float widthHeightRatio = (float) width / height;
                        boolean narrow = widthHeightRatio < 0.65f;

                        if (narrow) {
                            setLayoutToggleVisible(true);
                        } else {
                            setLayoutToggleVisible(false);
                            setGridMode(true);
                        }

                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts the tutorial only when the remote flag is on, it has never been dismissed with its
     * button, no overlay is showing and the delay is not negative. An earlier pending post is
     * removed first, so at most one post is ever pending.
     */
    private void scheduleVrTutorial() {
        if (!FirebaseRemoteConfig.i().g(FIREBASE_REMOTE_VR_ENABLED)) {
            return;
        }

        if (isVrTutorialDisplayed()) {
            return;
        }

        if (showcaseView != null) {
            return;
        }

        long delay = FirebaseRemoteConfig.i().k(FIREBASE_REMOTE_VR_TRIGGER_DELAY);

        if (delay < 0) {
            return;
        }

        handler.removeCallbacks(vrTutorialRunnable);
        handler.postDelayed(vrTutorialRunnable, delay);
    }

    /**
     * A fallback listing overrides every mode. Recommendation listings refine the name by
     * vrsSource, and an unknown or null vrsSource gives the generic VR source.
     */
    private String getTrackingSource() {
        if (listingState.isFallback()) {
            return TRACKING_SOURCE_FALLBACK;
        }

        switch (listMode) {
            case LM_RECOMMENDATION: {
                if (vrsSource != null) {
                    switch (vrsSource) {
                        case VRS_SOURCE_LISTING:
                            return TRACKING_SOURCE_VR_LISTING;
                        case VRS_SOURCE_IMAGE:
                            return TRACKING_SOURCE_VR_DETAIL_MORE;
                        case VRS_SOURCE_BUTTON:
                            return TRACKING_SOURCE_VR_DETAIL;
                    }
                }

                return TRACKING_SOURCE_VR;
            }
            case LIST_MODE_DEFAULT:
                return TRACKING_SOURCE_OVERVIEW;
            case LM_FALLBACK:
                return TRACKING_SOURCE_GPL;
            case LM_MSE:
                return TRACKING_SOURCE_MSE;
            case LM_SEARCH: {
                return TRACKING_SOURCE_SEARCH;
            }
        }

        return TRACKING_SOURCE_DIRECT;
    }

    /**
     * Picks the path from the response part that matches listMode; LM_FALLBACK and
     * LM_RECOMMENDATION both read globalListing. It returns null when that part is missing, and
     * shareListing treats null as nothing to share.
     */
    private String getListingSlug(ProductListingResponseData data) {
        switch (listMode) {
            case LIST_MODE_DEFAULT: {
                if (data.campaignListing != null) {
                    return data.campaignListing.path;
                }

                break;
            }
            case LM_MSE: {
                if (data.mseListing != null) {
                    return data.mseListing.path;
                }

                break;
            }
            case LM_FALLBACK:
            case ProductListFragment.LM_RECOMMENDATION: {
                if (data.globalListing != null) {
                    return data.globalListing.path;
                }

                break;
            }
            case LM_SEARCH: {
                if (data.searchListing != null) {
                    return data.searchListing.path;
                }

                break;
            }
        }

        return null;
    }

    /**
     * Works even when no fragment is present: it still restores the header-bar pinning to match
     * the empty state, puts back the screen title and calls onPanelClosed.
     */
    private void hideFiltersPanel() {
        setAppBarScrollFlags(emptyView.getVisibility() == View.VISIBLE);

        if (q3().Y(R.id.filters_container) != null) {
            removeFiltersFragment();
        }

        ToolbarController toolbar = getToolbar();
        toolbar.setTitle(screenTitle);
        toolbar.refreshNavigation();
        toolbar.refreshActions();
        refreshHeaderBar();
        listingState.onPanelClosed();
    }

    /**
     * Tablet close that slides the panel out to the right. The fragment is removed only when the
     * animation ends, so isFiltersShown stays true until then; onClick relies on this when it
     * switches to the sort panel. With animation false, the dismiss area is left visible for the
     * panel that is opening.
     */
    private void hideFiltersPanelAnimated(boolean animation) {
        setAppBarScrollFlags(emptyView.getVisibility() == View.VISIBLE);

        if (q3().Y(R.id.filters_container) != null) {
            // The container is made visible so the slide-out is drawn even if its visibility had
            // drifted.
            filtersContainer.setVisibility(View.VISIBLE);
            ObjectAnimator filtersAnimator = ObjectAnimator.ofFloat(filtersContainer, "translationX", 0, F3().getDimensionPixelSize(R.dimen.filter_tablet_width));
            dismissArea.setVisibility(View.VISIBLE);
            ObjectAnimator dismissAnimator = ObjectAnimator.ofFloat(dismissArea, "alpha", 1f, 0f);
            AnimatorSet animatorSet = new AnimatorSet();

            if (animation) {
                animatorSet.play(dismissAnimator);
            }

            animatorSet.play(filtersAnimator);
            animatorSet.setDuration(300);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    getBaseActivity().setTouchBlocked(true);
                    listingState.onPanelClosed();
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    getBaseActivity().setTouchBlocked(false);
                    removeFiltersFragment();

                    if (animation) {
                        dismissArea.setVisibility(View.GONE);
                    }

                    firstFilteringDone = false;
                    refreshHeaderBar();
                }
            });
            animatorSet.start();
        } else {
            filtersContainer.setVisibility(View.GONE);
            dismissArea.setVisibility(View.GONE);
            refreshHeaderBar();
        }
    }

    private void hideSortPanel() {
        setAppBarScrollFlags(emptyView.getVisibility() == View.VISIBLE);

        if (q3().Y(R.id.sort_container) != null) {
            removeSortFragment();
        }

        ToolbarController toolbar = getToolbar();
        toolbar.setTitle(screenTitle);
        toolbar.refreshNavigation();
        toolbar.refreshActions();
        refreshHeaderBar();
        listingState.onPanelClosed();
    }

    /**
     * Mirror of hideFiltersPanelAnimated that slides the panel to the left. Without a fragment, it
     * hides the dismiss area only when animation is true.
     */
    private void hideSortPanelAnimated(boolean animation) {
        setAppBarScrollFlags(emptyView.getVisibility() == View.VISIBLE);

        if (q3().Y(R.id.sort_container) != null) {
            sortContainer.setVisibility(View.VISIBLE);
            ObjectAnimator sortAnimator = ObjectAnimator.ofFloat(sortContainer, "translationX", 0, -F3().getDimensionPixelSize(R.dimen.filter_tablet_width));
            dismissArea.setVisibility(View.VISIBLE);
            ObjectAnimator dismissAnimator = ObjectAnimator.ofFloat(dismissArea, "alpha", 1f, 0f);
            AnimatorSet animatorSet = new AnimatorSet();

            if (animation) {
                animatorSet.play(dismissAnimator);
            }

            animatorSet.play(sortAnimator);
            animatorSet.setDuration(300);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    getBaseActivity().setTouchBlocked(true);
                    listingState.onPanelClosed();
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    getBaseActivity().setTouchBlocked(false);
                    removeSortFragment();

                    if (animation) {
                        dismissArea.setVisibility(View.GONE);
                    }

                    firstFilteringDone = false;
                    refreshHeaderBar();
                }
            });
            animatorSet.start();
        } else {
            sortContainer.setVisibility(View.GONE);

            if (animation) {
                dismissArea.setVisibility(View.GONE);
            }

            refreshHeaderBar();
        }
    }

    /**
     * A panel counts as shown when its container holds a fragment, whatever the container's
     * visibility.
     */
    private boolean isFiltersShown() {
        return q3().Y(R.id.filters_container) != null;
    }

    /**
     * A running listing task with a non-zero load mode counts as a filter load; loadWithListMode
     * and filter panels start these.
     */
    private boolean isFiltersLoading() {
        ProductListingTask task = getTaskManager().find(ProductListingTask.class);
        return task != null && task.getParams().getLoadMode() != 0;
    }

    private boolean isSortShown() {
        return q3().Y(R.id.sort_container) != null;
    }

    /**
     * A running listing task with the refresh flag counts as a sort load, since applySort is the
     * one caller here that passes refresh true.
     */
    private boolean isSortLoading() {
        ProductListingTask task = getTaskManager().find(ProductListingTask.class);
        return task != null && task.getParams().isRefresh();
    }

    /**
     * Returns adapter.n(position), the same value ProductSpanSizeLookup switches on, for the item
     * decoration.
     */
    private int getSpanSize(int position) {
        return adapter.n(position);
    }

    /**
     * Advances listingState's page before loading. It serves both infinite scroll and retry,
     * because error paths roll the page back.
     */
    private boolean loadFirstPage() {
        listingState.nextPage();
        return loadListing(0, false, listingState.getSortArgs());
    }

    /**
     * Keeps the current page. loadListing skips the request when listingState already holds these
     * params.
     */
    private void reloadListing() {
        loadListing(0, false, listingState.getSortArgs());
    }

    /**
     * Starts a request only when no ProductListingTask is running and returns true in that case,
     * even when nothing needed loading. A pending link is loaded from its raw url after resetting
     * the state. A plain first page closes the filter panel and shows the loading view, a later
     * page shows the footer spinner, and filter or sort loads flush impressions. If a filter task
     * is already running, the filter panel is updated with its params instead.
     */
    private boolean loadListing(int loadMode, boolean refresh, String sortArgs) {
        ProductListingTask task = getTaskManager().find(ProductListingTask.class);

        if (task == null) {
            ProductListingParams loadParams = null;

            if (linkData != null) {
                listingState.reset();
                loadParams = ProductListingParams.fromLink(linkData.url);
            } else {
                loadParams = buildListingParams(loadMode, refresh, sortArgs);
            }

            if (loadParams != null) {
                loadParams.setLoadMode(loadMode);
                loadParams.setRefresh(refresh);

                if (!listingState.isAlreadyLoaded(loadParams)) {
                    task = new ProductListingTask(loadParams);
                    getTaskManager().execute(task);

                    if (loadMode == 0 && !refresh) {
                        if (listingState.getPage() > 1) {
                            adapter.setLoadingMore(true);
                        } else {
                            if (DeviceUtils.isTablet(m5())) {
                                hideFiltersPanelAnimated(true);
                            } else {
                                hideFiltersPanel();
                            }

                            loadingLayout.showLoading();
                        }
                    } else {
                        trackListingShown();
                    }
                } else {
                    loadingLayout.showContent();
                }
            } else {
                Logger.logError("ProductList", "PL_ERR", "ProductListParams must not be null");
                navigator.onInvalidParams();
            }

            AppIndexingHelper.endAction(indexingAction);
            return true;
        } else if (task.getParams().getLoadMode() != 0) {
            loadingLayout.showContent();
            updateFiltersParams(task.getParams());
        }

        return false;
    }

    /**
     * Sorting starts again from the first page and is sent as a refresh, which isSortLoading and
     * the result handler treat as a sort load.
     */
    private boolean applySort(String sortArgs) {
        listingState.resetPage();
        listingState.setSortArgs(sortArgs);
        return loadListing(0, true, sortArgs);
    }

    /**
     * true pins the header switcher by leaving out the scroll flag; false lets it scroll off, come
     * back on any upward scroll and snap. The drag callback is installed on every call because the
     * behavior may not exist before the first layout.
     */
    private void setAppBarScrollFlags(boolean showAppBar) {
        final CoordinatorLayout.f_2 appBarLayoutParams = (CoordinatorLayout.f_2) appBarLayout.getLayoutParams();
        final AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) appBarLayoutParams.f();
        if (appBarLayoutBehavior != null) {
            appBarLayoutBehavior.o0(appBarDragCallback);
        }

        final AppBarLayout.d_2 scrollInfo = (AppBarLayout.d_2) viewSwitcher.getLayoutParams();

        // 4 = enter always; 21 = scroll | enter always | snap
        if (showAppBar) {
            scrollInfo.d(4);
        } else {
            scrollInfo.d(21);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_fragment_product_list;
    }

    @Override
    protected SectionHost getSectionHost() {
        return (SectionHost) super.getSectionHost();
    }

    /**
     * Read from remote config on every call, so the toolbar and K4 can see different values if the
     * config changes in between.
     */
    public boolean isMultiLayoutEnabled() {
        return FirebaseRemoteConfig.i().g(FIREBASE_REMOTE_MULTI_MODE_ENABLED);
    }

    @Override
    public int getListingType() {
        return 1;
    }

    @Override
    public void onActionClick() {
        navigator.openAction();
    }

    @Override
    public void l4(Bundle savedInstanceState) {
        super.l4(savedInstanceState);
        Bundle args = p3();

        if (args != null) {
            linkData = (ConvertUriResponseData) args.getSerializable(KEY_LINK_DATA);
            campaignId = args.getLong(KEY_CAMPAIGN_ID);
            mseSlug = args.getString(KEY_MSE_SLUG);
            gplUrl = args.getString(KEY_GPL_URL);
            defaultFilterArgs = args.getString(KEY_DEFAULT_FILTER_ARGS);
            gplCategoryName = args.getString(KEY_GPL_CATEGORY_NAME);
            searchQuery = args.getString(KEY_SEARCH_QUERY);
            categoryId = args.getLong(KEY_CATEGORY_ID);
            categoryName = args.getString(KEY_CATEGORY_NAME);
            gplFilterName = args.getString(KEY_GPL_FILTER_NAME);
            screenTitle = args.getString(KEY_SCREEN_TITLE);
            listMode = args.getInt(KEY_LIST_MODE);
            vrsSource = args.getString(KEY_VRS_SOURCE);
            productId = args.getLong(KEY_PRODUCT_ID);
            classification = args.getString(KEY_PRODUCT_CLASSIFICATION);

            if (linkData != null) {
                screenTitle = linkData.title;
            }

            listingCacheKey = args.getString(KEY_LISTING_CACHE_KEY, ProductListFragment.class.getName());
        } else {
            listingCacheKey = ProductListFragment.class.getName();
        }

        Context context = m5();

        if(savedInstanceState != null){

            if (DeviceUtils.isTablet(context)) {
                firstFilteringDone = savedInstanceState.getBoolean(KEY_IS_FIRST_FILTERING_DONE);
            }

            linkData = (ConvertUriResponseData) savedInstanceState.getSerializable(KEY_LINK_DATA);
            campaignId = savedInstanceState.getLong(KEY_CAMPAIGN_ID);
            mseSlug = savedInstanceState.getString(KEY_MSE_SLUG);
            gplUrl = savedInstanceState.getString(KEY_GPL_URL);
            defaultFilterArgs = savedInstanceState.getString(KEY_DEFAULT_FILTER_ARGS);
            gplCategoryName = savedInstanceState.getString(KEY_GPL_CATEGORY_NAME);
            searchQuery = savedInstanceState.getString(KEY_SEARCH_QUERY);
            categoryId = savedInstanceState.getLong(KEY_CATEGORY_ID);
            categoryName = savedInstanceState.getString(KEY_CATEGORY_NAME);
            gplFilterName = savedInstanceState.getString(KEY_GPL_FILTER_NAME);
            listMode = savedInstanceState.getInt(KEY_LIST_MODE);
            screenTitle = savedInstanceState.getString(KEY_SCREEN_TITLE);
            productId = savedInstanceState.getLong(KEY_PRODUCT_ID);
            classification = savedInstanceState.getString(KEY_PRODUCT_CLASSIFICATION);

        }

        int columnWidth = F3().getDimensionPixelSize(R.dimen.product_listing_item_width);
        // For example, a screen width of 1080 with a column width of 340 gives 3 columns. A screen
        // narrower than one column gives 0, which max raises to 1.
        gridColumns = Math.max(1, DeviceUtils.getScreenWidth(context) / columnWidth);
        listColumns = DeviceUtils.isTablet(context) ? 2 : 1;
        gridModeFlag = Preferences.getBoolean(CACHE_LAYOUT_GRID, true);
    }

    @Override
    public void K4(View view, Bundle savedInstanceState) {
        super.K4(view, savedInstanceState);

        // A fresh start with no saved bundle drops tasks left in the task manager, so an old
        // request cannot deliver into this view.
        if (savedInstanceState == null) {
            getTaskManager().clear();
        }

        listingState = getSectionHost().getListingState(listingCacheKey);
        TextView measureView = (TextView) LayoutInflater.from(k3()).inflate(R.layout.shop_item_fpl_item_grid, null).findViewById(R.id.tv_item);
        // The measure view is inflated without a parent and handed to the listing state. s4 clears
        // it again.
        listingState.setMeasureView(measureView);
        final boolean vrEnabled = FirebaseRemoteConfig.i().g(FIREBASE_REMOTE_VR_ENABLED);
        Context context = m5();
        adapter = new ProductListAdapter(listingState.getItems(), listingState.getHeaderItems(), this, vrEnabled, ImageLoader.with(context));
        loadingLayout = (LoadingLayout) view.findViewById(R.id.product_ll);
        loadingLayout.setErrorListener(this);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.product_app_bar_layout);
        viewSwitcher = (ViewSwitcher) view.findViewById(R.id.filters_top_container);
        recyclerView = (RecyclerView) view.findViewById(R.id.product_rv);
        recyclerView.setAdapter(adapter);
        filterButton = (FdComplexButton) view.findViewById(R.id.product_list_filter_cb);
        filterButton.setOnClickListener(this);
        sortButton = (FdComplexButton) view.findViewById(R.id.product_list_sort_cb);
        sortButton.setOnClickListener(this);
        // The layout manager and the span lookup start from the same count, and setGridMode keeps
        // them in step afterwards.
        GridLayoutManager layoutManager = new GridLayoutManager(k3(), gridModeFlag ? gridColumns : listColumns);
        spanSizeLookup = new ProductSpanSizeLookup(adapter, gridModeFlag ? gridColumns : listColumns);
        layoutManager.j3(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.h(new ProductItemDecoration(m5(), position -> getSpanSize(position)));
        restoreGridState(savedInstanceState == null ? savedState : savedInstanceState);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.e_2() {
            @Override
            public void T(RecyclerView.d0 holder) {
                super.T(holder);

                // nudge the list when a product is added while it is already scrolled to the bottom
                if (holder instanceof ProductViewHolder && !recyclerView.canScrollVertically(1)) {
                    recyclerView.scrollBy(0, -1);
                }
            }
        });
        new androidx.recyclerview.widget.s();
        // gridModeFlag already equals its argument, so setGridMode returns at once; the next line
        // applies the adapter style directly instead.
        setGridMode(gridModeFlag);
        adapter.setLayoutStyle((gridModeFlag ? gridColumns : listColumns) == listColumns ? 2 : 0);
        scrollListener = new EndlessScrollListener(this, layoutManager);
        recyclerView.l(scrollListener);
        // When VR is on, a newState of 0 schedules the tutorial and any other state cancels a
        // pending one, so the tutorial only appears after the list has rested for the remote
        // delay.
        recyclerView.l(new RecyclerView.t() {
            @Override
            public void a(RecyclerView scrolledView, int newState) {
                if (vrEnabled) {
                    if (newState == 0) {
                        scheduleVrTutorial();
                    } else {
                        handler.removeCallbacks(vrTutorialRunnable);
                    }
                }
            }
        });
        recyclerView.setHasFixedSize(true);
        emptyView = (TextView) view.findViewById(R.id.product_list_empty_tv);
        clearFiltersButton = (FdProgressButton) view.findViewById(R.id.product_list_clear_filters_button);
        clearFiltersButton.setOnClickListener(this);
        updateEmptyState();
        filtersContainer = view.findViewById(R.id.filters_container);
        sortContainer = view.findViewById(R.id.sort_container);
        filtersContainer.setVisibility(isFiltersShown() ? View.VISIBLE : View.GONE);
        sortContainer.setVisibility(isSortShown() ? View.VISIBLE : View.GONE);

        // dismissArea exists only on tablets, so only tablet code paths, such as the animated show
        // and hide methods, may touch it.
        if (DeviceUtils.isTablet(context)) {
            dismissArea = (FdDismissArea) view.findViewById(R.id.product_panel_dismiss_area);

            if (!isFiltersShown() && !isSortShown()) {
                dismissArea.setVisibility(View.GONE);
            } else {
                dismissArea.setVisibility(View.VISIBLE);
            }

            dismissArea.setOnDismissListener(new FdDismissArea.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (isFiltersShown()) {
                        hideFiltersPanelAnimated(true);
                    }

                    if (isSortShown()) {
                        hideSortPanelAnimated(true);
                    }
                }
            });
        }

        // Keeps the header pinned when views are rebuilt with the filter panel open or an empty
        // list.
        setAppBarScrollFlags(isFiltersShown() || emptyView.getVisibility() == View.VISIBLE);
        ProductListingResponseData responseData = listingState.getResponseData();

        if (responseData != null) {
            Analytics.trackListingImpressions(recyclerView, getTrackingSource(), listingState.getSortArgs(), searchQuery, getListingSlug(responseData), true);
        }

        if (isMultiLayoutEnabled()) {
            observeGridLayout();
        }
    }

    @Override
    public void onProductClick(int position) {
        Product product = (Product) listingState.getItems().get(position);

        if (product != null) {
            final String trackingSource = getTrackingSource();
            Analytics.trackProductClick(Analytics.createProductItem(product), position, trackingSource);
            navigator.openProductDetails(mseSlug, campaignId, product.productTagId, product.productId, product.productName, product.screenTitle);
        } else {
            Logger.logError("ProductList", "PRODUCT_NOT_FOUND", "Can't open product details for product position:" + position);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.product_list_filter_cb) {
            if (listingState.isFallback() || isSortLoading() || isFiltersLoading()) {
                return;
            }

            if (isSortShown() && DeviceUtils.isTablet(m5())) {
                hideSortPanelAnimated(false);
            }

            if (isFiltersShown()) {
                if (DeviceUtils.isTablet(m5())) {
                    hideFiltersPanelAnimated(true);
                } else {
                    hideFiltersPanel();
                }
            } else {
                if (DeviceUtils.isTablet(m5())) {
                    showFiltersPanelTablet(!isSortShown());
                } else {
                    showFiltersPanel();
                }
            }
        } else if (id == R.id.product_list_clear_filters_button) {
            // Clears filters in the shared state and reloads with load mode 4, so the result goes
            // through the filter-load rules; the spinner stops in the error path or through
            // updateEmptyState.
            listingState.clearFilters();
            clearFiltersButton.showProgress();
            loadWithListMode(4);
        } else if (id == R.id.product_list_sort_cb) {
            if (listingState.isFallback() || isSortLoading() || isFiltersLoading()) {
                return;
            }

            if (isFiltersShown()) {
                if (DeviceUtils.isTablet(m5())) {
                    hideFiltersPanelAnimated(false);
                }
            }

            if (isSortShown()) {
                if (DeviceUtils.isTablet(m5())) {
                    hideSortPanelAnimated(true);
                } else {
                    hideSortPanel();
                }
            } else {
                ArrayList<Sort> sortOptions = listingState.getSortOptions();

                if (DeviceUtils.isTablet(m5())) {
                    showSortPanelTablet(sortOptions, !isFiltersShown());
                } else {
                    showSortPanel(sortOptions);
                }
            }
        }
    }

    /**
     * Restarts at the first page and passes its argument as the load mode, not as a list mode.
     */
    public void loadWithListMode(int listMode) {
        listingState.resetPage();
        loadListing(listMode, false, listingState.getSortArgs());
    }

    @Override
    public void onBannerClick(FhBannerItem bannerItem) {
        navigator.onBannerClicked(bannerItem);
        Analytics.trackPromotionClick(Analytics.createPromotion(bannerItem), 1);
    }

    @Override
    public void s4() {
        saveGridState(savedState = new Bundle());
        listingState.setMeasureView(null);
        super.s4();
    }

    @Override
    public void onToolbarButtonClick(int id, View view) {
        if (id == R.id.product_list_share_button) {
            shareListing();
        } else if (id == R.id.product_list_toggle_button) {
            setGridMode(!gridModeFlag);
        }
    }

    @Override
    public boolean onLoadMore(int page, RecyclerView view) {
        if (!listingState.isLastPage()) {
            return loadFirstPage();
        }

        return false;
    }

    @Override
    public void onRecommendationClick(int position) {
        Product product = (Product) listingState.getItems().get(position);

        if (product != null) {
            navigator.openProductRecommendations(product.productId, product.classification, product.productTagId, product.screenTitle, listingState.getDetailsSlug(product), VRS_SOURCE_LISTING);
            Analytics.trackRecommendationClick(Analytics.createProductItem(product), position, getTrackingSource());
        } else {
            Logger.logError("ProductList", "PRODUCT_NOT_FOUND", "Can't open product recommendation for product position:" + position);
        }
    }

    @Override
    public void onTaskProgress(Task task, int identifier, Object result) {
        // intentionally left blank
    }

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }

    public void showRecommendationTutorial(View recommendationButton) {
        // Replaces any current overlay with a new one that highlights the given button. Tapping
        // its button stores the shown flag so it is never scheduled again, and the listener's b()
        // clears showcaseView so a later schedule can run.
        ShowcaseOverlayView showcaseOverlayView = new ShowcaseOverlayView(F3(), k5().getTheme());
        Button okButton = (Button) LayoutInflater.from(k5()).inflate(R.layout.fd_showcase_button, null, false);
        okButton.setText(ResourceStrings.getString(R.string.button_ok_understand));

        if (showcaseView != null) {
            showcaseView.u();
        }

        f.d.a.a.p.e_2 vrTutorialBuilder = new f.d.a.a.p.e_2(k5());
        vrTutorialBuilder.k(new f.d.a.a.s.b(recommendationButton));
        vrTutorialBuilder.f(ResourceStrings.getString(R.string.title_vr_tutorial));
        vrTutorialBuilder.e(ResourceStrings.getString(R.string.content_vr_tutorial));
        vrTutorialBuilder.a();

        vrTutorialBuilder.i(new f.d.a.a.f_2() {
            @Override
            public void a(MotionEvent e) {}

            @Override
            public void b(f.d.a.a.p showcaseView) {
                ProductListFragment.this.showcaseView = null;
            }

            @Override
            public void c(f.d.a.a.p showcaseView) {

            }

            @Override
            public void d(f.d.a.a.p showcaseView) {

            }
        });
        vrTutorialBuilder.h(showcaseOverlayView);
        vrTutorialBuilder.j(R.style.AppTheme_ShowcaseView);
        vrTutorialBuilder.d(okButton);
        vrTutorialBuilder.g(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markVrTutorialShown();

                if (showcaseView != null) {
                    showcaseView.u();
                }
            }
        });
        this.showcaseView = vrTutorialBuilder.b();
        showcaseView.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
        showcaseView.setDetailTextAlignment(Layout.Alignment.ALIGN_CENTER);
    }

    @Override
    public boolean onSortSelected(Sort sortOption) {
        Analytics.trackSortSelected(sortOption);
        return applySort(sortOption.value);
    }

    /**
     * Also updates screenTitle, which the hide-panel methods restore into the toolbar and H4
     * saves.
     */
    public void setTitle(String title) {
        screenTitle = title;
        getToolbar().updateTitle(title);
    }

    /**
     * Shares only once a response with a non-empty slug exists. The link is the share base url
     * plus the slug. "direct_link" shares that uri as is, and any other type wraps it in a dynamic
     * link.
     */
    public void shareListing() {
        ProductListingResponseData responseData = listingState.getResponseData();

        if (responseData == null) {
            return;
        }

        String slug = getListingSlug(responseData);

        if (TextUtils.isEmpty(slug)) {
            return;
        }

        Uri uri = Uri.parse(AppConfig.getShareBaseUrl() + slug);
        String linkType = FirebaseRemoteConfig.i().l("share_link_type");

        if ("direct_link".equals(linkType)) {
            NotificationIntents.shareLink(m5(), uri, "direct_link", ResourceStrings.getString(R.string.label_share_to));
        } else {
            com.google.firebase.j.a.b linkBuilder = NotificationIntents.buildDynamicLink(uri, false, "product_listing");
            "short_dynamic_link".equals(linkType);
            NotificationIntents.shareLink(m5(), linkBuilder.a().a(), linkType, ResourceStrings.getString(R.string.label_share_to));
        }
    }

    @Override
    public boolean onBackPressed() {
        if (isFiltersShown()) {
            if (DeviceUtils.isTablet(m5())) {
                hideFiltersPanelAnimated(true);
            } else {
                hideFiltersPanel();
            }

            return true;
        } else if (isSortShown()) {
            if (DeviceUtils.isTablet(m5())) {
                hideSortPanelAnimated(true);
            } else {
                hideSortPanel();
            }

            return true;
        } else if (showcaseView != null) {
            showcaseView.u();
            markVrTutorialShown();
            return true;
        }

        // Leaving the screen wipes the shared listing state for this cache key and cancels tasks,
        // so a later listing with the same key starts clean.
        listingState.resetPage();
        listingState.clearFilters();
        listingState.clearItems();
        getTaskManager().cancelAll();
        return super.onBackPressed();
    }

    // full-width rows for view types -2, -1 and 1, single cells otherwise
    private static class ProductSpanSizeLookup extends GridLayoutManager.c {
        /**
         * spanCount must equal the layout manager's span count; setGridMode updates both.
         */
        private ProductListAdapter adapter;
        private int spanCount;

        public ProductSpanSizeLookup(ProductListAdapter adapter, int spanCount) {
            this.spanCount = spanCount;
            this.adapter = adapter;
        }

        @Override
        public int f(int position) {
            int feedType = adapter.n(position);

            switch (feedType) {
                case -1:
                case -2:
                case 1:
                    return spanCount;
            }

            return 1;
        }

        public void setSpanCount(int spanCount) {
            this.spanCount = spanCount;
        }
    }

    /**
     * Callbacks to the host screen: onListingUnavailable after the three fatal error codes,
     * onInvalidParams when no request can be built, and openAction from onActionClick. The other
     * methods open product details, recommendations or a banner target.
     */
    public interface ProductListNavigator {
        void onListingUnavailable();

        void onInvalidParams();

        void openAction();

        void openProductDetails(String mseSlug, long campaignId, long productTagId, long productId, String productName, String screenTitle);

        void openProductRecommendations(long productId, String classification, long productTagId, String screenTitle, String detailsSlug, String trackingSource);

        void onBannerClicked(FhBannerItem bannerItem);
    }
}
