/*
 * Shows the shopping cart screen and runs cart edits one at a time through a queue of
 * CartOperation objects. A user action marks the affected id as busy, appends an operation and
 * calls executeNextOperation, which starts at most one task and only while no blocking task is
 * running. Task results arrive in onTaskComplete, write the new cart into the shared
 * ShoppingCartBo, redraw through updateCartUi and refreshCartItems, and then start the next queued
 * operation. The queue and the busy-id sets survive recreation: onSaveInstanceState stores them,
 * and onViewCreated rebuilds them from the saved state and from tasks the task manager still
 * holds. Recommendation widgets, dressing-room toggles and the genius upsell card are fed by view
 * models and by flags read when the fragment is created, and their rows are merged into the same
 * list.
 */
package com.cymerio.android.section.shop;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cymerio.android.BaseActivity;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.ThemeManager;
import com.cymerio.android.arch.FdApiResource;
import com.cymerio.android.arch.FdApiResourceObserver;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdAppBarStateChangeListener;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdSwipeRefreshLayout;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.controls.swipe.FdItemTouchHelperCallback;
import com.cymerio.android.controls.swipe.FdSwipeDataBuilder;
import com.cymerio.android.controls.swipe.FdSwipeData;
import com.cymerio.android.controls.tooltip.AnimationUtils;
import com.cymerio.android.events.CustomerEmagSocialLoginEvent;
import com.cymerio.android.events.InstallCanceledEvent;
import com.cymerio.android.events.NewCartDataEvent;
import com.cymerio.android.events.RoleChangedEvent;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4;
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter;
import com.cymerio.android.image.FdImageLoader;
import com.cymerio.android.repositories.checkout.config.CheckoutConfigHelper;
import com.cymerio.android.repositories.dressingroom.data.Wallet;
import com.cymerio.android.repositories.dressingroom.data.WalletState;
import com.cymerio.android.repositories.genius.GeniusUpSellData;
import com.cymerio.android.repositories.home.data.DsaInfoData;
import com.cymerio.android.repositories.home.data.WidgetCtaItemData;
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData;
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem;
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildSizeItem;
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildTrackingData;
import com.cymerio.android.section.account.tasks.ListVouchersTask;
import com.cymerio.android.section.order.easyboxprompt.EasyboxPromptUtils;
import com.cymerio.android.section.shop.adapters.CartProductItemViewHolder;
import com.cymerio.android.section.shop.adapters.ShoppingCartAdapter;
import com.cymerio.android.section.shop.bo.ShoppingCartBo;
import com.cymerio.android.section.shop.models.CartAddCouponVhItem;
import com.cymerio.android.section.shop.models.CartGeniusUpSellVhItem;
import com.cymerio.android.section.shop.models.CartLoadVhItem;
import com.cymerio.android.section.shop.models.CartMarketplaceInfoVhItem;
import com.cymerio.android.section.shop.models.CartOperation;
import com.cymerio.android.section.shop.models.CartProductVhItem;
import com.cymerio.android.section.shop.models.CartProductsWidgetVhItem;
import com.cymerio.android.section.shop.models.CartSectionHeaderVhItem;
import com.cymerio.android.section.shop.models.CartSectionLargeHeaderVhItem;
import com.cymerio.android.section.shop.models.CartSectionLightHeaderVhItem;
import com.cymerio.android.section.shop.models.CartSummaryVhItem;
import com.cymerio.android.section.shop.models.CartVhItem;
import com.cymerio.android.section.shop.models.CartVoucherBannerVhItem;
import com.cymerio.android.section.shop.models.CartVoucherVhItem;
import com.cymerio.android.section.shop.models.GeniusUpSellClickEvent;
import com.cymerio.android.section.shop.models.VoucherText;
import com.cymerio.android.section.shop.tasks.AddToCartTask;
import com.cymerio.android.section.shop.tasks.AddToFavTask;
import com.cymerio.android.section.shop.tasks.AddVoucherTask;
import com.cymerio.android.section.shop.tasks.CartCheckPricesTask;
import com.cymerio.android.section.shop.tasks.ChangeVoucherStateTask;
import com.cymerio.android.section.shop.tasks.DeleteItemTask;
import com.cymerio.android.section.shop.tasks.LoadCartTask;
import com.cymerio.android.section.shop.tasks.UpdateQuantityTask;
import com.cymerio.android.ui.OnWidgetActionListener;
import com.cymerio.android.ui.cart.config.CartConfigHelper;
import com.cymerio.android.ui.customer.authentication.AuthenticationAnalytics;
import com.cymerio.android.ui.dressingroom.DressingRoomToggleLayout;
import com.cymerio.android.ui.dressingroom.DressingRoomToggleViewModel;
import com.cymerio.android.ui.fav.ProductChildrenSizeAddToFavViewModel;
import com.cymerio.android.ui.genius.config.GeniusOnboardingConfigHelper;
import com.cymerio.android.ui.genius.lite.GeniusAppLiteBottomSheetFragment;
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout;
import com.cymerio.android.ui.home.section.widgets.products.compact.ProductsCompactWidgetLayout;
import com.cymerio.android.ui.listing.wishlist.ProductChildrenSizesBottomSheetFragment;
import com.cymerio.android.ui.shared.InfoBottomSheetFragment;
import com.cymerio.android.ui.widgets.InfoDsaBottomSheetDialogFragment;
import com.cymerio.android.ui.widgets.WidgetsViewModel;
import com.cymerio.android.ui.widgets.config.AppWidgetsConfigHelper;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.FormattingUtilsKt;
import com.cymerio.android.utils.IntentUtils;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CartCheckPricesRequestData;
import com.cymerio.apicalls.models.CartCheckPricesResponseData;
import com.cymerio.apicalls.models.CartListResponseData;
import com.cymerio.apicalls.models.CartProductItem;
import com.cymerio.apicalls.models.CartUpdateResponseData;
import com.cymerio.apicalls.models.CartVendorData;
import com.cymerio.apicalls.models.ConvertUriResponseData;
import com.cymerio.apicalls.models.CustomerDetailsResponseData;
import com.cymerio.apicalls.models.DressingRoomAcceptConsentResponse;
import com.cymerio.apicalls.models.FavAddResponseData;
import com.cymerio.apicalls.models.FdVoucherError;
import com.cymerio.apicalls.models.GeniusUpSellResponseData;
import com.cymerio.apicalls.models.Product;
import com.cymerio.apicalls.models.ProductsGroup;
import com.cymerio.apicalls.models.SocialAccount;
import com.cymerio.apicalls.models.SummaryInfoItem;
import com.cymerio.apicalls.models.VendorsBanner;
import com.cymerio.apicalls.models.Voucher;
import com.cymerio.apicalls.models.VoucherBanner;
import com.cymerio.apicalls.models.VoucherOperationResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.google.android.instantapps.InstantApps;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the task, retry, adapter, widget, dressing-room toggle and fragment-result listener
 * interfaces, so UI and task events all arrive at this one instance. The host must supply a
 * listener that implements ShoppingCartFragmentListener; checkFragmentListenerImplementation casts
 * to it, and every navigation in this class goes through that stored listener.
 */
@AndroidEntryPoint
public class ShoppingCartFragment extends Hilt_ShoppingCartFragment implements TaskManager.TaskListener,
        LoadingLayout.LoadingLayoutRetryListener, ShoppingCartAdapter.CartAdapterListener,
        ProductsWidgetLayout.OnProductsWidgetLayoutListener, DressingRoomToggleLayout.DressingRoomToggleLayoutListener,
        FragmentResultListener {

    public static final String SHOPPING_CART = "ShoppingCart";

    /**
     * onPopupButtonClicked consumes clicks on this popup id and does nothing more. The countdown
     * variant below is not matched there, so its clicks fall through to the superclass.
     */
    public static final int DIALOG_GENIUS_UPSELL_PURCHASED_ID = 2005;
    public static final int DIALOG_GENIUS_UPSELL_PURCHASED_TIMER_ID = 2006;
    private ShoppingCartFragmentListener listener;

    /**
     * True while a cart load is expected to be in flight. loadCart and loadCartWithExtras set it,
     * and the load result and the price-check result clear it. While it is true, refreshCartItems
     * appends a loading row at the end of the list.
     */
    private AtomicBoolean cartLoading;

    private RecyclerView recyclerView;
    private ViewSwitcher contentSwitcher;
    private LoadingLayout loadingLayout;
    private FdSwipeRefreshLayout swipeRefresh, secondSwipeRefresh;
    private LinearLayout summaryContainer;
    private FdProgressButton checkoutButton;
    private TextView outOfStockText;
    private CoordinatorLayout cartLayout, emptyCartLayout;
    private FdButton loginButton;
    private ItemTouchHelper swipeHelper;

    private ProductsCompactWidgetLayout mostWantedWidgetLayout, rvpWidgetLayout;

    /**
     * These busy markers are read by refreshCartItems to draw per-row progress. They hold voucher
     * codes being added, voucher ids being toggled, and product ids being deleted or updated. An
     * id goes in when its operation is queued and comes out when its task result arrives, on
     * success and on error alike.
     */
    private Set addingVoucherCodes;
    private VoucherText couponText;
    private Set changingVoucherIds;
    /**
     * Product ids in edit mode. Deleting a product removes its id, and an empty cart or a failed
     * cart load clears the set. The set is saved as a long array across recreation, and only when
     * it is non-empty.
     */
    private Set editingItems;
    private Set deletingProductIds;
    private Set updatingProductIds;
    /**
     * Pending operations, taken from the head by executeNextOperation. The list is parcelled into
     * the saved state so queued work survives recreation. A cart refresh and a voucher list load
     * are inserted at index 0, so they run before user edits that are still waiting.
     */
    private ArrayList<CartOperation> operationQueue;
    /**
     * These switches are read from FirebaseRemoteConfig in onViewCreated, except
     * relistCartAfterVoucher, which onCreate reads. They stay fixed for the life of the view. With
     * cartSwapAdapterEnabled set, each refresh installs a new adapter instead of feeding new data
     * to the current one.
     */
    private boolean cartSwapAdapterEnabled;
    /**
     * When true, each successful voucher add or voucher toggle puts a cart refresh at the head of
     * the queue before the queue is resumed.
     */
    private boolean relistCartAfterVoucher;
    /**
     * Turns on the price check flow. onStart sends the cart's product prices through checkPrices,
     * and onStop clears productPriceChange on every merged product.
     */
    private boolean priceCheckEnabled;
    /**
     * Narrows which running tasks block the queue; hasRunningCartTasks explains both modes.
     */
    private boolean executeNextFixEnabled;
    /**
     * Chooses how summary values are rendered: through FormattingUtils.getSummaryInfoItemValue, or
     * by parsing fieldValue as a float and formatting it as a price.
     */
    private boolean summaryOriginalValue;

    private ShoppingCartBo cartBo;
    private boolean hasOutOfStock; //is there any product out of stock (to disable CHECKOUT button)
    private int outOfStockPosition = -1; //position of the scroller to scroll to the first out of stock product by default
    /**
     * Product count for the complementary widget, taken from settings once per view. updateCartUi
     * requests that widget only when this count is above zero.
     */
    private long fhWidgetProductCount = 0;
    /**
     * Holds the hasNotifications value of the last price check. It is reused as the fromLogin
     * argument when popup 2000 or the loading retry reloads the cart.
     */
    private boolean hasPriceNotifications = false;

    /**
     * Enables swiping product rows to delete or to add to favourites. It also enables the undo
     * snackbar that follows a successful delete.
     */
    private boolean favSwipeEnabled;
    // Vouchers banner enabled
    private boolean voucherBannerEnabled;
    /**
     * Widget switches from AppWidgetsConfigHelper. The first two choose widgets for the empty-cart
     * layout, and the other three add widget rows inside the cart list. Each switch also decides
     * whether the matching view-model observer is registered at all.
     */
    private boolean showMostWantedInEmptyCart;
    private boolean showRvpInEmptyCart;
    private boolean showCustomersAlsoBoughtInCart;
    private boolean showComplementaryFhInCart;
    private boolean showRvpInCart;

    private WidgetsViewModel widgetsViewModel;
    private ProductChildrenSizeAddToFavViewModel favViewModel;

    /**
     * Created only for the delayed queue run after a genius purchase. cancelPendingCallbacks
     * clears its callbacks in onStop and before a new delay is posted.
     */
    private Handler handler;

    /**
     * The custom widgets are requested only when the data manager has a current category id. Their
     * rows are placed by the configured positions.
     */
    private boolean customWidget1Enabled;
    private boolean customWidget2Enabled;

    /**
     * These make the cart-view event and the genius STEP_1 event fire once per start. The first
     * use sets each flag to false, and onStop sets both back to true.
     */
    private boolean firstCartViewPending = true, firstGeniusStepPending = true;

    private AppBarLayout appBar, secondAppBar;
    private DressingRoomToggleLayout dressingRoomToggleFirst, dressingRoomToggleSecond,
            dressingRoomToggleThird;
    private DressingRoomToggleViewModel dressingRoomViewModel;

    /**
     * Last collapse state reported by either app bar while the fragment is added.
     * updateDressingRoomToggles applies it to both bars when the toggles change.
     */
    private FdAppBarStateChangeListener.State appBarState = FdAppBarStateChangeListener.State.EXPANDED;
    /**
     * Registered on both app bars in onStart and removed in onStop. Only the state callback is
     * used.
     */
    private final FdAppBarStateChangeListener appBarListener = new FdAppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            if (isAdded()) {
                appBarState = state;
            }
        }

        @Override
        public void onScrollPercentChanged(float percent) {
            //not needed
        }
    };
    /**
     * Snaps the target row to the top of the list instead of scrolling it just into view. It is
     * used to jump to the first out-of-stock product.
     */
    private LinearSmoothScroller smoothScroller;

    /**
     * When true, the summary lives in the fixed summaryContainer and is left out of the list. When
     * false, it is the last row of the list.
     */
    private boolean summarySticky;
    @Override
    protected void checkFragmentListenerImplementation() {
        // The cast throws ClassCastException if the host listener is of another type, which makes
        // a wrong host fail here and not on the first navigation.
        listener = (ShoppingCartFragmentListener) getFragmentListener();
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.view_shopping_cart;
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Scrolls the list back to its first row. recyclerView is assigned in onViewCreated, so this
     * needs the view to exist.
     */
    @Override
    public void onResetFragment() {
        super.onResetFragment();
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * The widget and favourite view models are scoped to this fragment. The dressing room view
     * model is scoped to the activity, so its active flag and wallet are the ones any other
     * fragment of that activity gets. The genius upsell result listener is registered on the
     * parent fragment manager with this fragment as its lifecycle owner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widgetsViewModel = new ViewModelProvider(this).get(WidgetsViewModel.class);
        favViewModel = new ViewModelProvider(this).get(ProductChildrenSizeAddToFavViewModel.class);
        dressingRoomViewModel = new ViewModelProvider(requireActivity()).get(DressingRoomToggleViewModel.class);
        relistCartAfterVoucher = FirebaseRemoteConfig.getInstance().getBoolean("relist_cart_after_voucher_operation");
        getParentFragmentManager().setFragmentResultListener("genius_upsell_request", this, this);
    }

    /**
     * Reads the switches, restores the queue and busy sets, wires the views and starts the
     * observers. The cart itself is not requested here. onStart decides whether to load it, apart
     * from the dressing room observer, which reloads the cart whenever the active flag becomes
     * available.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        favSwipeEnabled = FirebaseRemoteConfig.getInstance().getBoolean("fav_cart_swipe_enabled");
        cartSwapAdapterEnabled = FirebaseRemoteConfig.getInstance().getBoolean("cart_swap_adapter_enabled");
        voucherBannerEnabled = FirebaseRemoteConfig.getInstance().getBoolean("cart_voucher_banner_enabled");
        priceCheckEnabled = FirebaseRemoteConfig.getInstance().getBoolean("cart_price_notification_enabled");
        executeNextFixEnabled = FirebaseRemoteConfig.getInstance().getBoolean("is_execute_next_fix_enabled");
        summaryOriginalValue = FirebaseRemoteConfig.getInstance().getBoolean("is_summary_show_original_value_enabled");
        AppWidgetsConfigHelper widgetsConfigHelper = AppWidgetsConfigHelper.INSTANCE;
        showMostWantedInEmptyCart = widgetsConfigHelper.displayMostWantedInEmptyCart();
        showRvpInEmptyCart = widgetsConfigHelper.displayRvpInEmptyCart();
        showCustomersAlsoBoughtInCart = widgetsConfigHelper.displayCustomersAlsoBoughtGrsInCart();
        showComplementaryFhInCart = widgetsConfigHelper.displayComplementaryFhInCart();
        showRvpInCart = widgetsConfigHelper.displayRvpInCart();
        customWidget1Enabled = widgetsConfigHelper.isCartCustomWidget1Enabled();
        customWidget2Enabled = widgetsConfigHelper.isCartCustomWidget2Enabled();
        summarySticky = CartConfigHelper.INSTANCE.isSummarySticky();

        ProductChildrenSizesBottomSheetFragment
                .registerFragmentResultListener(getParentFragmentManager(), getViewLifecycleOwner(), this);

        // cartBo comes from the data fragment rather than being created here, so cart data already
        // loaded is reused. onStart checks cartBo.isCartDataLoaded to choose between loading and
        // redrawing.
        cartBo = getDataFragment().getShoppingCartBo();

        // The sets are rebuilt on every view creation. The code below then refills them from saved
        // state and from tasks that are still running.
        changingVoucherIds = new HashSet();
        updatingProductIds = new HashSet();
        deletingProductIds = new HashSet();
        editingItems = new HashSet();
        addingVoucherCodes = new HashSet();
        couponText = new VoucherText("");
        cartLoading = new AtomicBoolean(false);
        // On recreation, the coupon text, the queue and the edited ids come back from the bundle
        // written in onSaveInstanceState. A missing queue becomes an empty list, so later add and
        // remove calls need no null check.
        if (savedInstanceState != null) {
            couponText.set(savedInstanceState.getString("KEY_VOUCHER_TEXT", ""));
            operationQueue = savedInstanceState.getParcelableArrayList("KEY_OPERATION_QUEUE");
            if (operationQueue == null) {
                operationQueue = new ArrayList<>();
            }
            if (savedInstanceState.containsKey("KEY_EDITING_ITEMS")) {
                editingItems = fromLong(savedInstanceState.getLongArray("KEY_EDITING_ITEMS"));
            }
        } else {
            operationQueue = new ArrayList<>();
        }
        // we restore the "loading" state for the spinner
        List<UpdateQuantityTask> updateTasks = getTaskManager().findAllTasks(UpdateQuantityTask.class);
        // Tasks the task manager still holds were started before recreation. Marking their ids
        // keeps the progress state on those rows until onTaskComplete removes the ids.
        for (UpdateQuantityTask task : updateTasks) {
            updatingProductIds.add(task.productId);
        }
        List<DeleteItemTask> deleteTasks = getTaskManager().findAllTasks(DeleteItemTask.class);
        for (DeleteItemTask task : deleteTasks) {
            deletingProductIds.add(task.productId);
        }
        List<ChangeVoucherStateTask> changingTasks = getTaskManager().findAllTasks(ChangeVoucherStateTask.class);
        for (ChangeVoucherStateTask task : changingTasks) {
            changingVoucherIds.add(task.voucherId);
        }
        List<AddVoucherTask> addVoucherTasks = getTaskManager().findAllTasks(AddVoucherTask.class);
        for (AddVoucherTask task : addVoucherTasks) {
            addingVoucherCodes.add(task.voucher);
        }
        Task loadingTask = getTaskManager().findTask(LoadCartTask.class);
        // Mirrors whether a LoadCartTask is still running, so the loading row is drawn again after
        // recreation.
        cartLoading.set(loadingTask != null);

        // we restore the operation queue
        for (CartOperation operation : operationQueue) {
            // Operations that are queued but not yet started also count as busy. Types 5, 6 and 7
            // carry no id and mark nothing. For example, a restored queue with a type 2 operation
            // for product 42 puts 42 into updatingProductIds, so that row shows its updating state
            // before the task starts.
            switch (operation.type) {
                case 1: // delete item
                    deletingProductIds.add(operation.id);
                    break;
                case 2: // update quantity
                    updatingProductIds.add(operation.id);
                    break;
                case 3: // add coupon
                    addingVoucherCodes.add(operation.voucherText);
                    break;
                case 4: // change voucher state
                    changingVoucherIds.add(operation.id);
                    break;
            }
        }

        recyclerView = view.findViewById(R.id.cart_recycler_view);
        // Starts with an empty adapter. refreshCartItems later either swaps in a new adapter or
        // calls setData on this one, depending on cartSwapAdapterEnabled.
        recyclerView.setAdapter(new ShoppingCartAdapter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            private final int sideMargin = getResources().getDimensionPixelSize(R.dimen.margin_xxl);
            private final int topMargin = getResources().getDimensionPixelSize(R.dimen.margin_xxl);
            private final Drawable divider = ResourcesCompat.getDrawable(getResources(), R.drawable.default_divider_horizontal_light, null);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    int adapterPosition = parent.getChildAdapterPosition(view);
                    outRect.bottom = 0;
                    outRect.left = outRect.right = sideMargin;
                    outRect.top = topMargin;
                    if (adapterPosition == adapter.getItemCount() - 1) {
                        outRect.bottom = topMargin;
                    }
                    if (view instanceof ProductsCompactWidgetLayout) {
                        outRect.right = outRect.left = 0;
                    }
                    // A view that is being removed has no adapter position. It keeps the default
                    // offsets set above, and the view-type rules below are skipped.
                    if (adapterPosition == -1) {
                        return;
                    }
                    int viewHolderType = adapter.getItemViewType(adapterPosition);
                    // Suppose margin_xxl were 24 px. A row of view type 4 gets 48 px on top, a row
                    // right after a type 4 row gets 12 px, and a type 11 row right after a type 8
                    // row gets 144 px. Later rules overwrite earlier ones, so a type 4 row that
                    // follows another type 4 row ends up with 12 px.
                    if (viewHolderType == 4) {
                        outRect.top = topMargin * 2;
                    }
                    if (adapterPosition > 0) {
                        final int previousViewType = adapter.getItemViewType(adapterPosition - 1);
                        if (previousViewType == 4) {
                            outRect.top = topMargin / 2;
                        }
                        if ((viewHolderType == 11) && (previousViewType == 8)) {
                            outRect.top = topMargin * 6;
                        }
                    }
                }
            }

        });
        SimpleItemAnimator animator = new DefaultItemAnimator();
        // Change animations are off, so rows rebuilt by each refresh are not cross-faded.
        animator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(animator);
        smoothScroller = new LinearSmoothScroller(requireContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };

        summaryContainer = view.findViewById(R.id.cart_summary_container);
        // The container is visible only when summarySticky is true. updateStickySummary fills its
        // rows.
        summaryContainer.setVisibility(summarySticky ? View.VISIBLE : View.GONE);


        outOfStockText = view.findViewById(R.id.cart_out_of_stock_text);
        outOfStockText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToOutOfStockProduct();
            }
        });

        // A click always goes through navigateToCheckout. setActivated in updateCheckoutButton
        // changes only the view's activated state and does not stop clicks, so the out-of-stock
        // guard in navigateToCheckout is what blocks checkout.
        View chckoutButtonView = view.findViewById(R.id.cart_full_button);
        checkoutButton = chckoutButtonView.findViewById(R.id.button);
        checkoutButton.setListenThemeChanges(true);
        checkoutButton.setTextKey(R.string.checkout_title);
        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToCheckout();
            }
        });

        loadingLayout = view.findViewById(R.id.cart_loading_layout);
        loadingLayout.setErrorListener(this);

        contentSwitcher = view.findViewById(R.id.cart_content_switcher);
        emptyCartLayout = view.findViewById(R.id.shopping_cart_fragment_coordinator_empty);
        cartLayout = view.findViewById(R.id.shopping_cart_fragment_coordinator);
        this.loginButton = view.findViewById(R.id.cart_login_button);
        // Shown only to guests. RoleChangedEvent sets it again when the login state changes.
        loginButton.setVisibility(dataManager.isAuthenticated() ? View.GONE : View.VISIBLE);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShoppingCartToLogin();
            }
        });
        // The swipe helper is attached only when favourite swipes are enabled. It pairs a delete
        // action and a favourite action with separate backgrounds and icons, and both actions
        // receive the swiped adapter position.
        if (favSwipeEnabled) {
            FdSwipeData dataBuilder = new FdSwipeDataBuilder()
                    .hasRight().rightBackground(getResources().getDrawable(R.drawable.default_drawable_default_primary)).rightIcon(getResources().getDrawable(R.drawable.ic_delete)).rightSwipeAction(this::onSwipeDelete)
                    .hasLeft().leftBackground(getResources().getDrawable(R.drawable.default_drawable_default_accent)).leftIcon(getResources().getDrawable(R.drawable.ic_heart)).leftSwipeAction((position) -> onSwipeFav(position))
                    .iconMargin(getResources().getDimensionPixelSize(R.dimen.margin_l)).build();
            swipeHelper = new ItemTouchHelper(new FdItemTouchHelperCallback(dataBuilder) {
                @Override
                public int getSwipeDirs(RecyclerView parent, RecyclerView.ViewHolder viewHolder) {
                    // Only product rows can be swiped; every other holder returns 0. For a gift
                    // card, the RIGHT bit is cleared from the callback's default mask, so only the
                    // remaining directions stay open. The position is bounds-checked because
                    // getAdapterPosition returns -1 while the adapter is changing.
                    if (viewHolder instanceof CartProductItemViewHolder) {
                        int defaultMask = super.getSwipeDirs(parent, viewHolder);
                        ShoppingCartAdapter adapter = (ShoppingCartAdapter) recyclerView.getAdapter();
                        int position = viewHolder.getAdapterPosition();
                        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
                            CartVhItem vhItem = adapter.getItem(position);
                            if (vhItem instanceof CartProductVhItem) {
                                CartProductItem item = ((CartProductVhItem) vhItem).getCartProductItem();
                                if (item.isGiftcard) {
                                    defaultMask &= ~ItemTouchHelper.RIGHT;
                                }
                            }
                        }
                        return defaultMask;
                    }
                    return 0;
                }
            });
            this.swipeHelper.attachToRecyclerView(recyclerView);
        }

        // Read once per view. updateCartUi compares it with zero before asking for the
        // complementary widget.
        fhWidgetProductCount = SettingsUtils.getNumberOfProductsInFhWidget();
        setScreenName("Cart");
        // Registers impression tracking on the list. onStop flushes the collected impressions
        // through sendProductListImpressions.
        FdAppAnalytics.registerProductImpressionTracker(recyclerView, "Cart", "Cart", "Cart", true, false);
        mostWantedWidgetLayout = view.findViewById(R.id.cart_widget_most_wanted);
        rvpWidgetLayout = view.findViewById(R.id.cart_widget_rvp);
        appBar = view.findViewById(R.id.shopping_cart_dr_app_bar_toggle);
        // Three toggle layouts show the same wallet. updateDressingRoomToggles keeps their
        // visibility and data in step, and all three report back to this fragment.
        dressingRoomToggleFirst = view.findViewById(R.id.dressing_room_toggle_layout_toolbar);
        dressingRoomToggleFirst.setListener(this);
        dressingRoomToggleSecond = view.findViewById(R.id.dressing_room_toggle_layout_cart_top);
        dressingRoomToggleSecond.setListener(this);
        secondAppBar = view.findViewById(R.id.shopping_cart_app_bar_second);
        dressingRoomToggleThird = view.findViewById(R.id.dressing_room_toggle_layout_cart_middle);
        dressingRoomToggleThird.setListener(this);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        // Both pull-to-refresh layouts reload the cart with fromLogin set to true.
        // onLoadCartResult stops both spinners whatever the outcome.
        swipeRefresh.setOnRefreshListener(() -> onSwipeRefresh());
        secondSwipeRefresh = view.findViewById(R.id.swipe_refresh_2);
        secondSwipeRefresh.setOnRefreshListener(() -> onSecondSwipeRefresh());
        observeViewModels();
        prefetchEasyboxPromptBanner();
    }

    private void prefetchEasyboxPromptBanner() {
        // The banner image is requested at its original size only when the easybox prompt is due
        // to be shown. No view is bound here.
        if (EasyboxPromptUtils.INSTANCE.shouldDisplayPrompt()) {
            FdImageLoader.with(this.getContext())
                    .load(CheckoutConfigHelper.INSTANCE.getEasyboxPromptBannerUrl())
                    .sizeOriginal()
                    .fetch();
        }
    }

    /**
     * Same reload as the first refresh layout; the cart shows one layout or the other, and each
     * has its own refresh listener.
     */
    private void onSecondSwipeRefresh() {
        loadCart(true);
    }

    private void onSwipeRefresh() {
        loadCart(true);
    }

    private void observeViewModels() {
        dressingRoomViewModel.getDressingRoomActive().observe(getViewLifecycleOwner(), new FdApiResourceObserver<Boolean>() {
            @Override
            public void onAvailable(@NonNull Boolean active, boolean isFresh) {
                loadCartWallet(true);
                loadCart(false);
            }

            @Override
            public void onUnavailable(boolean isFresh) {
                loadCartWallet(false);
            }

            @Override
            public void onError(FdApiError error) {
                loadCartWallet(false);
            }

        });

        dressingRoomViewModel.getCartWallet().observe(getViewLifecycleOwner(), new FdApiResourceObserver<Wallet>() {
            @Override
            public void onAvailable(@NonNull Wallet wallet, boolean isFresh) {
                // Wallet results go straight to the toggles. Unavailable and error both pass null,
                // which hides all three toggles and restores the default theme.
                updateDressingRoomToggles(wallet);
            }

            @Override
            public void onUnavailable(boolean isFresh) {
                updateDressingRoomToggles(null);
            }

            @Override
            public void onError(FdApiError error) {
                updateDressingRoomToggles(null);
            }
        });
        dressingRoomViewModel.getSavingConsentLoading().observe(getViewLifecycleOwner(), this::onSavingConsentLoading);

        dressingRoomViewModel.getAcceptConsent().observe(getViewLifecycleOwner(), new FdApiResourceObserver<DressingRoomAcceptConsentResponse>() {
            @Override
            public void onAvailable(@NonNull DressingRoomAcceptConsentResponse content, boolean isFresh) {
                // After consent is accepted, the wallet is requested again. The candidate check
                // below reads whatever value getCartWallet holds at this moment. If that wallet is
                // a candidate, the user goes to the wallet screen.
                loadCartWallet(true);
                final FdApiResource<Wallet> cartWallet = dressingRoomViewModel.getCartWallet().getValue();
                if (cartWallet != null && cartWallet.getData() != null) {
                    if (cartWallet.getData().getWalletData().isCandidate()) {
                        listener.onCartToDressingRoomWallet();
                    }
                }
            }

            @Override
            public void onUnavailable(boolean isFresh) {
                //do nothing
            }

            @Override
            public void onError(FdApiError error) {
                showMessage(error.getMessage());
            }
        });

        // Most wanted appears only in the empty-cart layout. Data shows it, unavailable shows it
        // only when isFresh is true, and an error hides it.
        if (showMostWantedInEmptyCart) {
            widgetsViewModel.getMostWantedWidget().observe(getViewLifecycleOwner(), new FdApiResourceObserver<ProductsWidgetData>() {
                @Override
                public void onAvailable(@NonNull ProductsWidgetData dbData, boolean isFresh) {
                    showMostWantedWidget(true, dbData);
                }

                @Override
                public void onUnavailable(boolean isFresh) {
                    showMostWantedWidget(isFresh, null);
                }

                @Override
                public void onError(FdApiError error) {
                    showMostWantedWidget(false, null);
                }
            });
        }

        if (customWidget1Enabled) {
            widgetsViewModel.getCustomWidget1().observe(getViewLifecycleOwner(), new FdApiResourceObserver<ProductsWidgetData>() {
                @Override
                public void onAvailable(@NonNull ProductsWidgetData content, boolean isFresh) {
                    // In-cart widgets store a result only when isFresh is false, and fresh results
                    // are ignored. Errors always clear the stored data. Each change rebuilds the
                    // whole list through refreshCartItems.
                    if (!isFresh) {
                        cartBo.setCustomWidget1Data(content);
                        refreshCartItems();
                    }
                }

                @Override
                public void onUnavailable(boolean isFresh) {
                    if (!isFresh) {
                        cartBo.setCustomWidget1Data(null);
                        refreshCartItems();
                    }
                }

                @Override
                public void onError(FdApiError error) {
                    cartBo.setCustomWidget1Data(null);
                    refreshCartItems();
                }
            });
        }

        if (customWidget2Enabled) {
            widgetsViewModel.getCustomWidget2().observe(getViewLifecycleOwner(), new FdApiResourceObserver<ProductsWidgetData>() {
                @Override
                public void onAvailable(@NonNull ProductsWidgetData content, boolean isFresh) {
                    if (!isFresh) {
                        cartBo.setCustomWidget2Data(content);
                        refreshCartItems();
                    }
                }

                @Override
                public void onUnavailable(boolean isFresh) {
                    if (!isFresh) {
                        cartBo.setCustomWidget2Data(null);
                        refreshCartItems();
                    }
                }

                @Override
                public void onError(FdApiError error) {
                    cartBo.setCustomWidget2Data(null);
                    refreshCartItems();
                }
            });
        }

        if (showRvpInEmptyCart || showRvpInCart) {
            widgetsViewModel.getRvpWidget().observe(getViewLifecycleOwner(), new FdApiResourceObserver<ProductsWidgetData>() {
                @Override
                public void onAvailable(@NonNull ProductsWidgetData content, boolean isFresh) {
                    // One RVP feed serves both layouts. With an empty cart it drives the separate
                    // rvpWidgetLayout; otherwise the data is stored in cartBo and drawn as a list
                    // row. cartBo.isEmpty is checked when the result arrives, not when the widget
                    // was requested.
                    if (cartBo.isEmpty()) {
                        showRvpWidget(true, content);
                    } else {
                        if (!isFresh) {
                            cartBo.setRvpWidgetData(content);
                            refreshCartItems();
                        }
                    }
                }

                @Override
                public void onUnavailable(boolean isFresh) {
                    if (cartBo.isEmpty()) {
                        showRvpWidget(isFresh, null);
                    } else {
                        if (!isFresh) {
                            cartBo.setRvpWidgetData(null);
                            refreshCartItems();
                        }
                    }
                }

                @Override
                public void onError(FdApiError error) {
                    if (cartBo.isEmpty()) {
                        showRvpWidget(false, null);
                    } else {
                        cartBo.setRvpWidgetData(null);
                        refreshCartItems();
                    }
                }
            });
        }

        if (showCustomersAlsoBoughtInCart) {
            widgetsViewModel.getOrderSimilarityWidget().observe(getViewLifecycleOwner(), new FdApiResourceObserver<ProductsWidgetData>() {
                @Override
                public void onAvailable(@NonNull ProductsWidgetData content, boolean isFresh) {
                    if (!isFresh) {
                        cartBo.setOrderSimilarityWidgetData(content);
                        refreshCartItems();
                    }
                }

                @Override
                public void onUnavailable(boolean isFresh) {
                    if (!isFresh) {
                        cartBo.setOrderSimilarityWidgetData(null);
                        refreshCartItems();
                    }
                }

                @Override
                public void onError(FdApiError error) {
                    cartBo.setOrderSimilarityWidgetData(null);
                    refreshCartItems();
                }
            });
        }

        if (showComplementaryFhInCart) {
            widgetsViewModel.getFhWidget().observe(getViewLifecycleOwner(), new FdApiResourceObserver<ProductsWidgetData>() {
                @Override
                public void onAvailable(@NonNull ProductsWidgetData content, boolean isFresh) {
                    if (!isFresh) {
                        cartBo.setCartRecWidgetData(content);
                        refreshCartItems();
                    }
                }

                @Override
                public void onUnavailable(boolean isFresh) {
                    if (!isFresh) {
                        cartBo.setCartRecWidgetData(null);
                        refreshCartItems();
                    }
                }

                @Override
                public void onError(FdApiError error) {
                    cartBo.setCartRecWidgetData(null);
                    refreshCartItems();
                }
            });
        }

        widgetsViewModel.getAddToWishlistEvent().observe(getViewLifecycleOwner(), new FdApiResourceObserver<FavAddResponseData>() {
            @Override
            public void onAvailable(@NonNull FavAddResponseData response, boolean isFresh) {
                String message = response.message;
                showMessage(message);
            }

            @Override
            public void onUnavailable(boolean isFresh) {
            }

            @Override
            public void onError(FdApiError error) {
                // A wishlist-limit error gets its own popup. Other errors use popup id 2004, which
                // onPopupButtonClicked leaves to the superclass.
                if ("ERROR_WISHLIST_LIMIT_REACHED".equals(error.getCode())) {
                    showWishlistLimitReachedErrorPopup(error.getMessage());
                } else {
                    showPopUp(2004, null, error.getMessage(), true, R.string.ok);
                }
            }
        });
    }

    private void loadCartWallet(boolean active) {
        // Sends the cart's product wallet together with the active mode. The answer reaches the
        // toggles through the getCartWallet observer.
        dressingRoomViewModel.loadCartWallet(
                cartBo.getProductWallet(), active);
    }

    /**
     * Rebuilds the sticky summary from scratch. Shipping_fee rows are skipped. A divider line or
     * divider text is added only when the container already has rows, so the summary never starts
     * with one. With summaryOriginalValue off, fieldValue is parsed as a float: "12.5" is shown as
     * a formatted price, and text that does not parse is shown unchanged. A null summary list
     * leaves the old rows in place.
     */
    private void updateStickySummary() {
        List<SummaryInfoItem> summaryInfoItems = cartBo.getSummaryInfo();
        if (summaryInfoItems != null) {
            summaryContainer.removeAllViews();
            for (SummaryInfoItem item : summaryInfoItems) {
                if ("Shipping_fee".equals(item.fieldName)) {
                    continue;
                }
                if (item.showDivider) {
                    if (summaryContainer.getChildCount() > 0) {
                        // Inflating with attachToRoot true adds the divider to summaryContainer
                        // directly. Item rows are inflated detached and then added with addView.
                        inflateSummaryView(R.layout.view_shopping_cart_summary_divider, true);
                    }
                }
                if (item.dividerText != null && !item.dividerText.isEmpty()) {
                    if (summaryContainer.getChildCount() > 0) {
                        addSummaryDividerText(item);
                    }
                }
                View view = inflateSummaryView(R.layout.view_shopping_cart_summary_item, false);

                summaryContainer.addView(view);

                FdTextView label = view.findViewById(R.id.cart_summary_label);
                label.setTextKey(item.fieldName);
                TextView valueView = (FdTextView) view.findViewById(R.id.cart_summary_value);

                if (summaryOriginalValue) {
                    // Both branches fill the same value view; only the formatting source differs.
                    valueView.setText(FormattingUtils.getSummaryInfoItemValue(requireContext(), item));
                } else {
                    String text = item.fieldValue;
                    try {
                        float value = Float.parseFloat(text);
                        valueView.setText(FormattingUtils.getFormattedPrice(value, true));
                    } catch (Exception e) {
                        valueView.setText(text);
                    }
                }
            }
        }
    }


    /**
     * The product is marked busy and the list redrawn before the operation is queued. The progress
     * state therefore appears even when the operation must wait behind a running task.
     */
    private void queueUpdateQuantity(long productId, int quantity) {
        updatingProductIds.add(productId);
        refreshCartItems();
        CartOperation operation = new CartOperation(2);
        operation.id = productId;
        operation.value = quantity;
        operationQueue.add(operation);
        executeNextOperation();
        updateCheckoutButton();
    }

    /**
     * hasOutOfStock is recalculated only in refreshCartItems. Callers therefore refresh first to
     * get a current value.
     */
    private void updateCheckoutButton() {
        if (hasOutOfStock) {
            checkoutButton.setActivated(false);
        } else {
            checkoutButton.setActivated(true);
        }
    }

    /**
     * A null wallet or a NOT_ELIGIBLE wallet hides all three toggles and restores the default
     * theme. Any other state shows the toggles and picks the theme from the wallet state.
     */
    private void updateDressingRoomToggles(Wallet wallet) {
        if (wallet != null) {
            if (wallet.getWalletState() == WalletState.NOT_ELIGIBLE) {
                dressingRoomToggleFirst.setVisibility(View.GONE);
                dressingRoomToggleSecond.setVisibility(View.GONE);
                dressingRoomToggleThird.setVisibility(View.GONE);
                requireBaseActivity().onSelectTheme(ThemeManager.Theme.DEFAULT);

            } else {
                // Applies the last recorded collapse state to both app bars without animation, so
                // showing the toggles leaves both bars in the same state.
                appBar.setExpanded(appBarState == FdAppBarStateChangeListener.State.EXPANDED, false);
                secondAppBar.setExpanded(appBarState == FdAppBarStateChangeListener.State.EXPANDED, false);
                // The toolbar toggle is hidden for ELIGIBLE_NO_CONSENT, and the other two are
                // always shown here. Only ELIGIBLE_ACTIVE switches the activity to the dressing
                // room theme.
                dressingRoomToggleFirst.setVisibility(wallet.getWalletState() == WalletState.ELIGIBLE_NO_CONSENT ? View.GONE : View.VISIBLE);
                dressingRoomToggleFirst.setData(wallet);
                dressingRoomToggleSecond.setVisibility(View.VISIBLE);
                dressingRoomToggleSecond.setData(wallet);
                dressingRoomToggleThird.setVisibility(View.VISIBLE);
                dressingRoomToggleThird.setData(wallet);
                requireBaseActivity().onSelectTheme(wallet.getWalletState() == WalletState.ELIGIBLE_ACTIVE ? ThemeManager.Theme.DRESSING_ROOM : ThemeManager.Theme.DEFAULT);
            }

        } else {
            dressingRoomToggleFirst.setVisibility(View.GONE);
            dressingRoomToggleSecond.setVisibility(View.GONE);
            dressingRoomToggleThird.setVisibility(View.GONE);
            requireBaseActivity().onSelectTheme(ThemeManager.Theme.DEFAULT);
        }
    }

    /**
     * Makes the layout visible and binds the data with fixed tracking names, or hides it. When
     * visibility is true, data may be null, because onUnavailable passes null with isFresh.
     */
    private void showMostWantedWidget(boolean visibility, ProductsWidgetData data) {
        if (visibility) {
            mostWantedWidgetLayout.setVisibility(View.VISIBLE);
            mostWantedWidgetLayout.setupData(data, this, "MostWantedEmptyCart", "Most Wanted", "MostWantedEmptyCart",
                    "Cart", "", dataManager.getLocalization(R.string.cart_widget_most_wanted), "Cart");
        } else {
            mostWantedWidgetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens login only for a guest with a non-empty cart while the task manager holds no task at
     * all. A click while any request is running is ignored.
     */
    private void goToLoginIfNeeded() {
        if (!dataManager.isAuthenticated()) {
            if (!getTaskManager().hasTasks() && !cartBo.isEmpty()) {
                listener.onShoppingCartToLogin();
            }
        }
    }

    /**
     * Same pattern as the most-wanted widget, applied to the empty-cart RVP layout.
     */
    private void showRvpWidget(boolean visibility, ProductsWidgetData data) {
        if (visibility) {
            rvpWidgetLayout.setVisibility(View.VISIBLE);
            rvpWidgetLayout.setupData(data, this, "RvpWidgetEmptyCart", "RVP",
                    "RvpWidgetEmptyCart", "Cart", "", dataManager.getLocalization(R.string.cart_widget_recently_viewed), "Cart");
        } else {
            rvpWidgetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The central redraw after cart data changes. It sends the cart-view event once per start. An
     * empty cart shows child 1 and requests the empty-cart widgets. Otherwise it shows child 0,
     * refreshes rows, out-of-stock text, sticky summary and checkout button, and requests in-cart
     * widgets keyed by the last cart timestamp. The widget answers come back through the
     * observers, which call refreshCartItems again.
     */
    private void updateCartUi() {
        if (firstCartViewPending && cartBo.getCartData() != null) {
            firstCartViewPending = false;
            FdAppAnalytics.sendCartView(cartBo.getCartData());
        }
        List<CartVendorData> items = cartBo.getVendors();
        // The cart counts as empty when cart data is null, the vendor list is null, or the vendor
        // list has no entries.
        if (cartBo.getCartData() == null || items == null || items.isEmpty()) {
            //empty cart page
            contentSwitcher.setDisplayedChild(1);
            // Edit mode is dropped for an empty cart. refreshCartItems still runs so the voucher
            // and summary rows stay current.
            editingItems.clear();
            refreshCartItems();
            if (showMostWantedInEmptyCart) {
                // Most wanted needs a current category id; without one, the layout keeps whatever
                // state it already had.
                Long categoryId = dataManager.getCurrentCategoryId();
                if (categoryId != null) {
                    widgetsViewModel.loadMostWantedWidget(categoryId, null, null);
                }
            }
            if (showRvpInEmptyCart) {
                widgetsViewModel.loadRvpWidget();
            }

        } else {
            //cart page
            contentSwitcher.setDisplayedChild(0);
            refreshCartItems();
            updateOutOfStockText();
            if (summarySticky) {
                updateStickySummary();
            }
            updateCheckoutButton();

            if (showCustomersAlsoBoughtInCart) {
                widgetsViewModel.loadOrderSimilarityWidgetInCart(dataManager.getLastCartTimeStamp());
            }

            // The complementary widget is skipped when settings give a product count of zero.
            if (showComplementaryFhInCart && fhWidgetProductCount > 0) {
                widgetsViewModel.loadFhWidgetInCart(dataManager.getLastCartTimeStamp());
            }

            if (customWidget1Enabled) {
                if (dataManager.getCurrentCategoryId() != null) {
                    widgetsViewModel.loadCustomWidget1(dataManager.getLastCartTimeStamp());
                }
            }
            if (customWidget2Enabled) {
                if (dataManager.getCurrentCategoryId() != null) {
                    widgetsViewModel.loadCustomWidget2(dataManager.getLastCartTimeStamp());
                }
            }

            if (showRvpInCart) {
                widgetsViewModel.loadRvpWidget();
            }
        }
        // Runs for both empty and filled carts, with active set to false, so the toggles follow
        // the current cart's wallet.
        loadCartWallet(false);
    }

    private void updateOutOfStockText() {
        if (hasOutOfStock) {
            outOfStockText.setVisibility(View.VISIBLE);
        } else {
            outOfStockText.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in a fixed order: a running load, an empty or missing cart, out-of-stock
     * products, a guest user, and the one-time instant-app install prompt. Only when all of these
     * pass does the listener open checkout. The checkout-begin event is sent in the out-of-stock,
     * guest, prompt and final branches.
     */
    public void navigateToCheckout() {
        // This task is only a probe for hasTask and is never performed. Whether it matches a
        // running load depends on LoadCartTask's own equality.
        LoadCartTask loadingTask = new LoadCartTask(LoadCartListSource.CART);
        CartListResponseData cartData = cartBo.getCartData();
        if (getTaskManager().hasTask(loadingTask)) {
            String category = "ShoppingCart";
            String action = "CART_LOADING";
            String label = "Can't go to checkout while cart is loading";
            ErrorLogManager.logAppError(category, action, label);
        } else if (cartData == null || cartBo.isEmpty()) {
            String category = "ShoppingCart";
            String action = "CART_INVALID";
            String label = "Can't go to checkout with invalid|empty cart";
            ErrorLogManager.logAppError(category, action, label);
        } else if (hasOutOfStock) {
            showMessage(getString(R.string.checkout_back_to_cart_out_of_stock_error));
            String category = "ShoppingCart";
            String action = "CART_OUT_OF_STOCK";
            String label = "Can't go to checkout with out of stock products";
            ErrorLogManager.logAppError(category, action, label);
            FdAppAnalytics.sendCheckoutBegin(cartData);
        } else if (!dataManager.isAuthenticated()) {
            FdAppAnalytics.sendCheckoutBegin(cartData);
            listener.onShoppingCartToLogin();
        } else if (InstantApps.isInstantApp(requireContext()) && !cartBo.isInstallPromptDisplayed()
                && FirebaseRemoteConfig.getInstance().getBoolean("instant_app_install_prompt")) {
            cartBo.setInstallPromptDisplayed(true);
            FdAppAnalytics.sendCheckoutBegin(cartData);
            FdAppAnalytics.sendViewInstallPrompt();
            IntentUtils.showInstallPrompt(requireActivity(), 22, "com.cymerio://cart");
        } else {
            FdAppAnalytics.sendCheckoutBegin(cartData);
            listener.onShoppingCartToCheckout(cartData);
        }
    }

    private void scrollToOutOfStockProduct() {
        // outOfStockPosition is the adapter index of the first product with less stock than its
        // quantity, or -1. The scroll is posted so that it runs after any pending layout pass.
        if (outOfStockPosition != -1) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    smoothScroller.setTargetPosition(outOfStockPosition);
                    recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                }
            });
        }
    }

    private int getColor(View view, int id) {
        return view.getContext().getColor(id);
    }

    private View inflateSummaryView(int layoutRes, boolean attachToRoot) {
        // With attachToRoot true, LayoutInflater adds the view to summaryContainer and returns the
        // container. With false, it returns the new view, and the caller adds it.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        return inflater.inflate(layoutRes, summaryContainer, attachToRoot);
    }

    private void addSummaryDividerText(SummaryInfoItem item) {
        // Divider text reuses the summary item layout, with its label right-aligned and drawn in a
        // neutral color.
        View dividerView = inflateSummaryView(R.layout.view_shopping_cart_summary_item, false);
        summaryContainer.addView(dividerView);
        FdTextView dividerText = dividerView.findViewById(R.id.cart_summary_label);
        dividerText.setTextKey(item.dividerText);
        dividerText.setGravity(Gravity.END);
        dividerText.setTextColor(getColor(dividerView, R.color.color_neutral_500));
    }

    private void onSavingConsentLoading(Boolean loading) {
        // Only the second toggle shows the consent progress, since it is the one that offers the
        // consent button.
        dressingRoomToggleSecond.setLoadingConsentButton(loading);
    }

    private void showProductChildrenSizes(Long productId, ProductChildTrackingData trackingData) {
        // The chosen size comes back through onFragmentResult, which hands it to
        // onChildSizeSelectedForFav.
        ProductChildrenSizesBottomSheetFragment.newInstance(productId, trackingData)
                .show(getParentFragmentManager(), null);
    }

    private void addSimpleProductToFav(Long productId, ProductChildTrackingData trackingData) {
        // The LiveData is observed with the fragment as owner, not the view lifecycle owner, and
        // each call adds a new observer to the LiveData it returns.
        favViewModel.addSimpleProductToFavFromJava(productId, trackingData)
                .observe(this, data -> onFavSilentResult(data));
    }

    private void onFavSilentResult(ProductChildrenSizeAddToFavViewModel.FavSilentData data) {
        showMessage(data.getMessage());
        if (data.getChildSize() != null) {
            FdAppAnalytics.sendWishlistAdd(data.getChildSize());
        }
    }

    private void trackCartAdd(long productId) {
        // The product is looked up in the current cart. onAddToCartResult stores the new cart
        // before calling this, so the re-added product is found. A product that is not in the cart
        // sends nothing.
        CartProductItem cartProductItem = cartBo.getCartProductItem(productId);
        if (cartProductItem != null) {
            FdAppAnalytics.sendCartAdd(FdFirebaseAnalyticsConverter.getItem(cartProductItem), "Cart", "Cart",
                    "Cart", "Cart");
        }
    }


    private void sendProductListImpressions() {
        FdAppAnalytics.sendProductListImpressions();
    }

    private void trackCartRemove(long productId) {
        // executeNextOperation calls this before the delete task starts, while the product is
        // still in cartBo and its data can be tracked.
        CartProductItem cartProductItem = cartBo.getCartProductItem(productId);
        if (cartProductItem != null) {
            FdAppAnalytics.sendCartRemove(cartProductItem);
        }
    }

    private void trackWishlistAdd(long productId) {
        CartProductItem cartProductItem = cartBo.getCartProductItem(productId);
        if (cartProductItem != null) {
            FdAppAnalytics.sendWishlistAdd(FdFirebaseAnalyticsConverter.getItem(cartProductItem), "Cart", "Cart",
                    "Cart", "Cart");
        }
    }

    private boolean hasVoucher(long voucherId) {
        // Matches on voucherId only. executeNextOperation uses it to drop a toggle for a voucher
        // that is no longer in the cart.
        if (cartBo.getVouchers() != null) {
            for (Voucher item : cartBo.getVouchers()) {
                if (item.voucherId == voucherId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true when the customer details list a social account whose socialType is 4. Null
     * details give false. refreshCartItems uses the result to choose the upsell click event.
     */
    private boolean hasEmagAccount(CustomerDetailsResponseData customerDetailsData) {
        if (customerDetailsData != null) {
            for (SocialAccount socialAccount : customerDetailsData.socialAccounts) {
                if (socialAccount.socialType == 4) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isVoucherApplied(long voucherId) {
        // A voucher counts as applied only when its usage equals 1. A voucher that exists with any
        // other usage can still be switched on.
        if (cartBo.getVouchers() != null) {
            for (Voucher item : cartBo.getVouchers()) {
                if (item.voucherId == voucherId && item.usage == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Subscribe(sticky = true)
    public void onEvent(CustomerEmagSocialLoginEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Task loadingTask = getTaskManager().findTask(LoadCartTask.class);
        if (loadingTask == null) {
            loadCart(false);
        }
    }


    public void handleDeepLink(@NonNull ConvertUriResponseData convertUrlData) {
        // Reads the coupon query parameter; for example, a link ending in ?coupon=ABC queues the
        // code ABC. Guests get an error message instead, and a link without the parameter does
        // nothing.
        String code = Uri.parse(convertUrlData.contentUrl).getQueryParameter("coupon");
        if (!TextUtils.isEmpty(code)) {
            if (dataManager.isAuthenticated()) {
                queueAddCoupon(code);
            } else {
                showMessage(getString(R.string.deeplink_add_coupon_login_error));
            }
        }
    }

    @Override
    public int onGetActionBarMode() {
        return 0;
    }

    public void onUndoDelete(Bundle info) {
        // Queues a re-add (type 5) carrying the bundle built by createDeleteInfo. performAddToCart
        // later reads the product, parent and tag ids from it. A null bundle is ignored.
        if (info != null) {
            CartOperation operation = new CartOperation(5);
            operation.extraInfo = info;
            operationQueue.add(operation);
            executeNextOperation();
            updateCheckoutButton();
        }
    }


    @Override
    public void onDeleteItem(long productId, long parentProductId, long tagId) {
        // Deletes from the row menu are tracked with the action type "menu". Swipe deletes use
        // "swipe".
        queueDeleteItem(productId, parentProductId, tagId, "menu");
    }

    @Override
    public void onUpdateQuantity(long productId, int quantity) {
        queueUpdateQuantity(productId, quantity);
    }

    @Override
    public void onProductItemClick(@NonNull CartProductItem product, int position) {
        // Sends the product click with the row's adapter position before opening the product
        // details.
        FdAppAnalytics.sendProductClick(FdFirebaseAnalyticsConverter.getItem(product), position, "Cart", "Cart", "Cart");
        listener.onShoppingCartToProductDetails(product);
    }

    @Override
    public void onWidgetProductInfoClick(@NonNull DsaInfoData dsaInfo, String listName) {
        handleDsaInfo(dsaInfo, listName);
    }

    @Override
    public void onProductInfoClicked(@NonNull DsaInfoData dsaInfo, @NonNull String listName) {
        handleDsaInfo(dsaInfo, listName);
    }

    @Override
    public void showMarketplaceInfoDialog(@Nullable String title, String text) {
        MarketplaceVendorsBottomSheetDialogFragment.Companion.newInstance(title, text)
                .show(getParentFragmentManager(), null);
    }

    private void handleDsaInfo(@NonNull DsaInfoData data, @NonNull String listName) {
        // The DSA info event is always sent. Empty text sends the link straight to the widget
        // action handler; otherwise a bottom sheet shows the text together with the link.
        FdFirebaseAnalyticsGa4.sendDsaInfo("Cart", listName);
        if (TextUtils.isEmpty(data.getText())) {
            listener.handleWidgetAction(null, data.getLink());
        } else {
            InfoDsaBottomSheetDialogFragment
                    .Companion.newInstance(data.getText(), data.getLink())
                    .show(getParentFragmentManager(), null);
        }
    }

    @Override
    public void onProductsItemClicked(@NonNull ProductsWidgetItem item) {
        handleWidgetCta(item.getAction());
    }

    @Override
    public void onProductsItemRecommendationClick(@NonNull ProductsWidgetItem item) {

    }

    @Override
    public void onProductsItemAddToWishlistClick(@NonNull ProductsWidgetItem item,
                                                 @Nullable String source, @Nullable Boolean applyFhGtmTracking,
                                                 long position) {
        if (item.getProduct() != null) {
            // Widget items without a product are ignored. The request result arrives through the
            // getAddToWishlistEvent observer.
            widgetsViewModel.addProductToWishlist(item.getProduct(), position);
        }
    }

    @Override
    public void onWidgetAddToFav(@NonNull Product product, long position) {
        widgetsViewModel.addProductToWishlist(product, position);
    }

    @Override
    public void onProductsSeeMoreClicked(@NonNull WidgetCtaItemData cta) {
        handleWidgetCta(cta);
    }

    @Override
    public void onWidgetProductClick(@NonNull Product product, int position) {
        listener.onShoppingCartToProductDetails(product);
    }

    @Override
    public void onWidgetProductChildrenForFav(@NonNull ProductsWidgetItem widgetItem,
                                              @NonNull String listType, @NonNull String moduleName,
                                              @NonNull String listTitle) {
        // Configurable products open the size picker first. Other products are added at once, and
        // their result arrives in onFavSilentResult.
        Product product = widgetItem.getProduct();
        if (product != null) {
            ProductChildTrackingData childTrackingData = new ProductChildTrackingData(
                    FdFirebaseAnalyticsConverter.getItemIndexedData(FdFirebaseAnalyticsConverter.getItemIndexed(
                            product, null, null, widgetItem.getTrackingSlotPosition())),
                    widgetItem.getGtmProductsListingType(),
                    widgetItem.getTrackingSlotPosition(),
                    listType, moduleName, listTitle);
            if (favViewModel.isConfigurable(product.productType)) {
                showProductChildrenSizes(product.productId, childTrackingData);
            } else {
                addSimpleProductToFav(product.productId, childTrackingData);
            }
        }
    }

    @Override
    public void onOpenProductChildrenForWishlistClick(@NonNull ProductsWidgetItem widgetItem,
                                                      @NonNull String listType, @NonNull String moduleName,
                                                      @NonNull String listTitle) {
        // Same flow as onWidgetProductChildrenForFav, reached from another widget callback.
        Product product = widgetItem.getProduct();
        if (product != null) {
            ProductChildTrackingData childTrackingData = new ProductChildTrackingData(
                    FdFirebaseAnalyticsConverter.getItemIndexedData(FdFirebaseAnalyticsConverter.getItemIndexed(
                            product, null, null, widgetItem.getTrackingSlotPosition())),
                    widgetItem.getGtmProductsListingType(),
                    widgetItem.getTrackingSlotPosition(),
                    listType, moduleName, listTitle);
            if (favViewModel.isConfigurable(product.productType)) {
                showProductChildrenSizes(product.productId, childTrackingData);
            } else {
                addSimpleProductToFav(product.productId, childTrackingData);
            }
        }
    }


    private void handleWidgetCta(WidgetCtaItemData cta) {
        // A null CTA is ignored. Otherwise both the converted URL and the raw URL go to the
        // listener.
        if (cta != null) {
            listener.handleWidgetAction(cta.getConvertUrl(), cta.getUrl());
        }
    }

    private void onSwipeFav(int position) {
        // Resolves the swiped position to a row. Only product rows act, and the product, parent
        // and tag ids are sent to the favourites task.
        ShoppingCartAdapter cartAdapter = (ShoppingCartAdapter) recyclerView.getAdapter();
        if (cartAdapter != null) {
            CartVhItem item = cartAdapter.getItem(position);
            if (item instanceof CartProductVhItem) {
                CartProductItem cartProductItem = ((CartProductVhItem) item).getCartProductItem();
                addProductToFav(cartProductItem.productId, cartProductItem.parentProductId, cartProductItem.productTag, position);
            }
        }
    }

    private void onSwipeDelete(int position) {
        // Resolves the swiped position to a row and queues a delete with the action type "swipe".
        // Other row types are ignored.
        ShoppingCartAdapter cartAdapter = (ShoppingCartAdapter) recyclerView.getAdapter();
        if (cartAdapter != null) {
            CartVhItem item = cartAdapter.getItem(position);
            if (item instanceof CartProductVhItem) {
                CartProductItem cartProductItem = ((CartProductVhItem) item).getCartProductItem();
                queueDeleteItem(cartProductItem.productId, cartProductItem.parentProductId, cartProductItem.productTag, "swipe");
            }
        }
    }

    @Override
    public void onVoucherBannerClick(@NonNull CartVoucherBannerVhItem item) {
        // When adding is allowed, the banner's subtitle is used as the coupon code, and an empty
        // subtitle does nothing. When adding is not allowed, popup 2003 is shown, and its button 0
        // goes to goToLoginIfNeeded.
        if (item.isVoucherAddingEnabled()) {
            if (!TextUtils.isEmpty(item.getVoucherBanner().subtitle)) {
                queueAddCoupon(item.getVoucherBanner().subtitle);
            }
        } else {
            showPopUp(2003, null, 0, R.string.vouchers_menu_item_not_logged, 0, false,
                    R.string.popup_button_later, R.string.shopping_cart_login);
        }
    }

    @Override
    public void onCouponWarningClick() {
        // The coupon warning only leads to login when goToLoginIfNeeded's conditions hold.
        goToLoginIfNeeded();
    }


    @Override
    public void onChangeVoucherState(long voucherId, boolean active) {
        queueChangeVoucherState(voucherId, active, false);
    }

    @Override
    public void onAddCouponTextChanged(String value) {
        // The text is kept here so it survives list rebuilds and recreation. The add-coupon row
        // also uses it to show whether this exact code is being added.
        couponText.set(value);
    }

    @Override
    public void onAddCouponClick(String voucher) {
        queueAddCoupon(voucher);
    }

    @Override
    public void onActivateDressingRoom(boolean activate) {
        // Setting the flag triggers the getDressingRoomActive observer, which reloads the wallet
        // and, when the flag becomes available, the cart.
        dressingRoomViewModel.setDressingRoomActive(activate);
        FdAppAnalytics.sendDressingRoomToggleEvent("Cart", activate);
    }

    private void addProductToFav(long productId, long parentProductId, long tagId, int position) {
        // This task is not queued; it starts at once and its result arrives in onAddToFavResult.
        // It only blocks queued operations in the mode where hasRunningCartTasks counts every
        // task. The flying-image animation runs right away.
        trackWishlistAdd(productId);
        getTaskManager().performTask(new AddToFavTask(dataManager.getLastFavTimeStamp(),
                productId, parentProductId, tagId, false));
        animateAddToFav(position);
    }

    private void checkPrices() {
        // Sends each merged product's id and current price. A cart with no products still sends a
        // request with an empty list.
        List<CartProductItem> items = cartBo.getAllProductsMerged();
        CartCheckPricesRequestData data = new CartCheckPricesRequestData();
        if (items != null && items.size() > 0) {
            for (CartProductItem item : items) {
                data.checkPriceProducts.add(
                        new CartCheckPricesRequestData.CheckPriceProduct(item.productId, item.productPrice));
            }
        }
        getTaskManager().performTask(new CartCheckPricesTask(data));
    }

    private void trackGeniusVoucherApplied() {
        // Both genius tracking helpers read the data stored when the lite upsell sheet was opened.
        // They send nothing when that data is null.
        GeniusUpSellData geniusData = cartBo.getGeniusUpSellData();
        if (geniusData != null) {
            FdFirebaseAnalyticsGa4.sendGeniusFastStep(FdAppAnalytics.GeniusFastStep.STEP_6_2, geniusData.getClientType(),
                    geniusData.getAnalyticsDiscountMessage(), geniusData.getDiscountValue(), null);
        }
    }

    private void trackGeniusVoucherFailed(String details) {
        GeniusUpSellData geniusData = cartBo.getGeniusUpSellData();
        if (geniusData != null) {
            FdFirebaseAnalyticsGa4.sendGeniusFastStep(FdAppAnalytics.GeniusFastStep.STEP_6_3, geniusData.getClientType(),
                    geniusData.getAnalyticsDiscountMessage(), geniusData.getDiscountValue(), details);
        }
    }

    private void applyGeniusVoucher(List<Voucher> cartVouchers, GeniusUpSellData geniusData, Long geniusVoucherId){
        // Runs applyGeniusVoucherIfInCart for every voucher in the cart against one genius voucher
        // id.
        cartVouchers.forEach(voucher -> applyGeniusVoucherIfInCart(geniusVoucherId, geniusData, voucher));
    }

    private void applyGeniusVoucherIfInCart(Long geniusVoucherId, GeniusUpSellData geniusData, Voucher voucher) {
        // Queues a toggle to active, with the genius flag set, only for a cart voucher whose id
        // matches the genius id, and sends STEP_6_1 first.
        if (geniusVoucherId.longValue() == voucher.voucherId) {
            FdFirebaseAnalyticsGa4.sendGeniusFastStep(FdAppAnalytics.GeniusFastStep.STEP_6_1, geniusData.getClientType(),
                    geniusData.getAnalyticsDiscountMessage(), geniusData.getDiscountValue(), null);
            queueChangeVoucherState(geniusVoucherId, true, true);
        }
    }
    /**
     * For example, genius ids [10, 20] and cart vouchers with ids [20, 30] queue a single toggle,
     * for voucher 20. A cart without vouchers queues nothing. Each queued toggle also tries to
     * start right away through queueChangeVoucherState.
     */
    private void applyGeniusVouchers() {
        GeniusUpSellData geniusData = cartBo.getGeniusUpSellData();
        if (cartBo.getCartData() != null && geniusData != null){
            List<Long> geniusVoucherIds = geniusData.getGeniusVouchersList();
            List<Voucher> cartVouchers = cartBo.getCartData().getVouchers();
            if(cartVouchers == null){
                return;
            }
            geniusVoucherIds.forEach(geniusVoucherId -> applyGeniusVoucher(cartVouchers, geniusData, geniusVoucherId));
        }
    }

    private void animateAddToFav(int position) {
        // Any missing piece ends the animation quietly. The row must be laid out on screen, show a
        // product image, and the activity must contain the content frame.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }
        ImageView imageView = view.findViewById(R.id.item_shopping_cart_item_image);
        if (imageView == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View rootView = activity.getWindow().getDecorView();
        FrameLayout frameLayout = rootView.findViewById(R.id.content_frame);
        if (frameLayout == null) {
            return;
        }
        AnimationUtils.animateProductImageViewTranslation(
                requireContext(),
                frameLayout,
                rootView,
                imageView,
                R.id.fav_action_layout);
    }

    private void performAddToCart(@Nullable Bundle bundle) {
        // Reads the three ids written by createDeleteInfo; a missing key reads as 0 through
        // Bundle.getLong. The re-add uses the data manager's latest cart timestamp, not the one
        // saved in the bundle.
        if (bundle != null) {
            long productId = bundle.getLong("product_id");
            long parentProductId = bundle.getLong("parent_product_id");
            long tagId = bundle.getLong("tag_id");
            getTaskManager().performTask(new AddToCartTask(productId, parentProductId,
                    tagId, null, dataManager.getLastCartTimeStamp()));
        }
    }

    @Override
    public void onAddToFav(long productId, @NonNull CartProductItem item, int position) {
        addProductToFav(item.productId, item.parentProductId, item.productTag, position);
    }

    /**
     * The voucher list result itself is not used. This only resumes the queue, which is how a type
     * 7 operation passes control to the refresh queued right after it.
     */
    private void onListVouchersResult() {
        executeNextOperation();
    }

    private void loadVouchers() {
        getTaskManager().performTask(new ListVouchersTask());
    }

    // add an item to a queue of operations
    private void queueAddCoupon(String code) {
        // mark the voucher as being added
        addingVoucherCodes.add(code);
        // The code is marked busy before the redraw so the coupon row and the banner show
        // progress. The keyboard is hidden because typing is over.
        refreshCartItems();
        requireBaseActivity().hideKeyboard();
        CartOperation operation = new CartOperation(3);
        operation.voucherText = code;
        operationQueue.add(operation);
        executeNextOperation();
        updateCheckoutButton();
    }

    private void performAddVoucher(String couponText) {
        // Each cart-changing task carries the cart timestamp held by cartBo, not the data
        // manager's.
        getTaskManager().performTask(new AddVoucherTask(couponText, null, null, cartBo.getTimestamp()));
    }

    // add an item to a queue of operations
    private void queueChangeVoucherState(long voucherId, boolean status, boolean isGeniusUpsell) {
        // The genius flag travels in extraInfo to ChangeVoucherStateTask. Its result handler reads
        // it back through isGeniusUpsellVoucher to send the genius tracking steps.
        changingVoucherIds.add(voucherId);
        refreshCartItems();
        CartOperation operation = new CartOperation(4);
        operation.id = voucherId;
        operation.value = status ? 1 : 0;
        Bundle bundle = new Bundle();
        bundle.putBoolean("genius_upsell_voucher", isGeniusUpsell);
        operation.extraInfo = bundle;
        operationQueue.add(operation);
        executeNextOperation();
        updateCheckoutButton();
    }

    private void performDeleteItem(long productId, Bundle undoDeleteInfo) {
        // The undo bundle rides along in the task, so onDeleteItemResult can offer undo with the
        // exact ids.
        getTaskManager().performTask(new DeleteItemTask(productId, cartBo.getTimestamp(), undoDeleteInfo));
    }

    private void performChangeVoucherState(long voucherId, boolean status, @Nullable Bundle extra) {
        getTaskManager().performTask(new ChangeVoucherStateTask(voucherId, cartBo.getTimestamp(), null, null,
                status, extra));
    }

    private void performUpdateQuantity(long productId, int quantity) {
        getTaskManager().performTask(new UpdateQuantityTask(productId, quantity, cartBo.getTimestamp()));
    }

    // add an item to a queue of operations
    private void queueDeleteItem(long productId, long parentProductId, long tagId, String trackingActionType) {
        // The product leaves edit mode at once so its row does not stay open for editing. The undo
        // bundle records the data manager's latest cart timestamp and the action type.
        deletingProductIds.add(productId);
        editingItems.remove(productId);
        refreshCartItems();
        CartOperation operation = new CartOperation(1);
        operation.id = productId;
        operation.extraInfo = createDeleteInfo(productId, parentProductId, tagId, dataManager.getLastCartTimeStamp(), trackingActionType);
        operationQueue.add(operation);
        executeNextOperation();
        updateCheckoutButton();
    }


    /**
     * Turns the saved long array back into a set; for example {3, 7} becomes a set of the two ids.
     */
    public Set<Long> fromLong(long[] values) {
        Set<Long> set = new HashSet<>();
        for (long i : values) {
            set.add(i);
        }
        return set;
    }

    public long[] toLong(Set<Long> collection) {
        // Copies the set into an array in iteration order, so the saved order is not meaningful.
        long[] res = new long[collection.size()];
        Iterator<Long> iterator = collection.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            res[i] = iterator.next();
            i++;
        }
        return res;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (couponText != null) {
            outState.putString("KEY_VOUCHER_TEXT", couponText.get());
        }
        outState.putParcelableArrayList("KEY_OPERATION_QUEUE", operationQueue);
        if (editingItems != null && !editingItems.isEmpty()) {
            outState.putLongArray("KEY_EDITING_ITEMS", toLong(editingItems));
        }
        super.onSaveInstanceState(outState);
    }

    @NonNull
    @Override
    protected ShopDataFragment getDataFragment() {
        return (ShopDataFragment) super.getDataFragment();
    }

    private boolean isCartOutdated() {
        // For example, if cartBo holds timestamp 100 and the data manager reports 105, the cart
        // changed elsewhere and counts as outdated.
        return cartBo.getTimestamp() != dataManager.getLastCartTimeStamp();
    }

    /**
     * Builds the full row list in a fixed order: marketplace banner, vendor blocks, sorted
     * widgets, voucher header, voucher banner, vouchers, add-coupon row, genius card, loading row
     * and summary. It also recomputes hasOutOfStock and outOfStockPosition during the scan, which
     * is why later checkout checks depend on it having run.
     */
    private void refreshCartItems() {
        ArrayList<CartVhItem> displayItems = new ArrayList<>();
        List<CartProductsWidgetVhItem> widgetItems = new ArrayList<>();
        // The out-of-stock state is reset before the scan, so a cart whose stock has recovered
        // enables checkout again.
        outOfStockPosition = -1;
        hasOutOfStock = false;

        List<CartVendorData> vendors = cartBo.getVendors();
        if (vendors != null) {
            boolean displayVendorNames = cartBo.shouldDisplayVendorName();
            VendorsBanner vendorsBanner = cartBo.getVendorsBanner();

            // The marketplace banner is added only when the flag is set and its text is non-empty.
            if (vendorsBanner != null && vendorsBanner.getDisplayVendorsBanner() &&
                    vendorsBanner.getCartVendorsBannerText() != null &&
                    !vendorsBanner.getCartVendorsBannerText().isEmpty()) {
                displayItems.add(new CartMarketplaceInfoVhItem(vendorsBanner.getCartVendorsBannerText(),
                        vendorsBanner.getMktpMeaningTitle(), vendorsBanner.getMktpMeaning()));
            }
            int vendorCount = vendors.size();

            for (int index = 0; index < vendorCount; index++) {
                CartVendorData vendor = vendors.get(index);
                // A vendor title header is added only when vendor names should be displayed and
                // the vendor has a title.
                if (displayVendorNames && vendor.getVendorInfo() != null
                        && vendor.getVendorInfo().getTitle() != null) {
                    displayItems.add(new CartSectionLargeHeaderVhItem(vendor.getVendorInfo().getTitle(), index));
                }
                if (vendor.getProductGroups() != null) {
                    for (int i = 0; i < vendor.getProductGroups().size(); ++i) {
                        ProductsGroup group = (ProductsGroup) vendor.getProductGroups().get(i);
                        String vendorDetails;
                        // For a vendor's first group, the vendor subtitle is used when it is
                        // present, otherwise the group title. Later groups always use their own
                        // title. Empty text adds no header.
                        if (i == 0) {
                            if (vendor.getVendorInfo() != null && vendor.getVendorInfo().getSubtitle() != null &&
                                    !vendor.getVendorInfo().getSubtitle().isEmpty()) {
                                vendorDetails = vendor.getVendorInfo().getSubtitle();
                            } else {
                                vendorDetails = group.getTitle();
                            }
                        } else {
                            vendorDetails = group.getTitle();
                        }
                        if (!TextUtils.isEmpty(vendorDetails)) {
                            displayItems.add(new CartSectionLightHeaderVhItem(vendorDetails, i));
                        }
                        if (group.getProducts() != null) {
                            for (CartProductItem item : group.getProducts()) {
                                if (item != null) {
                                    if (vendor.getVendorInfo() != null) {
                                        // Writes the vendor id into the cart item itself, so the
                                        // shared cart data carries it for later use.
                                        item.vendorId = vendor.getVendorInfo().getId();
                                    }
                                    CartProductVhItem productVhItem = new CartProductVhItem(item, updatingProductIds.contains(item.productId),
                                            deletingProductIds.contains(item.productId));
                                    // For example, an item with stock 1 and quantity 2 is flagged.
                                    // Its position is displayItems.size() before it is added,
                                    // which is its adapter index. Only the first such item sets
                                    // the position.
                                    if (!hasOutOfStock && item.productStockQuantity < item.productQuantity) {
                                        hasOutOfStock = true;
                                        outOfStockPosition = displayItems.size();
                                    }
                                    displayItems.add(productVhItem);
                                }
                            }
                        }
                    }
                }

                // A per-vendor summary row appears only when the cart has more than one vendor.
                if (vendorCount > 1) {
                    if (vendor.getVendorSummaryItems() != null && !vendor.getVendorSummaryItems().isEmpty()) {
                        displayItems.add(new CartSummaryVhItem(vendor.getVendorSummaryItems(), summaryOriginalValue));
                    }
                }
            }
        }

        if (customWidget1Enabled) {
            ProductsWidgetData customWidget1 = cartBo.getCustomWidget1Data();
            if (customWidget1 != null) {
                widgetItems.add(new CartProductsWidgetVhItem(customWidget1,
                        "CustomWidget1", "Custom",
                        "CustomWidget1",
                        dataManager.getLocalization(R.string.cart_widget_custom_first),
                        AppWidgetsConfigHelper.INSTANCE.getPositionCartCustomWidget1()));
            }
        }

        if (customWidget2Enabled) {
            ProductsWidgetData customWidget2 = cartBo.getCustomWidget2Data();

            if (customWidget2 != null) {
                widgetItems.add(new CartProductsWidgetVhItem(customWidget2,
                        "CustomWidget2", "Custom",
                        "CustomWidget2",
                        dataManager.getLocalization(R.string.cart_widget_custom_second),
                        AppWidgetsConfigHelper.INSTANCE.getPositionCartCustomWidget2()));
            }
        }

        if (showCustomersAlsoBoughtInCart) {
            ProductsWidgetData srs = cartBo.getOrderSimilarityWidgetData();

            if (srs != null) {
                widgetItems.add(new CartProductsWidgetVhItem(srs,
                        "CustomersAlsoBoughtGRSCart", "CustomersAlsoBought",
                        "CustomersAlsoBoughtGRSCart",
                        dataManager.getLocalization(R.string.cart_widget_customers_also_bought),
                        AppWidgetsConfigHelper.INSTANCE.getPositionCustomersAlsoBoughtGrsInCart()));
            }
        }
        if (showComplementaryFhInCart) {
            ProductsWidgetData fh = cartBo.getCartRecWidgetData();
            if (fh != null) {
                widgetItems.add(new CartProductsWidgetVhItem(fh,
                        "ComplementaryFHCart", "Complementary",
                        "ComplementaryFHCart",
                        dataManager.getLocalization(R.string.cart_widget_complementary),
                        AppWidgetsConfigHelper.INSTANCE.getPositionComplementaryFhInCart()));
            }
        }
        if (showRvpInCart) {
            ProductsWidgetData rvpCart = cartBo.getRvpWidgetData();
            if (rvpCart != null) {
                widgetItems.add(new CartProductsWidgetVhItem(rvpCart,
                        "RvpWidgetCart", "RVP",
                        "RvpWidgetCart",
                        dataManager.getLocalization(R.string.cart_widget_recently_viewed),
                        AppWidgetsConfigHelper.INSTANCE.getPositionRvpInCart()));

            }
        }
        // Widgets are sorted by their configured position and appended after all vendor rows, so
        // the position only orders widgets among themselves. List.sort is stable, so equal
        // positions keep the order in which they were added here.
        widgetItems.sort(Comparator.comparingInt(CartProductsWidgetVhItem::getPosition));
        displayItems.addAll(widgetItems);

        // The voucher header is always added, even for an empty cart.
        displayItems.add(new CartSectionHeaderVhItem(DataManager.getInstance().getLocalization(R.string.cart_vouchers_header), 0));

        if (voucherBannerEnabled) {
            VoucherBanner voucherBanner = cartBo.getVoucherBanner();
            if (voucherBanner != null) {
                displayItems.add(new CartVoucherBannerVhItem(voucherBanner,
                        addingVoucherCodes.contains(voucherBanner.subtitle), dataManager.isAuthenticated()));
            }
        }
        List<Voucher> vouchers = cartBo.getVouchers();
        if (vouchers != null) {
            for (Voucher item : vouchers) {
                if (item != null) {
                    displayItems.add(new CartVoucherVhItem(item, changingVoucherIds.contains(item.voucherId)));
                }
            }
        }
        // The add-coupon row shows progress only when the exact text typed is the code being
        // added.
        displayItems.add(new CartAddCouponVhItem(couponText.get(), addingVoucherCodes.contains(couponText.get()),
                dataManager.isAuthenticated()));

        GeniusOnboardingConfigHelper configHelper = GeniusOnboardingConfigHelper.INSTANCE;
        // The card needs both genius switches and upsell data in the cart. The click event
        // defaults to opening the app. A link containing "fastCheckout" picks the lite sheet. With
        // account association enabled, a guest gets login, and a signed-in user without a
        // socialType 4 account gets association. Those last two override the link choice.
        if (configHelper.isGeniusEnabled() && configHelper.showGeniusUpsellCard()) {
            CartListResponseData cartData = cartBo.getCartData();
            if (cartData != null && cartData.getGeniusUpSellResponseData() != null) {
                GeniusUpSellResponseData responseData = cartData.getGeniusUpSellResponseData();
                GeniusUpSellClickEvent event = GeniusUpSellClickEvent.OnOpenGeniusAppClickEvent;
                if (responseData.getLink() != null && responseData.getLink().contains("fastCheckout")) {
                    event = GeniusUpSellClickEvent.OnOpenGeniusAppLiteClickEvent;
                }
                if(configHelper.isEmagAssociationEnabled()){
                    if(!DataManager.getInstance().isAuthenticated()){
                        event = GeniusUpSellClickEvent.OnOpenLoginClickEvent;
                    } else if (!hasEmagAccount(DataManager.getInstance().getCurrentCustomerDetailsResponseData())) {
                        event = GeniusUpSellClickEvent.OnOpenEmagAssociationClickEvent;
                    }
                }
                CharSequence discountText = null;
                if (responseData.getDiscount() != null) {
                    final Float discount = responseData.getDiscount();
                    // With FX display on, the text is the discount price, a separator word and the
                    // converted price. A null conversion leaves that part empty. Without FX
                    // display, only the discount price is inserted.
                    if (PricingUtils.Companion.isFxCurrencyDisplayEnabled()) {
                        final CharSequence fxPrice;
                        final Float fxValue = PricingUtils.Companion.calculateFxConvertedAmount(discount);
                        if (fxValue != null) {
                            fxPrice = FormattingUtils.getColoredText(FormattingUtils.getFormattedFxPrice(fxValue, true),
                                    getColor(recyclerView, R.color.color_neutral_700));
                        } else {
                            fxPrice = "";
                        }
                        final String word = FdApplication.getAppInstance().getString(R.string.discount_line_first_discount_word_separator);
                        discountText = FormattingUtils.formatCharSequence(DataManager.getInstance().getLocalization(R.string.cart_discount_line),
                                new SpannableStringBuilder()
                                        .append(FormattingUtils.getFormattedPrice(discount, getColor(recyclerView, R.color.color_neutral_700),
                                                true))
                                        .append(word)
                                        .append(fxPrice));
                    } else {
                        discountText = FormattingUtils.formatCharSequence(DataManager.getInstance().getLocalization(R.string.cart_discount_line),
                                FormattingUtils.getFormattedPrice(discount, getColor(recyclerView, R.color.color_neutral_700)
                                        , true));
                    }
                }
                CartGeniusUpSellVhItem upsellItem = new CartGeniusUpSellVhItem(
                        responseData.getLink(),
                        FormattingUtilsKt.INSTANCE.formatTextTags(responseData.getTitle()),
                        responseData.getDescription(),
                        discountText,
                        FormattingUtilsKt.INSTANCE.formatTextTags(responseData.getTextButton()),
                        responseData.getDiscount(),
                        responseData.getGeniusVouchersList(),
                        responseData.getClientType(),
                        responseData.getAnalyticsMessage(),
                        event
                );
                // STEP_1 is sent for the first card built after each start. Later rebuilds in the
                // same visit send nothing.
                if (firstGeniusStepPending) {
                    firstGeniusStepPending = false;
                    FdFirebaseAnalyticsGa4.sendGeniusFastStep(FdAppAnalytics.GeniusFastStep.STEP_1, upsellItem.getClientType(),
                            upsellItem.getAnalyticsMessage(), upsellItem.getDiscountValue(), null);
                }
                displayItems.add(upsellItem);
            }
        }

        // The loading row goes last, just before the in-list summary.
        if (cartLoading.get()) {
            displayItems.add(new CartLoadVhItem());
        }
        if (!summarySticky) {
            displayItems.add(new CartSummaryVhItem(cartBo.getSummaryInfo(), summaryOriginalValue));
        }

        // The swap path hands a new adapter to swapAdapter with false, so the views already
        // attached are not removed and recycled first. The other path updates the current adapter
        // in place.
        if (cartSwapAdapterEnabled) {
            recyclerView.swapAdapter(new ShoppingCartAdapter(displayItems, this), false);
        } else if (recyclerView.getAdapter() instanceof ShoppingCartAdapter) {
            ((ShoppingCartAdapter) recyclerView.getAdapter()).setData(displayItems);
        }
    }

    private boolean hasRunningCartTasks() {

        // In this mode, only the six cart task classes listed below block the queue. A running
        // favourites, price-check or voucher-list task does not block it.
        if (executeNextFixEnabled) {
            // Only the cart tasks block the next queued operation
            boolean hasLoadCartTask = getTaskManager().findTask(LoadCartTask.class) != null;
            boolean hasDeleteItemTask = getTaskManager().findTask(DeleteItemTask.class) != null;
            boolean hasUpdateQuantityTask = getTaskManager().findTask(UpdateQuantityTask.class) != null;
            boolean hasAddVoucherTask = getTaskManager().findTask(AddVoucherTask.class) != null;
            boolean hasChangeVoucherStateTask = getTaskManager().findTask(ChangeVoucherStateTask.class) != null;
            boolean hasAddToCart = getTaskManager().findTask(AddToCartTask.class) != null;

            return hasLoadCartTask || hasDeleteItemTask || hasUpdateQuantityTask ||
                    hasAddVoucherTask || hasChangeVoucherStateTask || hasAddToCart;
        }
        // In the other mode, any task in the task manager blocks the queue.
        return getTaskManager().hasTasks();
    }

    private void executeNextOperation() {
        // Returns at once on an empty queue or while a blocking task runs. Every success handler
        // calls this again, so the queue drains one task per result.
        if (operationQueue.size() == 0 || hasRunningCartTasks()) {
            return;
        }
        // The operation is removed before its task starts, so a failed task is not retried. After
        // an error, popup 2001 resumes the queue from its button, and popup 2000 reloads the cart,
        // whose success also resumes it.
        CartOperation current = operationQueue.remove(0);
        switch (current.type) {
            case 1: // delete item
                trackCartRemove(current.id);
                performDeleteItem(current.id, current.extraInfo);
                break;
            case 2: // update quantity
                performUpdateQuantity(current.id, current.value);
                break;
            case 3: // add coupon
                performAddVoucher(current.voucherText);
                break;
            case 4: // change voucher state
                // A toggle for a voucher that is no longer in the cart is dropped. Its busy marker
                // is cleared and the next operation runs at once through recursion.
                if (hasVoucher(current.id)) {
                    performChangeVoucherState(current.id, current.value == 1, current.extraInfo);
                } else {
                    changingVoucherIds.remove(current.id);
                    executeNextOperation();
                }
                break;
            case 5: // undo delete
                performAddToCart(current.extraInfo);
                break;
            case 6: // refresh cart
                loadCartWithExtras(false, current.extraInfo);
                break;
            case 7: // load vouchers
                loadVouchers();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        appBar.addOnOffsetChangedListener(appBarListener);
        secondAppBar.addOnOffsetChangedListener(appBarListener);
        EventBus.getDefault().register(this);
        registerTaskListener(this);
        getTaskManager().postPendingResults();

        if (!loadingLayout.isDisplayingError()) {
            // The first visit shows the loader and loads the cart. A later visit with an outdated
            // empty cart shows the loader without redrawing. Any other later visit redraws at once
            // from cartBo. An outdated cart is reloaded right away only when price checks are off.
            // With price checks on, checkPrices runs, and its result reloads an outdated cart.
            if (!cartBo.isCartDataLoaded()) {
                loadingLayout.startLoading();
                loadCart(priceCheckEnabled);
            } else {
                if (isCartOutdated()) {
                    if (cartBo.isEmpty()) {
                        loadingLayout.startLoading();
                    } else {
                        updateCartUi();
                        loadingLayout.stopLoading();
                    }
                } else {
                    updateCartUi();
                    loadingLayout.stopLoading();
                }
                if (isCartOutdated()) {
                    if (!priceCheckEnabled) {
                        loadCart(false);
                    }
                    updateCheckoutButton();
                }
                if (priceCheckEnabled) {
                    checkPrices();
                }
            }
        }
    }


    private void loadCartWithExtras(boolean fromLogin, @Nullable Bundle extraInfo) {
        // Like loadCart, but extra information is forwarded into the task. onLoadCartResult
        // applies genius vouchers when the task's getApplyGeniusVoucher returns true.
        cartLoading.set(true);
        LoadCartTask task = extraInfo != null
                ? new LoadCartTask(fromLogin, extraInfo, LoadCartListSource.CART)
                : new LoadCartTask(fromLogin, LoadCartListSource.CART);
        getTaskManager().performTask(task);
    }

    private void loadCart(boolean fromLogin) {
        // Marks the cart as loading and starts the task at once, outside the queue, so it runs
        // even while a queued edit is waiting.
        cartLoading.set(true);
        LoadCartTask task = new LoadCartTask(fromLogin, LoadCartListSource.CART);
        getTaskManager().performTask(task);
    }

    private void reloadCartIfOutdated() {
        // Reloads only when the data manager knows a newer cart timestamp than cartBo.
        if (isCartOutdated()) {
            loadCart(false);
        }
    }

    private void queueCartRefresh() {
        // Inserted at the head without starting; each caller then calls executeNextOperation.
        CartOperation operation = new CartOperation(6);
        operationQueue.add(0, operation);
    }

    @Override
    public void onStop() {
        // Listeners are removed in reverse of onStart. Price changes are cleared, and the
        // once-per-start analytics flags are set back to true. Any delayed genius queue run is
        // dropped; its queued operations stay in the queue.
        appBar.removeOnOffsetChangedListener(appBarListener);
        secondAppBar.removeOnOffsetChangedListener(appBarListener);

        sendProductListImpressions();
        requireBaseActivity().hideKeyboard();
        EventBus.getDefault().unregister(this);

        unregisterTaskListener();
        if (priceCheckEnabled) {
            resetPriceChanges();
        }
        firstCartViewPending = true;
        firstGeniusStepPending = true;
        cancelPendingCallbacks();
        super.onStop();
    }

    private void resetPriceChanges() {
        // Zeroes productPriceChange on every merged product, so price changes shown in this visit
        // are not shown again on the next one.
        List<CartProductItem> items = cartBo.getAllProductsMerged();
        if (items == null) {
            return;
        }
        for (CartProductItem item : items) {
            item.productPriceChange = 0.0F;
        }
    }

    private void cancelPendingCallbacks() {
        // removeCallbacksAndMessages(null) drops every pending runnable and message posted to this
        // handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onPopupButtonClicked(int popupId, int buttonIndex, Bundle extraData) {
        // 2000, shown for server-side errors, reloads the cart and passes the last price
        // notification flag. 2001 resumes the queue. 2002 and 2003 act only on button 0. The
        // genius purchase popup is consumed, and every other id goes to the superclass.
        switch (popupId) {
            case 2000: {
                loadCart(hasPriceNotifications);
                updateCheckoutButton();
            }
            return true;
            case 2001: {
                executeNextOperation();
                updateCheckoutButton();
            }
            return true;
            case 2002: {
                if (buttonIndex == 0) {
                    listener.onShoppingCartToLogin();
                }
            }
            return true;
            case 2003: {
                if (buttonIndex == 0) {
                    goToLoginIfNeeded();
                }
            }
            return true;
            case DIALOG_GENIUS_UPSELL_PURCHASED_ID: {
                return true;
            }
            default:
                return super.onPopupButtonClicked(popupId, buttonIndex, extraData);
        }
    }

    private void showErrorPopup(int popupId, String message) {
        // The list is redrawn so busy markers removed by the result handler disappear, along with
        // the error popup.
        showPopUp(popupId, null, message, true, R.string.ok);
        refreshCartItems();
        updateCheckoutButton();
    }

    private void onCartLoadError(String failReason) {
        // A failed cart load drops all queued operations, clears every task in the task manager
        // and ends edit mode. The loading layout then shows the reason, and onLoadingRetry starts
        // over.
        operationQueue.clear();
        getTaskManager().clear();
        editingItems.clear();
        loadingLayout.stopLoading(failReason);
    }

    private void showApiError(FdApiError error) {
        // Errors reported by isFdError use popup 2000, which reloads the cart. All other errors
        // use 2001, which only resumes the queue.
        showErrorPopup(error.isFdError() ? 2000 : 2001, error.getMessage());
    }

    @Override
    public void onTaskProgress(Task task, int progressCode, Object progressData) {
        // Only favourites progress is shown: code 1 with non-null data displays that data as a
        // message.
        if (task instanceof AddToFavTask) {
            if (progressCode == 1 && progressData != null) {
                showMessage(String.valueOf(progressData));
            }
        }

    }

    @Override
    public void onPriceDetailsClicked(@NonNull PricingData pricingData) {
        PriceDetailsBottomSheetDialogFragment.Companion.newInstance(pricingData)
                .show( getParentFragmentManager(), null);
    }

    @Override
    public void onTaskComplete(Task task, TaskResult result) {
        if (task instanceof CartCheckPricesTask) {
            FdApiResult resultTask = (FdApiResult) result.getContent();
            onCheckPricesResult(resultTask);
        } else if (task instanceof LoadCartTask) {
            FdApiResult response = (FdApiResult) result.getContent();
            LoadCartTask loadTask = (LoadCartTask) task;
            onLoadCartResult(response, loadTask);
        } else if (task instanceof DeleteItemTask) {
            FdApiResult response = (FdApiResult) result.getContent();
            DeleteItemTask theTask = (DeleteItemTask) task;
            onDeleteItemResult(response, theTask);
        } else if (task instanceof UpdateQuantityTask) {
            FdApiResult response = (FdApiResult) result.getContent();
            UpdateQuantityTask theTask = (UpdateQuantityTask) task;
            onUpdateQuantityResult(response, theTask);
        } else if (task instanceof ChangeVoucherStateTask) {
            FdApiResult response = (FdApiResult) result.getContent();
            ChangeVoucherStateTask theTask = (ChangeVoucherStateTask) task;
            onChangeVoucherStateResult(response, theTask);
        } else if (task instanceof AddVoucherTask) {
            FdApiResult response = (FdApiResult) result.getContent();
            AddVoucherTask theTask = (AddVoucherTask) task;
            onAddVoucherResult(response, theTask);
        } else if (task instanceof AddToFavTask) {
            FdApiResult response = (FdApiResult) result.getContent();
            onAddToFavResult(response);
        } else if (task instanceof AddToCartTask) {
            FdApiResult response = (FdApiResult) result.getContent();
            AddToCartTask theTask = (AddToCartTask) task;
            onAddToCartResult(response, theTask);
        } else if (task instanceof ListVouchersTask) {
            onListVouchersResult();
        }
    }

    // result type 1 is content, 2 is error
    private void onCheckPricesResult(FdApiResult resultTask) {
        // A finished price check clears the loading flag. Notifications trigger a reload, and
        // otherwise the cart is reloaded only if outdated. In both cases the queue is resumed, but
        // a newly started load still blocks it.
        cartLoading.set(false);
        switch (resultTask.getType()) {
            case FdApiResult.TYPE_ERROR: {
                reloadCartIfOutdated();
            }
            break;
            case FdApiResult.TYPE_SUCCESS: {
                CartCheckPricesResponseData resultData = (CartCheckPricesResponseData) resultTask.getResponse();
                hasPriceNotifications = resultData.hasNotifications;
                if (hasPriceNotifications) {
                    loadCart(true);
                } else {
                    reloadCartIfOutdated();
                }
            }
            break;
        }
        executeNextOperation();
    }

    private void onLoadCartResult(FdApiResult response, LoadCartTask loadTask) {
        // Both refresh spinners stop whatever the result. On success the new cart is stored before
        // the redraw and before the queue resumes. Genius vouchers are queued last, and each
        // toggle tries to start on its own.
        cartLoading.set(false);
        swipeRefresh.setRefreshing(false);
        secondSwipeRefresh.setRefreshing(false);
        switch (response.getType()) {
            case FdApiResult.TYPE_ERROR: {
                onCartLoadError(response.getError().getMessage());
            }
            break;
            case FdApiResult.TYPE_SUCCESS: {
                loadingLayout.stopLoading();
                CartListResponseData cartListData = (CartListResponseData) response.getResponse();
                cartBo.setCartData(cartListData, response.getHeader().getCartTimestamp());
                updateCartUi();
                executeNextOperation();
                if (loadTask.getApplyGeniusVoucher()) {
                    applyGeniusVouchers();
                }
            }
            break;
        }

    }

    private void onDeleteItemResult(FdApiResult response, DeleteItemTask theTask) {
        // The busy marker is removed first so the redraw after either result shows the row as
        // idle.
        deletingProductIds.remove(theTask.productId);
        switch (response.getType()) {
            case FdApiResult.TYPE_ERROR: {
                showApiError(response.getError());
            }
            break;
            case FdApiResult.TYPE_SUCCESS: {
                CartUpdateResponseData respData = (CartUpdateResponseData) response.getResponse();
                cartBo.setCartData(respData.cart, response.getHeader().getCartTimestamp());
                updateCartUi();
                executeNextOperation();
                if (favSwipeEnabled && theTask.undoDeleteInfo != null) {
                    BaseActivity baseActivity = requireBaseActivity();
                    // Undo is offered only with favourite swipes enabled and an undo bundle
                    // present. The snackbar anchors to the empty-cart layout when the vendor list
                    // exists but has no entries, and to the cart layout otherwise.
                    CoordinatorLayout coordinatorLayout = cartBo.getVendors() != null && cartBo.getVendors().isEmpty() ? emptyCartLayout : cartLayout;
                    baseActivity.showSnackbar(coordinatorLayout, dataManager.getLocalization(R.string.cart_product_removed), dataManager.getLocalization(R.string.cart_undo), (view) -> onUndoDeleteClick(theTask, view));
                } else {
                    showMessage(getString(R.string.cart_product_removed));
                }
            }
            break;
        }
    }

    private void onUndoDeleteClick(DeleteItemTask theTask, View view) {
        onUndoDelete(theTask.undoDeleteInfo);
    }

    private void onUpdateQuantityResult(FdApiResult response, UpdateQuantityTask theTask) {
        // Same pattern as a delete: clear the marker, then either show the error or store the
        // cart, redraw and resume.
        updatingProductIds.remove(theTask.productId);
        switch (response.getType()) {
            case FdApiResult.TYPE_ERROR: {
                showApiError(response.getError());
            }
            break;
            case FdApiResult.TYPE_SUCCESS: {
                CartUpdateResponseData respData = (CartUpdateResponseData) response.getResponse();
                cartBo.setCartData(respData.cart, response.getHeader().getCartTimestamp());
                updateCartUi();
                executeNextOperation();
            }
            break;
        }
    }

    private void onChangeVoucherStateResult(FdApiResult response, ChangeVoucherStateTask theTask) {
        // For genius vouchers, a failure sends STEP_6_3 with the error message, and a success
        // sends STEP_6_2 and clears the stored genius data. Success stores the cart and redraws;
        // if relisting is on, a refresh is put at the head before the queue resumes.
        changingVoucherIds.remove(theTask.voucherId);
        switch (response.getType()) {
            case FdApiResult.TYPE_ERROR: {
                if (theTask.isGeniusUpsellVoucher()) {
                    if (response.getError() != null) {
                        trackGeniusVoucherFailed(response.getError().getMessage());
                    } else {
                        trackGeniusVoucherFailed(null);
                    }
                }
                showApiError(response.getError());
            }
            break;
            case FdApiResult.TYPE_SUCCESS: {
                if (theTask.isGeniusUpsellVoucher()) {
                    trackGeniusVoucherApplied();
                    cartBo.setGeniusUpSellData(null);
                }
                VoucherOperationResponseData vouchersListData = (VoucherOperationResponseData) response.getResponse();
                cartBo.setCartData(vouchersListData.getCart(), response.getHeader().getCartTimestamp());
                updateCartUi();
                if (relistCartAfterVoucher) {
                    queueCartRefresh();
                }
                executeNextOperation();
            }
            break;
        }

    }

    private void onAddVoucherResult(FdApiResult response, AddVoucherTask theTask) {
        // The code's busy marker is cleared before either outcome is handled.
        addingVoucherCodes.remove(theTask.voucher);
        switch (response.getType()) {
            case FdApiResult.TYPE_ERROR: {
                // An error that names an existing voucher id is handled locally. If the voucher is
                // not applied, it is queued to be switched on; otherwise an "already applied"
                // popup is shown. The typed text is cleared in both cases.
                if (response.getError() != null && response.getError().getFdError() instanceof FdVoucherError
                        && ((FdVoucherError) response.getError().getFdError()).voucherId != null) {
                    Long voucherId = ((FdVoucherError) response.getError().getFdError()).voucherId;
                    if (voucherId != null && !isVoucherApplied(voucherId)) {
                        queueChangeVoucherState(voucherId, true, false);
                    } else {
                        showErrorPopup(2000,
                                getString(R.string.shopping_cart_option_voucher_already_applied));
                    }
                    if (couponText != null && couponText.get() != null) {
                        couponText.set("");
                    }
                    updateCartUi();
                } else {
                    FdAppAnalytics.sendAddedVoucher(FdAppAnalytics.AddedVoucherSource.CART, false);
                    showApiError(response.getError());
                }
            }
            break;
            case FdApiResult.TYPE_SUCCESS: {
                FdAppAnalytics.sendAddedVoucher(FdAppAnalytics.AddedVoucherSource.CART, true);
                // The typed text is cleared only if it still equals the added code, so text typed
                // while the request ran is kept.
                if (couponText != null && couponText.get() != null
                        && couponText.get().equals(theTask.voucher)) {
                    couponText.set("");
                }

                VoucherOperationResponseData vouchersListData = (VoucherOperationResponseData) response.getResponse();
                cartBo.setCartData(vouchersListData.getCart(), response.getHeader().getCartTimestamp());
                updateCartUi();
                // Scrolls to the added voucher's row in the list just rebuilt by updateCartUi.
                scrollToVoucher(theTask.voucher);
                if (relistCartAfterVoucher) {
                    queueCartRefresh();
                }
                executeNextOperation();
            }
            break;
        }
    }

    private void scrollToVoucher(String voucherCode) {
        // Counts rows while walking the adapter data. For example, if the matching voucher is the
        // ninth row, the list scrolls to index 8. No match means no scroll.
        if (recyclerView.getAdapter() instanceof ShoppingCartAdapter) {
            ShoppingCartAdapter adapter = (ShoppingCartAdapter) recyclerView.getAdapter();
            List<CartVhItem> list = adapter.getData();
            int adapterPosition = 0;
            for (CartVhItem item : list) {
                if (item instanceof CartVoucherVhItem) {
                    CartVoucherVhItem voucherVhItem = (CartVoucherVhItem) item;
                    if (voucherVhItem.getVoucher().couponSmtCode.equals(voucherCode)) {
                        recyclerView.smoothScrollToPosition(adapterPosition);
                        break;
                    }
                }
                adapterPosition += 1;
            }
        }
    }

    private void onAddToFavResult(FdApiResult response) {
        switch (response.getType()) {
            case FdApiResult.TYPE_ERROR: {
                // A wishlist-limit server error gets its own popup, and every other error goes
                // through showApiError. Success only resumes the queue.
                if (response.getError().isFdError()) {
                    if ("ERROR_WISHLIST_LIMIT_REACHED".equals(response.getError().getCode())) {
                        showWishlistLimitReachedErrorPopup(response.getError().getMessage());
                    } else {
                        showApiError(response.getError());
                    }
                } else {
                    showApiError(response.getError());
                }
            }
            break;
            case FdApiResult.TYPE_SUCCESS: {
                executeNextOperation();
            }
            break;
        }
    }

    private void onAddToCartResult(FdApiResult response, AddToCartTask theTask) {
        // On success, the cart is stored before tracking, so trackCartAdd can find the re-added
        // product. Then the list is redrawn and the queue resumed.
        switch (response.getType()) {
            case FdApiResult.TYPE_ERROR: {
                showApiError(response.getError());
            }
            break;
            case FdApiResult.TYPE_SUCCESS: {
                CartUpdateResponseData respData = (CartUpdateResponseData) response.getResponse();
                cartBo.setCartData(respData.cart, response.getHeader().getCartTimestamp());
                trackCartAdd(theTask.productId);
                updateCartUi();
                executeNextOperation();
            }
            break;
        }
    }

    /**
     * Navigation callbacks the host must provide. It also inherits widget action handling from
     * OnWidgetActionListener.
     */
    public interface ShoppingCartFragmentListener extends OnWidgetActionListener {
        void onShoppingCartToProductDetails(@NonNull CartProductItem item);

        void onShoppingCartToProductDetails(@NonNull Product item);

        void onShoppingCartToLogin();

        void onShoppingCartToCheckout(CartListResponseData cartData);

        void onShoppingCartToEmagAssociation();

        void onCartToDressingRoomWallet();

        void onCartToDressingRoomCandidateAddCard();

        void onShoppingCartToDressingRoomInfo();

        void onShoppingCartGeniusClick();
    }

    @Override
    public void onDressingRoomCandidateAddCard() {
        listener.onCartToDressingRoomCandidateAddCard();
    }

    @Override
    public void onGoToDressingRoomWallet() {
        listener.onCartToDressingRoomWallet();
    }

    @Override
    public void onAcceptDressingRoomConsentClick() {
        // Loading is switched on before the request, so the consent button shows progress until
        // the view model turns it off.
        dressingRoomViewModel.startSavingConsentLoading();
        dressingRoomViewModel.acceptDressingRoomConsent();
    }

    @Override
    public void onDressingRoomInfoClick() {
        listener.onShoppingCartToDressingRoomInfo();
    }

    @Subscribe
    public void onEvent(NewCartDataEvent event) {
        // EventBus calls this subscriber on the posting thread, so the work is posted to the
        // view's thread. Events that arrive without a view are dropped. Null cart data in the
        // event triggers a reload.
        if (getView() != null) {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    if (event.cartData != null) {
                        cartBo.setCartData(event.cartData, event.cartTimestamp);
                        updateCartUi();
                    } else {
                        loadCart(false);
                        updateCheckoutButton();
                    }
                }
            });
        }
    }

    @Subscribe
    public void onEvent(InstallCanceledEvent event) {
        // Calls navigateToCheckout again after a canceled install. The prompt flag is already set,
        // so checkout continues.
        navigateToCheckout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoleChangedEvent event) {
        // Runs on the main thread. The cart is reloaded, and the login button visibility follows
        // the new role.
        loadCart(false);
        updateCheckoutButton();
        loginButton.setVisibility(dataManager.isAuthenticated() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        // A genius purchase puts a refresh with genius_apply_voucher at the head of the queue.
        // With the vouchers hack on, a voucher list load goes before it. The queue then runs after
        // the configured delay, and a popup with a countdown or a plain popup is shown. A
        // refresh-only result queues a refresh and runs it at once.
        if ("genius_upsell_request".equals(requestKey)) {
            if (result.containsKey("genius_upsell_webview_purchased")) {
                CartOperation operation = new CartOperation(6);
                Bundle bundle = new Bundle();
                bundle.putBoolean("genius_apply_voucher", true);
                operation.extraInfo = bundle;
                GeniusOnboardingConfigHelper configHelper = GeniusOnboardingConfigHelper.INSTANCE;
                if (configHelper.isEnabledVouchersHack()) {
                    final CartOperation geniusVouchersOperation = new CartOperation(7);
                    operationQueue.add(0, geniusVouchersOperation);
                    operationQueue.add(1, operation);
                } else {
                    operationQueue.add(0, operation);
                }
                cancelPendingCallbacks();
                handler = new Handler();
                handler.postDelayed(() -> executeNextOperation(), configHelper.getGeniusUpsellDelayMilliSeconds());
                if (configHelper.shouldUseSuccessCountdownTimer()) {
                    showCircularProgressPopUp(DIALOG_GENIUS_UPSELL_PURCHASED_TIMER_ID,
                            DataManager.getInstance().getLocalization(R.string.cart_genius_purchased_title),
                            DataManager.getInstance().getLocalization(R.string.cart_genius_purchased_message), false,
                            configHelper.getGeniusUpsellDelayMilliSeconds(), R.string.ok);
                } else {
                    showPopUp(DIALOG_GENIUS_UPSELL_PURCHASED_ID,
                            DataManager.getInstance().getLocalization(R.string.cart_genius_purchased_title),
                            DataManager.getInstance().getLocalization(R.string.cart_genius_purchased_message), true,
                            R.string.ok);
                }
            } else if (result.containsKey("genius_upsell_webview_refresh_cart")) {
                queueCartRefresh();
                executeNextOperation();
            }
        }
        // Size-picker results are passed on for every request key; the helper decides whether this
        // result belongs to it.
        ProductChildrenSizesBottomSheetFragment.handleFragmentResult(
                requestKey, result, this::onChildSizeSelectedForFav);
    }

    private Unit onChildSizeSelectedForFav(ProductChildSizeItem childSize) {
        // Adds the chosen child size to the wishlist and tracks it. Unit is returned because the
        // helper takes a Kotlin function.
        widgetsViewModel.addProductToWishlist(childSize.getTagId(), childSize.getChildProductId());
        FdAppAnalytics.sendWishlistAdd(childSize);
        return Unit.INSTANCE;
    }

    @Override
    public void onGeniusUpSellButtonClick(@NonNull String title, @Nullable Float discount,
                                          @NonNull List<Long> vouchers, @Nullable String analyticsMessage,
                                          @Nullable String clientType, @NonNull GeniusUpSellClickEvent event) {
        final GeniusOnboardingConfigHelper configHelper = GeniusOnboardingConfigHelper.INSTANCE;
        // With account association enabled, clicks are ignored while a cart load runs. The lite
        // case stores the genius data, which the voucher tracking and apply steps read later.
        // Other events only navigate or send authentication analytics.
        if (configHelper.isEmagAssociationEnabled()) {
            final Task task = getTaskManager().findTask(LoadCartTask.class);
            if (task != null) {
                return;
            }
        }
        switch (event) {
            case OnOpenGeniusAppLiteClickEvent:
                cartBo.setGeniusUpSellData(new GeniusUpSellData(vouchers, analyticsMessage, clientType, discount));
                GeniusAppLiteBottomSheetFragment.Companion.newInstance(title, discount, analyticsMessage, clientType)
                        .show(getParentFragmentManager(), null);
                break;
            case OnOpenGeniusAppClickEvent:
                listener.onShoppingCartGeniusClick();
                break;
            case OnOpenEmagAssociationClickEvent:
                AuthenticationAnalytics.INSTANCE.onUpsellToEmagLogin();
                listener.onShoppingCartToEmagAssociation();
                break;
            case OnOpenLoginClickEvent:
                AuthenticationAnalytics.INSTANCE.onUpsellToLogin();
                listener.onShoppingCartToLogin();
                break;
            default:
                break;
        }

    }

    @Override
    public void onGeniusUpSellInfoClick(@NonNull String info) {
        InfoBottomSheetFragment
                .Companion.newInstance(info)
                .show(getParentFragmentManager(), null);
    }

    public static ShoppingCartFragment newInstance() {
        return new ShoppingCartFragment();
    }

    @Override
    public void onLoadingRetry(int retryCode) {
        // The retry shows the loader again and reloads, passing the last price notification flag
        // as fromLogin.
        loadingLayout.startLoading();
        loadCart(hasPriceNotifications);
    }

    private Bundle createDeleteInfo(long productId, long parentProductId, long tagId, long timestamp, String actionType) {
        // The bundle carries the keys that performAddToCart reads (product_id, parent_product_id,
        // tag_id), plus the timestamp and the action type.
        Bundle data = new Bundle();
        data.putLong("product_id", productId);
        data.putLong("parent_product_id", parentProductId);
        data.putLong("tag_id", tagId);
        data.putLong("timestamp", timestamp);
        data.putString("action_type", actionType);
        return data;
    }
}
