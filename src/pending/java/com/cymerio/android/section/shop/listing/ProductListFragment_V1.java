/*
 * Shows a paged product listing in a RecyclerView for one of five list modes, chosen by the
 * "list_mode" argument that the static factories write. Every request goes through
 * requestProductListing. It builds ListingParams (from linkData's URL or from buildListingParams),
 * runs a single ProductListingTask, and gets the result back through onTaskFinished and
 * handleListingResult. That method updates the ListingState shared under listingCacheKey, then
 * redraws the adapter, the toolbar path, the filter and sort header, and the widgets. Filter and
 * sort panels are child fragments in their own containers: they slide in on tablets and take over
 * the toolbar on phones. Most-wanted and recently-viewed widgets from WidgetsViewModel are kept in
 * listingState and merged into the adapter, and a delayed runnable can show a one-time
 * visual-recommendation tutorial.
 */
package com.cymerio.android.section.shop.listing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.s;

import com.cymerio.android.BaseActivity;
import com.cymerio.android.FdApplication;
import com.cymerio.android.FdLog;
import com.cymerio.android.R;
import com.cymerio.android.TouchBlocker;
import com.cymerio.android.controls.AppBarStateChangeListener;
import com.cymerio.android.controls.CustomTypefaceSpan;
import com.cymerio.android.controls.EndlessScrollListener;
import com.cymerio.android.controls.FdComplexButton_V1;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.controls.ShadeView;
import com.cymerio.android.controls.ShowcaseDrawable;
import com.cymerio.android.data.Localization;
import com.cymerio.android.data.prefs.Prefs;
import com.cymerio.android.domain.model.widget.SnackbarMessage;
import com.cymerio.android.domain.model.widget.WidgetTitle;
import com.cymerio.android.domain.model.widget.products.ProductsWidget;
import com.cymerio.android.domain.model.widget.products.WidgetProduct;
import com.cymerio.android.firebase.Analytics;
import com.cymerio.android.firebase.AppIndexing;
import com.cymerio.android.image.ImageLoader;
import com.cymerio.android.navigation.BaseNavigator;
import com.cymerio.android.observers.ResourceObserver;
import com.cymerio.android.section.shop.FplFragment;
import com.cymerio.android.section.shop.ListingStateStore;
import com.cymerio.android.section.shop.SortFragment;
import com.cymerio.android.section.shop.holders.FooterViewHolder;
import com.cymerio.android.section.shop.listing.adapter.products.ProductListingAdapter;
import com.cymerio.android.section.shop.listing.decoration.grid.GridSpacingDecoration;
import com.cymerio.android.section.shop.models.ShopCategory;
import com.cymerio.android.section.shop.state.ListingParams;
import com.cymerio.android.section.shop.state.ListingState;
import com.cymerio.android.section.shop.tasks.ProductListingTask;
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout;
import com.cymerio.android.ui.home.section.widgets.products.compact.ProductsCompactWidgetLayout;
import com.cymerio.android.ui.widgets.WidgetsViewModel;
import com.cymerio.android.util.AppConfig;
import com.cymerio.android.util.DeviceUtils;
import com.cymerio.android.util.ShareUtils;
import com.cymerio.apicalls.models.ConvertUriResponseData;
import com.cymerio.apicalls.models.FavAddResponseData;
import com.cymerio.apicalls.models.FhBannerItem;
import com.cymerio.apicalls.models.Product;
import com.cymerio.apicalls.models.ProductListingResponseData;
import com.cymerio.apicalls.models.ProductsWidgetsConfiguration;
import com.cymerio.apicalls.models.Sort;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as its own listener for tasks, clicks, endless scrolling, adapter callbacks, sort
 * selection, error retry and widgets, so every callback below shares the fields of one instance
 * and assumes onViewCreated has already bound the views.
 */
public class ProductListFragment_V1 extends Hilt_ProductListFragment_V1 implements TaskManager.Listener, View.OnClickListener, EndlessScrollListener.LoadMoreListener,
        ProductListingAdapter.Listener, SortFragment.Listener, LoadingLayout.ErrorListener,
        ProductsWidgetLayout.Listener {

    /**
     * Values stored under the "list_mode" argument and state key. createFromParams writes 1 when
     * an MSE slug is given and 0 otherwise. Any value outside these five makes buildListingParams
     * return null, and the tracking and tag switches then fall to their defaults.
     */
    private static final int LIST_MODE_CAMPAIGN = 0;
    private static final int LIST_MODE_MSE = 1;
    private static final int LIST_MODE_GPL = 2;
    private static final int LIST_MODE_SEARCH = 4;
    private static final int LIST_MODE_PRODUCT = 5;

    /**
     * Holds 1 for grid and 2 for list. setGridLayout and setupToolbar write it, and onCreate reads
     * it with a default of 1.
     */
    private static final String PL_LAYOUT_MODE_PREF = "prefs_pl_layout_mode";

    /**
     * Started only when a loaded response is indexable and has a global listing. It is passed to
     * AppIndexing.end on each request that is started and in onStop.
     */
    private com.google.firebase.appindexing.a appIndexingAction;

    /**
     * Non-null only for listings built by createFromConvertUri, until the first successful load.
     * While it is set, requestProductListing clears the products and requests by its URL.
     * handleListingResult then copies the identifiers out of the response and nulls it, so later
     * requests go through buildListingParams.
     */
    private ConvertUriResponseData linkData;
    private long campaignId;
    private String mseSlug;
    private String gplUrl;
    /**
     * In product mode it is used once, as the filter query when none is selected, and then nulled.
     * In GPL mode it is the filter query for the plain first load.
     */
    private String defaultFilterArgs;

    @SuppressWarnings("unused")
    private String gplCategoryName;

    /**
     * Set from the arguments or saved state, and replaced by the response's search query when a
     * search listing was opened from a link. It also drives the fallback header message and
     * tracking.
     */
    private String searchQuery;
    private String gplFilterName;

    private long productId;
    private String classification;

    /**
     * categoryId and screenTitle can be replaced from linkData after a link-based load;
     * screenTitle is also replaced by setTitle and saved with the instance state.
     */
    private long categoryId;
    private String categoryName;
    private String screenTitle;
    /**
     * Decides the request builder, the tracking source, the share slug and the most-wanted tag. It
     * is restored from saved state before the arguments are used.
     */
    private int listMode;
    /**
     * Key into ListingStateStore. The same key is handed to FplFragment so the filter panel edits
     * the same ListingState. Each factory builds it from instanceId plus the values that identify
     * the listing.
     */
    private String listingCacheKey;

    private LoadingLayout loadingLayout;
    private FdProgressButton clearFiltersButton;
    private FdComplexButton_V1 sortButton;
    private FdComplexButton_V1 filterButton;

    private RecyclerView recyclerView;
    private EndlessScrollListener gridScrollListener;
    private ProductListNavigator navigator;

    private View sortContainer;
    private View filtersContainer;
    private AppBarLayout appBarLayout;
    private ScrollView emptyScrollView;

    private ProductListingAdapter listingAdapter;
    private ProductsCompactWidgetLayout compactWidgetLayout;

    /**
     * Used only on tablets. It is set after a successful load whose requested page is nonzero and
     * cleared when an animated panel finishes hiding. It is saved and restored only on tablets.
     */
    private boolean firstFilteringDone;

    /**
     * Read from the "vrs_source" argument only; it is not written to saved state.
     * getTrackingSource maps it to a product-mode tracking name.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private String vrSource;

    /**
     * Non-null while a tutorial is on screen. scheduleVrTutorial does nothing while it is set, and
     * onBackPressed dismisses it first.
     */
    private d.c.a.a.p vrTutorialView;
    private WidgetsViewModel widgetsViewModel;
    /**
     * These three flags come from AppConfig in onViewCreated. They are all false when the
     * configuration is null, and they gate the observers and widget loads.
     */
    private boolean mostWantedEnabled;
    private boolean secondaryWidgetEnabled;
    private boolean recentlyViewedEnabled;
    private ViewSwitcher filtersSwitcher;
    private ShadeView filterOverlay;

    /**
     * Shared listing data (products, filters, sorts, page, widgets) fetched from the store in
     * onViewCreated. It outlives this view, which is why onStart can redraw without a request.
     */
    private ListingState listingState;

    private s recycledViewPool;
    /**
     * The span lookup must get the same count as the layout manager; setGridLayout updates both
     * together.
     */
    private SpanSizeProvider spanSizeProvider;
    /**
     * gridSpanCount depends on screen width (at least 1); listSpanCount is 2 on tablets and 1 on
     * phones.
     */
    private int gridSpanCount;
    private int listSpanCount;
    private boolean gridLayoutMode = true;
    private ImageView layoutToggleButton;
    /**
     * Layout manager state kept by onDestroyView, so a view recreated without instance state can
     * restore its scroll position in onViewCreated.
     */
    private Bundle savedLayoutState;

    /**
     * The no-argument Handler posts to the looper of the thread that constructs the fragment. Only
     * vrTutorialRunnable is posted to it.
     */
    private final Handler handler = new Handler();
    /**
     * Runs after the delay set in scheduleVrTutorial. It gives up if the fragment is detached or
     * has no layout manager, then shows the tutorial on the first bound item, in position order,
     * whose recommendation button is visible.
     */
    private final Runnable vrTutorialRunnable = () -> {
        if (!isAdded() || recyclerView == null) {
            return;
        }
        GridLayoutManager grm = (GridLayoutManager) recyclerView.getLayoutManager();
        if (grm == null) {
            return;
        }
        int firstVisibleItemPosition = grm.W1();
        int lastVisibleItemPosition = grm.b2();
        // The i >= 0 test ends the loop at once when the start value is negative; items without a
        // bound view are skipped.
        for (int i = firstVisibleItemPosition; i >= 0 && i <= lastVisibleItemPosition; i++) {
            View view = grm.D(i);
            if (view == null) {
                continue;
            }
            View vrBtn = view.findViewById(R.id.product_recommendation_btn);
            if (vrBtn != null && vrBtn.getVisibility() == View.VISIBLE) {
                showVrTutorial(vrBtn);
                break;
            }
        }
    };

    /**
     * Installed on the app bar behavior by setAppBarScrollable. Returning false stops the app bar
     * from being dragged by touches on the app bar itself.
     */
    private AppBarLayout.Behavior.DragCallback appBarBehaviorCallback = new AppBarLayout.Behavior.DragCallback() {
        @Override
        public boolean canDrag(AppBarLayout view) {
            return false;
        }
    };

    /**
     * Attached in onStart and detached in onStop. When EXPANDED it raises the app bar to
     * elevation_low through translationZ and hides the toolbar shadow; in any other state it keeps
     * elevation_lowest and shows the shadow.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private AppBarStateChangeListener appBarListener = new AppBarStateChangeListener() {

        @Override
        public void onStateChanged(AppBarLayout table, AppBarStateChangeListener.State offset) {
            // Resources and the activity are needed here, so when detached it only logs.
            if (isAdded()) {
                float elevation = getResources().getDimension(R.dimen.elevation_lowest);
                table.setElevation(elevation);
                if (offset == AppBarStateChangeListener.State.EXPANDED) {
                    table.animate().translationZ(getResources().getDimension(R.dimen.elevation_low));
                    getBaseActivity().setToolbarShadowVisible(false, true);
                } else {
                    table.animate().translationZ(elevation);
                    getBaseActivity().setToolbarShadowVisible(true, true);
                }
            } else {
                FdLog.error("ProductList", "FRAGMENT_NOT_ADDED",
                        "ProductListFragment not attached to a context while app bar state changed.");
            }
        }

        @Override
        public void onOffsetChanged(float offset) {
        }

    };

    /**
     * Advances the page before asking for it. If another listing task is still running,
     * requestProductListing refuses and the page is rolled back, so a later retry asks for the
     * same page. Example: page 3 becomes 4, and on refusal goes back to 3. Page 0 is passed as the
     * requested page; the actual page comes from listingState inside buildListingParams.
     */
    private boolean reloadProducts() {
        listingState.nextPage();
        boolean requested = requestProductListing(0, false, listingState.getSortQuery());
        if (!requested) {
            listingState.previousPage();
        }
        return requested;
    }

    /**
     * Uses the first product's classification ids to target the most-wanted widget. With no
     * products, widgets load with both ids null.
     */
    private void refreshWidgetsForFirstProduct() {

        if (listingState.getProducts() == null || listingState.getProducts().isEmpty()) {
            loadWidgets(null, null);
            return;
        }
        int listingType = listingState.getListingType();
        Product testProduct = listingState.getProducts().get(0);
        if (testProduct != null) {
            Long cId = null, scId = null;

            // Long.parseLong throws on null or non-numeric text. That is caught, so an id that
            // fails stays null. If only the sub-classification fails, cId keeps its parsed value.
            try {
                cId = Long.parseLong(testProduct.classificationId);
                scId = Long.parseLong(testProduct.subClassificationId);

            } catch (Exception e) {
                FdLog.warning("ProductListFragment-MWWidget", "First product in listing has invalid {Sub}Classification ids");
            }
            // Types 22, 11 and 12 load widgets for the ids. Type 0 drops an existing most-wanted
            // widget and redraws. Any other type, or a null first product, leaves the widgets as
            // they are.
            switch (listingType) {
                case 22:
                case 11:

                    loadWidgets(cId, scId);

                    break;
                case 0:

                    // Reset the most wanted widget and refresh the adapter
                    if (listingState.getMostWantedWidget() != null) {
                        listingState.setMostWantedWidget(null);
                        updateSortOptions();
                    }

                    break;
                case 12:
                    loadWidgets(cId, scId);

            }
        }
    }

    private void loadWidgets(Long cId, Long scId) {
        Long userId;
        // The user id is read only when one of the two widget flags is on, because of
        // short-circuit evaluation. Without a user id nothing is requested, and the result arrives
        // through the getMostWanted observer.
        if ((mostWantedEnabled || secondaryWidgetEnabled) && (userId = appData.getUserId()) != null) {
            widgetsViewModel.loadMostWanted(userId, cId, scId);
        }
    }

    /**
     * Requests page 0 with the stored sort, so an already-loaded listing for the same params is
     * redrawn from state and not fetched.
     */
    private void reloadListing() {
        requestProductListing(0, //Send page 0 to reload all products
                false,  //sortChanged
                listingState.getSortQuery()  /*sortQuery*/
        );
    }

    /**
     * Keeps at most one ProductListingTask at a time. It returns false only when one is already
     * pending. Otherwise it returns true, including when the listing is served from state or the
     * params are invalid.
     */
    private boolean requestProductListing(int requestedPageNumber, boolean sortChanged, String sortQuery) {
        ProductListingTask listingTask = getTaskManager().findTask(ProductListingTask.class);
        // While a task with a nonzero requested page is pending, the list is shown and the filter
        // panel gets that task's params, so its selection matches the request in flight.
        if (listingTask != null) {
            if (listingTask.getParams().getRequestedPage() != 0) {
                loadingLayout.showContent();
                updateFilterParams(listingTask.getParams());
            }
            return false;
        }

        ListingParams params = null;
        // A link-opened listing starts from no products and asks for exactly the link's URL.
        if (linkData != null) { // listing opened from a link
            listingState.clearProducts();
            params = ListingParams.forUrl(linkData.url);
        } else {
            params = buildListingParams(requestedPageNumber, sortChanged, sortQuery);
        }
        if (params != null) {
            params.setRequestedPage(requestedPageNumber);
            params.setSortChanged(sortChanged);

            // Nothing is fetched when listingState has already drawn these params. The widgets and
            // screen path are refreshed anyway so they match the redrawn listing.
            if (listingState.isLoaded(params) /*Listing already drawn for these params*/) {
                loadingLayout.showContent();
                // And we should try to populate widgets for this, otherwise the existing ones will stay there
                refreshWidgetsForFirstProduct();
                updateToolbarTitle();
            } else {

                ProductListingTask task = new ProductListingTask(params);
                getTaskManager().execute(task);

                // Filter or sort changes keep the current list on screen and end screen tracking.
                // Later pages switch the adapter footer to its loading mode. A plain first load
                // closes the filter panel and shows the full-screen loader. Example: clearing
                // filters calls reloadWithPage(4) and takes the first branch.
                if (requestedPageNumber != 0 || sortChanged) {
                    endScreenTracking();
                } else if (listingState.getPage() > 1) { //Paginated requests
                    // Change adapter to the pagination loader mode
                    listingAdapter.setLoadingMore(true);

                } else {
                    if (DeviceUtils.isTablet(requireContext())) {
                        hideFiltersAnimated(true);
                    } else {
                        hideFilters();
                    }
                    loadingLayout.showLoading();
                }
            }
        } else {
            FdLog.error("ProductList", "PL_ERR", "ProductListParams must not be null");
            navigator.onInvalidListing();
        }
        // Reached on every path except the refusal above, including invalid params, so any open
        // app indexing action is ended before a new listing.
        AppIndexing.end(requireContext(), appIndexingAction);
        return true;
    }

    private void refreshRecentlyViewed() {
        if (recentlyViewedEnabled) {
            widgetsViewModel.loadRecentlyViewed();
        }
    }

    /**
     * The page is reset and the sort stored before the request, so buildListingParams reads the
     * first page and the new sort. If the request is refused, the new sort query stays stored
     * anyway.
     */
    private boolean applySortQuery(String sortQuery) {
        listingState.resetPage();
        listingState.setSortQuery(sortQuery);
        return requestProductListing(0, //We should send page 0 to reload all results
                true, //Sorting changed
                sortQuery);
    }

    /**
     * Callers pass true while a panel is open or the empty view is shown, and false for a normal
     * list. The drag callback is installed again on every call.
     */
    private void setAppBarScrollable(boolean scrollable) {
        @SuppressWarnings("unchecked") AppBarLayout.Behavior behavior =
                (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(appBarBehaviorCallback);
        }
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) filtersSwitcher.getLayoutParams();
        // With true, only ENTER_ALWAYS is passed for the filter header. With false, SCROLL,
        // ENTER_ALWAYS and SNAP are passed together.
        if (scrollable) {
            layoutParams.d(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        } else {
            layoutParams.d(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        }
    }

    /**
     * Uses campaign mode, or MSE mode when mseUrl is non-null. The cache key joins instanceId,
     * mseUrl, campaignId and categoryId with dashes. Example: instanceId 3, mseUrl null,
     * campaignId 42 and categoryId 7 give mode 0 and key "3-null-42-7", because StringBuilder
     * appends a null string as "null".
     */
    public static ProductListFragment_V1 createFromParams(long categoryId, String categoryName, long campaignId,
                                                          String mseUrl, int instanceId) {
        final int listMode = (mseUrl != null) ? 1 : 0;
        final ProductListFragment_V1 fragment = new ProductListFragment_V1();
        final Bundle bundle = new Bundle();
        bundle.putInt("list_mode", listMode);
        bundle.putLong("category_id", categoryId);
        bundle.putLong("campaign_id", campaignId);
        bundle.putString("mse_slug", mseUrl);
        bundle.putString("screen_title", categoryName);
        //noinspection StringBufferReplaceableByString
        bundle.putString("listing_cache_key",
                new StringBuilder().append(instanceId).append("-").append(mseUrl).append("-").append(campaignId).append("-").append(categoryId).toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Delegates to createFromParams, so a model with an MSE slug opens in MSE mode.
     */
    public static ProductListFragment_V1 createFromModel(ShopCategory model, int instanceId) {
        final long categoryId = model.getCategoryId();
        final long campaignId = model.getCampaignId();
        return createFromParams(categoryId, model.getName(), campaignId, model.getMseSlug(), instanceId);
    }

    /**
     * The caller picks the list mode. The cache key is instanceId plus the link URL, or plus
     * "convert" when data is null; for example, instanceId 2 and url "/sale" give "2-/sale". The
     * link data is read back in onCreate and drives the first request.
     */
    public static ProductListFragment_V1 createFromConvertUri(ConvertUriResponseData data, int listMode, int instanceId) {
        final ProductListFragment_V1 fragment = new ProductListFragment_V1();
        final Bundle bundle = new Bundle();
        bundle.putInt("list_mode", listMode);
        bundle.putSerializable("link_data", data);
        //noinspection StringBufferReplaceableByString
        bundle.putString("listing_cache_key",
                new StringBuilder().append(instanceId).append("-").append((data != null) ? data.url : "convert").toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens product mode (5). The key joins instanceId, productId, classifications and categoryId,
     * so the same product listed under another category gets its own state. vrSource is stored
     * under "vrs_source" for tracking.
     */
    public static ProductListFragment_V1 createFromProduct(long productId,
                                                           String classifications,
                                                           long categoryId,
                                                           String screenTitle, int instanceId, String defaultFilterArguments, String vrSource) {
        final ProductListFragment_V1 fragment = new ProductListFragment_V1();

        final Bundle bundle = new Bundle();
        bundle.putInt("list_mode", LIST_MODE_PRODUCT);
        bundle.putString("vrs_source", vrSource);
        bundle.putLong("category_id", categoryId);
        bundle.putLong("product_id", productId);
        bundle.putString("classification", classifications);
        bundle.putString("default_filter_args", defaultFilterArguments);
        bundle.putString("screen_title", screenTitle);
        //noinspection StringBufferReplaceableByString
        bundle.putString("listing_cache_key",
                new StringBuilder().append(instanceId).append("-").append(productId).append("-").append(classifications).append("-").append(categoryId).toString());

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The search query doubles as the screen title. The key holds only instanceId and the query,
     * so two searches with the same query and instance share one ListingState even when their
     * categories differ.
     */
    public static ProductListFragment_V1 createFromSearch(long categoryId, String categoryName,
                                                          String searchQuery, int instanceId) {
        final ProductListFragment_V1 fragment = new ProductListFragment_V1();

        final Bundle bundle = new Bundle();
        bundle.putInt("list_mode", LIST_MODE_SEARCH);
        bundle.putString("search_query", searchQuery);
        bundle.putString("screen_title", searchQuery);
        bundle.putString("category_name", categoryName);
        bundle.putLong("category_id", categoryId);
        //noinspection StringBufferReplaceableByString
        bundle.putString("listing_cache_key",
                new StringBuilder().append(instanceId).append("-").append(searchQuery).toString());

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Observes the widget results (recently viewed, most wanted) and the add to favorites result
     */
    private void observeViewModels() {

        // Observers are tied to the view lifecycle, so they detach when the view is destroyed and
        // are added again in the next onViewCreated.
        if (recentlyViewedEnabled) {

            this.widgetsViewModel.getRecentlyViewed().observe(getViewLifecycleOwner(), new ResourceObserver<ProductsWidget>() {
                @Override
                public void onError(d.b.a.a rx) {
                    listingState.setRecentlyViewedWidget(null);
                }

                @Override
                public void onLoading(boolean loading) {

                    // The widget is dropped while loading, so an old list is not redrawn later.
                    // Only a successful result calls updateSortOptions, so the adapter keeps its
                    // current rows until then.
                    listingState.setRecentlyViewedWidget(null);
                }

                @Override
                public void onSuccess(ProductsWidget rs, boolean pagination) {


                    // The widget gets its localized title and the "RvpWidget" tag. The redraw
                    // happens only when the listing has products.
                    rs.setTitle(new WidgetTitle(Localization.getInstance().getString(R.string.label_recently_viewed_products)));
                    rs.setTag("RvpWidget");
                    listingState.setRecentlyViewedWidget(rs);
                    updateSortOptions();
                }

            });
        }

        // One observer serves both the most-wanted and the secondary widget flags, because both
        // load through loadMostWanted.
        if (mostWantedEnabled || secondaryWidgetEnabled) {

            this.widgetsViewModel.getMostWanted().observe(getViewLifecycleOwner(), new ResourceObserver<ProductsWidget>() {

                @Override
                public void onError(d.b.a.a rx) {
                    listingState.setMostWantedWidget(null);
                    setMostWantedVisible(false);
                }

                @Override
                public void onLoading(boolean loading) {

                    listingState.setMostWantedWidget(null);
                    // The compact layout follows the loading flag. It is bound to the widget just
                    // cleared, and it changes only when mostWantedEnabled is set.
                    setMostWantedVisible(loading);
                }

                @Override
                public void onSuccess(ProductsWidget rs, boolean pagination) {

                    // The tag records which list mode the widget appeared in. "MostWantedUnknown"
                    // is used only for values outside the five mode constants.
                    String mwTag;
                    switch (listMode) {
                        case LIST_MODE_CAMPAIGN:
                            mwTag = "MostWantedID";
                            break;
                        case LIST_MODE_GPL:
                            mwTag = "MostWantedGPL";
                            break;
                        case LIST_MODE_MSE:
                            mwTag = "MostWantedMSE";
                            break;
                        case LIST_MODE_SEARCH:
                            mwTag = "MostWantedSEARCH";
                            break;
                        case LIST_MODE_PRODUCT:
                            mwTag = "MostWantedVRS";
                            break;
                        default:
                            mwTag = "MostWantedUnknown";

                    }
                    rs.setTitle(new WidgetTitle(Localization.getInstance().getString(R.string.title_most_wanted_widget)));
                    rs.setTag(mwTag);
                    listingState.setMostWantedWidget(rs);
                    setMostWantedVisible(true);
                    updateSortOptions();
                }


            });
        }


        // Results of adding to favorites from a widget: a failure opens error dialog 2005, and a
        // success shows the response message.
        this.widgetsViewModel.getFavoriteResult().observe(getViewLifecycleOwner(), new ResourceObserver<FavAddResponseData>() {
            @Override
            public void onError(d.b.a.a rx) {
                showErrorDialog(2005, null, rx.d(),
                        true, R.string.button_ok);
            }

            @Override
            public void onSuccess(FavAddResponseData rs, boolean pagination) {
                showMessage(rs.message);
            }

            @Override
            public void onLoading(boolean loading) { //Do nothing
            }
        });
    }

    /**
     * Null messages are ignored, so callers can forward a widget product's message without
     * checking it.
     */
    private void showSnackbar(SnackbarMessage message) {
        if (message != null) {
            navigator.showSnackbar(message.getMessage(), message.getType());
        }
    }

    /**
     * Handles the listing service response
     *
     * @param mTask - task
     * @param er    - execution result
     */
    private void handleListingResult(ProductListingTask mTask, TaskResult er) {
        // pageNumber is the requested page passed to requestProductListing (0 for a plain load or
        // page fetch, nonzero for a filter change).
        ListingParams params = mTask.getParams();
        int pageNumber = params.getRequestedPage();
        // Holds the page value from the request params, not a flag. Below, a value of exactly 1
        // triggers the jump to the top, and values above 1 resume endless scrolling.
        int sortChanged = params.getPage();

        d.b.a.d_2 res = (d.b.a.d_2) er.getData();

        // Only statuses 2 and 1 are handled. Any other value skips straight to the widget and
        // header refresh at the end.
        switch (res.d()) {
            case 2: {
                // Whatever the outcome in this branch, the footer loader and the clear-filters
                // spinner stop.
                listingAdapter.setLoadingMore(false);
                clearFiltersButton.stopLoading();
                // For a plain page request the page is rolled back. With nothing beyond the first
                // page the full-screen error shows; otherwise the footer shows a retryable error
                // and endless scrolling pauses until a later page loads.
                if (res.a().f()) {
                    if (pageNumber == 0) {
                        listingState.previousPage();
                        if (listingState.getPage() <= 1) {
                            loadingLayout.showError(res.a().d());
                        } else {
                            // We show the error message on the footer, and we allow the user to retry it.
                            listingAdapter.setLoadError(true, res.a().d());
                            gridScrollListener.setPaused(true);
                        }

                    } else {
                        String errorCode = res.a().a();

                        // These three codes clear the products, show dialog 101 and report the
                        // listing as unavailable. The early return also skips the widget refresh,
                        // the filter header update and onLoadFinished at the end.
                        if ("BAD_CAMPAIGN_ID".equals(errorCode) || "ERROR_FREDHOPPER_ERROR".equals(errorCode)
                                || "NO_PRODUCTS_FOUND".equals(errorCode)) {

                            //clear products from listing
                            listingState.clearProducts();

                            showErrorDialog(101, null, res.a().d(), true, R.string.button_ok);
                            navigator.onListingUnavailable();
                            return;
                        } else {
                            listingState.previousPage();
                            if (listingState.getPage() <= 1) {
                                /* No products from previous pages: show the error view */
                                loadingLayout.showError(res.a().d());
                            } else {
                                // We show the error message on the footer, and we allow the user to retry it.
                                listingAdapter.setLoadError(true, res.a().d());
                                gridScrollListener.setPaused(true);
                            }
                        }
                    }

                } else {
                    // A too-long request URI shows the too-many-filters dialog and leaves the page
                    // as it was.
                    if ("FD_REQUEST_URI_TOO_LONG".equals(res.a().a())) {
                        String errorMessage = getString(R.string.message_too_many_filters);
                        showErrorDialog(102, null, errorMessage, true, R.string.button_ok);
                    } else {
                        // On the first page, a filter or sort change shows dialog 102 and keeps
                        // the list. A plain load rolls the page back and shows the full-screen
                        // error.
                        if (listingState.getPage() <= 1) {
                            if (pageNumber != 0 || params.isSortChanged()) {
                                showErrorDialog(102, null, res.a().d(), true, R.string.button_ok);
                            } else {
                                listingState.previousPage();
                                loadingLayout.showError(res.a().d());
                            }
                        } else {
                            // We show the error message on the footer, and we allow the user to retry it.
                            listingState.previousPage();
                            listingAdapter.setLoadError(true, res.a().d());
                            gridScrollListener.setPaused(true);
                        }

                    }
                }
                // With false, the filter panel is only refreshed and stays open, and the sort
                // button is hidden when there are no sorts.
                updateFilterButton(false);
                updateSortButton(listingState.getSorts());

                break;
            }
            case 1: {
                ProductListingResponseData listingResponse = (ProductListingResponseData) res.c();

                // Save items and filter / sort data
                listingState.onListingLoaded(requireContext(), res.b().g(), listingResponse, mTask.getParams().getQuery());

                updateToolbarTitle();

                // A link-opened listing only learns its identifiers from the response. For GPL the
                // base URL is the link before '?': "/shoes?color=red" gives "/shoes", and a link
                // without '?' gives "n/a". The params are then rebuilt the normal way, so the
                // stored params match later requests.
                if (linkData != null) {
                    categoryId = linkData.categoryId;
                    screenTitle = linkData.title;

                    switch (listMode) {
                        case LIST_MODE_CAMPAIGN:
                            if (listingResponse.campaignListing != null) {
                                campaignId = listingResponse.campaignListing.campaignId;
                            }
                            break;
                        case LIST_MODE_MSE:
                            if (listingResponse.mseListing != null) {
                                mseSlug = listingResponse.mseListing.slug;
                            }
                            break;
                        case LIST_MODE_GPL:
                            int wFilters = linkData.url != null ? linkData.url.indexOf('?') : -1;
                            if (wFilters != -1) {
                                gplUrl = linkData.url.substring(0, wFilters);
                            } else {
                                gplUrl = "n/a";
                            }
                            break;
                        case LIST_MODE_SEARCH:
                            if (listingResponse.searchListing != null) {
                                searchQuery = listingResponse.searchListing.query;
                            }
                            break;

                    }
                    linkData = null;
                    params = buildListingParams(pageNumber, false, listingState.getSortQuery());
                }

                // Stored params let isLoaded recognise a repeat of this request and skip the
                // fetch.
                listingState.setParams(params);

                listingAdapter.setData(
                        listingState.getHeaderItem(),
                        listingState.getBanners(),
                        listingState.getMostWantedWidget(),
                        listingState.getRecentlyViewedWidget(),
                        listingState.getProducts());

                Analytics.trackListingView(
                        recyclerView,
                        getTrackingSource(),
                        listingState.getSortQuery(),
                        searchQuery,
                        getListingSlug(listingResponse),
                        true
                );

                // The response's own title wins, then the MSE title, then the campaign title. If
                // all are empty, the current title stays.
                if (!TextUtils.isEmpty(listingResponse.title)) {
                    // set activity and fragment OWN title
                    setTitle(listingResponse.title);

                } else if (listingResponse.mseListing != null && !TextUtils.isEmpty(listingResponse.mseListing.title)) {
                    setTitle(listingResponse.mseListing.title);
                } else if (listingResponse.campaignListing != null && !TextUtils.isEmpty(listingResponse.campaignListing.title)) {
                    setTitle(listingResponse.campaignListing.title);
                }


                // For a filtered or re-sorted request whose page value is 1, position 0 is passed
                // to the recycler and screen tracking ends.
                if ((pageNumber != 0 || params.isSortChanged()) && sortChanged == 1) {

                    recyclerView.p1(0);
                    endScreenTracking();

                }

                if (DeviceUtils.isTablet(requireContext()) && pageNumber != 0) {
                    firstFilteringDone = true;
                }

                updateEmptyState();

                updateSortButton(listingState.getSorts());
                updateFilterButton(true);


                // A successful load closes any open sort panel, animated on tablets.
                if (isSortShown()) {
                    if (DeviceUtils.isTablet(requireContext())) {
                        hideSortAnimated(true);
                    } else {
                        hideSort();
                    }
                }
                loadingLayout.showContent();

                // Undoes the pause set when a later page failed, so scrolling can trigger loads
                // again.
                if (sortChanged > 1) {
                    gridScrollListener.setPaused(false);
                }

                if (listingResponse.indexable == 1 && listingResponse.globalListing != null) {
                    appIndexingAction = AppIndexing.start(requireContext(), listingResponse.title,
                            listingResponse.globalListing.path);
                }
                break;
            }
        }

        // Runs after both handled statuses, and after any other status, but not after the early
        // return for unavailable listings.
        refreshWidgetsForFirstProduct(); //Accommodate widgets for every listing type

        updateFilterHeader(); // To remove loader visibility and to put the product results number
        // Lets the endless scroll listener fire its next load request.
        gridScrollListener.onLoadFinished();
    }

    /**
     * Does nothing unless mostWantedEnabled, so with only the secondary widget flag on, the
     * compact layout is never shown or hidden here.
     */
    private void setMostWantedVisible(boolean visible) {

        if (mostWantedEnabled) {
            if (visible) {
                compactWidgetLayout.setVisibility(View.VISIBLE);
                compactWidgetLayout.bind(this.listingState.getMostWantedWidget(), this,
                        "MostWantedNoSearchResults", "",
                        appData.getString(R.string.title_most_wanted_widget));

            } else {
                compactWidgetLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Redraws the adapter with the current widgets only when there are products, so an empty
     * listing keeps its empty view and gets no widget rows.
     */
    private void updateSortOptions() {
        if (!listingState.getProducts().isEmpty()) {
            listingAdapter.setData(
                    listingState.getHeaderItem(),
                    listingState.getBanners(),
                    listingState.getMostWantedWidget(),
                    listingState.getRecentlyViewedWidget(),
                    listingState.getProducts());
        }
    }

    @Override
    public void setupToolbar() {
        // The share action depends on the "pl_share_enabled" remote flag. The toggle button is
        // added hidden and is only shown later by the layout width listener.
        super.setupToolbar();

        BaseActivity actionBar = getBaseActivity();

        if (FirebaseRemoteConfig.getInstance().getBoolean("pl_share_enabled")) {
            actionBar.addToolbarAction(R.id.product_list_share_button,
                    R.drawable.ic_action_share, false);
        }
        if (isLayoutToggleEnabled()) {
            layoutToggleButton = actionBar.addToolbarAction(R.id.product_list_toggle_button,
                    gridLayoutMode ? R.drawable.ic_layout_mode_single : R.drawable.ic_layout_mode_grid,
                    false);
            setLayoutToggleVisible(false);
        } else {
            // reset to grid mode
            Prefs.putInt(PL_LAYOUT_MODE_PREF, 1);
            gridLayoutMode = true;
        }
    }

    /**
     * Used by subclasses to enable layout toggle button
     */
    public boolean isLayoutToggleEnabled() {
        // With false, onViewCreated never installs the width listener and setupToolbar keeps
        // forcing grid mode.
        return false;
    }

    /**
     * Additionally hide layout toggle,
     * see {@link #setupToolbar()} and {@link #setGridLayout(boolean)}
     */
    public void setLayoutToggleVisible(boolean visible) {
        // layoutToggleButton stays null until setupToolbar adds it, so calls before that are
        // ignored.
        if (layoutToggleButton != null) {
            layoutToggleButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hides an open filter / sort panel or the VR tutorial
     *
     * @return true is item is handled
     */
    @Override
    public boolean onBackPressed() {
        // Panels close before the tutorial, and the tutorial before leaving. Each handled case
        // returns true so the activity stays on this screen.
        if (isFiltersShown()) {
            if (DeviceUtils.isTablet(requireContext())) {
                hideFiltersAnimated(true);
            } else {
                hideFilters();
            }
            return true;
        } else if (isSortShown()) {
            if (DeviceUtils.isTablet(requireContext())) {
                hideSortAnimated(true);
            } else {
                hideSort();
            }
            return true;
        } else if (vrTutorialView != null) {
            vrTutorialView.u();
            markVrTutorialShown();
            return true;
        } else {
            // Clear selected filters on back press
            listingState.resetPage();
            listingState.clearFilters();
            listingState.clearSort();
            getTaskManager().cancelAll();
            return super.onBackPressed();
        }
    }

    @Override
    public void onSnackbarMessage(SnackbarMessage message) {
        showSnackbar(message);
    }

    @Override
    protected void bindNavigator() {
        // The cast throws ClassCastException unless the navigator implements ProductListNavigator.
        navigator = (ProductListNavigator) getNavigator();
    }

    /******************************************************
     * View creation
     ******************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get a widgetsViewModel instance. This will be for mostWanted, secondaryWidget and recently viewed products
        this.widgetsViewModel = new ViewModelProvider(this).get(WidgetsViewModel.class);

        final Bundle args = getArguments();
        // Arguments are read first. Saved state, when present, then overwrites every value except
        // listingCacheKey and vrSource, which come only from arguments.
        if (args != null) {
            //These arguments will be set at class creations only
            linkData = (ConvertUriResponseData) args.getSerializable("link_data");
            campaignId = args.getLong("campaign_id");
            mseSlug = args.getString("mse_slug");
            gplUrl = args.getString("gpl_url");
            defaultFilterArgs = args.getString("default_filter_args");
            gplCategoryName = args.getString("gpl_category_name");
            searchQuery = args.getString("search_query");
            categoryId = args.getLong("category_id");
            categoryName = args.getString("category_name");
            gplFilterName = args.getString("arg_gpl_filter_name");
            screenTitle = args.getString("screen_title");
            listMode = args.getInt("list_mode");
            vrSource = args.getString("vrs_source");
            productId = args.getLong("product_id");
            classification = args.getString("classification");

            // A link's title replaces the argument title.
            if (linkData != null) {
                screenTitle = linkData.title;
            }

            // Falls back to the class name, so fragments without a key share one ListingState.
            listingCacheKey = args.getString("listing_cache_key", ProductListFragment_V1.class.getName());
        } else {
            listingCacheKey = ProductListFragment_V1.class.getName();
        }
        final Context context = requireContext();
        // Restores the values that handleListingResult may have changed, such as ids learned from
        // a link and the title, plus linkData itself if no load had finished yet.
        if (savedInstanceState != null) {
            if (DeviceUtils.isTablet(context)) {
                firstFilteringDone = savedInstanceState.getBoolean("is_first_filtering_done");
            }
            linkData = (ConvertUriResponseData) savedInstanceState.getSerializable("link_data");
            campaignId = savedInstanceState.getLong("campaign_id");
            mseSlug = savedInstanceState.getString("mse_slug");
            gplUrl = savedInstanceState.getString("gpl_url");
            defaultFilterArgs = savedInstanceState.getString("default_filter_args");
            gplCategoryName = savedInstanceState.getString("gpl_category_name");
            searchQuery = savedInstanceState.getString("search_query");
            categoryId = savedInstanceState.getLong("category_id");
            categoryName = savedInstanceState.getString("category_name");
            gplFilterName = savedInstanceState.getString("arg_gpl_filter_name");
            listMode = savedInstanceState.getInt("list_mode");
            screenTitle = savedInstanceState.getString("screen_title");
            productId = savedInstanceState.getLong("product_id");
            classification = savedInstanceState.getString("classification");
        }

        // Integer division gives the number of item-width columns that fit, with a floor of 1.
        // Example: a 1080 px screen with 320 px items gives 3, and a 300 px screen gives 0, raised
        // to 1.
        gridSpanCount = Math.max(1, DeviceUtils.getScreenWidth(context) / getResources().getDimensionPixelSize(R.dimen.product_listing_item_width));
        listSpanCount = DeviceUtils.isTablet(context) ? 2 : 1;

        // Any stored value other than 1 means list mode.
        gridLayoutMode = Prefs.getInt(PL_LAYOUT_MODE_PREF, 1) == 1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh view drops leftover tasks. A recreated view keeps them so a pending result can
        // still arrive after onStart resumes the task manager.
        if (savedInstanceState == null) {
            getTaskManager().clear();
        }

        // Fetched by key, so it may already hold products, filters and widgets from an earlier
        // view; the adapter below starts from that data.
        listingState = getListingStateStore().getListingState(listingCacheKey);
        // A single grid item's text view is handed to the state for measuring. onDestroyView
        // clears it so the state does not hold a detached view.
        TextView tv = ((TextView) LayoutInflater.from(getActivity())
                .inflate(R.layout.shop_item_fpl_item_grid, null)
                .findViewById(R.id.tv_item));

        listingState.setMeasureView(tv);

        final ProductsWidgetsConfiguration pwc = AppConfig.getProductsWidgetsConfiguration();
        mostWantedEnabled = pwc != null && Boolean.TRUE.equals(pwc.isMostWantedEnabled());
        secondaryWidgetEnabled = pwc != null && Boolean.TRUE.equals(pwc.isSecondaryWidgetEnabled());
        recentlyViewedEnabled = pwc != null && Boolean.TRUE.equals(pwc.isRecentlyViewedEnabled());

        // Visual recommendations and discount display follow remote config flags read once per
        // view.
        final boolean vrEnabled = FirebaseRemoteConfig.getInstance().getBoolean("listing_vr_enabled");
        final boolean showDiscountEnabled = FirebaseRemoteConfig.getInstance().getBoolean("show_discount_enabled");


        final Context context = requireContext();

        listingAdapter = new ProductListingAdapter(
                listingState.getProducts(), listingState.getHeaderItem(), listingState.getBanners(),
                listingState.getMostWantedWidget(), listingState.getRecentlyViewedWidget(),
                this, this, vrEnabled, ImageLoader.with(context), showDiscountEnabled);

        loadingLayout = view.findViewById(R.id.product_ll);
        loadingLayout.setErrorListener(this);
        appBarLayout = view.findViewById(R.id.product_app_bar_layout);
        filtersSwitcher = view.findViewById(R.id.filters_top_container);
        filterOverlay = view.findViewById(R.id.filter_overlay);
        recyclerView = view.findViewById(R.id.product_rv);
        recyclerView.setAdapter(listingAdapter);
        filterButton = view.findViewById(R.id.product_list_filter_cb);
        filterButton.setOnClickListener(this);

        sortButton = view.findViewById(R.id.product_list_sort_cb);
        sortButton.setOnClickListener(this);
        // The manager starts with the span count of the stored mode, and the span lookup gets the
        // same count so full-width rows fill the row.
        GridLayoutManager grm = new GridLayoutManager(getActivity(),
                gridLayoutMode ? gridSpanCount : listSpanCount);
        spanSizeProvider = new SpanSizeProvider(listingAdapter, gridLayoutMode ? gridSpanCount : listSpanCount);
        grm.setSpanSizeLookup(spanSizeProvider);

        recyclerView.setLayoutManager(grm);

        // GridSpacingDecoration receives the adapter's view-type lookup through getItemViewType.
        recyclerView.h(new GridSpacingDecoration(requireContext(), (position) -> getItemViewType(position)));
        // Prefers the saved instance state and otherwise uses the bundle kept by onDestroyView.
        // This must run after the layout manager is set, or restoreLayoutState returns early.
        restoreLayoutState((savedInstanceState != null) ? savedInstanceState : savedLayoutState);

        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public void T(RecyclerView.ViewHolder holder) {
                super.T(holder);
                // keep the footer reachable when it finishes animating at the end of the list
                if (holder instanceof FooterViewHolder) {
                    if (!recyclerView.canScrollVertically(1)) {
                        recyclerView.scrollBy(0, -1);
                    }
                }
            }
        });

        recycledViewPool = new s();
        setGridLayout(gridLayoutMode);

        // The endless listener calls onLoadMore, and handleListingResult reports back with
        // onLoadFinished or pauses it on footer errors.
        gridScrollListener = new EndlessScrollListener(this, grm);
        recyclerView.l(gridScrollListener);

        // The tutorial countdown restarts each time scrolling stops and is cancelled when
        // scrolling starts, so it only fires after the list has rested for the full delay.
        recyclerView.l(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (vrEnabled) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scheduleVrTutorial();
                    } else {
                        handler.removeCallbacks(vrTutorialRunnable);
                    }
                }
            }
        });
        recyclerView.setHasFixedSize(true);

        emptyScrollView = view.findViewById(R.id.gpl_empty_sv);

        clearFiltersButton = view.findViewById(R.id.product_list_clear_filters_button);
        clearFiltersButton.setOnClickListener(this);
        // Runs before the containers are read because setAppBarScrollable below checks the empty
        // view's visibility.
        updateEmptyState();

        filtersContainer = view.findViewById(R.id.filters_container);
        sortContainer = view.findViewById(R.id.sort_container);

        // Panel visibility follows whether a child fragment is present, so panels restored by the
        // fragment manager stay visible.
        filtersContainer.setVisibility(isFiltersShown() ? View.VISIBLE : View.GONE);
        sortContainer.setVisibility(isSortShown() ? View.VISIBLE : View.GONE);

        setAppBarScrollable(isFiltersShown() || emptyScrollView.getVisibility() == View.VISIBLE);

        // A listing restored from state is tracked again, because no load result will arrive to
        // track it.
        ProductListingResponseData listingData = this.listingState.getResponseData();
        if (listingData != null) {
            Analytics.trackListingView(recyclerView,
                    getTrackingSource(), listingState.getSortQuery(), searchQuery, getListingSlug(listingData), true);
        }

        if (isLayoutToggleEnabled()) {
            setupLayoutWidthListener();
        }

        // Must be found before observeViewModels, since the most-wanted observer binds to it.
        compactWidgetLayout = view.findViewById(R.id.most_wanted_products_widget);

        observeViewModels();
    }

    /**
     * Waits for the first layout with a nonzero size, then offers the toggle only for tall, narrow
     * layouts and otherwise forces grid. It then removes itself. Example: 1080x1920 gives 0.5625,
     * so the toggle shows; 1920x1080 gives about 1.78, so grid is forced.
     */
    private void setupLayoutWidthListener() {
        ViewTreeObserver observer = recyclerView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = recyclerView.getHeight();
                    int width = recyclerView.getWidth();
                    if (height == 0 || width == 0) {
                        return;
                    }
                    float ratio = (float) width / (float) height;
                    if (ratio < 0.65f) {
                        // List/grid toggle is offered only for narrow layouts
                        setLayoutToggleVisible(true);
                    } else {
                        setLayoutToggleVisible(false);
                        setGridLayout(true);
                    }
                    // The captured observer may no longer be alive after the view tree changes, so
                    // removal is checked first.
                    if (observer.isAlive()) {
                        observer.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Returns at once when the mode is unchanged. Otherwise it updates the manager, the span
     * lookup, the adapter mode, the icon and the stored preference together.
     */
    private void setGridLayout(boolean grid) {
        if (gridLayoutMode == grid) {
            return;
        }
        gridLayoutMode = grid;
        int curSpanCount = grid ? gridSpanCount : listSpanCount;
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        layoutManager.e3(curSpanCount);
        spanSizeProvider.setSpanCount(curSpanCount);
        // The adapter gets 2 when the span count equals listSpanCount and 0 otherwise. Example: on
        // a phone where gridSpanCount is 1, grid mode also equals listSpanCount 1, so both modes
        // pass 2 and show the grid icon.
        listingAdapter.setLayoutMode(curSpanCount == listSpanCount ? 2 : 0);

        if (layoutToggleButton != null) {
            layoutToggleButton.setImageResource(curSpanCount != listSpanCount
                    ? R.drawable.ic_layout_mode_single : R.drawable.ic_layout_mode_grid);
        }
        Prefs.putInt(PL_LAYOUT_MODE_PREF, gridLayoutMode ? 1 : 2);
    }

    @Override
    public void onToolbarActionClick(int eventId, View eventData) {
        switch (eventId) {
            case R.id.product_list_share_button:
                shareProductList();
                break;
            case R.id.product_list_toggle_button:
                setGridLayout(!gridLayoutMode);
        }
    }

    /**
     * Returns the listing path used for sharing and tracking
     */
    private String getListingSlug(ProductListingResponseData listingData) {
        // Product listings and GPL share the global listing path. A mode whose section is missing
        // from the response gives null, which makes shareProductList stop.
        switch (listMode) {
            case LIST_MODE_CAMPAIGN:
                if (listingData.campaignListing != null) {
                    return listingData.campaignListing.path;
                }
                break;
            case LIST_MODE_MSE:
                if (listingData.mseListing != null) {
                    return listingData.mseListing.path;
                }
                break;
            case LIST_MODE_PRODUCT:
            case LIST_MODE_GPL:
                if (listingData.globalListing != null) {
                    return listingData.globalListing.path;
                }
                break;
            case LIST_MODE_SEARCH:
                if (listingData.searchListing != null) {
                    return listingData.searchListing.path;
                }
                break;
            default:
                return null;
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recently viewed products reload on every start, since they can change while the screen
        // is hidden.
        refreshRecentlyViewed();

        // The listener is registered before any request so a fast result is delivered, and before
        // resume so queued results reach it.
        registerTaskListener(this);

        // Restored content or an open panel is redrawn as it is; otherwise page 0 is requested,
        // which is served from state when the params match.
        if (!isContentRestored() && !isFiltersShown() && !isSortShown()) {
            reloadListing();
        } else {
            loadingLayout.showContent();
            listingAdapter.notifyDataSetChanged();
        }
        getTaskManager().resume();

        // appBarListener is passed to the app bar here and again in onStop, pairing the two calls
        // with the started state.
        appBarLayout.b(appBarListener);
        updateFilterHeader(); // remove loading indicator
    }

    @Override
    public void onStop() {
        // The listener is removed here, so task results that finish while stopped wait for the
        // next onStart.
        endScreenTracking();
        AppIndexing.end(requireContext(), appIndexingAction);
        unregisterTaskListener();
        appBarLayout.p(appBarListener);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys match those read in onCreate. vrSource and listingCacheKey are not saved, because
        // onCreate reads them from arguments.
        saveLayoutState(outState);

        if (DeviceUtils.isTablet(requireContext())) {
            outState.putBoolean("is_first_filtering_done", firstFilteringDone);
        }
        outState.putSerializable("link_data", linkData);
        outState.putLong("campaign_id", campaignId);
        outState.putString("mse_slug", mseSlug);
        outState.putString("gpl_url", gplUrl);
        outState.putString("default_filter_args", defaultFilterArgs);
        outState.putString("gpl_category_name", gplCategoryName);
        outState.putString("search_query", searchQuery);
        outState.putLong("category_id", categoryId);
        outState.putString("category_name", categoryName);
        outState.putString("arg_gpl_filter_name", gplFilterName);
        outState.putInt("list_mode", listMode);
        outState.putString("screen_title", screenTitle);
        outState.putLong("product_id", productId);
        outState.putString("classification", classification);

        super.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroyView() {
        // Kept on the fragment so a view recreated from the back stack, without saved instance
        // state, can restore its scroll position.
        savedLayoutState = new Bundle();
        saveLayoutState(savedLayoutState);
        listingState.setMeasureView(null);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // A pending tutorial is cancelled so it does not run while paused.
        if (FirebaseRemoteConfig.getInstance().getBoolean("listing_vr_enabled")) {
            handler.removeCallbacks(vrTutorialRunnable);
        }
        super.onPause();
    }

    @Override
    protected ListingStateStore getListingStateStore() {
        return (ListingStateStore) super.getListingStateStore();
    }

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }

    @Override
    public void onTaskProgress(Task task, int reason, Object data) {

    }

    @Override
    public void onTaskFinished(Task task, TaskResult er) {
        // Other task types are ignored.
        if (task instanceof ProductListingTask) {
            handleListingResult((ProductListingTask) task, er);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_list_filter_cb: {
                // Ignored in fallback mode or while a sort or filter request is pending, so a
                // panel cannot open on data that is about to change.
                if (listingState.isFallback() || isSortLoading() || hasActiveFilters()) {
                    return;
                }
                //If sort is opened we close it, the go next to filter
                if (isSortShown() && DeviceUtils.isTablet(requireContext())) {
                    hideSortAnimated(false);
                }
                if (isFiltersShown()) {
                    if (DeviceUtils.isTablet(requireContext())) {
                        hideFiltersAnimated(true);
                    } else {
                        hideFilters();
                    }
                } else {
                    if (DeviceUtils.isTablet(requireContext())) {
                        animateFilterPanel(!isSortShown());
                    } else {
                        openFilterScreen();
                    }
                }
                break;
            }
            case R.id.product_list_sort_cb: {
                if (listingState.isFallback() || isSortLoading() || hasActiveFilters()) {
                    return;
                }
                if (isFiltersShown() && DeviceUtils.isTablet(requireContext())) {
                    hideFiltersAnimated(false);
                }
                if (isSortShown()) {
                    if (DeviceUtils.isTablet(requireContext())) {
                        hideSortAnimated(true);
                    } else {
                        hideSort();
                    }
                } else {
                    ArrayList<Sort> sorts = listingState.getSorts();
                    if (DeviceUtils.isTablet(requireContext())) {
                        animateSortPanel(sorts, !isFiltersShown());
                    } else {
                        openSortPanel(sorts);
                    }
                }
                break;
            }
            // The filters are cleared before reloading, so the request goes out with no filter
            // query and the button shows its spinner until a result arrives.
            case R.id.product_list_clear_filters_button: { //Reload products with the filters cleared
                listingState.clearFilters();
                clearFiltersButton.startLoading();
                reloadWithPage(4);
                break;
            }
        }
    }

    @Override
    public void onCloseClick() {
        navigator.close();
    }

    /**
     * Always reloads page 0 with the current sort, whatever position is passed.
     */
    @Override
    public void onRetryClick(int productPosition) {
        reloadListing();
    }

    @Override
    public void onWidgetFavoriteClick(WidgetProduct product, long position) {
        // Products without a backing product are ignored; the outcome arrives through the
        // favorites observer.
        if (product.getProduct() != null) {
            widgetsViewModel.addToFavorites(product.getProduct(), position);
        }
    }

    @Override
    public void onVisualRecommendationClick(int productPosition) {
        // Looks up by adapter product position. A null entry is logged and nothing opens.
        Product product = listingState.getProducts().get(productPosition);
        if (product != null) {
            String productVrSource = listingState.getVrSource(product);

            // The product's own VR source from listingState is forwarded, with "Listing" as the
            // opening screen.
            navigator.openVisualRecommendations(product.productId, product.classification,
                    product.productTagId, product.screenTitle, productVrSource, "Listing");

            Analytics.trackVisualRecommendationClick(Analytics.toItem(product), productPosition, getTrackingSource());
        } else {
            FdLog.error("ProductList", "PRODUCT_NOT_FOUND",
                    "Can't open product recommendation for product position:" + productPosition);
        }
    }

    @Override
    public void onBannerClick(FhBannerItem selectedItem) {
        navigator.openBanner(selectedItem);
        // Banner clicks are tracked with position 1.
        Analytics.trackBannerClick(Analytics.toPromotion(selectedItem), 1);
    }

    @Override
    public void onWidgetProductClick(WidgetProduct product) {

    }

    /**
     * Opens product details for the clicked position, if it is found in the listing
     */
    @Override
    public void onProductClick(int productPosition) {
        // openProductDetails gets this listing's MSE slug and campaign id, which are default
        // values outside those modes.
        Product product = listingState.getProducts().get(productPosition);
        if (product != null) {
            String trackingSource = getTrackingSource();

            Analytics.trackProductClick(Analytics.toItem(product), productPosition, trackingSource);
            navigator.openProductDetails(mseSlug, campaignId, product.productTagId, product.productId, product.productName, product.screenTitle);
        } else {
            FdLog.error("ProductList", "PRODUCT_NOT_FOUND",
                    "Can't open product details for product position:" + productPosition);
        }
    }

    @Override
    public boolean onLoadMore(int productPosition, RecyclerView view) {
        // No request is made on the last page. The result tells the endless listener whether a
        // load actually started.
        return !listingState.isLastPage() && reloadProducts();
    }

    @Override
    public void onLoadMoreRetry() {
        // Unlike onLoadMore, this does not check for the last page.
        reloadProducts();
    }

    @Override
    public boolean onSortSelected(Sort mSort) {
        Analytics.trackSortSelected(mSort);
        // Returns false when another listing request is pending, though the sort query is already
        // stored by then.
        return applySortQuery(mSort.query);
    }

    @Override
    public void onWidgetMessage(WidgetProduct product) {
        showSnackbar(product.getMessage());
    }

    @Override
    public int getScreenType() {
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_fragment_product_list_v1;
    }

    /**
     * Used by the spacing decoration to treat rows by type.
     */
    private int getItemViewType(int position) {
        return listingAdapter.getItemViewType(position);
    }

    public void setTitle(String title) {
        // Updates the field too, so the title survives saved state and is restored when panels
        // close.
        screenTitle = title;
        getBaseActivity().setScreenTitle(screenTitle);
    }

    /**
     * Returns null for a mode outside the five handled here, and requestProductListing then
     * reports an invalid listing.
     */
    private ListingParams buildListingParams(int pageNumber, boolean sortChanged, String sortQuery) {
        ListingParams params = null;
        switch (listMode) {
            case LIST_MODE_PRODUCT:
                String filterQuery = listingState.getFilterQuery();
                // Default filters are used only when nothing is selected, and only once, because
                // the field is nulled here.
                if (TextUtils.isEmpty(filterQuery) && !TextUtils.isEmpty(defaultFilterArgs)) {
                    filterQuery = defaultFilterArgs;
                    defaultFilterArgs = null;
                }
                params = ListingParams.forProduct(productId,
                        categoryId, classification, filterQuery, sortQuery, listingState.getPage());
                break;
            case LIST_MODE_CAMPAIGN:
                params = ListingParams.forCampaign(campaignId,
                        categoryId, listingState.getFilterQuery(), sortQuery, listingState.getPage());
                break;
            case LIST_MODE_MSE:
                params = ListingParams.forMse(mseSlug, categoryId,
                        listingState.getFilterQuery(), sortQuery, listingState.getPage());
                break;
            case LIST_MODE_GPL:
                // GPL uses the default filters only for a plain first load with nothing selected;
                // paging, re-sorting or any selection uses the selected filters.
                if (pageNumber != 0 || sortChanged || !TextUtils.isEmpty(listingState.getFilterQuery())) {
                    params = ListingParams.forGpl(gplUrl, listingState.getFilterQuery(),
                            sortQuery, listingState.getPage());
                } else {
                    params = ListingParams.forGpl(gplUrl, defaultFilterArgs,
                            sortQuery, listingState.getPage());
                }

                break;
            case LIST_MODE_SEARCH:
                params = ListingParams.forSearch(searchQuery, AppConfig.getSearchCategory(),
                        listingState.getFilterQuery(), sortQuery, listingState.getPage());
                break;
        }
        return params;
    }

    /**
     * Resets the page before requesting, so a nonzero requested page reloads from the first page
     * and not after the current one.
     */
    public void reloadWithPage(int requestedPageNumber) {
        listingState.resetPage();
        requestProductListing(requestedPageNumber,
                false, //SortChanged is false, since this method will be used only when clearing filters
                listingState.getSortQuery());
    }

    /****************************************************************************************
     REGION filters / sort
     ****************************************************************************************/

    public void shareProductList() {
        // Nothing is shared before a response exists or when the mode has no path for it.
        ProductListingResponseData data = this.listingState.getResponseData();
        if (data == null) {
            return;
        }
        final String slug = getListingSlug(data);
        if (TextUtils.isEmpty(slug)) {
            return;
        }

        // The shared address is the website URL from AppConfig followed by the slug.
        Uri listingUri = Uri.parse(AppConfig.getWebsiteUrl() + slug);
        final String shareLinkType = FirebaseRemoteConfig.getInstance().getString("share_link_type");
        // "direct_link" shares the URL as it is. Any other value builds a dynamic link through
        // ShareUtils and passes the remote-config value as the link type.
        switch (shareLinkType) {
            case "direct_link":
                ShareUtils.share(requireContext(), listingUri, "direct_link",
                        appData.getString(R.string.label_share_to));
                break;
            default:
                com.google.firebase.k.a.b_2 linkBuilder = ShareUtils.createDynamicLink(listingUri, false, "product_listing");
                "short_dynamic_link".equals(shareLinkType);
                ShareUtils.share(requireContext(), linkBuilder.a().a(), shareLinkType,
                        appData.getString(R.string.label_share_to));
                break;
        }
    }

    private void openFilterScreen() {
        // Phones show filters inside this screen, so the header is set as for a panel and the
        // toolbar switches to the filter title.
        setAppBarScrollable(true);
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.filters_container);
        if (fragment == null) {
            showFiltersFragment();
        }
        BaseActivity actionBar = getBaseActivity();
        actionBar.setToolbarTitle(getString(R.string.title_filter));
        actionBar.updateToolbar();
        actionBar.updateToolbarMenu();
    }

    private void showFiltersFragment() {
        // FplFragment gets the same cache key, so it edits the same ListingState this screen
        // reads.
        Fragment filters = FplFragment.newInstance(listingCacheKey);
        getChildFragmentManager().beginTransaction().q(R.id.filters_container, filters).j();
        getChildFragmentManager().g0(); // flush transaction, so it is visible immediately
        filtersContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Tablets only. The panel slides in from the right by filter_tablet_width over 300 ms, and the
     * shade fades in only when displayShade is set. If a filter fragment already exists, nothing
     * happens apart from the header change.
     */
    private void animateFilterPanel(boolean displayShade) {
        setAppBarScrollable(true);
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.filters_container);
        if (fragment == null) {
            showFiltersFragment();
            ObjectAnimator animatorA = ObjectAnimator.ofFloat(
                    filtersContainer, "translationX", new float[]{getResources().getDimensionPixelSize(R.dimen.filter_tablet_width), 0});
            filterOverlay.setVisibility(View.VISIBLE);
            ObjectAnimator animatorB = ObjectAnimator.ofFloat(filterOverlay, "alpha", new float[]{0, 1});
            AnimatorSet animationSet = new AnimatorSet();
            animationSet.play(animatorA);
            if (displayShade) {
                animationSet.play(animatorB);
            }
            animationSet.setDuration(300);
            animationSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Touches stay blocked until the animation ends, so the panel cannot be
                    // toggled mid-slide.
                    TouchBlocker tcb = getTouchBlocker();
                    if (tcb != null) {
                        tcb.setTouchBlocked(true);
                        updateFilterHeader();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    TouchBlocker tcb = getTouchBlocker();
                    if (tcb != null) {
                        tcb.setTouchBlocked(false);
                        filterOverlay.setVisibility(View.VISIBLE);
                    }
                }
            });
            animationSet.start();
        }
    }

    private void openSortPanel(ArrayList<Sort> sorts) {
        setAppBarScrollable(true);
        // An open sort panel just receives the new sorts instead of being replaced.
        SortFragment fragment = (SortFragment) getChildFragmentManager().findFragmentById(R.id.sort_container);
        if (fragment != null) {
            fragment.setSorts(sorts);
        } else {
            showSortFragment(sorts);
        }
        BaseActivity actionBar = getBaseActivity();
        actionBar.setToolbarTitle(getString(R.string.title_sort));
        actionBar.updateToolbar();
        actionBar.updateToolbarMenu();
    }

    /**
     * The container is made visible after the transaction is flushed. The returned fragment is not
     * used by the callers here.
     */
    private SortFragment showSortFragment(ArrayList<Sort> sorts) {
        SortFragment fragment = SortFragment.newInstance(sorts);
        getChildFragmentManager().beginTransaction().q(R.id.sort_container, fragment).i();
        getChildFragmentManager().g0(); // flush transaction, so it is visible immediately
        sortContainer.setVisibility(View.VISIBLE);
        return fragment;
    }

    /**
     * Mirrors animateFilterPanel but slides in from the left using the negative width. If a sort
     * fragment exists, only its sorts are updated.
     */
    private void animateSortPanel(ArrayList<Sort> sorts, boolean displayShade) {
        setAppBarScrollable(true);
        SortFragment fragment =
                (SortFragment) getChildFragmentManager().findFragmentById(R.id.sort_container);
        if (fragment == null) {
            showSortFragment(sorts);
            ObjectAnimator animatorA = ObjectAnimator.ofFloat(sortContainer, "translationX",
                    new float[]{-getResources().getDimensionPixelSize(R.dimen.filter_tablet_width),
                            0});
            filterOverlay.setVisibility(View.VISIBLE);
            ObjectAnimator animatorB = ObjectAnimator.ofFloat(filterOverlay, "alpha",
                    new float[]{0, 1});
            AnimatorSet animationSet = new AnimatorSet();
            animationSet.play(animatorA);
            if (displayShade) {
                animationSet.play(animatorB);
            }
            animationSet.setDuration(300);
            animationSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    getTouchBlocker().setTouchBlocked(true);
                    updateFilterHeader();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    getTouchBlocker().setTouchBlocked(false);
                    filterOverlay.setVisibility(View.VISIBLE);
                }
            });
            animationSet.start();
        } else {
            fragment.setSorts(sorts);
        }
    }

    /**
     * The parameter is the pending task's ListingParams, not this.listingState. It is forwarded
     * only when the listing has filters and the filter panel is open.
     */
    private void updateFilterParams(ListingParams listingState) {
        if (this.listingState.hasFilters()) {
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.filters_container);
            if (fragment != null) {
                ((FplFragment) fragment).updateParams(listingState);
            }
        }

    }

    private void updateEmptyState() {
        // only show "clear filters" if filters not empty
        if (listingState.getProducts().size() == 0) {
            emptyScrollView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            if (listingState.hasSelectedFilters()) {
                clearFiltersButton.stopLoading();
                clearFiltersButton.setVisibility(View.VISIBLE);
            } else {
                clearFiltersButton.setVisibility(View.GONE);
            }
            setAppBarScrollable(true);
        } else {
            emptyScrollView.setVisibility(View.GONE);
            clearFiltersButton.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            setAppBarScrollable(false);
        }
    }

    /**
     * Sets the screen path, not a title, from the first listing section present, checking search,
     * MSE, global and campaign in that order.
     */
    private void updateToolbarTitle() {
        if (this.listingState.getResponseData() != null) {

            if (this.listingState.getResponseData().searchListing != null) {
                setScreenPath(this.listingState.getResponseData().searchListing.path);
            } else if (this.listingState.getResponseData().mseListing != null) {
                setScreenPath(this.listingState.getResponseData().mseListing.path);
            } else if (this.listingState.getResponseData().globalListing != null) {
                setScreenPath(this.listingState.getResponseData().globalListing.path);
            } else if (this.listingState.getResponseData().campaignListing != null) {
                setScreenPath(this.listingState.getResponseData().campaignListing.path);
            }
        }
    }

    /**
     * Queues the tutorial once per quiet period, but only when the feature flag is on, it has not
     * been marked shown and none is open. A negative delay turns it off.
     */
    private void scheduleVrTutorial() {
        // Remote config flag for enabling feature
        if (!FirebaseRemoteConfig.getInstance().getBoolean("listing_vr_enabled")) {
            return;
        }
        // Tutorial is displayed at most once
        if (isVrTutorialShown()) {
            return;
        }
        if (vrTutorialView != null) {
            return;
        }
        long tutorialDelay = FirebaseRemoteConfig.getInstance().getLong("listing_vr_tutorial_delay");
        if (tutorialDelay < 0) {
            return;
        }
        // Restarting the countdown means repeated idle events leave one pending run. Example: a
        // delay of 3000 shows the tutorial 3 s after scrolling stops.
        handler.removeCallbacks(vrTutorialRunnable);
        handler.postDelayed(vrTutorialRunnable, tutorialDelay);
    }

    /**
     * Read by isVrTutorialShown. Only the OK button and the back press set it.
     */
    private void markVrTutorialShown() {
        Prefs.putBoolean("prefs_vr_tutorial_displayed", true);
    }

    public int getListMode() {
        return listMode;
    }

    /**
     * Builds a showcase around the target view with a centred title and text and an OK button. Any
     * earlier showcase is removed first, so only one stays attached.
     */
    public void showVrTutorial(View targetView) {
        ShowcaseDrawable showcaseDrawable = new ShowcaseDrawable(getResources(), requireActivity().getTheme());
        Button okButton = (Button) LayoutInflater.from(requireActivity())
                .inflate(R.layout.fd_showcase_button, null, false);
        okButton.setText(appData.getString(R.string.button_ok_understand));

        dismissShowcase(vrTutorialView);
        vrTutorialView = new d.c.a.a.p.e_2(requireActivity())
                .k(new d.c.a.a.s.b_2(targetView))
                .f(appData.getString(R.string.title_vr_tutorial))
                .e(appData.getString(R.string.content_vr_tutorial))
                .a()
                .i(new d.c.a.a.f_2() {
                    // Clearing vrTutorialView here allows scheduleVrTutorial to run again. If the
                    // tutorial closed this way without OK or back, it is not marked shown and may
                    // be scheduled again.
                    @Override
                    public void d(d.c.a.a.p view) {
                        dismissShowcase(vrTutorialView);
                        vrTutorialView = null;
                    }

                    @Override
                    public void a(MotionEvent motionEvent) {
                    }

                    @Override
                    public void b(d.c.a.a.p showcaseView) {
                    }

                    @Override
                    public void c(d.c.a.a.p showcaseView) {
                    }

                })
                .h(showcaseDrawable)
                .j(R.style.AppTheme_ShowcaseView)
                .d(okButton)
                .g(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        markVrTutorialShown();
                        if (vrTutorialView != null) {
                            vrTutorialView.u();
                        }
                    }

                })
                .b();
        vrTutorialView.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
        vrTutorialView.setDetailTextAlignment(Layout.Alignment.ALIGN_CENTER);

        // A showcase that ends up gone is detached right away.
        if (vrTutorialView.getVisibility() == View.GONE) {
            dismissShowcase(vrTutorialView);
        }

    }

    /**
     * Null input is ignored. After the y()/u() step, the view is detached from any ViewGroup
     * parent.
     */
    private void dismissShowcase(d.c.a.a.p showcaseView) {
        if (showcaseView != null) {
            if (showcaseView.y()) {
                showcaseView.u();
            }
            ViewParent parent = showcaseView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(showcaseView);
            }
        }
    }

    private void updateFilterHeader() { //update the header filter stuff

        // The header shows only when there are filters or a fallback listing. Child 1 is the
        // fallback message and child 0 the filter and sort buttons.
        if (listingState.hasFilters() || listingState.isFallback()) {
            filtersSwitcher.setVisibility(View.VISIBLE);
            filtersSwitcher.setDisplayedChild(listingState.isFallback() ? 1 : 0);

            if (!listingState.isFallback()) {
                filterButton.setSelected(isFiltersShown());
                // The filter button spins while a pending listing task has a nonzero requested
                // page.
                filterButton.setLoading(this.hasActiveFilters());

                // A count of one uses the singular label; other counts, including 0, use the
                // formatted plural label.
                if (listingState.getSelectedFiltersCount() == 1) {
                    filterButton.setSubheaderTextFormat(R.string.label_showing_filters_one);
                } else {
                    filterButton.setSubheaderTextFormat(R.string.label_showing_filters, listingState.getSelectedFiltersCount());
                }

                if (listingState.getSorts().size() > 0) {

                    sortButton.setVisibility(View.VISIBLE);
                    // The first sort's name is the default label. The first sort whose selected is
                    // 1 replaces it, and its query is also written into listingState, so a header
                    // refresh syncs the stored sort with the response.
                    sortButton.setSubheaderText(listingState.getSorts().get(0).name); //default to first


                    for (Sort sort : listingState.getSorts()) {
                        if (sort.selected == 1) {
                            listingState.setSortQuery(sort.query);
                            sortButton.setSubheaderText(sort.name);
                            break;
                        }
                    }
                    sortButton.setSelected(isSortShown());
                    sortButton.setLoading(isSortLoading());
                } else {
                    sortButton.setVisibility(View.GONE);
                }

            } else {
                FdTextView tv = (FdTextView) getView().findViewById(R.id.product_fallback_message_tv);
                if (listMode != LIST_MODE_SEARCH) {
                    tv.setTextResource(R.string.message_product_list_header_fallback);
                } else {
                    // Search fallbacks highlight the query in the formatted message. Matching is
                    // case-insensitive through English lowercasing. Example: query "Red" in a
                    // message containing "red" at index 12 gets the span over 12..15.
                    SpannableStringBuilder fallbackMessageSpannable =
                            new SpannableStringBuilder(String.format(
                                    appData.getString(R.string.message_product_list_header_search_fallback), searchQuery));
                    String fallbackMessage = fallbackMessageSpannable.toString().toLowerCase(Locale.ENGLISH);

                    int searchQueryStartIndex = fallbackMessage.indexOf(searchQuery.toLowerCase(Locale.ENGLISH));
                    if (searchQueryStartIndex != -1) {
                        fallbackMessageSpannable.setSpan(new CustomTypefaceSpan(FdApplication.getAppContext(),
                                        R.font.open_sans_regular), searchQueryStartIndex,
                                searchQueryStartIndex + searchQuery.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    tv.setText(fallbackMessageSpannable);
                }
            }
        } else {
            filtersSwitcher.setVisibility(View.GONE);
        }

    }

    private String getTrackingSource() {
        // Fallback listings are tracked as "Fallback" whatever the mode.
        if (listingState.isFallback()) {
            return "Fallback";
        }

        switch (listMode) {
            case LIST_MODE_MSE:
                return "MerchandiseSaleEvent";
            case LIST_MODE_GPL:
                return "GlobalProductListing";
            case LIST_MODE_SEARCH:
                return "SearchResults";
            case LIST_MODE_CAMPAIGN:
                return "ProductOverview";
            case LIST_MODE_PRODUCT:
                // Product-mode tracking depends on where the recommendation was opened. A null or
                // unlisted vrSource gives "VisualRecommendation".
                if (vrSource != null) {
                    switch (vrSource) {
                        case "Listing":
                            return "VrsListing";
                        case "HomeProductWidgets":
                        case "HomeMainCampaignWidget":
                            return "VrsHome";
                        case "GalleryButton":
                            return "VrsProductDetail";
                        case "GalleryImage":
                            return "VrsProductDetailMore";
                    }
                }
                return "VisualRecommendation";
            default:
                return "Direct";
        }
    }

    private void restoreLayoutState(Bundle state) {
        // Does nothing unless the bundle has a "grid_view" entry and the layout manager exists.
        if (state == null || !state.containsKey("grid_view")) {
            return;
        }
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        recyclerView.getLayoutManager().onRestoreInstanceState(state.getParcelable("grid_view"));
    }

    private void saveLayoutState(Bundle state) {
        // Stores the layout manager's state under "grid_view", the key restoreLayoutState reads.
        if (state == null || recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        Parcelable listState = recyclerView.getLayoutManager().onSaveInstanceState();
        state.putParcelable("grid_view", listState);
    }

    private boolean isVrTutorialShown() {
        // Set by markVrTutorialShown.
        return Prefs.getBoolean("prefs_vr_tutorial_displayed");
    }

    private boolean hasActiveFilters() {
        // True while a listing task with a nonzero requested page is pending, that is, a
        // filter-driven request.
        ProductListingTask listingTask = getTaskManager().findTask(ProductListingTask.class);
        return listingTask != null && (listingTask.getParams().getRequestedPage() != 0);
    }

    private boolean isSortLoading() {
        // True while the pending listing task carries a sort change.
        ProductListingTask listingTask = getTaskManager().findTask(ProductListingTask.class);
        return listingTask != null && listingTask.getParams().isSortChanged();
    }

    private boolean isSortShown() {
        // A panel counts as shown when its child fragment exists, so the check survives view
        // recreation.
        return getChildFragmentManager().findFragmentById(R.id.sort_container) != null;
    }

    private boolean isFiltersShown() {
        return getChildFragmentManager().findFragmentById(R.id.filters_container) != null;
    }

    private void removeFiltersFragment() {
        // The transaction is flushed so isFiltersShown reports false right after this call.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.filters_container);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().p(fragment).j();
            getChildFragmentManager().g0(); // flush transaction, so it is removed immediately
        }
        filtersContainer.setVisibility(View.GONE);
    }

    private void removeSortFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.sort_container);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().p(fragment).j();
            getChildFragmentManager().g0(); // flush transaction, so it is removed immediately
        }
        sortContainer.setVisibility(View.GONE);
    }

    private void hideFilters() {
        // After closing, the header stays fixed only when the empty view is showing.
        setAppBarScrollable(emptyScrollView.getVisibility() == View.VISIBLE);
        if (null != getChildFragmentManager().findFragmentById(R.id.filters_container)) {
            removeFiltersFragment();
        }
        BaseActivity actionBar = getBaseActivity();
        actionBar.setToolbarTitle(screenTitle);
        actionBar.updateToolbarMenu();
        actionBar.updateToolbar();

        // The header is refreshed before applyChanges.
        updateFilterHeader();
        listingState.applyChanges();
    }

    /**
     * Tablets only. ListingState changes are applied when the slide out starts, and the fragment
     * is removed when it ends. Without a fragment, the container and shade are hidden at once.
     */
    private void hideFiltersAnimated(boolean includeShade) {
        setAppBarScrollable(emptyScrollView.getVisibility() == View.VISIBLE);

        if (getChildFragmentManager().findFragmentById(R.id.filters_container) != null) {
            filtersContainer.setVisibility(View.VISIBLE);
            ObjectAnimator animatorA = ObjectAnimator.ofFloat(
                    filtersContainer, "translationX",
                    new float[]{0, getResources().getDimensionPixelSize(R.dimen.filter_tablet_width)});
            filterOverlay.setVisibility(View.VISIBLE);
            ObjectAnimator animatorB = ObjectAnimator.ofFloat(
                    filterOverlay, "alpha", new float[]{1, 0});
            AnimatorSet animationSet = new AnimatorSet();
            if (includeShade) {
                animationSet.play(animatorB);
            }
            animationSet.play(animatorA);
            animationSet.setDuration(300);
            animationSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    getTouchBlocker().setTouchBlocked(true);
                    listingState.applyChanges();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    getTouchBlocker().setTouchBlocked(false);
                    removeFiltersFragment();
                    // The shade is kept when another panel is opening over it.
                    if (includeShade) {
                        filterOverlay.setVisibility(View.GONE);
                    }
                    firstFilteringDone = false;
                    updateFilterHeader();

                }
            });
            animationSet.start();
        } else {
            filtersContainer.setVisibility(View.GONE);
            filterOverlay.setVisibility(View.GONE);
            updateFilterHeader();
        }
    }

    private void hideSort() {
        // Phone counterpart for sort: removes the panel, restores the screen title and applies
        // pending state changes.
        setAppBarScrollable(emptyScrollView.getVisibility() == View.VISIBLE);

        if (getChildFragmentManager().findFragmentById(R.id.sort_container) != null) {
            removeSortFragment();
        }
        BaseActivity actionBar = getBaseActivity();
        actionBar.setToolbarTitle(screenTitle);
        actionBar.updateToolbarMenu();
        actionBar.updateToolbar();

        updateFilterHeader();
        listingState.applyChanges();
    }

    /**
     * Mirrors hideFiltersAnimated but slides out to the left. With no fragment, the shade is
     * hidden only when includeShade is set.
     */
    private void hideSortAnimated(boolean includeShade) {
        setAppBarScrollable(emptyScrollView.getVisibility() == View.VISIBLE);

        if (getChildFragmentManager().findFragmentById(R.id.sort_container) != null) {
            sortContainer.setVisibility(View.VISIBLE);
            ObjectAnimator animatorA = ObjectAnimator.ofFloat(
                    sortContainer, "translationX",
                    new float[]{0, -getResources().getDimensionPixelSize(R.dimen.filter_tablet_width)});
            filterOverlay.setVisibility(View.VISIBLE);
            ObjectAnimator animatorB = ObjectAnimator.ofFloat(
                    filterOverlay, "alpha", new float[]{1, 0});
            AnimatorSet animationSet = new AnimatorSet();
            if (includeShade) {
                animationSet.play(animatorB);
            }
            animationSet.play(animatorA);
            animationSet.setDuration(300);
            animationSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    getTouchBlocker().setTouchBlocked(true);
                    listingState.applyChanges();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    getTouchBlocker().setTouchBlocked(false);
                    removeSortFragment();
                    if (includeShade) {
                        filterOverlay.setVisibility(View.GONE);
                    }
                    firstFilteringDone = false;
                    updateFilterHeader();
                }
            });
            animationSet.start();
        } else {
            sortContainer.setVisibility(View.GONE);
            if (includeShade) {
                filterOverlay.setVisibility(View.GONE);
            }
            updateFilterHeader();
        }
    }

    /**
     * Always refreshes an open filter panel. With true, phones close the panel when filters exist
     * and the listing is not a fallback; otherwise any open panel closes because there is nothing
     * left to filter.
     */
    private void updateFilterButton(boolean showOnlyEnabledOptions) {

        FplFragment filter = ((FplFragment) getChildFragmentManager().findFragmentById(R.id.filters_container));
        if (filter != null) {
            filter.refresh();
        }


        if (showOnlyEnabledOptions) {

            if (listingState.hasFilters() && !listingState.isFallback()) {

                if (!DeviceUtils.isTablet(requireContext())) {
                    this.hideFilters();
                }

            } else if (isFiltersShown()) {
                if (DeviceUtils.isTablet(requireContext())) {
                    hideFiltersAnimated(true);
                } else {
                    hideFilters();
                }


            }
        }
    }

    /**
     * An open sort panel gets the new sorts. In fallback mode or with no sorts, the panel closes
     * and the sort button hides.
     */
    private void updateSortButton(ArrayList<Sort> sorts) {
        //Update sorts
        SortFragment sort = ((SortFragment)
                getChildFragmentManager().findFragmentById(R.id.sort_container));
        if (sort != null) {
            sort.setSorts(sorts);
        }

        if (listingState.isFallback() || sorts.size() <= 0) {
            if (isSortShown()) {
                if (DeviceUtils.isTablet(requireContext())) {
                    hideSortAnimated(true);
                } else {
                    hideSort();
                }
            }
            sortButton.setVisibility(View.GONE);
        }
    }

    private void endScreenTracking() {
        // Called before a new filter or sort request and in onStop.
        Analytics.endScreen();
    }

    /**
     * Makes header, banner, widget and footer style rows span the full width. Every other view
     * type takes one cell.
     */
    private static class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
        private int spanCount;
        private ProductListingAdapter adapter;

        public SpanSizeProvider(ProductListingAdapter adapter, int spanCount) {
            this.spanCount = spanCount;
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            // Types -1, -2, 1, 3 and 4 take every span. Example: with 3 spans, a product cell uses
            // 1 and a full-width row uses 3.
            int viewType = this.adapter.getItemViewType(position);
            switch (viewType) {
                case -1:
                case -2:
                case 1:
                case 3:
                case 4:
                    return spanCount;
            }
            return 1;
        }

        public void setSpanCount(int spanCount) {
            // Must match the layout manager's span count, which setGridLayout keeps in step.
            this.spanCount = spanCount;
        }
    }

    /**
     * Activity listener.
     */
    public interface ProductListNavigator extends BaseNavigator {
        /**
         * Called when buildListingParams returns null for the current mode.
         */
        void onInvalidListing();

        void openBanner(FhBannerItem bannerItem);

        /**
         * onProductClick passes this listing's MSE slug and campaign id with the product's own
         * ids.
         */
        void openProductDetails(String mseSlug, long campaignId, long productTagId, long productId,
                                String productName, String screenTitle);

        /**
         * The last argument names the opening screen; this fragment passes "Listing".
         */
        void openVisualRecommendations(long productId, String classification, long productTagId,
                                       String screenTitle, String vrSource, String source);

        /**
         * Called after one of the three listing errors that clear the products.
         */
        void onListingUnavailable();

        /**
         * Called when the loading layout's close action is used.
         */
        void close();
    }

}
