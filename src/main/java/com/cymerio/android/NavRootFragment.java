/*
 * Gives one bottom-navigation tab its own stack of child screens inside the R.id.navHostFragment
 * container, and routes between those screens. newInstance stores the tab's actionId, onAttach
 * reads it back, and onViewCreated puts that tab's root screen in place once. Most later screens
 * go through replaceChildFragment, which names each tag and back-stack entry as the class name
 * plus actionId so that lookups and pops stay inside this tab. Child screens call back through the
 * many listener interfaces this class implements, sticky EventBus events deliver deep links while
 * the fragment is started, Remote Config flags choose between screen variants, and moves outside
 * the tab go to the host through NavRootFragmentListener.
 */
package com.cymerio.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.ems.EmsUtils;
import com.cymerio.android.events.DeepEvent;
import com.cymerio.android.events.ExternalUriEvent;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4;
import com.cymerio.android.repositories.aichat.config.AiChatConfigHelper;
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductItem;
import com.cymerio.android.repositories.dressingroom.config.DressingRoomConfigHelper;
import com.cymerio.android.repositories.home.data.DsaInfoData;
import com.cymerio.android.repositories.home.data.gallery.GalleryWidgetMediaItem;
import com.cymerio.android.repositories.listing.data.args.ConvertedProductsListingArgs;
import com.cymerio.android.repositories.listing.data.args.SearchProductsListingArgs;
import com.cymerio.android.repositories.listing.data.args.VrsProductsListingArgs;
import com.cymerio.android.repositories.mktp.MktpConfigHelper;
import com.cymerio.android.repositories.returns.config.ReturnsConfigHelper;
import com.cymerio.android.section.account.AddressListFragment;
import com.cymerio.android.section.account.CancelOrderFragment;
import com.cymerio.android.section.account.CardListFragment;
import com.cymerio.android.section.account.CityListFragment;
import com.cymerio.android.section.account.ContactUsFragment;
import com.cymerio.android.section.account.CountyListFragment;
import com.cymerio.android.section.account.EditAddressFragment;
import com.cymerio.android.section.account.EditPickupPointFragment;
import com.cymerio.android.section.account.EditReturnPointFragment;
import com.cymerio.android.section.account.ForgotPasswordFragment;
import com.cymerio.android.section.account.InformationFragment;
import com.cymerio.android.section.account.OrderHistoryFragment;
import com.cymerio.android.section.account.RefundListFragment;
import com.cymerio.android.section.account.ReturnAddFragment;
import com.cymerio.android.section.account.ReturnCitiesFragment;
import com.cymerio.android.section.account.ReturnCountiesFragment;
import com.cymerio.android.section.account.ReturnMethodFragment;
import com.cymerio.android.section.account.ReturnOrdersFragment;
import com.cymerio.android.section.account.ReturnProductsFragment;
import com.cymerio.android.section.account.ReturnQuantityBottomSheetDialogFragment;
import com.cymerio.android.section.account.ReturnQuantityFragment;
import com.cymerio.android.section.account.ReturnReasonsBottomSheetDialogFragment;
import com.cymerio.android.section.account.ReturnReasonsFragment;
import com.cymerio.android.section.account.ReturnShowroomFragment;
import com.cymerio.android.section.account.ReturnsFragment;
import com.cymerio.android.section.account.RichTextInfoFragment;
import com.cymerio.android.section.account.RmaDetailsFragment;
import com.cymerio.android.section.account.RmaDetailsFragmentV2;
import com.cymerio.android.section.account.RmaListFragment;
import com.cymerio.android.section.account.RmaListFragmentV2;
import com.cymerio.android.section.account.SelectCountryFragment;
import com.cymerio.android.section.account.SelectPickupPointFragment;
import com.cymerio.android.section.account.ZipcodeFragment;
import com.cymerio.android.section.account.addpassword.AddPasswordFragment;
import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.android.section.account.changepassword.ChangePasswordFragment;
import com.cymerio.android.section.account.dressingroomwallet.DressingRoomWalletOrdersFragment;
import com.cymerio.android.section.account.dressingroomwallet.OnDressingRoomWalletOrdersListListener;
import com.cymerio.android.section.account.giftcards.GiftCardsFragment;
import com.cymerio.android.section.account.giftcards.GiftCardsFragmentListener;
import com.cymerio.android.section.account.models.PickupSource;
import com.cymerio.android.section.account.models.ReturnContact;
import com.cymerio.android.section.account.profile.ProfileFragment;
import com.cymerio.android.section.account.profile.socials.SocialAccountsFragment;
import com.cymerio.android.section.account.settings.SettingsFragment;
import com.cymerio.android.section.order.OrderActivity;
import com.cymerio.android.section.order.PaymentFragment;
import com.cymerio.android.section.shop.CatalogChildrenFragment;
import com.cymerio.android.section.shop.CatalogFragment;
import com.cymerio.android.section.shop.CitiesEddFragment;
import com.cymerio.android.section.shop.CountiesEddFragment;
import com.cymerio.android.section.shop.DefaultWebFragment;
import com.cymerio.android.section.shop.DeliveryEstimatesFragment;
import com.cymerio.android.section.shop.DeliveryIntervalsFragment;
import com.cymerio.android.section.shop.FavFragment;
import com.cymerio.android.section.shop.LocalityListFragment;
import com.cymerio.android.section.shop.ProductDetailsFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.android.section.shop.ShoppingCartFragment;
import com.cymerio.android.section.shop.categories.CategoriesFragment;
import com.cymerio.android.section.shop.categories.viewmodel.CategoryItem;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;
import com.cymerio.android.section.shop.listing.widgets.ProductsWidgetsListingFragment;
import com.cymerio.android.social.EmagManager;
import com.cymerio.android.ui.OnWidgetActionListener;
import com.cymerio.android.ui.aichat.AiChatFragment;
import com.cymerio.android.ui.aichat.intro.AiChatIntroBottomSheetFragment;
import com.cymerio.android.ui.consent.permissions.ConsentPermissionsFragment;
import com.cymerio.android.ui.customer.AccountMenuFragment;
import com.cymerio.android.ui.customer.cards.CardsListFragment;
import com.cymerio.android.ui.customer.info.AccountMenuTermsConditionsFragment;
import com.cymerio.android.ui.customer.orderhistory.OrderHistoryFragmentV2;
import com.cymerio.android.ui.customer.orderhistory.cancel.CancelOrderFragmentV2;
import com.cymerio.android.ui.customer.orderhistory.details.OrderHistoryDetailsFragmentV2;
import com.cymerio.android.ui.customer.privacyandsecurity.PrivacyAndSecurityFragment;
import com.cymerio.android.ui.customer.vouchers.VouchersListFragment;
import com.cymerio.android.ui.dressingroom.candidate.DressingRoomCandidateAddCardAnalytics;
import com.cymerio.android.ui.dressingroom.candidate.DressingRoomCandidateAddCardFragment;
import com.cymerio.android.ui.dressingroom.candidate.DressingRoomCandidateAddCardFragmentListener;
import com.cymerio.android.ui.genius.GeniusUtils;
import com.cymerio.android.ui.gpsr.GpsrConfigHelper;
import com.cymerio.android.ui.gpsr.GpsrFragment;
import com.cymerio.android.ui.home.HomeFragment;
import com.cymerio.android.ui.home.notification.HomeNotificationFragment;
import com.cymerio.android.ui.home.notification.OnHomeNotificationsListener;
import com.cymerio.android.ui.home.notification.details.HomeNotificationDetailsFragment;
import com.cymerio.android.ui.home.notification.details.OnHomeNotificationDetailsListener;
import com.cymerio.android.ui.home.section.OnHomeSectionListener;
import com.cymerio.android.ui.listing.ProductsListingFragment;
import com.cymerio.android.ui.listing.profile.ProfileFilterRootFragment;
import com.cymerio.android.ui.notifications.NotificationsPreferencesFragment;
import com.cymerio.android.ui.pdp.description.ProductDescriptionFragment;
import com.cymerio.android.ui.shopinshop.ShopInShopHomeFragment;
import com.cymerio.android.ui.theme.AppThemeFragment;
import com.cymerio.android.ui.vendor.VendorFragment;
import com.cymerio.android.ui.widgets.InfoDsaBottomSheetDialogFragment;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.android.utils.IntentUtils;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.CardAddResponseData;
import com.cymerio.apicalls.models.CartListResponseData;
import com.cymerio.apicalls.models.CartProductItem;
import com.cymerio.apicalls.models.CatalogItem;
import com.cymerio.apicalls.models.CatalogUrlItem;
import com.cymerio.apicalls.models.ConvertUriResponseData;
import com.cymerio.apicalls.models.EddDeliveryInterval;
import com.cymerio.apicalls.models.FdCounty;
import com.cymerio.apicalls.models.FdLocality;
import com.cymerio.apicalls.models.FhBannerItem;
import com.cymerio.apicalls.models.Order;
import com.cymerio.apicalls.models.OrderGroupProduct;
import com.cymerio.apicalls.models.PickupCity;
import com.cymerio.apicalls.models.PickupCounty;
import com.cymerio.apicalls.models.PickupPoint;
import com.cymerio.apicalls.models.Product;
import com.cymerio.apicalls.models.RefundMethod;
import com.cymerio.apicalls.models.ReturnAddProduct;
import com.cymerio.apicalls.models.ReturnMethod;
import com.cymerio.apicalls.models.RmaProduct;
import com.cymerio.apicalls.models.RmaProductV2;
import com.cymerio.apicalls.models.RmaReturn;
import com.cymerio.apicalls.models.RmaReturnListItemV2;
import com.cymerio.apicalls.models.ZipCodeItem;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Serves as the one callback target for the listener interfaces of every child screen it can show,
 * and as the FragmentResultListener for the AI chat intro sheet, so the children never talk to
 * each other directly and all cross-screen hand-offs go through this fragment's child
 * FragmentManager.
 */
@AndroidEntryPoint
public class NavRootFragment extends Hilt_NavRootFragment implements BaseFragment.BaseGoToAuthenticationFragmentListener, ReturnProductsFragment.ReturnProductsFragmentListener, ReturnReasonsFragment.ReturnReasonsFragmentListener, ReturnQuantityFragment.ReturnQuantityFragmentListener, RefundListFragment.OnRefundListFragmentListener, ReturnAddFragment.ReturnAddFragmentListener, ReturnOrdersFragment.ReturnOrdersFragmentListener, ReturnsFragment.ReturnsFragmentListener, ReturnMethodFragment.ReturnMethodFragmentListener, ReturnCountiesFragment.ReturnCountiesFragmentListener, ReturnCitiesFragment.ReturnCitiesFragmentListener, RmaListFragmentV2.RmaListFragmentListener, RmaListFragment.RmaListFragmentListener, RmaDetailsFragmentV2.RmaDetailsFragmentListenerV2, RmaDetailsFragment.RmaDetailsFragmentListener, EditReturnPointFragment.EditReturnPointFragmentListener, CancelOrderFragment.CancelOrderFragmentListener, CardListFragment.CardListFragmentListener, CardsListFragment.CardListFragmentListener, OrderHistoryDetailsFragmentV2.OrderHistoryDetailsV2FragmentListener, AddressListFragment.AddressListFragmentListener, SocialAccountsFragment.SocialAccountsFragmentListener, ChangePasswordFragment.ChangedPasswordFragmentListener, AccountMenuFragment.AccountMenuFragmentListener, AccountMenuTermsConditionsFragment.AccountMenuInfoFragmentListener, SettingsFragment.OnSettingsFragmentListener, SelectCountryFragment.SelectCountryFragmentListener, ProfileFragment.ProfileFragmentListener, ProductListFragment_V2.ProductListFragmentListener, ProductDetailsFragment.ProductDetailsFragmentListener, DeliveryEstimatesFragment.DeliveryEstimatesFragmentListener, DeliveryIntervalsFragment.DeliveryIntervalsFragmentListener, CountiesEddFragment.CountiesEddFragmentListener, CitiesEddFragment.CitiesEddFragmentListener, CountyListFragment.CountyListFragmentListener, CityListFragment.CityListFragmentListener, CatalogFragment.CatalogFragmentListener, CatalogChildrenFragment.CatalogChildrenFragmentListener, ShoppingCartFragment.ShoppingCartFragmentListener, FavFragment.FavFragmentListener, OrderHistoryFragment.OrderHistoryFragmentListener, OrderHistoryFragmentV2.OrderHistoryFragmentV2Listener, EditAddressFragment.EditAddressFragmentListener, ForgotPasswordFragment.ForgotPasswordFragmentListener, InformationFragment.InformationFragmentListener, ZipcodeFragment.ZipCodeFragmentListener, AddPasswordFragment.AddPasswordFragmentListener, LocalityListFragment.LocalityFragmentListener, EditPickupPointFragment.EditPickupPointFragmentListener, SelectPickupPointFragment.SelectPickupPointFragmentListener, PaymentFragment.PaymentFragmentListener, DefaultWebFragment.DefaultWebFragmentListener, GiftCardsFragmentListener, CategoriesFragment.CategoriesFragmentListener, OnWidgetActionListener, OnHomeSectionListener, OnHomeNotificationsListener, OnHomeNotificationDetailsListener, OnDressingRoomWalletOrdersListListener, DressingRoomCandidateAddCardFragmentListener, ConsentPermissionsFragment.ConsentPermissionsFragmentListener, HomeFragment.HomeFragmentListener, AiChatFragment.AiChatFragmentListener, FragmentResultListener, VendorFragment.VendorFragmentListener, GpsrFragment.GpsrFragmentListener, ShopInShopHomeFragment.OnShopInShopListener {
    // Bundle key under which newInstance stores the bottom-navigation item id that onAttach reads
    // back.
    private static final String KEY_ACTION_ID = "action_id";
    // URL of the last DeepEvent this tab accepted. It stays null until one arrives, and
    // showOrderDetailFromLink reads it when vendor rating display is enabled.
    private String deepLinkUrl;
    // Bottom-navigation item id this root serves. It picks the root screen, filters DeepEvents,
    // and is appended to every tag and back-stack name. It stays 0 when no arguments were set, and
    // onViewCreated then throws.
    private int actionId;
    // Raw plp_version Remote Config string, read in onViewCreated. Until then it is null, so
    // isPlpV2Enabled returns false.
    private String plpVersion;
    // Fragment-scoped view model created in onCreate. Only onCountryChanged uses it here.
    private NavRootViewModel viewModel;
    // Host callbacks for leaving the tab (auth, logout, galleries, card add, payment, home). It is
    // set in checkFragmentListenerImplementation and must be set before any navigate or listener
    // call uses it.
    private NavRootFragmentListener listener;

    // The id travels in the arguments bundle rather than a field, so a fragment the system
    // recreates after process death or a configuration change still knows which tab it serves.
    public static NavRootFragment newInstance(int actionId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ACTION_ID, actionId);
        NavRootFragment fragment = new NavRootFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the fragment was built without newInstance, getArguments is null and actionId keeps
        // its default of 0. No switch case in onViewCreated matches 0, so it throws.
        Bundle args = getArguments();
        if (args != null) {
            actionId = args.getInt(KEY_ACTION_ID);
        }
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fa_nav_host;
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        // The cast throws ClassCastException at this point if the host's fragment listener does
        // not implement NavRootFragmentListener, so a wrong host fails early rather than on the
        // first click.
        this.listener = (NavRootFragmentListener) getFragmentListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this tab fragment, so each tab root
        // keeps its own instance across configuration changes.
        this.viewModel = new ViewModelProvider(this).get(NavRootViewModel.class);
    }

    @Override
    public int onGetActionBarMode() {
        return 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read on each view creation, so a plp_version fetched after this fragment was first shown
        // only takes effect when the view is built again. isPlpV2Enabled, showProductListing,
        // showVendorProducts, showRecommendedProducts and onSearch all branch on it.
        plpVersion = FirebaseRemoteConfig.getInstance().getString(FD_REMOTE_CONFIG_PLP_VERSION);

        // The child FragmentManager restores its fragments after recreation, so the root is only
        // added when the container is empty. Without this check a rotation would stack a second
        // root over the restored screen.
        if (getChildFragmentManager().findFragmentById(R.id.navHostFragment) == null) {

            Fragment fragment;
            // Maps the bottom-navigation item to its tab root. For example, bottomNavCatalog
            // builds CatalogFragment.newInstance(false), while the deep-link path showCatalog
            // passes true.
            switch (actionId) {

                case R.id.bottomNavCart:
                    fragment = ShoppingCartFragment.newInstance();
                    break;

                case R.id.bottomNavCatalog:
                    fragment = CatalogFragment.newInstance(false);
                    break;

                case R.id.bottomNavWishList:
                    fragment = FavFragment.newInstance();
                    break;

                case R.id.bottomNavHome:
                    fragment = HomeFragment.Companion.newInstance();
                    break;

                case R.id.bottomNavAccount:
                    fragment = createAccountMenuFragment();
                    break;

                default:
                    // Any id other than the five bottom-navigation items, including the 0 left
                    // when arguments are missing, fails fast here.
                    throw new IllegalStateException("Invalid root actionId");

            }

            // The root is added without a back-stack entry. clearBackStack can then pop every
            // entry and land back on it, and a back press on the root is not consumed by this
            // child stack.
            replaceChildFragment(fragment, false);

        }

        // The listener is registered on the parent FragmentManager because onOpenAiChat shows the
        // intro sheet there. It is bound to the view lifecycle, so results only arrive while the
        // view exists and go to onFragmentResult.
        getParentFragmentManager().setFragmentResultListener("ai_intro_request_key", getViewLifecycleOwner(), this);

        setScreenName(null);

    }

    private Fragment createAccountMenuFragment() {
        return AccountMenuFragment.Companion.newInstance();
    }

    // Looks a child up by the same tag replaceChildFragment gave it. With an actionId of 7, the
    // cart screen is found under "com.cymerio.android.section.shop.ShoppingCartFragment7". It
    // returns null when no such fragment exists in this child manager.
    private Fragment getChildFragment(String tag) {
        return getChildFragmentManager().findFragmentByTag(getTagWithActionId(tag));
    }

    @NonNull
    @Override
    protected ShopDataFragment getDataFragment() {
        // Narrows the inherited data fragment to ShopDataFragment. Callers use it for the returns,
        // addresses and order history Bo objects.
        return (ShopDataFragment) super.getDataFragment();
    }

    // The raw link is handed to the hosting ShopActivity's handleLinkWithConvert. The cast assumes
    // this fragment lives inside ShopActivity.
    @Override
    public void handleNotificationAction(@NonNull String link) {
        ((ShopActivity) requireBaseActivity()).handleLinkWithConvert(link);
    }

    @Override
    public void handleWidgetAction(@Nullable ConvertUriResponseData convertUriResponseData, @Nullable String link) {
        // Widget links take the same path as other in-shop links: ShopActivity.handleLink decides
        // where they go, and a DeepEvent may then come back to this tab.
        handleLinkInShop(convertUriResponseData, link);
    }

    //region Root sections
    private void showShopInShopHome(Long id) {
        showChildFragment(ShopInShopHomeFragment.Companion.newInstance(id));
    }

    private void showAiChat(FdAppAnalytics.AssistantTouchPoint assistantTouchPoint) {
        showChildFragment(AiChatFragment.newInstance(assistantTouchPoint));
    }

    private void showCategories(long highlightTagId) {
        showChildFragment(CategoriesFragment.newInstance(highlightTagId));
    }

    // The vendor listing exists only in the v2 product list. When plp_version is not "v2", this
    // call shows nothing.
    private void showVendorProducts(long vendorId, String vendorName) {
        if (isPlpV2Enabled()) {
            showChildFragment(ProductListFragment_V2.newVendorProductsListingInstance(vendorId, vendorName, 0));
        }
    }

    private void showGpsrPage(String url, String title) {
        showChildFragment(GpsrFragment.newInstance(url, title));
    }

    private void showProductDetails(ConvertUriResponseData convertUriResponseData) {
        // actionId is passed on so the product screen knows which tab it was opened from.
        showChildFragment(ProductDetailsFragment.newInstance(convertUriResponseData, actionId));
    }

    private void showProductDetailsById(String url, long productTagId, long productId, String productName, String screenTitle) {
        // The argument order differs from this method's own signature: productId comes first, then
        // productTagId, name, url, title and actionId.
        showChildFragment(ProductDetailsFragment.newInstance(productId, productTagId, productName, url, screenTitle, actionId));
    }

    private void showCatalog() {
        showChildFragment(CatalogFragment.newInstance(true));
    }

    private void showGiftCards() {
        showChildFragment(GiftCardsFragment.newInstance());
    }

    private void showProfile() {
        showChildFragment(ProfileFragment.newInstance());
    }

    private void showProfileFilter() {
        // Opens the profile filter root with the "screen_list_profile" screen name and false as
        // its second argument.
        showChildFragment(ProfileFilterRootFragment.newInstance("screen_list_profile", false));
    }

    private void showDressingRoomLanding() {
        showChildFragment(DefaultWebFragment.newInstance(DressingRoomConfigHelper.INSTANCE.getDressingRoomLandingPageUrl()));
    }

    private void showDressingRoomWallet() {
        showChildFragment(DressingRoomWalletOrdersFragment.newInstance());
    }

    // The flag comes from the host activity's launch intent and defaults to false when there is no
    // activity or intent. The intent is not changed here, so later calls in the same activity see
    // the same value. It only picks which analytics event is sent before the add-card screen is
    // pushed.
    private void showCandidateAddCard() {
        boolean isWebViewRedirect = false;
        if (getActivity() != null && getActivity().getIntent() != null) {
            isWebViewRedirect = getActivity().getIntent().getBooleanExtra("argIsWebviewRedirect", false);
        }

        if (isWebViewRedirect) {
            DressingRoomCandidateAddCardAnalytics.INSTANCE.onUserClickCandidateLPAction();
        } else {
            DressingRoomCandidateAddCardAnalytics.INSTANCE.onUserClickCandidateDeepLink();
        }
        showChildFragment(new DressingRoomCandidateAddCardFragment());
    }

    private void showVouchers() {
        showChildFragment(VouchersListFragment.Companion.newInstance());
    }

    private void showSettings() {
        showChildFragment(SettingsFragment.newInstance());
    }

    private void showOrderHistory() {
        showChildFragment(createOrderHistoryFragment());
    }

    // The link data goes into a fresh bundle under KEY_LINK_DATA. KEY_DEEPLINK_URL is added only
    // when vendor rating display is on, and it may be null if no DeepEvent has set deepLinkUrl
    // yet.
    private void showOrderDetailFromLink(ConvertUriResponseData data) {
        Fragment fragment = createOrderHistoryFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_LINK_DATA", data);
        if (MktpConfigHelper.INSTANCE.displayVendorRating()) {
            bundle.putString("KEY_DEEPLINK_URL", deepLinkUrl);
        }
        // setArguments sets the bundle built above as the fragment's arguments, replacing any
        // bundle the factory may have set.
        fragment.setArguments(bundle);
        showChildFragment(fragment);
    }

    private Fragment createOrderHistoryFragment() {
        // order_history_v2_enabled picks between the v2 order list and the v1 fragment.
        // showOrderHistory and showOrderDetailFromLink both build their screen here.
        return FirebaseRemoteConfig.getInstance().getBoolean(FD_REMOTE_CONFIG_ORDER_HISTORY_V2_ENABLED) ? OrderHistoryFragmentV2.Companion.newInstance() : new OrderHistoryFragment();
    }

    private void showTermsOfUse() {
        // Each information screen takes a localized title, a localized body and a fixed screen
        // name such as "TermsOfUse".
        showInformationScreen(getString(R.string.str_term_of_use), getString(R.string.txtTermsConditions), "TermsOfUse");
    }

    private void showTermsOfSupply() {
        showInformationScreen(getString(R.string.str_terms_of_supply), getString(R.string.txtTermsOfSupply), "TermsOfSupply");
    }

    private void showAboutUs() {
        showInformationScreen(getString(R.string.str_about_us), getString(R.string.txtAboutUs), "AboutUs");
    }

    private void showPrivacyPolicy() {
        showInformationScreen(getString(R.string.str_privacy_policy), getString(R.string.txtPrivacyPolicy), "PrivacyPolicy");
    }

    private void showContactUs() {
        showChildFragment(ContactUsFragment.newInstance());
    }

    private void showSavedCards() {
        // The cards_v2_enabled flag picks the saved cards screen. onPaymentCardAdded reads the
        // same flag to find whichever variant was shown.
        if (FirebaseRemoteConfig.getInstance().getBoolean(FD_REMOTE_CONFIG_CARDS_V2_ENABLED)) {
            showChildFragment(CardsListFragment.Companion.newInstance());
        } else {
            showChildFragment(CardListFragment.newInstance());
        }
    }

    private void showReturns() {
        // The returns Bo in the data fragment is purged before ReturnsFragment is pushed.
        getDataFragment().getReturnsBo().purge();
        showChildFragment(ReturnsFragment.newInstance());
    }

    private void openReturns() {
        showReturns();
    }

    // listMode comes from the deep-link content type in handleDeepLinkData: 1 selection, 2 global,
    // 4 search, 5 visual, 6 vendor products. The v2 list takes the whole converted data, and the
    // v1 list needs both contentType and contentUrl to be non-empty.
    private void showProductListing(ConvertUriResponseData convertUriResponseData, int listMode) {
        if (isPlpV2Enabled()) {
            showChildFragment(ProductListFragment_V2.newProductListingInstance(convertUriResponseData, listMode, actionId));
        } else {
            if (convertUriResponseData.contentType != null && convertUriResponseData.contentUrl != null && convertUriResponseData.contentType.length() > 0 && convertUriResponseData.contentUrl.length() > 0) {
                showChildFragment(ProductsListingFragment.Companion.newInstance(new ConvertedProductsListingArgs(actionId, convertUriResponseData.tag, convertUriResponseData.title, convertUriResponseData.contentType, convertUriResponseData.contentUrl, listMode)));
            } else {
                // With an empty content type or URL the v1 listing is not shown. An error is
                // logged and the current screen stays as it is.
                ErrorLogManager.logAppError("NavRoot", "INVALID_LISTING_ARGS", "empty content type or url");
            }
        }
    }

    // requestCode tells the address list which flow opened it: 1 for account and deep-link
    // entries, 2 for the courier return flow with AddressConstraint.PERSONAL.
    private void showAddressList(int requestCode, AddressesBo.AddressConstraint addressConstraint) {
        showChildFragment(AddressListFragment.newInstance(requestCode, false, addressConstraint));
    }

    private void showChildFragment(Fragment fragment) {
        // Every screen pushed after the root gets a back-stack entry, so the back button returns
        // to the previous screen in this tab.
        replaceChildFragment(fragment, true);
    }

    private void refreshAddressList() {
        // Purges the cached addresses before the list is shown, then opens it with request code 1
        // and no address constraint.
        getDataFragment().getAddressesBo().purge();
        showAddressList(1, AddressesBo.AddressConstraint.ANY);
    }

    private void refreshSavedCards() {
        getDataFragment().getAddressesBo().purge();
        showSavedCards();
    }

    private void refreshOrderHistory() {
        // Purges the order history Bo first, then picks the v1 or v2 list through
        // createOrderHistoryFragment.
        getDataFragment().getOrderHistoryBo().purge();
        showOrderHistory();
    }

    private void showPrivacyAndSecurity() {
        showChildFragment(PrivacyAndSecurityFragment.newInstance());
    }

    private void showInformationScreen(String title, String content, String screenName) {
        // All information screens share these fixed flags: false first, a null fifth argument and
        // true last. Only the title, content and screen name change.
        showChildFragment(InformationFragment.newInstance(false, title, content, screenName, null, true));
    }

    // The single place most screens are added. The tag and the back-stack name are both the class
    // name plus actionId, which lets getChildFragment, unloadFragment and the named pops find
    // entries by class.
    private void replaceChildFragment(Fragment fragment, boolean addToStack) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever sits in navHostFragment and adds this fragment. A screen left
        // on the back stack keeps its entry, and lookups by tag can still reach it.
        transaction.replace(R.id.navHostFragment, fragment, backStackNameFor(fragment));
        if (addToStack) {
            transaction.addToBackStack(backStackNameFor(fragment));
        }
        // When allow_state_loss_on_nav_load_child is on, the transaction commits even after the
        // state was saved and may be lost on restore. Otherwise commit throws
        // IllegalStateException if it runs after onSaveInstanceState.
        if (FirebaseRemoteConfig.getInstance().getBoolean(FD_REMOTE_CONFIG_ALLOW_STATE_LOSS_ON_NAV_LOAD_CHILD)) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }

        // Called after each push, including the first root, so the bottom navigation slides back
        // into view when a new screen appears.
        slideBottomNavigationViewUp();
    }

    // Same scheme as getTagWithActionId, but built from the instance's class. A ReturnsFragment in
    // a tab with actionId 7 is named "...ReturnsFragment7", and two pushes of the same class share
    // one name.
    private String backStackNameFor(Fragment fragment) {
        return fragment.getClass().getName() + actionId;
    }

    private String getTagWithActionId(String tag) {
        return tag + actionId;
    }

    // The branches pass the ids in different orders. v2 takes productTagId first and lowercases
    // productName with the English locale, while v1 passes screenTagId first and keeps productName
    // unchanged. The list mode is 0 in both branches.
    private void showRecommendedProducts(long productTagId, String productName, long screenTagId, String productScreenTitle, String sourceName) {
        if (isPlpV2Enabled()) {
            showChildFragment(ProductListFragment_V2.newRecommendedInstance(productTagId, productName.toLowerCase(Locale.ENGLISH), screenTagId, getString(R.string.str_similar), 0, productScreenTitle, sourceName));
        } else {
            showChildFragment(ProductsListingFragment.Companion.newInstance(new VrsProductsListingArgs(0, screenTagId, getString(R.string.str_similar), productTagId, productName, productScreenTitle, sourceName)));
        }
    }

    private void navigateToAuth() {
        // Sign-in is left to the host activity through the listener.
        listener.onRootToAuth();
    }

    private void navigateToEmagAuth() {
        listener.onRootToEmagAuth();
    }
    //endregion

    private boolean isPlpV2Enabled() {
        // Putting the constant first keeps this false while plpVersion is still null before
        // onViewCreated.
        return "v2".equals(plpVersion);
    }

    // Dispatches a converted deep link on its content type. contentType must not be null, because
    // switching on a null String throws NullPointerException, and any type not listed is ignored.
    private void handleDeepLinkData(ConvertUriResponseData data) {
        switch (data.contentType) {
            case "widget_listing": {
                showChildFragment(ProductsWidgetsListingFragment.Companion.newInstance(data));
                break;
            }
            case "product-detail": {
                showProductDetails(data);
                break;
            }
            case "search-listing": {
                showProductListing(data, 4);
                break;
            }
            case "global-product-listing": {
                showProductListing(data, 2);
                break;
            }
            case "selection-product-listing": {
                showProductListing(data, 1);
                break;
            }
            case "visual-product-listing" : {
                showProductListing(data, 5);
                break;
            }
            case "vendor-products" : {
                showProductListing(data, 6);
                break;
            }
            case "home": {
                // Queues pops down to the tab root. popBackStack is asynchronous, so the home
                // handler is posted to the decor view and only runs after those pops have run. The
                // post happens only when one of the two home deep-link flags is on.
                clearBackStack();
                if (FirebaseRemoteConfig.getInstance().getBoolean(FD_REMOTE_CONFIG_HOME_DEEP_LINK_SCROLL_TOP_ENABLED) ||
                        FirebaseRemoteConfig.getInstance().getBoolean(FD_REMOTE_CONFIG_HOME_DEEP_LINK_USE_TAG_ENABLED)) {
                    requireActivity().getWindow().getDecorView().post(() -> dispatchHomeDeepLink(data));
                }
                break;
            }
            case "catalog": {
                showCatalog();
                break;
            }
            case "taxonomies": {
                showCategories(data.tag);
                break;
            }
            case "gift-cards": {
                if (SettingsUtils.isDisplayBuyGiftCardEnabled()) {
                    // With the back-stack flag on, a second gift-cards screen is not pushed when
                    // one is already on top, so repeated links do not stack copies.
                    if (FirebaseRemoteConfig.getInstance().getBoolean(FD_REMOTE_CONFIG_IS_GIFT_CARDS_BACK_STACK_FIX_ENABLED)) {
                        if (!(getChildFragmentManager().findFragmentById(R.id.navHostFragment) instanceof GiftCardsFragment)) {
                            showGiftCards();
                        }
                    } else {
                        showGiftCards();
                    }
                }
                break;
            }
            case "customer-settings": {
                showProfile();
                break;
            }
            case "shopping-profiles": {
                // A profile filter link is dropped when the profile filter screen is already on
                // top, so it never stacks twice.
                if (!(getChildFragmentManager().findFragmentById(R.id.navHostFragment) instanceof ProfileFilterRootFragment)) {
                    showProfileFilter();
                }
                break;
            }
            case "candidate-save-card": {
                showCandidateAddCard();
                break;
            }
            case "customer-orders": {
                showOrderHistory();
                break;
            }
            case "customer-order-detail": {
                showOrderDetailFromLink(data);
                break;
            }
            case "customer-vouchers": {
                showVouchers();
                break;
            }
            case "preferences": {
                showSettings();
                break;
            }
            case "terms": {
                showTermsOfUse();
                break;
            }
            case "shopping-assistant" : {
                // The shopping-assistant link goes through onOpenAiChat, so the one-time intro
                // sheet can still appear before the chat.
                onOpenAiChat(FdAppAnalytics.AssistantTouchPoint.TP_DEEP_LINK);
                break;
            }
            case "about-us": {
                showAboutUs();
                break;
            }
            case "privacy": {
                showPrivacyPolicy();
                break;
            }
            case "send-us-a-message": {
                onAccountMenuSendMessageClick();
                break;
            }
            case "cart": {
                clearBackStack();
                // Same order as the home case: pops first, then a posted dispatch. The cart screen
                // receives the link only if it is the restored, resumed root.
                requireActivity().getWindow().getDecorView().post(() -> dispatchCartDeepLink(data));
                break;
            }
            case "authentication": {
                // When the user is already signed in, the link only returns the tab to its root.
                // Otherwise the host opens authentication.
                if (dataManager.isAuthenticated()) {
                    clearBackStack();
                } else {
                    navigateToAuth();
                }
                break;
            }
            case "vendor-page": {
                showVendorFromLink(data);
                break;
            }
            case "auth.calmero.ro":
            case "auth.emag.bg":
            case "auth.emag.hu": {
                // For the three auth host content types, the "code" query parameter of contentUrl
                // goes to the manager singleton's onCompleted. It is null when the URL has no such
                // parameter, and nothing is called when contentUrl is empty.
                if (!TextUtils.isEmpty(data.contentUrl)) {
                    Uri uri = Uri.parse(data.contentUrl);
                    String code = uri.getQueryParameter("code");
                    EmagManager.INSTANCE.onCompleted(code);
                }
                break;
            }
            case "inbox": {
                onSeeAllInboxMessages();
                break;
            }
            case "shop-in-shop": {
                showShopInShopFromLink(data);
                break;
            }
            case "wishlist": {
                // A wishlist link only unwinds this tab to its root screen.
                clearBackStack();
                break;
            }
            case "product-recall-notices": {
                onAccountMenuRecallClick();
                break;
            }
            case "customer-address-listing" : {
                showAddressList(1, AddressesBo.AddressConstraint.ANY);
                break;
            }
            case "customer-saved-cards" : {
                showSavedCards();
                break;
            }
            case "customer-bnpl-orders" : {
                showDressingRoomWallet();
                break;
            }
            case "customer-return-listing": {
                showReturns();
                break;
            }
            case "customer-bnpl-lp": {
                showDressingRoomLanding();
                break;
            }
            case "retry-payment": {
                // contentUrl is passed on unchanged as the retry link, and may be null.
                openRetryPayment(data.contentUrl);
                break;
            }
            case "redirect-to-emag": {
                navigateToEmagAuth();
                break;
            }
        }
    }

    private void openRetryPayment(String retryPaymentLink) {
        // Retrying a payment leaves this tab for OrderActivity, carrying the link in the
        // "retry_payment_link" extra.
        Intent intent = new Intent(requireContext(), OrderActivity.class);
        intent.putExtra("retry_payment_link", retryPaymentLink);
        startActivity(intent);
    }

    // Hands the link to ShopActivity.handleLink, the shared way out for banners, catalog leaves,
    // widgets and carousel items. Links that resolve to this tab come back as DeepEvents.
    private void handleLinkInShop(ConvertUriResponseData convertUriResponseData, String link) {
        ((ShopActivity) requireBaseActivity()).handleLink(convertUriResponseData, link);
    }

    private void showVendorFromLink(ConvertUriResponseData convertUriResponseData) {
        if (!TextUtils.isEmpty(convertUriResponseData.contentUrl)) {
            // The vendor id is the text after the last slash. For "…/vendor/123" it is "123", so
            // showVendorFragment receives 123.
            String vendorId = convertUriResponseData.contentUrl.substring(convertUriResponseData.contentUrl.lastIndexOf("/") + 1);
            // A trailing slash leaves an empty id and non-digit text is rejected, and in both
            // cases nothing opens. A digit run too long for a long makes Long.parseLong throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(vendorId) && TextUtils.isDigitsOnly(vendorId)) {
                showVendorFragment(Long.parseLong(vendorId));
            }
        }
    }

    // Queues one asynchronous pop per back-stack entry. The root was added without an entry, so it
    // is what remains after they run. With 3 entries, three pops are queued.
    private void clearBackStack() {
        int count = getChildFragmentManager().getBackStackEntryCount();
        for (int i = count; i > 0; i--) {
            getChildFragmentManager().popBackStack();
        }
    }

    // This runs later from a decor-view post, so isAdded guards against the fragment having been
    // detached meanwhile. The cart only gets the link when it is found by tag and is resumed.
    private void dispatchCartDeepLink(ConvertUriResponseData convertUriResponseData) {
        if (isAdded()) {
            Fragment cartFragment = getChildFragment(ShoppingCartFragment.class.getName());
            if (cartFragment instanceof ShoppingCartFragment && cartFragment.isResumed()) {
                ((ShoppingCartFragment) cartFragment).handleDeepLink(convertUriResponseData);
            }
        }
    }

    // Like the cart dispatch, it only acts if this fragment is still added and the tagged
    // HomeFragment is resumed. Only the link's tag is forwarded.
    private void dispatchHomeDeepLink(ConvertUriResponseData convertUriResponseData) {
        if (isAdded()) {
            Fragment homeFragment = getChildFragment(HomeFragment.class.getName());
            if (homeFragment instanceof HomeFragment && homeFragment.isResumed()) {
                ((HomeFragment) homeFragment).handleHomeDeepLink(convertUriResponseData.tag);
            }
        }
    }

    private void showShopInShopFromLink(ConvertUriResponseData convertUriResponseData) {
        if (!TextUtils.isEmpty(convertUriResponseData.contentUrl)) {
            // Uses the same last-path-segment rule as showVendorFromLink. "…/shop/45" opens
            // shop-in-shop home 45, and an empty or non-numeric segment opens nothing.
            String vendorId = convertUriResponseData.contentUrl.substring(convertUriResponseData.contentUrl.lastIndexOf("/") + 1);
            if (!TextUtils.isEmpty(vendorId) && TextUtils.isDigitsOnly(vendorId)) {
                showShopInShopHome(Long.parseLong(vendorId));
            }
        }
    }

    // Pops back through the entry named sourceFragmentName, removing it too. The name must use the
    // class name plus actionId scheme. A null name with the inclusive flag pops every entry and
    // returns the tab to its root.
    public void unloadFragment(@Nullable String sourceFragmentName) {
        getChildFragmentManager().popBackStack(sourceFragmentName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    //region Fragment Listeners
    @Override
    public void onProfileToChangePassword(boolean hasPassword) {
        // Users who already have a password get the change screen. The others get the add screen
        // with no result bundle, and both are tagged with the "profile" source.
        Fragment fragment = hasPassword ? ChangePasswordFragment.newInstance("profile") : AddPasswordFragment.newInstance(null, "profile");
        replaceChildFragment(fragment, true);
    }

    @Override
    public void onProfileUnconfirmedClick() {
        onUnconfirmedClicked();
    }

    @Override
    public void onAccountMenuContactClick() {
        showContactUs();
    }

    @Override
    public void onAccountMenuEmagAuthButtonClick() {
        navigateToEmagAuth();
    }

    @Override
    public void onAccountMenuAuthButtonClick() {
        navigateToAuth();
    }

    @Override
    public void onAccountMenuSettingsClick() {
        showSettings();
    }

    @Override
    public void onAccountMenuProfileClick() {
        showProfile();
    }

    @Override
    public void onAccountMenuProfileFilterClick() {
        showProfileFilter();
    }

    @Override
    public void onAccountMenuWalletClick() {
        showDressingRoomWallet();
    }

    @Override
    public void onAccountMenuVouchersClick() {
        showVouchers();
    }

    @Override
    public void onAccountMenuGiftCardsClick() {
        showGiftCards();
    }

    @Override
    public void onAccountMenuAddressesClick() {
        refreshAddressList();
    }

    @Override
    public void onAccountMenuCardsClick() {
        refreshSavedCards();
    }

    @Override
    public void onAccountMenuOrdersClick() {
        refreshOrderHistory();
    }

    @Override
    public void onAccountMenuReturnsClick() {
        openReturns();
    }

    @Override
    public void onAccountMenuInfoClick() {
        showChildFragment(AccountMenuTermsConditionsFragment.newInstance());
    }

    @Override
    public void onAccountMenuSendMessageClick() {
        // Sending a message opens a Gpsr page on the URL from GpsrConfigHelper, titled with the
        // send-message string. The send-us-a-message deep link reuses this method.
        showGpsrPage(GpsrConfigHelper.INSTANCE.getSendMessagetUrl(), getString(R.string.str_send_message));
    }

    @Override
    public void onAccountMenuLogoutClick() {
        listener.onRootToLogout();
    }

    @Override
    public void onAccountMenuGeniusClick() {
        // The analytics step is sent before the host starts onboarding, so it is recorded even if
        // the onboarding screen fails to open.
        FdAppAnalytics.sendGeniusStep(FdAppAnalytics.GeniusStep.STEP_1, FdAppAnalytics.GeniusTouchPoint.TP_ACCOUNT,false);
        listener.onRootToGeniusOnboarding();
    }

    @Override
    public void onAccountMenuPrivacyAndSecurityClick() {
        showPrivacyAndSecurity();
    }

    @Override
    public void onAccountMenuDressingRoomWalletLpClick(String link) {
        // Routes the link through handleWidgetAction with no converted data, so ShopActivity
        // resolves it.
        handleWidgetAction(null, link);
    }

    @Override
    public void onAccountMenuCarouselItemClick(@Nullable ConvertUriResponseData convertUriResponseData, @Nullable String link) {
        // The Genius analytics step is sent only when GeniusUtils recognises the content.
        // Navigation then follows handleLinkInShop either way.
        if (GeniusUtils.isGeniusContent(convertUriResponseData, link)) {
            FdAppAnalytics.sendGeniusStep(FdAppAnalytics.GeniusStep.STEP_1, FdAppAnalytics.GeniusTouchPoint.TP_ACCOUNT, false);
        }
        handleLinkInShop(convertUriResponseData, link);
    }

    @Override
    public void onAccountMenuRecallClick() {
        showGpsrPage(GpsrConfigHelper.INSTANCE.getRecallUrl(), getString(R.string.str_product_recall));
    }


    @Override
    public void onTermsOfUseClick() {
        showTermsOfUse();
    }

    @Override
    public void onTermsOfSupplyClick() {
        showTermsOfSupply();
    }

    @Override
    public void onAboutUsClick() {
        showAboutUs();
    }

    @Override
    public void onAccountLegalInfoClick() {
        showInformationScreen(getString(R.string.str_legal_information), getString(R.string.txtLegalInformation), "LegalInfo");
    }

    @Override
    public void onPrivacyPolicyClick() {
        showPrivacyPolicy();
    }


    @Override
    public void onBaseGoToAuthentication() {
        navigateToAuth();
    }


    @Override
    public void onInfoActionButtonPressed(String actionKey) {
        //not used
    }

    @Override
    public void onOrderHistoryToOrderDetailsScreen(Order order) {
        // The cached order details in the order history Bo are set to null before the details
        // screen is pushed. The other two overloads and the wallet entry do the same.
        getDataFragment().getOrderHistoryBo().setOrderDetailsData(null);
        // The order's display number and status are passed along with its id, and the id is
        // unboxed inside createOrderDetailsFragmentById.
        showChildFragment(createOrderDetailsFragmentById(order.orderId, order.orderNumberDisplay, order.orderStatus));
    }

    @Override
    public void onOrderHistoryToOrderDetailsScreen(long orderId, long orderUiNumber, @Nullable String orderNumber) {
        getDataFragment().getOrderHistoryBo().setOrderDetailsData(null);
        showChildFragment(createOrderDetailsFragmentById(orderId, orderUiNumber, orderNumber));

    }

    @Override
    public void onOrderHistoryToOrderDetailsScreen(ConvertUriResponseData linkData, Long orderId, Float orderNumberDisplay, String orderStatus) {
        getDataFragment().getOrderHistoryBo().setOrderDetailsData(null);
        showChildFragment(createOrderDetailsFragment(linkData, orderId, orderNumberDisplay, orderStatus));
    }


    @Override
    public void onOrderHistoryToRetryPayment(@NonNull String link) {
        openRetryPayment(link);
    }

    @Override
    public void onRetryPayment(@NonNull String link) {
        openRetryPayment(link);
    }

    @Override
    public void onAwbClicked(@NonNull String link) {
        handleLinkInShop(null, link);
    }

    @Override
    public void onEditAddress(long addressId, int requestCode, boolean isRedirect) {
        showChildFragment(EditAddressFragment.newInstance(addressId, requestCode));
    }

    @Override
    public void onEditAddressAddressDeleted(int requestCode) {
        // The address edit screens are dismissed by a plain pop. Deletion, update and close all
        // just return to the previous screen.
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onEditAddressAddressUpdated(int requestCode, @NonNull Address address) {
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onEditAddressClose(int requestCode) {
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onEditAddressToSelectZipCode(long countyId, long cityId) {
        // Zip code selection uses request mode 1. onZipCodeFragmentEditAddress later returns the
        // result to the EditAddressFragment under it.
        showChildFragment(ZipcodeFragment.newInstance(countyId, cityId, 1));
    }


    @Override
    public void onForgotPasswordSent() {
        //not used
    }

    @Override
    public void showVendorFragment(long vendorId) {
        showChildFragment(VendorFragment.Companion.newInstance(vendorId));
    }

    @Override
    public void onSuggestedProductSelected(Product product, int position) {
        // A null product is ignored. Otherwise the product screen opens with no converted URL.
        if (product != null) {
            showProductDetailsById(null, product.productTagId, product.productId, product.productName, product.screenTitle);
        }
    }

    @Override
    public void onShoppingCartToProductDetails(@NonNull Product product) {
        showProductDetailsById(null, product.productTagId, product.productId, product.productName, product.screenTitle);
    }

    @Override
    public void onShoppingCartToProductDetails(@NonNull CartProductItem product) {
        showProductDetailsById(null, product.productTag, product.productId, product.productName, product.screenTitle);
    }

    @Override
    public void onProductClick(@NonNull OrderGroupProduct product) {
        // The tag id is read from productUrlData, which is dereferenced without a check.
        showProductDetailsById(null, product.productUrlData.productTagId, product.productId, product.productName, product.screenTitle);
    }

    @Override
    public void onProductClick(@NonNull CheckoutOrderProductItem product) {
        showProductDetailsById(null, product.getProductTag(), product.getProductId(), product.getProductName(), product.getScreenTitle());
    }

    @Override
    public void onProductDescriptionClick(String description) {
        showChildFragment(ProductDescriptionFragment.Companion.newInstance(description));
    }

    @Override
    public void onProductSafetyClick(@NonNull String url) {
        showGpsrPage(url, getString(R.string.product_safety_title));
    }

    @Override
    public void onProductDetailsToRecommendedProducts(long productId, String productName, long productTagId, @Nullable String productScreenTitle, @NonNull String sourceName) {
        showRecommendedProducts(productId, productName, productTagId, productScreenTitle, sourceName);
    }

    @Override
    public void onProductDetailsFullScreenClick(int position, String videoUrl) {
        listener.onRootToPdpGalleryImageFull(position, videoUrl);
    }

    @Override
    public void onProductVideoClicked(String videoUrl) {
        listener.onRootToPdpGalleryVideoFull(videoUrl);
    }

    @Override
    public void onQrFullClicked() {
        listener.onRootToQrFull();
    }

    @Override
    public void onProductDetailsToAr(@NonNull String arLink) {
        // AR content opens in a Custom Tab rather than in the app. The two extras ask the tab to
        // hide its star and download buttons.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true);
        customTabsIntent.intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", true);
        customTabsIntent.launchUrl(requireContext(), Uri.parse(arLink));
    }

    @Override
    public void onProductDetailsToDeliveryIntervals(@NonNull String productTag, String productTagRecurring) {
        // Delivery intervals opened from the product page get both the product tag and the
        // recurring tag.
        showChildFragment(DeliveryIntervalsFragment.newPdpInstance(productTag, productTagRecurring));
    }

    @Override
    public void onProductDetailsToDressingRoomInfo() {
        ((ShopActivity) requireBaseActivity()).showDressingRoomInfo();
    }

    @Override
    public void onProductDetailsToDressingRoomCandidateAddCard() {
        DressingRoomCandidateAddCardAnalytics.INSTANCE.onUserClickCandidateBanner();
        showChildFragment(new DressingRoomCandidateAddCardFragment());
    }

    @Override
    public void onProductDetailsToDressingRoomWallet() {
        showDressingRoomWallet();
    }

    @Override
    public void onProductDetailsGeniusBenefitCta(@Nullable ConvertUriResponseData convertUriResponseData, @Nullable String link) {
        if (GeniusUtils.isGeniusContent(convertUriResponseData, link)) {
            FdAppAnalytics.sendGeniusStep(FdAppAnalytics.GeniusStep.STEP_1, FdAppAnalytics.GeniusTouchPoint.TP_PDP, false);
        }
        handleLinkInShop(convertUriResponseData, link);
    }

    @Override
    public void onProductDetailsBannerClicked(@NonNull FhBannerItem banner) {
        if (GeniusUtils.isGeniusContent(banner.convertedUrl, banner.link)) {
            FdAppAnalytics.sendGeniusStep(FdAppAnalytics.GeniusStep.STEP_1, FdAppAnalytics.GeniusTouchPoint.TP_BANNER, false);
        }
        handleLinkInShop(banner.convertedUrl, banner.link);
    }

    @Override
    public void onProductListClose() {
        // The product list asked to close, so its entry is popped and the screen beneath returns.
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onProductListBannerClicked(@NonNull FhBannerItem banner) {
        if (GeniusUtils.isGeniusContent(banner.convertedUrl, banner.link)) {
            FdAppAnalytics.sendGeniusStep(FdAppAnalytics.GeniusStep.STEP_1, FdAppAnalytics.GeniusTouchPoint.TP_BANNER, false);
        }
        handleLinkInShop(banner.convertedUrl, banner.link);
    }

    @Override
    public void onProductListToProductScreen(String convertedUrl, long productTagId, long productId, String productName, String screenTitle) {
        showProductDetailsById(convertedUrl, productTagId, productId, productName, screenTitle);
    }

    @Override
    public void onProductListToRecommendedProducts(long productTagId, String productName, long screenTagId, String fromPage, @Nullable String productScreenTitle, @NonNull String sourceName) {
        showRecommendedProducts(productTagId, productName, screenTagId, productScreenTitle, sourceName);
    }

    @Override
    public void onSearch(String query, long tagId) {
        if (isPlpV2Enabled()) {
            // The v2 search passes an empty string as its second text argument and the query as
            // its third. The v1 listing receives the query twice, as both search text and title.
            showChildFragment(ProductListFragment_V2.newSearchInstance(tagId, "", query, actionId));
        } else {
            showChildFragment(ProductsListingFragment.Companion.newInstance(new SearchProductsListingArgs(actionId, tagId, query, query)));
        }
    }

    @Override
    public void onFiltersToCampaign() {
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onDsaInfoClicked(DsaInfoData dsaInfoData, String source) {
        // The analytics event is sent first with the fixed "Listing" label. Then an empty text
        // means the link opens directly, and any text shows a bottom sheet on the parent
        // FragmentManager.
        FdFirebaseAnalyticsGa4.sendDsaInfo("Listing", source);
        if (TextUtils.isEmpty(dsaInfoData.getText())) {
            handleLinkInShop(null, dsaInfoData.getLink());
        } else {
            InfoDsaBottomSheetDialogFragment.Companion.newInstance(dsaInfoData.getText(), dsaInfoData.getLink()).show(getParentFragmentManager(), null);
        }
    }

    @Override
    public void onVrsActionBack() {
        // With vrs_fast_back_enabled on, a one-shot back-stack listener keeps pressing back while
        // visual listings (list mode 5) reach the top. Starting from root, product, listing(5),
        // listing(5), one tap pops a listing, the listener sees the other listing(5) and presses
        // again, then sees the product and removes itself.
        if (FirebaseRemoteConfig.getInstance().getBoolean("vrs_fast_back_enabled")) {
            getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    // Once the stack is empty the listener removes itself too, so it cannot fire
                    // during later, unrelated navigation.
                    if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.navHostFragment);
                        // keep going back while visual listings are on top
                        if (currentFragment instanceof ProductListFragment_V2 && ((ProductListFragment_V2) currentFragment).getListMode() == 5) {
                            requireBaseActivity().onBackPressed();
                        } else {
                            getChildFragmentManager().removeOnBackStackChangedListener(this);
                        }
                    } else {
                        getChildFragmentManager().removeOnBackStackChangedListener(this);
                    }
                }
            });
        }
        // The listener is registered before this first back press, so it sees the change this
        // press makes.
        requireBaseActivity().onBackPressed();
    }

    @Override
    public boolean onDeliveryIntervalCanceled() {
        return false;
    }

    @Override
    public void onDeliveryIntervalSelected(@Nullable String selectedIntervalId, @NonNull EddDeliveryInterval selectedInterval) {
        //not used
    }

    // Opens the categories screen highlighting the given tag id, the same screen the taxonomies
    // deep link uses.
    public void onSeeAllForTagId(long itemId) {
        showChildFragment(CategoriesFragment.newInstance(itemId));
    }

    @Override
    public void onRemoveCurrentFragmentFromStack(@NonNull BaseFragment currentFragment) {
        // The fragment is removed in its own transaction, then its named entry is popped
        // inclusively. Both run asynchronously, in the order they were queued.
        getChildFragmentManager().beginTransaction().remove(currentFragment).commit();
        getChildFragmentManager().popBackStack(backStackNameFor(currentFragment), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onCatalogItemLeafClicked(@NonNull CatalogUrlItem catalogUrlItem) {
        // A catalog leaf is resolved as a link through ShopActivity and then reported to
        // analytics. A non-leaf opens CatalogChildrenFragment with its content type.
        handleLinkInShop(catalogUrlItem.convertedUrl, catalogUrlItem.url);
        FdAppAnalytics.sendCatalogItemClick(catalogUrlItem);
    }

    @Override
    public void onCategoryItemClick(@NonNull CategoryItem categoryItem) {
        handleLinkInShop(categoryItem.getConvertedUrl(), categoryItem.getUrl());
    }

    @Override
    public void onCatalogItemNonLeafClick(@NonNull CatalogItem catalogItem, int contentType) {
        showChildFragment(CatalogChildrenFragment.newInstance(catalogItem.tagId, catalogItem.itemId, contentType));
        FdAppAnalytics.sendCatalogItemClick(catalogItem);
    }

    @Override
    public void onFavToProductDetails(long productId, String productName, String productScreenTitle, long productTagId) {
        showProductDetailsById(null, productTagId, productId, productName, productScreenTitle);
    }

    @Override
    public void onFavToDressingRoomInfo() {
        ((ShopActivity) requireBaseActivity()).showDressingRoomInfo();
    }

    @Override
    public void onFavToDressingRoomWallet() {
        showDressingRoomWallet();
    }

    @Override
    public void onFavToLogin() {
        navigateToAuth();
    }

    @Override
    public void onShoppingCartToEmagAssociation() {
        navigateToEmagAuth();
    }

    @Override
    public void onShoppingCartToLogin() {
        navigateToAuth();
    }

    @Override
    public void onShoppingCartToCheckout(@NonNull CartListResponseData cart) {
        // Checkout leaves this tab for OrderActivity. The bids and delivery-method request data
        // taken from the cart travel as the "bids" and "products" extras.
        Intent intentStart = new Intent(requireContext(), OrderActivity.class);
        intentStart.putExtra("bids", CommonUtils.getBids(cart));
        intentStart.putExtra("products", CommonUtils.getDeliveryMethodsRequestData(cart));
        startActivity(intentStart);
    }

    @Override
    public void onCartToDressingRoomWallet() {
        showDressingRoomWallet();
    }

    @Override
    public void onCartToDressingRoomCandidateAddCard() {
        DressingRoomCandidateAddCardAnalytics.INSTANCE.onUserClickCandidateBanner();
        showChildFragment(new DressingRoomCandidateAddCardFragment());
    }

    @Override
    public void onShoppingCartToDressingRoomInfo() {
        ((ShopActivity) requireBaseActivity()).showDressingRoomInfo();
    }

    @Override
    public void onShoppingCartGeniusClick() {
        FdAppAnalytics.sendGeniusStep(FdAppAnalytics.GeniusStep.STEP_1, FdAppAnalytics.GeniusTouchPoint.TP_CART,false);
        listener.onRootToGeniusOnboarding();
    }

    @Override
    public void onGoToCancelOrder(long orderId, long orderItemId) {
        // The order_history_details_version string picks the cancel screen. v2 gets both the order
        // and the item id, v1 only the order id.
        if ("v2".equals(FirebaseRemoteConfig.getInstance().getString(FD_REMOTE_ORDER_HISTORY_DETAILS_VERSION))) {
            showChildFragment(CancelOrderFragmentV2.Companion.newInstance(orderId, orderItemId));
        } else {
            showChildFragment(CancelOrderFragment.newInstance(orderId));
        }

    }

    @Override
    public void onOrderCancelled() {
        // The pop is immediate, so the order details screen is back on top before this callback
        // returns.
        getChildFragmentManager().popBackStackImmediate();
    }


    @Override
    public boolean onAddressSelectCanceled(int requestCode) {
        return false;
    }


    @Override
    public void onCheckoutShippingAddressSelected(@NonNull Address address) {
        //not used
    }

    @Override
    public void onCheckoutBillingAddressSelected(@NonNull Address address) {
        //not used
    }

    @Override
    public boolean onLocalitySelectCanceled(int requestCode) {
        return false;
    }

    @Override
    public void onLocalitySelected(int requestCode, @NonNull FdCounty selectedCounty, @NonNull FdLocality selectedLocality) {
        //not used
    }

    @Override
    public void onAddressListSelectLocality() {
        replaceChildFragment(LocalityListFragment.newInstance(12), true);
    }

    @Override
    public void onEddChangeLocation(long countyId, long cityId, String cityName) {
        // Only cityName is passed on. The county and city ids in the arguments are not forwarded
        // to the county picker.
        showChildFragment(CountiesEddFragment.newInstance(cityName));
    }

    @Override
    public void onEddCountySelectionCanceled() {
        // The Edd county and city pickers are dismissed by a plain pop on cancel.
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onEddCitySelectionCanceled() {
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onEddCountySelected(long countyId, String cityName) {
        // Choosing a county pushes the city picker above it, carrying the county id and city name.
        showChildFragment(CitiesEddFragment.newInstance(countyId, cityName));
    }

    @Override
    public void onEddChangePickupPoint(long selectedPickupPoint, long cityId, String cityName, long countyId, String countyName) {
        // A PickupPoint is rebuilt from the separate values, so the picker can start on the
        // current selection. Mode 10 sends the chosen point back to DeliveryEstimatesFragment in
        // onPickupPointSelected.
        PickupPoint pickupPoint = new PickupPoint();
        pickupPoint.id = selectedPickupPoint;
        pickupPoint.cityId = cityId;
        pickupPoint.city = cityName;
        pickupPoint.countyId = countyId;
        pickupPoint.county = countyName;
        showChildFragment(SelectPickupPointFragment.newInstance(10, new PickupSource.Builder().pickup(pickupPoint).build(), pickupPoint.id));
    }

    @Override
    public void onEddCitySelected(long locationZip, long selectedPickupPoint) {
        // Flag 0 pops everything above DeliveryEstimatesFragment but keeps its entry,
        // synchronously. The county and city pickers are gone and the estimates screen is on top
        // before the update call.
        getChildFragmentManager().popBackStackImmediate(getTagWithActionId(DeliveryEstimatesFragment.class.getName()), 0);
        BaseFragment fragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.navHostFragment);
        if (fragment instanceof DeliveryEstimatesFragment) {
            ((DeliveryEstimatesFragment) fragment).updateEstimationAfterLocationChanged(selectedPickupPoint, locationZip);
        }
    }

    @Override
    public void onUpdateDeliveryEstimation(String productTag) {
        // The delivery estimates screen is pushed as its own entry. The Edd callbacks above later
        // pop back to this entry by name.
        showChildFragment(DeliveryEstimatesFragment.newInstance(productTag));
    }

    @Override
    public void onPasswordAdded(Bundle result) {
        // The add-password screen is popped synchronously, so the screen that opened it is on top.
        // It is then told the password changed, or told to finish unlinking when a result bundle
        // came back.
        getChildFragmentManager().popBackStackImmediate();
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.navHostFragment);

        // The checks are separate ifs on the top screen's type, and at most one matches. A null
        // result skips the social unlink steps.
        if (currentFragment instanceof CardListFragment) {
            ((CardListFragment) currentFragment).onPasswordChanged();
        }
        if (currentFragment instanceof CardsListFragment) {
            ((CardsListFragment) currentFragment).onPasswordChanged();
        }

        if (currentFragment instanceof SocialAccountsFragment && result != null) {
            ((SocialAccountsFragment) currentFragment).unlinkSocialAccount(result);
        }

        if (currentFragment instanceof ProfileFragment && result != null) {
            ((ProfileFragment) currentFragment).unlinkSocialAccount(result);
        }
    }

    @Override
    public void onAddPasswordRequired(Bundle result) {
        // The unlink request bundle is passed into AddPasswordFragment, which hands it back
        // through onPasswordAdded.
        showChildFragment(AddPasswordFragment.newInstance(result, "unlink_social"));
    }

    @Override
    public void onPasswordChangeCanceled() {
        //not used
    }

    @Override
    public void onPasswordChangeSuccess() {
        // The change screen is popped at once, then whichever card list variant is now on top is
        // told the password changed.
        getChildFragmentManager().popBackStackImmediate();
        BaseFragment fragment = (BaseFragment) findChildFragmentById(R.id.navHostFragment);
        if (fragment instanceof CardListFragment) {
            ((CardListFragment) fragment).onPasswordChanged();
        } else if (fragment instanceof CardsListFragment) {
            ((CardsListFragment) fragment).onPasswordChanged();
        }
    }

    @Override
    public void onZipCodeFragmentEditAddress(@NonNull ZipCodeItem result) {
        // executePendingTransactions makes this asynchronous pop finish at once, so the lookup
        // below sees the EditAddressFragment beneath the zip code screen.
        getChildFragmentManager().popBackStack();
        getChildFragmentManager().executePendingTransactions();
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.navHostFragment);
        if (fragment instanceof EditAddressFragment) {
            ((EditAddressFragment) fragment).onZipCodeSelected(result);
        }
    }

    @Override
    public void onCountryChanged(@NonNull String countryCode) {
        // The order matters: session, auth and cached data are cleared under the old country, then
        // the locale is stored before the Ems setup and analytics defaults are rebuilt.
        viewModel.clearDataOnSessionClosed();
        dataManager.clearAuthData();
        getDataFragment().clearAll();

        SettingsUtils.setFdLocale(countryCode);

        EmsUtils.setup(FdApplication.getAppInstance());

        FdAppAnalytics.setDefaultParams();

        FdAppAnalytics.setUserProperty("fd_locale", countryCode);

        // Makes the next Remote Config fetch skip the cache. startLaunchIntent(null) then starts
        // the launch path again under the new locale.
        FdApplication.shouldFetchRemoteConfigWithNoCache = true;

        FdApplication.getAppInstance().startLaunchIntent(null);
    }


    @Override
    public boolean onPopupButtonClicked(int actionId, int popupId, Bundle arguments) {
        // Popup buttons are offered first to the base class, then to the top child screen, then to
        // a bottom sheet that is last or second to last among the child fragments. The first one
        // to claim the click stops the chain.
        if (super.onPopupButtonClicked(actionId, popupId, arguments)) return true;

        BaseFragment fragment = (BaseFragment) findChildFragmentById(R.id.navHostFragment);

        // The top screen is cast to BaseFragment and called without a null check, so a screen must
        // be present in navHostFragment when a popup button is pressed.
        if (fragment.onPopupButtonClicked(actionId, popupId, arguments)) return true;

        List<Fragment> fragments = getChildFragmentManager().getFragments();

        // Bottom sheets shown with show() are also child fragments, usually the last ones added.
        // For [ReturnProductsFragment, ReturnQuantityBottomSheetDialogFragment], the sheet gets
        // the click.
        if (fragments.size() > 0) {
            Fragment popupFragment = fragments.get(fragments.size() - 1);
            if (popupFragment instanceof BaseBottomSheetDialogFragment) {
                // Once a bottom sheet is found its answer is returned as is, even false, and
                // nothing further down is tried.
                return ((BaseBottomSheetDialogFragment) popupFragment).onPopupButtonClicked(actionId, popupId, arguments);
            }
        }

        // The second-to-last fragment is checked too, for when another fragment was added after
        // the sheet.
        if (fragments.size() > 1) {
            Fragment popupFragment = fragments.get(fragments.size() - 2);
            if (popupFragment instanceof BaseBottomSheetDialogFragment) {
                return ((BaseBottomSheetDialogFragment) popupFragment).onPopupButtonClicked(actionId, popupId, arguments);
            }
        }

        return false;
    }

    @Override
    public void showShopPage(@NonNull Long shopId) {
        showShopInShopHome(shopId);
    }


    @Override
    public void onSelectPickupCounty(int requestCode, @Nullable PickupCounty selectedCounty, @Nullable PickupCity selectedCity, @Nullable String returnWay) {
        // Request code 11 marks the return flow, as in onSelectReturnPoint, and opens the return
        // county list that carries the return way. Any other code opens the plain county list.
        if (requestCode == 11) {
            showChildFragment(ReturnCountiesFragment.newInstance(selectedCounty, selectedCity, returnWay));
        } else {
            showChildFragment(CountyListFragment.newInstance(selectedCounty, selectedCity));
        }
    }

    @Override
    public boolean onSelectPickupCanceled(int requestCode) {
        return false;
    }

    @Override
    public void onPickupCitySelected(@NonNull PickupCounty county, @NonNull PickupCity city) {
        // Two asynchronous pops are queued to remove the city and county pickers pushed through
        // onSelectPickupPoint and onPickupCountySelected.
        getChildFragmentManager().popBackStack();
        getChildFragmentManager().popBackStack();
        // A tag lookup still finds a picker that sits lower in the stack. If there is one, it
        // takes the city and the stack is popped back to it, keeping it. If not, a new mode 12
        // picker is pushed, built from the county and city.
        SelectPickupPointFragment fragment = (SelectPickupPointFragment) getChildFragment(SelectPickupPointFragment.class.getName());
        if (fragment != null) {
            fragment.onPickupCitySelected(county, city);
            getChildFragmentManager().popBackStack(getTagWithActionId(SelectPickupPointFragment.class.getName()), 0);
        } else {
            showChildFragment(SelectPickupPointFragment.newInstance(12,
                    new PickupSource.Builder().countyId(county.id).countyName(county.name).cityId(city.id).cityName(city.name).build(), null));
        }
    }

    @Override
    public void onPickupCountyCanceled() {
        getChildFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onPickupAddressDeleted() {
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onPickupInfoViewClick() {
        // The pickup info screen shows a localized title and text as a pushed entry.
        replaceChildFragment(RichTextInfoFragment.newInstance(getString(R.string.pickup_info_title), getString(R.string.pickup_info_text)), true);
    }

    @Override
    public void onReturnCitySelected(@NonNull PickupCounty county, @NonNull PickupCity city, @NonNull String returnWay) {
        // In the return flow the picker was pushed by onSelectReturnPoint, so it is found by tag.
        // It receives the city, and flag 0 pops back to it, keeping it.
        SelectPickupPointFragment fragment = (SelectPickupPointFragment) getChildFragment(SelectPickupPointFragment.class.getName());
        fragment.onPickupCitySelected(county, city);
        getChildFragmentManager().popBackStack(getTagWithActionId(SelectPickupPointFragment.class.getName()), 0);
    }

    @Override
    public void onSeeAllInboxMessages() {
        // Shows the inbox list. The inbox deep link reaches it through onSeeAllInboxMessages as
        // well.
        showChildFragment(HomeNotificationFragment.Companion.newInstance());
    }

    @Override
    public void onSeeVendorProducts(long vendorId, @NotNull String vendorName) {
        showVendorProducts(vendorId, vendorName);
    }

    @Override
    public void onVendorProductsClicked(long vendorId) {
        //not used
    }

    @Override
    public void onShowInboxMessageDetails(@NonNull String notificationId) {
        showChildFragment(HomeNotificationDetailsFragment.Companion.newInstance(notificationId));
    }

    @Override
    public void onShowInboxMessageDeepLink(@NonNull String message) {
        Uri uri = Uri.parse(message);
        // Links the app can open inside itself are posted as a sticky ExternalUriEvent, which the
        // subscriber below turns into a DefaultWebFragment. Other links go to ACTION_VIEW, which
        // throws ActivityNotFoundException if no app can handle the URI.
        if (IntentUtils.isOpenExternalLinkInAppSupported(uri)) {
            EventBus.getDefault().postSticky(new ExternalUriEvent(uri));
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    @Override
    public void onHomeWidgetProductSlotToRecommendedProducts(long productId, @NonNull String productName, long tagId, @NonNull String productScreenTitle, @NonNull String sourceName) {
        showRecommendedProducts(productId, productName, tagId, productScreenTitle, sourceName);
    }

    @Override
    public void onLoadMediaGallery(@NonNull List<GalleryWidgetMediaItem> mediaItems) {
        // The gallery is shown by the host through the listener, outside this tab's stack.
        listener.onRootToMediaGallery(mediaItems);
    }

    @Override
    public void onBuyGiftCardToCheckout(@NonNull CartListResponseData cart) {
        // The back press comes first, so the gift-card purchase screen is dismissed before
        // OrderActivity starts with the same bids and products extras as the cart checkout.
        requireBaseActivity().onBackPressed();

        Intent intentStart = new Intent(requireContext(), OrderActivity.class);
        intentStart.putExtra("bids", CommonUtils.getBids(cart));
        intentStart.putExtra("products", CommonUtils.getDeliveryMethodsRequestData(cart));
        startActivity(intentStart);
    }

    @Override
    public void onSelectPickupPoint(@Nullable PickupPoint selectedPickupPoint, @Nullable AddressesBo.AddressConstraint addressConstraint) {
        PickupSource.Builder pickupSource = new PickupSource.Builder();
        pickupSource.addressConstraint(addressConstraint);

        // With a known point, the picker opens in mode 13 and is preselected. The result goes back
        // to EditPickupPointFragment through onPickupPointSelected. Without one, the user starts
        // from the county list with nothing selected.
        if (selectedPickupPoint != null) {
            showChildFragment(SelectPickupPointFragment.newInstance(13,
                    pickupSource.pickup(selectedPickupPoint).addressConstraint(addressConstraint).build(), selectedPickupPoint.id));
        } else {
            showChildFragment(CountyListFragment.newInstance(null, null));
        }
    }

    @Override
    public void onSelectReturnPoint(@NonNull String returnType, @NonNull PickupSource source, long pickupPointId) {
        // The return picker opens in mode 11. When the source has no city yet (cityId 0), the
        // return county list is pushed on top, so the user picks a location first and then returns
        // to the picker.
        showChildFragment(SelectPickupPointFragment.newInstance(11, source, pickupPointId));

        if (source.getCityId() == 0L) {
            onSelectPickupCounty(11, null, null, returnType);
        }
    }

    @Override
    public void onPickupCountySelected(@NonNull PickupCounty pickupCounty, PickupCity pickupCity) {
        // Choosing a county pushes the city list above the county list. onPickupCitySelected later
        // pops both.
        showChildFragment(CityListFragment.newInstance(pickupCounty, pickupCity));
    }

    @Override
    public void onEditPickupPoint(long addressId, boolean isFromMainScreenFlow, AddressesBo.AddressConstraint addressConstraint) {
        // Only addressId is used. The flow flag and address constraint are not passed on, and the
        // screen is always opened with false and null.
        showChildFragment(EditPickupPointFragment.newInstance(addressId, false, null));
    }

    @Override
    public void onEditPickupPointComplete(boolean isRedirect, @NonNull Address address) {
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onRmaListSelected() {
        // The returns_version string picks the v2 list when it equals "v2" and the v1 list for any
        // other value.
        showChildFragment("v2".equals(FirebaseRemoteConfig.getInstance().getString("returns_version")) ? RmaListFragmentV2.newInstance() : RmaListFragment.newInstance());
    }

    @Override
    public void onRmaListToRmaDetailsScreen(@NonNull RmaReturn rmaReturn) {
        showChildFragment(RmaDetailsFragment.newInstance(rmaReturn.saleReturnId, rmaReturn.saleOrderExternalId, rmaReturn.rmaSheetId));
    }

    @Override
    public void onRmaListToRmaDetailsScreen(@NonNull RmaReturnListItemV2 rmaReturn) {
        showChildFragment(RmaDetailsFragmentV2.newInstance(rmaReturn.vendorId, rmaReturn.returnNumber));
    }

    @Override
    public void onRmaProductClicked(RmaProduct product) {
        ConvertUriResponseData data = product.convertedUrl;
        // Only active products with converted link data open a product page. Others do nothing
        // when tapped.
        if (data != null && product.isActive) {
            showProductDetails(data);
        }
    }

    @Override
    public void onRmaProductClickedV2(RmaProductV2 product) {
        // When ReturnsConfigHelper says not to use the active flag, every product with converted
        // data counts as active.
        boolean isActive = ReturnsConfigHelper.INSTANCE.shouldUseActiveFlag() ? product.isActive : true;
        ConvertUriResponseData data = product.convertedUrl;
        if (data != null && isActive) {
            showProductDetails(data);
        }
    }

    @Override
    public void onAddReturnRequestSelected() {
        // Two screens are pushed back to back: the return form, then the order or product picker
        // on top of it, starting from order id 0 with no selected products.
        showChildFragment(ReturnAddFragment.newInstance());
        onAddReturnToReturnOrdersScreen(0L, null);
    }

    @Override
    public void onReturnCountySelected(@NonNull PickupCounty selectedCounty, @Nullable PickupCity selectedCity, @NonNull String returnWay) {
        showChildFragment(ReturnCitiesFragment.newInstance(selectedCounty, selectedCity, returnWay));
    }

    @Override
    public void onReturnCountySelectionCanceled() {
        SelectPickupPointFragment fragment = (SelectPickupPointFragment) getChildFragment(SelectPickupPointFragment.class.getName());

        // Cancelling the county step returns either to the picker when it is editing a pickup
        // point or to the return form. Flag 0 keeps the target entry, and the pop is synchronous.
        if (fragment.isEditPickupPoint()) {
            getChildFragmentManager().popBackStackImmediate(getTagWithActionId(SelectPickupPointFragment.class.getName()), 0);
        } else {
            getChildFragmentManager().popBackStackImmediate(getTagWithActionId(ReturnAddFragment.class.getName()), 0);
        }
    }

    @Override
    public void onReturnMethodSelected(@NonNull ReturnMethod returnMethod) {
        // The pop is asynchronous, so the lookup is posted to the decor view. The
        // ReturnAddFragment beneath is then on top and receives the method. If something else is
        // on top, the method is dropped.
        getChildFragmentManager().popBackStack();

        //give a chance to ui fragment to dismiss from popBackstack
        requireActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.navHostFragment);
                if (currentFragment instanceof ReturnAddFragment) {
                    ((ReturnAddFragment) currentFragment).onReturnMethodSelected(returnMethod);
                }
            }
        });
    }

    @Override
    public void onReturnProductReasonClick(ReturnAddProduct product, int reasonPosition) {
        // With use_rtr_reason_bottom_sheet on, the reason picker is a dialog in the child
        // FragmentManager. Its tag comes from backStackNameFor, which onReturnReasonSelected uses
        // to find it again. The full-screen variant gets -1 instead of reasonPosition.
        if (FirebaseRemoteConfig.getInstance().getBoolean(FD_REMOTE_CONFIG_USE_BOTTOM_SHEET)) {

            DialogFragment dialogFragment = ReturnReasonsBottomSheetDialogFragment.newInstance(product, reasonPosition);
            dialogFragment.show(getChildFragmentManager(), backStackNameFor(dialogFragment));
        } else {
            showChildFragment(ReturnReasonsFragment.newInstance(product, -1));
        }
    }

    @Override
    public void onReturnProductQuantityClick(int quantityPosition, ReturnAddProduct product) {
        // The quantity picker follows the same rule. The dialog tag is the class name plus
        // actionId, which onReturnQuantitySelected later looks up.
        if (FirebaseRemoteConfig.getInstance().getBoolean(FD_REMOTE_CONFIG_USE_BOTTOM_SHEET)) {

            DialogFragment dialogFragment = ReturnQuantityBottomSheetDialogFragment.newInstance(quantityPosition, product);
            dialogFragment.show(getChildFragmentManager(), backStackNameFor(dialogFragment));
        } else {
            showChildFragment(ReturnQuantityFragment.newInstance(quantityPosition, product));
        }
    }

    @Override
    public void onReturnRequestProductsSaved(long orderId, ArrayList<ReturnAddProduct> returnAddProducts) {
        // The inclusive named pop removes the orders or products screen and everything above it,
        // leaving ReturnAddFragment on top. The posted lookup runs after the pop and hands the
        // saved products back.
        if (ReturnsConfigHelper.INSTANCE.shouldDisplayProductsGroupedByOrder()) {
            getChildFragmentManager().popBackStack(getTagWithActionId(ReturnOrdersFragment.class.getName()), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            requireActivity().getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    Fragment currentFragment = findChildFragmentById(R.id.navHostFragment);
                    if (currentFragment instanceof ReturnAddFragment) {
                        ((ReturnAddFragment) currentFragment).onReturnProductsSelected(orderId, returnAddProducts);
                    }
                }
            });
        } else {
            getChildFragmentManager().popBackStack(getTagWithActionId(ReturnProductsFragment.class.getName()), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            requireActivity().getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    Fragment currentFragment = findChildFragmentById(R.id.navHostFragment);
                    if (currentFragment instanceof ReturnAddFragment) {
                        ((ReturnAddFragment) currentFragment).onReturnProductsSelected(orderId, returnAddProducts);
                    }
                }
            });
        }
    }

    @Override
    public void onReturnRequestAdded() {
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onReturnRequestAddressSelected(long addressId) {
        // The address list is popped synchronously, so the return form below can be updated at
        // once. Nothing happens if another screen ends up on top.
        getChildFragmentManager().popBackStackImmediate();
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.navHostFragment);
        if (fragment instanceof ReturnAddFragment) {
            ((ReturnAddFragment) fragment).updateAddReturnAddress(addressId);
        }
    }

    @Override
    public void onReturnContactSaved(@NonNull ReturnContact returnContact) {
        getChildFragmentManager().popBackStack();
        // After the asynchronous pop, the form is found by tag rather than by container, and the
        // saved contact is passed to it.
        requireActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                Fragment currentFragment = getChildFragment(ReturnAddFragment.class.getName());
                ((ReturnAddFragment) currentFragment).updateAddReturnAddress(returnContact);
            }
        });
    }

    @Override
    public void onAddReturnRequestToAddressSelection(@NonNull String returnType, @Nullable ReturnContact returnContact) {
        // Only "courier" returns use the personal address list with request code 2. Every other
        // return type opens the return point editor with request code 1 and the current contact.
        switch (returnType) {
            case "courier":

                showAddressList(2, AddressesBo.AddressConstraint.PERSONAL);
                break;

            default: {

                Fragment returnPointFragment = EditReturnPointFragment.newInstance(1, returnContact, returnType);
                showChildFragment(returnPointFragment);
            }
        }
    }

    @Override
    public void onAddReturnToSelectRefundMethodScreen(@NonNull ArrayList<Integer> supportedMethods, int selectedMethodId) {
        showChildFragment(RefundListFragment.newInstance(supportedMethods, selectedMethodId));
    }

    @Override
    public void onAddReturnOrderSelected(long orderId, ArrayList<ReturnAddProduct> returnAddProducts) {
        showChildFragment(ReturnProductsFragment.newInstance(orderId, returnAddProducts));
    }

    @Override
    public void onAddReturnToReturnMethodsScreen(@Nullable ArrayList<ReturnAddProduct> returnAddProducts, @Nullable String returnType) {
        showChildFragment(ReturnMethodFragment.newInstance(returnAddProducts, returnType));
    }

    @Override
    public void onAddReturnToReturnOrdersScreen(long orderId, @Nullable ArrayList<ReturnAddProduct> returnAddProducts) {
        // When shouldDisplayProductsGroupedByOrder is on, the orders screen comes first. Otherwise
        // the product list opens directly. onReturnRequestProductsSaved pops back through the
        // matching screen.
        if (ReturnsConfigHelper.INSTANCE.shouldDisplayProductsGroupedByOrder()) {
            showChildFragment(ReturnOrdersFragment.newInstance(orderId, returnAddProducts));
        } else {
            showChildFragment(ReturnProductsFragment.newInstance(orderId, returnAddProducts));
        }
    }

    @Override
    public void onReturnQuantitySelected(ReturnAddProduct returnAddProduct, int reasonId) {
        if (FirebaseRemoteConfig.getInstance().getBoolean(FD_REMOTE_CONFIG_USE_BOTTOM_SHEET)) {

            // In the bottom-sheet variant, the sheet is found by its tag and dismissed, allowing
            // state loss, and the product list under it gets the new quantity. The cast assumes
            // the sheet is still attached.
            ReturnQuantityBottomSheetDialogFragment dialogFragment = (ReturnQuantityBottomSheetDialogFragment) getChildFragment(ReturnQuantityBottomSheetDialogFragment.class.getName());
            dialogFragment.dismissAllowingStateLoss();

            Fragment currentFragment = getChildFragment(ReturnProductsFragment.class.getName());
            if (currentFragment instanceof ReturnProductsFragment) {
                ((ReturnProductsFragment) currentFragment).onNewReturnQuantitySelected(returnAddProduct, reasonId);
            }

        } else {

            // In the full-screen variant, the listener is added before the pop, so it sees the
            // change the pop makes. It stays registered until a ReturnProductsFragment is found by
            // tag, then delivers the quantity and removes itself.
            getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    Fragment currentFragment = getChildFragment(ReturnProductsFragment.class.getName());
                    if (currentFragment instanceof ReturnProductsFragment) {
                        ((ReturnProductsFragment) currentFragment).onNewReturnQuantitySelected(returnAddProduct, reasonId);
                        getChildFragmentManager().removeOnBackStackChangedListener(this);
                    }
                }
            });
            getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public void onReturnReasonSelected(@Nullable Long reasonId, ReturnAddProduct returnAddProduct) {
        if (FirebaseRemoteConfig.getInstance().getBoolean(FD_REMOTE_CONFIG_USE_BOTTOM_SHEET)) {

            // The bottom-sheet reason picker is dismissed the same way as the quantity sheet, and
            // the product list is told a new reason was chosen, with true as the second argument.
            ReturnReasonsBottomSheetDialogFragment dialogFragment = (ReturnReasonsBottomSheetDialogFragment) getChildFragment(ReturnReasonsBottomSheetDialogFragment.class.getName());
            dialogFragment.dismissAllowingStateLoss();

            Fragment currentFragment = getChildFragment(ReturnProductsFragment.class.getName());
            if (currentFragment instanceof ReturnProductsFragment) {
                ((ReturnProductsFragment) currentFragment).onNewReturnReasonSelected(returnAddProduct, true);
            }

        } else {

            // This listener removes itself after the first back-stack change whether or not the
            // product list was found. The reason is delivered only if the list is present then.
            getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    Fragment currentFragment = getChildFragment(ReturnProductsFragment.class.getName());
                    if (currentFragment instanceof ReturnProductsFragment) {
                        ((ReturnProductsFragment) currentFragment).onNewReturnReasonSelected(returnAddProduct, true);
                    }
                    getChildFragmentManager().removeOnBackStackChangedListener(this);
                }
            });
            getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public void onRefundMethodSelected(@NonNull RefundMethod refundMethod) {
        // The refund list is popped synchronously, and the form is found by tag and given the
        // method. The form must exist in this tab, since the cast result is used directly.
        getChildFragmentManager().popBackStackImmediate();

        ReturnAddFragment fragment = (ReturnAddFragment) getChildFragment(ReturnAddFragment.class.getName());
        fragment.setSelectedRefundMethod(refundMethod);
    }

    @Override
    public void onAiChatToRecommendedProducts(long productId, @NonNull String productName, long tagId) {
        // Products recommended from the chat use the fixed source name "assistant" and have no
        // screen title.
        showRecommendedProducts(productId, productName, tagId, null, "assistant");
    }

    @Override
    public void onOpenAiChat(@Nullable FdAppAnalytics.AssistantTouchPoint assistantTouchPoint) {
        // The intro sheet appears at most once per install state. The preference is set before the
        // sheet is shown, so a second tap goes straight to the chat. The sheet is shown on the
        // parent manager, and its result comes back through onFragmentResult.
        if (AiChatConfigHelper.INSTANCE.isIntroEnabled() && !PrefsUtils.getBooleanPreference("prefs_ai_chat_intro_presented")) {
            PrefsUtils.setBooleanPreference("prefs_ai_chat_intro_presented", true);
            AiChatIntroBottomSheetFragment dialogFragment = AiChatIntroBottomSheetFragment.newInstance(assistantTouchPoint);
            dialogFragment.show(getParentFragmentManager(), null);
        } else {
            showAiChat(assistantTouchPoint);
        }
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (requestKey.equals("ai_intro_request_key")) {
            // Only an AssistantTouchPoint under "assistant_touchpoint" opens the chat. A missing
            // or different parcelable leaves the result ignored.
            Parcelable touchPoint = result.getParcelable("assistant_touchpoint");
            if (touchPoint instanceof FdAppAnalytics.AssistantTouchPoint) {
                showAiChat((FdAppAnalytics.AssistantTouchPoint) touchPoint);
            }
        }
    }

    @Override
    public void onCardListAddNew(@NonNull CardAddResponseData cardAddRequestData) {
        listener.onRootToCardAdd(cardAddRequestData);
    }

    @Override
    public void onCardListToTerms() {
        showTermsOfUse();
    }

    @Override
    public void onCardListToChangePassword() {
        // With no current customer, or hasPassword other than 1, the user must add a password
        // first. Otherwise they change the existing one. The "cards" source is passed to either
        // screen.
        Fragment fragment = (dataManager.getCurrentCustomer() == null || dataManager.getCurrentCustomer().hasPassword != 1) ? AddPasswordFragment.newInstance(null, "cards") : ChangePasswordFragment.newInstance("cards");
        replaceChildFragment(fragment, true);
    }

    @Override
    public void onSettingsToChangeCountry() {
        // The country picker is pushed with false. When a country is chosen, onCountryChanged
        // restarts the app.
        replaceChildFragment(SelectCountryFragment.newInstance(false), true);
    }

    @Override
    public void onSettingsToTrackingConsent() {
        replaceChildFragment(ConsentPermissionsFragment.newInstance(), true);
    }

    @Override
    public void onSettingToDeleteAccount() {
        listener.onRootToDeleteAccount();
    }

    @Override
    public void onSettingsToChangeAppTheme() {
        replaceChildFragment(AppThemeFragment.Companion.newInstance(), true);
    }

    @Override
    public void onSettingsToNotificationsPreferences() {
        replaceChildFragment(NotificationsPreferencesFragment.Companion.newInstance(), true);
    }

    @Override
    public void onConsentPermissionsUserActionCompleted() {
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onCloseDefaultWebFragment() {
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onUnconfirmedBannerClicked() {
        onUnconfirmedClicked();
    }

    public void onUnconfirmedClicked() {
        // The unconfirmed_tap_action value picks the action. "mail_to_cs" composes an email to the
        // two feedback addresses, "open_mail_inbox" opens the mail app, and any other value does
        // nothing.
        String value = FirebaseRemoteConfig.getInstance().getString("unconfirmed_tap_action");
        if ("mail_to_cs".equals(value)) {
            IntentUtils.sendEmail(requireContext(), SettingsUtils.getFeedbackFirstAddress(), SettingsUtils.getFeedbackSecondAddress(), dataManager.getLocalization(R.string.popup_unconfirmed_title));
        } else if ("open_mail_inbox".equals(value)) {
            IntentUtils.startEmailActivity(requireContext());
        }
    }

    @Override
    public void onGoToDressingRoomWallet() {
        showDressingRoomWallet();
    }

    @Override
    public void onDressingRoomWalletOrdersListToOrderDetails(long orderId) {
        getDataFragment().getOrderHistoryBo().setOrderDetailsData(null);
        // The wallet only has an order id, so the display number and status are passed as null.
        showChildFragment(createOrderDetailsFragmentById(orderId, null, null));
    }

    @Override
    public void onDressingRoomWalletOrdersListToHome() {
        listener.onRootToHome();
    }

    @Override
    public void onDressingRoomWalletOrdersListToDressingRoomCandidateAddCard() {
        DressingRoomCandidateAddCardAnalytics.INSTANCE.onUserClickCandidateBanner();
        showChildFragment(new DressingRoomCandidateAddCardFragment());
    }

    @Override
    public void onDressingRoomWalletOrdersListInfoUrl(@NonNull String infoUrl) {
        handleWidgetAction(null, infoUrl);
    }

    @Override
    public void onDressingRoomWalletOrdersListToPayment(@NonNull String link) {
        listener.onRootToPayment(link);
    }

    @Override
    public void onDressingRoomCandidateChangePassword() {
        // Same rule as onCardListToChangePassword, with "dressing_room_candidate" as the source.
        Fragment fragment = (dataManager.getCurrentCustomer() == null || dataManager.getCurrentCustomer().hasPassword != 1) ?
                AddPasswordFragment.newInstance(null, "dressing_room_candidate") :
                ChangePasswordFragment.newInstance("dressing_room_candidate");
        replaceChildFragment(fragment, true);
    }

    @Override
    public void onDressingRoomCandidateAddNewCard(@Nullable CardAddResponseData cardAddRequestData) {
        listener.onRootToDressingRoomCandidateCardAdd(cardAddRequestData);
    }

    @Override
    public void onGpsrClose(@Nullable String sourceFragmentName) {
        unloadFragment(sourceFragmentName);
    }

    @Override
    public void onGiftCardsToLogin() {
        navigateToAuth();
    }

    @Override
    public void onPickupPointSelected(int action, @NonNull PickupPoint selectedPickupPoint) {
        // action is the mode the picker was opened with: 10 from onEddChangePickupPoint, 11 from
        // onSelectReturnPoint, 12 from onPickupCitySelected and 13 from onSelectPickupPoint. Any
        // other value is ignored.
        switch (action) {

            case 10: {

                // Flag 0 pops back to, and keeps, the estimates screen. The posted runnable then
                // finds it by tag after the pop has run.
                getChildFragmentManager().popBackStack(getTagWithActionId(DeliveryEstimatesFragment.class.getName()), 0);
                requireBaseActivity().getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        DeliveryEstimatesFragment fragment = (DeliveryEstimatesFragment) getChildFragment(DeliveryEstimatesFragment.class.getName());
                        fragment.updateEstimationAfterPickupPointChanged(selectedPickupPoint);
                    }
                });
                break;
            }

            case 11: {

                // One pop removes the picker, and the posted lookup then finds
                // EditReturnPointFragment by tag and passes it the point.
                getChildFragmentManager().popBackStack();
                requireActivity().getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        EditReturnPointFragment fragment = (EditReturnPointFragment) getChildFragment(EditReturnPointFragment.class.getName());
                        fragment.onPickupPointSelected(selectedPickupPoint);
                    }
                });

                break;
            }

            case 12:
            case 13: {

                // Modes 12 and 13 both belong to the edit pickup flow. They pop the picker and
                // hand the point to EditPickupPointFragment after the pop completes.
                getChildFragmentManager().popBackStack();
                requireActivity().getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        EditPickupPointFragment fragment = (EditPickupPointFragment) getChildFragment(EditPickupPointFragment.class.getName());
                        fragment.onPickupPointSelected(selectedPickupPoint);
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onShowroomSelected() {
        showChildFragment(ReturnShowroomFragment.newInstance());
    }
    //endregion

    //region Payments
    @Override
    public void onPaymentCardAdded() {
        // The same flag that chose the saved cards screen decides which variant to look for. A
        // card list that is not present is simply not notified.
        if (FirebaseRemoteConfig.getInstance().getBoolean(FD_REMOTE_CONFIG_CARDS_V2_ENABLED)) {
            Fragment fragment = getChildFragment(CardsListFragment.class.getName());
            if (fragment instanceof CardsListFragment) {
                ((CardsListFragment) fragment).onCardAdded();
            }
        } else {
            Fragment fragment = getChildFragment(CardListFragment.class.getName());
            if (fragment instanceof CardListFragment) {
                ((CardListFragment) fragment).startCardListTask();
            }
        }
    }

    @Override
    public void onPaymentCanceled() {
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onPaymentComplete(long orderId, boolean isFirstOrder, boolean isRetry, boolean isDressingRoom, boolean isGiftCard) {
        //not used
    }

    //endregion

    //region Utils

    @NonNull
    static String fragmentTagOf(@NonNull NavRootFragment fragment, @NonNull String tag) {
        return fragment.getTagWithActionId(tag);
    }

    static Fragment childFragmentById(@NonNull NavRootFragment fragment, int fragmentId) {
        return fragment.findChildFragmentById(fragmentId);
    }

    static Fragment childFragmentByTag(@NonNull NavRootFragment fragment, @NonNull String tag) {
        return fragment.findChildFragmentByTag(tag);
    }

    private Fragment findChildFragmentById(int fragmentId) {
        return getChildFragmentManager().findFragmentById(fragmentId);
    }

    private Fragment findChildFragmentByTag(@NonNull String tag) {
        return getChildFragmentManager().findFragmentByTag(tag);
    }

    private BaseFragment createOrderDetailsFragment(ConvertUriResponseData data, Long orderId, Float orderNumberDisplay, String orderStatus) {
        return OrderHistoryDetailsFragmentV2.newInstance(data, orderId, orderNumberDisplay, orderStatus);
    }

    private BaseFragment createOrderDetailsFragmentById(Long orderId, Long orderNumberDisplay, String orderStatus) {
        // Unboxing the Long means a null orderId throws NullPointerException here. The display
        // number and status may be null.
        long id = orderId;
        return OrderHistoryDetailsFragmentV2.newInstance(id, orderNumberDisplay, orderStatus);
    }


    //endregion

    @Subscribe(sticky = true)
    public void onEvent(DeepEvent event) {
        if (actionId == event.actionId) {
            // The URL is stored before dispatching, so showOrderDetailFromLink can attach it
            // during this same call.
            this.deepLinkUrl = event.deeplinkUrl;
            EventBus.getDefault().removeStickyEvent(event);
            handleDeepLinkData(event.convertUriResponseData);
        }
    }

    // Unlike DeepEvent this is not filtered by actionId. Any registered root that receives it
    // removes the sticky copy and shows the URI in a DefaultWebFragment.
    @Subscribe(sticky = true)
    public void onEvent(ExternalUriEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        showChildFragment(DefaultWebFragment.newInstance(event.uri));
    }

    //EventBus
    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so events reach this fragment only while it is
        // started, and sticky ones wait until then.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop means no event is handled while the fragment is
        // stopping.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    // Everything that leaves this tab's stack goes through this interface: screens, activities and
    // flows owned by the host. The host must implement it, as checkFragmentListenerImplementation
    // checks.
    public interface NavRootFragmentListener {
        void onRootToAuth();

        void onRootToEmagAuth();

        void onRootToPayment(@NonNull String paymentUrl);

        void onRootToLogout();

        void onRootToPdpGalleryImageFull(int position, String imageFullUrl);

        void onRootToPdpGalleryVideoFull(String videoUrl);

        void onRootToCardAdd(@NonNull CardAddResponseData cardAddRequestData);

        void onRootToDeleteAccount();

        void onRootToGeniusOnboarding();

        void onRootToDressingRoomCandidateCardAdd(@NonNull CardAddResponseData cardAddRequestData);

        void onRootToQrFull();

        void onRootToMediaGallery(@NonNull List<GalleryWidgetMediaItem> mediaItems);

        void onRootToHome();
    }

    // Remote Config keys read when needed, not cached, except plp_version, which onViewCreated
    // reads into plpVersion.
    private static final String FD_REMOTE_CONFIG_ALLOW_STATE_LOSS_ON_NAV_LOAD_CHILD = "allow_state_loss_on_nav_load_child";
    private static final String FD_REMOTE_CONFIG_CARDS_V2_ENABLED = "cards_v2_enabled";
    private static final String FD_REMOTE_CONFIG_USE_BOTTOM_SHEET = "use_rtr_reason_bottom_sheet";
    private static final String FD_REMOTE_CONFIG_ORDER_HISTORY_V2_ENABLED = "order_history_v2_enabled";
    private static final String FD_REMOTE_CONFIG_IS_GIFT_CARDS_BACK_STACK_FIX_ENABLED = "is_gift_cards_back_stack_fix_enabled";
    private static final String FD_REMOTE_CONFIG_PLP_VERSION = "plp_version";
    private static final String FD_REMOTE_CONFIG_HOME_DEEP_LINK_SCROLL_TOP_ENABLED = "home_deep_link_scroll_top_enabled";
    private static final String FD_REMOTE_CONFIG_HOME_DEEP_LINK_USE_TAG_ENABLED = "home_deep_link_use_tag_enabled";
    private static final String FD_REMOTE_ORDER_HISTORY_DETAILS_VERSION = "order_history_details_version";

}
