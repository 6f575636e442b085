/*
 * Shows one product's detail page and runs its cart, wishlist, delivery estimate, sharing and
 * recommendation features. A ProductDetailsTask loads the product into a ProductDetailsBo, which
 * the shared data fragment keeps under this instance's cache key. bindProductData then passes that
 * state to many bind methods, and each fills one section. LiveData observers registered in
 * onViewCreated feed the inserts, dressing room and recommendation widgets from ViewModels. Task
 * callbacks, EventBus events (registered only between onStart and onStop) and size-sheet fragment
 * results all update selectedSize and productId, and most bindings read those two values.
 */
package com.cymerio.android.section.shop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.AnticipateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.commons.RecyclePagerAdapter;
import com.alexvasilkov.gestures.transition.GestureTransitions;
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator;
import com.alexvasilkov.gestures.transition.tracker.SimpleTracker;
import com.cymerio.android.BaseActivity;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;
import com.cymerio.android.ThemeManager;
import com.cymerio.android.arch.FdApiResourceObserver;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.AccordionLayout;
import com.cymerio.android.controls.CarouselWidget;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdExpandableTextView;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdNetworkImageView;
import com.cymerio.android.controls.FdProgressImageButton;
import com.cymerio.android.controls.FdShowcaseDrawer;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.FdTextViewCheckable;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.controls.ProductImagePagerAdapter;
import com.cymerio.android.controls.ScrollableLinearLayoutManager;
import com.cymerio.android.controls.SnapPagerScrollListener;
import com.cymerio.android.controls.navview.FdBottomNavigationViewConfigHelper;
import com.cymerio.android.controls.tooltip.Tooltip;
import com.cymerio.android.ems.EmsUtils;
import com.cymerio.android.events.CheckIfContainedInFavEvent;
import com.cymerio.android.events.EddLocationChangedEvent;
import com.cymerio.android.events.NewCartDataEvent;
import com.cymerio.android.events.PagedChangedInPdpFullEvent;
import com.cymerio.android.events.ReloadProductDetailsEvent;
import com.cymerio.android.firebase.FdFirebaseAppIndexing;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4;
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter;
import com.cymerio.android.image.FdImageLoader;
import com.cymerio.android.repositories.ar.ProductArRepository;
import com.cymerio.android.repositories.dressingroom.data.Wallet;
import com.cymerio.android.repositories.dressingroom.data.WalletState;
import com.cymerio.android.repositories.home.data.DsaInfoData;
import com.cymerio.android.repositories.home.data.WidgetCtaItemData;
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData;
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem;
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildSizeItem;
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildTrackingData;
import com.cymerio.android.repositories.mktp.MktpConfigHelper;
import com.cymerio.android.repositories.pdp.config.PdpConfigHelper;
import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertWidgetItem;
import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertsWidgetData;
import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.android.section.shop.adapters.ProductDetailsImageAdapter;
import com.cymerio.android.section.shop.adapters.ProductVariantsCarouselWidgetAdapter;
import com.cymerio.android.section.shop.bo.EddBo;
import com.cymerio.android.section.shop.bo.FavBo;
import com.cymerio.android.section.shop.bo.ProductDetailsBo;
import com.cymerio.android.section.shop.bo.ShoppingCartBo;
import com.cymerio.android.section.shop.tasks.AddToCartLightTask;
import com.cymerio.android.section.shop.tasks.AddToCartTask;
import com.cymerio.android.section.shop.tasks.AddToFavTask;
import com.cymerio.android.section.shop.tasks.EddByVendorTask;
import com.cymerio.android.section.shop.tasks.ProductDescriptionTask;
import com.cymerio.android.section.shop.tasks.ProductDetailsTask;
import com.cymerio.android.section.shop.tasks.UpdateRvpTimestampTask;
import com.cymerio.android.ui.OnWidgetActionListener;
import com.cymerio.android.ui.cart.config.CartConfigHelper;
import com.cymerio.android.ui.dressingroom.DressingRoomToggleLayout;
import com.cymerio.android.ui.dressingroom.DressingRoomToggleViewModel;
import com.cymerio.android.ui.fav.ProductChildrenSizeAddToFavViewModel;
import com.cymerio.android.ui.genius.config.GeniusOnboardingConfigHelper;
import com.cymerio.android.ui.gpsr.GpsrConfigHelper;
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout;
import com.cymerio.android.ui.home.section.widgets.products.compact.ProductsCompactWidgetLayout;
import com.cymerio.android.ui.listing.wishlist.ProductChildrenSizesBottomSheetFragment;
import com.cymerio.android.ui.pdp.ProductDetailsWidgetViewHolder;
import com.cymerio.android.ui.pdp.ProductDetailsWidgetsAdapter;
import com.cymerio.android.ui.pdp.ProductDetailsWidgetsData;
import com.cymerio.android.ui.pdp.inserts.PdpInsertsBottomSheetFragment;
import com.cymerio.android.ui.pdp.inserts.PdpInsertsLayout;
import com.cymerio.android.ui.pdp.inserts.PdpInsertsLayoutListener;
import com.cymerio.android.ui.pdp.inserts.PdpInsertsViewModel;
import com.cymerio.android.ui.pdp.productbenefits.ProductBenefitsLayout;
import com.cymerio.android.ui.pdp.productbenefits.ProductBenefitsLayoutData;
import com.cymerio.android.ui.pdp.productbenefits.ProductBenefitsLayoutListener;
import com.cymerio.android.ui.widgets.InfoDsaBottomSheetDialogFragment;
import com.cymerio.android.ui.widgets.WidgetsViewModel;
import com.cymerio.android.ui.widgets.config.AppWidgetsConfigHelper;
import com.cymerio.android.utils.FdLinkMovementMethod;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.IntentUtils;
import com.cymerio.android.utils.ScreenUtils;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CartAddData;
import com.cymerio.apicalls.models.CartAddProductsResponse;
import com.cymerio.apicalls.models.CartListResponseData;
import com.cymerio.apicalls.models.CartUpdateResponseData;
import com.cymerio.apicalls.models.Category;
import com.cymerio.apicalls.models.Child;
import com.cymerio.apicalls.models.ConvertUriResponseData;
import com.cymerio.apicalls.models.DressingRoomAcceptConsentResponse;
import com.cymerio.apicalls.models.EddByVendorsResponseData;
import com.cymerio.apicalls.models.EddRequestDataDestinations;
import com.cymerio.apicalls.models.EddResponseData;
import com.cymerio.apicalls.models.FavAddResponseData;
import com.cymerio.apicalls.models.FavProductItem;
import com.cymerio.apicalls.models.FhBannerItem;
import com.cymerio.apicalls.models.PdpPage;
import com.cymerio.apicalls.models.Product;
import com.cymerio.apicalls.models.ProductBenefits;
import com.cymerio.apicalls.models.ProductDescriptionResponseData;
import com.cymerio.apicalls.models.ProductDetails;
import com.cymerio.apicalls.models.ProductDetailsResponseData;
import com.cymerio.apicalls.models.ShopInfo;
import com.cymerio.apicalls.models.VendorInfo;
import com.cymerio.apicalls.models.VrsProductsRequestData;
import com.cymerio.apicalls.models.VrsProductsRequestDataFilter;
import com.cymerio.core.tasks.TaskResult;
import com.cymerio.scrollingpagerindicator.FdScrollingPagerIndicator;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.appindexing.Action;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@AndroidEntryPoint
public class ProductDetailsFragment extends Hilt_ProductDetailsFragment implements View.OnClickListener, CarouselWidget.CarouselWidgetListener, LoadingLayout.LoadingLayoutRetryListener, Tooltip.Listener, FragmentResultListener, ProductsWidgetLayout.OnProductsWidgetLayoutListener, ProductDetailsWidgetViewHolder.ProductDetailsWidgetListener, ProductBenefitsLayoutListener, PdpInsertsLayoutListener, DressingRoomToggleLayout.DressingRoomToggleLayoutListener, FdExpandableTextView.FdExpandableTextViewListener {

    /**
     * The host must implement these callbacks. checkFragmentListenerImplementation casts the host
     * listener to this type, and every navigation away from the page goes through them, passing
     * the cache key wherever the next screen has to read the same ProductDetailsBo or EddBo.
     */
    public interface ProductDetailsFragmentListener extends OnWidgetActionListener{
        void showShopPage(@NonNull Long shopId);

        void showVendorFragment(long vendorId);

        void onVendorProductsClicked(long vendorId);

        void onUpdateDeliveryEstimation(String cacheKey);

        /**
         * type is one of the delivery section keys used in bindEddSection, such as "delivery_3h"
         * or "delivery_sameday".
         */
        void onProductDetailsToDeliveryIntervals(@NonNull String type, String cacheKey);

        /**
         * image is the adapter position from the inline gallery. When video is enabled that
         * position also counts the video slot at index 1.
         */
        void onProductDetailsFullScreenClick(int image, String cacheKey);

        void onSuggestedProductSelected(Product suggestedProduct, int position);

        /**
         * filters comes from getInitialVRSFilters for the currently selected child and may be
         * null. source records which control opened the screen, such as "GalleryButton" or
         * "GalleryImage".
         */
        void onProductDetailsToRecommendedProducts(long parentProductId, String classificationCategory, long tagId, @Nullable String filters, @NonNull String source);

        void onProductVideoClicked(String cacheKey);

        void onProductDescriptionClick(@Nullable String productDescription);

        void onProductSafetyClick(@NonNull String productUrl);

        void onProductDetailsToDressingRoomInfo();

        void onProductDetailsToDressingRoomCandidateAddCard();

        void onProductDetailsBannerClicked(@NonNull FhBannerItem bannerItem);

        void onProductDetailsGeniusBenefitCta(@Nullable ConvertUriResponseData linkData, @Nullable String itemPosition);

        void onProductDetailsToDressingRoomWallet();

        void onProductDetailsToAr(@NonNull String beemUrl);
    }
    /**
     * Error-log tag used by every dynamic-link failure path in shareProduct.
     */
    public static final String TAG_DYNAMIC_LINKS = "DynamicLinks";
    public static final String ARG_KEY_PRODUCT_NAME = "ARG_KEY_PRODUCT_NAME";
    public static final String ARG_KEY_MSE_SLUG = "ARG_KEY_MSE_SLUG";
    public static final String ARG_KEY_PRODUCT_TAG_ID = "ARG_KEY_PRODUCT_TAG_ID";
    public static final String ARG_KEY_PRODUCT_ID = "ARG_KEY_PRODUCT_ID";
    /**
     * Error-log tag for HTML parsing and share failures that concern the product itself.
     */
    public static final String PRODUCT_DETAILS = "ProductDetails";

    /**
     * Scroll offset in pixels below which the back-to-top button is drawn semi-transparent while a
     * top banner is shown. For example, scrollY 50 gives alpha 0.7 and scrollY 150 gives alpha 1.
     */
    public static final int FAB_BACK_BUTTON_Y_SCROLL_POSITION = 100;


    /**
     * Builds the fragment for a known product. The cache key joins request id, product, tag and
     * slug, so each opened page gets its own Bo in the data fragment. For example, requestId 7,
     * productId 123, tagId 45 and a null slug give "7-123-45-null", because Java string
     * concatenation writes null as "null".
     */
    public static ProductDetailsFragment newInstance(long productId, long tagId, String name, String mseSlug, String screenTitle, int requestId) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_KEY_PRODUCT_ID, productId);
        args.putString(ARG_KEY_PRODUCT_NAME, name);
        args.putString("ARG_KEY_SCREEN_TITLE", screenTitle);
        args.putLong(ARG_KEY_PRODUCT_TAG_ID, tagId);

        // The slug argument is stored only when it is non-empty, but the cache key below still
        // includes it, null or not.
        if (!TextUtils.isEmpty(mseSlug)) {
            args.putString(ARG_KEY_MSE_SLUG, mseSlug);
        }

        args.putString("details_cache_key", requestId + "-" + productId + "-" + tagId + "-" + mseSlug);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fragment from a converted deep link. The product id stays 0 in this path, so
     * startProductDetailsTask loads by content URL instead. The cache key is
     * "requestId-contentUrl", or "requestId-convert" when data is null.
     */
    public static ProductDetailsFragment newInstance(ConvertUriResponseData data, int requestId) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_KEY_LINK_DATA", data);
        args.putString("details_cache_key", requestId + "-" + (data != null ? data.contentUrl : "convert"));

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The size sheet hands these request codes back in its "select_size" result, so an add-to-cart
     * or add-to-fav that needed a size picks up again once the user chooses one. RC_SELECT_SIZE
     * starts no follow-up action.
     */
    public static final int RC_ADD_TO_CART = 1;
    public static final int RC_ADD_TO_FAV = 2;
    public static final int RC_SELECT_SIZE = 3;

    /**
     * Bundle keys for the state that onSaveInstanceState keeps across recreation: the chosen size
     * and the geolocation warning icon's visibility.
     */
    private static final String KEY_SELECTED_SIZE = "KEY_SELECTED_SIZE";
    private static final String KEY_EDD_GEO_VISIBLE = "KEY_EDD_GEO_VISIBLE";

    /**
     * Key that picks this page's ProductDetailsBo and EddBo out of the shared data fragment. It is
     * read from the arguments in onCreate and falls back to the class name.
     */
    private String cacheKey;
    private String productName;
    private long tagId;
    /**
     * Starts as the argument id, but bindProductData overwrites it with the parent product id.
     * Task results whose parentProductId or productId differ from it are treated as stale.
     */
    private long productId;
    /**
     * Keeps the id passed in the arguments after productId has been replaced. isSelectedChild uses
     * it to preselect the child whose id was opened directly.
     */
    private long productIdArg;
    private ConvertUriResponseData linkData;
    /**
     * Size label of the chosen child, or null when none is chosen yet. Most Bo lookups (getChild,
     * getChildOrDefault, getChildId) take it as the key.
     */
    private String selectedSize;
    /**
     * Last snapped gallery position, set by onImageScrolled. animateToTarget reads it to pick the
     * image that flies to the cart or wishlist icon.
     */
    private int selectedImagePosition;
    private long lastDismissTime;

    private ProductDetailsBo productDetailsBo;
    private ShoppingCartBo cartBo;
    private FavBo favBo;
    private EddBo eddBo;
    private AddressesBo addressesBo;
    /**
     * The getters read the view fields each time they are called rather than capturing them. The
     * wrapper can therefore be built at construction, but until onViewCreated assigns the fields
     * it returns null views, so PricingUtils may only use it after binding.
     */
    private PricingUtils.PriceViewsWrapper priceViewsWrapper = new PricingUtils.PriceViewsWrapperImpl() {
        @Override
        public FdTextView getOriginalPriceLabel() {
            return originalPriceLabel;
        }
        @Override
        public View getPriceInfoIcon() {
            return priceInfoIcon;
        }
        @Override
        public FdTextView getDiscountLabel() {
            return discountLabel;
        }
        @Override
        public FdTextView getCmmp30PriceLabel() {
            return cmmp30PriceLabel;
        }
        @Override
        public FdTextView getPromoSellingPriceLabel() {
            return promoPriceLabel;
        }
        @Override
        public FdTextView getPromoSellingPriceFxCurrencyLabel() {
            return promoFxCurrencyLabel;
        }
        @Override
        public Group getPromoSellingPriceFxCurrencyGroup() {
            return promoFxGroup;
        }
        @Override
        public FdTextView getCampaignStartLabel() {
            return campaignStartLabel;
        }
    };

    private NestedScrollView scrollView;
    private FloatingActionButton backToTopButton;
    private CoordinatorLayout coordinatorLayout;
    private ConstraintLayout shopContainer;
    private FdTextView vendorTitleLabel;
    private FdTextView vendorNameLink;
    private ConstraintLayout vendorContainer;
    private View shopIcon;
    private FdTextView originalPriceLabel;
    private FrameLayout fullscreenContainer;
    private ConstraintLayout descriptionContainer;
    private FdTextView descriptionPreviewLabel;
    private FdExpandableTextView descriptionExpandable;
    private FdExpandableTextView warrantyExpandable;
    private FdExpandableTextView deliveryExpandable;
    private LinearLayout pagesContainer;
    private FdTextViewCheckable characteristicLabel;
    private FdTextView simpleStockLabel;
    private View zoomButton;
    private ImageButton visualRecommendationButton;
    private FdTextView shopNameLabel;
    private AppCompatImageView priceInfoIcon;
    private FdTextView brandLabel;
    private FdTextView productNameLabel;
    private FdTextView discountLabel;
    private FdTextView cmmp30PriceLabel;
    private FdTextView promoPriceLabel;
    private FdTextView promoFxCurrencyLabel;
    private Group promoFxGroup;
    private FdTextView campaignStartLabel;
    private FdTextView taxesLabel;
    private RecyclerView imagesRecycler;
    private RecyclerView widgetsRecycler;
    private ProductDetailsImageAdapter imageAdapter;
    private View exploreButton;
    private ViewsTransitionAnimator gestureAnimator;
    private FdScrollingPagerIndicator pagerIndicator;
    private FdScrollingPagerIndicator imageIndicator;
    private View overlayView;
    private View variantsContainer;
    private View videoButton;
    private ImageButton arButton;
    private ProductImagePagerAdapter pagerAdapter;
    private LoadingLayout loadingLayout;
    private View geniusContainer;
    private ProductBenefitsLayout benefitsLayout;
    private PdpInsertsLayout insertsLayout;
    private DressingRoomToggleLayout dressingRoomLayout;
    private AccordionLayout deliveryAccordion;
    private View geoDetectionButton;
    private FdImageView geoWarningIcon;
    private LoadingLayout eddLoadingLayout;
    private FdTextView insertsTitleLabel;
    private FdTextView infoMessageLabel;
    private FdTextView deliveryLocationLabel;
    private FdTextView deliveryLocationValue;
    private FdTextView stockTitleLabel;
    private FdTextView stockSubtitleLabel;
    private CarouselWidget variantsCarousel;
    private View availabilityContainer;
    private View productSafetyButton;
    private FdProgressImageButton shareButton;
    private ImageView favoriteIcon;
    private FdButton addToCartButton;
    private ImageView addToCartIcon;
    private LinearLayout layoutContainer;
    private View priceContainer;
    private FdNetworkImageView topBannerImage;
    private AppCompatImageView bannerInfoIcon;
    private ShowcaseView pdpShowcase;
    private ShowcaseView beemShowcase;

    /**
     * Gets the recommendation widget rows built by updateWidgetList. This list is kept unsorted
     * and holds at most one row per list type; a sorted copy is what reaches the adapter.
     */
    private ProductDetailsWidgetsAdapter widgetsAdapter;
    /**
     * Accumulates recommendation rows across observer callbacks. It is created in onCreate, so
     * rows added before a view recreation stay here and are resubmitted.
     */
    private List<ProductDetailsWidgetsData> widgetsData;
    /**
     * Feature switches read from remote config and the widgets config helper on every
     * onViewCreated. Each one decides both whether a widget is observed and whether its load
     * request is sent.
     */
    private boolean vrsUpSellSourceEnabled;
    private boolean customersAlsoBoughtEnabled;
    private boolean vrsWidgetEnabled;
    private boolean upSaleFhEnabled;
    private boolean crossSaleFhEnabled;
    private boolean rvpEnabled;
    private boolean stickyAddToCartEnabled;
    private boolean insertsEnabled;
    private boolean geniusBenefitsEnabled;
    private boolean geniusFakeStampEnabled;
    /**
     * Non-null only when rich-text link handling is enabled. It is then set on every HTML body
     * view so links route through handleLinkClick.
     */
    private MovementMethod linkMovementMethod;
    private boolean richTextLinksEnabled;
    /**
     * Read once when the instance is constructed and used only by computeTopBannerVisible.
     */
    private boolean mtbEnabled = FirebaseRemoteConfig.getInstance().getBoolean("pdp_mtb_enabled");
    /**
     * Number of products requested for the VRS widget, read from settings in onViewCreated and
     * narrowed to int in buildVrsRequest.
     */
    private long vrsProductsCount;
    /**
     * App-indexing action started in bindProductData and ended in onStop. It stays null until a
     * product with details has been bound.
     */
    private Action appIndexAction;

    private boolean complementaryFhEnabled;
    /**
     * True only when the top-banner flag is on and the Bo has a top banner item. Only then does
     * updateBackToTopAlpha change the button's alpha.
     */
    private boolean topFhBannerVisible;

    //MVVM
    private PdpInsertsViewModel insertsViewModel;
    private WidgetsViewModel widgetsViewModel;
    private ProductChildrenSizeAddToFavViewModel childFavViewModel;
    private DressingRoomToggleViewModel dressingRoomViewModel;

    @Inject
    ProductArRepository productArRepository;

    /**
     * Main-thread handler. Its pending callbacks are dropped in onDetach and when a light
     * add-to-cart succeeds.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProductDetailsFragmentListener fragmentListener;

    @Override
    public int onGetActionBarMode() {
        return 0;
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_product_details;
    }

    @Override
    protected boolean isAdjustFragmentContainerMarginEnabled() {
        return true;
    }

    /**
     * The cast throws ClassCastException if the host listener does not implement
     * ProductDetailsFragmentListener, so a missing implementation fails as soon as the base class
     * checks it.
     */
    @Override
    protected void checkFragmentListenerImplementation() {
        fragmentListener = (ProductDetailsFragmentListener) getFragmentListener();
    }

    @Override
    @NonNull
    protected AddressesBo getAddressesBo() {
        return addressesBo;
    }

    @Override
    @NonNull
    protected EddBo getEddBo() {
        return eddBo;
    }

    /**
     * Narrows the base data fragment to ShopDataFragment, which supplies the product, cart, fav,
     * EDD and address Bos used throughout.
     */
    @Override
    @NonNull
    protected ShopDataFragment getDataFragment() {
        return (ShopDataFragment) super.getDataFragment();
    }

    @Override
    protected boolean isBottomViewNavigationSlideEnabled() {
        return FdBottomNavigationViewConfigHelper.INSTANCE.isBottomNavigationViewSlideEnabledInPdp();
    }

    /**
     * The cache key is resolved here, before any view exists, so onViewCreated can look up the
     * matching Bos. Without arguments every such instance shares the class-name key. The four
     * ViewModels are scoped to this fragment and survive view recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            cacheKey = arguments.getString("details_cache_key", ProductDetailsFragment.class.getName());
        } else {
            cacheKey = ProductDetailsFragment.class.getName();
        }
        // Created once per fragment instance, not per view, so widget rows persist while the view
        // is destroyed and rebuilt.
        this.widgetsData = new ArrayList<>();
        this.insertsViewModel = new ViewModelProvider(this).get(PdpInsertsViewModel.class);
        this.widgetsViewModel = new ViewModelProvider(this).get(WidgetsViewModel.class);
        this.childFavViewModel = new ViewModelProvider(this).get(ProductChildrenSizeAddToFavViewModel.class);
        this.dressingRoomViewModel = new ViewModelProvider(this).get(DressingRoomToggleViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both listeners go on the parent fragment manager because the sheets are shown with
        // getParentFragmentManager(). They are bound to the view lifecycle, so results arriving
        // while no view exists are not delivered here.
        getParentFragmentManager().setFragmentResultListener("select_size", getViewLifecycleOwner(), this);
        ProductChildrenSizesBottomSheetFragment.Companion.registerFragmentResultListener(getParentFragmentManager(), getViewLifecycleOwner(), this);

        vrsProductsCount = SettingsUtils.getNumberOfProductsInVrsWidget();
        String upSellSource = FirebaseRemoteConfig.getInstance().getString("pdp_up_sell_source");
        // The up-sell source counts as VRS only when the remote string equals "vrs" exactly. Any
        // other value, or an empty one, leaves it off.
        vrsUpSellSourceEnabled = "vrs".equals(upSellSource);
        customersAlsoBoughtEnabled = AppWidgetsConfigHelper.INSTANCE.displayCustomersAlsoBoughtGrsInPdp();
        vrsWidgetEnabled = AppWidgetsConfigHelper.INSTANCE.displayUpSaleVrsInPdp();
        upSaleFhEnabled = AppWidgetsConfigHelper.INSTANCE.displayUpSaleFhInPdp();
        crossSaleFhEnabled = AppWidgetsConfigHelper.INSTANCE.displayCrossSaleFhInPdp();
        rvpEnabled = AppWidgetsConfigHelper.INSTANCE.displayRvpInPdp();
        complementaryFhEnabled = AppWidgetsConfigHelper.INSTANCE.displayComplementaryFhInPdp();
        stickyAddToCartEnabled = FirebaseRemoteConfig.getInstance().getBoolean("pdp_sticky_add_to_cart_enabled");
        insertsEnabled = FirebaseRemoteConfig.getInstance().getBoolean("pdp_inserts_enabled");
        geniusBenefitsEnabled = FirebaseRemoteConfig.getInstance().getBoolean("pdp_show_genius_benefits");
        richTextLinksEnabled = FirebaseRemoteConfig.getInstance().getBoolean("handle_links_in_pdp_rich_texts_enabled");
        geniusFakeStampEnabled = FirebaseRemoteConfig.getInstance().getBoolean("pdp_genius_fake_stamp");
        // The movement method must exist before the expandable views are bound below, because they
        // only install it when it is non-null.
        if (richTextLinksEnabled) {
            linkMovementMethod = new FdLinkMovementMethod(this::handleLinkClick);
        }

        // Bos come from the data fragment rather than being created here, so a recreated view
        // finds the already-loaded product and skips the network request in onResume.
        productDetailsBo = getDataFragment().getProductDetailsBo(cacheKey);
        cartBo = getDataFragment().getShoppingCartBo();
        favBo = getDataFragment().getFavBo();
        eddBo = getDataFragment().getEddBo(cacheKey);
        addressesBo = getDataFragment().getAddressesBo();

        final Bundle arguments = getArguments();
        // Link-data arguments take priority. In that case only tagId is set and productId stays 0,
        // which sends startProductDetailsTask down its content-URL branch.
        if (arguments != null) {
            linkData = (ConvertUriResponseData) arguments.getSerializable("ARG_KEY_LINK_DATA");

            if (linkData != null) {
                tagId = linkData.tag;
            } else {
                tagId = arguments.getLong(ARG_KEY_PRODUCT_TAG_ID);
                productId = arguments.getLong(ARG_KEY_PRODUCT_ID);
                productIdArg = arguments.getLong(ARG_KEY_PRODUCT_ID);
                productName = arguments.getString(ARG_KEY_PRODUCT_NAME);
            }
        }

        backToTopButton = view.findViewById(R.id.floatingActionButton4);
        backToTopButton.setOnClickListener(this);
        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
        vendorTitleLabel = view.findViewById(R.id.vendorTitleLabel);
        vendorNameLink = view.findViewById(R.id.vendorNameLink);
        vendorContainer = view.findViewById(R.id.vendorContainer);
        shopContainer = view.findViewById(R.id.shopContainer);
        shopNameLabel = view.findViewById(R.id.shopNameLabel);
        shopIcon = view.findViewById(R.id.shopIcon);
        brandLabel = view.findViewById(R.id.brandLabel);
        productNameLabel = view.findViewById(R.id.productNameLabel);
        taxesLabel = view.findViewById(R.id.taxesLabel);
        imagesRecycler = view.findViewById(R.id.imagesRecycler);
        exploreButton = view.findViewById(R.id.exploreButton);
        imageIndicator = view.findViewById(R.id.imageIndicator);
        overlayView = view.findViewById(R.id.overlayView);
        ViewPager pager = view.findViewById(R.id.pager);
        pagerIndicator = view.findViewById(R.id.pagerIndicator);
        fullscreenContainer = view.findViewById(R.id.fullscreenContainer);
        zoomButton = view.findViewById(R.id.zoomButton);
        variantsContainer = view.findViewById(R.id.variantsContainer);
        visualRecommendationButton = view.findViewById(R.id.visualRecommendationButton);
        visualRecommendationButton.setOnClickListener(this);
        arButton = view.findViewById(R.id.arButton);
        arButton.setOnClickListener(this);
        videoButton = view.findViewById(R.id.videoButton);
        videoButton.setOnClickListener(this);
        eddLoadingLayout = view.findViewById(R.id.eddLoadingLayout);
        deliveryAccordion = view.findViewById(R.id.deliveryAccordion);
        infoMessageLabel = view.findViewById(R.id.infoMessageLabel);
        deliveryLocationLabel = view.findViewById(R.id.deliveryLocationLabel);
        deliveryLocationValue = view.findViewById(R.id.deliveryLocationValue);
        geoWarningIcon = view.findViewById(R.id.geoWarningIcon);
        geoDetectionButton = view.findViewById(R.id.geoDetectionButton);
        geoDetectionButton.setOnClickListener(this);
        // This initial value from eddBo is replaced by the saved visibility when the fragment is
        // restored from saved state further down.
        geoWarningIcon.setVisibility(eddBo.isUserActionRequiredForUseGeolocation() ? View.VISIBLE : View.GONE);
        geoWarningIcon.setOnClickListener(this);
        variantsCarousel = view.findViewById(R.id.variantsCarousel);
        variantsCarousel.setCarouselWidgetListener(this);
        pagesContainer = view.findViewById(R.id.pagesContainer);
        descriptionExpandable = view.findViewById(R.id.descriptionExpandable);
        if (linkMovementMethod != null) {
            descriptionExpandable.getBodyTextView().setMovementMethod(linkMovementMethod);
        }
        FdTextView descriptionTitle = view.findViewById(R.id.descriptionTitle);
        descriptionTitle.setOnClickListener(this);
        descriptionPreviewLabel = view.findViewById(R.id.descriptionPreviewLabel);
        descriptionContainer = view.findViewById(R.id.descriptionContainer);
        warrantyExpandable = view.findViewById(R.id.warrantyExpandable);
        // When the remote flag is on, the warranty section starts expanded; the second argument is
        // passed as false.
        if (FirebaseRemoteConfig.getInstance().getBoolean("warranty_expanded_enabled")) {
            warrantyExpandable.setExpand(true, false);
        }
        if (linkMovementMethod != null) {
            warrantyExpandable.getBodyTextView().setMovementMethod(linkMovementMethod);
        }
        deliveryExpandable = view.findViewById(R.id.deliveryInfoExpandable);
        loadingLayout = view.findViewById(R.id.loadingLayout);
        loadingLayout.setErrorListener(this);

        View stickyContainer = view.findViewById(R.id.stickyAddToCartContainer);
        View addToCartContainer = view.findViewById(R.id.addToCartContainer);
        FdImageView stickyFavIcon = view.findViewById(R.id.addToFavIconSticky);
        FdButton stickyAddToCartButton = view.findViewById(R.id.addToCartButtonSticky);
        favoriteIcon = view.findViewById(R.id.addToFavIcon);
        // In sticky mode the sticky favourite icon takes the addToCartIcon role, so the selected
        // and activated states set later apply to the visible icon. In both modes the click routes
        // through onClick to addToFav.
        if (stickyAddToCartEnabled) {
            addToCartContainer.setVisibility(View.GONE);
            stickyContainer.setVisibility(View.VISIBLE);
            stickyFavIcon.setVisibility(View.VISIBLE);
            addToCartIcon = stickyFavIcon;
            addToCartButton = stickyAddToCartButton;
        } else {
            addToCartContainer.setVisibility(View.VISIBLE);
            stickyContainer.setVisibility(View.GONE);
            stickyFavIcon.setVisibility(View.GONE);
            addToCartButton = view.findViewById(R.id.addToCartButton);
            addToCartIcon = view.findViewById(R.id.addToFavButton);
        }
        addToCartButton.setOnClickListener(this);
        addToCartIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);

        characteristicLabel = view.findViewById(R.id.characteristicLabel);
        characteristicLabel.setOnClickListener(this);
        simpleStockLabel = view.findViewById(R.id.simpleStockLabel);
        scrollView = view.findViewById(R.id.scrollView);
        originalPriceLabel = view.findViewById(R.id.originalPriceLabel);
        cmmp30PriceLabel = view.findViewById(R.id.cmmp30PriceLabel);
        discountLabel = view.findViewById(R.id.discountLabel);
        priceInfoIcon = view.findViewById(R.id.priceInfoIcon);
        promoPriceLabel = view.findViewById(R.id.promoPriceLabel);
        promoFxCurrencyLabel = view.findViewById(R.id.promoFxCurrencyLabel);
        promoFxGroup = view.findViewById(R.id.promoFxGroup);
        campaignStartLabel = view.findViewById(R.id.campaignStartLabel);
        priceContainer = view.findViewById(R.id.priceContainer);
        priceContainer.setOnClickListener(this);
        shareButton = view.findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this);
        shareButton.setOnLongClickListener(this::onLongShareClick);
        layoutContainer = view.findViewById(R.id.layoutContainer);
        topBannerImage = view.findViewById(R.id.topBannerImage);
        topBannerImage.setOnClickListener(this);
        bannerInfoIcon = view.findViewById(R.id.bannerInfoIcon);
        bannerInfoIcon.setOnClickListener(this);
        priceInfoIcon.setOnClickListener(this::onPriceInfoClick);

        // Turns on CHANGING layout transitions for the container so sections that change size
        // animate. This depends on the container already having a LayoutTransition.
        setLayoutAnimationEnabled(true);

        // When the full-screen gallery is a separate fragment, no in-place gesture transition is
        // built and gestureAnimator stays null. onItemClick and onBackPressed both take that into
        // account.
        boolean usePdpFullScreenFragment = "pdp_full_screen_fragment".equals(FirebaseRemoteConfig.getInstance().getString("pdp_full_screen"));

        if (!usePdpFullScreenFragment) {
            // Trackers map a position to its image view in the inline list and in the full-screen
            // pager, so the gesture library can animate between the two matching images. They
            // return null when that position's holder is not currently laid out.
            SimpleTracker inlineImageAt = new SimpleTracker() {
                @Override
                public View getViewAt(int pos) {
                    RecyclerView.ViewHolder holder = imagesRecycler.findViewHolderForLayoutPosition(pos);
                    return (holder == null) ? null : ProductDetailsImageAdapter.getImageView(holder);
                }
            };
            SimpleTracker fullScreenImageAt = new SimpleTracker() {
                @Override
                public View getViewAt(int pos) {
                    RecyclePagerAdapter.ViewHolder holder = pagerAdapter.getViewHolder(pos);
                    return (holder == null) ? null : ProductImagePagerAdapter.getImageView(holder);
                }
            };
            gestureAnimator = GestureTransitions.from(imagesRecycler, inlineImageAt).into(pager, fullScreenImageAt);
            // The animator's progress drives applyTransitionProgress, which toggles full-screen
            // mode and the overlay.
            gestureAnimator.addPositionUpdateListener(this::onTransitionProgress);
        }
        ProductDetailsImageAdapter.ItemClickListener itemClickListener = new ProductDetailsImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int image) {
                // position 1 holds the inline video when available
                if (isVideoEnabled() && image == 1) {
                    // The video slot wins over either zoom mode, so tapping position 1 never opens
                    // the full-screen viewer while a video is present.
                    fragmentListener.onProductVideoClicked(cacheKey);
                } else if (usePdpFullScreenFragment) {
                    fragmentListener.onProductDetailsFullScreenClick(image, cacheKey);
                } else {
                    // Reached only when the full-screen fragment is not used, which is exactly
                    // when gestureAnimator was built above.
                    gestureAnimator.enter(image, true);
                }
            }

            @Override
            public void onItemExploreClick() {
                openVisualRecommendation("GalleryImage");
            }
        };
        widgetsAdapter = new ProductDetailsWidgetsAdapter(this);
        widgetsRecycler = view.findViewById(R.id.widgetsRecycler);
        widgetsRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        // The widget list sits inside a NestedScrollView, so its own nested scrolling is turned
        // off and the outer view scrolls everything. Item animations are off so resubmitted rows
        // do not animate.
        widgetsRecycler.setNestedScrollingEnabled(false);
        widgetsRecycler.setItemAnimator(null);
        widgetsRecycler.setAdapter(widgetsAdapter);
        imageAdapter = new ProductDetailsImageAdapter(this, itemClickListener);
        imagesRecycler.setLayoutManager(new ScrollableLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        imagesRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Pads only the outer edges so the first and last images can be centred. The side
                // margin assumes an image about 0.69 times the list height wide. For example,
                // width 1080 and height 800 give (1080 - 552) / 2 = 264 pixels left of item 0 and
                // right of the last item. A single item gets only the left margin because of the
                // else-if.
                int pos = parent.getLayoutManager().getPosition(view);
                if (pos == RecyclerView.NO_POSITION) {
                    super.getItemOffsets(outRect, view, parent, state);
                } else {
                    int sideMargins = (int) ((parent.getWidth() - 0.69f * parent.getHeight()) / 2f);
                    if (pos == 0) {
                        outRect.left = sideMargins;
                    } else if (pos == parent.getAdapter().getItemCount() - 1) {
                        outRect.right = sideMargins;
                    }
                }
            }
        });
        imagesRecycler.setAdapter(imageAdapter);
        // The snap helper makes the gallery stop on one image at a time. The scroll listener
        // reports each snapped position to onImageScrolled, which updates selectedImagePosition
        // and the explore button.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(imagesRecycler);
        imagesRecycler.addOnScrollListener(new SnapPagerScrollListener(snapHelper, 1, true, this::onImageScrolled));

        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        imageIndicator.attachToRecyclerView(imagesRecycler, padding);

        // Restored state overrides the geo icon visibility taken from eddBo. selectedSize restored
        // here can still be replaced in bindProductData if a child matches the argument id.
        if (savedInstanceState != null) {
            selectedSize = savedInstanceState.getString(KEY_SELECTED_SIZE);
            geoWarningIcon.setVisibility(savedInstanceState.getInt(KEY_EDD_GEO_VISIBLE, View.GONE));
        }

        pager.setAdapter(pagerAdapter = new ProductImagePagerAdapter(this, pager, itemClickListener));
        pager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.dimen_8));
        pagerIndicator.attachToPager(pager);
        // When video is enabled, page 1 is the video, so the zoom button fades out on it and fades
        // back in on any other page. Without video the listener does nothing.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (!isVideoEnabled()) return;
                if (i != 1) {
                    zoomButton.setVisibility(View.VISIBLE);
                    zoomButton.animate()
                            .alpha(1f)
                            .setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    zoomButton.clearAnimation();
                                }
                            });
                } else {
                    zoomButton.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    zoomButton.clearAnimation();
                                    zoomButton.setVisibility(View.GONE);
                                }
                            });
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Tapping zoom moves the pager to index 1 with smooth scrolling.
        zoomButton.setOnClickListener(v -> selectSecondPage(pager, v));

        // dressing room
        dressingRoomLayout = view.findViewById(R.id.dressingRoomToggleLayout);
        dressingRoomLayout.setListener(this);

        //genius
        geniusContainer = view.findViewById(R.id.geniusBenefitsContainer);
        benefitsLayout = view.findViewById(R.id.productBenefitsLayout);
        benefitsLayout.setListener(this);

        //inserts
        insertsLayout = view.findViewById(R.id.insertsLayout);
        insertsLayout.setListener(this);
        insertsTitleLabel = view.findViewById(R.id.insertsTitleLabel);

        availabilityContainer = view.findViewById(R.id.availabilityContainer);
        stockTitleLabel = view.findViewById(R.id.stockTitleLabel);
        stockSubtitleLabel = view.findViewById(R.id.stockSubtitleLabel);

        productSafetyButton = view.findViewById(R.id.eprSafetyButton);
        productSafetyButton.setOnClickListener(this);

        // Cached widget data from the Bo is pushed into the list before the observers run, so rows
        // appear at once after a view recreation. Each update call with true adds a row only when
        // its data is non-null.
        if (customersAlsoBoughtEnabled) {
            updateCustomersAlsoBought(true, productDetailsBo.getOrderSimilarityData());
        }
        if (vrsWidgetEnabled) {
            updateVrsWidgetPdp(true, productDetailsBo.getVrsData());
        }
        if (upSaleFhEnabled) {
            updateUpSaleFh(true, productDetailsBo.getUpSaleData());
        }
        if (crossSaleFhEnabled) {
            updateCrossSaleFh(true, productDetailsBo.getCrossSaleData());
        }
        if (rvpEnabled) {
            updateRvp(true, productDetailsBo.getRvpData());
        }
        if (complementaryFhEnabled) {
            updateComplementaryFh(true, productDetailsBo.getFhComplementaryData());
        }
        // Must run before any scroll event so updateBackToTopAlpha knows whether a banner is
        // shown.
        computeTopBannerVisible();
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            handleScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
        // Observers are registered last, after every view they touch has been looked up and the
        // Bos are assigned.
        observeViewModels();
    }

    /**
     * Every scroll does two things: it starts impression tracking for widget rows now on screen
     * and adjusts the back-to-top button's alpha.
     */
    private void handleScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        trackVisibleWidgets();
        updateBackToTopAlpha(scrollY);
    }

    /**
     * Only compact product widgets that are attached and not temporarily detached are checked.
     * Other row types are skipped.
     */
    private void trackVisibleWidgets() {
        Rect scrollRect = new Rect();
        scrollView.getHitRect(scrollRect);
        int i, count = widgetsRecycler.getChildCount();
        View child;
        for (i = 0; i < count; i++) {
            child = widgetsRecycler.getChildAt(i);
            if (child.getParent() != null && !child.isTemporarilyDetached() && child instanceof ProductsCompactWidgetLayout) {
                trackWidgetVisibility((ProductsCompactWidgetLayout) child, scrollRect);
            }
        }
    }

    private void trackWidgetVisibility(ProductsCompactWidgetLayout productsCompactWidgetLayout, Rect scrollRect) {
        // getLocalVisibleRect returns true when some part of the layout is visible on screen.
        // Tracking is started only once per layout, because isTrackingStarted is checked first.
        if (productsCompactWidgetLayout.getLocalVisibleRect(scrollRect)) {
            if (!productsCompactWidgetLayout.isTrackingStarted()) {
                productsCompactWidgetLayout.startTracking();
            }
        }
    }

    /**
     * With no top banner the button keeps whatever alpha it already has. Otherwise it fades over
     * 200 ms to 0.7 near the top and to 1 past the threshold.
     */
    private void updateBackToTopAlpha(int scrollY) {
        if (!topFhBannerVisible) return;

        if (scrollY < FAB_BACK_BUTTON_Y_SCROLL_POSITION) {
            backToTopButton.animate().alpha(0.7f).setDuration(200);
        } else {
            backToTopButton.animate().alpha(1f).setDuration(200);
        }
    }


    /**
     * Returns true in every case, so the click counts as handled even when the activity is not a
     * ShopActivity and nothing opens.
     */
    private boolean handleLinkClick(String link) {
        if (requireBaseActivity() instanceof ShopActivity) {
            ((ShopActivity) requireBaseActivity()).handleLinkWithConvert(link);
        }
        return true;
    }

    /**
     * Posted from onBackPressed so the scroll reset and the navigation slide run after the current
     * back handling.
     */
    private void scrollToTopAndSlideNav() {
        scrollView.scrollTo(0, 0);
        slideBottomNavigationViewUp();
    }

    /**
     * The slug is applied only when details exist and have a non-empty product URL.
     */
    private void applyProductUrlSlug() {
        if (productDetailsBo.getProductDetails() != null && productDetailsBo.getProductDetails().productUrl != null && !productDetailsBo.getProductDetails().productUrl.isEmpty()) {
            setScreenSlug(productDetailsBo.getProductDetails().productUrl);
        }
    }

    private void observeViewModels() {
        // Whatever state the toggle reports, the wallet is reloaded. The boolean tells
        // loadPdpWallet whether the toggle request succeeded.
        dressingRoomViewModel.getDressingRoomActive().observe(getViewLifecycleOwner(), new FdApiResourceObserver<Boolean>() {
            @Override
            public void onAvailable(Boolean data, boolean success) {
                loadPdpWallet(true);
            }

            @Override
            public void onError(FdApiError errorApi) {
                loadPdpWallet(false);
            }

            @Override
            public void onUnavailable(boolean success) {
                loadPdpWallet(false);
            }
        });

        // Wallet data selects both dressing room visibility and the activity theme. An error or
        // missing data hides the layout and restores the default theme.
        dressingRoomViewModel.getPdpWallet().observe(getViewLifecycleOwner(), new FdApiResourceObserver<Wallet>() {
            @Override
            public void onAvailable(Wallet data, boolean success) {
                applyWalletTheme(data);
            }

            @Override
            public void onError(FdApiError errorApi) {
                applyWalletTheme(null);
            }

            @Override
            public void onUnavailable(boolean success) {
                applyWalletTheme(null);
            }
        });

        dressingRoomViewModel.getSavingConsentLoading().observe(getViewLifecycleOwner(), savingConsent -> {
            setDressingConsentLoading(savingConsent);
        });

        // An accepted consent reloads the wallet as a success so the toggle shows its new state.
        // An error shows the API message and reloads nothing.
        dressingRoomViewModel.getAcceptConsent().observe(getViewLifecycleOwner(), new FdApiResourceObserver<DressingRoomAcceptConsentResponse>() {
            @Override
            public void onAvailable(DressingRoomAcceptConsentResponse data, boolean success) {
                loadPdpWallet(true);
            }

            @Override
            public void onError(FdApiError errorApi) {
                showMessage(errorApi.getMessage());
            }

            @Override
            public void onUnavailable(boolean success) {
            }
        });

        // Any outcome goes through bindInserts, which hides the inserts layout unless there is
        // non-empty data.
        insertsViewModel.getPdpInsertsWidget().observe(getViewLifecycleOwner(), new FdApiResourceObserver<PdpInsertsWidgetData>() {
            @Override
            public void onAvailable(PdpInsertsWidgetData data, boolean success) {
                bindInserts(data, success);
            }

            @Override
            public void onError(FdApiError errorApi) {
                bindInserts(null, false);
            }

            @Override
            public void onUnavailable(boolean success) {
                bindInserts(null, success);
            }
        });

        widgetsViewModel.getAddToWishlistEvent().observe(getViewLifecycleOwner(), new FdApiResourceObserver<FavAddResponseData>() {
            @Override
            public void onAvailable(FavAddResponseData data, boolean success) {
                final String message = data.message;
                showMessage(message);
            }

            @Override
            public void onError(FdApiError errorApi) {
                // The wishlist limit error gets its own popup. Any other error uses popup tag 105,
                // which onPopupButtonClicked treats as dismiss-only.
                if ("ERROR_WISHLIST_LIMIT_REACHED".equals(errorApi.getCode())) {
                    showWishlistLimitReachedErrorPopup(errorApi.getMessage());
                } else {
                    showPopUp(105, null, errorApi.getMessage(), true, R.string.label_ok);
                }
            }

            @Override
            public void onUnavailable(boolean success) {

            }
        });

        // Each recommendation widget follows the same pattern: store the result in the Bo so a
        // later view recreation can show it again, then update the widget list. An error passes
        // false so the list is left untouched, while unavailable passes the reported success flag.
        if (customersAlsoBoughtEnabled) {
            widgetsViewModel.getOrderSimilarityWidget().observe(getViewLifecycleOwner(), new FdApiResourceObserver<ProductsWidgetData>() {
                @Override
                public void onAvailable(ProductsWidgetData data, boolean success) {
                    productDetailsBo.setOrderSimilarityData(data);
                    updateCustomersAlsoBought(true, data);
                }

                @Override
                public void onError(FdApiError errorApi) {
                    productDetailsBo.setOrderSimilarityData(null);
                    updateCustomersAlsoBought(false, null);
                }

                @Override
                public void onUnavailable(boolean success) {
                    productDetailsBo.setOrderSimilarityData(null);
                    updateCustomersAlsoBought(success, null);
                }
            });
        }

        if (vrsWidgetEnabled) {
            widgetsViewModel.getVrsWidget().observe(getViewLifecycleOwner(), new FdApiResourceObserver<ProductsWidgetData>() {
                @Override
                public void onAvailable(ProductsWidgetData data, boolean success) {
                    productDetailsBo.setVrsData(data);
                    updateVrsWidgetPdp(true, data);
                }

                @Override
                public void onError(FdApiError errorApi) {
                    productDetailsBo.setVrsData(null);
                    updateVrsWidgetPdp(false, null);
                }

                @Override
                public void onUnavailable(boolean success) {
                    productDetailsBo.setVrsData(null);
                    updateVrsWidgetPdp(success, null);
                }
            });
        }

        if (upSaleFhEnabled) {
            widgetsViewModel.getUpSaleWidget().observe(getViewLifecycleOwner(), new FdApiResourceObserver<ProductsWidgetData>() {
                @Override
                public void onAvailable(ProductsWidgetData data, boolean success) {
                    productDetailsBo.setUpSaleData(data);
                    updateUpSaleFh(true, data);
                }

                @Override
                public void onError(FdApiError errorApi) {
                    productDetailsBo.setUpSaleData(null);
                    updateUpSaleFh(false, null);
                }

                @Override
                public void onUnavailable(boolean success) {
                    productDetailsBo.setUpSaleData(null);
                    updateUpSaleFh(success, null);
                }
            });
        }

        if (crossSaleFhEnabled) {
            widgetsViewModel.getCrossSaleWidget().observe(getViewLifecycleOwner(), new FdApiResourceObserver<ProductsWidgetData>() {
                @Override
                public void onAvailable(ProductsWidgetData data, boolean success) {
                    productDetailsBo.setCrossSaleData(data);
                    updateCrossSaleFh(true, data);
                }

                @Override
                public void onError(FdApiError errorApi) {
                    productDetailsBo.setCrossSaleData(null);
                    updateCrossSaleFh(false, null);
                }

                @Override
                public void onUnavailable(boolean success) {
                    productDetailsBo.setCrossSaleData(null);
                    updateCrossSaleFh(success, null);
                }
            });
        }

        if (rvpEnabled) {
            widgetsViewModel.getRvpWidget().observe(getViewLifecycleOwner(), new FdApiResourceObserver<ProductsWidgetData>() {
                @Override
                public void onAvailable(ProductsWidgetData data, boolean success) {
                    productDetailsBo.setRvpData(data);
                    updateRvp(true, data);
                }

                @Override
                public void onError(FdApiError errorApi) {
                    productDetailsBo.setRvpData(null);
                    updateRvp(false, null);
                }

                @Override
                public void onUnavailable(boolean success) {
                    productDetailsBo.setRvpData(null);
                    updateRvp(success, null);
                }
            });
        }

        if (complementaryFhEnabled) {
            widgetsViewModel.getFhWidget().observe(getViewLifecycleOwner(), new FdApiResourceObserver<ProductsWidgetData>() {
                @Override
                public void onAvailable(ProductsWidgetData data, boolean success) {
                    productDetailsBo.setFhComplementaryData(data);
                    updateComplementaryFh(true, data);
                }

                @Override
                public void onError(FdApiError errorApi) {
                    productDetailsBo.setFhComplementaryData(null);
                    updateComplementaryFh(false, null);
                }

                @Override
                public void onUnavailable(boolean success) {
                    productDetailsBo.setFhComplementaryData(null);
                    updateComplementaryFh(success, null);
                }
            });
        }

    }

    /**
     * Each wrapper fixes the tracking name, list type, title and configured sort position for one
     * widget kind. The list type is what keeps a widget from being added twice.
     */
    private void updateUpSaleFh(boolean available, ProductsWidgetData data) {
        updateWidgetList(available, data, "ProductUpSaleFHPDP", "ProductUpSale", "ProductUpSaleFHPDP", R.string.label_fd_suggestion_title_product_up_sale_fh, AppWidgetsConfigHelper.INSTANCE.getPositionUpSaleFhInPdp());
    }

    private void updateComplementaryFh(boolean available, ProductsWidgetData data) {
        updateWidgetList(available, data, "ComplementaryFHPDP", "Complementary", "ComplementaryFHPDP", R.string.label_fd_suggestion_title_product_complementary_fh, AppWidgetsConfigHelper.INSTANCE.getPositionComplementaryFhInPdp());
    }

    private void updateCrossSaleFh(boolean available, ProductsWidgetData data) {
        updateWidgetList(available, data, "ProductCrossSaleFHPDP", "ProductCrossSale", "ProductCrossSaleFHPDP", R.string.label_fd_suggestion_title_product_cross_sale_fh, AppWidgetsConfigHelper.INSTANCE.getPositionCrossSaleFhInPdp());
    }

    private void updateVrsWidgetPdp(boolean available, ProductsWidgetData data) {
        updateWidgetList(available, data, "VrsWidgetPDP", "VRS", "VrsWidgetPDP", R.string.label_fd_suggestion_title_product_vrs, AppWidgetsConfigHelper.INSTANCE.getPositionUpSaleVrsInPdp());
    }

    private void updateCustomersAlsoBought(boolean available, ProductsWidgetData data) {
        updateWidgetList(available, data, "CustomersAlsoBoughtGRSPDP", "CustomersAlsoBought", "CustomersAlsoBoughtGRSPDP", R.string.label_fd_suggestion_title_customers_also_bought_GRS, AppWidgetsConfigHelper.INSTANCE.getPositionCustomersAlsoBoughtGrsInPdp());
    }

    private void updateRvp(boolean available, ProductsWidgetData data) {
        updateWidgetList(available, data, "RvpWidget", "RVP", "RvpWidget", R.string.label_fd_title_rvp_widget, AppWidgetsConfigHelper.INSTANCE.getPositionRvpInPdp());
    }

    /**
     * An unavailable result leaves the adapter unchanged. An available one adds a row only when
     * data is present and no row with the same list type exists, then always resubmits a copy
     * sorted by position. For example, rows at positions 3, 1 and 2 are shown in order 1, 2, 3. A
     * repeated list type keeps the first row's data.
     */
    private void updateWidgetList(boolean available, ProductsWidgetData data, String gtm, String listType, String title, int localizationKey, int position) {
        if (!available) return;
        boolean alreadyAdded = widgetsData.stream().anyMatch(element -> matchesListType(listType, element));
        if (data != null && !alreadyAdded) {
            widgetsData.add(new ProductDetailsWidgetsData(data, gtm, listType, title, "WidgetsPDP", dataManager.getLocalization(localizationKey), position, "PDP"));
        }

        // The sort works on a copy so widgetsData keeps insertion order, and the adapter gets a
        // new list instance to diff against.
        List<ProductDetailsWidgetsData> widgetsSorted = new ArrayList<>(widgetsData);
        widgetsSorted.sort(Comparator.comparingInt(ProductDetailsWidgetsData::getPosition));
        widgetsAdapter.submitList(widgetsSorted);
    }

    private static boolean matchesListType(String listType, ProductDetailsWidgetsData element) {
        return element.getListType().equals(listType);
    }

    /**
     * Returns Unit because it is passed as a Kotlin function to the children-sizes sheet result
     * handler.
     */
    private Unit addChildSizeToWishlist(ProductChildSizeItem childSizeItem) {
        widgetsViewModel.addProductToWishlist(childSizeItem.getTagId(), childSizeItem.getChildProductId());
        FdAppAnalytics.sendWishlistAdd(childSizeItem);
        return Unit.INSTANCE;
    }

    /**
     * Passes the wallet cached in the Bo, so the ViewModel can reuse it instead of refetching,
     * along with the current parent product id.
     */
    private void loadPdpWallet(boolean success) {
        dressingRoomViewModel.loadPdpWallet(productDetailsBo.getPdpWallet(), success, productId);
    }

    private void setDressingConsentLoading(Boolean loading) {
        dressingRoomLayout.setLoadingConsentButton(loading);
    }

    private void showSizesSheet() {
        SizesBottomSheetDialogFragment.Companion.newInstance(cacheKey, RC_SELECT_SIZE, selectedSize).show(getParentFragmentManager(), null);
    }

    /**
     * A size choice first updates selectedSize, reloads the description for that child and rebinds
     * the variants section, then resumes the action stored in the request code. Every result,
     * whatever its key, is also passed to the children-sizes handler, which adds the chosen child
     * to the wishlist.
     */
    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        switch (requestKey) {
            case "select_size":
                selectedSize = result.getString("selected_size", null);
                loadProductDescription();
                bindVariantsSection();
                int requestCode = result.getInt("request_code");
                switch (requestCode) {
                    case RC_ADD_TO_CART:
                        addToCart(true);
                        break;
                    case RC_ADD_TO_FAV:
                        addToFav(true);
                        break;
                }

                break;
        }

        ProductChildrenSizesBottomSheetFragment.Companion.handleFragmentResult(requestKey, result, this::addChildSizeToWishlist);
    }

    /**
     * Configurable products without a chosen size open the size sheet and stop here. In light mode
     * the flight animation waits for the server response. In full mode the buttons refresh and the
     * animation plays as soon as the task starts, and passing the current cart data and timestamp
     * lets the task work from the cached cart.
     */
    private void addToCart(boolean withAnimation) {
        if (!checkSizeSelected(RC_ADD_TO_CART)) {
            return;
        }
        sendCartAddAnalytics();
        if (CartConfigHelper.INSTANCE.useLightAddToCart()) {
            CartAddData cartAddData = new CartAddData(productDetailsBo.getChildId(selectedSize), tagId);
            getTaskManager().performTask(new AddToCartLightTask(cartAddData));
        } else {
            getTaskManager().performTask(new AddToCartTask(productDetailsBo.getChildId(selectedSize), productId, tagId, cartBo.getCartData(), cartBo.getTimestamp()));
            updateActionButtons();
            if (withAnimation) {
                animateCartFlight();
            }
        }
    }

    /**
     * A success for another parent product returns early, leaving cart data and buttons alone. A
     * matching success broadcasts the new cart on EventBus and stores it in the cart Bo. A
     * recognised API error clears cart listeners with a null event; any other error offers login
     * with popup 104, whose first button retries without animation.
     */
    private void onAddToCartResult(FdApiResult response, AddToCartTask task) {
        switch (response.getType()) {
            case FdApiResult.TYPE_SUCCESS: // success
                if (task.parentProductId != productId) {
                    return;
                }
                CartListResponseData cartData = ((CartUpdateResponseData) response.getResponse()).cart;
                Long cartTimestamp = response.getHeader().getCartTimestamp();
                EventBus.getDefault().post(new NewCartDataEvent(cartData, cartTimestamp));
                cartBo.setCartData(cartData, cartTimestamp);
                break;
            case FdApiResult.TYPE_ERROR: // error
                if (response.getError().isFdError()) {
                    EventBus.getDefault().post(new NewCartDataEvent(null, null));
                    showPopUp(102, null, response.getError().getMessage(), true, R.string.label_ok);
                } else {
                    showPopUp(104, null, response.getError().getMessage(), true, R.string.label_login, R.string.label_cancel);
                }
                break;
        }
        updateActionButtons();
    }

    /**
     * Needs a chosen size for configurable products, like add-to-cart. The task gets the last fav
     * timestamp from DataManager, and the button state refreshes right away.
     */
    private void addToFav(boolean withAnimation) {
        if (!checkSizeSelected(RC_ADD_TO_FAV)) {
            return;
        }
        sendWishlistAddAnalytics();
        getTaskManager().performTask(new AddToFavTask(dataManager.getLastFavTimeStamp(), productDetailsBo.getChildId(selectedSize), productId, tagId, false));
        updateActionButtons();
        if (withAnimation) {
            animateFavFlight();
        }
    }

    /**
     * A success marks the Bo as wishlisted only for the current parent product. Errors split the
     * way add-to-cart errors do, with popup 106 offering login and a retry. The buttons refresh
     * only on error.
     */
    private void onAddToFavResult(FdApiResult response, AddToFavTask task) {
        switch (response.getType()) {
            case FdApiResult.TYPE_SUCCESS: // success
                if (task.parentProductId != productId) {
                    return;
                }
                productDetailsBo.setProductInWishList(true);
                updateWishlistState();
                break;
            case FdApiResult.TYPE_ERROR: // error
                if (response.getError().isFdError()) {
                    if ("ERROR_WISHLIST_LIMIT_REACHED".equals(response.getError().getCode())) {
                        showWishlistLimitReachedErrorPopup(response.getError().getMessage());
                    } else {
                        showPopUp(105, null, response.getError().getMessage(), true, R.string.label_ok);
                    }
                } else {
                    showPopUp(106, null, response.getError().getMessage(), true, R.string.label_login, R.string.label_cancel);
                }
                updateActionButtons();
                break;
        }
    }

    /**
     * Adding is allowed only when the stock state is not the one bindStockButton treats as out of
     * stock, when a configurable product has a current child with stock that is null or above
     * zero, and, with cart prefetching on, when the cart Bo allows more of that child. The button
     * is activated only when it is enabled and a size is chosen or the product is simple.
     */
    private void updateActionButtons() {
        String stockState = productDetailsBo.getProductStockState();
        Child currentCombination = productDetailsBo.getChildOrDefault(selectedSize);
        boolean enabled = !"so".equals(stockState) &&
                !(productDetailsBo.isProductConfigurable() && (currentCombination == null || (currentCombination.childStock != null && currentCombination.childStock <= 0)))
                && (!FirebaseRemoteConfig.getInstance().getBoolean("prefetch_cart_enabled") || cartBo.canAddMore(productDetailsBo.getChildId(selectedSize)));
        boolean sizeSelected = isSizeSelectedOrSimple();
        // When a child is known and the wishlist is loaded, wishlist membership is recomputed for
        // that child so the heart icon follows the chosen size.
        if (currentCombination != null && favBo.getProductList() != null) {
            boolean containsAny = favBo.getProductList().stream().anyMatch(element -> matchesWishlistItem(currentCombination, element));
            productDetailsBo.setProductInWishList(containsAny);
        }
        // buttons can be selected only if enabled and child selected
        int actionMessage = selectActionButtonLabel(enabled, currentCombination);
        addToCartButton.setTextKey(actionMessage);
        addToCartButton.setContentDescriptionKey(actionMessage);
        addToCartButton.setEnabled(enabled);
        addToCartButton.setActivated(enabled && sizeSelected);
        addToCartIcon.setActivated(sizeSelected);
        favoriteIcon.setActivated(sizeSelected);
        updateWishlistState();
    }

    /**
     * The out-of-stock label appears only when adding is disabled and the current child has a
     * known stock of zero or less. For example, a disabled button with childStock 0 reads out of
     * stock, while a disabled button with null stock still reads add to cart.
     */
    private int selectActionButtonLabel(boolean enabled, Child currentCombination) {
        return (enabled || currentCombination == null || currentCombination.childStock == null || currentCombination.childStock > 0) ? R.string.label_add_to_cart : R.string.label_btn_out_of_stock;
    }

    private static boolean matchesWishlistItem(Child element1, FavProductItem element) {
        return element.productId == element1.childProductId;
    }

    private boolean isSizeSelectedOrSimple() {
        return !productDetailsBo.isProductConfigurable() || selectedSize != null;
    }

    /**
     * Simple products always pass. For configurable products with no size, the sheet opens with
     * this request code so the chosen size resumes the same action through onFragmentResult.
     */
    private boolean checkSizeSelected(int requestCode) {
        if (!isSizeSelectedOrSimple()) {
            SizesBottomSheetDialogFragment.Companion.newInstance(cacheKey, requestCode, selectedSize).show(getParentFragmentManager(), null);
            return false;
        }
        return true;
    }


    /**
     * Selected state on both heart icons mirrors the Bo flag. With the sticky layout both fields
     * can point to visible views.
     */
    private void updateWishlistState() {
        boolean productInWishList = productDetailsBo.isProductInWishList();
        addToCartIcon.setSelected(productInWishList);
        favoriteIcon.setSelected(productInWishList);
    }

    /**
     * Accessibility labels are localized on every bind, so they follow the current language each
     * time data is rebound.
     */
    private void updateContentDescriptions() {
        addToCartIcon.setContentDescription(DataManager.getInstance().getLocalization(R.string.label_page_title_favorites));
        favoriteIcon.setContentDescription(DataManager.getInstance().getLocalization(R.string.label_page_title_favorites));
        priceContainer.setContentDescription(DataManager.getInstance().getLocalization(R.string.label_set_pdp_delivery_without_location));
        visualRecommendationButton.setContentDescription(DataManager.getInstance().getLocalization(R.string.label_visual_recommendation));
        backToTopButton.setContentDescription(DataManager.getInstance().getLocalization(R.string.label_pdp_back_to_top));
        shareButton.setContentDescriptionKey(R.string.label_share_product);
        deliveryAccordion.setContentDescription(DataManager.getInstance().getLocalization(R.string.label_set_pdp_delivery_with_location));
    }

    /**
     * productId becomes the parent id here, which is what later task results are compared against.
     * The child that matches the argument id sets selectedSize and the wishlist flag before any
     * section binds. The order of the bind calls matters for the action button: bindStockButton
     * runs before updateActionButtons, and updateActionButtons sets the final label and state.
     */
    private void bindProductData() {
        productId = productDetailsBo.getProductParentId();
        productName = productDetailsBo.getProductName();

        brandLabel.setText(productDetailsBo.getProductBrand());
        productNameLabel.setText(productDetailsBo.getProductName());
        if (!TextUtils.isEmpty(productDetailsBo.getProductCharacteristicTitle())) {
            characteristicLabel.setTextKey(productDetailsBo.getProductCharacteristicTitle());
        } else {
            characteristicLabel.setTextKey(R.string.label_fd_characteristic_title);
        }
        String productTaxes = productDetailsBo.getProductTaxes();
        taxesLabel.setVisibility(TextUtils.isEmpty(productTaxes) ? View.GONE : View.VISIBLE);
        // Taxes text is a localization key. It is translated and shown with an asterisk prefix
        // only when non-empty.
        if (!TextUtils.isEmpty(productTaxes)) {
            productTaxes = "*" + dataManager.getLocalization(productTaxes);
            taxesLabel.setText(productTaxes);
        }

        // The AR button is shown only with the remote flag on and a non-empty AR URL. The
        // repository is told the product was seen, and passing false means it was not opened.
        if (FirebaseRemoteConfig.getInstance().getBoolean("beem_enabled") && !TextUtils.isEmpty(productDetailsBo.getBeemUrl())) {
            arButton.setVisibility(View.VISIBLE);
            productArRepository.markArUsedForProduct(productDetailsBo.getProductParentId(), false);
        } else {
            arButton.setVisibility(View.GONE);
        }

        Child selectedChild = productDetailsBo.getCrtProductChildren().stream()
                .filter(this::isSelectedChild)
                .findFirst().orElse(null);
        if (selectedChild != null) {
            if (favBo.getProductList() != null) {
                boolean containsAny = favBo.getProductList().stream().anyMatch(element -> isChildInWishlist(selectedChild, element));
                productDetailsBo.setProductInWishList(containsAny);
            }
            selectedSize = selectedChild.childSize;
        }
        bindVendorInfo();
        bindShopInfo();
        updateWishlistState();
        bindDescription();
        bindReturnWarranty();
        bindDeliveryInfo();
        bindPdpPages();
        bindEddSection();
        bindPricing();
        bindAvailability();
        bindVariantsSection();
        bindStockButton();
        bindTopBanner();
        bindImages();
        bindProductWidgets();
        updateVisualRecommendationVisibility();
        showBeemShowcase();
        bindGeniusBenefits();
        updateGpsrVisibility();
        loadPdpWallet(false);
        updateActionButtons();
        updateContentDescriptions();
        computeTopBannerVisible();
        updateBackToTopAlpha(scrollView.getScrollY());
        // Starts app indexing for this product view. onStop ends it.
        if (productDetailsBo.getProductDetails() != null) {
            appIndexAction = FdFirebaseAppIndexing.indexActionStart(requireContext(), productName, productDetailsBo.getProductDetails().productUrl);
        }
        // Analytics for the view and the custom in-app events are sent on every bind, so each
        // onResume with loaded data sends them again.
        sendProductViewAnalytics(productDetailsBo.getProductDetails());
        sendZenvotoInAppCustomAction(this.productDetailsBo.getProductDetails(), this.tagId);
    }

    /**
     * Covers only the out-of-stock state. Other states are left to updateActionButtons.
     */
    private void bindStockButton() {
        if ("so".equals(productDetailsBo.getProductStockState())) {
            addToCartButton.setTextKey(R.string.label_btn_out_of_stock);
            addToCartButton.setEnabled(false);
            addToCartButton.setContentDescriptionKey(R.string.label_btn_out_of_stock);
        }
    }

    /**
     * Inserts and the variants carousel come from data already in the Bo. The remote
     * recommendation widgets are requested only once the Bo is loaded, each behind its own flag,
     * and their results arrive through the observers set up in observeViewModels.
     */
    private void bindProductWidgets() {
        if (insertsEnabled) {
            insertsViewModel.loadPdpInserts(productDetailsBo.getInserts(), DataManager.getInstance().getCustomerBannerTags(), true);
        }
        if (productDetailsBo.getOtherVariantsProducts().size() > 0) {
            variantsCarousel.setVisibility(View.VISIBLE);
            variantsCarousel.registerImpressionTracker("ProductVariants", "ProductVariants", "ProductVariants", true);
            variantsCarousel.setCarouselAdapter(new ProductVariantsCarouselWidgetAdapter(productDetailsBo.getOtherVariantsProducts()));
            variantsContainer.setVisibility(View.VISIBLE);
        } else {
            variantsCarousel.setVisibility(View.GONE);
            variantsContainer.setVisibility(View.GONE);
        }
        // With no title from the server, the carousel falls back to a localized default title.
        if (TextUtils.isEmpty(productDetailsBo.getOtherVariantsTitle())) {
            variantsCarousel.setCarouselTitle(dataManager.getLocalization(R.string.label_product_details_you_may_also_like));
        } else {
            variantsCarousel.setCarouselTitle(productDetailsBo.getOtherVariantsTitle());
        }
        if (productDetailsBo.isLoaded()) {
            if (customersAlsoBoughtEnabled) {
                widgetsViewModel.loadOrderSimilarityWidgetForProduct(tagId, productDetailsBo.getProductParentId());
            }
            if (vrsWidgetEnabled) {
                VrsProductsRequestData requestData = buildVrsRequest();
                if (requestData != null) {
                    widgetsViewModel.loadVrsWidget(requestData);
                }
            }
            if (upSaleFhEnabled) {
                widgetsViewModel.loadUpSaleWidget(tagId, productDetailsBo.getProductParentId());
            }
            if (crossSaleFhEnabled) {
                widgetsViewModel.loadCrossSaleWidget(tagId, productDetailsBo.getProductParentId());
            }
            if (rvpEnabled) {
                widgetsViewModel.loadRvpWidget();
            }
            if (complementaryFhEnabled) {
                widgetsViewModel.loadFhWidgetForProduct(productDetailsBo.getProductParentId(), tagId);
            }
        }
    }

    /**
     * Simple products, and configurable ones with no children, hide the size picker and may show a
     * stock message instead. Otherwise the picker shows the chosen size, if any, and price,
     * availability, EDD and buttons refresh for it.
     */
    private void bindVariantsSection() {
        if (productDetailsBo.getCrtProductChildren().isEmpty() || !productDetailsBo.isProductConfigurable()) {
            characteristicLabel.setVisibility(View.GONE);
            String msg = productDetailsBo.getSimpleProductStockMessage();
            if (!TextUtils.isEmpty(msg)) {
                simpleStockLabel.setText(msg);
                simpleStockLabel.setVisibility(View.VISIBLE);
            } else {
                simpleStockLabel.setVisibility(View.GONE);
            }
        } else {
            characteristicLabel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(selectedSize)) {
                characteristicLabel.setText(selectedSize);
            }
            refreshPriceAndButtons();
        }
    }

    private void refreshPriceAndButtons() {
        updateActionButtons();
        bindPricing();
        bindAvailability();
        bindEddSection();
    }

    /**
     * EDD sections are active only when the configured EDD mode equals 1.
     */
    private boolean isEddEnabled() {
        return SettingsUtils.getEddConfiguration() == 1;
    }

    /**
     * Rebuilds the delivery section from scratch for the current child. A running EDD task shows a
     * spinner. A child without an availability group shows an error. Cached data for the group
     * fills the accordion. Otherwise a recorded error, a finished by-vendor response with nothing
     * for this group, or an empty spinner is shown, in that order of priority.
     */
    private void bindEddSection() {
        if (isEddEnabled()) {
            deliveryAccordion.setVisibility(View.VISIBLE);
            deliveryAccordion.removeAllAccordionViews();
            eddLoadingLayout.setVisibility(View.VISIBLE);
            if (isEddTaskInProgress()) {
                eddLoadingLayout.startLoading();
            } else {
                Child selectedChild = productDetailsBo.getChildOrDefault(selectedSize);
                if (selectedChild == null || TextUtils.isEmpty(selectedChild.availabilityGroupId)) {
                    showEddError();
                } else {
                    String selectedAvailabilityGroupId = selectedChild.availabilityGroupId;
                    EddResponseData eddResponseData = eddBo.getEddResponseDataForSelectedAvailabilityGroupId(selectedAvailabilityGroupId);
                    if (eddResponseData != null) {
                        deliveryAccordion.setAccordionCollapsedCount(eddResponseData.deliveryCollapsedCount);

                        eddLoadingLayout.stopLoading();
                        // Without selections the location reads unknown. Otherwise locality and
                        // county names are joined with a comma, and whichever one is empty is
                        // skipped. For example, locality "A" with county "B" gives "A, B", and an
                        // empty locality with county "B" gives "B".
                        if (eddResponseData.selections == null) {
                            deliveryLocationValue.setTextKey(R.string.label_edd_unknown_location);
                        } else {
                            deliveryLocationLabel.setVisibility(View.VISIBLE);
                            if (eddResponseData.selections.locality != null) {
                                StringBuilder sb = new StringBuilder();
                                if (!TextUtils.isEmpty(eddResponseData.selections.locality.name)) {
                                    sb.append(eddResponseData.selections.locality.name);
                                }
                                if (!TextUtils.isEmpty(eddResponseData.selections.county.name)) {
                                    if (sb.length() > 0) {
                                        sb.append(", ");
                                    }
                                    sb.append(eddResponseData.selections.county.name);
                                }
                                deliveryLocationValue.setText(sb.toString());
                            } else {
                                deliveryLocationValue.setTextKey(R.string.label_edd_unknown_location);
                            }
                        }
                        // Views are collected under fixed keys, and the configured delivery order
                        // then decides which appear and in what sequence. A key absent from that
                        // order is never shown, and an order of null shows nothing while the info
                        // banner stays visible.
                        Map<String, View> deliverySections = new LinkedHashMap<>();
                        if (eddResponseData.deliveryLockers != null) {
                            deliverySections.put("delivery_lockers", createEddView("delivery_lockers", eddResponseData.deliveryLockers, false, true));
                        }
                        if (eddResponseData.deliveryShowroom != null) {
                            deliverySections.put("delivery_showroom", createEddView("delivery_showroom", eddResponseData.deliveryShowroom, false, true));
                        }
                        if (eddResponseData.deliveryPostOffice != null) {
                            deliverySections.put("delivery_post_office", createEddView("delivery_post_office", eddResponseData.deliveryPostOffice, false, true));
                        }
                        if (eddResponseData.locality != null) {
                            deliverySections.put("locality", createEddView("locality", eddResponseData.locality, false, true));
                        }
                        if (eddResponseData.edd2h != null) {
                            deliverySections.put("delivery_2h", createEdd3hView(eddResponseData.edd2h, false, R.string.delivery_2h, R.drawable.ic_edd_2h));
                        }
                        if (eddResponseData.edd3h != null) {
                            // Only the 3-hour and same-day rows are clickable. They open the
                            // delivery-interval screen with their own section key.
                            View view3h = createEdd3hView(eddResponseData.edd3h, true, R.string.delivery_3h, R.drawable.ic_edd_3h);
                            view3h.setOnClickListener(this::onDeliveryThreeHourClick);
                            deliverySections.put("delivery_3h", view3h);
                        }
                        if (eddResponseData.eddSameday != null) {
                            View viewSameday = createEdd3hView(eddResponseData.eddSameday, true, R.string.delivery_sameday, R.drawable.ic_edd_same_day);
                            viewSameday.setOnClickListener(this::onSamedayDeliveryClick);
                            deliverySections.put("delivery_sameday", viewSameday);
                        }
                        if (eddResponseData.edd6h != null) {
                            deliverySections.put("delivery_6h", createEddView("delivery_6h", eddResponseData.edd6h, false, true));
                        }
                        if (!deliverySections.isEmpty()) {
                            showInfoMessage(eddResponseData.deliveryTextBanner, R.font.montserrat_bold, R.color.edd_info_text, Gravity.CENTER, true);
                            final ArrayList<String> order = eddBo.getDeliveryOrder(selectedAvailabilityGroupId);
                            if (order != null) {
                                for (String key : order) {
                                    View view = deliverySections.get(key);
                                    if (view != null) {
                                        deliveryAccordion.addViewToAccordion(view);
                                    }
                                }
                            }
                            deliverySections.clear();
                        } else {
                            showEddError();
                        }
                    } else if (getEddBo().getLastEddError() != null) {
                        showEddError();
                    } else if (getEddBo().getEddByVendorsResponseData() != null) {
                        // A by-vendor response exists but holds nothing for this group, so the
                        // loading area is hidden instead of showing an error.
                        eddLoadingLayout.stopLoading();
                        eddLoadingLayout.setVisibility(View.GONE);
                    } else {
                        eddLoadingLayout.startLoading();
                    }
                }
            }
        }
    }

    private void onDeliveryThreeHourClick(View v) {
        fragmentListener.onProductDetailsToDeliveryIntervals("delivery_3h", cacheKey);
    }

    private void onSamedayDeliveryClick(View v) {
        fragmentListener.onProductDetailsToDeliveryIntervals("delivery_sameday", cacheKey);
    }

    private void requestDeliveryEstimation() {
        fragmentListener.onUpdateDeliveryEstimation(cacheKey);
    }

    /**
     * Both EDD outcomes reported by the base class only rebind, because bindEddSection reads the
     * outcome from eddBo itself.
     */
    @Override
    protected void onEddError(FdApiError error) {
        bindEddSection();
    }

    @Override
    protected void onEddByVendorSuccess(EddByVendorsResponseData eddByVendor) {
        bindEddSection();
    }

    /**
     * An estimate needs at least one child id. With none, an unknown-error is stored in eddBo so
     * later rebinds keep showing the error. Otherwise every child is requested against the stored
     * destinations without using the cart, with selections included so the location line can be
     * filled.
     */
    @Override
    protected void onEddRequestDestinationsReady(@NonNull EddRequestDataDestinations destinations) {
        ArrayList<Long> childrenIds = productDetailsBo.getChildrenIds();
        if (childrenIds.isEmpty()) {
            eddBo.setLastEddError(new FdApiError("FD_UNKNOWN_ERROR"));
            showEddError();
        } else {
            startEddByVendorTask(new EddByVendorTask.EddRequestDataBuilder()
                    .products(new EddByVendorTask.EddRequestDataProductsBuilder().items(childrenIds).useCart(false).build())
                    .destinations(eddBo.getEddRequestDataDestinations())
                    .includeSelections(true)
                    .build(), -1);
        }
    }

    /**
     * The warning icon hides while the location settings check runs. The base class brings it back
     * through onUserActionRequiredForUseGeolocation when user action is needed.
     */
    @Override
    protected void onCheckLocationSettingsStarted() {
        geoWarningIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onUserActionRequiredForUseGeolocation() {
        super.onUserActionRequiredForUseGeolocation();
        geoWarningIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Must be recomputed after each load because the banner item comes from the latest response.
     */
    private void computeTopBannerVisible() {
        topFhBannerVisible = mtbEnabled && productDetailsBo.getTopFhBannerItem() != null;
    }

    /**
     * Hides the accordion, resets the location text and shows the unavailable message in error
     * colour, left-aligned and without the boxed background.
     */
    private void showEddError() {
        eddLoadingLayout.stopLoading();
        deliveryAccordion.setVisibility(View.GONE);
        deliveryLocationValue.setTextKey(R.string.label_edd_unknown_location);
        showInfoMessage(dataManager.getLocalization(R.string.label_pdp_edd_unavailable), R.font.montserrat_regular, R.color.login_error_color, Gravity.CENTER_VERTICAL | Gravity.LEFT, false);
    }

    /**
     * An empty title hides the label entirely. Otherwise the boxed style gets a green border and
     * padding on both top and bottom, and the plain style gets top padding only.
     */
    private void showInfoMessage(String title, int titleStyle, int color, int gravity, boolean showBackground) {
        if (!TextUtils.isEmpty(title)) {
            infoMessageLabel.setText(title);
            infoMessageLabel.setTextColor(getResources().getColor(color));
            infoMessageLabel.setTypeface(titleStyle);
            infoMessageLabel.setGravity(gravity);
            if (showBackground) {
                infoMessageLabel.setBackground(getResources().getDrawable(R.drawable.border_3dp_solid_green));
                infoMessageLabel.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dimen_5), 0, getResources().getDimensionPixelSize(R.dimen.dimen_5));
            } else {
                infoMessageLabel.setBackground(null);
                infoMessageLabel.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dimen_5), 0, 0);
            }
            infoMessageLabel.setVisibility(View.VISIBLE);
        } else {
            infoMessageLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the labels unchanged when no pricing source is found. requestLayout makes the
     * container re-measure after the label text changes.
     */
    private void bindPricing() {
        PricingData data = buildPricingData();
        if (data != null) {
            PricingUtils.Companion.setupPriceLabelsFor(priceViewsWrapper, data, true);
            priceContainer.requestLayout();
        }
    }

    /**
     * The price source is picked in order: the exact chosen child; then the product's "starting
     * from" price when both the remote flag and the product allow it; then the default child; else
     * null. So before a size is chosen, a product marked starting-from shows that price rather
     * than the default child's.
     */
    private PricingData buildPricingData() {
        Child child = productDetailsBo.getChild(selectedSize);
        if (child != null) {
            return new PricingData(child);
        }
        if (FirebaseRemoteConfig.getInstance().getBoolean("display_product_price_starting_from")) {
            ProductDetails productDetails = productDetailsBo.getProductDetails();
            if (productDetails != null && productDetails.productPriceDisplayStartingFrom) {
                return new PricingData(productDetails);
            }
        }
        Child child2 = productDetailsBo.getChildOrDefault(selectedSize);
        if (child2 != null) {
            return new PricingData(child2);
        }
        return null;
    }

    /**
     * A null stock counts as in stock. Out-of-stock children, or in-stock ones with no title, hide
     * the block. For example, childStock 0 hides it, while a null stock with a title shows it. The
     * subtitle is shown only when non-empty.
     */
    private void bindAvailability() {
        Child child = productDetailsBo.getChildOrDefault(selectedSize);
        if (child == null) {
            availabilityContainer.setVisibility(View.GONE);
            return;
        }
        boolean inStock = !(child.childStock != null && child.childStock <= 0);
        String stockTitle = inStock ? child.availabilityStockTitle : null;
        String stockSubtitle = inStock ? child.availabilityStockSubtitle : null;
        if (TextUtils.isEmpty(stockTitle)) {
            availabilityContainer.setVisibility(View.GONE);
        } else {
            availabilityContainer.setVisibility(View.VISIBLE);
            stockTitleLabel.setTextKey(stockTitle);
            if (TextUtils.isEmpty(stockSubtitle)) {
                stockSubtitleLabel.setVisibility(View.GONE);
            } else {
                stockSubtitleLabel.setVisibility(View.VISIBLE);
                stockSubtitleLabel.setTextKey(stockSubtitle);
            }
        }
    }

    /**
     * Shows the AR onboarding only when AR is available and no AR showcase is already on screen.
     * Any older instance is dismissed and detached first. The single-shot id makes the library
     * skip a showcase already seen, in which case the view comes back GONE and is detached right
     * away.
     */
    private void showBeemShowcase() {
        if (FirebaseRemoteConfig.getInstance().getBoolean("beem_enabled") && !TextUtils.isEmpty(productDetailsBo.getBeemUrl())) {
            if (beemShowcase == null || !beemShowcase.isShowing()) {
                FdShowcaseDrawer showcaseDrawer = new FdShowcaseDrawer(getResources(), requireActivity().getTheme());
                Button endButton = (Button) LayoutInflater.from(requireActivity()).inflate(R.layout.button_got_it, null, false);
                endButton.setText(dataManager.getLocalization(R.string.label_product_details_ar_got_it));
                dismissShowcase(beemShowcase);

                beemShowcase = new ShowcaseView.Builder(requireActivity())
                        .setTarget(new ViewTarget(arButton))
                        .singleShot(2131363969L)
                        .setContentTitle(dataManager.getLocalization(R.string.label_fd_try_ar_popup_title))
                        .setContentText(dataManager.getLocalization(R.string.label_fd_try_ar_popup_subtitle))
                        .blockAllTouches()
                        .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                            // The hide callback detaches the view and clears the field, so
                            // isBeemShowcaseShowing turns false and back presses are no longer
                            // taken by it.
                            @Override
                            public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                                dismissShowcase(beemShowcase);
                                beemShowcase = null;
                            }
                        })
                        .setShowcaseDrawer(showcaseDrawer)
                        .setStyle(R.style.ShowcaseView_ArRevamp)
                        .replaceEndButton(endButton)
                        .hideOnTouchOutside()
                        .build();
                beemShowcase.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
                beemShowcase.setDetailTextAlignment(Layout.Alignment.ALIGN_CENTER);
                if (beemShowcase.getVisibility() == View.GONE) {
                    dismissShowcase(beemShowcase);
                }
            }
        }
    }

    private void hideBeemShowcase() {
        if (beemShowcase != null) {
            beemShowcase.hide();
        }
    }

    private boolean isBeemShowcaseShowing() {
        return beemShowcase != null && beemShowcase.isShowing();
    }

    private void hidePdpShowcase() {
        if (pdpShowcase != null) {
            pdpShowcase.hide();
        }
    }

    private boolean isPdpShowcaseShowing() {
        return pdpShowcase != null && pdpShowcase.isShowing();
    }

    /**
     * The top banner shows only with the remote flag on and a banner item present. Each bind sends
     * a promo view with slot 1, and a missing campaign type is reported as "MTB". The info icon is
     * made visible only when the banner has info text or a link; nothing here hides it again.
     */
    private void bindTopBanner() {
        if (FirebaseRemoteConfig.getInstance().getBoolean("pdp_mtb_enabled")) {
            FhBannerItem topFhBannerItem = productDetailsBo.getTopFhBannerItem();
            if (topFhBannerItem != null) {
                topBannerImage.setVisibility(View.VISIBLE);
                FdImageLoader.with(requireContext()).load(topFhBannerItem.image).into(topBannerImage);
                String mobileCampaignType = topFhBannerItem.mobileCampaignType != null ? topFhBannerItem.mobileCampaignType : "MTB";
                FdAppAnalytics.sendPromoView(FdFirebaseAnalyticsConverter.getPromo(topFhBannerItem, mobileCampaignType, 1), 1, "PDP");

                if (topFhBannerItem.info != null && (!TextUtils.isEmpty(topFhBannerItem.info.getText()) || !TextUtils.isEmpty(topFhBannerItem.info.getLink()))) {
                    bannerInfoIcon.setVisibility(View.VISIBLE);
                }

            } else {
                topBannerImage.setVisibility(View.GONE);
            }
        } else {
            topBannerImage.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search of the cached category list. Returns null when the id or the list is null or
     * no id matches.
     */
    private String getCategoryName(Long categoryId) {
        List<Category> categories = DataManager.getInstance().getCategories();
        if (categoryId != null && categories != null) {
            for (Category cat : categories) {
                if (cat.categoryId == categoryId.longValue()) {
                    return cat.categoryOriginalName;
                }
            }
        }

        return null;
    }

    /**
     * When PDP pages are in use, the description lives there and this view is hidden. Otherwise
     * any delivery date is inserted before the last closing div. For example, "<div>Text</div>"
     * becomes "<div>Text<br/><br/><b>label</b><br/>date</div>". HTML with no closing div, or a
     * null description, is passed on unchanged.
     */
    private void bindDescription() {
        if (PdpConfigHelper.INSTANCE.usePdpPages()) {
            descriptionExpandable.setVisibility(View.GONE);
            return;
        }
        String description = productDetailsBo.getProductDetails() != null ? productDetailsBo.getProductDetails().productDescription : null;
        if (description != null) {
            String deliveryDate = productDetailsBo.getProductDeliveryDate();
            if (!TextUtils.isEmpty(deliveryDate)) {
                // insert the estimated delivery date before the last closing div
                deliveryDate = String.format("<br/><br/><b>%s</b><br/>%s", dataManager.getLocalization(R.string.label_pdp_estimated_delivery), deliveryDate);

                int divIndex = description.lastIndexOf("</div>");
                if (divIndex != -1) {
                    description = description.substring(0, divIndex)
                            + deliveryDate
                            + description.substring(divIndex);
                }
            }
        }

        loadHtmlInto(descriptionExpandable.getBodyTextView(), description);
    }

    /**
     * Hidden in pages mode or when there is no return/warranty text. Otherwise it is loaded as
     * HTML.
     */
    private void bindReturnWarranty() {
        if (PdpConfigHelper.INSTANCE.usePdpPages()) {
            warrantyExpandable.setVisibility(View.GONE);
            return;
        }
        String productReturn = productDetailsBo.getProductDetails() != null ? productDetailsBo.getProductDetails().returnWarranty : null;
        if (TextUtils.isEmpty(productReturn)) {
            warrantyExpandable.setVisibility(View.GONE);
        } else {
            warrantyExpandable.setVisibility(View.VISIBLE);
            loadHtmlInto(warrantyExpandable.getBodyTextView(), productReturn);
        }
    }

    /**
     * Same rules as bindReturnWarranty, for the delivery information text.
     */
    private void bindDeliveryInfo() {
        if (PdpConfigHelper.INSTANCE.usePdpPages()) {
            deliveryExpandable.setVisibility(View.GONE);
            return;
        }
        String deliveryInformations = productDetailsBo.getProductDetails() != null ? productDetailsBo.getProductDetails().deliveryInformations : null;
        if (TextUtils.isEmpty(deliveryInformations)) {
            deliveryExpandable.setVisibility(View.GONE);
        } else {
            deliveryExpandable.setVisibility(View.VISIBLE);
            loadHtmlInto(deliveryExpandable.getBodyTextView(), deliveryInformations);
        }
    }

    /**
     * A shop title is preferred. Failing that, the name is formatted into the seller label, and
     * with neither the row is hidden. The click listener is set only when the row is shown, and
     * taps with no shop id do nothing.
     */
    private void bindShopInfo() {
        ProductDetails item = productDetailsBo.getProductDetails();
        if (item != null && item.shopInfo != null) {
            final ShopInfo shopInfo = item.shopInfo;
            if (!TextUtils.isEmpty(shopInfo.getTitle())) {
                shopContainer.setVisibility(View.VISIBLE);
                shopIcon.setVisibility(View.VISIBLE);
                shopNameLabel.setTextKey(shopInfo.getTitle());
            } else if (!TextUtils.isEmpty(shopInfo.getName())) {
                shopContainer.setVisibility(View.VISIBLE);
                shopIcon.setVisibility(View.VISIBLE);
                shopNameLabel.setTextKey(R.string.label_fd_seller_name, shopInfo.getName());
            } else {
                shopContainer.setVisibility(View.GONE);
                shopIcon.setVisibility(View.GONE);
                return;
            }

            shopContainer.setOnClickListener(v -> onShopClick(shopInfo, v));
        } else {
            shopContainer.setVisibility(View.GONE);
            shopIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Binds only when details exist. The vendor container appears when the marketplace config
     * allows it and the vendor has a non-empty name, and the title label, when present, opens the
     * vendor screen.
     */
    private void bindVendorInfo() {
        if (productDetailsBo.getProductDetails() != null) {
            if (MktpConfigHelper.INSTANCE.displayPdpVendorInfo() && productDetailsBo.getProductDetails().vendorInfo != null && !TextUtils.isEmpty(productDetailsBo.getProductDetails().vendorInfo.getName())) {
                vendorContainer.setVisibility(View.VISIBLE);
                final VendorInfo vendorInfo = productDetailsBo.getProductDetails().vendorInfo;
                if (vendorInfo == null || vendorInfo.getTitle() == null || vendorInfo.getTitle().isEmpty()) {
                    vendorTitleLabel.setVisibility(View.GONE);
                } else {
                    vendorTitleLabel.setText(vendorInfo.getTitle());
                    vendorTitleLabel.setOnClickListener(v -> onVendorClick(vendorInfo, v));
                    vendorTitleLabel.setVisibility(View.VISIBLE);
                }

                if (vendorInfo == null || vendorInfo.getName() == null || vendorInfo.getName().isEmpty()) {
                    vendorNameLink.setVisibility(View.GONE);
                } else {
                    vendorNameLink.setText(FormattingUtils.getFormattedLabelAndValue(requireContext(), DataManager.getInstance().getLocalization(R.string.label_fd_vendor), String.format("%s", vendorInfo.getName())));
                    vendorNameLink.setOnClickListener(v -> onVendorProductsClick(vendorInfo, v));
                    vendorNameLink.setVisibility(View.VISIBLE);
                }
                vendorNameLink.setVisibility(View.GONE);
            }
        } else {
            vendorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A shop or vendor without an id ignores the tap, since the host needs an id to navigate.
     */
    private void onShopClick(ShopInfo shopInfo, View view) {
        if (shopInfo.getId() != null) {
            fragmentListener.showShopPage(shopInfo.getId());
        }
    }

    private void onVendorClick(VendorInfo vendorInfo, View view) {
        if (vendorInfo.getId() != null) {
            fragmentListener.showVendorFragment(vendorInfo.getId());
        }
    }


    private void onVendorProductsClick(VendorInfo vendorInfo, View view) {
        if (vendorInfo.getId() != null) {
            fragmentListener.onVendorProductsClicked(productDetailsBo.getProductDetails().vendorInfo.getId());
        }
    }

    /**
     * In pages mode one expandable view is built per page with a non-empty description; the others
     * are skipped. A divider background goes on every view after the first. Each view gets a
     * generated id, keeps its page in the tag for onUserExpanded, and starts expanded or collapsed
     * as the Bo recorded it.
     */
    private void bindPdpPages() {
        if (PdpConfigHelper.INSTANCE.usePdpPages()) {
            pagesContainer.setVisibility(View.VISIBLE);
            pagesContainer.removeAllViews();
            int padding = getResources().getDimensionPixelSize(R.dimen.dimen_12);
            int count = 0;
            for (PdpPage page : productDetailsBo.getPdpPages()) {
                if (TextUtils.isEmpty(page.getDescription())) {
                    continue;
                }
                FdExpandableTextView view = new FdExpandableTextView(pagesContainer.getContext());
                if (linkMovementMethod != null) {
                    view.getBodyTextView().setMovementMethod(linkMovementMethod);
                }
                if (count > 0) {
                    view.setBackground(getResources().getDrawable(R.drawable.h_divider));
                }
                view.setPadding(0, padding, 0, padding);
                view.getHeaderTextView().setAllCaps(true);
                view.getHeaderTextView().setTextKey(page.getTitle());
                loadHtmlInto(view.getBodyTextView(), page.getDescription());
                view.setExpand(page.isExpanded());
                view.setId(View.generateViewId());
                view.setTag(page);
                view.setListener(this);
                pagesContainer.addView(view);
                count++;
            }
        } else {
            pagesContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the expansion back to the Bo, so a rebind or view recreation restores each page as
     * the user left it. Expandables without a PdpPage tag are ignored.
     */
    @Override
    public void onUserExpanded(View tappedView, boolean expanded) {
        if (tappedView.getTag() instanceof PdpPage) {
            productDetailsBo.setPdpPageExpanded((PdpPage) tappedView.getTag(), expanded);
        }
    }

    /**
     * HTML parsing failures are only logged with the product id; the label keeps whatever the
     * parser left in it.
     */
    private void loadHtmlInto(FdTextView label, String html) {
        if (!FormattingUtils.loadParsedHtml(label, html)) {
            ErrorLogManager.logAppError(PRODUCT_DETAILS, "PD_PARSE_ERR", "Html parsing fail for:" + productId);
        }
    }

    /**
     * A NOT_ELIGIBLE wallet, or none at all, hides the toggle and restores the default theme. Any
     * other state shows the toggle with the wallet data, and only ELIGIBLE_ACTIVE switches the
     * activity to the dressing room theme.
     */
    private void applyWalletTheme(@Nullable Wallet wallet) {
        if (wallet != null) {
            if (wallet.getWalletState() == WalletState.NOT_ELIGIBLE) {
                dressingRoomLayout.setVisibility(View.GONE);
                requireBaseActivity().onSelectTheme(ThemeManager.Theme.DEFAULT);
            } else {
                dressingRoomLayout.setVisibility(View.VISIBLE);
                dressingRoomLayout.setData(wallet);
                requireBaseActivity().onSelectTheme(wallet.getWalletState() == WalletState.ELIGIBLE_ACTIVE ? ThemeManager.Theme.DRESSING_ROOM : ThemeManager.Theme.DEFAULT);
            }
        } else {
            dressingRoomLayout.setVisibility(View.GONE);
            requireBaseActivity().onSelectTheme(ThemeManager.Theme.DEFAULT);
        }
    }

    /**
     * The title is shown only with the stamp flag on, a successful load, and an insert tagged
     * "genius" or "genius-trial".
     */
    private void bindInsertsTitle(PdpInsertsWidgetData data, boolean success) {
        if (!geniusFakeStampEnabled || !success) {
            insertsTitleLabel.setVisibility(View.GONE);
            return;
        }
        String geniusTitle = findGeniusInsertTitle(data);
        if (geniusTitle != null) {
            insertsTitleLabel.setTextKey(geniusTitle);
            insertsTitleLabel.setVisibility(View.VISIBLE);
        } else {
            insertsTitleLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Inserts show only when the feature is on and at least one item exists. The title is then
     * bound as a success whatever flag the ViewModel reported.
     */
    private void bindInserts(PdpInsertsWidgetData data, boolean success) {
        if (insertsEnabled && data != null && !data.getItems().isEmpty()) {
            insertsLayout.setVisibility(View.VISIBLE);
            insertsLayout.setData(data, success);
            bindInsertsTitle(data, true);
        } else {
            insertsLayout.setVisibility(View.GONE);
            bindInsertsTitle(null, false);
        }
    }

    /**
     * Returns the title of the first insert, in list order, that carries either genius tag. Null
     * when none does.
     */
    private String findGeniusInsertTitle(PdpInsertsWidgetData data) {
        if (data != null && !data.getItems().isEmpty()) {
            for (PdpInsertWidgetItem insert : data.getItems()) {
                List<String> tags = insert.getTags();
                if (tags != null && !tags.isEmpty()) {
                    for (String name : tags) {
                        if ("genius".equals(name) || "genius-trial".equals(name)) {
                            return insert.getTitle();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Needs both the PDP flag and global genius enablement. Genius users see their benefits in
     * genius colours, and everyone else sees the non-genius set in gold for both text and
     * background. Missing or empty contents hide the block.
     */
    private void bindGeniusBenefits() {
        if (geniusBenefitsEnabled && GeniusOnboardingConfigHelper.INSTANCE.isGeniusEnabled()) {
            ProductBenefits benefits;
            int color;
            int bgColor;
            if (dataManager.isGenius()) {
                benefits = productDetailsBo.getGeniusUserProductBenefits();
                color = getResources().getColor(R.color.genius_pdp_benefits_text);
                bgColor = getResources().getColor(R.color.genius_logo);
            } else {
                benefits = productDetailsBo.getNonGeniusUserProductBenefits();
                color = getResources().getColor(R.color.pdp_gold);
                bgColor = getResources().getColor(R.color.pdp_gold);
            }
            if (benefits != null && benefits.getContents() != null && !benefits.getContents().isEmpty()) {
                geniusContainer.setVisibility(View.VISIBLE);
                benefitsLayout.setData(new ProductBenefitsLayoutData(benefits, color, bgColor));
            } else {
                geniusContainer.setVisibility(View.GONE);
            }
        } else {
            geniusContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the product safety button only when the GPSR config enables it for PDP.
     */
    private void updateGpsrVisibility() {
        productSafetyButton.setVisibility(GpsrConfigHelper.INSTANCE.isPdpEnabled() ? View.VISIBLE : View.GONE);
    }

    private boolean isSelectedChild(Child child) {
        return child.childProductId == productIdArg;
    }

    private static boolean isChildInWishlist(Child selectedChild, FavProductItem element) {
        return element.productId == selectedChild.childProductId;
    }

    /**
     * Wishlist analytics use the default child when no size is chosen, but cart analytics pass the
     * exact child, which may be null. Both skip sending when details are missing.
     */
    private void sendWishlistAddAnalytics() {
        ProductDetails product = productDetailsBo.getProductDetails();
        if (product != null) {
            Child child = productDetailsBo.getChildOrDefault(selectedSize);
            FdAppAnalytics.sendWishlistAdd(product, child, tagId, "PDP");
        }
    }

    private void sendCartAddAnalytics() {
        ProductDetails product = productDetailsBo.getProductDetails();
        if (product != null) {
            Child child = productDetailsBo.getChild(selectedSize);
            FdAppAnalytics.sendCartAdd(product, child, tagId, "PDP");
        }
    }

    private void sendProductViewAnalytics(ProductDetails product) {
        if (product != null) {
            FdAppAnalytics.sendProductDetailsView(product, tagId);
        }
    }

    /**
     * Sends two custom in-app events, one for subclassification and one for brand, each prefixed
     * with the first two letters of the category name, or "na" when no name is found. For example,
     * category "Shoes", subclassification "Boots" and brand "Acme" give "p_sh_boots" and
     * "p_sh_acme".
     */
    public void sendZenvotoInAppCustomAction(ProductDetails productDetails, Long categoryId) {
        if (productDetails == null)
            return;

        String category = getCategoryName(categoryId);
        String categoryShort = !TextUtils.isEmpty(category) ?
                category.toLowerCase().substring(0, 2) :
                "na";

        String eventId = "p_" + categoryShort +
                "_" + productDetails.subClassification.toLowerCase();
        EmsUtils.trackCustomEventForInApp(eventId);

        eventId = "p_" + categoryShort +
                "_" + productDetails.productBrand.toLowerCase();
        EmsUtils.trackCustomEventForInApp(eventId);
    }

    /**
     * Builds the VRS widget request from the loaded details. Long.parseLong throws
     * NumberFormatException for a classification id that is not a decimal number, and nothing here
     * catches it. Returns null when details are absent, and then no VRS request is sent.
     */
    private VrsProductsRequestData buildVrsRequest() {
        ProductDetails selectedVariant = productDetailsBo.getProductDetails();
        if (selectedVariant != null) {
            VrsProductsRequestData requestData = new VrsProductsRequestData();
            requestData.numberOfProducts = (int) vrsProductsCount;
            requestData.parentProductId = selectedVariant.productId;
            requestData.tagId = tagId;
            requestData.filter = new VrsProductsRequestDataFilter();
            requestData.filter.classificationId = Long.parseLong(selectedVariant.classificationId);
            requestData.filter.subClassificationId = Long.parseLong(selectedVariant.subClassificationId);
            return requestData;
        }
        return null;
    }

    /**
     * A long press always shares the plain link, whatever the configured type, and returns true to
     * consume the event.
     */
    private boolean onLongShareClick(View v) {
        shareProduct("direct_link");
        return true;
    }

    /**
     * Flies a copy of the current gallery image into the target icon. It does nothing when the
     * target is missing, when the gallery has scrolled more than 90% out of view, or when the
     * image at selectedImagePosition is not laid out or has no drawable. For example, a 1000-pixel
     * gallery whose top sits at -950 is skipped, since the limit is -900.
     */
    private void animateToTarget(View target) {
        if (imagesRecycler == null || target == null) {
            return;
        }
        final int[] pos = new int[2];
        imagesRecycler.getLocationInWindow(pos);
        if (pos[1] < -(imagesRecycler.getHeight() * 0.9)) {
            // gallery is not visible anymore
            return;
        }
        final ViewGroup overlay = getContentView();

        final View flyingView = LayoutInflater.from(getContext()).inflate(R.layout.overlay_fly_image, overlay, false);

        final ImageView flyingImage = flyingView.findViewById(R.id.imageView);

        RecyclerView.LayoutManager layoutManager = imagesRecycler.getLayoutManager();
        View image = null;
        ImageView imageView = null;
        if (layoutManager != null && (image = layoutManager.findViewByPosition(selectedImagePosition)) != null) {
            imageView = image.findViewById(R.id.imageView);
        }
        if (imageView == null || imageView.getDrawable() == null) {
            return;
        }

        flyingImage.setImageDrawable(imageView.getDrawable());
        overlay.addView(flyingView);

        // getting top status bar offset
        Rect rect = new Rect();
        // The window's visible frame top is the status bar height. Window coordinates include it,
        // but the overlay's margins do not.
        final Window window = requireActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarOffset = rect.top;

        // setting initial position
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) flyingImage.getLayoutParams();
        // On tablets the flying image covers the whole gallery. On phones it is inset by the 16dp
        // image margin on each side.
        if (ScreenUtils.isTablet(requireContext())) {
            lp.width = imagesRecycler.getWidth();
            lp.height = imagesRecycler.getHeight();
            lp.leftMargin = pos[0];
            lp.topMargin = pos[1] - statusBarOffset;
        } else {
            int imageMargin = getResources().getDimensionPixelSize(R.dimen.dimen_16);

            lp.width = imagesRecycler.getWidth() - imageMargin * 2;
            lp.height = imagesRecycler.getHeight();
            lp.leftMargin = imageMargin;
            lp.topMargin = pos[1] - statusBarOffset;
        }
        flyingImage.setLayoutParams(lp);


        // figuring out target position
        target.getLocationInWindow(pos);
        // The offsets move the image's centre onto the target's centre. For example, target x 900,
        // left margin 48, width 984 and target width 96 give dx = 900 - 48 - 444 = 408.
        int dx = pos[0] - lp.leftMargin - (lp.width - target.getWidth()) / 2;
        int dy = pos[1] - lp.topMargin - (lp.height - target.getHeight()) / 2 - statusBarOffset;

        // actually animating
        flyingImage.setAlpha(0.9f);
        // The image shrinks to 1% while moving with an anticipate curve over 500 ms, then hides
        // and removes itself from the overlay.
        flyingImage.animate()
                .scaleX(0.01f)
                .scaleY(0.01f)
                .translationX(dx)
                .translationY(dy)
                .setInterpolator(new AnticipateInterpolator())
                .alpha(0.75f)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        flyingImage.setVisibility(View.GONE);
                        overlay.removeView(flyingImage);
                    }
                })
                .start();
    }


    /**
     * Ends app indexing, stops event delivery and flushes the queued impressions. If the page
     * leaves while in full-screen mode, full screen is switched off so the next screen is not left
     * without system bars.
     */
    @Override
    public void onStop() {
        if (appIndexAction != null) {
            FdFirebaseAppIndexing.indexActionEnd(requireContext(), appIndexAction);
        }
        EventBus.getDefault().unregister(this);
        FdAppAnalytics.sendProductListImpressions();
        FdAppAnalytics.sendPromotionListImpressions();
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null && baseActivity.isFullScreen()) {
            baseActivity.showFullScreen(false, isBottomViewNavigationSlideEnabled());
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the event handlers only run while the
        // fragment is started. A sticky fav-check event posted meanwhile is delivered on the next
        // registration.
        EventBus.getDefault().register(this);
    }

    /**
     * Loaded data is rebound on every resume, and the cached description for the chosen size is
     * reused or requested. Unloaded data starts a fetch, unless the loading layout is showing an
     * error, in which case its retry button is the only way to fetch again.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (productDetailsBo.isLoaded()) {
            bindProductData();
            loadingLayout.stopLoading();
            startUpdateRvpTimestampTask();
            applyProductUrlSlug();
            if (productDetailsBo.getProductDescriptionData(selectedSize) != null) {
                bindProductDescription();
            } else {
                loadProductDescription();
            }
        } else if (!loadingLayout.isDisplayingError()) {
            startProductDetailsTask();
        }
    }

    /**
     * Saves only the size and the geo icon state. Product data survives in the data fragment's Bo
     * under the cache key. The icon check covers saving before the view was ever created.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(KEY_SELECTED_SIZE, selectedSize);
        if (geoWarningIcon != null) {
            outState.putInt(KEY_EDD_GEO_VISIBLE, geoWarningIcon.getVisibility());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * A location found clears the geolocation-action flag and shows the EDD spinner while the base
     * class requests a new estimate. No location marks that user action is needed and shows the
     * warning icon.
     */
    @Override
    protected void onNewCurrentLocationResolvedImpl(@Nullable Location currentLocation) {
        if (currentLocation != null) {
            eddBo.setUserActionRequiredForUseGeolocation(false);
            geoWarningIcon.setVisibility(View.GONE);
            eddLoadingLayout.startLoading();
        } else {
            eddBo.setUserActionRequiredForUseGeolocation(true);
            geoWarningIcon.setVisibility(View.VISIBLE);
        }
        super.onNewCurrentLocationResolvedImpl(currentLocation);
    }

    /**
     * The description is fetched per child's pnk, and only when config enables it, the product
     * asks for it, and the chosen or default child has a pnk.
     */
    private void loadProductDescription() {
        Child child = productDetailsBo.getChildOrDefault(selectedSize);
        if (PdpConfigHelper.INSTANCE.displayProductDescription() && productDetailsBo.getProductDetails() != null && productDetailsBo.getProductDetails().displayDescription != null && productDetailsBo.getProductDetails().displayDescription && child != null && child.pnk != null) {
            getTaskManager().performTask(new ProductDescriptionTask(child.pnk));
        }
    }

    /**
     * The response is stored under selectedSize as it is when the result arrives. If the size
     * changed while the task ran, the text is cached under the new size.
     */
    private void onProductDescriptionResult(FdApiResult response) {
        switch (response.getType()) {
            case FdApiResult.TYPE_SUCCESS: // success
                ProductDescriptionResponseData productDescriptionData = (ProductDescriptionResponseData) response.getResponse();
                productDetailsBo.setProductDescriptionResponseData(productDescriptionData, selectedSize);
                bindProductDescription();
                break;
            case FdApiResult.TYPE_ERROR: // error
                descriptionContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The block shows only for a non-empty description. The preview line shows separately when one
     * exists, and the full text opens from the title tap.
     */
    private void bindProductDescription() {

        ProductDescriptionResponseData productDescriptionData = productDetailsBo.getProductDescriptionData(selectedSize);
        if (productDescriptionData != null && !TextUtils.isEmpty(productDescriptionData.getDescription())) {
            descriptionContainer.setVisibility(View.VISIBLE);
            String preview = productDescriptionData.getPreview();
            if (!TextUtils.isEmpty(preview)) {
                descriptionPreviewLabel.setText(preview);
                descriptionPreviewLabel.setVisibility(View.VISIBLE);
            } else {
                descriptionPreviewLabel.setVisibility(View.GONE);
            }
        } else {
            descriptionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the share spinner when the page pauses. The short-link callback restores the button's
     * enabled state when it completes.
     */
    @Override
    public void onPause() {
        shareButton.stopLoading();
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops every pending main-thread callback so none runs after the fragment is detached.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Back presses are consumed, in order, by an open AR showcase, an open PDP showcase, and an
     * open gesture viewer that is not already closing. Otherwise the nav bar may slide back up,
     * tasks are cancelled, and false lets the host pop the page.
     */
    @Override
    public boolean onBackPressed() {
        if (isBeemShowcaseShowing()) {
            hideBeemShowcase();
            return true;
        }
        if (isPdpShowcaseShowing()) {
            hidePdpShowcase();
            return true;
        }
        if (gestureAnimator != null && !gestureAnimator.isLeaving()) {
            gestureAnimator.exit(true);
            return true;
        }
        if (PdpConfigHelper.INSTANCE.slideNavBarUpOnBack() && isBottomViewNavigationSlideEnabled()) {
            scrollView.post(this::scrollToTopAndSlideNav);
        }
        // keep add to cart requests running, cancel everything else
        for (com.cymerio.core.tasks.Task task : getTaskManager().getRunningTasks()) {
            // In light mode only light add-to-cart tasks survive, so a full AddToCartTask still
            // running is cancelled here.
            if (CartConfigHelper.INSTANCE.useLightAddToCart()) {
                if (!(task instanceof AddToCartLightTask)) {
                    getTaskManager().cancelTask(task);
                }
                continue;
            }
            if (!(task instanceof AddToCartTask)) {
                getTaskManager().cancelTask(task);
            }
        }
        return false;
    }

    /**
     * Cart, fav and description tasks report on completion. Product details report through
     * onTaskProgress, and anything else goes to the base class.
     */
    @Override
    public void onTaskComplete(com.cymerio.core.tasks.Task task, TaskResult result) {
        if (task instanceof AddToCartTask) {
            onAddToCartResult((FdApiResult) result.getContent(), (AddToCartTask) task);
        } else if (task instanceof AddToFavTask) {
            onAddToFavResult((FdApiResult) result.getContent(), (AddToFavTask) task);
        } else if (task instanceof AddToCartLightTask) {
            onAddToCartLightResult((FdApiResult) result.getContent(), (AddToCartLightTask) task);
        } else if (task instanceof ProductDescriptionTask) {
            onProductDescriptionResult((FdApiResult) result.getContent());
        } else {
            super.onTaskComplete(task, result);
        }
    }

    @Override
    public void onTaskProgress(com.cymerio.core.tasks.Task task, int progress, Object data) {
        // Progress from add tasks is handled only for the current parent product. Step 1 shows a
        // message and step 2 refreshes the buttons; other steps are ignored.
        if (task instanceof AddToCartTask && ((AddToCartTask) task).parentProductId == productId) {
            switch (progress) {
                case 1:
                    showMessage(getString(R.string.label_adding_to_cart));
                    break;
                case 2:
                    updateActionButtons();
                    break;
            }
        } else if (task instanceof AddToFavTask && ((AddToFavTask) task).parentProductId == productId) {
            switch (progress) {
                case 1:
                    showMessage((data != null) ? String.valueOf(data) : "");
                    break;
                case 2:
                    updateActionButtons();
                    break;
            }
        } else if (task instanceof ProductDetailsTask) {
            // Product details results come through progress callbacks, with the result carried in
            // data rather than in a TaskResult.
            onProductDetailsResult((FdApiResult) data, (ProductDetailsTask) task);
        } else {
            super.onTaskProgress(task, progress, data);
        }
    }

    /**
     * Results for a product other than productId are dropped. On success the response is stored,
     * EDD destinations are fetched or reused, the description is requested and the page is bound.
     * On error the loading layout shows the message with a retry.
     */
    private void onProductDetailsResult(FdApiResult response, ProductDetailsTask task) {
        if (task.getProductId() != productId) {
            return;
        }
        switch (response.getType()) {
            case FdApiResult.TYPE_SUCCESS: // success
                loadingLayout.stopLoading();
                productDetailsBo.setProductDetailsResponse((ProductDetailsResponseData) response.getResponse());
                applyProductUrlSlug();
                // Destinations are fetched once per EddBo. Later loads reuse them, which makes the
                // base class send the by-vendor request directly.
                if (isEddEnabled()) {
                    if (eddBo.getEddRequestDataDestinations() == null) {
                        startEddDestinationsTask(productDetailsBo.getProductBrandIdAsString());
                    } else {
                        useEddRequestDataDestinations(eddBo.getEddRequestDataDestinations());
                    }
                }
                if (vrsUpSellSourceEnabled) {
                    handleUpSellVrsSource();
                }
                loadProductDescription();
                bindProductData();
                break;
            case FdApiResult.TYPE_ERROR: // error
                loadingLayout.stopLoading(response.getError().getMessage());
                break;
        }
    }

    private void handleUpSellVrsSource() {
        // no additional handling for the VRS up-sell source
    }

    /**
     * The response map is keyed by the child id as a string. A positive result animates the
     * flight, clears pending handler work and confirms. A negative one shows the server error
     * localized, or an unknown error when it is empty. A key missing from the map shows nothing.
     */
    private void onAddToCartLightResult(FdApiResult response, AddToCartLightTask task) {
        switch (response.getType()) {
            case FdApiResult.TYPE_SUCCESS: // success
                Map<String, CartAddProductsResponse> responseMap = (Map<String, CartAddProductsResponse>) response.getResponse();
                String key = String.valueOf(task.getCartAddData().getProductId());
                if (responseMap != null && responseMap.containsKey(key)) {
                    CartAddProductsResponse cartAddProductsResponse = responseMap.get(key);
                    if (cartAddProductsResponse != null) {
                        if (cartAddProductsResponse.getResult()) {
                            animateCartFlight();
                            mainHandler.removeCallbacksAndMessages(null);
                            showMessage(getString(R.string.label_product_added_to_cart));
                        } else {
                            String error = cartAddProductsResponse.getError();
                            if (TextUtils.isEmpty(error)) {
                                error = getString(R.string.label_unknown_error);
                            }
                            requireBaseActivity().showSnackbar(coordinatorLayout, dataManager.getLocalization(error), null, null);
                        }
                    } else {
                        showMessage(getString(R.string.label_unknown_error));
                    }
                }
                updateActionButtons();
                break;
            case FdApiResult.TYPE_ERROR: // error
                if (response.getError().isFdError()) {
                    showPopUp(102, null, response.getError().getMessage(), true, R.string.label_ok);
                } else {
                    showPopUp(104, null, response.getError().getMessage(), true, R.string.label_login, R.string.label_cancel);
                }
                break;
        }
        updateActionButtons();
    }

    /**
     * Shares the product link using the configured link type: direct_link, dynamic_link or, for any other value,
     * short_dynamic_link. When the short link cannot be built, the long dynamic link is shared instead.
     *
     * @param shareLinkType Configured type of share that is used
     */
    private void shareProduct(String shareLinkType) {

        if (this.productDetailsBo.getProductDetails() != null) {

            // The share URL is the web base URL followed by the product's relative URL.
            Uri base = Uri.parse(SettingsUtils.getWebBaseUrl() + productDetailsBo.getProductUrl());

            switch (shareLinkType) {
                case "direct_link":
                    Uri.Builder builder = base.buildUpon();
                    // Direct links are tagged with source "share" and medium "android" query
                    // parameters before sharing.
                    builder.appendQueryParameter("utm_source", "share");
                    builder.appendQueryParameter("utm_medium", "android");
                    Uri uri2 = builder.build();
                    IntentUtils.startShareActivity(requireContext(), uri2, "direct_link", dataManager.getLocalization(R.string.label_share_url));
                    break;
                case "short_dynamic_link":
                default: {
                    final DynamicLink.Builder dynamicLinkBuilder = IntentUtils.getDynamicLinkBuilder(base, true, "product_details");
                    // The button stays disabled and spinning until the short link completes, which
                    // blocks repeated taps from starting parallel requests.
                    shareButton.setEnabled(false);
                    shareButton.startLoading();
                    // The long link is built up front so it can be shared when the short-link
                    // request fails.
                    Uri longLink = dynamicLinkBuilder.buildDynamicLink().getUri();
                    dynamicLinkBuilder.buildShortDynamicLink()
                            .addOnCompleteListener(requireActivity(), new OnCompleteListener<ShortDynamicLink>() {
                                @Override
                                public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                    // A callback that arrives after the fragment is detached is
                                    // only logged, since requireContext would throw. Other
                                    // failures fall back to the long link, and every path that is
                                    // still attached re-enables the button.
                                    if (!isAdded()) {
                                        ErrorLogManager.logAppError(TAG_DYNAMIC_LINKS, "DL_CONTEXT_ERR", "building share short dynamic link: fragment not attached");
                                    } else if (!task.isSuccessful()) {
                                        IntentUtils.startShareActivity(requireContext(), longLink, "dynamic_link", dataManager.getLocalization(R.string.label_share_url));
                                        Exception exception = task.getException();
                                        if (exception != null) {
                                            ErrorLogManager.logException(TAG_DYNAMIC_LINKS, exception);
                                        } else {
                                            ErrorLogManager.logAppError(TAG_DYNAMIC_LINKS, "DL_FAIL", "building dl not successful");
                                        }
                                    } else if (task.getResult() != null && task.getResult().getShortLink() != null) {
                                        IntentUtils.startShareActivity(requireContext(), task.getResult().getShortLink(), "short_dynamic_link", dataManager.getLocalization(R.string.label_share_url));
                                    } else {
                                        IntentUtils.startShareActivity(requireContext(), dynamicLinkBuilder.buildDynamicLink().getUri(), "dynamic_link", dataManager.getLocalization(R.string.label_share_url));
                                        ErrorLogManager.logAppError(TAG_DYNAMIC_LINKS, "DL_NULL", "building dl null task result or short link");
                                    }
                                    shareButton.setEnabled(true);
                                    shareButton.stopLoading();
                                }
                            });
                    break;
                }
                case "dynamic_link": {
                    DynamicLink.Builder dynamicLinkBuilder = IntentUtils.getDynamicLinkBuilder(base, false, "product_details");

                    Uri uri = dynamicLinkBuilder.buildDynamicLink().getUri();
                    IntentUtils.startShareActivity(requireContext(), uri, shareLinkType, dataManager.getLocalization(R.string.label_share_url));
                    break;
                }
            }
        } else {
            ErrorLogManager.logAppError(PRODUCT_DETAILS, "PD_SHARE_INVALID_DATA", "Product details share error");
        }

    }

    /**
     * The cart and favourite targets are looked up in the activity's decor view. If either is
     * missing, animateToTarget returns without animating.
     */
    private void animateCartFlight() {
        animateToTarget(requireActivity().getWindow().getDecorView().findViewById(R.id.cart));
    }

    private void animateFavFlight() {
        animateToTarget(requireActivity().getWindow().getDecorView().findViewById(R.id.favorite));
    }

    /**
     * Sends the toggle to the ViewModel, whose active-state observer then reloads the wallet.
     */
    @Override
    public void onActivateDressingRoom(boolean isActive) {
        dressingRoomViewModel.setDressingRoomActive(isActive);
        FdAppAnalytics.sendDressingRoomToggleEvent("PDP", isActive);
    }

    @Override
    public void onAcceptDressingRoomConsentClick() {
        // The loading state is set before the request so the consent button shows progress until
        // the accept result arrives.
        dressingRoomViewModel.startSavingConsentLoading();
        dressingRoomViewModel.acceptDressingRoomConsent();
    }

    @Override
    public void onDressingRoomInfoClick() {
        fragmentListener.onProductDetailsToDressingRoomInfo();
    }

    @Override
    public void onDressingRoomCandidateAddCard() {
        fragmentListener.onProductDetailsToDressingRoomCandidateAddCard();
    }

    @Override
    public void onGoToDressingRoomWallet() {
        fragmentListener.onProductDetailsToDressingRoomWallet();
    }

    @Override
    public void onPdpInsertClicked(@NonNull PdpInsertWidgetItem pdpInsertWidgetItem) {
        // The sheet gets the cache key so it reads the inserts from this page's Bo. The tapped
        // item itself is not passed.
        PdpInsertsBottomSheetFragment.Companion.newInstance(cacheKey).show(getParentFragmentManager(), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both layouts' cart buttons and all three favourite icons share handlers, so the
            // sticky and inline variants behave the same.
            case R.id.addToCartButton:
            case R.id.addToCartButtonSticky:
                addToCart(true);
                break;
            case R.id.addToFavButton:
            case R.id.addToFavIconSticky:
            case R.id.addToFavIcon:
                addToFav(true);
                break;
            // The floating button triggers the activity's back handling, which also runs this
            // fragment's onBackPressed.
            case R.id.floatingActionButton4:
                requireBaseActivity().onBackPressed();
                break;
            case R.id.descriptionTitle:
                // Opens the full description only when it is loaded for the current child, and
                // records the view against that child id.
                Child child = productDetailsBo.getChildOrDefault(selectedSize);
                ProductDescriptionResponseData productDescriptionData = productDetailsBo.getProductDescriptionData(selectedSize);
                if (child != null && productDescriptionData != null && !TextUtils.isEmpty(productDescriptionData.getDescription())) {
                    FdFirebaseAnalyticsGa4.sendViewProductDescription(child.childProductId);
                    fragmentListener.onProductDescriptionClick(productDescriptionData.getDescription());
                }
                break;
            case R.id.geoDetectionButton:
                requestDeliveryEstimation();
                break;
            case R.id.visualRecommendationButton:
                openVisualRecommendation("GalleryButton");
                break;
            case R.id.geoWarningIcon:
                requestLocation(true);
                break;
            case R.id.characteristicLabel:
                showSizesSheet();
                break;
            case R.id.eprSafetyButton:
                fragmentListener.onProductSafetyClick(buildPdpUrl());
                break;
            case R.id.videoButton:
                fragmentListener.onProductVideoClicked(cacheKey);
                break;
            case R.id.shareButton:
                // The share type is read on every tap, so a remote config change applies without
                // rebinding.
                String shareLinkType = FirebaseRemoteConfig.getInstance().getString("share_link_type");
                shareProduct(shareLinkType);
                break;
            case R.id.topBannerImage:
                FhBannerItem topFhBannerItem = productDetailsBo.getTopFhBannerItem();
                if (topFhBannerItem != null) {
                    fragmentListener.onProductDetailsBannerClicked(topFhBannerItem);
                    // A missing campaign type is reported as "MTB" with slot 1, matching the promo
                    // view sent in bindTopBanner.
                    String mobileCampaignType = topFhBannerItem.mobileCampaignType != null ? topFhBannerItem.mobileCampaignType : "MTB";
                    FdAppAnalytics.sendPromoClick(FdFirebaseAnalyticsConverter.getPromo(topFhBannerItem, mobileCampaignType, 1), 1, "PDP");
                }
                break;
            case R.id.bannerInfoIcon:
                FhBannerItem itemFhBanner = productDetailsBo.getTopFhBannerItem();
                if (itemFhBanner != null) {
                    handleDsaInfo(new DsaInfoData(itemFhBanner.info.getLink(), itemFhBanner.info.getText()), "MTB");
                }
                break;
            case R.id.arButton:
                // Marks AR as opened for the parent product before navigating, then logs the
                // event.
                if (productDetailsBo.getBeemUrl() != null) {
                    productArRepository.markArUsedForProduct(productDetailsBo.getProductParentId(), true);
                    fragmentListener.onProductDetailsToAr(productDetailsBo.getBeemUrl());
                    FdAppAnalytics.logOpenBeemActionEvent();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends the parent and child ids as query parameters, using "?" or "&" depending on whether
     * the base already has a query. For example, a base without "?", parent 10 and child 20 give
     * base + "?parent_product_id=10&product_id=20". Zero ids and a missing child are left out.
     */
    private String buildPdpUrl() {
        String baseUrl = GpsrConfigHelper.INSTANCE.getPdpUrl();
        StringBuilder sb = new StringBuilder(baseUrl);
        boolean contains = baseUrl.contains("?");
        if (productDetailsBo.getProductParentId() != 0) {
            sb.append(contains ? "&" : "?");
            sb.append("parent_product_id=");
            sb.append(productDetailsBo.getProductParentId());
            contains = true;
        }
        Child child = productDetailsBo.getChild(selectedSize);
        if (child != null && child.childProductId != 0) {
            sb.append(contains ? "&" : "?");
            sb.append("product_id=");
            sb.append(child.childProductId);
        }
        return sb.toString();
    }

    /**
     * Tags 102 and 105 are error popups that only close. Tags 104 and 106 are the login prompts
     * from failed adds, where the first button retries the add without animation. Unknown tags go
     * to the base class.
     */
    @Override
    public boolean onPopupButtonClicked(final int tag, final int buttonIndex, final Bundle userData) {
        switch (tag) {
            case 102:
            case 105:
                // failure popups only need to be dismissed
                break;
            case 104:
                if (buttonIndex == 0) {
                    addToCart(false);
                }
                break;
            case 106:
                if (buttonIndex == 0) {
                    addToFav(false);
                }
                break;
            default:
                return super.onPopupButtonClicked(tag, buttonIndex, userData);
        }
        return true;
    }

    @Override
    public void onLoadingRetry(int requestId) {
        startProductDetailsTask();
    }

    /**
     * Enables or disables only the CHANGING transition type on the container's existing
     * LayoutTransition.
     */
    public void setLayoutAnimationEnabled(boolean enable) {
        if (enable) {
            layoutContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        } else {
            layoutContainer.getLayoutTransition().disableTransitionType(LayoutTransition.CHANGING);
        }
    }

    public void setSelectedImagePosition(int position) {
        imagesRecycler.smoothScrollToPosition(position);
    }

    /**
     * Clears any previous EDD response and error so stale delivery data is not shown for the new
     * load. The request always asks for product variant suggestions and adds FH banners when that
     * flag is on. With neither a product id nor link data, nothing is requested and the loading
     * state is unchanged.
     */
    public void startProductDetailsTask() {
        eddBo.setEddByVendorsResponseData(null);
        eddBo.setLastEddError(null);
        if (productId != 0) {
            loadingLayout.startLoading();
            productDetailsBo.clear();
            getTaskManager().performTaskInBackground(new ProductDetailsTask(productId, tagId,
                    (FirebaseRemoteConfig.getInstance().getBoolean("fh_banners_enabled") ? ProductDetailsTask.FH_BANNERS : 0) | ProductDetailsTask.SUGGESTIONS_PRODUCT_VARIANTS,
                    AppWidgetsConfigHelper.INSTANCE.isPdpRvpWidgetCachingEnabled()));
        } else if (linkData != null) {
            loadingLayout.startLoading();
            productDetailsBo.clear();
            getTaskManager().performTaskInBackground(new ProductDetailsTask(linkData.contentUrl, linkData.tag, (FirebaseRemoteConfig.getInstance().getBoolean("fh_banners_enabled") ? ProductDetailsTask.FH_BANNERS : 0) | ProductDetailsTask.SUGGESTIONS_PRODUCT_VARIANTS, AppWidgetsConfigHelper.INSTANCE.isPdpRvpWidgetCachingEnabled()));
        }
    }

    /**
     * Records this product as recently viewed on a background task.
     */
    public void startUpdateRvpTimestampTask() {
        getTaskManager().performTaskInBackground(new UpdateRvpTimestampTask(productId));
    }

    /**
     * The full-screen pager has no video slot but the inline gallery does at index 1, so positions
     * after 0 are shifted by one. For example, full-screen page 1 maps to inline position 2, while
     * 0 stays 0.
     */
    @Subscribe
    public void onEvent(PagedChangedInPdpFullEvent event) {
        int imagePosition = event.position;
        setSelectedImagePosition(this.isVideoEnabled() && imagePosition > 0 ? imagePosition + 1 : imagePosition);
    }

    /**
     * The sticky event is removed first so it is handled only once. Configurable products count as
     * wishlisted when any child is in the list, and simple products when their single child id is.
     */
    @Subscribe(sticky = true)
    public void onEvent(CheckIfContainedInFavEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (productDetailsBo.isLoaded()) {
            if (productDetailsBo.isProductConfigurable()) {
                productDetailsBo.setProductInWishList(hasAnyChildInWishlist(productDetailsBo.getCrtProductChildren(), favBo.getProductList()));
            } else {
                productDetailsBo.setProductInWishList(isProductInList(productDetailsBo.getChildId(selectedSize), favBo.getProductList()));
            }
            updateWishlistState();
        }
    }


    /**
     * Nested scan, fine for small lists. It returns false when either list is null.
     */
    private boolean hasAnyChildInWishlist(List<Child> children, List<FavProductItem> favProducts) {
        if (favProducts != null && children != null) {
            for (Child child : children) {
                for (FavProductItem item : favProducts) {
                    if (child.childProductId == item.productId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isProductInList(final long productId, List<FavProductItem> list) {
        if (list != null) {
            for (FavProductItem item : list) {
                if (item.productId == productId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A changed delivery location rebuilds the delivery section from the current EddBo state.
     */
    @Subscribe
    public void onEvent(EddLocationChangedEvent event) {
        bindEddSection();

    }

    private void scrollToImageOne(View v) {
        imagesRecycler.smoothScrollToPosition(1);
    }

    /**
     * Stores the snapped position, then fades the explore button out when there is no video or the
     * video slot is showing, and in everywhere else.
     */
    private void onImageScrolled(int scrollPosition) {
        selectedImagePosition = scrollPosition;

        if (!isVideoEnabled() || selectedImagePosition == 1) {
            exploreButton.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            exploreButton.clearAnimation();
                            exploreButton.setVisibility(View.GONE);
                        }
                    });
        } else {
            exploreButton.setVisibility(View.VISIBLE);
            exploreButton.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            exploreButton.clearAnimation();
                        }
                    });
        }
    }

    /**
     * The inline adapter and the full-screen pager both get the video flag, so both can account
     * for the video slot. The indicator is set to the last snapped position so it survives a
     * rebind.
     */
    private void bindImages() {

        boolean hasVideo = isVideoEnabled();
        boolean showExploreButton = productDetailsBo.isVisualRecommendationAvailable()
                && FirebaseRemoteConfig.getInstance().getBoolean("product_vr_explore_enabled");

        exploreButton.setOnClickListener(this::scrollToImageOne);

        imageAdapter.setData(productDetailsBo.getProductImages(), hasVideo, showExploreButton);
        pagerAdapter.setData(productDetailsBo.getProductZoomImages(), hasVideo);
        imageIndicator.setCurrentPosition(selectedImagePosition);
    }

    /**
     * Video appears in the gallery only when the remote variant is "gallery_embedded" and the
     * product has a video.
     */
    private boolean isVideoEnabled() {
        return isVideoGalleryEnabled() && productDetailsBo.hasVideo();
    }

    private boolean isVideoGalleryEnabled() {
        return "gallery_embedded"
                .equals(FirebaseRemoteConfig.getInstance().getString("product_video_variant"));
    }

    /**
     * Passes the parent product, classification, tag and starting filters for the current child,
     * then records the click with the given origin.
     */
    public void openVisualRecommendation(@NonNull final String origin) {
        this.fragmentListener.onProductDetailsToRecommendedProducts(this.productId,
                this.productDetailsBo.getProductClassification(), this.tagId,
                this.productDetailsBo.getInitialVRSFilters(this.productDetailsBo.getChild(this.selectedSize)), origin);
        FdAppAnalytics.sendProductRecommendationClick(
                FdFirebaseAnalyticsConverter.getItem(this.productDetailsBo.getProductDetails(), 0L),
                origin);
    }

    private void updateVisualRecommendationVisibility() {
        visualRecommendationButton.setVisibility(productDetailsBo.isVisualRecommendationAvailable()
                ? View.VISIBLE
                : View.GONE);
    }

    private void selectSecondPage(ViewPager pager, View v) {
        pager.setCurrentItem(1, true);
    }

    /**
     * Any progress above zero enters full screen and exactly zero leaves it. The overlay fades
     * with the progress, and the full-screen container and the video-mode zoom button show only
     * when the transition is complete at 1. The null check covers callbacks arriving after the
     * fragment is detached.
     */
    private void applyTransitionProgress(float progress) {
        BaseActivity activity = getBaseActivity();
        if (activity == null) {
            // fragment has been detached already
            return;
        }

        if (progress > 0) {
            // starting transition to full image
            activity.showFullScreen(true, isBottomViewNavigationSlideEnabled());
        } else if (progress == 0) {
            // image is closed
            activity.showFullScreen(false, isBottomViewNavigationSlideEnabled());
        }

        overlayView.setVisibility(progress == 0 ? View.INVISIBLE : View.VISIBLE);
        fullscreenContainer.setVisibility(progress == 1 ? View.VISIBLE : View.INVISIBLE);
        if (isVideoEnabled()) {
            zoomButton.setVisibility(progress == 1 ? View.VISIBLE : View.GONE);
        }

        overlayView.setAlpha(progress);
    }

    private void onTransitionProgress(float progress, boolean isLeaving) {
        applyTransitionProgress(progress);
    }

    /**
     * Uses the same price source as the displayed labels, so the sheet always explains what is
     * shown. Nothing opens when no source exists.
     */
    private void onPriceInfoClick(View v) {
        PricingData data = buildPricingData();
        if (data != null) {
            PriceDetailsBottomSheetDialogFragment.Companion.newInstance(data).show(getParentFragmentManager(), null);
        }
    }

    @Override
    public void onPriceDetailsClicked(@NotNull PricingData data) {
        PriceDetailsBottomSheetDialogFragment.Companion.newInstance(data).show(getParentFragmentManager(), null);
    }

    /**
     * Hides the showcase if it is showing and detaches it from its parent, so a replaced showcase
     * leaves no view behind.
     */
    private void dismissShowcase(ShowcaseView targetBox) {
        if (targetBox != null) {
            if (targetBox.isShowing()) {
                targetBox.hide();
            }
            ViewParent parent = targetBox.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(targetBox);
            }
        }
    }

    @Override
    public void onDismissed() {
        lastDismissTime = System.currentTimeMillis();
    }

    /**
     * The root view doubles as the overlay that holds the flying image. It is null once the view
     * is destroyed.
     */
    private ViewGroup getContentView() {
        return (ViewGroup) getView();
    }

    @Override
    public void onProductInfoClicked(@NonNull DsaInfoData dsaInfoData, @NonNull String widgetName) {
        handleDsaInfo(dsaInfoData, widgetName);
    }

    /**
     * Info with no text goes straight to the host as a link action. Info with text opens a sheet
     * showing the text and the link.
     */
    private void handleDsaInfo(DsaInfoData dsaInfoData, String widgetName) {
        FdFirebaseAnalyticsGa4.sendDsaInfo("PDP", widgetName);
        if (TextUtils.isEmpty(dsaInfoData.getText())) {
            fragmentListener.handleWidgetAction(null, dsaInfoData.getLink());
        } else {
            InfoDsaBottomSheetDialogFragment.Companion.newInstance(dsaInfoData.getText(), dsaInfoData.getLink())
                    .show(getParentFragmentManager(), null);
        }
    }

    @Override
    public void onSeeAllClicked(int listType, @Nullable Object selectedItem) {

    }

    @Override
    public void onCarouselItemClicked(int position, @NonNull Product clickedItem, int carouselId, @Nullable Object userData) {
        // Only taps from the variants carousel navigate, passing the tapped position along.
        if (carouselId == R.id.variantsCarousel) {
            fragmentListener.onSuggestedProductSelected(clickedItem, position);
        }
    }

    @Override
    public void onCarouselAction1MenuItemClick(@NonNull Product selectedItem, int itemPosition) {

    }

    @Override
    public void onProductsSeeMoreClicked(@NonNull WidgetCtaItemData cta) {

    }

    /**
     * Configurable products open the children-size sheet, whose result returns through
     * onFragmentResult to addChildSizeToWishlist. Simple products are added directly. Both paths
     * carry the analytics tracking data built from the item's slot position.
     */
    @Override
    public void onOpenProductChildrenForWishlistClick(@NonNull ProductsWidgetItem productItem, @NonNull String gtmEventName, @NonNull String gtmListType, @NonNull String gtmListTitle) {
        if (productItem.getProduct() != null) {
            ProductChildTrackingData trackingData = new ProductChildTrackingData(
                    FdFirebaseAnalyticsConverter.getItemIndexedData(FdFirebaseAnalyticsConverter.getItemIndexed(
                            productItem.getProduct(), null, null, productItem.getTrackingSlotPosition())),
                    productItem.getGtmProductsListingType(), productItem.getTrackingSlotPosition(),
                    gtmEventName, gtmListType, gtmListTitle);
            if (childFavViewModel.isConfigurable(productItem.getProduct().productType)) {
                showChildrenSizesSheet(productItem.getProduct().productId, trackingData);
            } else {
                addSimpleProductToFav(productItem.getProduct().productId, trackingData);
            }
        }
    }

    private void showChildrenSizesSheet(Long productId, ProductChildTrackingData trackingData) {
        ProductChildrenSizesBottomSheetFragment fragment = ProductChildrenSizesBottomSheetFragment.Companion.newInstance(productId, trackingData);
        fragment.show(getParentFragmentManager(), null);
    }

    /**
     * The LiveData is observed with the fragment as lifecycle owner rather than the view, so a
     * result can still arrive while the view is being rebuilt.
     */
    private void addSimpleProductToFav(Long productId, ProductChildTrackingData trackingData) {
        childFavViewModel.addSimpleProductToFavFromJava(productId, trackingData)
                .observe(this, this::onFavSilentResult);
    }

    /**
     * The message is always shown. Analytics are sent only when a child size came back.
     */
    private void onFavSilentResult(ProductChildrenSizeAddToFavViewModel.FavSilentData event) {
        showMessage(event.getMessage());
        if (event.getChildSize() != null) {
            FdAppAnalytics.sendWishlistAdd(event.getChildSize());
        }
    }

    @Override
    public void onProductsItemClicked(@NonNull ProductsWidgetItem productItem) {
        if (productItem.getProduct() != null) {
            fragmentListener.onSuggestedProductSelected(productItem.getProduct(), 0);
        }
    }

    @Override
    public void onProductsItemAddToWishlistClick(@NonNull ProductsWidgetItem productItem, @Nullable String gtmEventName, @Nullable Boolean descriptiveTrackingData, long clickTagId) {
        if (productItem.getProduct() != null) {
            widgetsViewModel.addProductToWishlist(productItem.getProduct(), clickTagId);
        }
    }

    @Override
    public void onProductsItemRecommendationClick(@NonNull ProductsWidgetItem productItem) {

    }

    @Override
    public void onProductBenefitsCta(@Nullable ConvertUriResponseData convertUriResponseData, @Nullable String pdpSource) {
        fragmentListener.onProductDetailsGeniusBenefitCta(convertUriResponseData, pdpSource);
    }

    /**
     * Runs on the main thread in posting order and only while resumed. It fetches the Bo again by
     * cache key before reloading, in case the data fragment now holds a different instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(ReloadProductDetailsEvent event) {
        if (isResumed()) {
            productDetailsBo = getDataFragment().getProductDetailsBo(cacheKey);
            startProductDetailsTask();
        }
    }

}
