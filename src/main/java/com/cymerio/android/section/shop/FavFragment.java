/*
 * Shows the wishlist as a paged RecyclerView and runs the changes made from its rows (delete, move
 * to cart, load more, re-add after undo) through a FIFO queue of FavOperation entries that
 * processNextOperation drains one at a time, only while no blocking task is running. TaskManager
 * tasks report back through onTaskComplete and onTaskProgress. Their handlers clear the row's
 * pending flag, store the new wishlist timestamp and call handleFavStatus, which either resumes
 * the queue or reloads the list when the timestamp has moved on. Rows are rebuilt from FavBo plus
 * the pending and loading id sets by buildDisplayItems, which also inserts per-product VRS widgets
 * and a Most Wanted widget. ViewModel observers feed dressing-room wallet state, which drives the
 * toggles, theme and swipe colours, and widget data.
 */
package com.cymerio.android.section.shop;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.ThemeManager;
import com.cymerio.android.arch.FdApiResource;
import com.cymerio.android.arch.FdApiResourceObserver;
import com.cymerio.android.controls.EndlessRecyclerViewScrollListener;
import com.cymerio.android.controls.FdAppBarStateChangeListener;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.controls.swipe.FdItemTouchHelperCallback;
import com.cymerio.android.controls.swipe.FdSwipeDataBuilder;
import com.cymerio.android.controls.tooltip.AnimationUtils;
import com.cymerio.android.events.CheckIfContainedInFavEvent;
import com.cymerio.android.events.RoleChangedEvent;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4;
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter;
import com.cymerio.android.pn.PnUtils;
import com.cymerio.android.repositories.dressingroom.data.Wallet;
import com.cymerio.android.repositories.dressingroom.data.WalletState;
import com.cymerio.android.repositories.home.data.DsaInfoData;
import com.cymerio.android.repositories.home.data.WidgetCtaItemData;
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData;
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem;
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildSizeItem;
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildTrackingData;
import com.cymerio.android.section.shop.adapters.FavAdapter;
import com.cymerio.android.section.shop.adapters.FavItemViewHolder;
import com.cymerio.android.section.shop.bo.FavBo;
import com.cymerio.android.section.shop.bo.ShoppingCartBo;
import com.cymerio.android.section.shop.models.FavHeaderVhItem;
import com.cymerio.android.section.shop.models.FavOperation;
import com.cymerio.android.section.shop.models.FavProductVhItem;
import com.cymerio.android.section.shop.models.FavProductsWidgetVhItem;
import com.cymerio.android.section.shop.tasks.AddToCartLightTask;
import com.cymerio.android.section.shop.tasks.AddToFavTask;
import com.cymerio.android.section.shop.tasks.DeleteFavItemTask;
import com.cymerio.android.section.shop.tasks.LoadFavTask;
import com.cymerio.android.section.shop.tasks.MoveToCartTask;
import com.cymerio.android.ui.OnWidgetActionListener;
import com.cymerio.android.ui.cart.config.CartConfigHelper;
import com.cymerio.android.ui.dressingroom.DressingRoomToggleLayout;
import com.cymerio.android.ui.dressingroom.DressingRoomToggleViewModel;
import com.cymerio.android.ui.fav.FavPushNotificationBottomSheetDialogFragment;
import com.cymerio.android.ui.fav.ProductChildrenSizeAddToFavViewModel;
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout;
import com.cymerio.android.ui.home.section.widgets.products.compact.ProductsCompactWidgetLayout;
import com.cymerio.android.ui.listing.wishlist.ProductChildrenSizesBottomSheetFragment;
import com.cymerio.android.ui.widgets.InfoDsaBottomSheetDialogFragment;
import com.cymerio.android.ui.widgets.WidgetsViewModel;
import com.cymerio.android.ui.widgets.config.AppWidgetsConfigHelper;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CartAddData;
import com.cymerio.apicalls.models.CartAddProductsResponse;
import com.cymerio.apicalls.models.CartProductItem;
import com.cymerio.apicalls.models.CartUpdateResponseData;
import com.cymerio.apicalls.models.DressingRoomAcceptConsentResponse;
import com.cymerio.apicalls.models.FavAddResponseData;
import com.cymerio.apicalls.models.FavDeleteResponseData;
import com.cymerio.apicalls.models.FavListResponseData;
import com.cymerio.apicalls.models.FavProductItem;
import com.cymerio.apicalls.models.VrsProductsRequestData;
import com.cymerio.apicalls.models.VrsProductsRequestDataFilter;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Fragment for the wishlist screen. It implements the listener interfaces of its adapter, endless
 * scroll listener, loading layout, product widgets, dressing-room toggles and fragment results, so
 * all of those call straight back into this class. The entry-point annotation enables Hilt
 * injection.
 */
@AndroidEntryPoint
public class FavFragment extends Hilt_FavFragment implements TaskManager.TaskListener, FavAdapter.FavAdapterListener, EndlessRecyclerViewScrollListener.EndScrollListener, LoadingLayout.LoadingLayoutRetryListener, ProductsWidgetLayout.OnProductsWidgetLayoutListener, DressingRoomToggleLayout.DressingRoomToggleLayoutListener, FragmentResultListener
{
    /**
     * Host callbacks for navigation and widget actions. checkFragmentListenerImplementation
     * assigns this by casting the base class's listener, so a host that does not implement
     * FavFragmentListener fails there with a ClassCastException.
     */
    FavFragmentListener fragmentListener;

    private CoordinatorLayout coordinatorLayout;

    private ViewSwitcher viewSwitcher;
    private LoadingLayout loadingLayout;

    private RecyclerView recyclerView;

    private FdButton loginButton;

    private EndlessRecyclerViewScrollListener endlessScrollListener;

    private FavAdapter favAdapter;
    /**
     * Product ids (boxed Long) whose move to cart is queued or running. buildDisplayItems gives
     * each row its membership so the row can look pending. The cart result handlers and the
     * quantity-limit branch of moveItemToCart remove the id whatever the outcome.
     */
    private Set pendingMoveIds;
    /**
     * Product ids whose delete is queued or running. onViewCreated rebuilds it from live
     * DeleteFavItemTasks and the restored queue, and onDeleteResult removes one id at a time.
     */
    private Set pendingDeleteIds;
    /**
     * Product ids whose VRS widget request is in flight. Every VRS observer outcome clears the
     * whole set, not just the id that was answered.
     */
    private Set vrsLoadingIds;
    /**
     * Ids of rows in edit state. This is the only id set saved across recreation, as a long array.
     * An id is dropped when its row is deleted or when a MoveToCartTask reports cart progress for
     * it.
     */
    private Set editingItemIds;
    /**
     * FIFO of pending operations by type: 1 delete, 2 move to cart, 3 load more, 4 add back after
     * an undo. It is saved as a Parcelable list so queued work survives recreation, and
     * processNextOperation always takes index 0.
     */
    private ArrayList<FavOperation> operationQueue;

    private ItemTouchHelper itemTouchHelper;

    private FavBo favBo;
    private ShoppingCartBo shoppingCartBo;

    /**
     * Number of products to request for a VRS widget, read from settings in onViewCreated. It is
     * cast to int for the request and is also passed to FavBo to decide whether VRS is available
     * or on for each row.
     */
    private long vrsProductCount = 0;
    /**
     * Adapter index of the last VRS widget row placed by buildDisplayItems, or -1 when none was
     * placed. scrollToVrsWidget only scrolls when it is set.
     */
    private int vrsWidgetPosition = -1;
    /**
     * Remote-config switches read once per view creation. Cart swipe enables the swipe helper and
     * the undo snackbar after a delete. Swap adapter makes refreshAdapter replace the adapter
     * instead of updating its data. Initial filtering adds the product size to VRS requests.
     * executeNextFixEnabled narrows which tasks hasPendingTasks treats as blocking.
     */
    private boolean cartSwipeEnabled;
    private boolean swapAdapterEnabled;
    private boolean vrsInitialFilteringEnabled;
    private boolean executeNextFixEnabled;

    private WidgetsViewModel widgetsViewModel;
    private ProductChildrenSizeAddToFavViewModel sizeAddToFavViewModel;

    private ProductsCompactWidgetLayout compactWidgetLayout;

    /**
     * Most Wanted placement switches. The first drives the compact widget shown over an empty
     * list, the second inserts the widget among the list rows. If either is set, the widget is
     * loaded and observed.
     */
    private boolean displayMostWantedInEmptyWishlist;
    private boolean displayMostWantedInWishlist;

    //Dressing room
    private AppBarLayout appBarLayout;
    private DressingRoomToggleLayout dressingRoomToggleTop;
    private DressingRoomToggleLayout dressingRoomToggleBottom;
    private DressingRoomToggleViewModel dressingRoomViewModel;

    // tracks the AppBar state
    private FdAppBarStateChangeListener.State appBarState = FdAppBarStateChangeListener.State.EXPANDED;
    /**
     * Stores the state only while the fragment is added, so callbacks that arrive during teardown
     * leave the field alone. It is attached in onStart and removed in onStop, and scroll
     * percentages are ignored.
     */
    private final FdAppBarStateChangeListener appBarStateListener = new FdAppBarStateChangeListener()
    {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            if(isAdded()) {
                appBarState = state;
            }
        }
        @Override
        public void onScrollPercentChanged(float scrollPercentage) {
        }
    };

    /**
     * Main-thread handler. Its queue is cleared before a move-to-cart success message is shown,
     * and again on detach.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Creates an instance with no arguments. The fragment reads what it needs from the shop data
     * fragment and saved state in onViewCreated.
     */
    public static FavFragment newInstance() {
        return new FavFragment();
    }

    /**
     * Narrows the base data fragment to ShopDataFragment, which holds the FavBo and ShoppingCartBo
     * shared with this fragment. The cast fails if the base returns another type.
     */
    @NonNull
    @Override
    protected ShopDataFragment getDataFragment() {
        return (ShopDataFragment)super.getDataFragment();
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_wishlist;
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        // Runs through the base class. The cast makes a missing FavFragmentListener implementation
        // fail early instead of on the first navigation.
        fragmentListener = (FavFragmentListener)getFragmentListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // WidgetsViewModel and the size-add ViewModel are scoped to this fragment. The
        // dressing-room ViewModel is scoped to the activity, so any other fragment that asks the
        // activity's provider gets the same instance and toggle state.
        widgetsViewModel = new ViewModelProvider(this).get(WidgetsViewModel.class);
        sizeAddToFavViewModel = new ViewModelProvider(this).get(ProductChildrenSizeAddToFavViewModel.class);
        dressingRoomViewModel = new ViewModelProvider(requireActivity()).get(DressingRoomToggleViewModel.class);
    }

    /**
     * Registers the event bus and task listener before postPendingResults, so task results that
     * finished while the fragment was stopped reach the handlers of this fragment now. A wishlist
     * view event with the current fav count is sent on every start.
     */
    @Override
    public void onStart() {
        super.onStart();

        //Dressing room
        appBarLayout.addOnOffsetChangedListener(appBarStateListener);

        EventBus.getDefault().register(this);
        registerTaskListener(this);
        getTaskManager().postPendingResults();

        FdAppAnalytics.sendWishlistView(dataManager.getFavCount());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        // The queue is always saved. Editing ids are saved only when there are some, and
        // onViewCreated treats a missing key as an empty set.
        outState.putParcelableArrayList(KEY_OPERATION_QUEUE, operationQueue);
        if (editingItemIds != null && !editingItemIds.isEmpty()) {
            outState.putLongArray(KEY_EDITING_ITEMS, toLong(editingItemIds));
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Mirrors onStart: it unhooks the AppBar listener, event bus and task listener, and sends the
     * collected product-list impressions before the fragment stops.
     */
    @Override
    public void onStop()
    {
        //Dressing room
        appBarLayout.removeOnOffsetChangedListener(appBarStateListener);

        EventBus.getDefault().unregister(this);
        FdAppAnalytics.sendProductListImpressions();
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Drops any pending handler messages so none run after the fragment has left its activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResetFragment() {
        super.onResetFragment();

        // On reset the list smoothly scrolls back to its first row.
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Delivered on the main thread. A role change reloads the list from offset 0, and the login
     * button is shown only when the user is not authenticated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoleChangedEvent event) {
        reloadFavorites(0);
        loginButton.setVisibility(dataManager.isAuthenticated() ? View.GONE : View.VISIBLE);
    }

    /**
     * Paging entry point. A load-more operation is queued only when no LoadFavTask is running and
     * FavBo's total exceeds currentPage: total 45 with currentPage 40 queues a load, while
     * currentPage 45 returns false. Returning true tells the scroll listener a load started.
     * Because the load goes through the queue, it waits behind a running delete or move.
     */
    @Override
    public boolean onLoadMore(int currentPage, RecyclerView view) {
        if (getTaskManager().findTask(LoadFavTask.class) == null && favBo.getTotalItems() > currentPage) {
            // load more operation
            FavOperation operation = new FavOperation(3);
            operationQueue.add(operation);
            processNextOperation();
            return true;
        }

        return false;
    }

    @Override
    public void onErrorItemRetryTap() {
        // Footer retry after a failed page. It reloads from FavBo's current offset directly,
        // without the queue.
        reloadFromOffset();
    }

    @Override
    public void onLoadingRetry(int screenId) {
        // Full-screen retry always reloads from offset 0.
        reloadFavorites(0);
    }

    @Override
    public void onMoveItem(final long productId, long parentProductId, long tagId, String source)
    {
        // The row is marked pending and redrawn before the operation is queued, so it shows
        // feedback even while it waits behind other work.
        pendingMoveIds.add(productId);
        refreshAdapter();

        // move to cart operation
        FavOperation operation = new FavOperation(2);
        operation.id = productId;
        operation.tagId = tagId;
        // The extras record the latest fav timestamp and the source. The cart calls themselves use
        // only id and tag.
        operation.extraInfo = buildOperationExtras(productId, parentProductId, tagId, dataManager.getLastFavTimeStamp(), source);
        operationQueue.add(operation);
        processNextOperation();
    }

    @Override
    public void onDeleteItem(long productId, long parentProductId, long tagId, @NonNull String source)
    {
        // A deleted row also leaves edit state, so the id is not saved with editing ids.
        pendingDeleteIds.add(productId);
        editingItemIds.remove(productId);
        refreshAdapter();

        // delete operation
        FavOperation operation = new FavOperation(1);
        operation.id = productId;
        // The extras use the same keys that operation type 4 reads when onUndoDelete re-adds a
        // product.
        operation.extraInfo = buildOperationExtras(productId, parentProductId, tagId, dataManager.getLastFavTimeStamp(), source);
        operationQueue.add(operation);
        processNextOperation();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Switches are read once per view creation, so changes to settings or remote config take
        // effect only on the next one. The duplicate-removal switch is the exception:
        // buildDisplayItems reads it on every build.
        vrsProductCount = SettingsUtils.getNumberOfProductsInVrsWidget();
        cartSwipeEnabled = FirebaseRemoteConfig.getInstance().getBoolean("fav_cart_swipe_enabled");
        swapAdapterEnabled = FirebaseRemoteConfig.getInstance().getBoolean("fav_swap_adapter_enabled");
        vrsInitialFilteringEnabled = FirebaseRemoteConfig.getInstance().getBoolean("vrs_initial_filtering_enabled");
        executeNextFixEnabled = FirebaseRemoteConfig.getInstance().getBoolean("is_execute_next_fix_enabled");
        displayMostWantedInEmptyWishlist = AppWidgetsConfigHelper.INSTANCE.displayMostWantedInEmptyWishlist();
        displayMostWantedInWishlist = AppWidgetsConfigHelper.INSTANCE.displayMostWantedInWishlist();
        // FavBo and ShoppingCartBo live in the data fragment, so list data outlives this view. The
        // id sets below are new per view.
        favBo = getDataFragment().getFavBo();
        shoppingCartBo = getDataFragment().getShoppingCartBo();
        pendingMoveIds = new HashSet<Long>();
        pendingDeleteIds = new HashSet<Long>();
        vrsLoadingIds = new HashSet<Long>();
        editingItemIds = new HashSet<Long>();

        if(savedInstanceState != null)
        {
            // A missing or null saved queue falls back to an empty list, so operationQueue is
            // never null after this block.
            operationQueue = savedInstanceState.getParcelableArrayList(KEY_OPERATION_QUEUE);
            if(operationQueue == null) {
                operationQueue = new ArrayList<>();
            }

            if (savedInstanceState.containsKey(KEY_EDITING_ITEMS)) {
                editingItemIds = fromLong(savedInstanceState.getLongArray(KEY_EDITING_ITEMS));
            }
        } else {
            operationQueue = new ArrayList<>();
        }

        // Rebuilds pending markers so rows whose delete is still running or queued, and rows whose
        // move is still queued, keep their pending look after recreation. Load-more and re-add
        // entries mark nothing.
        final List<DeleteFavItemTask> tasks = getTaskManager().findAllTasks(DeleteFavItemTask.class);
        for(DeleteFavItemTask deleteFavItemTask : tasks) {
            pendingDeleteIds.add(deleteFavItemTask.productId);
        }

        for(FavOperation operation : operationQueue)
        {
            switch (operation.type)
            {
                case 1: // delete
                {
                    pendingDeleteIds.add(operation.id);
                    break;
                }

                case 2: // move to cart
                {
                    pendingMoveIds.add(operation.id);
                    break;
                }

                default:
                    break;
            }
        }

        //Dressing room
        appBarLayout = view.findViewById(R.id.appBarLayout);
        dressingRoomToggleTop = view.findViewById(R.id.dr_toggle_layout_top);
        // Both toggles report to this fragment. applyWalletState decides which of them is visible.
        dressingRoomToggleTop.setListener(this);
        dressingRoomToggleBottom = view.findViewById(R.id.dr_toggle_layout);
        dressingRoomToggleBottom.setListener(this);

        coordinatorLayout = view.findViewById(R.id.coordinator);

        viewSwitcher = view.findViewById(R.id.viewSwitcher);
        loadingLayout = view.findViewById(R.id.layoutLoading);
        loadingLayout.setErrorListener(this);

        recyclerView = view.findViewById(R.id.recyclerView);

        loginButton = view.findViewById(R.id.btLogin);
        // The login button is visible only for unauthenticated users. RoleChangedEvent updates it
        // later.
        loginButton.setVisibility(dataManager.isAuthenticated() ? View.GONE : View.VISIBLE);
        loginButton.setOnClickListener(this::onLoginClick);

        // The adapter starts from whatever FavBo already holds, so cached rows show before any
        // reload finishes.
        favAdapter = new FavAdapter(buildDisplayItems(), this, this);
        recyclerView.setAdapter(favAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Spacing between rows. Both spacings come from margin_medium.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            private int horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.margin_medium);
            private int verticalSpacing = getResources().getDimensionPixelSize(R.dimen.margin_medium);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                super.getItemOffsets(outRect, view, parent, state);

                final RecyclerView.Adapter adapter = parent.getAdapter();
                if(adapter == null) {
                    return;
                }

                int adapterPosition = parent.getChildAdapterPosition(view);
                // Default offsets: margin_medium on the left, right and top, and no bottom offset.
                outRect.top = outRect.left = outRect.right = horizontalSpacing;
                outRect.top = verticalSpacing;
                outRect.bottom = 0;

                // The compact widget runs edge to edge with double vertical spacing. Its top gap
                // is dropped when the item above it has view type 2, and that check already guards
                // against index 0.
                if (view instanceof ProductsCompactWidgetLayout)
                {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = verticalSpacing * 2;
                    outRect.bottom = verticalSpacing * 2;
                    if (adapterPosition > 0 && adapter.getItemViewType(adapterPosition - 1) == 2)
                    {
                        outRect.top = 0;
                    }
                }

                // A view being removed reports -1 (NO_POSITION). Stopping here keeps that index
                // out of the view-type lookups below.
                if (adapterPosition == -1) return;

                // Rows of view type 2 get half spacing above and below. With margin_medium at 16
                // px, that is 8 px on each side instead of 16 px on top.
                if(adapter.getItemViewType(adapterPosition) == 2){
                    outRect.top = verticalSpacing/2;
                    outRect.bottom = verticalSpacing/2;
                }

                // Only the last row gets a bottom gap, so the list does not end flush with the
                // screen edge.
                if(adapterPosition == (adapter.getItemCount()-1)){
                    outRect.bottom = verticalSpacing;
                }
            }
        });

        // With change animations off and zero duration, each refreshAdapter update redraws changed
        // rows at once instead of cross-fading them.
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);
        defaultItemAnimator.setChangeDuration(0);
        recyclerView.setItemAnimator(defaultItemAnimator);

        // The endless listener calls onLoadMore. showLoadError sets its error flag after a failed
        // page, and applyFavList clears it after a successful page.
        endlessScrollListener = new EndlessRecyclerViewScrollListener(this, linearLayoutManager);
        recyclerView.addOnScrollListener(endlessScrollListener);

        FdAppAnalytics.registerProductImpressionTracker(recyclerView, "Wishlist", "Wishlist", "Wishlist", true, false);

        // First swipe helper, with the default add-to-cart background. applyWalletState rebuilds
        // it once the wallet state is known.
        attachSwipeHelper(false);

        // Shows the empty view (child 1) or the list (child 0) from cached data. isIdle is true
        // only when the cached list is stale and no load, delete or move task is running, which
        // triggers a full reload. Otherwise the spinner is stopped, the wallet is loaded from
        // cached data, and any running task delivers its result later.
        viewSwitcher.setDisplayedChild(favBo.isListEmpty() ? 1 : 0);
        if (isIdle()) // favorites are outdated and no task is running
        {
            reloadFavorites(0);
        } else {
            loadingLayout.stopLoading();
            loadFavWallet(false);
        }

        compactWidgetLayout = view.findViewById(R.id.products_compact_widget_layout);
        observeViewModels();
        // Most Wanted loads only when a flag is on and a current category exists. Without a
        // category nothing is requested.
        if (displayMostWantedInEmptyWishlist || displayMostWantedInWishlist)
        {
            final Long categoryId = dataManager.getCurrentCategoryId();
            if (categoryId != null)
            {
                widgetsViewModel.loadMostWantedWidget(categoryId, null, null);
            }
        }

        setScreenName("Wishlist");

        if(getActivity() != null) {
            // The displayed flag is set before the sheet is shown, so later views that read it
            // skip the prompt.
            if(!PnUtils.wasWishlistPromptDisplayed())
            {
                PnUtils.setWishlistPromptDisplayed();
                FavPushNotificationBottomSheetDialogFragment
                        .Companion
                        .newInstance()
                        .show(getActivity().getSupportFragmentManager(), null);
            }
        }

        // Registered on the parent fragment manager, which is where openChildrenSizesSheet shows
        // the sheet, and tied to the view lifecycle so results only arrive while this view exists.
        ProductChildrenSizesBottomSheetFragment.registerFragmentResultListener(getParentFragmentManager(),
                getViewLifecycleOwner(),
                this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        // The helper reads the sheet's result and calls addChildToWishlist with the chosen size.
        ProductChildrenSizesBottomSheetFragment.handleFragmentResult(requestKey, result, this::addChildToWishlist);
    }

    private void onLoginClick(View view) {
        // Login navigation is left to the host.
        fragmentListener.onFavToLogin();
    }

    private void addSimpleProductToFav(Long productId,  ProductChildTrackingData trackingData) {
        // Each call observes the returned LiveData with the fragment itself as lifecycle owner.
        // showAddToFavResult shows the message and sends analytics when a child size is present.
        sizeAddToFavViewModel.addSimpleProductToFavFromJava(productId, trackingData)
                .observe(this, this::showAddToFavResult);
    }

    private void addProductToWishlist(ProductChildSizeItem productChildSizeItem) {
        // The result arrives through the add-to-wishlist observer in observeViewModels, which
        // reloads the list.
        widgetsViewModel.addProductToWishlist(productChildSizeItem.getTagId(), productChildSizeItem.getChildProductId());
        FdAppAnalytics.sendWishlistAdd(productChildSizeItem);
    }

    @Override
    public boolean onPopupButtonClicked(int popupId, int buttonId, Bundle extraInfo)
    {
        // 2002 follows an error whose isFdError is true, and 2003 follows any other task error.
        // For 2002 with an empty queue the list is reloaded from offset 0; otherwise the queue
        // resumes. 2003 always resumes the queue. Other ids, such as 2004 and 2005, go to the base
        // class.
        switch (popupId)
        {
            case 2002:
            {
                if(operationQueue.size() == 0) {
                    reloadFavorites(0);
                } else {
                    processNextOperation();
                }
                return true;
            }

            case 2003:
            {
                processNextOperation();
                return true;
            }
        }

        return super.onPopupButtonClicked(popupId, buttonId, extraInfo);
    }

    @Override
    public void onTaskComplete(Task task, TaskResult result)
    {
        // Sends each finished task to its result handler. The raw result content is cast to
        // FdApiResult without checking.
        if(task instanceof LoadFavTask) {
            //noinspection unchecked
            onLoadFavResult((FdApiResult)result.getContent(), (LoadFavTask)task);
        }
        else if(task instanceof DeleteFavItemTask) {
            onDeleteResult((FdApiResult)result.getContent(), (DeleteFavItemTask)task);
        }
        else if (task instanceof AddToCartLightTask) {
            onAddToCartLightResult((FdApiResult) result.getContent(), (AddToCartLightTask) task);
        }
        else if(task instanceof MoveToCartTask) {
            onMoveToCartResult((FdApiResult)result.getContent(), (MoveToCartTask)task);
        }
        else if (task instanceof AddToFavTask) {
            onAddToFavResult((FdApiResult) result.getContent(), (AddToFavTask) task);
        }
    }

    @Override
    public void onTaskProgress(Task task, int progressCode, Object progress)
    {
        // Move-to-cart progress goes to onMoveProgress. For add-to-fav, progress code 1 shows its
        // payload as text, or an empty message when the payload is null.
        if(task instanceof MoveToCartTask) {
            onMoveProgress((MoveToCartTask)task, progressCode, (FdApiResult)progress);
        } else if (task instanceof AddToFavTask && progressCode == 1) {
            showMessage(progress != null ? String.valueOf(progress) : "");
        }
    }

    @Override
    public void onOpenProductChildrenForWishlistClick(@NonNull ProductsWidgetItem productsWidgetItem, @NonNull String categoryTitle, @NonNull String position, @NonNull String itemType)
    {
        // Nothing happens for an item without a product. The tracking data is built once and
        // passed either to the size sheet (for configurable products) or to the direct add.
        if (productsWidgetItem.getProduct() != null) {
            final ProductChildTrackingData wishlistTrackingData = new ProductChildTrackingData(
                    FdFirebaseAnalyticsConverter.getItemIndexedData(
                            FdFirebaseAnalyticsConverter.getItemIndexed(
                                    productsWidgetItem.getProduct(), null, null, productsWidgetItem.getTrackingSlotPosition()
                            )
                    ), productsWidgetItem.getGtmProductsListingType(),
                    productsWidgetItem.getTrackingSlotPosition(),
                    categoryTitle,
                    position,
                    itemType
            );

            if (sizeAddToFavViewModel.isConfigurable(productsWidgetItem.getProduct().productType)) {
                openChildrenSizesSheet(productsWidgetItem.getProduct().productId, wishlistTrackingData);
            } else {
                addSimpleProductToFav(productsWidgetItem.getProduct().productId, wishlistTrackingData);
            }
        }
    }

    @Override
    public void onPriceDetailsClicked(@NotNull PricingData pricingData) {
        // Opens the price breakdown sheet on the parent fragment manager.
        PriceDetailsBottomSheetDialogFragment.Companion.newInstance(pricingData).show(getParentFragmentManager(), null);
    }

    @Override
    public void onProductInfoClicked(@NonNull final DsaInfoData dsaInfoData, @NonNull final String productId) {
        handleDsaInfo(dsaInfoData, productId);
    }

    @Override
    public void onProductsItemClicked(@NonNull ProductsWidgetItem item)
    {
        // A CTA action takes priority over the product. An item with neither reaches
        // handleWidgetCta(null), which does nothing.
        if (item.getAction() != null || item.getProduct() == null) {
            handleWidgetCta(item.getAction());
        } else {
            fragmentListener.onFavToProductDetails(
                    item.getProduct().productId,
                    item.getProduct().productName,
                    item.getProduct().screenTitle,
                    item.getProduct().productTagId
            );
        }
    }

    @Override
    public void onProductsItemRecommendationClick(@NonNull ProductsWidgetItem item) {
        // not required
    }

    @Override
    public void onProductsItemAddToWishlistClick(@NonNull ProductsWidgetItem item, @Nullable String parentProductId, @Nullable Boolean isMoveToFav, long listingSource) {
        // The parent id and move flag are ignored. The observer in observeViewModels handles the
        // result of the add.
        if (item.getProduct() != null) {
            widgetsViewModel.addProductToWishlist(item.getProduct(), listingSource);
        }
    }

    @Override
    public void onProductsSeeMoreClicked(@NonNull WidgetCtaItemData cta) {
        handleWidgetCta(cta);
    }

    @Override
    public void onViewProductDetails(long productId, String productName, String colorTitle, long productTagId) {
        fragmentListener.onFavToProductDetails(productId, productName, colorTitle, productTagId);
    }

    @Override
    public void onGoToDressingRoomWallet() {
        // not required
    }

    @Override
    public void onAcceptDressingRoomConsentClick() {
        // The consent button shows loading before the request starts. The consent observer loads
        // the wallet again and may open the wallet screen.
        dressingRoomViewModel.startSavingConsentLoading();
        dressingRoomViewModel.acceptDressingRoomConsent();
    }

    @Override
    public void onActivateDressingRoom(boolean checked) {
        // Stores the toggle in the activity-scoped ViewModel, whose active-state observer reloads
        // the wallet.
        dressingRoomViewModel.setDressingRoomActive(checked);
        FdAppAnalytics.sendDressingRoomToggleEvent("Wishlist", checked);
    }

    @Override
    public void onDressingRoomCandidateAddCard() {
        // not required
    }

    @Override
    public boolean onBackPressed()
    {
        // Returns false so back navigation is left to the host.
        return false;
    }

    @Override
    public int onGetActionBarMode() {
        return 0;
    }


    @Override
    public void onViewVrs(@NonNull FavProductVhItem favProductVhItem) {
        // Toggles the VRS widget under a row. Turning it off sets the current key to 0. Turning it
        // on reuses a cached widget by selecting its key; otherwise the row is marked loading and
        // a request is built from the row's parent id, tag and classifications, plus its size when
        // initial filtering is enabled.
        if (favProductVhItem.isVrsOn()) {
            favBo.setCurrentVrsWidgetKey(0);
        } else {
            long productId = favProductVhItem.getFavProductItem().productId;
            ProductsWidgetData vrsWidget = favBo.getVrsWidget(productId);
            if (vrsWidget == null) {
                vrsLoadingIds.add(productId);
                VrsProductsRequestData vrsProductsRequestData = new VrsProductsRequestData();
                vrsProductsRequestData.numberOfProducts = (int) vrsProductCount;
                vrsProductsRequestData.parentProductId = favProductVhItem.getFavProductItem().parentProductId;
                vrsProductsRequestData.tagId = favProductVhItem.getFavProductItem().tagId;
                vrsProductsRequestData.filter = new VrsProductsRequestDataFilter();
                vrsProductsRequestData.filter.classificationId = Long.parseLong(favProductVhItem.getFavProductItem().classificationId);
                vrsProductsRequestData.filter.subClassificationId = Long.parseLong(favProductVhItem.getFavProductItem().subClassificationId);
                if (vrsInitialFilteringEnabled) {
                    vrsProductsRequestData.filter.size = favProductVhItem.getFavProductItem().productSize;
                }

                // The key is the product id as a string. The VRS observer parses it back to know
                // which row's widget to store or clear.
                widgetsViewModel.loadVrsWidget(vrsProductsRequestData, String.valueOf(favProductVhItem.getFavProductItem().productId));
            } else {
                favBo.setCurrentVrsWidgetKey(productId);
            }
        }

        // The redraw shows the loading state or the toggled widget. It then scrolls only if this
        // rebuild placed a VRS widget row.
        refreshAdapter();
        scrollToVrsWidget();
    }

    @Override
    public void onDressingRoomInfoClick()
    {
        fragmentListener.onFavToDressingRoomInfo();
    }

    /**
     * Bundle keys for the saved operation queue and editing ids.
     */
    private static final String KEY_OPERATION_QUEUE = "KEY_OPERATION_QUEUE";
    private static final String KEY_EDITING_ITEMS = "KEY_EDITING_ITEMS";

    private void handleDsaInfo(DsaInfoData data, String productId)
    {
        // Analytics are sent first. With no text, the link goes straight to the host with a null
        // convert URL; otherwise a sheet shows the text and link.
        FdFirebaseAnalyticsGa4.sendDsaInfo("FAV", productId);

        if (TextUtils.isEmpty(data.getText())) {
            fragmentListener.handleWidgetAction(null, data.getLink());
        } else {
            InfoDsaBottomSheetDialogFragment
                    .Companion
                    .newInstance(data.getText(), data.getLink())
                    .show(getParentFragmentManager(), null);
        }
    }

    // private methods

    private Unit addChildToWishlist(ProductChildSizeItem productChildSizeItem)
    {
        // Returns Unit because this is passed as a Kotlin function reference to
        // handleFragmentResult.
        addProductToWishlist(productChildSizeItem);
        return Unit.INSTANCE;
    }

    private void showAddToFavResult(ProductChildrenSizeAddToFavViewModel.FavSilentData favSilentData) {
        showMessage(favSilentData.getMessage());

        // Analytics are sent only when the result names the child size that was added.
        if (favSilentData.getChildSize() != null) {
            FdAppAnalytics.sendWishlistAdd(favSilentData.getChildSize());
        }
    }

    private boolean isLoadTaskRunning() {
        return getTaskManager().findTask(LoadFavTask.class) != null;
    }

    /**
     * Checks only the cart task kind selected by the current config, so a running task of the
     * other kind is not counted.
     */
    private boolean isMoveToCartTaskRunning() {
        if (CartConfigHelper.INSTANCE.useLightAddToCart()) {
            return getTaskManager().findTask(AddToCartLightTask.class) != null;
        }

        return getTaskManager().findTask(MoveToCartTask.class) != null;
    }

    private boolean isDeleteTaskRunning() {
        return getTaskManager().findTask(DeleteFavItemTask.class) != null;
    }

    /**
     * Despite the name, true means the cached list is stale and none of the load, move or delete
     * tasks is running, which is when onViewCreated starts a full reload.
     */
    private boolean isIdle() {
        return !isTimestampCurrent() && !isLoadTaskRunning() && !isMoveToCartTaskRunning() && !isDeleteTaskRunning();
    }

    private boolean hasPendingTasks() {
        // Gate for processNextOperation. When executeNextFixEnabled is set, only load, delete,
        // add-to-fav and the configured cart task block the queue. Otherwise any task in the task
        // manager blocks it.
        if (executeNextFixEnabled) {
            boolean isLoadTaskRunning = getTaskManager().findTask(LoadFavTask.class) != null;
            boolean isDeleteTaskRunning = getTaskManager().findTask(DeleteFavItemTask.class) != null;
            boolean isAddTaskRunning = getTaskManager().findTask(AddToFavTask.class) != null;
            boolean isCartRunning;
            if (CartConfigHelper.INSTANCE.useLightAddToCart()) {
                isCartRunning = getTaskManager().findTask(AddToCartLightTask.class) != null;
            } else {
                isCartRunning = getTaskManager().findTask(MoveToCartTask.class) != null;
            }

            return isLoadTaskRunning || isDeleteTaskRunning || isAddTaskRunning || isCartRunning;
        } else {
            return getTaskManager().hasTasks();
        }
    }

    private boolean isTimestampCurrent() {
        // A mismatch makes handleFavStatus and loadFavorites restart from offset 0 with the latest
        // timestamp.
        return favBo.getTimestamp() == dataManager.getLastFavTimeStamp();
    }

    private boolean isOkStatus(String status) {
        // Null is false; "ok", "OK" and "Ok" are all true.
        return (status != null && "ok".compareToIgnoreCase(status) == 0);
    }

    private Bundle buildOperationExtras(long productId, long parentProductId, long tagId, long timestamp, String source)
    {
        // The keys product_id, parent_product_id, tag_id and action_type are read back by
        // operation type 4.
        final Bundle operationExtras = new Bundle();
        operationExtras.putLong("product_id", productId);
        operationExtras.putLong("parent_product_id", parentProductId);
        operationExtras.putLong("tag_id", tagId);
        operationExtras.putLong("timestamp", timestamp);
        operationExtras.putString("action_type", source);
        return operationExtras;
    }

    private void processNextOperation()
    {
        // Runs at most one operation at a time. When blocked it returns without removing anything,
        // and the handler that ends the running task calls it again, either directly, through
        // handleFavStatus, or from an error popup button. Queue [delete A, move B] with A's task
        // running: B waits until A's result resumes the queue.
        if (operationQueue.size() == 0 || hasPendingTasks()) {
            return;
        }

        FavOperation operation = operationQueue.remove(0);
        switch (operation.type) {
            case 1: // delete
            {
                // Analytics go out before the task starts, while the product is still in FavBo.
                sendWishlistRemoveAnalytics(operation.id);
                deleteFavItem(operation.id, operation.extraInfo);
                break;
            }
            case 2: // move to cart
            {
                sendCartAddAnalytics(operation.id);
                if (CartConfigHelper.INSTANCE.useLightAddToCart()) {
                    addToCartLight(operation.id, operation.tagId);
                } else {
                    moveItemToCart(operation.id, operation.tagId);
                }
                break;
            }

            case 3: // load more
            {
                // Uses the current offset, which loadFavorites resets to 0 if the list has gone
                // stale.
                reloadFromOffset();
                break;
            }

            case 4: // add back to favorites
            {
                final Bundle operationExtras = operation.extraInfo;
                if (operationExtras != null) {
                    // An entry without extras is dropped with no task. The action_type "widget"
                    // sets the task's widget flag, which makes onAddToFavResult reload with -1
                    // instead of the product id.
                    getTaskManager().performTask(new AddToFavTask(dataManager.getLastFavTimeStamp(), operationExtras.getLong("product_id"), operationExtras.getLong("parent_product_id"), operationExtras.getLong("tag_id"), "widget".equals(operationExtras.getString("action_type"))));
                }

                break;
            }
        }
    }

    private void sendWishlistRemoveAnalytics(long productId)
    {
        // No event is sent when the id is no longer in FavBo.
        FavProductItem item = favBo.getProductItem(productId);
        if(item != null) {
            FdAppAnalytics.sendWishlistRemove(item);
        }
    }

    private void sendWishlistAddAnalytics(long productId)
    {
        // Called after an undo reload, when the re-added product is back in FavBo.
        FavProductItem item = favBo.getProductItem(productId);
        if(item != null) {
            FdAppAnalytics.sendWishlistAdd(FdFirebaseAnalyticsConverter.getItem(item), "Wishlist", "Wishlist", "Wishlist", "Wishlist");
        }
    }

    private void sendCartAddAnalytics(long productId)
    {
        FavProductItem item = favBo.getProductItem(productId);
        if(item != null) {
            FdAppAnalytics.sendCartAdd(FdFirebaseAnalyticsConverter.getItem(item), "Wishlist", "Wishlist", "Wishlist", "Wishlist");
        }
    }

    private void scrollToVrsWidget() {
        // Does nothing when the last build placed no VRS widget.
        if (vrsWidgetPosition != -1) {
            recyclerView.scrollToPosition(vrsWidgetPosition);
        }
    }

    private void setLoadingState(boolean loading, int offset) {
        // Offset 0 uses the full-screen loading layout; any other offset uses the adapter's
        // load-more footer.
        if (loading) {
            if (offset == 0) {
                loadingLayout.startLoading();
            } else {
                favAdapter.showLoadMore(true);
            }
        } else {
            if (offset == 0) {
                loadingLayout.stopLoading();
            } else {
                favAdapter.showLoadMore(false);
            }
        }
    }

    private void updateListVisibility(boolean scrollTop) {
        // An empty list shows child 1 and leaves the adapter unchanged. A non-empty list shows
        // child 0 and rebuilds the rows. Scrolling to the top is optional.
        if (favBo.isListEmpty()) {
            viewSwitcher.setDisplayedChild(1);
        } else {
            viewSwitcher.setDisplayedChild(0);
            refreshAdapter();
        }

        if (scrollTop) {
            recyclerView.scrollToPosition(0);
        }
    }

    private void updateMostWantedWidget(boolean hasMostWantedWidget) {
        // Acts only when the empty-wishlist flag is on; otherwise the compact widget's visibility
        // is left alone. It is shown only when widget data exists and the list is empty.
        if (displayMostWantedInEmptyWishlist) {
            if (hasMostWantedWidget && favBo.isListEmpty()) {
                compactWidgetLayout.setVisibility(View.VISIBLE);
                compactWidgetLayout.setupData(favBo.getMostWantedProductsWidgetData(),
                        this,
                        "MostWantedEmptyWishlist",
                        "Most Wanted",
                        getMostWantedPlacement(),
                        "Wishlist",
                        "",
                        dataManager.getLocalization(R.string.widget_title_most_wanted),
                        "Wishlist");
            } else {
                compactWidgetLayout.setVisibility(View.GONE);
            }
        }
    }

    private void loadFavWallet(boolean hasFeatureFlag) {
        // hasFeatureFlag is true only from the dressing-room active and consent observers. Other
        // callers pass false.
        dressingRoomViewModel.loadFavWallet(favBo.getProductWallet(), hasFeatureFlag);
    }

    private void applyFavList(FavListResponseData favListResponseData, Long timestamp, int offset, long undoDeleteProductId) {
        boolean resetList = false;
        // Offset 0 replaces FavBo's data. An undo id above 0 sends add analytics and scrolls to
        // the top, -1 (an add from a widget) only scrolls to the top, and 0 keeps the scroll
        // position. A later page is appended and clears the scroll listener's error.
        if (offset == 0) {
            favBo.initFavData(favListResponseData, timestamp);
            if (undoDeleteProductId > 0) {
                sendWishlistAddAnalytics(undoDeleteProductId);
                resetList = true;
            }

            if (undoDeleteProductId == -1) {
                resetList = true;
            }

            loadFavWallet(false);
        } else {
            favBo.updateFavData(favListResponseData, timestamp);
            endlessScrollListener.setError(false);
        }

        updateListVisibility(resetList);

        // The response status then decides whether the queue resumes or the list reloads.
        handleFavStatus(favListResponseData.status);
    }

    private void reloadFromOffset() {
        // Continues from FavBo's offset with undo id 0.
        loadFavorites(favBo.getListOffset(), 0);
    }

    private void reloadFavorites(long undoDeleteProductId) {
        // Full reload. The undo id is passed through the task to applyFavList.
        loadFavorites(0, undoDeleteProductId);
    }

    private void loadFavorites(int offset, long undoDeleteProductId) {
        // Offset 0 always uses the latest timestamp. A page request keeps FavBo's timestamp only
        // if it is still the latest; otherwise it becomes a full reload. Offset 40 with FavBo at
        // 100 and latest 105 is sent as offset 0 with timestamp 105.
        long newRequestTimestamp = favBo.getTimestamp();
        if (offset == 0 || newRequestTimestamp != dataManager.getLastFavTimeStamp()){
            offset = 0;
            newRequestTimestamp = dataManager.getLastFavTimeStamp();
        }

        getTaskManager().performTask(new LoadFavTask(offset, newRequestTimestamp, undoDeleteProductId));
        // The spinner or footer shows only when an error is on screen, when paging, or when the
        // list is empty, so refreshing a visible list happens quietly.
        boolean showLoading = loadingLayout.isDisplayingError() || offset != 0 || favBo.isListEmpty();
        setLoadingState(showLoading, offset);
    }

    private void refreshAdapter() {
        // With swapping on, a new adapter replaces the old one without recycling existing views.
        // Otherwise the same adapter gets the new rows.
        if (swapAdapterEnabled) {
            favAdapter = new FavAdapter(buildDisplayItems(), this, this);
            recyclerView.swapAdapter(favAdapter, false);
        } else {
            favAdapter.setNewData(buildDisplayItems());
        }
    }

    private void deleteFavItem(long productId, Bundle extraInfo) {
        // Uses FavBo's timestamp, the version of the list the row came from.
        getTaskManager().performTask(new DeleteFavItemTask(favBo.getTimestamp(), productId, extraInfo));
    }

    private void addToCartLight(long productId, long tagId) {
        getTaskManager().performTask(new AddToCartLightTask(new CartAddData(productId, tagId)));
    }

    private void moveItemToCart(long productId, long tagId) {
        final long timestamp = favBo.getTimestamp();
        // The cart limit is the smaller of max and stock quantity. With max 5 and stock 3 the
        // limit is 3: 2 in cart requests 3, while 3 in cart clears the pending flag and shows the
        // failure message without a task. A product not in the cart is added with quantity 1.
        final CartProductItem cartItem = shoppingCartBo.getCartProductItem(productId);
        if(cartItem != null) {
            final int quantity = Math.min(cartItem.productMaxQuantity, cartItem.productStockQuantity);
            if(cartItem.productQuantity < quantity) {
                getTaskManager().performTask(new MoveToCartTask(productId, cartItem.productQuantity + 1, tagId, timestamp));
            } else {
                pendingMoveIds.remove(productId);
                refreshAdapter();
                showMessage(dataManager.getLocalization(R.string.fav_move_product_failed));
            }
        } else {
            getTaskManager().performTask(new MoveToCartTask(productId, 1, tagId, timestamp));
        }
    }

    private void removeFromFavList(long productId) {
        // Switches to the empty view when the last row goes.
        favBo.removeFromList(productId);
        viewSwitcher.setDisplayedChild(favBo.isListEmpty() ? 1 : 0);
        refreshAdapter();
    }

    private void onAddToCartLightResult(FdApiResult result, AddToCartLightTask task) {
        // The pending flag is cleared before the result type is read, so the row stops looking
        // pending on success and on error.
        pendingMoveIds.remove(task.getCartAddData().getProductId());
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS: { // response
                refreshAdapter();
                // The response maps product id strings to per-product results. A missing key shows
                // nothing. A false result shows the API error, or a general error when it is
                // empty, in a snackbar. A null entry shows a general error.
                favBo.updateTimestamp(result.getHeader().getFavTimestamp());

                Map<String, CartAddProductsResponse> responseData = (Map<String, CartAddProductsResponse>) result.getResponse();
                String productId = String.valueOf(task.getCartAddData().getProductId());
                if (responseData != null && responseData.containsKey(productId)) {
                    CartAddProductsResponse data = responseData.get(productId);
                    if (data != null) {
                        if (data.getResult()) {
                            highlightProductInList(task.getCartAddData().getProductId());
                            pendingMoveIds.remove(task.getCartAddData().getProductId());

                            handler.removeCallbacksAndMessages(null);
                            showMessage(getString(R.string.fav_move_product_success));
                        } else {
                            final String apiMessage = dataManager.getLocalization(
                                    TextUtils.isEmpty(data.getError()) ? getString(R.string.api_general_error) : data.getError());
                            requireBaseActivity().showSnackbar(coordinatorLayout, apiMessage, null, null);
                        }
                    } else {
                        showMessage(getString(R.string.api_general_error));
                    }
                }
                // Resumes the queue directly, without the timestamp check of handleFavStatus.
                processNextOperation();
                break;
            }
            case FdApiResult.TYPE_ERROR: { // error
                // The error popup's button resumes the queue later.
                showErrorPopup(result.getError().isFdError() ? 2002 : 2003, result.getError().getMessage());
                break;
            }
        }
    }

    private void onLoadFavResult(FdApiResult<FavListResponseData> result, LoadFavTask task) {
        // Stops the indicator for the task's own offset, so a failed page does not touch the
        // full-screen layout.
        setLoadingState(false, task.getOffset());

        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS: // response
                applyFavList(result.getResponse(), result.getHeader().getFavTimestamp(), task.getOffset(), task.undoDeleteProductId);
                break;
            case FdApiResult.TYPE_ERROR: // error
                showLoadError(result.getError().getMessage(), task.getOffset());
                break;
        }
    }

    private void showLoadError(String errorMessage, int offset) {
        // Offset 0 shows the error in the loading layout. A page error goes to the footer and
        // flags the scroll listener, so paging stops until a retry.
        if (offset == 0) {
            loadingLayout.stopLoading(errorMessage);
        } else {
            favAdapter.showLoadMoreError(true, errorMessage);
            endlessScrollListener.setError(true);
        }
    }

    private void onDeleteResult(FdApiResult<FavDeleteResponseData> result, DeleteFavItemTask task) {
        // The id leaves pendingDeleteIds whatever the result.
        pendingDeleteIds.remove(task.productId);
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS: // response
                removeFromFavList(task.productId);

                favBo.updateTimestamp(result.getHeader().getFavTimestamp());
                handleFavStatus(result.getResponse().status);

                // When the last row is removed and no load is running, the list is reloaded.
                if (favBo.isListEmpty() && !isLoadTaskRunning()) {
                    reloadFavorites(0);
                }

                // The undo snackbar appears only when cart swipe is enabled and the task carries
                // undo info. Its action queues operation type 4 through onUndoDelete.
                if (cartSwipeEnabled && task.undoDeleteInfo != null) {
                    requireBaseActivity().showSnackbar(
                            coordinatorLayout,
                            dataManager.getLocalization(R.string.product_list_product_removed),
                            dataManager.getLocalization(R.string.account_undo),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onUndoDelete(task.undoDeleteInfo);
                                }
                            }
                    );
                } else {
                    showMessage(dataManager.getLocalization(R.string.product_list_product_removed));
                }
                break;
            case FdApiResult.TYPE_ERROR: // error
                showErrorPopup(result.getError().isFdError() ? 2002 : 2003, result.getError().getMessage());
                break;
        }
    }

    private void showErrorPopup(int errorId, String errorMessage) {
        showPopUp(
                errorId,
                null,
                errorMessage,
                true,
                new Integer[]{R.string.default_popup_button_ok}
        );

        // Redraws after the popup so pending flags already cleared by the caller show up. The
        // queue resumes from onPopupButtonClicked.
        refreshAdapter();
    }

    /**
     * Queues a re-add with the extras saved for the deleted product.
     */
    public void onUndoDelete(Bundle extraInfo) {
        // add back to favorites operation
        FavOperation operation = new FavOperation(4);
        operation.extraInfo = extraInfo;
        operationQueue.add(operation);
        processNextOperation();
    }

    private void handleFavStatus(String status)
    {
        // On "ok", a sticky CheckIfContainedInFavEvent is posted, then the queue resumes if
        // FavBo's timestamp is still the latest; otherwise a reload runs first, and its own result
        // calls this method again. Any other status shows popup 2004 unless a popup is already on
        // screen, then reloads.
        if (isOkStatus(status)) {
            EventBus.getDefault().postSticky(new CheckIfContainedInFavEvent());

            if (isTimestampCurrent()) {
                processNextOperation();
            } else {
                reloadFavorites(0);
            }
        } else {
            if(!isPopupOnScreen()) {
                showPopUp(2004, null, getString(R.string.account_wait_for_changes), true, new Integer[]{R.string.default_popup_button_ok});
            }

            reloadFavorites(0);
        }
    }

    private void onMoveProgress(MoveToCartTask task, int progress, FdApiResult result) {
        // Progress 1 means the cart was updated. The cart is stored when a response is present,
        // the product image is animated, the row leaves edit state, and the success message
        // replaces anything still in the handler.
        switch (progress) {
            case 1:
            {
                if(result.getResponse() != null) {
                    final CartUpdateResponseData breakdown = (CartUpdateResponseData)result.getResponse();
                    shoppingCartBo.setCartData(breakdown.cart, result.getHeader().getCartTimestamp());
                }

                highlightProductInList(task.productId);
                editingItemIds.remove(task.productId);

                handler.removeCallbacksAndMessages(null);
                showMessage(dataManager.getLocalization(R.string.fav_move_product_success));
                break;
            }
        }
    }

    private void onMoveToCartResult(FdApiResult result, MoveToCartTask task) {
        // The final result only clears pending state and checks the timestamp. The success message
        // was already shown at progress time.
        pendingMoveIds.remove(task.productId);

        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS: { // response
                refreshAdapter();

                favBo.updateTimestamp(result.getHeader().getFavTimestamp());
                handleFavStatus(((CartUpdateResponseData)result.getResponse()).status);

                break;
            }

            case FdApiResult.TYPE_ERROR: // error
                showErrorPopup(result.getError().isFdError() ? 2002 : 2003, result.getError().getMessage());
                break;
        }
    }

    private void onAddToFavResult(FdApiResult result, AddToFavTask task) {
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS: // response
                favBo.updateTimestamp(result.getHeader().getFavTimestamp());
                // A widget add reloads with -1, which only scrolls to the top. An undo reloads
                // with the product id, which also sends add analytics.
                reloadFavorites(task.isAddFromWidget ? -1 : task.productId);
                break;
            case FdApiResult.TYPE_ERROR: // error
                showErrorPopup(result.getError().isFdError() ? 2002 : 2003, result.getError().getMessage());
                break;
        }
    }

    private void highlightProductInList(long productId)
    {
        // Animates the product image toward the cart only when the row is completely visible and
        // every view and drawable it needs exists. Each missing piece returns quietly.
        if(recyclerView == null) return;

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(!(layoutManager instanceof LinearLayoutManager)) return;

        // highlight the product only if it is completely visible
        final LinearLayoutManager lm = (LinearLayoutManager)layoutManager;
        int firstVisiblePosition = lm.findFirstCompletelyVisibleItemPosition();
        int lastVisiblePosition = lm.findLastCompletelyVisibleItemPosition();

        // FavBo's product position is used as the layout position.
        int position = favBo.getProductPosition(productId);
        if (position < firstVisiblePosition || position > lastVisiblePosition) return;

        // animate the product image if found
        final Activity activity = getActivity();
        if(activity == null) return;

        final View decorView = activity.getWindow().getDecorView();
        final View productView = layoutManager.findViewByPosition(position);
        if(productView == null) return;

        final FrameLayout flContainer = decorView.findViewById(R.id.fl_navigation_host);
        if(flContainer == null) return;

        final ImageView imageView = productView.findViewById(R.id.iv_product);
        if(imageView == null || imageView.getDrawable() == null) return;

        AnimationUtils.animateProductImageViewTranslation(
                requireContext(),
                flContainer,
                decorView,
                imageView,
                R.id.card_cart_bottom
        );
    }

    private Object getItemAt(int position) {
        // Returns null for an out-of-range position, including -1 (NO_POSITION).
        if (position >= 0 && position < favAdapter.getItemCount()) {
            return favAdapter.getItem(position);
        }

        return null;
    }

    private void showUnavailableMessage() {
        // Used when a VRS widget fails or comes back empty.
        showMessage(getString(R.string.favourite_product_unavailable));
    }

    private void observeViewModels() {
        // Any active-state outcome reloads the wallet. Only an available value passes true.
        dressingRoomViewModel.getDressingRoomActive().observe(getViewLifecycleOwner(), new FdApiResourceObserver<Boolean>() {
            @Override
            public void onAvailable(Boolean aBoolean, boolean isStale) {
                loadFavWallet(true);
            }

            @Override
            public void onError(FdApiError error) {
                loadFavWallet(false);
            }

            @Override
            public void onUnavailable(boolean isStale) {
                loadFavWallet(false);
            }
        });

        // A null wallet, from an error or no data, hides both toggles.
        dressingRoomViewModel.getFavWallet().observe(getViewLifecycleOwner(), new FdApiResourceObserver<Wallet>() {
            @Override
            public void onAvailable(Wallet wallet, boolean isStale) {
                applyWalletState(wallet);
            }

            @Override
            public void onError(FdApiError error) {
                applyWalletState(null);
            }

            @Override
            public void onUnavailable(boolean isStale) {
                applyWalletState(null);
            }
        });

        dressingRoomViewModel.getSavingConsentLoading().observe(getViewLifecycleOwner(), this::setLoadingConsent);
        dressingRoomViewModel.getAcceptConsent().observe(getViewLifecycleOwner(), new FdApiResourceObserver<DressingRoomAcceptConsentResponse>() {

            @Override
            public void onAvailable(DressingRoomAcceptConsentResponse response, boolean isStale) {
                loadFavWallet(true);

                // Reads the wallet value held at this moment, which may predate the reload
                // requested just above. Navigation happens only when that wallet is a candidate.
                FdApiResource<Wallet> favWallet = dressingRoomViewModel.getFavWallet().getValue();
                if (favWallet != null
                        && favWallet.getData() != null
                        && favWallet.getData().getWalletData().isCandidate()) {
                    fragmentListener.onFavToDressingRoomWallet();
                }
            }

            @Override
            public void onError(FdApiError error) {
                showMessage(error.getMessage());
            }

            @Override
            public void onUnavailable(boolean isStale) {
                // not required
            }
        });

        if (displayMostWantedInEmptyWishlist || displayMostWantedInWishlist)
        {
            // Every outcome stores the widget data, or null on failure, then updates the compact
            // widget and rebuilds the list.
            widgetsViewModel.getMostWantedWidget().observe(getViewLifecycleOwner(), new FdApiResourceObserver<ProductsWidgetData>() {
                @Override
                public void onAvailable(ProductsWidgetData productsWidgetData, boolean isStale) {
                    favBo.setMostWantedProductsWidgetData(productsWidgetData);
                    updateMostWantedWidget(true);
                    updateListVisibility(false);
                }

                @Override
                public void onError(FdApiError error) {
                    favBo.setMostWantedProductsWidgetData(null);
                    updateMostWantedWidget(false);
                    updateListVisibility(false);
                }

                @Override
                public void onUnavailable(boolean isStale) {
                    favBo.setMostWantedProductsWidgetData(null);
                    updateMostWantedWidget(false);
                    updateListVisibility(false);
                }
            });
        }

        widgetsViewModel.getAddToWishlistEvent().observe(getViewLifecycleOwner(), new FdApiResourceObserver<FavAddResponseData>() {
            @Override
            public void onAvailable(FavAddResponseData favAddResponseData, boolean isStale) {
                // Marks FavBo current with the latest timestamp before reloading with -1, which
                // scrolls to the top.
                favBo.updateTimestamp(dataManager.getLastFavTimeStamp());
                showMessage(favAddResponseData.message);
                reloadFavorites(-1);
            }

            @Override
            public void onError(FdApiError error) {
                // The wishlist limit code gets its own popup; any other error shows popup 2005.
                if ("ERROR_WISHLIST_LIMIT_REACHED".equals(error.getCode())) {
                    showWishlistLimitReachedErrorPopup(error.getMessage());
                } else {
                    showPopUp(
                            2005,
                            null,
                            error.getMessage(),
                            true,
                            new Integer[]{R.string.default_popup_button_ok}
                    );
                }
            }

            @Override
            public void onUnavailable(boolean isStale) {
                // not required
            }
        });

        // Only the overloads that take a key act. The key is the product id string sent by
        // onViewVrs.
        widgetsViewModel.getVrsWidget().observe(getViewLifecycleOwner(), new FdApiResourceObserver<ProductsWidgetData>() {
            @Override
            public void onAvailable(ProductsWidgetData productsWidgetData, boolean stale) {
                // not required
            }

            @Override
            public void onError(FdApiError error) {
                // not required
            }

            @Override
            public void onUnavailable(boolean stale) {
                // not required
            }

            @Override
            public void onError(FdApiError error, String vrsKey) {
                super.onError(error, vrsKey);

                vrsLoadingIds.clear();

                long contextId = Long.parseLong(vrsKey);
                favBo.clearVrsWidget(contextId);
                showUnavailableMessage();
                updateListVisibility(false);
            }

            @Override
            public void onUnavailable(boolean stale, String vrsKey) {
                vrsLoadingIds.clear();

                long contextId = Long.parseLong(vrsKey);
                favBo.clearVrsWidget(contextId);
                updateListVisibility(false);
            }

            @Override
            public void onAvailable(ProductsWidgetData productsWidgetData, boolean stale, String vrsKey) {
                super.onAvailable(productsWidgetData, stale, vrsKey);

                vrsLoadingIds.clear();

                long contextId = Long.parseLong(vrsKey);
                // A widget with no items shows the unavailable message and stores nothing.
                if (productsWidgetData.getItems() != null && productsWidgetData.getItems().size() > 0) {
                    favBo.setVrsWidget(contextId, productsWidgetData);
                } else {
                    showUnavailableMessage();
                }
                updateListVisibility(false);
                scrollToVrsWidget();
            }
        });
    }

    private void handleWidgetCta(WidgetCtaItemData widgetCtaItemData) {
        // A null CTA is ignored.
        if (widgetCtaItemData != null) {
            fragmentListener.handleWidgetAction(widgetCtaItemData.getConvertUrl(), widgetCtaItemData.getUrl());
        }
    }

    private List buildDisplayItems() {
        // Rebuilds every row and resets vrsWidgetPosition. For products A, B, C with Most Wanted
        // on and VRS on for A, the rows are A, A's header, A's widget, B, Most Wanted, C, and
        // vrsWidgetPosition is 2.
        List displayItems = new ArrayList();
        vrsWidgetPosition = -1;
        if (favBo.getProductList() != null) {
            boolean removeDuplicateIds = FirebaseRemoteConfig.getInstance().getBoolean("fav_adapter_remove_duplicates_enabled");
            Map handledFavIds = null;
            if (removeDuplicateIds) {
                handledFavIds = new HashMap<Long, Boolean>();
            }

            ArrayList<FavProductItem> favProductItems = favBo.getProductList();
            int displayPosition = 0;
            for (FavProductItem item : favProductItems) {

                // When removal is enabled, only the first entry of a product id is shown.
                if (removeDuplicateIds) {
                    if (handledFavIds.containsKey(item.productId)) {
                        continue;
                    }

                    handledFavIds.put(item.productId, true);
                }

                FavProductVhItem favProductVhItem = new FavProductVhItem(
                        item,
                        pendingMoveIds.contains(item.productId),
                        pendingDeleteIds.contains(item.productId),
                        FavBo.isOutOfStock(item),
                        FavBo.isSizeNotAvailable(item),
                        FavBo.isMoveToCartAvailable(item),
                        favBo.getLiteDisplay(),
                        FavBo.getAdvantage(item),
                        favBo.isVrsAvailable(item, vrsProductCount),
                        vrsLoadingIds.contains(item.productId),
                        favBo.isVrsOn(item, vrsProductCount));
                displayItems.add(favProductVhItem);
                // The header and widget follow the product only when VRS is available and on and a
                // widget is cached for it.
                if (favProductVhItem.isVrsAvailable() && favProductVhItem.isVrsOn()) {
                    ProductsWidgetData vrsWidgetData = favBo.getVrsWidget(item.productId);
                    if (vrsWidgetData != null) {
                        displayItems.add(
                                new FavHeaderVhItem(
                                        dataManager.getLocalization(getString(R.string.vrs_title)),
                                        item.productId,
                                        vrsWidgetData.getInfo(),
                                        vrsWidgetData.getWidgetName())
                        );
                        displayItems.add(
                                new FavProductsWidgetVhItem(
                                        vrsWidgetData,
                                        item.productId,
                                        "VrsWidgetWishlist",
                                        "VRS",
                                        "VrsWidgetWishlist",
                                        "")
                        );
                        vrsWidgetPosition = displayItems.size() - 1;
                    }
                }

                displayPosition++;

                // Most Wanted is inserted after the second shown product, or after the only
                // product. The size check uses the full list, including duplicates.
                if (displayMostWantedInWishlist
                        && favBo.getMostWantedProductsWidgetData() != null
                        && (displayPosition == 2 || favProductItems.size() == 1)) {
                    final ProductsWidgetData wantedProductsWidgetData = favBo.getMostWantedProductsWidgetData();
                    if (wantedProductsWidgetData != null) {
                        final FavProductsWidgetVhItem mostWantedItem = new FavProductsWidgetVhItem(
                                wantedProductsWidgetData,
                                item.productId,
                                "MostWantedWishlist",
                                "Most Wanted",
                                getMostWantedPlacement(),
                                dataManager.getLocalization(R.string.widget_title_most_wanted));
                        displayItems.add(mostWantedItem);
                    }
                }
            }
        }

        return displayItems;
    }

    private String getMostWantedPlacement() {
        // Placement label for analytics: the empty-wishlist label when FavBo's list is empty.
        if (favBo.isListEmpty()) {
            return "MostWantedEmptyWishlist";
        }

        return "MostWantedWishlist";
    }

    private void setLoadingConsent(Boolean isLoading) {
        dressingRoomToggleBottom.setLoadingConsentButton(isLoading);
    }

    private void applyWalletState(Wallet wallet) {
        // Not eligible, or no wallet, hides the toggles. Otherwise the app bar keeps its recorded
        // expanded state without animation, the top toggle hides only when consent is missing, the
        // bottom toggle is always shown, and an active dressing room switches theme and swipe
        // background.
        if (wallet != null && wallet.getWalletState() != WalletState.NOT_ELIGIBLE) {
            appBarLayout.setExpanded(appBarState == FdAppBarStateChangeListener.State.EXPANDED, false);

            dressingRoomToggleTop.setVisibility(wallet.getWalletState() != WalletState.ELIGIBLE_NO_CONSENT ? View.VISIBLE : View.GONE);
            dressingRoomToggleTop.setData(wallet);
            dressingRoomToggleBottom.setVisibility(View.VISIBLE);
            dressingRoomToggleBottom.setData(wallet);

            final boolean isDrActive = wallet.getWalletState() == WalletState.ELIGIBLE_ACTIVE;
            requireBaseActivity().onSelectTheme(isDrActive ? ThemeManager.Theme.DRESSING_ROOM : ThemeManager.Theme.DEFAULT);
            attachSwipeHelper(isDrActive);
        } else {
            hideDressingRoomToggles();
        }
    }

    private void hideDressingRoomToggles() {
        // Restores the default theme and rebuilds the swipe helper with the default background.
        dressingRoomToggleTop.setVisibility(View.GONE);
        dressingRoomToggleBottom.setVisibility(View.GONE);

        requireBaseActivity().onSelectTheme(ThemeManager.Theme.DEFAULT);

        attachSwipeHelper(false);
    }

    private void attachSwipeHelper(boolean isDressingRoomActive) {
        // Builds a swipe helper only when cart swipe is enabled and the fragment is added, visible
        // and has a context. Any previous helper is detached first so only one is attached.
        if (cartSwipeEnabled && isAdded() && isVisible() && getContext() != null) {
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(null);
            }

            itemTouchHelper = new ItemTouchHelper(new FdItemTouchHelperCallback(
                    new FdSwipeDataBuilder()
                            .hasRight()
                            .rightBackground(getResources().getDrawable(R.drawable.fav_swipe_delete_background))
                            .rightIcon(getResources().getDrawable(R.drawable.ic_delete_swipe))
                            .rightSwipeAction((position) -> onSwipeDelete(position))
                            .hasLeft()
                            .leftBackground(isDressingRoomActive ? getResources().getDrawable(R.drawable.fav_swipe_add_to_cart_background_dr) : getResources().getDrawable(R.drawable.fav_swipe_add_to_cart_background))
                            .leftIcon(getResources().getDrawable(R.drawable.ic_wishlist_add_cart))
                            .leftSwipeAction((position) -> onSwipeMove(position))
                            .iconMargin(getResources().getDimensionPixelSize(R.dimen.margin_large))
                            .build()
            ) {
                @Override
                public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    // Only wishlist item rows can be swiped. The RIGHT bit is cleared when the
                    // row's move to cart is not available, so that direction is disabled for it.
                    if(viewHolder instanceof FavItemViewHolder) {
                        int swipeDirs = super.getSwipeDirs(recyclerView, viewHolder);

                        final Object vhItem = getItemAt(viewHolder.getAdapterPosition());
                        if(vhItem instanceof FavProductVhItem &&
                                !((FavProductVhItem)vhItem).isMoveToCartAvailable()) {
                            swipeDirs = swipeDirs & ~ItemTouchHelper.RIGHT;
                        }

                        return swipeDirs;
                    }

                    return 0;
                }
            });

            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }

    private void onSwipeMove(int position) {
        final Object vhItem = getItemAt(position);
        if(vhItem instanceof FavProductVhItem)
        {
            // add to cart
            final FavProductItem favProductItem = ((FavProductVhItem)vhItem).getFavProductItem();
            // The product id is also passed as the parent id; onMoveItem only records it in the
            // extras.
            onMoveItem(favProductItem.productId, favProductItem.productId, favProductItem.tagId, "swipe");
        }
    }

    private void onSwipeDelete(int position) {
        final Object vhItem = getItemAt(position);
        if(vhItem instanceof FavProductVhItem)
        {
            // remove from wishlist
            final FavProductItem favProductItem = ((FavProductVhItem)vhItem).getFavProductItem();
            // Uses the row's own parent id, so an undo re-adds with the correct parent.
            onDeleteItem(favProductItem.productId, favProductItem.parentProductId, favProductItem.tagId, "swipe");
        }
    }

    /**
     * Converts set of longs to array of longs.
     */
    private long[] toLong(Set<Long> set) {
        // The array follows the set's iteration order, which a HashSet does not define. fromLong
        // ignores order.
        final long[] result = new long[set.size()];
        int index = 0;
        for (Long element : set) {
            result[index] = element;
            index++;
        }

        return result;
    }

    /**
     * Converts array of longs to set of longs.
     */
    private Set<Long> fromLong(long[] array) {
        // Duplicate values in the array collapse into one set entry.
        final Set<Long> result = new HashSet<>();
        for (long element : array) {
            result.add(element);
        }
        return result;
    }

    private void openChildrenSizesSheet(Long productId, ProductChildTrackingData trackingData) {
        // Its result comes back through onFragmentResult.
        ProductChildrenSizesBottomSheetFragment
                .newInstance(productId, trackingData)
                .show(getParentFragmentManager(), null);
    }

    /**
     * Navigation callbacks the host must implement, in addition to widget actions.
     */
    public interface FavFragmentListener extends OnWidgetActionListener
    {
        void onFavToLogin();
        void onFavToProductDetails(long productId, String productName, String colorTitle, long productTagId);
        void onFavToDressingRoomInfo();
        void onFavToDressingRoomWallet();
    }
}
