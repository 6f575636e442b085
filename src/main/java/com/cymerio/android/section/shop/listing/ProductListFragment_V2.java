/*
 * Shows one paged product listing: a search, a global listing, a campaign listing, recommendations
 * for a product, a vendor's products, or a converted link whose list mode the caller passes in.
 * Factory methods put the listing's identity into arguments, onCreate reads them (saved state
 * wins), and onViewCreated binds the shared ProductListBo, taken from the data fragment by
 * listingCacheKey, to a two-column grid. onStart calls reloadListing, which goes through
 * loadListing and buildParams to a background ProductListTask; its result comes back through
 * onTaskComplete to handleListingResult, which updates the bo, the adapter, the header, the empty
 * state and the sort and filter panels. Filters come from either an FplFragment child panel or the
 * listing view model with bottom sheets, chosen by newFiltersEnabled, and PLFilterEvent starts a
 * reload. The widget and insert view models feed extra elements into the bo, and
 * refreshListingElements then rebuilds the adapter's data.
 */
package com.cymerio.android.section.shop.listing;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.ActionBarFragment;
import com.cymerio.android.BaseFragment;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;
import com.cymerio.android.arch.FdApiResourceObserver;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.controls.EndlessRecyclerViewScrollListener;
import com.cymerio.android.controls.FdAppBarStateChangeListener;
import com.cymerio.android.controls.FdComplexButton_V2;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdRectangleShowcaseDrawer;
import com.cymerio.android.controls.FdShowcaseDrawer;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.controls.ScrollProgressBar;
import com.cymerio.android.controls.navview.FdBottomNavigationViewConfigHelper;
import com.cymerio.android.controls.topheader.ListingHeaderLayout;
import com.cymerio.android.events.CustomerReceivedEvent;
import com.cymerio.android.events.PLFClosedEvent;
import com.cymerio.android.events.PLFilterEvent;
import com.cymerio.android.firebase.FdFirebaseAppIndexing;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4;
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter;
import com.cymerio.android.image.FdImageLoader;
import com.cymerio.android.repositories.aichat.config.AiChatConfigHelper;
import com.cymerio.android.repositories.home.data.DsaInfoData;
import com.cymerio.android.repositories.home.data.WidgetCtaItemData;
import com.cymerio.android.repositories.home.data.WidgetLabelData;
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData;
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem;
import com.cymerio.android.repositories.listing.config.ListingConfigHelper;
import com.cymerio.android.repositories.listing.config.PlfConfigHelper;
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem;
import com.cymerio.android.repositories.listing.data.filters.PLFiltersData;
import com.cymerio.android.repositories.listing.data.util.ListingDataConverter;
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildSizeItem;
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildTrackingData;
import com.cymerio.android.section.shop.FplFragment;
import com.cymerio.android.section.shop.PriceDetailsBottomSheetDialogFragment;
import com.cymerio.android.section.shop.PricingData;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.android.section.shop.SortFragment;
import com.cymerio.android.section.shop.adapters.LoadMoreItemViewHolder;
import com.cymerio.android.section.shop.adapters.PaginatedAdapter;
import com.cymerio.android.section.shop.bo.ProductListBo;
import com.cymerio.android.section.shop.bo.ProductListParams;
import com.cymerio.android.section.shop.listing.adapter.v2.ProductListAdapter_V2;
import com.cymerio.android.section.shop.listing.decorators.v2.ProductListItemDecoration_V2;
import com.cymerio.android.section.shop.models.InsertElement;
import com.cymerio.android.section.shop.models.ProfileFilterSlotElement;
import com.cymerio.android.section.shop.tasks.ProductListTask;
import com.cymerio.android.ui.OnWidgetActionListener;
import com.cymerio.android.ui.fav.ProductChildrenSizeAddToFavViewModel;
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout;
import com.cymerio.android.ui.home.section.widgets.products.compact.ProductsCompactWidgetLayout;
import com.cymerio.android.ui.inserts.InsertsViewModel;
import com.cymerio.android.ui.listing.ProductsListingViewModel;
import com.cymerio.android.ui.listing.filters.PLFilterBottomSheetFragment;
import com.cymerio.android.ui.listing.filters.quickfilters.QuickFiltersLayout;
import com.cymerio.android.ui.listing.filters.quickfilters.QuickFiltersUiState;
import com.cymerio.android.ui.listing.filters.quickfilters.QuickFiltersViewModel;
import com.cymerio.android.ui.listing.profile.ProfileFilterBottomSheetFragment;
import com.cymerio.android.ui.listing.profile.banner.ProfileFilterBannerUtils;
import com.cymerio.android.ui.listing.profile.start.ProfileStartOnboardingBottomSheetFragment;
import com.cymerio.android.ui.listing.wishlist.ProductChildrenSizesBottomSheetFragment;
import com.cymerio.android.ui.widgets.InfoDsaBottomSheetDialogFragment;
import com.cymerio.android.ui.widgets.WidgetsViewModel;
import com.cymerio.android.ui.widgets.config.AppWidgetsConfigHelper;
import com.cymerio.android.utils.DebouncingOnClickListener;
import com.cymerio.android.utils.IntentUtils;
import com.cymerio.android.utils.ScreenUtils;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ConvertUriResponseData;
import com.cymerio.apicalls.models.DsaInfo;
import com.cymerio.apicalls.models.FavAddResponseData;
import com.cymerio.apicalls.models.FhBannerItem;
import com.cymerio.apicalls.models.NavFilterItem;
import com.cymerio.apicalls.models.Product;
import com.cymerio.apicalls.models.ProductListingResponseData;
import com.cymerio.apicalls.models.Sort;
import com.cymerio.apicalls.models.War3Action;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.appindexing.Action;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Implements every callback interface used by its parts: the adapter, sort panel, loading layout,
 * widgets, header, quick filters, app bar listener and fragment results. Those parts are handed
 * this one object, so all their events end up in the methods below.
 */
@AndroidEntryPoint
public class ProductListFragment_V2 extends Hilt_ProductListFragment_V2 implements TaskManager.TaskListener, View.OnClickListener, EndlessRecyclerViewScrollListener.EndScrollListener,
        ProductListAdapter_V2.ProductListAdapterListener, SortFragment.SortFragmentListener, LoadingLayout.LoadingLayoutRetryListener, ProductsWidgetLayout.OnProductsWidgetLayoutListener,
        ListingHeaderLayout.ListingHeaderLayoutListener, QuickFiltersLayout.QuickFiltersLayoutListener, FdAppBarStateChangeListener.OnStateListener, FragmentResultListener {
    /**
     * Argument key for the cache key. onCreate reads it through this constant while the factory
     * methods write the same literal text, so the two must stay equal or every instance falls back
     * to the shared class-name key.
     */
    public static final String LISTING_CACHE_KEY = "listing_cache_key";
    /**
     * Set only through newProductListingInstance. While it is non-null, loadListing clears the bo
     * and builds deep-link params from contentUrl. The first successful result copies its tag,
     * title and mode-specific values into the fields below and sets it back to null, so later
     * loads go through buildParams.
     */
    private ConvertUriResponseData linkData;
    /**
     * Identity of the listing. Which of these fields matter depends on listMode: vendorId for
     * vendor listings, gplUrl and defaultFilterArgs for global ones, productId and classification
     * for recommendations, mseSlug for campaigns, searchQuery for searches.
     */
    private long vendorId;
    private String mseSlug;
    private String gplUrl;
    private String defaultFilterArgs;
    private String gplCategoryName;
    private String searchQuery;
    private long categoryId;
    private String categoryName;
    private String gplFilterName;
    /**
     * One of the ProductListParams.LIST_MODE_* values. It picks the params builder in buildParams
     * and the analytics names, listing types and assistant touch points below.
     */
    private int listMode;
    private String screenTitle;
    private long productId;
    private String classification;
    /**
     * Started in handleListingResult when the response is indexable and has a global listing. It
     * is ended on each new load attempt in loadListing and again in onStop.
     */
    private Action indexAction;
    /**
     * Set only by newRecommendedInstance. getListName and getSourceScreen map it to the analytics
     * name of the screen the recommendation came from.
     */
    private String vrsSource;
    private boolean vrTutorialEnabled;
    /**
     * Host callbacks, cast in checkFragmentListenerImplementation. The fragment uses it to
     * navigate away, close itself or run widget actions.
     */
    private ProductListFragmentListener listener;
    /**
     * Each of the three showcase fields is non-null from its build until its hide callback clears
     * it. The show methods check the others first, so at most one tutorial is meant to be on
     * screen at a time.
     */
    private ShowcaseView vrTutorialShowcase;
    private ShowcaseView viewModeShowcase;
    private ShowcaseView profileFilterShowcase;

    /**
     * Listing state kept in the data fragment under listingCacheKey, so it outlives this view. It
     * holds the products, pages, sorting, old-style filters and the element list that the adapter
     * draws.
     */
    private ProductListBo productListBo;

    /**
     * Used as the key for the bo, as the task manager tag, and as the key given to the filter
     * panel and bottom sheets, so all of them look at the same listing.
     */
    private String listingCacheKey;
    private LoadingLayout loadingLayout;
    private ProductListAdapter_V2 listAdapter;
    private ProductChildrenSizeAddToFavViewModel favViewModel;
    private ProductsListingViewModel listingViewModel;
    private QuickFiltersViewModel quickFiltersViewModel;
    private WidgetsViewModel widgetsViewModel;
    private InsertsViewModel insertsViewModel;
    private RecyclerView recyclerView;
    private ProductsCompactWidgetLayout compactWidget;
    private NestedScrollView emptyContainer;
    private FdProgressButton clearFilterButton;
    private FdProgressButton backButton;
    private FdTextView emptyTitleView;
    private FdTextView emptySubtitleView;
    private View filterBar;
    private FdTextView summaryText;
    /**
     * Calls onLoadMore near the end of the list. setError and resetLoading in handleListingResult
     * control whether it can trigger again.
     */
    private EndlessRecyclerViewScrollListener endlessScrollListener;
    private View filtersContainer;
    private View sortContainer;
    private FdComplexButton_V2 filterButton;
    private FdComplexButton_V2 sortButton;
    private ListingHeaderLayout topBannerLayout;
    private QuickFiltersLayout quickFiltersLayout;
    /**
     * Kept so the span count it returns for full-width rows can match the grid's column count.
     */
    private AdjustableSpanSizeLookup spanSizeLookup;
    private ScrollProgressBar progressBar;
    private FdAppBarStateChangeListener appBarStateListener;
    /**
     * Last app bar state reported to onStateChanged. onResume collapses the bar again when it was
     * COLLAPSED.
     */
    private FdAppBarStateChangeListener.State appBarState = FdAppBarStateChangeListener.State.EXPANDED;
    private AppBarLayout appBarLayout;
    /**
     * Set only when layoutModeSwitchEnabled adds the action-bar button, and nulled in
     * onDestroyView. showViewModeTutorial returns early while it is null.
     */
    private ImageView layoutModeIcon;
    /**
     * Makes sure the search analytics event goes out only once for this fragment instance, on its
     * first successful search result.
     */
    private boolean searchEventSent = false;
    /**
     * Blocks the second back-press message for 3000 ms after it is shown; resetMessageFlag clears
     * it.
     */
    private boolean backMessageShown = false;
    /**
     * Layout manager state saved in onDestroyView. It is restored when the view is rebuilt without
     * a saved-state bundle, for example on return from the back stack.
     */
    private Bundle pendingState;
    private FloatingActionButton aiChatButton;
    private ImageView aiChatPulse;


    /**
     * Read once from remote config in onCreate. When true, filters live in the listing view model
     * and open as bottom sheets; when false, they live in the bo and an FplFragment panel.
     */
    private boolean newFiltersEnabled;
    private boolean layoutModeSwitchEnabled;
    private boolean shareEnabled;
    /**
     * Equal to newFiltersEnabled. It puts the product count and sort name under the buttons
     * instead of into the summary text line.
     */
    private boolean useSubheader;
    private boolean mostWantedInEmptyEnabled;
    private boolean rvpEnabled;
    private boolean mostWantedInGlobalEnabled;

    /**
     * Posts the delayed VR tutorial scan and the deferred profile-filter tutorial. onPause and the
     * scroll listener remove the VR runnable.
     */
    private final Handler handler = new Handler();

    /**
     * The host activity or parent must implement this. checkFragmentListenerImplementation casts
     * to it without a check, so any other listener type throws ClassCastException.
     */
    public interface ProductListFragmentListener extends OnWidgetActionListener {

        void onProductListClose();

        void onRemoveCurrentFragmentFromStack(BaseFragment fragment);

        void onProductListBannerClicked(@NonNull FhBannerItem bannerItem);

        void onProductListToProductScreen(String mseSlug, long productTagId, long productId, String productName,
                                          String screenTitle);

        void onProductListToRecommendedProducts(long productId, String classification, long productTagId, String screenTitle,
                                                String filtersArgs, @NonNull String listName);

        void onFiltersToCampaign();

        void onVrsActionBack();

        void onDsaInfoClicked(DsaInfoData d, String source);

        void onOpenAiChat(@Nullable FdAppAnalytics.AssistantTouchPoint touchPoint);
    }

    /**
     * Gives product tiles their own width in columns and makes non-product rows full width. With 2
     * columns, a tile whose spanSize is 2 fills a row, a loading or banner row returns 2, and any
     * other view type takes 1 column.
     */
    public static class AdjustableSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final ProductListAdapter_V2 adapter;
        private int spanCount;

        public AdjustableSpanSizeLookup(ProductListAdapter_V2 adapter, int defaultSpanCount) {
            this.spanCount = defaultSpanCount;
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            int itemViewType = adapter.getItemViewType(position);
            switch (itemViewType) {
                // product tiles carry their own span size
                case ProductListAdapter_V2.VIEW_TYPE_ITEM_GRID:
                case ProductListAdapter_V2.VIEW_TYPE_ITEM_LIST:
                case ProductListAdapter_V2.VIEW_TYPE_PRODUCT_INSERTED_BANNER_ITEM:
                    // Assumes items of these three view types are Product instances.
                    // GridLayoutManager throws when a span size is larger than its column count,
                    // so spanSize must stay within the grid's columns.
                    return ((Product) adapter.getItem(position)).spanSize;
                // full-width items
                case PaginatedAdapter.VIEW_TYPE_LOADING:
                case PaginatedAdapter.VIEW_TYPE_ERROR:
                case ProductListAdapter_V2.VIEW_TYPE_SIMPLE_MESSAGE:
                case ProductListAdapter_V2.VIEW_TYPE_FH_BANNER:
                case ProductListAdapter_V2.VIEW_TYPE_CONTENT_BANNER:
                case ProductListAdapter_V2.VIEW_TYPE_PRODUCTS_WIDGET:
                case ProductListAdapter_V2.VIEW_TYPE_INSERT_BANNER_TEXT:
                case ProductListAdapter_V2.VIEW_TYPE_PROFILE_FILTER_ITEM:
                    // Full-width rows use the stored span count. onViewCreated sets it to 2, the
                    // same count as the GridLayoutManager, and setSpanCount must keep the two in
                    // step.
                    return spanCount;
                default:
                    return 1;
            }
        }

        public void setSpanCount(int size) {
            spanCount = size;
        }
    }


    /**
     * Layout mode values kept by ProductListBo's class-level current mode. toggleLayoutMode cycles
     * GRID to LIST to MIX and back to GRID, and any other value is treated as MIX for the icon.
     */
    public interface LayoutMode {
        int GRID = 1;

        int LIST = 2;

        int MIX = 3;
    }

    /**
     * Looks for the first completely visible item whose VR icon is visible and anchors the
     * tutorial to it. It runs after a delay, so it first checks that the fragment, the recycler
     * and its layout manager still exist.
     */
    private final Runnable vrTutorialRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) {
                return;
            }
            if (recyclerView == null) {
                return;
            }
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (gridLayoutManager == null) {
                return;
            }
            // When nothing is completely visible, both positions are NO_POSITION (-1), and the i
            // >= 0 test keeps the loop from running.
            int firstVisibleItem = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItem = gridLayoutManager.findLastCompletelyVisibleItemPosition();
            for (int i = firstVisibleItem; i >= 0 && i <= lastVisibleItem; i++) {
                View v = gridLayoutManager.findViewByPosition(i);
                if (v == null) {
                    continue;
                }
                View vrIcon = v.findViewById(R.id.pl_item_vr_image);
                if (vrIcon == null || vrIcon.getVisibility() != View.VISIBLE) {
                    continue;
                }
                showVRTutorial(vrIcon);
                // Stops after the first match, so only one showcase is built per run.
                break;
            }
        }
    };


    /**
     * Builds a search listing titled with the query. The cache key joins the cache id and the
     * query: cacheId 3 with "shoes" gives "3-shoes".
     */
    public static ProductListFragment_V2 newSearchInstance(long categoryId, String categoryName, String searchQuery, int cacheId) {
        ProductListFragment_V2 f = new ProductListFragment_V2();
        Bundle args = new Bundle();
        args.putInt("list_mode", ProductListParams.LIST_MODE_SEARCH);
        args.putString("search_query", searchQuery);
        args.putString("screen_title", searchQuery);
        args.putString("category_name", categoryName);
        args.putLong("category_id", categoryId);
        args.putString("listing_cache_key", cacheId + "-" + searchQuery);
        f.setArguments(args);
        return f;
    }

    /**
     * Splits gplUrl at its first '?': "/a/b?x=1&y=2" becomes gplUrl "/a/b" and default filter args
     * "x=1&y=2", and a URL without '?' keeps "" as args. gplUrl must not be null, because indexOf
     * is called on it.
     */
    public static ProductListFragment_V2 newFilteredInstance(NavFilterItem navFilter, String gplCategoryName, long categoryId, String categoryName, String gplUrl, int cacheId) {
        int queryIndex = gplUrl.indexOf("?");
        String filterArgs = "";
        if (queryIndex != -1) {
            filterArgs = gplUrl.substring(queryIndex + 1);
            gplUrl = gplUrl.substring(0, queryIndex);
        }
        return newGlobalListingInstance(categoryId, categoryName, gplCategoryName, gplUrl, filterArgs, navFilter.text, navFilter.screenTitle, cacheId);
    }

    /**
     * The cache key joins cacheId, categoryId, URL and default args, so cacheId 3, category 12,
     * "/a/b" and "x=1" give "3-12-/a/b-x=1". Listings that differ in any of these get separate bos
     * and tasks.
     */
    public static ProductListFragment_V2 newGlobalListingInstance(long categoryId, String categoryName, String gplCategoryName, String gplUrl, String defaultFilterArgs,
                                                                  String gplFilterName, String screenTitle, int cacheId) {
        ProductListFragment_V2 f = new ProductListFragment_V2();
        Bundle args = new Bundle();
        args.putInt("list_mode", ProductListParams.LIST_MODE_GPL);
        args.putString("gpl_url", gplUrl);
        args.putString("default_filter_args", defaultFilterArgs);
        args.putString("gpl_category_name", gplCategoryName);
        args.putString("arg_gpl_filter_name", gplFilterName);
        args.putString("screen_title", screenTitle);
        args.putLong("category_id", categoryId);
        args.putString("category_name", categoryName);
        args.putString("listing_cache_key", cacheId + "-" + categoryId + "-" + gplUrl + "-" + defaultFilterArgs);
        f.setArguments(args);
        return f;
    }

    /**
     * The cache key is the cache id plus the vendor id: cacheId 3 and vendor 42 give
     * "3-vendor_id:42".
     */
    public static ProductListFragment_V2 newVendorProductsListingInstance(long vendorId, String screenTitle, int cacheId) {
        ProductListFragment_V2 f = new ProductListFragment_V2();
        Bundle args = new Bundle();
        args.putInt("list_mode", ProductListParams.LIST_MODE_VENDOR);
        args.putLong("vendor_id", vendorId);
        args.putString("screen_title", screenTitle);
        args.putString("listing_cache_key", cacheId + "-vendor_id:" + vendorId);
        f.setArguments(args);
        return f;
    }

    /**
     * The list mode comes from the caller, and the title comes later from linkData in onCreate.
     * The cache key uses the link's contentUrl, or "convert" when linkData is null.
     */
    public static ProductListFragment_V2 newProductListingInstance(ConvertUriResponseData linkData, int listMode, int cacheId) {
        ProductListFragment_V2 f = new ProductListFragment_V2();
        Bundle args = new Bundle();
        args.putInt("list_mode", listMode);
        args.putSerializable("link_data", linkData);
        args.putString("listing_cache_key", cacheId + "-" + (linkData != null ? linkData.contentUrl : "convert"));
        f.setArguments(args);
        return f;
    }

    /**
     * The cache key joins product, classification and category, as in "3-55-shirts-12". The
     * default filter args are used only on the first load; buildParams clears them after use.
     */
    public static ProductListFragment_V2 newRecommendedInstance(long productId, @NonNull String classification, long categoryId, String screenTitle,
                                                                int cacheId, @Nullable String defaultFilterArgs, @NonNull String vrsSource) {
        ProductListFragment_V2 f = new ProductListFragment_V2();
        Bundle args = new Bundle();
        args.putInt("list_mode", ProductListParams.LIST_MODE_VRS);
        args.putString("vrs_source", vrsSource);
        args.putLong("category_id", categoryId);
        args.putLong("product_id", productId);
        args.putString("classification", classification);
        args.putString("default_filter_args", defaultFilterArgs);
        args.putString("screen_title", screenTitle);
        args.putString("listing_cache_key", cacheId + "-" + productId + "-" + classification + "-" + categoryId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_products_list_v2;
    }

    /**
     * Each listing keeps its own tasks and results, keyed like its bo, so a listing left loading
     * in another tab cannot hand its result to this one.
     */
    @Override
    protected Object getTaskManagerTag() {
        return listingCacheKey;
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        // The cast fails at once for a host that does not implement ProductListFragmentListener.
        listener = (ProductListFragmentListener) getFragmentListener();
    }

    @Override
    protected boolean isBottomViewNavigationSlideEnabled() {
        // The answer comes from a config helper, so bottom navigation sliding on this screen
        // follows that setting.
        return FdBottomNavigationViewConfigHelper.INSTANCE.isBottomNavigationViewSlideEnabledInPlp();
    }

    @NonNull
    @Override
    protected ShopDataFragment getDataFragment() {
        // Narrows the base data fragment to ShopDataFragment, which supplies the per-key
        // ProductListBo.
        return (ShopDataFragment) super.getDataFragment();
    }

    /**
     * Reads remote-config flags, creates the view models scoped to this fragment, then loads the
     * identity from arguments and lets saved state override it. vrsSource is read only from the
     * arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        newFiltersEnabled = FirebaseRemoteConfig.getInstance().getBoolean("pl_new_filters_enabled");
        vrTutorialEnabled = FirebaseRemoteConfig.getInstance().getBoolean("listing_vr_enabled");
        shareEnabled = FirebaseRemoteConfig.getInstance().getBoolean("pl_share_enabled");
        layoutModeSwitchEnabled = FirebaseRemoteConfig.getInstance().getBoolean("pl_switch_layout_mode_enabled");
        useSubheader = newFiltersEnabled;

        // Scoped to this fragment, so the view models and their filter state outlive configuration
        // changes and view rebuilds.
        listingViewModel = new ViewModelProvider(this).get(ProductsListingViewModel.class);
        quickFiltersViewModel = new ViewModelProvider(this).get(QuickFiltersViewModel.class);
        widgetsViewModel = new ViewModelProvider(this).get(WidgetsViewModel.class);
        insertsViewModel = new ViewModelProvider(this).get(InsertsViewModel.class);
        favViewModel = new ViewModelProvider(this).get(ProductChildrenSizeAddToFavViewModel.class);

        Bundle args = getArguments();
        if (args != null) {
            linkData = (ConvertUriResponseData) args.getSerializable("link_data");
            vendorId = args.getLong("vendor_id");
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
            vrsSource = args.getString("vrs_source");
            productId = args.getLong("product_id");
            classification = args.getString("classification");

            if (linkData != null) {
                // A converted link supplies its own title, which replaces any screen_title
                // argument.
                screenTitle = linkData.title;
            }
            // Instances created without a key share the class-name key, and with it one bo and one
            // task tag.
            listingCacheKey = args.getString(LISTING_CACHE_KEY, ProductListFragment_V2.class.getName());
        } else {
            listingCacheKey = ProductListFragment_V2.class.getName();
        }

        // Saved values replace the argument values, so fields changed after a deep link resolves
        // (category, slug, URL, query) survive process recreation.
        if (savedInstanceState != null) {
            linkData = (ConvertUriResponseData) savedInstanceState.getSerializable("link_data");
            vendorId = savedInstanceState.getLong("vendor_id");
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

        if (!layoutModeSwitchEnabled) {
            // Without the switch feature the class-level layout mode is reset, so a mode chosen
            // earlier does not carry over.
            ProductListBo.clearCurrentLayoutMode();
        }

    }

    /**
     * Builds the grid around the cached bo, wires the buttons and listeners, restores the scroll
     * position and starts observing the view models. It does not start a load; onStart does.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState == null) {
            // Old tasks and results are dropped only on a fresh start. On recreation a running
            // task and its held result are kept, so postPendingResults in onStart can still
            // deliver them.
            getTaskManager().clear();
        }

        productListBo = getDataFragment().getProductListBo(listingCacheKey);
        // The bo's span count must equal the GridLayoutManager's and the span lookup's 2 columns
        // below, because tile span sizes are derived from it.
        productListBo.setSpanCount(2);

        // create the dummy view for calculating between text lines
        View dummyShop = LayoutInflater.from(getActivity()).inflate(R.layout.listing_item_tile_small, null);

        // Extract the TextView inside the layout
        TextView nameTextView = dummyShop.findViewById(R.id.pl_item_name_text);
        productListBo.setMeasureTextView(nameTextView);

        AppWidgetsConfigHelper appWidgetsConfigHelper = AppWidgetsConfigHelper.INSTANCE;
        mostWantedInEmptyEnabled = appWidgetsConfigHelper.displayMostWantedInEmptySearchResults();
        mostWantedInGlobalEnabled = appWidgetsConfigHelper.displayMostWantedInGlobalProductListing();
        rvpEnabled = appWidgetsConfigHelper.displayRvpProductListing();

        boolean showDiscount = FirebaseRemoteConfig.getInstance()
                .getBoolean("show_discount_enabled");

        // The adapter draws the bo's element list and actions, so refreshListingElements and
        // handleListingResult must call setData after the bo changes.
        listAdapter = new ProductListAdapter_V2(
                productListBo.getListingElements(),
                this,
                vrTutorialEnabled,
                FdImageLoader.with(requireContext()),
                insertsViewModel,
                showDiscount,
                productListBo.getListingActions()
        );

        loadingLayout = view.findViewById(R.id.products_list_loading_layout);
        loadingLayout.setErrorListener(this);

        topBannerLayout = view.findViewById(R.id.products_banner_layout);
        quickFiltersLayout = view.findViewById(R.id.quick_filter_layout);
        quickFiltersLayout.setListener(this);
        appBarLayout = view.findViewById(R.id.layout_appbar);
        filterBar = view.findViewById(R.id.pl_filter);
        summaryText = view.findViewById(R.id.pl_header_summary);
        recyclerView = view.findViewById(R.id.pl_grid_view);
        recyclerView.setAdapter(listAdapter);

        filterButton = view.findViewById(R.id.pl_filter_button);
        filterButton.setOnClickListener(this);

        sortButton = view.findViewById(R.id.pl_sort_button);
        sortButton.setOnClickListener(this);

        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        spanSizeLookup = new AdjustableSpanSizeLookup(listAdapter, 2);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);

        // The decoration asks the adapter for view types by position, so spacing follows the same
        // row kinds as the span lookup.
        recyclerView.addItemDecoration(new ProductListItemDecoration_V2(requireContext(), position -> getItemViewType(position)));


        // After the system recreates the view, the saved bundle is used; on return from the back
        // stack, the state kept in onDestroyView is used. On the first creation both are null and
        // nothing is restored.
        restoreLayoutState(savedInstanceState == null ? pendingState : savedInstanceState);

        // When the load-more row is removed at the bottom and the list cannot scroll further down,
        // a 1-pixel upward scroll gives the scroll listeners a callback although the user has not
        // moved.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public void onRemoveFinished(RecyclerView.ViewHolder item) {
                super.onRemoveFinished(item);
                if (item instanceof LoadMoreItemViewHolder && !recyclerView.canScrollVertically(1)) {
                    recyclerView.scrollBy(0, -1);
                }
            }
        });

        endlessScrollListener = new EndlessRecyclerViewScrollListener(this, layoutManager);
        recyclerView.addOnScrollListener(endlessScrollListener);
        // With VR tutorials enabled, the tutorial is scheduled only when scrolling settles, and
        // any pending run is cancelled as soon as scrolling starts again.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (vrTutorialEnabled) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scheduleVrTutorial();
                    } else {
                        handler.removeCallbacks(vrTutorialRunnable);
                    }
                }
            }
        });
        recyclerView.setHasFixedSize(true);

        emptyContainer = view.findViewById(R.id.pl_empty_view);

        clearFilterButton = view.findViewById(R.id.pl_empty_view_clear_filters);
        clearFilterButton.setOnClickListener(this);
        backButton = view.findViewById(R.id.pl_empty_view_back);
        backButton.setOnClickListener(this);

        emptyTitleView = view.findViewById(R.id.pl_empty_title);
        emptySubtitleView = view.findViewById(R.id.pl_empty_subtitle);
        // Uses the bo's current products, so a rebuilt view shows its cached result or empty state
        // at once.
        updateEmptyState();

        filtersContainer = view.findViewById(R.id.pl_filter_container);
        sortContainer = view.findViewById(R.id.pl_sort_container);

        // Panel visibility follows whether the child sort or filter fragment still exists, for
        // example after restore.
        filtersContainer.setVisibility(isFilterVisible() ? View.VISIBLE : View.GONE);
        sortContainer.setVisibility(isSortVisible() ? View.VISIBLE : View.GONE);

        ProductListingResponseData listingData = productListBo.getProductListingResponseData();
        // Trackers are registered here only when the bo already holds a response. Otherwise
        // handleListingResult registers them after the first success.
        if (listingData != null) {
            FdAppAnalytics.registerProductImpressionTracker(recyclerView, getListName(), productListBo.getProductListSorting(),
                    searchQuery, getGtmUrl(listingData), getListingType(), getSourceScreen(listingData), true);
            FdAppAnalytics.registerPromotionImpressionTracker(recyclerView, getListName(), true, "Listing");
        }

        compactWidget = view.findViewById(R.id.compact_most_wanted_widget);
        progressBar = view.findViewById(R.id.pl_progress_bar);

        // The progress bar's maximum is the filtered total. updateProgressBar hides it below the
        // configured limit.
        if (ListingConfigHelper.INSTANCE.displayListingProgress()) {
            int totalFilteredProducts = productListBo.getTotalFilteredProducts();
            progressBar.attachToRecyclerViewWithCountMax(recyclerView, totalFilteredProducts);
            updateProgressBar(totalFilteredProducts);
        }

        // Must run after the views above are bound, because the observers write to them on the
        // first delivery.
        observeViewModels();

        updateTopBanner();

        // Both overrides are empty. The listener is removed in onDestroyView, and
        // updateAppBarHeight gives it the filter bar height.
        appBarStateListener = new FdAppBarStateChangeListener(this) {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

            }

            @Override
            public void onScrollPercentChanged(float percent) {

            }
        };


        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(appBarStateListener);
        }

        aiChatButton = view.findViewById(R.id.pl_ai_chat_button);
        // Clicks closer together than 250 ms are dropped before they reach onClick, so one tap
        // cannot open the assistant twice.
        aiChatButton.setOnClickListener(new DebouncingOnClickListener(250L, this));
        aiChatButton.setContentDescription(DataManager.getInstance().getLocalization(R.string.ai_chat_button_content_description));
        aiChatPulse = view.findViewById(R.id.pl_ai_chat_button_pulse);


        // The size sheet returns the chosen child size through the parent fragment manager, and
        // onFragmentResult then adds it to the wishlist.
        ProductChildrenSizesBottomSheetFragment.registerFragmentResultListener(getParentFragmentManager(), getViewLifecycleOwner(), this);
    }

    /**
     * Connects every view-model stream to the views and the bo. All observers use the view
     * lifecycle, so they stop when the view is destroyed.
     */
    private void observeViewModels() {
        quickFiltersViewModel.getQuickFiltersUiStateLiveData().observe(getViewLifecycleOwner(), new Observer<QuickFiltersUiState>() {
                    @Override
                    public void onChanged(QuickFiltersUiState quickFiltersUiState) {

                        // Ready shows the chips with their data, Syncing keeps the bar visible in
                        // a syncing look, and any other state hides it.
                        if (quickFiltersUiState instanceof QuickFiltersUiState.PLFReady) {
                            quickFiltersLayout.setVisibility(View.VISIBLE);
                            quickFiltersLayout.onNewData(((QuickFiltersUiState.PLFReady) quickFiltersUiState).getQuickFilters());
                        } else if (quickFiltersUiState instanceof QuickFiltersUiState.PLFSyncing) {
                            quickFiltersLayout.setVisibility(View.VISIBLE);
                            quickFiltersLayout.onSyncing();
                        } else {
                            quickFiltersLayout.setVisibility(View.GONE);
                        }
                    }
                }
        );

        listingViewModel.getProfileFiltersBannerUiStateLiveData().observe(getViewLifecycleOwner(), this::onProfileBannerUpdate);
        listingViewModel.getStartProfileOnboardingAsLiveData().observe(getViewLifecycleOwner(), this::onStartOnboarding);

        // Only the callbacks that carry a cache id act: that id is parsed as the insert element's
        // long id, and that element is removed from the bo. A non-numeric id would throw
        // NumberFormatException.
        insertsViewModel.getInsertElement().observe(getViewLifecycleOwner(), new FdApiResourceObserver<InsertElement<?>>() {
            @Override
            public void onAvailable(InsertElement<?> element, boolean stale) {

            }

            @Override
            public void onError(FdApiError fdError) {

            }

            @Override
            public void onUnavailable(boolean stillFetchingData) {

            }

            @Override
            public void onError(FdApiError fdError, String cacheId) {
                super.onError(fdError, cacheId);
                if (!TextUtils.isEmpty(cacheId)) {
                    productListBo.removeInsertElement(Long.parseLong(cacheId));
                }
            }

            @Override
            public void onUnavailable(boolean stillFetchingData, String cacheId) {
                super.onUnavailable(stillFetchingData, cacheId);
                // An insert is removed only once fetching has ended; while data is still being
                // fetched, its place is kept.
                if (!stillFetchingData && !TextUtils.isEmpty(cacheId)) {
                    productListBo.removeInsertElement(Long.parseLong(cacheId));
                }
            }
        });

        // Observed only when the recently-viewed widget is enabled. Data gets its localized title
        // and tracking type and the list is rebuilt; an error or no data only clears the bo's
        // copy, without a rebuild.
        if (rvpEnabled) {
            widgetsViewModel.getRvpWidget().observe(getViewLifecycleOwner(), new FdApiResourceObserver<ProductsWidgetData>() {
                        @Override
                        public void onAvailable(ProductsWidgetData data, boolean stale) {
                            data.setTitle(new WidgetLabelData(DataManager.getInstance().getLocalization(R.string.WISHLIST_ALSO_RELATED_CAROUSEL_TITLE), null));
                            data.setGtmProductsListingType("RvpWidgetEDPL");
                            productListBo.setRvpProductsWidgetData(data);
                            refreshListingElements();
                        }

                        @Override
                        public void onError(FdApiError fdError) {
                            productListBo.setRvpProductsWidgetData(null);
                        }

                        @Override
                        public void onUnavailable(boolean stillFetchingData) {
                            productListBo.setRvpProductsWidgetData(null);
                        }
                    }
            );
        }

        if (mostWantedInEmptyEnabled || mostWantedInGlobalEnabled) {
            widgetsViewModel.getMostWantedWidget().observe(getViewLifecycleOwner(), new FdApiResourceObserver<ProductsWidgetData>() {
                @Override
                public void onAvailable(ProductsWidgetData data, boolean stale) {
                    data.setTitle(new WidgetLabelData(DataManager.getInstance().getLocalization(R.string.WISHLIST_ONLY_FOR_YOU_CAROUSEL_TITLE), null));
                    // The tracking type depends on the list mode, and searches also on whether any
                    // products came back. A mode not listed keeps "MostWantedUnknown".
                    String gtmProductsListingType = "MostWantedUnknown";
                    switch (listMode) {
                        case ProductListParams.LIST_MODE_MSE:
                            gtmProductsListingType = "MostWantedMSE";
                            break;
                        case ProductListParams.LIST_MODE_GPL:
                            gtmProductsListingType = "MostWantedGPL";
                            break;
                        case ProductListParams.LIST_MODE_SEARCH:
                            gtmProductsListingType = productListBo.getProducts() == null || productListBo.getProducts().isEmpty() ?
                                    "MostWantedNoSearchResults" : "MostWantedSEARCH";
                            break;
                        case ProductListParams.LIST_MODE_VRS:
                            gtmProductsListingType = "MostWantedVRS";
                            break;
                        case ProductListParams.LIST_MODE_VENDOR:
                            gtmProductsListingType = "MostWantedVendorProducts";
                            break;
                    }

                    data.setGtmProductsListingType(gtmProductsListingType);

                    // The bo reports whether it took the data, and the widget and list are
                    // refreshed only then.
                    if (productListBo.setMostWantedProductsWidgetData(data)) {
                        updateMostWantedWidget(true);
                        refreshListingElements();
                    }
                }

                @Override
                public void onError(FdApiError fdError) {
                    productListBo.setMostWantedProductsWidgetData(null);
                    updateMostWantedWidget(false);
                }

                @Override
                public void onUnavailable(boolean stillFetchingData) {
                    productListBo.setMostWantedProductsWidgetData(null);
                    // While data is still being fetched the compact widget stays visible; once
                    // fetching ends without data it is hidden.
                    updateMostWantedWidget(stillFetchingData);
                }
            });
        }

        widgetsViewModel.getAddToWishlistEvent().observe(getViewLifecycleOwner(), new FdApiResourceObserver<FavAddResponseData>() {

            @Override
            public void onAvailable(FavAddResponseData data, boolean stillFetchingData) {
                showMessage(data.message);
            }

            @Override
            public void onError(FdApiError fdError) {
                // The wishlist-limit code gets its own popup; every other error shows a generic
                // popup with the server message.
                if ("ERROR_WISHLIST_LIMIT_REACHED".equals(fdError.getCode())) {
                    showWishlistLimitReachedErrorPopup(fdError.getMessage());
                } else {
                    showPopUp(2005, null, fdError.getMessage(), true, R.string.close);
                }
            }

            @Override
            public void onUnavailable(boolean stillFetchingData) {

            }
        });
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        // The helper decodes the result and calls addChildToWishlist with the chosen child size.
        ProductChildrenSizesBottomSheetFragment.handleFragmentResult(requestKey, result, this::addChildToWishlist);
    }

    /**
     * Returns Unit because it is passed as a Kotlin function reference.
     */
    private Unit addChildToWishlist(ProductChildSizeItem productChildSizeItem) {
        widgetsViewModel.addProductToWishlist(productChildSizeItem.getTagId(), productChildSizeItem.getChildProductId());
        FdAppAnalytics.sendWishlistAdd(productChildSizeItem);
        return Unit.INSTANCE;
    }

    /**
     * Reads the "grid_view" entry written by saveLayoutState, and does nothing when the bundle,
     * the recycler or its layout manager is absent.
     */
    private void restoreLayoutState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("grid_view")) {
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().onRestoreInstanceState(savedInstanceState.getParcelable("grid_view"));
            }
        }
    }

    private void saveLayoutState(Bundle outState) {
        if (outState != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
            outState.putParcelable("grid_view", recyclerView.getLayoutManager().onSaveInstanceState());
        }
    }

    /**
     * Writes the same keys that onCreate reads back, plus the scroll position, before the base
     * class saves its own state.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        saveLayoutState(outState);

        outState.putSerializable("link_data", linkData);
        outState.putLong("vendor_id", vendorId);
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
        // Captured before super.onDestroyView, while the recycler still holds its layout manager,
        // so the scroll position survives a return from the back stack.
        pendingState = new Bundle();
        saveLayoutState(pendingState);

        productListBo.setMeasureTextView(null);

        super.onDestroyView();

        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(appBarStateListener);
        }

        // Views are nulled here. loadListing, updateFilterHeader and updateAppBarHeight check
        // these fields for null because they can run between view destruction and recreation.
        appBarLayout = null;
        appBarStateListener = null;
        layoutModeIcon = null;
        loadingLayout = null;
        filtersContainer = null;
        summaryText = null;
        filterBar = null;
    }

    public int getListMode() {
        return listMode;
    }

    /**
     * Product impressions are always flushed; promotion impressions are flushed too when the call
     * comes from onStop.
     */
    private void sendImpressions(boolean load) {
        if (load) {
            sendPromotionListImpressions();
        }
        sendProductListImpressions();
    }

    /**
     * Does nothing if the tutorial was already marked as shown, a showcase exists, or the remote
     * delay is negative. Otherwise it removes any pending run first, so at most one scan is
     * queued.
     */
    private void scheduleVrTutorial() {
        if (!vrTutorialEnabled) {
            return;
        }
        if (isVrTutorialDisplayed() || vrTutorialShowcase != null) {
            return;
        }
        long delay = FirebaseRemoteConfig.getInstance().getLong("listing_vr_tutorial_delay");
        if (delay < 0) {
            return;
        }
        handler.removeCallbacks(vrTutorialRunnable);
        handler.postDelayed(vrTutorialRunnable, delay);
    }

    /**
     * Shown only when the caller asks and the assistant config is enabled. When the pulse is
     * enabled and its drawable is an AnimatedVectorDrawable, the animation restarts each time.
     */
    private void updateAiChatButton(boolean visible) {
        boolean show = visible && AiChatConfigHelper.INSTANCE.isEnabled();
        aiChatButton.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            if (AiChatConfigHelper.INSTANCE.isPulsationEnabled()) {
                aiChatPulse.setVisibility(View.VISIBLE);
                Drawable pulsation = aiChatPulse.getDrawable();
                if (pulsation instanceof AnimatedVectorDrawable) {
                    ((AnimatedVectorDrawable) pulsation).start();
                }
            } else {
                aiChatPulse.setVisibility(View.GONE);
            }
        }
    }

    private void openAiChat() {
        listener.onOpenAiChat(getAssistantTouchPoint());
    }

    /**
     * Maps the list mode to the analytics touch point sent when the assistant opens. Unknown modes
     * give TP_LISTING_UNKNOWN.
     */
    private FdAppAnalytics.AssistantTouchPoint getAssistantTouchPoint() {
        switch (listMode) {
            case ProductListParams.LIST_MODE_MSE:
                return FdAppAnalytics.AssistantTouchPoint.TP_LISTING_MSE;
            case ProductListParams.LIST_MODE_GPL:
                return FdAppAnalytics.AssistantTouchPoint.TP_LISTING_GPL;
            case ProductListParams.LIST_MODE_SEARCH:
                return FdAppAnalytics.AssistantTouchPoint.TP_LISTING_SEARCH;
            case ProductListParams.LIST_MODE_VRS:
                return FdAppAnalytics.AssistantTouchPoint.TP_LISTING_VRS;
            case ProductListParams.LIST_MODE_VENDOR:
                return FdAppAnalytics.AssistantTouchPoint.TP_LISTING_VENDOR;
            default:
                return FdAppAnalytics.AssistantTouchPoint.TP_LISTING_UNKNOWN;
        }
    }

    private boolean isVrTutorialDisplayed() {
        return PrefsUtils.getBooleanPreference("prefs_vr_tutorial_displayed");
    }

    /**
     * With no products, the most-wanted widget is loaded without classification filters. Otherwise
     * the first product's classification ids feed the request, and a parse failure leaves the
     * failing id and any after it null: "12" and "x" give 12 and null. A selection state of 0
     * drops existing widget data, 11, 12 and 22 reload it, and any other value leaves it
     * unchanged.
     */
    private void updateMostWantedWidgetState() {
        if (productListBo.getProducts() == null || productListBo.getProducts().isEmpty()) {
            Long classificationId = null;
            Long subClassificationId = null;
            loadMostWanted(classificationId, subClassificationId);
            return;
        }

        int filterSelectionState = productListBo.getFiltersCategoriesSelectionState();
        Product product = productListBo.getProducts().get(0);
        if (product != null) {
            Long classificationId = null;
            Long subClassificationId = null;
            try {
                classificationId = Long.parseLong(product.classificationId);
                subClassificationId = Long.parseLong(product.subClassificationId);
            } catch (Exception ignored) {
                ErrorLogManager.logException("ProductListFragment-MWWidget", "First product in listing has invalid {Sub}Classification ids");
            }
            switch (filterSelectionState) {
                case 0:
                    if (productListBo.getMostWantedProductsWidgetData() != null) {
                        productListBo.setMostWantedProductsWidgetData(null);
                        refreshListingElements();
                    }
                    break;
                case 11:
                case 12:
                case 22:
                    loadMostWanted(classificationId, subClassificationId);
                    break;
            }
        }
    }

    /**
     * Needs the data manager's current category id; when it is null no request is made.
     */
    private void loadMostWanted(Long classificationId, Long subClassificationId) {
        if (mostWantedInEmptyEnabled || mostWantedInGlobalEnabled) {
            Long csid = dataManager.getCurrentCategoryId();
            if (csid != null) {
                widgetsViewModel.loadMostWantedWidget(csid, classificationId, subClassificationId);
            }
        }
    }

    /**
     * A plain load: no filter flag, no sort change, current sorting. loadListing serves it from
     * the bo when those params are already loaded.
     */
    private void reloadListing() {
        loadListing(0, false, productListBo.getProductListSorting());
    }

    /**
     * Moves the bo to the next requested page before building params, so buildParams reads the new
     * page number.
     */
    private boolean loadMore() {
        productListBo.setRequestedPageForLoadMore();
        return loadListing(0, false, productListBo.getProductListSorting());
    }

    /**
     * Starts again from the first page with the new key and marks the request as a sort load,
     * which changes the loading UI and the scroll-to-top after the result.
     */
    private boolean applySorting(String sortKey) {
        productListBo.resetRequestedPage();
        productListBo.setProductListSorting(sortKey);
        return loadListing(0, true, sortKey);
    }

    /**
     * Returns false when an existing task is kept, and true after building new params: from the
     * bo, from a newly started task, or from closing the screen when no params can be built. The
     * filterFlag is non-zero for filter-driven loads and sorting marks a sort change; together
     * they decide whether the full-screen loader, the load-more row or neither is shown.
     */
    private boolean loadListing(int filterFlag, boolean sorting, @Nullable String productListSorting) {
        ProductListTask productListTask = getTaskManager().findTask(ProductListTask.class);

        // With new filters applied in real time, a new filter request cancels the running task and
        // drops its held result, so only the latest selection reaches the list.
        if (productListTask != null && newFiltersEnabled && PlfConfigHelper.INSTANCE.isRealTimeApplyEnabled() && filterFlag != 0) {
            getTaskManager().cancelTask(productListTask);
            getTaskManager().clearTaskResult(productListTask);
            productListTask = null;
        }

        if (productListTask != null) {
            // A running filter load is kept, and the screen leaves its full-screen loading look
            // while the filter buttons show that load's params.
            if (productListTask.getParams().getFilterFlag() != 0) {
                if (loadingLayout != null) {
                    loadingLayout.stopLoading();
                }
                updateAiChatButton(true);
                updateFilterButtons(productListTask.getParams());
            }
        } else {
            ProductListParams productListParams = null;
            if (linkData != null) {
                // Deep-link loads clear the bo first, so no cached page from another link is mixed
                // in.
                productListBo.clear();
                productListParams = ProductListParams.buildDeepLink(linkData.contentUrl);
            } else {
                productListParams = buildParams(filterFlag, sorting, productListSorting);
            }
            if (productListParams != null) {
                productListParams.setFilterFlag(filterFlag);
                productListParams.setSorting(sorting);
                // Params equal to what the bo already holds need no request. Only the loader,
                // assistant button, widget, DSA button and slug are refreshed.
                if (productListBo.isLoaded(productListParams)) {
                    if (loadingLayout != null) {
                        loadingLayout.stopLoading();
                    }

                    updateAiChatButton(true);
                    updateMostWantedWidgetState();

                    updateDsaInfoButton();
                    updateScreenSlug();

                } else {
                    ProductListTask task = new ProductListTask(productListParams, newFiltersEnabled);
                    getTaskManager().performTaskInBackground(task);
                    // Only plain loads change the loading UI: a later page shows the load-more row
                    // and the first page shows the full-screen loader. Filter and sort loads send
                    // impressions instead.
                    if (filterFlag == 0 && !sorting) {
                        if (productListBo.getRequestedPage() > 1) {
                            listAdapter.showLoadMore(true);
                        } else {
                            showListingActionBar();
                            if (loadingLayout != null) {
                                loadingLayout.startLoading();
                            }
                        }
                    } else {
                        sendImpressions(false);
                    }
                }
            } else {
                ErrorLogManager.logAppError("ProductList", "PL_ERR", "ProductListParams must not be null");
                // buildParams returns null for a list mode it does not handle, and the screen is
                // then closed.
                listener.onProductListClose();
            }

            FdFirebaseAppIndexing.indexActionEnd(requireContext(), indexAction);
            return true;
        }
        return false;
    }


    /**
     * Returning false tells the endless listener that nothing was started; once all pages are in,
     * scrolling to the end does nothing.
     */
    @Override
    public boolean onLoadMore(int page, RecyclerView view) {
        if (productListBo.areAllPagesLoaded()) {
            return false;
        } else {
            return loadMore();
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(PLFilterEvent event) {
        loadFilterOperation(event.filterFlag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(PLFClosedEvent event) {
        updateFilterHeader();
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(CustomerReceivedEvent event) {
        updateAiChatButton(true);
    }

    /**
     * Filter changes always restart from the first page before loading with the given flag.
     */
    public void loadFilterOperation(int filterFlag) {
        productListBo.resetRequestedPage();
        loadListing(filterFlag, false, productListBo.getProductListSorting());
    }

    private int getSelectedFiltersCount() {
        // New filters count selections in the view model, old ones in the bo.
        return newFiltersEnabled ? listingViewModel.getTotalSelectedFiltersCount() : productListBo.getTotalSelectedFiltersCount();
    }

    private void updateFilterButtons(ProductListParams productListParams) {
        // Only the old filter panel has buttons to update; with no FplFragment present nothing
        // happens.
        if (productListBo.isFilteringAvailable()) {
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.pl_filter_container);
            if (fragment != null) {
                FplFragment fplFragment = (FplFragment) fragment;
                fplFragment.updateButtonsState(productListParams);
            }
        }
    }

    /**
     * Visible only when enabled and the total reaches the configured limit: with a limit of 50, a
     * total of 49 hides it and 50 shows it. Visibility is set only when it changes.
     */
    private void updateProgressBar(int totalFilteredProducts) {
        if (ListingConfigHelper.INSTANCE.displayListingProgress()
                && ListingConfigHelper.INSTANCE.getLimitToDisplayListingProgress() <= totalFilteredProducts) {
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private void updateScreenSlug() {
        // The slug comes from the first listing section present, in the order search, campaign,
        // global.
        if (productListBo.getProductListingResponseData() != null) {
            if (productListBo.getProductListingResponseData().searchListing != null) {
                setScreenSlug(productListBo.getProductListingResponseData().searchListing.gtmUrl);
            } else if (productListBo.getProductListingResponseData().mseListing != null) {
                setScreenSlug(productListBo.getProductListingResponseData().mseListing.gtmUrl);
            } else if (productListBo.getProductListingResponseData().globalListing != null) {
                setScreenSlug(productListBo.getProductListingResponseData().globalListing.gtmUrl);
            }

        }
    }

    /**
     * With redirects enabled and a redirect action in the response, this fragment is removed from
     * the stack before the action runs, so back does not return to it.
     */
    private boolean handleRedirect(ProductListingResponseData listingResult, String searchQuery) {
        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_listing_redirect")
                && listingResult.redirectAction != null) {
            listener.onRemoveCurrentFragmentFromStack(this);
            listener.handleWidgetAction(listingResult.redirectAction.convertedUrl, listingResult.redirectAction.url);
            FdFirebaseAnalyticsGa4.sendListingRedirect(searchQuery, listingResult.redirectAction.url);
            return true;
        }
        return false;
    }

    @Override
    public void onTaskComplete(Task task, TaskResult result) {
        if (task instanceof ProductListTask) {
            handleListingResult((ProductListTask) task, result);
        }
    }

    /**
     * Progress 1 carries new filter data and progress 2 marks the start of a filter sync; other
     * codes are ignored.
     */
    @Override
    public void onTaskProgress(Task task, int progress, Object partialResult) {
        if (task instanceof ProductListTask) {
            switch (progress) {
                case 1:
                    if (partialResult instanceof PLFiltersData) {
                        onNewFilterData((PLFiltersData) partialResult);
                    }
                    break;
                case 2:
                    onFiltersSyncStarted();
                    break;
            }
        }
    }

    private void onNewFilterData(PLFiltersData filters) {
        listingViewModel.onNewFilterDataFromServer(filters);
    }

    private void onFiltersSyncStarted() {
        listingViewModel.onFiltersSyncStarted();
    }

    private void onProfileBannerUpdate(ProfileFilterSlotElement bannerItem) {
        // A finished profile create or update shows one message and is then cleared in the view
        // model, so LiveData's redelivery of its latest value to a new observer does not repeat
        // it.
        if (bannerItem.getCreateOrUpdateProfileFilterResult() != null
                && bannerItem.getCreateOrUpdateProfileFilterResult().getProfileFilterElement() != null) {
            showMessage(getString(R.string.profile_channel_profile_name_updated));
            listingViewModel.clearProfileOperationResult();
        }

        // Every banner update goes into the bo and rebuilds the list, including updates with no
        // operation result.
        productListBo.setProfileBannerFilterSubItem(bannerItem);
        refreshListingElements();
    }

    private void onStartOnboarding(Boolean onBoardingVisible) {
        if (onBoardingVisible)
            ProfileStartOnboardingBottomSheetFragment.Companion.newInstance().show(getParentFragmentManager(), null);
    }

    /**
     * On success the bo, adapter, trackers, title, banner, empty state and panels are updated from
     * the response. On error the page counter is rolled back and the error goes to the full-screen
     * loader, the load-more row or a popup. In both cases it ends with the most-wanted widget, the
     * filter header and resetLoading, except on the early returns.
     */
    private void handleListingResult(ProductListTask task, TaskResult result) {

        int previousFilterFlag;
        ProductListParams taskParams = task.getParams();
        previousFilterFlag = taskParams.getFilterFlag();
        int page = taskParams.getPage();
        FdApiResult listingResult = (FdApiResult) result.getContent();
        switch (listingResult.getType()) {
            case FdApiResult.TYPE_SUCCESS: // success
                ProductListingResponseData data = (ProductListingResponseData) listingResult.getResponse();
                // A result held while stopped comes without its filter-data progress (dropped with no
                // listener), which would leave the quick filters syncing over the list; it is passed on here.
                if (newFiltersEnabled) {
                    onNewFilterData(ListingDataConverter.getFiltersData(data));
                }
                // The bo stores the response before the redirect check, so its data is current
                // even if the screen goes away.
                productListBo.setProductListing(requireContext(), listingResult.getHeader().getProdSrc(), data, task.getParams().getSearchQuery(), listMode);

                // A redirect returns at once, skipping the widget, header and resetLoading steps
                // at the end.
                if (handleRedirect(data, task.getParams().getSearchQuery())) {
                    return;
                }

                updateScreenSlug();

                ProductListParams params;

                // First success of a deep link: the link's tag and title and a mode-specific value
                // become the listing's identity. For a global listing, contentUrl "/x?y=1" gives
                // gplUrl "/x", and a URL without '?' gives "N/A".
                if (linkData != null) {
                    categoryId = linkData.tag;
                    screenTitle = linkData.title;
                    switch (listMode) {
                        case ProductListParams.LIST_MODE_MSE:
                            if (data.mseListing != null) {
                                mseSlug = data.mseListing.mseSlug;
                            }
                            break;
                        case ProductListParams.LIST_MODE_GPL:
                            int index = linkData.contentUrl != null ? linkData.contentUrl.indexOf('?') : -1;
                            if (index != -1) {
                                gplUrl = linkData.contentUrl.substring(0, index);
                            } else {
                                gplUrl = "N/A";
                            }
                            break;
                        case ProductListParams.LIST_MODE_SEARCH:
                            if (data.searchListing != null) {
                                searchQuery = data.searchListing.searchQuery;
                            }
                            break;
                        case ProductListParams.LIST_MODE_VENDOR:
                            if (data.vendorListing != null && data.vendorListing.vendorInfo != null && data.vendorListing.vendorInfo.getId() != null) {
                                vendorId = data.vendorListing.vendorInfo.getId();
                            }
                            break;
                    }

                    linkData = null;

                    // With linkData now null, params are rebuilt from the fields with the task's
                    // filter flag, so the bo holds params in the same form that buildParams gives
                    // on later loads.
                    params = buildParams(previousFilterFlag, false, productListBo.getProductListSorting());
                } else {
                    params = taskParams;
                }
                productListBo.setProductListParams(params);

                // The adapter receives the bo's rebuilt elements; the element list is built from
                // the response that the bo stored above.
                listAdapter.setData(productListBo.getListingElements(), productListBo.getListingActions());

                // Sent once, on the first successful search result, with the filtered total.
                if (listMode == ProductListParams.LIST_MODE_SEARCH && !searchEventSent && searchQuery != null) {
                    FdAppAnalytics.sendSearchEvent(searchQuery, productListBo.getTotalFilteredProducts());
                    searchEventSent = true;
                }

                FdAppAnalytics.registerProductImpressionTracker(recyclerView, getListName(), productListBo.getProductListSorting(), searchQuery,
                        getGtmUrl(data), getListingType(), getSourceScreen(data), true);
                FdAppAnalytics.registerPromotionImpressionTracker(recyclerView, getListName(), true, "Listing");

                // The response's screen title wins, then the campaign short description; with
                // neither, the title stays unchanged.
                if (!TextUtils.isEmpty(data.screenTitle)) {
                    updateScreenTitle(data.screenTitle);
                } else if (data.mseListing != null && !TextUtils.isEmpty(data.mseListing.campaignShortDescription)) {
                    updateScreenTitle(data.mseListing.campaignShortDescription);
                }
                updateDsaInfoButton();

                updateTopBanner();
                // Only the first page of a filter or sort result jumps to the top and re-sends
                // impressions; later pages keep the scroll position.
                if ((previousFilterFlag != 0 || params.isSorting()) && page == 1) {
                    recyclerView.scrollToPosition(0);
                    sendImpressions(false);
                }

                updateEmptyState();

                updateSortSection(productListBo.getSortList());
                updateFilterSection(true);

                // A sort panel still open when the result arrives is closed.
                if (isSortVisible()) {
                    showSortActionBar();
                }

                if (loadingLayout != null) {
                    loadingLayout.stopLoading();
                }
                updateAiChatButton(true);

                // A later page that succeeds clears the endless listener's error, so further pages
                // can load.
                if (page > 1) {
                    endlessScrollListener.setError(false);
                }

                if (data.indexable == 1 && data.globalListing != null) {
                    indexAction = FdFirebaseAppIndexing.indexActionStart(requireContext(), data.screenTitle, data.globalListing.gtmUrl);
                }
                break;

            // First the load-more row and the clear-filters spinner stop. Errors reported by the
            // service are split by whether the load was filter-driven; other errors by whether the
            // first page was requested.
            case FdApiResult.TYPE_ERROR: // error
                listAdapter.showLoadMore(false);
                clearFilterButton.stopLoading();
                if (listingResult.getError().isFdError()) {
                    if (previousFilterFlag != 0) {
                        String errorCode = listingResult.getError().getCode();
                        // For these filter errors the bo is cleared and the user is sent to the
                        // campaign; the early return skips the widget, header and resetLoading
                        // steps.
                        if ("BAD_CAMPAIGN_ID".equals(errorCode) ||
                                "ERROR_FREDHOPPER_ERROR".equals(errorCode) || "NO_PRODUCTS_FOUND".equals(errorCode)) {
                            productListBo.clear();
                            showPopUp(101, null, listingResult.getError().getMessage(), true, R.string.close);
                            listener.onFiltersToCampaign();
                            return;
                        } else {
                            // This branch reads the page after rolling it back, while the
                            // plain-load branch below reads it before.
                            productListBo.setRequestedPageForLoadUnsuccessful();
                            if (productListBo.getRequestedPage() <= 1) {
                                if (loadingLayout != null) {
                                    loadingLayout.stopLoading(listingResult.getError().getMessage());
                                }

                                updateAiChatButton(false);
                            } else {
                                listAdapter.showLoadMoreError(true, listingResult.getError().getMessage());
                                endlessScrollListener.setError(true);
                            }
                        }
                    } else {
                        boolean firstPage = productListBo.getRequestedPage() <= 1;
                        productListBo.setRequestedPageForLoadUnsuccessful();
                        if (firstPage) {
                            if (loadingLayout != null) {
                                loadingLayout.stopLoading(listingResult.getError().getMessage());
                            }

                            updateAiChatButton(false);
                        } else {
                            listAdapter.showLoadMoreError(true, listingResult.getError().getMessage());
                            endlessScrollListener.setError(true);
                        }
                    }
                } else {
                    // A request URI that is too long shows its own popup and leaves the page
                    // counter and list unchanged.
                    if ("FD_REQUEST_URI_TOO_LONG".equals(listingResult.getError().getCode())) {
                        showPopUp(102, null, getString(R.string.popup_api_error_request_uri_too_long), true, R.string.close);
                    } else {
                        if (productListBo.getRequestedPage() <= 1) {
                            // A failed first-page filter or sort load only shows a popup and keeps
                            // the current list. A failed plain load rolls back the page and shows
                            // the error in the loader.
                            if (previousFilterFlag != 0 || taskParams.isSorting()) {
                                showPopUp(102, null, listingResult.getError().getMessage(), true, R.string.close);
                            } else {
                                productListBo.setRequestedPageForLoadUnsuccessful();
                                if (loadingLayout != null) {
                                    loadingLayout.stopLoading(listingResult.getError().getMessage());
                                }

                                updateAiChatButton(false);
                            }
                        } else {
                            productListBo.setRequestedPageForLoadUnsuccessful();
                            listAdapter.showLoadMoreError(true, listingResult.getError().getMessage());
                            endlessScrollListener.setError(true);
                        }
                    }
                }
                // After any error, the filter and sort panels are redrawn from the bo, with
                // resultOK false so the filter panel is not closed.
                updateFilterSection(false);
                updateSortSection(productListBo.getSortList());
                break;
        }

        updateMostWantedWidgetState();
        updateFilterHeader();

        // Lets the endless listener trigger another load-more.
        endlessScrollListener.resetLoading();
    }

    /**
     * Builds params for the current list mode from the fields, the selected filter args, the
     * sorting and the bo's requested page. Any other mode returns null, which makes loadListing
     * close the screen.
     */
    private ProductListParams buildParams(int previousFilterFlag, boolean sorting, String currentSorting) {
        ProductListParams params = null;
        switch (listMode) {
            case ProductListParams.LIST_MODE_MSE:
                params = ProductListParams.buildMse(mseSlug, categoryId, getFiltersArgs(), currentSorting, productListBo.getRequestedPage());
                break;
            case ProductListParams.LIST_MODE_GPL:
                // Default filter args are used only for a plain load with no selected filters. On
                // first open (flag 0, no sorting, empty args) the defaults apply; after clearing
                // filters with flag 4 the empty selection is sent instead.
                if (previousFilterFlag == 0 && !sorting && TextUtils.isEmpty(getFiltersArgs())) {
                    params = ProductListParams.buildGpl(gplUrl, defaultFilterArgs, currentSorting, productListBo.getRequestedPage());
                } else {
                    params = ProductListParams.buildGpl(gplUrl, getFiltersArgs(), currentSorting, productListBo.getRequestedPage());
                }
                break;
            case ProductListParams.LIST_MODE_SEARCH:
                params = ProductListParams.buildSearch(searchQuery, SettingsUtils.getFdLocale(), getFiltersArgs(), currentSorting, productListBo.getRequestedPage());
                break;
            case ProductListParams.LIST_MODE_VRS:
                String filtersArgs = getFiltersArgs();
                // The default args are taken once: after the first use they are set to null, so
                // clearing filters later gives an unfiltered recommendation list.
                if (TextUtils.isEmpty(filtersArgs) && !TextUtils.isEmpty(defaultFilterArgs)) {
                    filtersArgs = defaultFilterArgs;
                    defaultFilterArgs = null;
                }
                params = ProductListParams.buildRecommendation(productId, categoryId, classification, filtersArgs, currentSorting, productListBo.getRequestedPage());
                break;
            case ProductListParams.LIST_MODE_VENDOR:
                params = ProductListParams.buildVendorListing(vendorId, categoryId, getFiltersArgs(), currentSorting, productListBo.getRequestedPage());
                break;
        }
        return params;
    }

    private String getFiltersArgs() {
        // New filters give their query string from the view model, old ones from the bo.
        return newFiltersEnabled ? listingViewModel.getFiltersArgs() : productListBo.getFiltersArguments();
    }

    /**
     * The open filter panel is refreshed from the bo. After a success the panel closes when
     * filtering is unavailable or the result is a fallback, and on phones it always goes back to
     * the listing bar; on tablets it can stay open.
     */
    private void updateFilterSection(boolean resultOK) {
        FplFragment fplFragment = (FplFragment) getChildFragmentManager().findFragmentById(R.id.pl_filter_container);
        if (fplFragment != null) {
            fplFragment.updateFiltersFromBo();
        }

        if (resultOK) {
            if (!productListBo.isFilteringAvailable() || productListBo.isFallback()) {
                if (isFilterVisible()) {
                    showListingActionBar();
                }
            } else if (!ScreenUtils.isTablet(requireContext())) {
                showListingActionBar();
            }
        }
    }

    /**
     * Updates an open sort panel with the new list. A fallback or an empty list closes the panel
     * and hides the sort button; sortList must not be null, because size() is called on it.
     */
    private void updateSortSection(ArrayList<Sort> sortList) {
        SortFragment sortFragment = (SortFragment) getChildFragmentManager().findFragmentById(R.id.pl_sort_container);
        if (sortFragment != null) {
            sortFragment.setSortList(sortList);
        }

        if (productListBo.isFallback() || sortList.size() <= 0) {
            if (isSortVisible()) {
                showSortActionBar();
            }

            sortButton.setVisibility(View.GONE);
        }
    }

    /**
     * Yields to an open view-mode or profile showcase. The "got it" button marks the tutorial as
     * shown in preferences and hides it, and the hide callback detaches the view and clears the
     * field.
     */
    public void showVRTutorial(@NonNull View vrButton) {
        if (isViewModeShowcaseShowing()) {
            return;
        }
        if (isProfileShowcaseShowing()) {
            return;
        }
        FdShowcaseDrawer showcaseDrawer = new FdShowcaseDrawer(getResources(), requireActivity().getTheme());

        Button b = (Button) LayoutInflater.from(requireActivity()).inflate(R.layout.sc_material_button, null, false);
        b.setText(dataManager.getLocalization(R.string.got_it));

        dismissShowcase(vrTutorialShowcase);
        vrTutorialShowcase = new ShowcaseView.Builder(requireActivity())
                .setTarget(new ViewTarget(vrButton))
                .setContentTitle(dataManager.getLocalization(R.string.showcase_vr_tutorial_title))
                .setContentText(dataManager.getLocalization(R.string.showcase_vr_tutorial_description))
                .blockAllTouches()
                .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                        dismissShowcase(vrTutorialShowcase);
                        vrTutorialShowcase = null;
                    }
                })
                .setShowcaseDrawer(showcaseDrawer)
                .setStyle(R.style.SCViewTheme)
                .replaceEndButton(b)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        markVrTutorialDisplayed();
                        if (vrTutorialShowcase != null) {
                            vrTutorialShowcase.hide();
                        }
                    }
                })
                .build();

        vrTutorialShowcase.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
        vrTutorialShowcase.setDetailTextAlignment(Layout.Alignment.ALIGN_CENTER);
        // A built showcase that is already GONE is detached at once, so it does not remain in the
        // window.
        if (vrTutorialShowcase.getVisibility() == View.GONE) {
            dismissShowcase(vrTutorialShowcase);
        }
    }

    /**
     * Needs both the remote tutorial flag and the layout switch feature, plus a button to point
     * at, and is skipped while this showcase is already showing. Touching outside dismisses it.
     */
    public void showViewModeTutorial(@Nullable View toggleLayoutButton) {
        if (!FirebaseRemoteConfig.getInstance().getBoolean("switch_view_mode_tutorial_enabled")
                || !layoutModeSwitchEnabled) {
            return;
        }

        if (toggleLayoutButton == null) {
            return;
        }

        if (viewModeShowcase != null && viewModeShowcase.isShowing()) {
            return;
        }

        FdShowcaseDrawer showcaseDrawer = new FdShowcaseDrawer(getResources(), requireActivity().getTheme());

        Button b = (Button) LayoutInflater.from(requireActivity()).inflate(R.layout.sc_material_button, null, false);
        b.setText(dataManager.getLocalization(R.string.got_it));

        dismissShowcase(viewModeShowcase);
        viewModeShowcase = new ShowcaseView.Builder(requireActivity())
                .setTarget(new ViewTarget(toggleLayoutButton))
                .singleShot(2131363971L)
                .setContentTitle(dataManager.getLocalization(R.string.showcase_switch_view_mode_title))
                .setContentText(dataManager.getLocalization(R.string.showcase_switch_view_mode_description))
                .blockAllTouches()
                .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                        dismissShowcase(viewModeShowcase);
                        viewModeShowcase = null;
                    }
                })
                .setShowcaseDrawer(showcaseDrawer)
                .setStyle(R.style.SCViewTheme)
                .replaceEndButton(b)
                .hideOnTouchOutside()
                .build();

        viewModeShowcase.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
        viewModeShowcase.setDetailTextAlignment(Layout.Alignment.ALIGN_CENTER);
        // When the library does not show the showcase, as with a single-shot one already seen, it
        // stays GONE and is detached here.
        if (viewModeShowcase.getVisibility() == View.GONE) {
            dismissShowcase(viewModeShowcase);
        }
    }

    /**
     * Uses a rectangle drawer around the quick-filter profile chip. Its single-shot id is the chip
     * container's resource id, so the library shows it once for that id.
     */
    private void showProfileFilterTutorial(@Nullable View profileButton) {
        if(getActivity() == null
                || (profileFilterShowcase != null && profileFilterShowcase.isShowing())
                || profileButton == null) {
            return;
        }

        FdRectangleShowcaseDrawer showcaseDrawer = new FdRectangleShowcaseDrawer(getResources(), requireActivity().getTheme());

        Button b = (Button) LayoutInflater.from(requireActivity()).inflate(R.layout.sc_material_button, null, false);
        b.setText(dataManager.getLocalization(R.string.got_it));

        dismissShowcase(profileFilterShowcase);
        profileFilterShowcase = new ShowcaseView.Builder(requireActivity())
                .setTarget(new ViewTarget(profileButton))
                .singleShot(R.id.quick_filter_profile_item_container)
                .setContentTitle(dataManager.getLocalization(R.string.showcase_profile_filter_title))
                .setContentText(dataManager.getLocalization(R.string.showcase_profile_filter_description))
                .blockAllTouches()
                .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                        dismissShowcase(profileFilterShowcase);
                        profileFilterShowcase = null;
                    }
                })
                .setShowcaseDrawer(showcaseDrawer)
                .setStyle(R.style.SCViewTheme)
                .replaceEndButton(b)
                .hideOnTouchOutside()
                .build();

        profileFilterShowcase.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
        profileFilterShowcase.setDetailTextAlignment(Layout.Alignment.ALIGN_CENTER);
        if (profileFilterShowcase.getVisibility() == View.GONE) {
            dismissShowcase(profileFilterShowcase);
        }
    }

    /**
     * Hides the showcase if needed, then removes it from its parent, so one that is no longer
     * shown does not stay in the view tree; null is ignored.
     */
    private void dismissShowcase(ShowcaseView showcaseView) {
        if (showcaseView != null) {
            if (showcaseView.isShowing()) {
                showcaseView.hide();
            }
            ViewParent parent = showcaseView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(showcaseView);
            }
        }
    }

    /**
     * Filter and sort buttons do nothing during a fallback listing or while a sort or filter load
     * runs. New filters open a bottom sheet with no preselected filter (index -1); old filters
     * toggle the FplFragment panel.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pl_filter_button:
                if (productListBo.isFallback() || isSortLoading() || isFilterLoading()) {
                    return;
                }
                if (newFiltersEnabled) {
                    PLFilterBottomSheetFragment.Companion.newInstance(listingCacheKey, null, -1)
                            .show(getChildFragmentManager(), null);
                } else if (!isFilterVisible()) {
                    showFilterActionBar();
                } else {
                    showListingActionBar();
                }
                break;

            case R.id.pl_sort_button:
                if (productListBo.isFallback() || isSortLoading() || isFilterLoading()) {
                    return;
                }
                if (!isSortVisible()) {
                    // Opens the sort panel, or closes it when it is already open.
                    showSortList(productListBo.getSortList());
                } else {
                    showSortActionBar();
                }
                break;

            case R.id.pl_empty_view_clear_filters:
                // Clears filters in the bo and, with the new filters, in the view model too,
                // before reloading (its repository posts PLFilterEvent 4 once they are cleared, which reloads).
                productListBo.clearFiltering();
                clearFilterButton.startLoading();
                if (newFiltersEnabled) {
                    listingViewModel.clearFilters();
                } else {
                    // With old filters the reload is started here with filter flag 4.
                    loadFilterOperation(4);
                }
                break;

            case R.id.pl_empty_view_back:
                // The back button appears only in the empty state without filters and acts like a
                // system back press.
                requireActivity().onBackPressed();
                break;
            case R.id.pl_ai_chat_button:
                openAiChat();
                // Runs again after opening so the button matches the current config.
                updateAiChatButton(true);
                break;
        }
    }

    /**
     * Runs the removal at once, so isFilterVisible and the header see the panel gone in the same
     * call.
     */
    private void removeFiltersFragment() {
        Fragment fplFragment = getChildFragmentManager().findFragmentById(R.id.pl_filter_container);
        if (fplFragment != null) {
            getChildFragmentManager().beginTransaction().remove(fplFragment).commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        }

        if (filtersContainer != null) {
            filtersContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Like removeFiltersFragment, but the container is hidden without a null check; it is meant
     * for calls while the view exists.
     */
    private void removeSortFragment() {
        Fragment sortFragment = getChildFragmentManager().findFragmentById(R.id.pl_sort_container);
        if (sortFragment != null) {
            getChildFragmentManager().beginTransaction().remove(sortFragment).commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        }

        sortContainer.setVisibility(View.GONE);
    }

    /**
     * Registers for events, task results and the recently-viewed widget before anything loads.
     * When a popup, filter panel or sort panel is open it only redraws; otherwise it reloads,
     * which the bo may answer from cache.
     */
    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);

        loadRvpIfEnabled();

        registerTaskListener(this);

        if (!isPopupOnScreen() && !isFilterVisible() && !isSortVisible()) {
            reloadListing();
        } else {
            if (loadingLayout != null) {
                loadingLayout.stopLoading();
            }

            updateAiChatButton(true);

            listAdapter.notifyDataSetChanged();
        }

        // Delivers results that finished while the task listener was unregistered; it must come
        // after registerTaskListener so they reach onTaskComplete.
        getTaskManager().postPendingResults();

        updateFilterHeader();

        // With the sort panel open, the sort-info button follows the bo and the layout button is
        // hidden; otherwise the view-mode tutorial may be shown.
        if (isSortVisible()) {
            getActionBarFragment().setButtonVisibility(R.id.listing_dsa_sort_info_button, productListBo.isDsaSortingEnabled());
            getActionBarFragment().setButtonVisibility(R.id.listing_layout_mode_button, false);
        } else {
            showViewModeTutorial(layoutModeIcon);
        }

    }

    private boolean isProfileShowcaseShowing() {
        return (profileFilterShowcase != null) && profileFilterShowcase.isShowing();
    }

    /**
     * Requests recently-viewed products on every start when that widget is enabled; the observer
     * in observeViewModels puts the answer into the list.
     */
    private void loadRvpIfEnabled() {
        if (rvpEnabled) {
            widgetsViewModel.loadRvpWidget();
        }
    }

    @Override
    public void onPause() {
        // Stops a queued VR scan so it cannot run while the fragment is paused.
        if (vrTutorialEnabled) {
            handler.removeCallbacks(vrTutorialRunnable);
        }
        super.onPause();
    }

    /**
     * Unregisters in the reverse order of onStart, flushes both kinds of impressions and ends
     * indexing. After unregisterTaskListener, task results are held until the next onStart.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);

        sendImpressions(true);

        FdFirebaseAppIndexing.indexActionEnd(requireContext(), indexAction);

        unregisterTaskListener();

        super.onStop();
    }

    private boolean isViewModeShowcaseShowing() {
        return (viewModeShowcase != null) && viewModeShowcase.isShowing();
    }

    private void updateTopBanner() {
        // The banner is hidden when the bo has no top banner or no products; getProducts must not
        // return null here.
        if (productListBo.getTopBanner() == null || productListBo.getProducts().isEmpty()) {
            topBannerLayout.setVisibility(View.GONE);
        } else {
            topBannerLayout.setVisibility(View.VISIBLE);
            topBannerLayout.setup(productListBo.getTopBanner(), this);
        }
    }

    /**
     * Only the empty-results setting controls the compact widget. It gets the bo's most-wanted
     * data, tracking type and listing detail, the last of which depends on whether the product
     * list is empty.
     */
    private void updateMostWantedWidget(boolean widgetVisible) {
        if (mostWantedInEmptyEnabled) {
            if (widgetVisible) {
                compactWidget.setVisibility(View.VISIBLE);
                compactWidget.setupData(productListBo.getMostWantedProductsWidgetData(), this,
                        productListBo.getMostWantedProductsWidgetData() != null ? productListBo.getMostWantedProductsWidgetData().getGtmProductsListingType() : null,
                        "Most Wanted", productListBo.getMostWantedListingDetail(listMode, productListBo.getProducts() == null || productListBo.getProducts().isEmpty()),
                        "Listing", "", dataManager.getLocalization(R.string.WISHLIST_ONLY_FOR_YOU_CAROUSEL_TITLE), "Listing");
            } else {
                compactWidget.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the DSA info button when the bo's DSA data has text or a link. It does not hide the
     * button; showSortList and onActionBarCreated do that.
     */
    public void updateDsaInfoButton() {
        if (productListBo.getDsaInfoData() != null && (!TextUtils.isEmpty(productListBo.getDsaInfoData().getText()) ||
                !TextUtils.isEmpty(productListBo.getDsaInfoData().getLink()))) {
            getActionBarFragment().showRight();
            getActionBarFragment().setTitleCentered(true);
            getActionBarFragment().setButtonVisibility(R.id.listing_dsa_info_button, true);
        }
    }

    /**
     * Also stored in screenTitle, so the listing and sort action bars restore the updated title.
     */
    public void updateScreenTitle(String title) {
        screenTitle = title;
        getActionBarFragment().setActionBarTitle(title);
    }

    /**
     * True while the running listing task is a sort load; it blocks the filter and sort buttons
     * and drives their spinners.
     */
    private boolean isSortLoading() {
        ProductListTask productListTask = getTaskManager().findTask(ProductListTask.class);
        return productListTask != null && productListTask.getParams().isSorting();
    }

    /**
     * True while the running listing task carries a non-zero filter flag.
     */
    private boolean isFilterLoading() {
        ProductListTask productListTask = getTaskManager().findTask(ProductListTask.class);
        return productListTask != null && productListTask.getParams().getFilterFlag() != 0;
    }

    /**
     * Returns to the plain listing bar: removes the filter panel, restores the title and
     * right-side buttons, redraws the header and calls cancelFiltering on the bo.
     */
    private void showListingActionBar() {
        if (getChildFragmentManager().findFragmentById(R.id.pl_filter_container) != null) {
            removeFiltersFragment();
        }

        ActionBarFragment actionBarFragment = getActionBarFragment();

        actionBarFragment.setTitle(screenTitle);
        actionBarFragment.hideClose();
        actionBarFragment.showBack();
        actionBarFragment.showRight();
        actionBarFragment.setTitleCentered(true);

        updateFilterHeader();
        productListBo.cancelFiltering();
        refreshBottomNavigationSlide();
    }

    private boolean isSortVisible() {
        return getChildFragmentManager().findFragmentById(R.id.pl_sort_container) != null;
    }

    private int getItemViewType(int position) {
        return listAdapter.getItemViewType(position);
    }

    /**
     * GRID and LIST have their own icons; MIX and any other value use the mix icon.
     */
    private int getLayoutModeIcon(int layoutMode) {
        int layoutModeIcon = R.drawable.ic_layout_mode_mix;

        switch (layoutMode) {
            case LayoutMode.GRID:
                layoutModeIcon = R.drawable.ic_layout_mode_grid;
                break;

            case LayoutMode.LIST:
                layoutModeIcon = R.drawable.ic_layout_mode_single;
                break;
        }


        return layoutModeIcon;
    }

    private boolean isFilterVisible() {
        // Always false with new filters, because those never add the FplFragment panel.
        return newFiltersEnabled ? false : getChildFragmentManager().findFragmentById(R.id.pl_filter_container) != null;
    }

    /**
     * Rebuilds the bo's element list for the current list mode and class-level layout mode, then
     * hands it to the adapter; used after each widget, banner or layout change.
     */
    private void refreshListingElements() {
        int layoutMode = ProductListBo.getCurrentLayoutMode();
        productListBo.updateListingElements(listMode, layoutMode);
        listAdapter.setData(productListBo.getListingElements(), productListBo.getListingActions());
    }

    private void showFiltersFragment() {
        FplFragment filterFragment = FplFragment.newInstance(listingCacheKey);
        // Committed allowing state loss and run at once, so the panel exists before the action bar
        // is set for it.
        getChildFragmentManager().beginTransaction().replace(R.id.pl_filter_container, filterFragment).commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
        if (filtersContainer != null) {
            filtersContainer.setVisibility(View.VISIBLE);
        }
    }

    private SortFragment showSortFragment(ArrayList<Sort> sortList) {
        SortFragment sortFragment = SortFragment.newInstance(sortList);
        // Uses a plain commit, so it must be called before the fragment's state is saved, or the
        // fragment manager throws IllegalStateException.
        getChildFragmentManager().beginTransaction().replace(R.id.pl_sort_container, sortFragment).commit();
        getChildFragmentManager().executePendingTransactions();
        sortContainer.setVisibility(View.VISIBLE);
        return sortFragment;
    }

    /**
     * With no products, the list gives way to the empty view: with filters set, it offers clear
     * filters and stops that button's spinner; without filters, it offers back. With products, the
     * list is shown and both buttons are hidden.
     */
    private void updateEmptyState() {
        if (productListBo.getProducts().size() == 0) {
            emptyContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            if (hasAnyFilter()) {
                clearFilterButton.stopLoading();
                emptyTitleView.setTextKey(R.string.POPUP_EMPTY_LIST_GPL_1_TITLE_GD);
                emptySubtitleView.setTextKey(R.string.POPUP_EMPTY_LIST_GPL_1_SUBTITLE_GD);
                clearFilterButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
            } else {
                emptyTitleView.setTextKey(R.string.POPUP_EMPTY_LIST_GPL_2_TITLE_GD);
                emptySubtitleView.setTextKey(R.string.POPUP_EMPTY_LIST_GPL_2_SUBTITLE_GD);
                clearFilterButton.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
            }
        } else {
            emptyContainer.setVisibility(View.GONE);
            clearFilterButton.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasAnyFilter() {
        return newFiltersEnabled ? listingViewModel.isAnyFilterSet() : productListBo.isAnyFilterSet();
    }


    /**
     * Redraws the filter bar from the bo: the selected filter count, the product count and the
     * selected sort name, either as button subheaders or as one summary line. Counts of 10000 or
     * more read "10000+", so 9999 shows as itself and 12000 as "10000+"; a count of 1 uses the
     * singular text.
     */
    private void updateFilterHeader() {
        if (!productListBo.isFilteringAvailable() || productListBo.isFallback()) {
            if (filterBar != null) {
                filterBar.setVisibility(View.GONE);
            }
        } else {
            if (filterBar != null) {
                filterBar.setVisibility(View.VISIBLE);
            }

            StringBuilder summaryBuilder = new StringBuilder();

            filterButton.setSelected(isFilterVisible());
            filterButton.setLoading(isFilterLoading());
            int selectedFiltersCount = getSelectedFiltersCount();
            filterButton.setRightText(selectedFiltersCount > 0 ? String.valueOf(selectedFiltersCount) : null);

            if (useSubheader) {
                if (productListBo.getTotalFilteredProducts() == 1) {
                    filterButton.setSubheaderText(dataManager.getLocalization(R.string.FILTER_SUMMARY_PRODUCT));
                } else {
                    filterButton.setSubheaderText(dataManager.getLocalization(R.string.FILTER_SUMMARY_PRODUCTS_GD, productListBo.getTotalFilteredProducts() < 10000
                            ? productListBo.getTotalFilteredProducts() : "10000+"));
                }
            } else {
                if (productListBo.getTotalFilteredProducts() == 1) {
                    summaryBuilder.append(dataManager.getLocalization(R.string.FILTER_SUMMARY_PRODUCT));
                } else {
                    summaryBuilder.append(dataManager.getLocalization(R.string.FILTER_SUMMARY_PRODUCTS_GD, productListBo.getTotalFilteredProducts() < 10000
                            ? productListBo.getTotalFilteredProducts() : "10000+"));
                }
            }

            if (!productListBo.getSortList().isEmpty()) {
                sortButton.setVisibility(View.VISIBLE);

                // The first sort is the default name. The first entry marked selected wins and its
                // key is written back as the bo's sorting, so later params use the server's
                // selection.
                String selectedSortName = productListBo.getSortList().get(0).name;
                for (Sort s : productListBo.getSortList()) {
                    if (s.selected == 1) {
                        productListBo.setProductListSorting(s.key);
                        selectedSortName = s.name;
                        break;
                    }
                }
                if (useSubheader) {
                    sortButton.setSubheaderText(selectedSortName);
                } else {
                    summaryBuilder.append(", ");
                    summaryBuilder.append(dataManager.getLocalization(selectedSortName));
                }

                sortButton.setSelected(isSortVisible());
                sortButton.setLoading(isSortLoading());
            } else {
                sortButton.setVisibility(View.GONE);
            }

            if (summaryText != null) {
                if (useSubheader) {
                    summaryText.setVisibility(View.GONE);
                } else {
                    summaryText.setVisibility(View.VISIBLE);
                    summaryText.setText(summaryBuilder.toString());
                }
            }
        }

        if (filterBar != null) {
            // Posted so the height is read after layout reflects the new visibility and texts.
            filterBar.post(this::updateAppBarHeight);
        }

        if (ListingConfigHelper.INSTANCE.displayListingProgress()) {
            int totalFilteredProducts = productListBo.getTotalFilteredProducts();
            progressBar.updateMaxCount(totalFilteredProducts);
            updateProgressBar(totalFilteredProducts);
        }
    }

    private void updateAppBarHeight() {
        if (filterBar != null) {
            // The app bar listener gets the filter bar's measured height for its enter-always
            // range.
            appBarStateListener.setEnterAlwaysHeight(filterBar.getMeasuredHeight());
        }
    }

    /**
     * Reuses an open sort panel or creates one, then switches the action bar to the sort title
     * with only the DSA sort-info button, shown when the bo enables DSA sorting.
     */
    private void showSortList(ArrayList<Sort> sortList) {

        SortFragment sortFragment = (SortFragment) getChildFragmentManager().findFragmentById(R.id.pl_sort_container);
        if (sortFragment != null) {
            sortFragment.setSortList(sortList);
        } else {
            showSortFragment(sortList);
        }

        ActionBarFragment actionBarFragment = getActionBarFragment();

        actionBarFragment.setTitle(getString(R.string.listing_sorting_title));
        actionBarFragment.showBack();
        actionBarFragment.hideClose();

        actionBarFragment.setButtonVisibility(R.id.listing_layout_mode_button, false);
        actionBarFragment.setButtonVisibility(R.id.listing_dsa_info_button, false);
        actionBarFragment.setButtonVisibility(R.id.listing_dsa_sort_info_button, productListBo.isDsaSortingEnabled());

    }

    /**
     * Shares the web address built from the base URL and the listing's relative tracking URL; it
     * returns early without response data or a URL. "direct_link" shares that address itself, and
     * any other configured type shares a dynamic link built around it.
     */
    public void shareListing() {
        ProductListingResponseData productListingResponseData = productListBo.getProductListingResponseData();
        if (productListingResponseData == null) {
            return;
        }
        String relativeUrl = getGtmUrl(productListingResponseData);
        if (TextUtils.isEmpty(relativeUrl)) {
            return;
        }
        Uri web = Uri.parse(SettingsUtils.getWebBaseUrl() + relativeUrl);
        String shareLinkType = FirebaseRemoteConfig.getInstance().getString("share_link_type");
        switch (shareLinkType) {
            case "direct_link": {
                IntentUtils.startShareActivity(requireContext(), web, "direct_link", dataManager.getLocalization(R.string.button_share_fallback));
                return;
            }
            case "dynamic_link":
            case "short_dynamic_link":
            default: {
                DynamicLink.Builder builder = IntentUtils.getDynamicLinkBuilder(
                        web, false, "product_listing");
                Uri dynamicLinkUri = builder.buildDynamicLink().getUri();
                IntentUtils.startShareActivity(requireContext(), dynamicLinkUri, shareLinkType, dataManager.getLocalization(R.string.button_share_fallback));
            }
        }
    }

    /**
     * Picks the tracking URL from the response section that matches the list mode. Recommendations
     * use the global section; an unknown mode gives null.
     */
    private String getGtmUrl(ProductListingResponseData data) {
        switch (listMode) {
            case ProductListParams.LIST_MODE_SEARCH:
                if (data.searchListing != null) {
                    return data.searchListing.gtmUrl;
                }
                // falls back to the vendor listing
            case ProductListParams.LIST_MODE_VENDOR:
                return data.vendorListing != null ? data.vendorListing.gtmUrl : null;
            case ProductListParams.LIST_MODE_GPL:
                return data.globalListing != null ? data.globalListing.gtmUrl : null;
            case ProductListParams.LIST_MODE_MSE:
                return data.mseListing != null ? data.mseListing.gtmUrl : null;
            case ProductListParams.LIST_MODE_VRS:
                return data.globalListing != null ? data.globalListing.gtmUrl : null;
        }
        return null;
    }

    private void markVrTutorialDisplayed() {
        PrefsUtils.setBooleanPreference("prefs_vr_tutorial_displayed", true);
    }

    private void showFilterActionBar() {
        if (getChildFragmentManager().findFragmentById(R.id.pl_filter_container) == null) {
            showFiltersFragment();
        }

        ActionBarFragment actionBarFragment = getActionBarFragment();

        actionBarFragment.setTitle(getString(R.string.LISTING_FILTERS_TITLE_GD));
        actionBarFragment.showBack();
        actionBarFragment.hideClose();
        actionBarFragment.hideRight();
        actionBarFragment.setTitleCentered(false);
    }

    /**
     * Analytics list name. A fallback result is always "Fallback"; recommendations are named by
     * their source, vendors by screen title, and anything else is "Direct".
     */
    private String getListName() {
        if (productListBo.isFallback()) {
            return "Fallback";
        }
        switch (listMode) {
            case ProductListParams.LIST_MODE_SEARCH:
                return "SearchResults";

            case ProductListParams.LIST_MODE_GPL:
                return "GlobalProductListing";

            case ProductListParams.LIST_MODE_MSE:
                return "MerchandiseSaleEvent";

            case ProductListParams.LIST_MODE_VRS:
                if (vrsSource == null) {
                    return "VisualRecommendation";
                }
                switch (vrsSource) {
                    case "HomeMainCampaignWidget":
                        return "VrsHome";
                    case "HomeProductWidgets":
                        return "VrsHome";
                    case "GalleryButton":
                        return "VrsProductDetail";
                    case "GalleryImage":
                        return "VrsProductDetailMore";
                    case "Listing":
                        return "VrsListing";
                    default:
                        return "VisualRecommendation";
                }

            case ProductListParams.LIST_MODE_VENDOR:
                return screenTitle != null ? screenTitle : "Direct";
        }
        return "Direct";
    }

    /**
     * Analytics listing type per list mode, "Direct" for others.
     */
    private String getListingType() {
        switch (listMode) {
            case ProductListParams.LIST_MODE_SEARCH:
                return "Search";

            case ProductListParams.LIST_MODE_GPL:
                return "GlobalProductListing";

            case ProductListParams.LIST_MODE_MSE:
                return "MerchandiseSaleEvent";

            case ProductListParams.LIST_MODE_VRS:
                return "VRS";

            case ProductListParams.LIST_MODE_VENDOR:
                return "VendorListing";
        }
        return "Direct";
    }

    /**
     * Analytics source screen. Searches give the query or "", campaigns give the response slug,
     * then the stored slug, then the fallback source; recommendations map vrsSource; global and
     * vendor listings use getFallbackSource.
     */
    private String getSourceScreen(ProductListingResponseData data) {
        switch (listMode) {
            case ProductListParams.LIST_MODE_SEARCH:
                return !TextUtils.isEmpty(searchQuery) ? searchQuery : "";

            case ProductListParams.LIST_MODE_GPL:
                return getFallbackSource(data);

            case ProductListParams.LIST_MODE_MSE:
                if (data.mseListing != null && !TextUtils.isEmpty(data.mseListing.mseSlug)) {
                    return data.mseListing.mseSlug;
                }

                if (mseSlug != null) {
                    return mseSlug;
                }

                return getFallbackSource(data);

            case ProductListParams.LIST_MODE_VRS:
                if (vrsSource != null) {
                    switch (vrsSource) {
                        case "HomeMainCampaignWidget":
                            return "VrsHome";
                        case "HomeProductWidgets":
                            return "VrsHome";
                        case "GalleryButton":
                            return "VrsProductDetail";
                        case "GalleryImage":
                            return "VrsProductDetailMore";
                        case "Listing":
                            return "VrsListing";
                        default:
                            return "VisualRecommendation";
                    }
                }
                return "VisualRecommendation";

            case ProductListParams.LIST_MODE_VENDOR:
                return getFallbackSource(data);
        }

        return "Direct";
    }

    /**
     * The tracking URL without its query string, then the response's screen title, and "Direct"
     * when both are empty.
     */
    private String getFallbackSource(ProductListingResponseData data) {
        String source = getGtmUrl(data);
        if (source != null) {
            // Splits at each '?' not followed by another '?' and keeps the first part:
            // "/women/shoes?color=red" gives "/women/shoes", while "a??b" splits only at the
            // second mark and gives "a?".
            String[] split = source.split("\\?(?!\\?)");
            if (split.length > 0) {
                source = split[0];
            }
        }

        if (TextUtils.isEmpty(source)) {
            source = data.screenTitle;
        }

        if (TextUtils.isEmpty(source)) {
            return "Direct";
        } else {
            return source;
        }
    }

    private void sendPromotionListImpressions() {
        FdAppAnalytics.sendPromotionListImpressions();
    }

    private void sendProductListImpressions() {
        FdAppAnalytics.sendProductListImpressions();
    }

    /**
     * Maps the mode to its analytics label; an unknown mode sends null.
     */
    private void sendLayoutModeEvent(int mode) {
        String layoutMode = null;
        switch (mode) {
            case LayoutMode.GRID:
                layoutMode = "grid";
                break;
            case LayoutMode.LIST:
                layoutMode = "single product";
                break;
            case LayoutMode.MIX:
                layoutMode = "mix";
                break;
        }
        FdAppAnalytics.sendProductListingSwitchLayoutMode(layoutMode);
    }

    /**
     * Logs the DSA tap first. Data without text opens its link directly; data with text opens a
     * bottom sheet with the text and link.
     */
    private void handleDsaInfo(DsaInfoData dsaInfoData, String listingScreenSource) {
        FdFirebaseAnalyticsGa4.sendDsaInfo("Listing", listingScreenSource);
        if (TextUtils.isEmpty(dsaInfoData.getText())) {
            listener.handleWidgetAction(null, dsaInfoData.getLink());
        } else { // has description
            InfoDsaBottomSheetDialogFragment.Companion.newInstance(dsaInfoData.getText(), dsaInfoData.getLink())
                    .show(getParentFragmentManager(), null);
        }
    }

    /**
     * Sends the click with list name, type and source screen (an empty source when no response is
     * loaded), then opens the product; a null product is only logged.
     */
    @Override
    public void onProductListItemClick(int position, Product product) {
        if (product != null) {
            FdAppAnalytics.sendProductClick(product, position, getListName(), getListingType(), productListBo.getProductListingResponseData() != null ?
                    getSourceScreen(productListBo.getProductListingResponseData()) : "");
            listener.onProductListToProductScreen(mseSlug, product.productTagId, product.productId, product.productName, product.screenTitle);
        } else {
            ErrorLogManager.logAppError("ProductList", "PRODUCT_NOT_FOUND", "Can't open product details for product position:" + position);
        }

    }

    @Override
    public void onProductListRecommendationClick(int position, Product product) {
        if (product != null) {
            // The bo derives the starting filters for the recommendation list from the product,
            // and the new listing gets "Listing" as its source.
            listener.onProductListToRecommendedProducts(product.productId, product.classification, product.productTagId, product.screenTitle, productListBo.getInitialVRSFilters(product), "Listing");
            FdAppAnalytics.sendProductRecommendationClick(product, position, getListName());
        } else {
            ErrorLogManager.logAppError("ProductList", "PRODUCT_NOT_FOUND", "Can't open product recommendation for product position:" + position);
        }
    }

    @Override
    public void onProductListBannerClick(@NonNull FhBannerItem bannerItem) {
        listener.onProductListBannerClicked(bannerItem);
        // The promo type falls back to "MTB" when the banner has none; the click is sent at
        // position 0.
        String mtbType = bannerItem.mobileCampaignType != null ? bannerItem.mobileCampaignType : "MTB";
        FdAppAnalytics.sendPromoClick(FdFirebaseAnalyticsConverter.getPromo(bannerItem, mtbType, 0), 0, "Listing");
    }

    @Override
    public boolean onSortSelected(@NonNull Sort sort) {
        FdAppAnalytics.sendSortSelected(sort);

        // Returns whether loadListing started or served a new load, and false when a running task
        // was kept.
        return applySorting(sort.key);
    }

    /**
     * Back closes the open panel or showcase first, in the order filter, sort, view-mode, profile,
     * VR. After two or more pages it can show a one-time message instead of leaving. Only
     * otherwise are paging, filters and sorting reset in the bo (and view model) and all tasks
     * cancelled before the fragment closes.
     */
    @Override
    public boolean onBackPressed() {
        if (isFilterVisible()) {
            showListingActionBar();
            return true;
        } else if (isSortVisible()) {
            showSortActionBar();
            return true;
        } else if (isViewModeShowcaseShowing()) {
            hideViewModeShowcase();
            return true;
        } else if (isProfileShowcaseShowing()) {
            hideProfileShowcase();
            return true;
        } else if (vrTutorialShowcase != null) {
            vrTutorialShowcase.hide();
            markVrTutorialDisplayed();
            return true;
        } else if (ListingConfigHelper.INSTANCE.displayMessageOnDismiss() && productListBo.getRequestedPage() >= 2 && !backMessageShown) {
            backMessageShown = true;
            showMessage(getString(R.string.onboarding_listing_feedback));

            // After 3000 ms a later back press may show the message again.
            new Handler(Looper.getMainLooper()).postDelayed(() -> resetMessageFlag(), 3000);
            return true;
        } else {
            productListBo.resetRequestedPage();
            productListBo.clearFiltering();
            if (newFiltersEnabled) {
                listingViewModel.clearFilters();
            }
            productListBo.clearSorting();
            getTaskManager().cancelAllTasks();
            return super.onBackPressed();
        }
    }

    private void resetMessageFlag() {
        backMessageShown = false;
    }

    /**
     * Returns from the sort panel to the listing bar: removes the panel, hides the sort-info
     * button, shows the layout button, reapplies the DSA info button and redraws the header.
     */
    private void showSortActionBar() {
        if (getChildFragmentManager().findFragmentById(R.id.pl_sort_container) != null) {
            removeSortFragment();
        }

        ActionBarFragment actionBarFragment = getActionBarFragment();

        actionBarFragment.setTitle(screenTitle);
        actionBarFragment.hideClose();
        actionBarFragment.showBack();
        actionBarFragment.setButtonVisibility(R.id.listing_dsa_sort_info_button, false);
        actionBarFragment.setButtonVisibility(R.id.listing_layout_mode_button, true);

        updateDsaInfoButton();
        updateFilterHeader();

        productListBo.cancelFiltering();
        refreshBottomNavigationSlide();
    }

    @Override
    public void onActionBarBackPressed() {
        listener.onVrsActionBack();
    }

    /**
     * Dispatches the right-side action-bar buttons. The sort-info button acts only while DSA
     * sorting is enabled and sort info exists.
     */
    @Override
    public void onActionBarButtonPressed(int buttonId, View buttonView) {
        if (buttonId == R.id.listing_share_button) {
            shareListing();
        } else if (buttonId == R.id.listing_layout_mode_button) {
            toggleLayoutMode();
        } else if (buttonId == R.id.listing_dsa_info_button) {
            handleDsaInfo(productListBo.getDsaInfoData(), screenTitle);
        } else if (buttonId == R.id.listing_dsa_sort_info_button) {
            if (productListBo.isDsaSortingEnabled() && productListBo.getProductSortInfoListing() != null) {
                handleDsaInfo(productListBo.getProductSortInfoListing(), "SORTING");
            }

        }
    }

    /**
     * The layout and share buttons depend on remote flags. Both DSA buttons are added hidden and
     * shown later by updateDsaInfoButton or showSortList. An open filter panel hides the right
     * side and left-aligns the title.
     */
    @Override
    public void onActionBarCreated() {
        super.onActionBarCreated();
        ActionBarFragment actionBarFragment = getActionBarFragment();

        if (layoutModeSwitchEnabled) {
            layoutModeIcon = actionBarFragment.addRightButton(R.id.listing_layout_mode_button, getLayoutModeIcon(ProductListBo.getCurrentLayoutMode()), false);
        }
        if (shareEnabled) {
            actionBarFragment.addRightButton(R.id.listing_share_button, R.drawable.ic_fd_share, false);
        }
        actionBarFragment.addRightButton(R.id.listing_dsa_info_button, R.drawable.ic_action_info, false);
        actionBarFragment.setButtonVisibility(R.id.listing_dsa_info_button, false);
        actionBarFragment.addRightButton(R.id.listing_dsa_sort_info_button, R.drawable.ic_action_info, false);
        actionBarFragment.setButtonVisibility(R.id.listing_dsa_sort_info_button, false);

        if (isFilterVisible()) {
            actionBarFragment.hideRight();
            actionBarFragment.setTitleCentered(false);
        } else {
            actionBarFragment.showRight();
            actionBarFragment.setTitleCentered(true);
        }
    }

    private void hideViewModeShowcase() {
        if (viewModeShowcase != null) {
            viewModeShowcase.hide();
        }
    }

    private void hideProfileShowcase() {
        if (profileFilterShowcase != null) {
            profileFilterShowcase.hide();
        }
    }

    @Override
    public void onErrorItemRetryTap() {
        // Retry on the load-more error row asks for the next page again.
        loadMore();
    }

    @Override
    public int onGetActionBarFlags() {
        return 9;
    }

    @Override
    public String onGetActionBarTitle() {
        // The title follows the open panel: filters, then sort, else the listing's own title.
        if (isFilterVisible()) {
            return getString(R.string.LISTING_FILTERS_TITLE_GD);
        } else if (isSortVisible()) {
            return getString(R.string.listing_sorting_title);
        } else {
            return screenTitle;
        }
    }

    /**
     * Advances the class-level layout mode GRID to LIST to MIX to GRID; any unknown value goes to
     * GRID. It then sends the event, updates the icon if present and rebuilds the list in the new
     * mode.
     */
    private void toggleLayoutMode() {
        int nextLayoutMode;
        int currentLayoutMode = ProductListBo.getCurrentLayoutMode();

        switch (currentLayoutMode) {
            case LayoutMode.GRID:
                nextLayoutMode = LayoutMode.LIST;
                break;

            case LayoutMode.LIST:
                nextLayoutMode = LayoutMode.MIX;
                break;

            default:
                nextLayoutMode = LayoutMode.GRID;
        }

        ProductListBo.setCurrentLayoutMode(nextLayoutMode);

        sendLayoutModeEvent(nextLayoutMode);

        if (layoutModeIcon != null) {
            layoutModeIcon.setImageResource(getLayoutModeIcon(nextLayoutMode));
        }

        refreshListingElements();
    }

    @Override
    public void onDsaInfoClicked(DsaInfo data, String listingScreen) {
        // Converts the API's DSA model into DsaInfoData so all DSA taps share handleDsaInfo.
        handleDsaInfo(new DsaInfoData(data.getLink(), data.getText()), listingScreen);
    }

    @Override
    public void onProductInfoClicked(@NonNull DsaInfoData data, @NonNull String listingScreen) {
        handleDsaInfo(data, listingScreen);
    }

    @Override
    public void onContentBannerInfoClicked(@NonNull DsaInfoData data, @NonNull String listingScreen) {
        handleDsaInfo(data, listingScreen);
    }

    @Override
    public void onContentBannerWidgetClick(@NonNull WidgetCtaItemData actionData) {
    }

    @Override
    public void onProductInsertedBannerClick(int position, Product product) {
        if (product.insertedBanner != null && product.insertedBanner.convertedUrl != null || product.insertedBanner.link != null) {
            listener.handleWidgetAction(product.insertedBanner.convertedUrl, product.insertedBanner.link);
            // The promo key falls back to "ProductInsertedBanner", and the click is sent with the
            // tile's adapter position.
            String promoKey = product.insertedBanner.mobileCampaignType != null ? product.insertedBanner.mobileCampaignType : "ProductInsertedBanner";
            FdAppAnalytics.sendPromoClick(FdFirebaseAnalyticsConverter.getPromo(product.insertedBanner, promoKey, position), position, "Listing");
        }
    }

    @Override
    public void onProductsItemClicked(@NonNull ProductsWidgetItem item) {
        WidgetCtaItemData actionData = item.getAction();
        handleWidgetCta(actionData);
    }

    @Override
    public void onProductsSeeMoreClicked(@NonNull WidgetCtaItemData actionData) {
        handleWidgetCta(actionData);
    }

    /**
     * Actions without data are ignored.
     */
    private void handleWidgetCta(WidgetCtaItemData actionData) {
        if (actionData != null) {
            listener.handleWidgetAction(actionData.getConvertUrl(), actionData.getUrl());
        }
    }

    @Override
    public void onProductsItemAddToWishlistClick(@NonNull ProductsWidgetItem item, @Nullable String screenName,
                                                 @Nullable Boolean isForSubmodule, long subModuleId) {
        if (item.getProduct() != null) {
            widgetsViewModel.addProductToWishlist(item.getProduct(), subModuleId);
        }
    }

    /**
     * Builds tracking data from the widget item. Configurable products open the size sheet, whose
     * result comes back through onFragmentResult; others are added to the wishlist directly.
     */
    @Override
    public void onOpenProductChildrenForWishlistClick(@NonNull ProductsWidgetItem widgetItem,
                                                      @NonNull String widgetTitle, @NonNull String screenName,
                                                      @NonNull String gtmProductsListingType) {
        if (widgetItem.getProduct() != null) {
            ProductChildTrackingData trackingData = new ProductChildTrackingData(
                    FdFirebaseAnalyticsConverter.getItemIndexedData(FdFirebaseAnalyticsConverter.getItemIndexed(
                            widgetItem.getProduct(), null, null, widgetItem.getTrackingSlotPosition())),
                    widgetItem.getGtmProductsListingType(),
                    widgetItem.getTrackingSlotPosition(),
                    widgetTitle,
                    screenName,
                    gtmProductsListingType
            );

            // Logic to send product for wishlist.
            if (favViewModel.isConfigurable(widgetItem.getProduct().productType)) {
                openChildrenSizesSheet(widgetItem.getProduct().productId, trackingData);
            } else {
                addSimpleProductToFav(widgetItem.getProduct().productId, trackingData);
            }

        }
    }

    private void addSimpleProductToFav(Long productId, ProductChildTrackingData trackingData) {
        // Observed with the fragment as lifecycle owner, so the result is still delivered if the
        // view is rebuilt before it arrives.
        favViewModel.addSimpleProductToFavFromJava(productId, trackingData)
                .observe(this, this::onAddToFavResult);
    }

    private void openChildrenSizesSheet(Long productId, ProductChildTrackingData trackingData) {
        ProductChildrenSizesBottomSheetFragment f = ProductChildrenSizesBottomSheetFragment.newInstance(productId, trackingData);
        f.show(getParentFragmentManager(), null);
    }

    /**
     * The wishlist-limit code shows its popup, any other result shows its message, and a chosen
     * child size is also sent to analytics.
     */
    private void onAddToFavResult(final ProductChildrenSizeAddToFavViewModel.FavSilentData productDataPutResult) {
        if ("ERROR_WISHLIST_LIMIT_REACHED".equals((productDataPutResult.getErrorCode()))) {
            showWishlistLimitReachedErrorPopup(productDataPutResult.getMessage());
        } else {
            showMessage(productDataPutResult.getMessage());
        }

        ProductChildSizeItem childSize = productDataPutResult.getChildSize();
        if (childSize != null) {
            FdAppAnalytics.sendWishlistAdd(childSize);
        }
    }

    /**
     * Same split as for widget items, but the tracking data uses this listing's names and
     * position. Without a loaded response nothing happens.
     */
    @Override
    public void onGetProductChildSizes(@NonNull Product product, int position) {
        ProductListingResponseData productListingResponseData = productListBo.getProductListingResponseData();

        if (productListingResponseData != null) {
            ProductChildTrackingData trackingData = new ProductChildTrackingData(FdFirebaseAnalyticsConverter.getItemIndexedData(
                    FdFirebaseAnalyticsConverter.getItemIndexed(product, null, null, position)),
                    getListName(),
                    position,
                    getListingType(),
                    getSourceScreen(productListingResponseData),
                    "Listing");

            // Logic to send product for wishlist.
            if (favViewModel.isConfigurable(product.productType)) {
                openChildrenSizesSheet(product.productId, trackingData);
            } else {
                addSimpleProductToFav(product.productId, trackingData);
            }
        }

    }

    @Override
    public void onApplyProfileFilter(long channelId, boolean applyProfile) {
        listingViewModel.applyProfileFilters(channelId, applyProfile);
    }

    @Override
    public void onInactiveProfileSwitch() {
        showMessage(DataManager.getInstance().getLocalization(R.string.profile_channel_profile_not_found));
    }

    @Override
    public void onProfileFilterClicked() {
        ProfileFilterBottomSheetFragment.Companion.newInstance("screen_set_current_profile", false)
                .show(getChildFragmentManager(), null);
    }

    /**
     * Skipped while the view-mode tutorial is showing. Posted to the handler so the quick-filter
     * chip is laid out before the showcase points at it.
     */
    @Override
    public void onQuickFilterProfileAppeared() {
        if (isViewModeShowcaseShowing()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                View quickProfileFilterView = quickFiltersLayout.getQuickProfileFilterView();
                if (quickProfileFilterView != null) {
                    showProfileFilterTutorial(quickProfileFilterView);
                }
            }
        });
    }

    @Override
    public void onQuickFilterClicked(@NotNull String filterIdValue, int categoryIndex) {
        PLFilterBottomSheetFragment.Companion
                .newInstance(listingCacheKey, filterIdValue, categoryIndex)
                .show(getChildFragmentManager(), null);
    }

    @Override
    public void onListingHeaderClick(@NonNull War3Action action) {
        listener.handleWidgetAction(action.convertedUrl, action.url);
    }

    @Override
    public void onProductsItemRecommendationClick(@NonNull ProductsWidgetItem item) {
    }

    @Override
    public void onPriceDetailsClicked(@NotNull PricingData pricingData) {
        PriceDetailsBottomSheetDialogFragment.Companion.newInstance(pricingData).show(getParentFragmentManager(), null);
    }

    /**
     * Stores the dismissal and removes the banner from the bo before rebuilding the list.
     */
    @Override
    public void onProfileFilterDismissBanner(boolean dismissed) {
        ProfileFilterBannerUtils.INSTANCE.setBannerClosed(dismissed);
        productListBo.setProfileBannerFilterSubItem(null);
        refreshListingElements();
    }

    /**
     * A banner tied to an existing profile updates it; otherwise its filters are handed to the
     * view model and the create-profile sheet opens.
     */
    @Override
    public void onProfileFilterSaveClicked(ProfileFilterSlotElement item) {
        if (item.getProfileFilterElement() != null) {
            listingViewModel.updateProfile(item);
        } else {
            listingViewModel.setProfileFilterBannerItemsForCreation(item);
            ProfileFilterBottomSheetFragment.Companion
                    .newInstance("screen_create_profile_with_filters", false)
                    .show(getChildFragmentManager(), null);
        }
    }

    @Override
    public void onProfileFiltersBannerRemoveClicked(@Nullable PLFilterSubItem filterSubItem) {
        listingViewModel.onProfileFiltersBannerRemoved(filterSubItem);
    }

    @Override
    public void onScrollPercentChanged(float percent) {
        // The top banner fades with the app bar's scroll percentage.
        topBannerLayout.setAlpha(percent);
    }

    /**
     * Expanded, enter-always and collapsed states use the default app bar depth and no action-bar
     * elevation; other states raise both. The state is stored for onResume.
     */
    @Override
    public void onStateChanged(AppBarLayout appBarLayout, FdAppBarStateChangeListener.State state) {
        if (isAdded()) {
            float elevation = getResources().getDimension(R.dimen.appbarlayout_elevation);
            appBarLayout.setElevation(elevation);

            if (state == FdAppBarStateChangeListener.State.EXPANDED_ENTER_ALWAYS ||
                    state == FdAppBarStateChangeListener.State.EXPANDED ||
                    state == FdAppBarStateChangeListener.State.COLLAPSED) {
                appBarLayout.animate().translationZ(getResources().getDimension(R.dimen.appbarlayout_elevation_default));
                getActionBarFragment().setElevationEnabled(false, true);
            } else {
                appBarLayout.animate().translationZ(elevation);
                getActionBarFragment().setElevationEnabled(true, true);
            }
            appBarState = state;
        } else {
            ErrorLogManager.logAppError("ProductList", "FRAGMENT_NOT_ADDED", "ProductListFragment not attached to a context while app bar state changed.");
        }
    }

    @Override
    public void onLoadingRetry(int cause) {
        reloadListing();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A bar left collapsed is collapsed again after resume, so the screen keeps the look it
        // had when it was left.
        if (appBarState == FdAppBarStateChangeListener.State.COLLAPSED && appBarLayout != null) {
            appBarLayout.setExpanded(false);
        }
    }

}
