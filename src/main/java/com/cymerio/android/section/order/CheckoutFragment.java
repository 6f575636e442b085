/*
 * Runs the checkout screen by chaining background tasks that load the cart, the customer's
 * addresses, delivery localities, delivery methods, payment methods and a priced cart. Each result
 * becomes checkout items stored in the checkoutBo data store under fixed slot numbers, and the
 * RecyclerView adapter is rebuilt from those slots. Every task result returns through
 * onTaskComplete, which dispatches by task class to a handler that stores the data and starts the
 * next step. A single-delivery mode and a per-vendor mode, chosen by CheckoutConfigHelper, share
 * the flow; the per-vendor mode splits products into electronic, pickup and courier sections, each
 * with its own address and method. A user action marks the affected slots as syncing and disables
 * the list until a later result re-enables it. Placing an order validates the selections, builds
 * the request for the active mode and routes the reply to payment, a duplicate-order popup or
 * error handling.
 */
package com.cymerio.android.section.order;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentResultListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;
import com.cymerio.android.ThemeManager;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdTypeFaceSpan;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.firebase.FdFirebaseFirestore;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter;
import com.cymerio.android.repositories.checkout.config.CheckoutConfigHelper;
import com.cymerio.android.repositories.checkout.models.CheckoutDataConverter;
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductItem;
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductsOverviewWidgetData;
import com.cymerio.android.repositories.checkout.models.CheckoutProductsWidgetItem;
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethod;
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodType;
import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.android.section.account.tasks.AddressesListTask;
import com.cymerio.android.section.order.adapters.CheckoutAdapter;
import com.cymerio.android.section.order.adapters.CheckoutItemDecoration;
import com.cymerio.android.section.order.bo.CheckoutBo;
import com.cymerio.android.section.order.bo.OrderBo;
import com.cymerio.android.section.order.models.CheckoutAddVoucherItem;
import com.cymerio.android.section.order.models.CheckoutBillingAddressItem;
import com.cymerio.android.section.order.models.CheckoutDeliveryAndProductsSectionItem;
import com.cymerio.android.section.order.models.CheckoutDeliveryMethodItem;
import com.cymerio.android.section.order.models.CheckoutDeliveryPickupCourierSelectorSectionItem;
import com.cymerio.android.section.order.models.CheckoutDeliveryTypeLabelItem;
import com.cymerio.android.section.order.models.CheckoutItem;
import com.cymerio.android.section.order.models.CheckoutLocationItem;
import com.cymerio.android.section.order.models.CheckoutMixedDeliveryBannerInfoItem;
import com.cymerio.android.section.order.models.CheckoutOrderProductsOverviewAdapterItem;
import com.cymerio.android.section.order.models.CheckoutPaymentsItem;
import com.cymerio.android.section.order.models.CheckoutPlaceOrderItem;
import com.cymerio.android.section.order.models.CheckoutProductItem;
import com.cymerio.android.section.order.models.CheckoutSectionDeliveryHeaderItem;
import com.cymerio.android.section.order.models.CheckoutSectionHeaderItem;
import com.cymerio.android.section.order.models.CheckoutSimpleCheckItem;
import com.cymerio.android.section.order.models.CheckoutSummaryItem;
import com.cymerio.android.section.order.models.CheckoutTermsItem;
import com.cymerio.android.section.order.models.CheckoutVoucherItem;
import com.cymerio.android.section.order.models.DeliveryMultipleLocalitiesData;
import com.cymerio.android.section.order.models.LocalityData;
import com.cymerio.android.section.order.models.SelectedDeliveriesShippingAddressesIds;
import com.cymerio.android.section.order.tasks.DeliveryMethodsForMultipleDeliveriesTask;
import com.cymerio.android.section.order.tasks.DeliveryMethodsTask;
import com.cymerio.android.section.order.tasks.ExtractDeliveryLocalitiesTask;
import com.cymerio.android.section.order.tasks.ExtractSingleLocalityTask;
import com.cymerio.android.section.order.tasks.PaymentMethodsForMultipleDeliveriesTask;
import com.cymerio.android.section.order.tasks.PaymentMethodsTask;
import com.cymerio.android.section.order.tasks.PlaceOrderTask;
import com.cymerio.android.section.order.tasks.PlaceOrderWithMultipleDeliveriesTask;
import com.cymerio.android.section.shop.EddUtils;
import com.cymerio.android.section.shop.LoadCartListSource;
import com.cymerio.android.section.shop.PriceDetailsBottomSheetDialogFragment;
import com.cymerio.android.section.shop.PricingData;
import com.cymerio.android.section.shop.bo.EddBo;
import com.cymerio.android.section.shop.bo.ShoppingCartBo;
import com.cymerio.android.section.shop.tasks.AddToFavTask;
import com.cymerio.android.section.shop.tasks.AddVoucherForMultipleDeliveriesTask;
import com.cymerio.android.section.shop.tasks.AddVoucherTask;
import com.cymerio.android.section.shop.tasks.ChangeVoucherStateForMultipleDeliveriesTask;
import com.cymerio.android.section.shop.tasks.ChangeVoucherStateTask;
import com.cymerio.android.section.shop.tasks.DeleteItemTask;
import com.cymerio.android.section.shop.tasks.EddByVendorTask;
import com.cymerio.android.section.shop.tasks.LoadCartForMultipleDeliveriesTask;
import com.cymerio.android.section.shop.tasks.LoadCartTask;
import com.cymerio.android.section.shop.tasks.LoadCheckoutInitialCartTask;
import com.cymerio.android.ui.checkout.ExtraFieldBottomSheetDialogFragment2;
import com.cymerio.android.ui.checkout.payments.PaymentsData;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.android.utils.DeliveryUtils;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.AvailablePaymentsResponseData;
import com.cymerio.apicalls.models.CartListResponseData;
import com.cymerio.apicalls.models.CartProductItem;
import com.cymerio.apicalls.models.CartUpdateResponseData;
import com.cymerio.apicalls.models.CartVendorData;
import com.cymerio.apicalls.models.Customer;
import com.cymerio.apicalls.models.CustomerAddressResponseData;
import com.cymerio.apicalls.models.DeliveryMethod;
import com.cymerio.apicalls.models.DeliveryMethodVendor;
import com.cymerio.apicalls.models.DeliveryMethodsRequestData;
import com.cymerio.apicalls.models.DeliveryMethodsResponseData;
import com.cymerio.apicalls.models.EddByVendorsResponseData;
import com.cymerio.apicalls.models.EddDeliveryInterval;
import com.cymerio.apicalls.models.EddForVendorData;
import com.cymerio.apicalls.models.EddRequestDataDestinations;
import com.cymerio.apicalls.models.EddResponseData;
import com.cymerio.apicalls.models.FdVoucherError;
import com.cymerio.apicalls.models.PickupPoint;
import com.cymerio.apicalls.models.PlaceOrderResponseData;
import com.cymerio.apicalls.models.ProductsGroup;
import com.cymerio.apicalls.models.VendorInfo;
import com.cymerio.apicalls.models.Voucher;
import com.cymerio.apicalls.models.VoucherOperationResponseData;
import com.cymerio.apicalls.volley.request.PlaceOrderRequest;
import com.cymerio.apicalls.volley.request.PlaceOrderWithMultipleDeliveriesRequest;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Fragment for the checkout list. It is its own task listener, adapter listener, loading-retry
 * listener and fragment-result listener, so every callback reaches this one object and works on
 * the shared fields below. The Bo objects that hold loaded data and item slots are fetched from
 * the data fragment in onViewCreated. They must not be used before that.
 */
@AndroidEntryPoint
public class CheckoutFragment extends Hilt_CheckoutFragment
        implements TaskManager.TaskListener, LoadingLayout.LoadingLayoutRetryListener, CheckoutAdapter.CheckoutAdapterListener, FragmentResultListener {

    /**
     * Continuation that runs once the checkout items have been rebuilt. refreshCheckoutAsync and
     * buildCheckoutProducts take one so that the next load step, such as updating cart items or
     * loading payments, starts only after the section data is in place. A null callback means
     * nothing runs after the rebuild, and the list is not re-enabled either.
     */
    private interface DataReadyCallback {
        void onReady();
    }


    public static final String TAG = "CheckoutFragment";

    /**
     * Argument and saved-state keys. BIDS and PRODUCTS are written by newInstance and
     * onSaveInstanceState and read back in onCreate, where saved state takes precedence over the
     * original arguments. KEY_TERMS_CHECKED carries the terms checkbox across recreation and is
     * read in onViewCreated.
     */
    private static final String BIDS = "bids";
    private static final String PRODUCTS = "products";
    private static final String KEY_TERMS_CHECKED = "KEY_IS_TERMS_CHECKED";

    /**
     * bids may be null. The delivery methods request is stored as a parcelable and becomes
     * deliveryMethodsRequest in onCreate. Later cart responses can replace both values through
     * updateRequestParams or a voucher cart conflict, and onSaveInstanceState then keeps the
     * replaced values.
     */
    public static CheckoutFragment newInstance(@Nullable String bids, @NonNull DeliveryMethodsRequestData products) {
        CheckoutFragment fragment = new CheckoutFragment();

        Bundle args = new Bundle();

        args.putString(BIDS, bids);
        args.putParcelable(PRODUCTS, products);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Navigation callbacks that the host activity must implement.
     * checkFragmentListenerImplementation casts the activity to this interface, so a host that
     * lacks it fails immediately with a descriptive ClassCastException instead of failing on a
     * later navigation call.
     */
    public interface CheckoutFragmentListener {
        void onCheckoutToSelectLocality();

        /**
         * isBilling true opens billing address selection and is always called with a null method.
         * Otherwise deliveryMethod names the method that needs an address, and withInterval is
         * true when the method also needs a delivery interval, as for delivery_3h and
         * delivery_sameday.
         */
        void onCheckoutToSelectAddress(boolean isBilling, @Nullable DeliveryMethod deliveryMethod, boolean withInterval);

        void onCheckoutToIntervals(@NonNull String deliveryMethodType,
                                   @Nullable String lastSelectedInterval);

        /**
         * handlePlaceOrderResponse passes orderDone true when the placed order has no payment
         * info. The second argument receives the stored-card flag computed in onTaskComplete,
         * which is true when the order request used a card token other than 0 and -1.
         */
        void onCheckoutToPayment(boolean orderDone, boolean openBnpl, long orderId);

        void onCheckoutToTermsScreen();

        void onCheckoutToTermsOfPayUScreen(@NonNull String url);

        void onCheckoutChangePassword();

        void onCheckoutToNotifications(@NonNull DeliveryMethod deliveryMethod);

        void onCheckoutError();
    }

    /**
     * Collects the personal and pickup shipping address ids that belong to the current delivery
     * option. The personal id counts for COURIER or MIXED, the pickup id counts for PICKUP or
     * MIXED, and both count when no option is set. Each id is already -1 unless a method of that
     * kind is selected (see getPersonalAddressId). Example: option PICKUP with personal id 10 and
     * pickup id -1 gives null, because the personal id is outside the option.
     */
    private SelectedDeliveriesShippingAddressesIds getSelectedDeliveriesShippingAddressesIds() {
        long addressPersonal = getPersonalAddressId();
        long addressPickup = getPickupAddressId();
        DeliveryMultipleLocalitiesData.DeliveryOptionSection selectedDeliveryOptionSection = getDeliveryOptionSection();


        Long selectedIdPERSONAL = null;
        // Null rather than -1 marks an id as not in use, so the holder object only carries ids
        // that apply to the current option.
        if (addressPersonal != -1L && (DeliveryMultipleLocalitiesData.DeliveryOptionSection.COURIER == selectedDeliveryOptionSection
                || DeliveryMultipleLocalitiesData.DeliveryOptionSection.MIXED == selectedDeliveryOptionSection
                || selectedDeliveryOptionSection == null)) {
            selectedIdPERSONAL = addressPersonal;
        }

        Long selectedIdPICKUP = null;
        if (addressPickup != -1L && (DeliveryMultipleLocalitiesData.DeliveryOptionSection.PICKUP == selectedDeliveryOptionSection
                || DeliveryMultipleLocalitiesData.DeliveryOptionSection.MIXED == selectedDeliveryOptionSection
                || selectedDeliveryOptionSection == null)) {
            selectedIdPICKUP = addressPickup;
        }

        // Returns null when no id applies. validateBeforePlaceOrder and
        // placeOrderWithMultipleDeliveries read that null as no delivery selected.
        if(selectedIdPERSONAL != null || selectedIdPICKUP != null) {
            return new SelectedDeliveriesShippingAddressesIds(selectedIdPERSONAL, selectedIdPICKUP);
        }

        return null;
    }

    /**
     * Keys into the checkoutBo data store, not adapter positions. Other slots are used by raw
     * number: 1 location, 3 billing, 6 summary, 7 terms, 8 place order, 10 and 11 vouchers, 12 age
     * check, 14 products overview, 16 flattened per-vendor items, 17 option selector, 18 section
     * list.
     */
    private static final int DELIVERY_SECTION_POSITION = 2;
    private static final int CART_ITEMS_POSITION = 5;
    private static final int PAYMENT_SECTION_POSITION = 15;

    /**
     * Request ids for showPopUp. onPopupButtonClicked switches on them to decide what each button
     * does. DLG_TAG_DUPLICATE_ORDER has no case there, so its button only re-enables checkout and
     * the method returns false.
     */
    private static final int DLG_TAG_PLACE_ORDER_AGAIN = 301;
    private static final int DLG_TAG_DUPLICATE_ORDER = 302;
    private static final int DLG_TAG_CHECKOUT_ABORT = 303;
    private static final int DLG_TAG_PLACE_ORDER_RETRY = 304;
    private static final int DLG_TAG_PAYMENT_ERROR = 308;
    private static final int DLG_TAG_CAPACITY_UNAVAILABLE_ERROR = 309;
    private static final int DLG_TAG_ERROR = 1001;

    private CoordinatorLayout coordinatorLayout;
    private RecyclerView recyclerView;
    private CheckoutAdapter checkoutAdapter;

    /**
     * Adapter indexes of the delivery, billing and payment headers. refreshCheckoutList records
     * them so that validateBeforePlaceOrder can scroll to the section that is missing a choice.
     * deliverySectionPosition is written only in single-delivery mode, so in per-vendor mode it
     * keeps its earlier value.
     */
    private int deliverySectionPosition;
    private int billingSectionPosition;
    private int paymentSectionPosition;

    /**
     * Remote-config switches read once per view creation in onViewCreated. Several of them decide
     * whether voucher slots 10 and 11 are synced, whether the cart is relisted after voucher
     * operations, and how duplicate orders and capacity errors are presented.
     */
    private boolean vouchersEnabled;
    private boolean cartRecoveryEnabled;
    private boolean ignoreCartTimestamp;
    private boolean relistCartAfterVoucherOperation;
    private boolean relistPaymentsAfterVoucherOperation;
    private boolean useAppMessagesForDuplicateOrder;
    private boolean hideLocationWhenElectronic;
    private boolean quitOnCapacityUnavailable;
    private boolean summaryShowOriginalValue;

    /**
     * Terms checkbox state, kept in a field rather than only in slot 7 because the terms item is
     * recreated on every cart update. It is saved and restored with KEY_TERMS_CHECKED, and
     * isPlaceOrderEnabled and validateBeforePlaceOrder read it directly.
     */
    private boolean termsAccepted;
    /**
     * Passed to AddressesListTask. updateRequestParams and a voucher cart conflict replace it with
     * the value derived from the latest cart data.
     */
    private String bids;
    private CheckoutFragmentListener fragmentListener;
    private CheckoutBo checkoutBo;
    private AddressesBo addressesBo;
    private OrderBo orderBo;
    private EddBo eddBo;
    private LoadingLayout loadingLayout;

    private boolean cartLoaded = false;

    /**
     * Main-looper handler used to defer buildCheckoutItems. onDetach clears its queue, so a
     * rebuild that was posted never runs after the fragment has lost its activity, where
     * requireActivity would throw.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Request body for delivery methods. It starts as an empty object and is replaced by the
     * arguments, by saved state or by cart-derived data; it is never set to null.
     */
    private DeliveryMethodsRequestData deliveryMethodsRequest = new DeliveryMethodsRequestData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over arguments, so a recreated fragment keeps the bids and request that
        // may have been updated from cart data since the fragment was created.
        DeliveryMethodsRequestData tempDeliveryMethodsData;
        if(savedInstanceState != null) {
            bids = savedInstanceState.getString(BIDS);
            tempDeliveryMethodsData = savedInstanceState.getParcelable(PRODUCTS);
        } else {
            final Bundle bundle = requireArguments();

            bids = bundle.getString(BIDS);
            tempDeliveryMethodsData = bundle.getParcelable(PRODUCTS);
        }

        // A missing parcelable leaves the empty default request in place instead of storing null.
        if(tempDeliveryMethodsData != null) {
            deliveryMethodsRequest = tempDeliveryMethodsData;
        }

        // The extra-field bottom sheet and the easybox prompt report back through
        // onFragmentResult. Registering with this fragment as lifecycle owner ties both listeners
        // to its lifecycle, so results are delivered only while the fragment is at least started.
        getParentFragmentManager().setFragmentResultListener("extra_field", this, this);
        getParentFragmentManager().setFragmentResultListener("easybox_prompt_extra_key", this, this);
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_checkout;
    }

    @Override
    protected void checkFragmentListenerImplementation(Activity activity) {
        // Rethrows with the activity name and the expected interface, so a host without
        // CheckoutFragmentListener is reported with a readable message.
        try {
            fragmentListener = (CheckoutFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement " + CheckoutFragmentListener.class.getSimpleName());
        }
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

    @Override
    @NonNull
    protected OrderDataFragment getDataFragment() {
        return (OrderDataFragment) super.getDataFragment();
    }

    @Override
    public int onGetActionBarFlags() {
        return 2;
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.checkout_title);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // The flags are read on every view creation, so a remote-config value that changed since
        // the previous view takes effect when the view is rebuilt.
        cartRecoveryEnabled = FirebaseRemoteConfig.getInstance().getBoolean("checkout_cart_recovery_enabled");
        ignoreCartTimestamp = FirebaseRemoteConfig.getInstance().getBoolean("checkout_ignore_timestamp_on_cart_list");

        relistCartAfterVoucherOperation = FirebaseRemoteConfig.getInstance().getBoolean("relist_cart_after_voucher_operation");
        relistPaymentsAfterVoucherOperation = FirebaseRemoteConfig.getInstance().getBoolean("relist_payments_after_voucher_operation");
        // Voucher operations depend on cart recovery. With checkout_cart_recovery_enabled off,
        // vouchersEnabled is false whatever checkout_vouchers_operations_enabled says, and slots
        // 10 and 11 are never created or synced.
        vouchersEnabled = cartRecoveryEnabled && FirebaseRemoteConfig.getInstance().getBoolean("checkout_vouchers_operations_enabled");
        useAppMessagesForDuplicateOrder = FirebaseRemoteConfig.getInstance().getBoolean("use_app_messages_for_duplicate_order");
        hideLocationWhenElectronic = FirebaseRemoteConfig.getInstance().getBoolean("hide_location_when_electronic_delivery_selected");
        quitOnCapacityUnavailable = FirebaseRemoteConfig.getInstance().getBoolean("quit_checkout_on_capacity_unavailable_enabled");
        summaryShowOriginalValue = FirebaseRemoteConfig.getInstance().getBoolean("is_summary_show_original_value_enabled");

        // Restores only the checkbox. bids and the request were already restored in onCreate.
        if (savedInstanceState != null) {
            termsAccepted = savedInstanceState.getBoolean(KEY_TERMS_CHECKED);
        }


        // The Bo objects hold all loaded data and item slots. Because they come from the data
        // fragment, onStart can check their loaded flags and resume the load chain where it
        // stopped instead of starting over.
        checkoutBo = getDataFragment().getCheckoutBo();
        addressesBo = getDataFragment().getAddressesBo();
        orderBo = getDataFragment().getOrderBo();
        eddBo = getDataFragment().getEddBo();
        loadingLayout = v.findViewById(R.id.fragment_checkout_loading_layout);
        // The retry button of the error screen calls onLoadingRetry.
        loadingLayout.setErrorListener(this);

        coordinatorLayout = v.findViewById(R.id.fragment_checkout_coordinator);
        recyclerView = v.findViewById(R.id.fragment_checkout_recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new CheckoutItemDecoration());
        // This adapter starts empty. refreshCheckoutList later swaps in a new adapter built from
        // the current slots on every refresh.
        checkoutAdapter = new CheckoutAdapter(isPerVendorDeliveryEnabled(), this);
        recyclerView.setAdapter(checkoutAdapter);
        // Lets checkout view holders release their resources when the RecyclerView recycles them
        // (see recycleHolder).
        recyclerView.setRecyclerListener(CheckoutFragment::recycleHolder);


        setScreenName("Checkout");
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the terms flag, bids and the current request, which may have been rebuilt from
        // cart data, so onCreate and onViewCreated can restore them.
        outState.putBoolean(KEY_TERMS_CHECKED, termsAccepted);
        outState.putString(BIDS, bids);
        outState.putParcelable(PRODUCTS, this.deliveryMethodsRequest);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // While the error screen is visible nothing reloads; the user restarts through
        // onLoadingRetry.
        if (!loadingLayout.isDisplayingError()) {
            // A task from an earlier start is still pending and its result continues the chain, so
            // only the list is disabled here.
            if (isAnyTaskRunning()) {
                setCheckoutEnabled(false);
            } else if (!checkoutBo.isDeliveryLocalityDataBasedOnRemoteConfigLoaded() ||
                    !checkoutBo.isCartDataLoaded() ||
                    !checkoutBo.isDeliveryMethodsDataLoaded() ||
                    !addressesBo.isAddressDataLoaded() ||
                    !isPaymentsDataLoaded()) {
                // Resumes the load chain at the first missing step: initial cart (per-vendor
                // only), then addresses, localities, delivery methods and payments. Each step's
                // result handler starts the next step, so one call here is enough to finish the
                // rest.
                loadingLayout.startLoading();


                if (isPerVendorDeliveryEnabled() && !checkoutBo.isCartDataLoaded()) {
                    loadInitialCart();
                } else if (!addressesBo.isAddressDataLoaded()) {
                    loadAddresses(false);
                } else if (!checkoutBo.isDeliveryLocalityDataBasedOnRemoteConfigLoaded()) {
                    // Localities are extracted from the default addresses: personal and pickup in
                    // per-vendor mode, one address from all addresses in single mode. The false
                    // flag means this is not a reload after a cart change.
                    if (isPerVendorDeliveryEnabled()) {
                        extractDeliveryLocalities(addressesBo.getDefaultPersonalDeliveryAddress(), addressesBo.getDefaultPickupDeliveryAddress(), false);
                    } else {
                        extractSingleLocality(addressesBo.getDefaultFromAllDeliveryAddress(), false);
                    }
                } else if (!checkoutBo.isDeliveryMethodsDataLoaded()) {
                    loadDeliveryMethods();
                } else {
                    loadPaymentMethods(false);
                }
            } else if (isCartStale()) {
                reloadCart();
                loadingLayout.stopLoading();
            } else if (!isAllAddressesValid() ||
                    !isPersonalAddressValid()) {
                loadingLayout.startLoading();
                loadAddresses(false);
            } else {
                refreshCheckoutList();
                loadingLayout.stopLoading();
            }
        }
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        // The extra-field sheet returns a field name and value for one payment method. Storing
        // them and calling onPaymentsDataUpdated with forceReloadCart false refreshes the payment
        // item, and the cart is reloaded only if the selected method changed.
        if ("extra_field".equals(requestKey)) {
            long paymentId = result.getLong("payment_id");
            String extraFieldName = result.getString("extra_field_name");
            String extraFieldValue = result.getString("extra_field_value");

            checkoutBo.getPaymentsStateHolder().setExtraField(extraFieldName, extraFieldValue, paymentId);
            onPaymentsDataUpdated(checkoutBo.getPaymentsStateHolder().getPaymentsData(), false);
        }

        // After the easybox prompt, every lockers delivery item is clicked again through
        // handleLockersSelected so its selection flow restarts. The cast assumes slot 2 holds
        // delivery method items.
        if("easybox_prompt_extra_key".equals(requestKey)) {
            List<CheckoutDeliveryMethodItem> deliveryMethodItems = (List<CheckoutDeliveryMethodItem>) checkoutBo.getData().get(DELIVERY_SECTION_POSITION);
            if (deliveryMethodItems != null) {
                deliveryMethodItems.forEach(this::handleLockersSelected);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Flushes collected product list impressions each time the screen stops.
        sendProductImpressions();
    }

    private void sendProductImpressions() {
        FdAppAnalytics.sendProductListImpressions();
    }

    @Override
    public void onPlainTextAction(int id) {
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops any queued buildCheckoutItems run, since it would call requireActivity after
        // detach.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Same order of checks as onStart but without the initial-cart step. When every earlier step
     * is present it falls back to loadCart, because a failed cart load is the only remaining cause
     * of the error screen.
     */
    @Override
    public void onLoadingRetry(int requestId) {
        loadingLayout.startLoading();

        if (!addressesBo.isAddressDataLoaded()) {
            loadAddresses(false);
        } else if (!checkoutBo.isDeliveryLocalityDataBasedOnRemoteConfigLoaded()) {
            if(isPerVendorDeliveryEnabled()) {
                extractDeliveryLocalities(addressesBo.getDefaultPersonalDeliveryAddress(), addressesBo.getDefaultPickupDeliveryAddress(), false);
            } else {
                extractSingleLocality(addressesBo.getDefaultFromAllDeliveryAddress(), false);
            }
        } else if (!checkoutBo.isDeliveryMethodsDataLoaded()) {
            loadDeliveryMethods();
        } else if (!isPaymentsDataLoaded()) {
            loadPaymentMethods(false);
        } else {
            loadCart();
        }
    }

    @Override
    public void onLocationClicked(CheckoutLocationItem item) {
        fragmentListener.onCheckoutToSelectLocality();
    }

    /**
     * Final step of each cart load. It rebuilds the cart-dependent slots (vouchers 10 and 11,
     * summary 6, age check 12, terms 7 and place order 8), then re-enables every item and hides
     * the loader.
     */
    private void updateCartItems(CartListResponseData cartData) {
        if (vouchersEnabled) {
            List<CheckoutItem> vouchersItems = new ArrayList<>();

            // Slot 10 is replaced only when the cart has vouchers. A cart without vouchers leaves
            // the previous voucher items in place.
            if ((cartData != null) && (cartData.getVouchers() != null) && !cartData.getVouchers().isEmpty()) {
                for (Voucher voucher : cartData.getVouchers()) {
                    vouchersItems.add(new CheckoutVoucherItem(voucher));
                }

                checkoutBo.getData().put(10, vouchersItems);
            }

            // The add-voucher item is created once and kept, so its state survives later cart
            // updates.
            if (checkoutBo.getData().get(11) == null) {
                checkoutBo.getData().put(11, new CheckoutAddVoucherItem());
            }
        }

        if ((cartData != null) && (cartData.getSummaryInfo() != null)) {
            CheckoutSummaryItem cartSummaryItem = new CheckoutSummaryItem(cartData.getSummaryInfo());
            // Whether the summary shows original values comes from remote config, not from the
            // cart response.
            cartSummaryItem.setCartShowOriginalValueEnabled(summaryShowOriginalValue);
            checkoutBo.getData().put(6, cartSummaryItem);
        }

        // Age confirmation is required only when the cart flag equals 1. An existing item is kept
        // so its checked state survives, and any other value, including null, removes slot 12.
        if ((cartData != null) && (cartData.getAgeConfirmationRequired() != null) && (cartData.getAgeConfirmationRequired().intValue() == 1)) {
            if (checkoutBo.getData().get(12) == null) {
                checkoutBo.getData().put(12, new CheckoutSimpleCheckItem(1, dataManager.getLocalization(R.string.checkout_age_confirmation)));
            }
        } else {
            checkoutBo.getData().remove(12);
        }

        // Terms and place-order items are rebuilt each time, seeded from termsAccepted and
        // isPlaceOrderEnabled.
        CheckoutTermsItem termsItem = new CheckoutTermsItem();
        termsItem.setChecked(termsAccepted);
        checkoutBo.getData().put(7, termsItem);

        CheckoutPlaceOrderItem placeOrderItem = new CheckoutPlaceOrderItem();
        placeOrderItem.setActivated(isPlaceOrderEnabled());
        checkoutBo.getData().put(8, placeOrderItem);

        // Also clears every syncing flag and refreshes the list before the loader is hidden.
        setCheckoutEnabled(true);

        loadingLayout.stopLoading();
    }

    private void onAddressesLoaded(FdApiResult result, AddressesListTask task) {
        // On failure the previous address data is kept, but the chain still continues below.
        if (result.getType() == FdApiResult.TYPE_SUCCESS) {
            addressesBo.setAddressesResponseData((CustomerAddressResponseData) result.getResponse());
        }

        // A cart change made elsewhere takes priority over applying addresses, because the reload
        // restarts the chain anyway.
        if (isCartStale()) {
            reloadCart();
        } else {
            // Re-applies the billing address chosen in addressesBo; this also rebuilds the billing
            // and place-order items.
            onNewBillingAddress(addressesBo.getBillingAddress(), "billing_auto_selected");

            if(isPerVendorDeliveryEnabled()) {
                // After a cart change, the localities already chosen are reused if their addresses
                // still exist. Otherwise, or on a first load, they are extracted again from the
                // default addresses.
                boolean extractDeliveriesLocalities = true;
                if (task.isAfterCartChanged() && (checkoutBo.getMultipleDeliveryLocalitiesData() != null)) {
                    Address personalAddressToCheck = null;
                    Address pickupAddressToCheck = null;

                    if (checkoutBo.getMultipleDeliveryLocalitiesData().personalLocalityData != null) {
                        personalAddressToCheck = checkoutBo.getMultipleDeliveryLocalitiesData().personalLocalityData.address;
                    }

                    if (checkoutBo.getMultipleDeliveryLocalitiesData().pickupLocalityData != null) {
                        pickupAddressToCheck = checkoutBo.getMultipleDeliveryLocalitiesData().pickupLocalityData.address;
                    }

                    if ((personalAddressToCheck != null) || (pickupAddressToCheck != null)) {
                        boolean resultPersonalAddress = false;
                        boolean resultPickupAddress = false;

                        for (Address address : addressesBo.getAllAddresses()) {
                            if ((personalAddressToCheck != null) && (address.addressId == personalAddressToCheck.addressId)) {
                                resultPersonalAddress = true;
                            }

                            if ((pickupAddressToCheck != null) && (address.addressId == pickupAddressToCheck.addressId)) {
                                resultPickupAddress = true;
                            }
                        }

                        // Extraction is needed only if a chosen address is gone. Example: personal
                        // address 10 is still listed, pickup address 20 was deleted;
                        // resultPickupAddress stays false, so the expression is true and both
                        // localities are extracted again from the defaults.
                        extractDeliveriesLocalities = ((personalAddressToCheck != null) && !resultPersonalAddress)
                                || ((pickupAddressToCheck != null) && !resultPickupAddress);
                    }
                }

                if (extractDeliveriesLocalities) {
                    extractDeliveryLocalities(addressesBo.getDefaultPersonalDeliveryAddress(), addressesBo.getDefaultPickupDeliveryAddress(), task.isAfterCartChanged());
                } else {
                    onNewDeliveryLocalitiesData(checkoutBo.getMultipleDeliveryLocalitiesData(), task.isAfterCartChanged());
                }
            } else {
                boolean extractLocality = true;
                // Same check for the single locality; the loop stops at the first address with a
                // matching id.
                if (task.isAfterCartChanged() && (checkoutBo.getSingleLocalityData() != null) && (checkoutBo.getSingleLocalityData().address != null)) {
                    boolean resultAddress = false;
                    for (Address address : addressesBo.getAllAddresses()) {
                        if (address.addressId == checkoutBo.getSingleLocalityData().address.addressId) {
                            resultAddress = true;
                            break;
                        }
                    }

                    extractLocality = !resultAddress;
                }

                if (extractLocality) {
                    extractSingleLocality(addressesBo.getDefaultFromAllDeliveryAddress(), task.isAfterCartChanged());
                } else {
                    // The analytics source string depends on whether the stored locality has an
                    // address.
                    String source = (checkoutBo.getSingleLocalityData().address != null) ? "locality_auto_selected_address" : "locality_auto_selected_ip";
                    onNewSingleLocalityData(checkoutBo.getSingleLocalityData(), source, task.isAfterCartChanged());
                }
            }
        }
    }

    /**
     * Stores the billing id (-1 for none) and rebuilds the billing and place-order items.
     * sameAsDelivery is true only when the billing address is the delivery address; in per-vendor
     * mode the COURIER option must also be selected.
     */
    public void onNewBillingAddress(@Nullable Address address, @NonNull String source) {
        if (address != null) {
            addressesBo.setBillingAddressId(address.addressId);
        } else {
            addressesBo.setBillingAddressId(-1L);
        }

        // Per-vendor mode compares with the personal address, which getPersonalAddressId reports
        // as -1 unless a non-pickup method is selected.
        long deliveryAddressId = isPerVendorDeliveryEnabled() ? getPersonalAddressId() : getSingleAddressId();

        boolean procced;
        if(isPerVendorDeliveryEnabled()) {
            DeliveryMultipleLocalitiesData.DeliveryOptionSection deliveryOptionSection = getDeliveryOptionSection();
            procced = DeliveryMultipleLocalitiesData.DeliveryOptionSection.COURIER == deliveryOptionSection;
        } else {
            procced = true;
        }

        CheckoutBillingAddressItem billingAddressItem = new CheckoutBillingAddressItem(address);
        billingAddressItem.setSameAsDelivery(procced && (address != null) && (address.addressId == deliveryAddressId));

        checkoutBo.getData().put(3, billingAddressItem);
        // Reports checkout progress with the caller's source string, such as
        // billing_auto_selected.
        FdAppAnalytics.sendCheckoutProgress(4, source);

        CheckoutPlaceOrderItem placeOrderItem = new CheckoutPlaceOrderItem();
        placeOrderItem.setActivated(isPlaceOrderEnabled());
        checkoutBo.getData().put(8, placeOrderItem);

        refreshCheckoutList();
    }

    @Override
    protected void onEddRequestElectronicReady() {
        // Delivery estimates for the cart products with no destination. The 1 passed as the
        // delivery method id is forwarded unchanged.
        startEddByVendorTask(new EddByVendorTask.EddRequestDataBuilder()
                .products(new EddByVendorTask.EddRequestDataProductsBuilder().useCart(true).build())
                .build(), 1);
    }

    @Override
    protected void onEddRequestDestinationsReady(@NonNull EddRequestDataDestinations destinations, int deliveryMethodId) {
        // Same estimate request with destinations, keyed by the given delivery method id.
        startEddByVendorTask(new EddByVendorTask.EddRequestDataBuilder()
                .products(new EddByVendorTask.EddRequestDataProductsBuilder().useCart(true).build())
                .destinations(destinations)
                .build(), deliveryMethodId);
    }

    /**
     * Success and failure both continue with loading delivery methods, so a failed estimate never
     * stops checkout; methods that need estimate data are just not preselected.
     */
    @Override
    protected void onEddByVendorSuccess(EddByVendorsResponseData eddByVendorsResponseData) {
        onNewEdd();
    }

    @Override
    protected void onEddError(FdApiError error) {
        onNewEdd();
    }

    public void onNewEdd() {
        loadDeliveryMethods();
    }

    /**
     * Sets the electronic address on the electronic item, rebuilds the product slots and then the
     * cart-dependent items. In per-vendor overview mode updateCartItems runs only after the
     * asynchronous section rebuild.
     */
    public void onNewCart(@Nullable CartListResponseData cartData) {
        onUpdateElectronicDeliveryMethod();
        buildCheckoutProducts(cartData, () -> updateCartItems(cartData));
    }

    /**
     * Initial-cart variant. After the products are built, the request parameters are rebuilt from
     * the cart and loadAddresses(true) restarts the chain.
     */
    public void onNewInitialCart(@Nullable CartListResponseData cartData) {
        onUpdateElectronicDeliveryMethod();
        buildCheckoutProducts(cartData, () -> updateRequestParams(cartData));
    }

    /**
     * A null locality cannot drive delivery methods, so it is logged and the user is sent to pick
     * a locality manually.
     */
    private void onSingleLocalityExtracted(LocalityData newLocation, ExtractSingleLocalityTask task) {
        if (newLocation != null) {
            String source = (newLocation.address != null) ? "locality_auto_selected_address" : "locality_auto_selected_ip";
            onNewSingleLocalityData(newLocation, source, task.isAfterCartChanged());
        } else {
            ErrorLogManager.logException(TAG, "null new location");
            fragmentListener.onCheckoutToSelectLocality();
        }
    }

    private void onDeliveryLocalitiesExtracted(DeliveryMultipleLocalitiesData localitiesData, ExtractDeliveryLocalitiesTask task) {
        onNewDeliveryLocalitiesData(localitiesData, task.isAfterCartChanged());
    }

    /**
     * Stores the new locality. When it changed, or the cart changed, the location item is rebuilt,
     * dependent slots are marked syncing and useSelectedLocation is asked to refresh for it.
     */
    public void onNewSingleLocalityData(@NonNull LocalityData newLocalityData, @NonNull String source, boolean afterCartChanged) {
        LocalityData oldData = checkoutBo.getSingleLocalityData();

        checkoutBo.setSingleLocalityData(newLocalityData);

        // Progress is reported only when the locality id changes. A new address within the same
        // locality is not reported.
        if ((oldData == null) || (newLocalityData.localityId != oldData.localityId)) {
            FdAppAnalytics.sendCheckoutProgress(2, source);
        }

        // LocalityData.equals decides whether any work is needed. With no change and no cart
        // change, only the loader is hidden, and only when none of the tracked tasks is pending.
        if (afterCartChanged || !newLocalityData.equals(oldData)) {
            checkoutBo.getData().put(1, new CheckoutLocationItem(newLocalityData.countyId, newLocalityData.localityId, newLocalityData.localityName));

            startSyncing(2);
            startSyncing(15);
            startSyncing(5);
            startSyncing(14);
            startSyncing(17);

            if (vouchersEnabled) {
                startSyncing(10);
                startSyncing(11);
            }

            // A locality with an address also becomes the shipping address. If a billing address
            // exists, its sameAsDelivery is recomputed; if not and the address is not a pickup
            // point, the delivery address becomes the billing address too.
            if (newLocalityData.address != null) {
                addressesBo.setSingleShippingAddressId(newLocalityData.address.addressId);

                if ((checkoutBo.getData().get(3) != null) && (((CheckoutBillingAddressItem) checkoutBo.getData().get(3)).getAddress() != null)) {
                    ((CheckoutBillingAddressItem) checkoutBo.getData().get(3)).setSameAsDelivery(((CheckoutBillingAddressItem) checkoutBo.getData().get(3)).getAddress().addressId == newLocalityData.address.addressId);
                } else if (newLocalityData.address.pickupPoint == null) {
                    addressesBo.setBillingAddressId(newLocalityData.address.addressId);

                    CheckoutBillingAddressItem billingAddressItem = new CheckoutBillingAddressItem(newLocalityData.address);
                    billingAddressItem.setSameAsDelivery(true);
                    checkoutBo.getData().put(3, billingAddressItem);
                    FdAppAnalytics.sendCheckoutProgress(4, "billing_auto_selected");
                }
            }

            setCheckoutEnabled(false);

            // The second argument is the pickup point id, or false when the address has no pickup
            // point, so its type varies. The last argument sits where onDmWeekendClicked passes
            // its weekend value.
            useSelectedLocation(newLocalityData.localityId, (newLocalityData.address != null) && (newLocalityData.address.pickupPoint != null) ? newLocalityData.address.pickupPoint.id : false, 1);
        } else {
            if (!isAnyTaskRunning()) {
                loadingLayout.stopLoading();
            }
        }
    }


    public void onPasswordChanged() {
        //Reload payment methods after password change to get refreshed payment data
        loadPaymentMethods(false);
    }

    @Override
    public void onDmClicked(@NonNull CheckoutDeliveryMethodItem deliveryMethodItem) {
        // Per-vendor mode has its own handler, because several methods can be selected at once
        // there.
        if (isPerVendorDeliveryEnabled()) {
            handleMultipleDeliveryMethodClick(deliveryMethodItem);
        } else {
            // Remembered so onNewDeliveryMethods can treat a click on 6h as the current choice
            // (see isSixHourAvailable).
            checkoutBo.setLastCheckoutDeliveryMethodItemClicked(deliveryMethodItem);

            CheckoutDeliveryMethodItem selectedDeliveryMethodItem = getSelectedDeliveryMethodItem();

            String currentType = null;
            int currentOfficeTypeID = 0;
            if (selectedDeliveryMethodItem != null) {
                currentType = selectedDeliveryMethodItem.getDeliveryMethod().type;
                currentOfficeTypeID = selectedDeliveryMethodItem.getDeliveryMethod().officeTypeId;
            }

            String type = deliveryMethodItem.getDeliveryMethod().type;
            int currentItemOfficeTypeID = deliveryMethodItem.getDeliveryMethod().officeTypeId;

            // A click on the method that is already selected, with the same type and office type,
            // does nothing. Any other click either applies directly or first sends the user to
            // supply what the method lacks.
            if (!type.equals(currentType) || currentOfficeTypeID != currentItemOfficeTypeID) {
                switch (type) {
                    // Pickup types apply directly only when the item already has a pickup point of
                    // the method's office type. Otherwise the address picker opens for this method
                    // without intervals.
                    case "delivery_showroom":
                    case "delivery_post_office":
                    case "delivery_lockers":
                        if (deliveryMethodItem.getAddress() != null && deliveryMethodItem.getAddress().pickupPoint != null && deliveryMethodItem.getAddress().pickupPoint.officeTypeId == currentItemOfficeTypeID) {
                            onNewDeliveryMethodSelected(deliveryMethodItem);
                        } else {
                            fragmentListener.onCheckoutToSelectAddress(false, deliveryMethodItem.getDeliveryMethod(), false);
                        }
                        break;
                    // Interval types need a home address (no pickup point) and an interval id
                    // known to the estimate data. An unknown or missing interval opens the
                    // interval picker; a missing or pickup address opens the address picker with
                    // intervals requested.
                    case "delivery_3h":
                    case "delivery_sameday":
                        if (deliveryMethodItem.getAddress() != null && deliveryMethodItem.getAddress().pickupPoint == null) {
                            String deliveryIntervalId = deliveryMethodItem.getDeliveryIntervalId();
                            if (deliveryIntervalId != null) {
                                EddDeliveryInterval deliveryInterval = eddBo.getEddDeliveryInterval(type, deliveryIntervalId);

                                if (deliveryInterval != null) {
                                    onNewDeliveryMethodSelected(deliveryMethodItem);
                                } else {
                                    fragmentListener.onCheckoutToIntervals(type, null);
                                }
                            } else {
                                fragmentListener.onCheckoutToIntervals(type, null);
                            }
                        } else {
                            fragmentListener.onCheckoutToSelectAddress(false, deliveryMethodItem.getDeliveryMethod(), true);
                        }
                        break;
                    // These types need no further input and apply at once.
                    case "electronic":
                    case "delivery_2h":
                        onNewDeliveryMethodSelected(deliveryMethodItem);
                        break;
                    // These types need a home address. A pickup address or no address opens the
                    // address picker. Types not listed in this switch ignore the click.
                    case "locality":
                    case "delivery_6h":
                        if (deliveryMethodItem.getAddress() != null && deliveryMethodItem.getAddress().pickupPoint == null) {
                            onNewDeliveryMethodSelected(deliveryMethodItem);
                        } else {
                            fragmentListener.onCheckoutToSelectAddress(false, deliveryMethodItem.getDeliveryMethod(), false);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Replays a click on lockers items only. onDmClicked ignores it when lockers with the same
     * office type is already selected.
     */
    private void handleLockersSelected(CheckoutDeliveryMethodItem deliveryMethodItem) {
        if("delivery_lockers".equals(deliveryMethodItem.getDeliveryMethod().type)) {
            onDmClicked(deliveryMethodItem);
        }
    }

    /**
     * Per-vendor version of onDmClicked with the same branches per type. The click is ignored only
     * when some selected method has this type and some selected method, possibly another one, has
     * this office type, because the two lists are checked separately.
     */
    private void handleMultipleDeliveryMethodClick(CheckoutDeliveryMethodItem deliveryMethodItem) {
        checkoutBo.setLastCheckoutDeliveryMethodItemClicked(deliveryMethodItem);

        List<String> alreadySelectedDeliveryMethodItemTypes = new ArrayList<>();
        List<Integer> alreadySelectedDeliveryMethodItemOfficesTypeId = new ArrayList<>();

        for (CheckoutDeliveryMethodItem deliveryMethodItemSelected : getSelectedDeliveryMethodItems()) {
            alreadySelectedDeliveryMethodItemTypes.add(deliveryMethodItemSelected.getDeliveryMethod().type);
            alreadySelectedDeliveryMethodItemOfficesTypeId.add(deliveryMethodItemSelected.getDeliveryMethod().officeTypeId);
        }

        String type = deliveryMethodItem.getDeliveryMethod().type;
        int currentItemOfficesTypeId = deliveryMethodItem.getDeliveryMethod().officeTypeId;
        // Example: lockers with office type 3 and locality with office type 0 are selected. A
        // click on post office with office type 0 proceeds, because its type is not in the
        // selected types even though its office type is.
        if (!alreadySelectedDeliveryMethodItemTypes.contains(type) || !alreadySelectedDeliveryMethodItemOfficesTypeId.contains(currentItemOfficesTypeId)) {
            switch (type) {
                case "delivery_showroom":
                case "delivery_post_office":
                case "delivery_lockers":
                    if (deliveryMethodItem.getAddress() != null && deliveryMethodItem.getAddress().pickupPoint != null && deliveryMethodItem.getAddress().pickupPoint.officeTypeId == currentItemOfficesTypeId) {
                        onNewDeliveryMethodSelected(deliveryMethodItem);
                    } else {
                        fragmentListener.onCheckoutToSelectAddress(false, deliveryMethodItem.getDeliveryMethod(), false);
                    }
                    break;
                case "delivery_3h":
                case "delivery_sameday":
                    if (deliveryMethodItem.getAddress() != null && deliveryMethodItem.getAddress().pickupPoint == null) {
                        String deliveryIntervalId = deliveryMethodItem.getDeliveryIntervalId();
                        if (deliveryIntervalId != null) {
                            EddDeliveryInterval deliveryInterval = eddBo.getEddDeliveryInterval(type, deliveryIntervalId);

                            if (deliveryInterval != null) {
                                onNewDeliveryMethodSelected(deliveryMethodItem);
                            } else {
                                fragmentListener.onCheckoutToIntervals(type, null);
                            }
                        } else {
                            fragmentListener.onCheckoutToIntervals(type, null);
                        }
                    } else {
                        fragmentListener.onCheckoutToSelectAddress(false, deliveryMethodItem.getDeliveryMethod(), true);
                    }
                    break;
                case "electronic":
                case "delivery_2h":
                    onNewDeliveryMethodSelected(deliveryMethodItem);
                    break;
                case "locality":
                case "delivery_6h":
                    if (deliveryMethodItem.getAddress() != null && deliveryMethodItem.getAddress().pickupPoint == null) {
                        onNewDeliveryMethodSelected(deliveryMethodItem);
                    } else {
                        fragmentListener.onCheckoutToSelectAddress(false, deliveryMethodItem.getDeliveryMethod(), false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDmSelectAddressClicked(@NonNull DeliveryMethod deliveryMethod) {
        fragmentListener.onCheckoutToSelectAddress(false, deliveryMethod, false);
    }

    @Override
    public void onDmSelectIntervalClicked(@NonNull String deliveryMethodType, @Nullable String lastSelectedInterval) {
        fragmentListener.onCheckoutToIntervals(deliveryMethodType, lastSelectedInterval);
    }

    @Override
    public void onDmWeekendClicked(@NonNull CheckoutDeliveryMethodItem deliveryMethodItem, int weekend) {
        // An item without an address has no location to refresh with the new weekend value.
        Address address = deliveryMethodItem.getAddress();
        if (address == null) {
            return;
        }

        // Per-vendor mode passes the personal and pickup locality ids and the pickup point id,
        // each -1 when missing. Unlike the single branch, this branch does not mark slots syncing
        // or disable the list.
        if(isPerVendorDeliveryEnabled()) {
            DeliveryMultipleLocalitiesData multipleDeliveryLocalitiesData = checkoutBo.getMultipleDeliveryLocalitiesData();

            if(multipleDeliveryLocalitiesData != null) {
                long idAddressPersonal = -1;
                if(multipleDeliveryLocalitiesData.personalLocalityData != null) {
                    idAddressPersonal = multipleDeliveryLocalitiesData.personalLocalityData.localityId;
                }

                long idAddressPickup = -1;
                long pickupPointId = -1;
                if(multipleDeliveryLocalitiesData.pickupLocalityData != null) {
                    idAddressPickup = multipleDeliveryLocalitiesData.pickupLocalityData.localityId;
                    if(multipleDeliveryLocalitiesData.pickupLocalityData.address != null && multipleDeliveryLocalitiesData.pickupLocalityData.address.pickupPoint != null) {
                        pickupPointId = multipleDeliveryLocalitiesData.pickupLocalityData.address.pickupPoint.id;
                    }
                }

                useSelectedLocation(idAddressPersonal, idAddressPickup, Long.valueOf(pickupPointId), weekend);
            }

        } else {
            // Single mode passes the address's locality and either the pickup point id or
            // Boolean.FALSE, then marks the dependent slots syncing and disables the list until
            // data returns.
            long localityId = address.fields.localityId;
            PickupPoint pickupPoint = address.pickupPoint;
            Object pickupPointId = (pickupPoint != null) ? (Object) Long.valueOf(pickupPoint.id) : Boolean.FALSE;

            useSelectedLocation(localityId, pickupPointId, weekend);

            startSyncing(2);
            startSyncing(5);
            startSyncing(14);
            startSyncing(17);
            if (vouchersEnabled) {
                startSyncing(10);
                startSyncing(11);
            }
            setCheckoutEnabled(false);
        }
    }

    /**
     * Stores the new localities. Identical data without a cart change only hides the loader.
     * Otherwise dependent slots are marked syncing and, after an asynchronous section rebuild,
     * applyDeliveryLocalities pushes the addresses and requests a location refresh.
     */
    public void onNewDeliveryLocalitiesData(@Nullable DeliveryMultipleLocalitiesData newLocalitiesData, boolean afterCartChanged) {
        DeliveryMultipleLocalitiesData oldData = checkoutBo.getMultipleDeliveryLocalitiesData();
        checkoutBo.setMultipleDeliveryLocalitiesData(newLocalitiesData);

        // Null new data never matches here, so it always takes the refresh path.
        if (!afterCartChanged && newLocalitiesData != null && newLocalitiesData.equals(oldData)) {
            if (!isAnyTaskRunning()) {
                loadingLayout.stopLoading();
            }
        } else {
            startSyncing(2);
            startSyncing(15);
            startSyncing(5);
            startSyncing(14);
            startSyncing(17);

            if (vouchersEnabled) {
                startSyncing(10);
                startSyncing(11);
            }

            // false keeps the list disabled after the rebuild; later steps of the chain re-enable
            // it.
            refreshCheckoutAsync(false, () -> applyDeliveryLocalities(newLocalitiesData));
        }
    }

    /**
     * Derives the ids for the active delivery option. Personal values apply for COURIER, MIXED or
     * no option; pickup values for PICKUP, MIXED or no option. Values outside the option stay -1,
     * so the matching shipping address is cleared.
     */
    private void applyDeliveryLocalities(DeliveryMultipleLocalitiesData newLocalitiesData) {
        DeliveryMultipleLocalitiesData.DeliveryOptionSection selectedDeliveryOptionSection = getDeliveryOptionSection();

        long localityIdPersonal = -1L;
        long localityIdPickup = -1L;

        long pickupPointId = -1L;

        long addressIdPersonal = -1L;
        long addressIdPickup = -1L;

        // The billing address can only be same-as-delivery under COURIER, where the personal
        // address alone is shipped to.
        boolean selectedInPersonal = DeliveryMultipleLocalitiesData.DeliveryOptionSection.COURIER == selectedDeliveryOptionSection;


        if((newLocalitiesData != null)
                && newLocalitiesData.personalLocalityData != null
                && (selectedDeliveryOptionSection == null || DeliveryMultipleLocalitiesData.DeliveryOptionSection.COURIER == selectedDeliveryOptionSection || DeliveryMultipleLocalitiesData.DeliveryOptionSection.MIXED == selectedDeliveryOptionSection)) {
            localityIdPersonal = newLocalitiesData.personalLocalityData.localityId;

            if(newLocalitiesData.personalLocalityData.address != null) {
                addressIdPersonal = newLocalitiesData.personalLocalityData.address.addressId;
            }
        }

        if((newLocalitiesData != null)
                && newLocalitiesData.pickupLocalityData != null
                && (selectedDeliveryOptionSection == null || DeliveryMultipleLocalitiesData.DeliveryOptionSection.PICKUP == selectedDeliveryOptionSection || DeliveryMultipleLocalitiesData.DeliveryOptionSection.MIXED == selectedDeliveryOptionSection)) {
            localityIdPickup = newLocalitiesData.pickupLocalityData.localityId;

            if(newLocalitiesData.pickupLocalityData.address != null) {
                addressIdPickup = newLocalitiesData.pickupLocalityData.address.addressId;

                if(newLocalitiesData.pickupLocalityData.address.pickupPoint != null) {
                    pickupPointId = newLocalitiesData.pickupLocalityData.address.pickupPoint.id;
                }
            }
        }

        addressesBo.setPersonalShippingAddressId(addressIdPersonal);
        addressesBo.setPickupShippingAddressId(addressIdPickup);

        // Same billing rule as in single mode: recompute sameAsDelivery for an existing billing
        // address, or promote a non-pickup personal address to billing when there is none.
        if((newLocalitiesData != null)
                && newLocalitiesData.personalLocalityData != null
                && newLocalitiesData.personalLocalityData.address != null) {
            if ((checkoutBo.getData().get(3) != null) && (((CheckoutBillingAddressItem) checkoutBo.getData().get(3)).getAddress() != null)) {
                ((CheckoutBillingAddressItem) checkoutBo.getData().get(3)).setSameAsDelivery(selectedInPersonal && ((CheckoutBillingAddressItem) checkoutBo.getData().get(3)).getAddress().addressId == newLocalitiesData.personalLocalityData.address.addressId);
            } else if (newLocalitiesData.personalLocalityData.address.pickupPoint == null) {
                addressesBo.setBillingAddressId(newLocalitiesData.personalLocalityData.address.addressId);

                CheckoutBillingAddressItem billingAddressItem = new CheckoutBillingAddressItem(newLocalitiesData.personalLocalityData.address);
                billingAddressItem.setSameAsDelivery(selectedInPersonal);
                checkoutBo.getData().put(3, billingAddressItem);
                FdAppAnalytics.sendCheckoutProgress(4, "billing_auto_selected");
            }
        }

        // Re-enables the list only in single mode; per-vendor mode waits for the next step.
        refreshIfNotPerVendor();

        // With no locality on either side, for example when the active option has no locality
        // data, nothing can be located, so onNewEdd loads delivery methods directly.
        if(localityIdPersonal == -1L && localityIdPickup == -1L) {
            onNewEdd();
        } else {
            useSelectedLocation(localityIdPersonal, localityIdPickup, Long.valueOf(pickupPointId), 1);
        }
    }

    /**
     * Applies a chosen method. It records the method's type and office type for its kind, updates
     * which items are selected, and then either switches to electronic delivery or reloads the
     * priced cart.
     */
    public void onNewDeliveryMethodSelected(@NonNull CheckoutDeliveryMethodItem deliveryMethodItem) {
        if(isPerVendorDeliveryEnabled()) {
            // A pickup method updates the pickup type, office type and pickup locality from the
            // item's address and keeps the personal locality; a courier method does the opposite.
            // Office type 0 leaves the stored office type unchanged.
            if (deliveryMethodItem.getDeliveryMethod().isPickupPoint == Boolean.TRUE) {
                checkoutBo.setCurrentPickupDeliveryMethodType(deliveryMethodItem.getDeliveryMethod().type);

                if(deliveryMethodItem.getDeliveryMethod().officeTypeId != 0) {
                    checkoutBo.setCurrentPickupDeliveryMethodOfficeTypeId(deliveryMethodItem.getDeliveryMethod().officeTypeId);
                }

                DeliveryMultipleLocalitiesData multipleDeliveryLocalitiesData = checkoutBo.getMultipleDeliveryLocalitiesData();
                if(deliveryMethodItem.getAddress() != null) {
                    DeliveryMultipleLocalitiesData newLocalities;
                    if(multipleDeliveryLocalitiesData == null) {
                        newLocalities = new DeliveryMultipleLocalitiesData(null, new LocalityData(deliveryMethodItem.getAddress()));
                    } else {
                        newLocalities = new DeliveryMultipleLocalitiesData(multipleDeliveryLocalitiesData.personalLocalityData, new LocalityData(deliveryMethodItem.getAddress()));
                    }

                    checkoutBo.setMultipleDeliveryLocalitiesData(newLocalities);
                }
            } else {
                checkoutBo.setCurrentPersonalDeliveryMethodType(deliveryMethodItem.getDeliveryMethod().type);
                if(deliveryMethodItem.getDeliveryMethod().officeTypeId != 0) {
                    checkoutBo.setCurrentPersonalDeliveryMethodOfficesTypeId(deliveryMethodItem.getDeliveryMethod().officeTypeId);
                }

                DeliveryMultipleLocalitiesData multipleDeliveryLocalitiesData = checkoutBo.getMultipleDeliveryLocalitiesData();
                if(deliveryMethodItem.getAddress() != null) {
                    DeliveryMultipleLocalitiesData newLocalities;
                    if(multipleDeliveryLocalitiesData == null) {
                        newLocalities = new DeliveryMultipleLocalitiesData(new LocalityData(deliveryMethodItem.getAddress()), null);
                    } else {
                        newLocalities = new DeliveryMultipleLocalitiesData(new LocalityData(deliveryMethodItem.getAddress()), multipleDeliveryLocalitiesData.pickupLocalityData);
                    }

                    checkoutBo.setMultipleDeliveryLocalitiesData(newLocalities);
                }
            }

            // Builds the selections to keep. An earlier selection of the same kind as the new
            // method (both pickup, or both not pickup) is dropped, so each kind ends with at most
            // one selection. getSelectedDeliveryMethodItems returns a fresh list each call, so
            // removing from one list while iterating the other is safe.
            List<CheckoutDeliveryMethodItem> selectedDeliveriesMethodsItems = getSelectedDeliveryMethodItems();

            for(CheckoutDeliveryMethodItem recentlySelectedItems : getSelectedDeliveryMethodItems()) {
                if (deliveryMethodItem.getDeliveryMethod().isPickupPoint == Boolean.TRUE
                        && recentlySelectedItems.getDeliveryMethod().isPickupPoint == Boolean.TRUE) {
                    selectedDeliveriesMethodsItems.remove(recentlySelectedItems);
                }

                // An item whose isPickupPoint is null matches neither check and stays among the
                // kept selections.
                if (deliveryMethodItem.getDeliveryMethod().isPickupPoint == Boolean.FALSE
                    && recentlySelectedItems.getDeliveryMethod().isPickupPoint == Boolean.FALSE) {
                    selectedDeliveriesMethodsItems.remove(recentlySelectedItems);
                }
            }

            // Selects the new method and the kept ones and unselects all others, comparing
            // delivery methods with equals.
            List<CheckoutDeliveryMethodItem> cartDeliveryMethods = (List<CheckoutDeliveryMethodItem>) checkoutBo.getData().get(DELIVERY_SECTION_POSITION);
            if(cartDeliveryMethods != null) {
                for (CheckoutDeliveryMethodItem itemFromCart : cartDeliveryMethods) {
                    if(deliveryMethodItem.getDeliveryMethod().equals(itemFromCart.getDeliveryMethod())
                        || containsDeliveryMethod(selectedDeliveriesMethodsItems, itemFromCart)) {
                        itemFromCart.setSelected(true);

                    } else {
                        itemFromCart.setSelected(false);
                    }
                }
            }
        } else {
            // Single mode ends with exactly the clicked method selected.
            checkoutBo.setSingleCurrentDeliveryMethodType(deliveryMethodItem.getDeliveryMethod().type);

            if(deliveryMethodItem.getDeliveryMethod().officeTypeId != 0) {
                checkoutBo.setCurrentSingleDeliveryMethodOfficeTypeId(deliveryMethodItem.getDeliveryMethod().officeTypeId);
            }

            List<CheckoutDeliveryMethodItem> list = (List<CheckoutDeliveryMethodItem>) checkoutBo.getData().get(DELIVERY_SECTION_POSITION);
            if(list != null) {
                for(CheckoutDeliveryMethodItem item : list) {
                    if(deliveryMethodItem.getDeliveryMethod().equals(item.getDeliveryMethod())) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
            }
        }

        // Electronic delivery goes through useElectronicDelivery and also marks the location and
        // payment slots syncing. Other methods reload the priced cart with the new selection,
        // syncing only the product, selector and voucher slots.
        if ("electronic".equals(deliveryMethodItem.getDeliveryMethod().type)) {
            startSyncing(2);
            startSyncing(15);
            startSyncing(5);
            startSyncing(14);
            startSyncing(17);

            if (vouchersEnabled) {
                startSyncing(10);
                startSyncing(11);
            }

            setCheckoutEnabled(false);


            useElectronicDelivery();
        } else {
            loadCart();
            startSyncing(5);
            startSyncing(14);
            startSyncing(17);

            if (vouchersEnabled) {
                startSyncing(10);
                startSyncing(11);
            }

            setCheckoutEnabled(false);
        }


        // Reported after the selection is stored, so the analytics read the new current types.
        sendSelectedShippingAnalytics();
        FdAppAnalytics.sendCheckoutProgress(3, deliveryMethodItem.getDeliveryMethod().type);
    }

    /**
     * Matches by DeliveryMethod.equals rather than by item identity, since items are recreated
     * whenever delivery methods reload.
     */
    private boolean containsDeliveryMethod(List<CheckoutDeliveryMethodItem> items, CheckoutDeliveryMethodItem deliveryMethodItem) {
        for (CheckoutDeliveryMethodItem item : items) {
            if (deliveryMethodItem.getDeliveryMethod().equals(item.getDeliveryMethod())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Turns the delivery methods response into items for slot 2 and decides which to preselect
     * from the previous choices and the estimates. It then rewrites the current type, interval and
     * office state in checkoutBo from the preselected items and moves on to payments.
     */
    public void onNewDeliveryMethods(@Nullable DeliveryMethodsResponseData deliveryMethodsData) {
        List<CheckoutDeliveryMethodItem> deliveryMethodItems = new ArrayList<>();

        if (deliveryMethodsData != null && deliveryMethodsData.deliveryMethods != null) {
            Address singleAddress;
            if (checkoutBo.getSingleLocalityData() != null) {
                singleAddress = checkoutBo.getSingleLocalityData().address;
            } else {
                singleAddress = null;
            }

            // Snapshots of the previous choices, taken before the resets below, decide which
            // method is preselected again.
            DeliveryMultipleLocalitiesData multipleDeliveryLocalitiesData = checkoutBo.getMultipleDeliveryLocalitiesData();
            EddResponseData eddResponseData = eddBo.getEddResponseDataForSingleVendorSingleEstimationGroup();
            boolean perVendor = isPerVendorDeliveryEnabled();
            String singleCurrentDeliveryMethodType = checkoutBo.getSingleCurrentDeliveryMethodType();
            String singleCurrentDeliveryIntervalId = checkoutBo.getSingleCurrentDeliveryIntervalId();
            String currentDeliveryMethodType = checkoutBo.getCurrentPersonalDeliveryMethodType();
            String currentDeliveryIntervalId = checkoutBo.getCurrentPersonalDeliveryIntervalId();
            checkoutBo.getCurrentPickupDeliveryMethodType();
            if (!perVendor) {
                currentDeliveryMethodType = singleCurrentDeliveryMethodType;
                currentDeliveryIntervalId = singleCurrentDeliveryIntervalId;
            }

            CheckoutDeliveryMethodItem lastClickedItem = checkoutBo.getLastCheckoutDeliveryMethodItemClicked();
            int weekendSupported = eddBo.getWeekendSupported();

            // Clears the per-vendor choices so only methods preselected in this pass stay current.
            // Single-mode values remain until they are overwritten below or cleared at the end.
            checkoutBo.setCurrentElectronicDeliveryMethodType(null);
            checkoutBo.setCurrentPickupDeliveryMethodType(null);
            checkoutBo.setCurrentPickupDeliveryMethodOfficeTypeId(-1);
            checkoutBo.setCurrentPersonalDeliveryMethodType(null);
            checkoutBo.setCurrentPersonalDeliveryIntervalId(null);
            checkoutBo.setCurrentPersonalDeliveryMethodOfficesTypeId(-1);

            // which delivery slots already received a preselected method
            boolean anySelected = false;
            boolean electronicSelected = false;
            boolean pickupSelected = false;
            boolean personalSelected = false;
            // Declared outside the loop, so an electronic method leaves the previous method's
            // address in place for hasValidAddress.
            Address multipleDeliveryAddress = null;

            for (DeliveryMethod method : deliveryMethodsData.deliveryMethods) {
                if (method != null) {
                    boolean preselect;
                    CheckoutDeliveryMethodItem item;

                    if ("electronic".equals(method.type)) {
                        item = new CheckoutDeliveryMethodItem(method, null, checkoutBo.getElectronicAddress());

                        // A negated isDeliveryMethodAllowed means the slot is still free: in
                        // single mode nothing is preselected yet, in per-vendor mode no electronic
                        // method is. Electronic is then preselected only when it is the sole
                        // method or electronic delivery is already current.
                        if (!isDeliveryMethodAllowed(method, anySelected, electronicSelected, pickupSelected, personalSelected)) {
                            preselect = deliveryMethodsData.deliveryMethods.size() == 1 || isElectronicOnly();

                            if (preselect) {
                                anySelected = true;
                                electronicSelected = true;
                            }
                        } else {
                            preselect = false;
                        }
                    } else {
                        PickupPoint pickupPoint;

                        // Per-vendor mode: pickup methods use the pickup locality's address only
                        // when its status is 1, otherwise no address or pickup point; courier
                        // methods use the personal locality's address.
                        if (isPerVendorDeliveryEnabled()) {
                            if (method.isPickupPoint == Boolean.TRUE) {
                                LocalityData pickupLocalityData = (multipleDeliveryLocalitiesData != null) ? multipleDeliveryLocalitiesData.pickupLocalityData : null;
                                Address pickupAddress = (pickupLocalityData != null) ? pickupLocalityData.address : null;

                                if (pickupAddress != null && pickupAddress.status == 1) {
                                    pickupPoint = pickupAddress.pickupPoint;
                                    multipleDeliveryAddress = pickupAddress;
                                } else {
                                    pickupPoint = null;
                                    multipleDeliveryAddress = null;
                                }
                            } else {
                                LocalityData personalLocalityData = (multipleDeliveryLocalitiesData != null) ? multipleDeliveryLocalitiesData.personalLocalityData : null;
                                multipleDeliveryAddress = (personalLocalityData != null) ? personalLocalityData.address : null;
                                pickupPoint = null;
                            }

                            item = new CheckoutDeliveryMethodItem(method, multipleDeliveryAddress, null);
                        } else {
                            pickupPoint = (singleAddress != null) ? singleAddress.pickupPoint : null;
                            item = new CheckoutDeliveryMethodItem(method, singleAddress, null);
                        }

                        // Preselection needs an address (the single address, or the per-vendor
                        // address chosen just above) and a free slot. Each type then checks
                        // whether it matches the previous choice and has estimate data.
                        if (hasValidAddress(singleAddress, multipleDeliveryAddress) && !isDeliveryMethodAllowed(method, anySelected, electronicSelected, pickupSelected, personalSelected)) {
                            switch (method.type) {
                                case "delivery_showroom":
                                case "delivery_post_office":
                                case "delivery_lockers":
                                    // Pickup types match when the address's pickup point has the
                                    // method's office type.
                                    preselect = pickupPoint != null && pickupPoint.officeTypeId == method.officeTypeId;
                                    break;
                                case "delivery_2h":
                                    // Interval types are preselected only when they were the
                                    // current type, the estimate lists at least one interval, and
                                    // the address is not a pickup point.
                                    preselect = isTwoHourIntervalAvailable(eddResponseData, currentDeliveryMethodType, pickupPoint);
                                    break;
                                case "delivery_3h":
                                    preselect = isThreeHourAvailable(eddResponseData, currentDeliveryMethodType, pickupPoint);
                                    break;
                                case "delivery_6h":
                                    // 6h also counts when the last clicked item was 6h, even if it
                                    // was never the current type.
                                    preselect = isSixHourAvailable(eddResponseData, currentDeliveryMethodType, pickupPoint, lastClickedItem);
                                    break;
                                case "delivery_sameday":
                                    preselect = isSameDayAvailable(eddResponseData, currentDeliveryMethodType, pickupPoint);
                                    break;
                                // locality is the fallback home delivery: chosen only without a
                                // pickup point and when none of the faster types would be
                                // preselected. Example: the previous type was delivery_3h and 3h
                                // intervals exist, so isThreeHourAvailable is true, locality stays
                                // unselected and delivery_3h is preselected instead.
                                case "locality":
                                    preselect = pickupPoint == null
                                            && !isSixHourAvailable(eddResponseData, currentDeliveryMethodType, null, lastClickedItem)
                                            && !isTwoHourIntervalAvailable(eddResponseData, currentDeliveryMethodType, null)
                                            && !isSameDayAvailable(eddResponseData, currentDeliveryMethodType, null)
                                            && !isThreeHourAvailable(eddResponseData, currentDeliveryMethodType, null);
                                    break;
                                default:
                                    preselect = false;
                                    break;
                            }

                            // Marks the slot as taken. The pickup point decides pickup versus
                            // personal even in single mode, where only anySelected is read later.
                            if (preselect) {
                                anySelected = true;

                                if (pickupPoint != null) {
                                    pickupSelected = true;
                                } else {
                                    personalSelected = true;
                                }
                            }
                        } else {
                            preselect = false;
                        }
                    }

                    // Restores the previous interval on the method of the current type, whether or
                    // not it is preselected.
                    if (method.type.equals(currentDeliveryMethodType)) {
                        item.setDeliveryIntervalId(currentDeliveryIntervalId);
                    }

                    item.setWeekend(weekendSupported);
                    // A method with notifications is never auto-selected, even when preselect is
                    // true; its slot still counts as taken for later methods.
                    item.setSelected(preselect && method.notifications == null);
                    deliveryMethodItems.add(item);

                    // Writes the selection into the single-mode fields or into the electronic,
                    // pickup or personal fields, matching the method's kind.
                    if (item.isSelected()) {
                        if (!perVendor) {
                            checkoutBo.setSingleCurrentDeliveryMethodType(item.getDeliveryMethod().type);
                            checkoutBo.setSingleCurrentDeliveryIntervalId(item.getDeliveryIntervalId());
                            checkoutBo.setCurrentSingleDeliveryMethodOfficeTypeId(item.getDeliveryMethod().officeTypeId);
                        } else if ("electronic".equals(item.getDeliveryMethod().type)) {
                            checkoutBo.setCurrentElectronicDeliveryMethodType(item.getDeliveryMethod().type);
                        } else if (item.getDeliveryMethod().isPickupPoint == Boolean.TRUE) {
                            checkoutBo.setCurrentPickupDeliveryMethodType(item.getDeliveryMethod().type);
                            checkoutBo.setCurrentPickupDeliveryMethodOfficeTypeId(item.getDeliveryMethod().officeTypeId);
                        } else {
                            checkoutBo.setCurrentPersonalDeliveryMethodType(item.getDeliveryMethod().type);
                            checkoutBo.setCurrentPersonalDeliveryIntervalId(item.getDeliveryIntervalId());
                            checkoutBo.setCurrentPersonalDeliveryMethodOfficesTypeId(item.getDeliveryMethod().officeTypeId);
                        }

                        FdAppAnalytics.sendCheckoutProgress(3, item.getDeliveryMethod().type);
                    }
                }
            }

            // When nothing was preselected, every current type, interval and office type is
            // cleared; the office types are set to 0 here, not -1.
            if (!isDeliveryMethodAllowed(null, anySelected, electronicSelected, pickupSelected, personalSelected)) {
                checkoutBo.setSingleCurrentDeliveryMethodType(null);
                checkoutBo.setSingleCurrentDeliveryIntervalId(null);
                checkoutBo.setCurrentSingleDeliveryMethodOfficeTypeId(0);
                checkoutBo.setCurrentPickupDeliveryMethodType(null);
                checkoutBo.setCurrentPickupDeliveryMethodOfficeTypeId(0);
                checkoutBo.setCurrentPersonalDeliveryMethodType(null);
                checkoutBo.setCurrentPersonalDeliveryIntervalId(null);
                checkoutBo.setCurrentPersonalDeliveryMethodOfficesTypeId(0);
            }
        }

        // Slot 2 is replaced even when the response was null, leaving an empty list.
        checkoutBo.getData().put(DELIVERY_SECTION_POSITION, deliveryMethodItems);

        // Per-vendor mode rebuilds the sections before loading payments; single mode loads
        // payments at once. Both pass true so the cart is relisted once payments arrive.
        if (isPerVendorDeliveryEnabled()) {
            refreshCheckoutAsync(false, this::loadPaymentMethodsAfterShipping);
        } else {
            sendSelectedShippingAnalytics();
            loadPaymentMethods(true);
        }
    }

    public void onNewDeliveryIntervalSelected(@NonNull String deliveryMethodType,
                                              @NonNull EddDeliveryInterval eddDeliveryInterval) {
        // Uses the first item of the requested type; if none exists, the current type and interval
        // are null and the change always applies.
        CheckoutDeliveryMethodItem currentDeliveryMethod = null;
        List<CheckoutDeliveryMethodItem> deliveryMethods = (List<CheckoutDeliveryMethodItem>) checkoutBo.getData().get(DELIVERY_SECTION_POSITION);
        if (deliveryMethods != null) {
            for (CheckoutDeliveryMethodItem item : deliveryMethods) {
                if (item.getDeliveryMethod().type.equals(deliveryMethodType)) {
                    currentDeliveryMethod = item;
                    break;
                }
            }
        }
        String currentDeliveryMethodType = (currentDeliveryMethod != null) ?
                currentDeliveryMethod.getDeliveryMethod().type : null;
        String currentDeliveryIntervalId = (currentDeliveryMethod != null) ?
                currentDeliveryMethod.getDeliveryIntervalId() : null;

        // Nothing happens when that item already has this interval. Otherwise the type and
        // interval become current, that type alone is selected with the interval, and the cart is
        // reloaded.
        if (!deliveryMethodType.equals(currentDeliveryMethodType) ||
                !eddDeliveryInterval.intervalId.equals(currentDeliveryIntervalId)) {

            if (isPerVendorDeliveryEnabled()) {
                checkoutBo.setCurrentPersonalDeliveryMethodType(deliveryMethodType);
                checkoutBo.setCurrentPersonalDeliveryIntervalId(eddDeliveryInterval.intervalId);
            } else {
                checkoutBo.setSingleCurrentDeliveryMethodType(deliveryMethodType);
                checkoutBo.setSingleCurrentDeliveryIntervalId(eddDeliveryInterval.intervalId);
            }

            if (deliveryMethods != null) {
                for (CheckoutDeliveryMethodItem item : deliveryMethods) {
                    if (deliveryMethodType.equals(item.getDeliveryMethod().type)) {
                        item.setSelected(true);
                        item.setDeliveryIntervalId(eddDeliveryInterval.intervalId);
                    } else {
                        item.setSelected(false);
                    }
                }
            }

            loadCart();

            startSyncing(5);
            startSyncing(14);
            startSyncing(17);
            if (vouchersEnabled) {
                startSyncing(10);
                startSyncing(11);
            }
            setCheckoutEnabled(false);
        }
    }

    public void onUpdateElectronicDeliveryMethod() {
        // Copies the current electronic address from checkoutBo onto the first electronic item, so
        // a rebuilt list shows the latest address. The other items are untouched.
        List<CheckoutDeliveryMethodItem> deliveryMethodItems = (List<CheckoutDeliveryMethodItem>) checkoutBo.getData().get(DELIVERY_SECTION_POSITION);
        if (deliveryMethodItems != null) {
            for (CheckoutDeliveryMethodItem item : deliveryMethodItems) {
                if ("electronic".equals(item.getDeliveryMethod().type)) {
                    item.setElectronicAddress(checkoutBo.getElectronicAddress());
                    return;
                }
            }
        }
    }

    @Override
    public void onSimpleCheckedChanged(int id, boolean checked) {
        // Id 1 is the age-confirmation item created in updateCartItems. Checking it also stops its
        // shake animation and recomputes whether the place-order button is active.
        if (id == 1) {
            ((CheckoutSimpleCheckItem) checkoutBo.getData().get(12)).setChecked(checked);
            ((CheckoutSimpleCheckItem) checkoutBo.getData().get(12)).setStartShake(false);

            CheckoutPlaceOrderItem placeOrderItem = new CheckoutPlaceOrderItem();
            placeOrderItem.setActivated(isPlaceOrderEnabled());
            checkoutBo.getData().put(8, placeOrderItem);

            refreshCheckoutList();
        }
    }

    @Override
    public void onTermsCheckedChanged(boolean checked) {
        // Stored in the field and mirrored into fresh items for slots 7 and 8, because
        // updateCartItems recreates these items from the field.
        this.termsAccepted = checked;

        CheckoutTermsItem termsItem = new CheckoutTermsItem();
        termsItem.setChecked(termsAccepted);
        checkoutBo.getData().put(7, termsItem);

        CheckoutPlaceOrderItem placeOrderItem = new CheckoutPlaceOrderItem();
        placeOrderItem.setActivated(isPlaceOrderEnabled());
        checkoutBo.getData().put(8, placeOrderItem);

        refreshCheckoutList();
    }

    @Override
    public void onTermsClicked() {
        fragmentListener.onCheckoutToTermsScreen();
    }

    @Override
    public void onPaymentMethodPayUTermsClicked(@Nullable String url) {
        if(url != null) {
            fragmentListener.onCheckoutToTermsOfPayUScreen(url);
        }
    }

    @Override
    public void onSaveCardClick(View v) {
    }

    @Override
    public void onSelectCard(long cardId, long paymentMethodId) {
        // Each payment change goes through the state holder and then onPaymentsDataUpdated with
        // forceReloadCart false, which reloads the cart only if the selected method changed.
        checkoutBo.getPaymentsStateHolder().selectCard(cardId, paymentMethodId);
        onPaymentsDataUpdated(checkoutBo.getPaymentsStateHolder().getPaymentsData(), false);
    }

    @Override
    public void onSelectSaveCard(long paymentMethodId) {
        checkoutBo.getPaymentsStateHolder().setSaveCard(paymentMethodId);
        onPaymentsDataUpdated(checkoutBo.getPaymentsStateHolder().getPaymentsData(), false);
    }

    @Override
    public void onSelectExtraField(@NonNull String extraField, long paymentMethodId) {
        // The sheet's answer returns as the extra_field fragment result handled in
        // onFragmentResult.
        ExtraFieldBottomSheetDialogFragment2.Companion.newInstance(paymentMethodId, extraField)
                .show(getParentFragmentManager(), null);
    }

    @Override
    public void onSelectPayment(long paymentMethodId) {
        checkoutBo.getPaymentsStateHolder().selectPayment(paymentMethodId);
        onPaymentsDataUpdated(checkoutBo.getPaymentsStateHolder().getPaymentsData(), false);
    }

    @Override
    public void onPriceDetailsClicked(@NonNull PricingData pricingData) {
        PriceDetailsBottomSheetDialogFragment.Companion.newInstance(pricingData)
                .show(getParentFragmentManager(), null);
    }

    @Override
    public void onProductsItemDelete(@NonNull CheckoutOrderProductItem checkoutOrderProductItem) {
        deleteProduct(checkoutOrderProductItem, false);
    }

    @Override
    public void onProductsItemMoveToWishlist(@NonNull CheckoutOrderProductItem checkoutOrderProductItem) {
        // The product is only deleted once the wishlist task succeeds (see onAddToFavResult).
        moveToWishlist(checkoutOrderProductItem);
        sendWishlistAnalytics(checkoutOrderProductItem);
    }

    @Override
    public void onBillingAddressClick(@Nullable Address address) {
        fragmentListener.onCheckoutToSelectAddress(true, null, false);
    }

    @Override
    public void onApplyVoucherClick(@NonNull CheckoutAddVoucherItem item) {
        // Null text is ignored. Otherwise the voucher task starts and the list is refreshed to
        // show the syncing state.
        if (item.getVoucherText() != null) {
            addVoucher(item.getVoucherText());
            refreshCheckoutList();
        }
    }

    @Override
    public void onVoucherItemClick(@NonNull CheckoutVoucherItem item) {
        // Toggles the voucher: active ones are deactivated and inactive ones activated.
        changeVoucherState(item.getVoucher().voucherId, !item.isActive());
    }

    @Override
    public void onFeedbackNotReallyButton() {
    }

    @Override
    public void onFeedbackYesButton() {
    }

    @Override
    public void onFeedbackNotEnjoyingNoThanksButton() {
    }

    @Override
    public void onFeedbackNotEnjoyingOkSureButton() {
    }

    @Override
    public void onFeedbackEnjoyingNoThanksFdButton() {
    }

    @Override
    public void onFeedbackEnjoyingOkSureButton() {
    }

    @Override
    public void onTaskComplete(Task task, TaskResult result) {
        // Routes each finished task to its handler by class. Task classes not listed are passed to
        // the superclass.
        if (task instanceof ChangeVoucherStateTask) {
            onVoucherChangeResult((FdApiResult) result.getContent());
        } else if (task instanceof ChangeVoucherStateForMultipleDeliveriesTask) {
            onVoucherChangeResult((FdApiResult) result.getContent());
        } else if (task instanceof AddVoucherTask) {
            onVoucherResult((FdApiResult) result.getContent());
        } else if (task instanceof AddVoucherForMultipleDeliveriesTask) {
            onVoucherResult((FdApiResult) result.getContent());
        } else if (task instanceof ExtractSingleLocalityTask) {
            onSingleLocalityExtracted((LocalityData) result.getContent(), (ExtractSingleLocalityTask) task);
        } else if (task instanceof ExtractDeliveryLocalitiesTask) {
            onDeliveryLocalitiesExtracted((DeliveryMultipleLocalitiesData) result.getContent(), (ExtractDeliveryLocalitiesTask) task);
        } else if (task instanceof AddressesListTask) {
            onAddressesLoaded((FdApiResult) result.getContent(), (AddressesListTask) task);
        } else if (task instanceof DeliveryMethodsTask) {
            onDeliveryMethodsLoaded((FdApiResult) result.getContent());
        } else if (task instanceof DeliveryMethodsForMultipleDeliveriesTask) {
            onDeliveryMethodsLoaded((FdApiResult) result.getContent());
        } else if (task instanceof PaymentMethodsTask) {
            onPaymentMethodsResult((FdApiResult) result.getContent(), (PaymentMethodsTask) task);
        } else if (task instanceof PaymentMethodsForMultipleDeliveriesTask) {
            onPaymentMethodsForMultipleDeliveriesResult((FdApiResult) result.getContent(), (PaymentMethodsForMultipleDeliveriesTask) task);
        } else if (task instanceof LoadCheckoutInitialCartTask) {
            onInitialCartLoaded((FdApiResult) result.getContent());
        } else if (task instanceof LoadCartTask) {
            onCartLoaded((FdApiResult) result.getContent(), (LoadCartTask) task);
        } else if (task instanceof LoadCartForMultipleDeliveriesTask) {
            onCartLoadedForMultipleDeliveries((FdApiResult) result.getContent(), (LoadCartForMultipleDeliveriesTask) task);
        } else if (task instanceof PlaceOrderTask) {
            // The stored-card flag is true when the request carried a card token other than 0 and
            // -1. Only the single-delivery request data is passed on for error logging.
            onPlaceOrderResult((FdApiResult) result.getContent(),
                    ((((PlaceOrderTask) task).getRequestParams().cardTokenId != 0)
                            && (((PlaceOrderTask) task).getRequestParams().cardTokenId != -1)),
                    ((PlaceOrderTask) task).getPlaceOrderRequestData(),
                    null);
        } else if (task instanceof PlaceOrderWithMultipleDeliveriesTask) {
            // Same flag for multiple deliveries, where the token may be null. Only the
            // multiple-delivery request body is passed on for logging.
            onPlaceOrderResult((FdApiResult) result.getContent(),
                    ((((PlaceOrderWithMultipleDeliveriesTask) task).getCardTokenIdUsedInRequestBody() != null)
                            && (((PlaceOrderWithMultipleDeliveriesTask) task).getCardTokenIdUsedInRequestBody().longValue() != 0)
                            && (((PlaceOrderWithMultipleDeliveriesTask) task).getCardTokenIdUsedInRequestBody().longValue() != -1)),
                    null,
                    ((PlaceOrderWithMultipleDeliveriesTask) task).getPlaceOrderRequestData());
        } else if (task instanceof DeleteItemTask) {
            onDeleteItemResult((FdApiResult) result.getContent(), (DeleteItemTask) task);
        } else if (task instanceof AddToFavTask) {
            onAddToFavResult((FdApiResult) result.getContent(), (AddToFavTask) task);
        } else {
            super.onTaskComplete(task, result);
        }
    }

    @Override
    public void onTaskProgress(Task task, int progress, Object info) {
        super.onTaskProgress(task, progress, info);

        // Progress 1 from the wishlist task carries a message that is shown to the user.
        if ((task instanceof AddToFavTask) && (progress == 1) && (info != null)) {
            showMessage(String.valueOf(info));
        }
    }

    private void onDeleteItemResult(FdApiResult result, DeleteItemTask task) {
        // Re-enables the list in single mode before the response is inspected.
        refreshIfNotPerVendor();
        // The updated cart from the delete response goes through onCartReceived with the third
        // flag true, which skips the stale check and restarts the chain through onNewInitialCart.
        // A failure only re-enables the list.
        if (result.getType() == FdApiResult.TYPE_SUCCESS) {
            // No removal message when the delete follows a move to the wishlist.
            if (!task.isAfterAddToWishlist) {
                showMessage(getString(R.string.checkout_product_removed));
            }

            onCartReceived(((CartUpdateResponseData) result.getResponse()).cart, getCartTimestamp(result), true);
        } else {
            setCheckoutEnabled(true);
        }
    }

    private void onInitialCartLoaded(FdApiResult result) {
        // Result types other than success and error are ignored. An error with a stale cart aborts
        // with a popup; any other error is handled by handleCartError.
        if (result.getType() == FdApiResult.TYPE_SUCCESS) {
            onInitialCartReceived((CartListResponseData) result.getResponse(), getCartTimestamp(result));
        } else if (result.getType() == FdApiResult.TYPE_ERROR) {
            if (isCartStale()) {
                abortCheckoutWithDefaultMessage(true);
            } else {
                setCheckoutEnabled(true);
                handleCartError(result.getError().getCode(), result.getError().getMessage());
            }
        }
    }

    private void onAddToFavResult(FdApiResult result, AddToFavTask task) {
        // Re-enabled before the follow-up delete, which disables the list again.
        setCheckoutEnabled(true);

        if (result.getType() == FdApiResult.TYPE_SUCCESS) {
            if (task.checkoutOrderProductItem != null) {
                deleteProduct(task.checkoutOrderProductItem, true);
            }
        }
    }

    @Override
    public void onSelectDeliveryNotifications(@NonNull DeliveryMethod deliveryMethod) {
        fragmentListener.onCheckoutToNotifications(deliveryMethod);
    }

    @Override
    public void onPaymentMethodChangePassword() {
        fragmentListener.onCheckoutChangePassword();
    }

    @Override
    public void onPlaceOrderClicked() {
        // The per-vendor request needs its own body with one entry per delivery type.
        if (isPerVendorDeliveryEnabled()) {
            placeOrderWithMultipleDeliveries(false);
        } else {
            placeOrder(false);
        }
    }

    @Override
    public void onDeliverySectionSelected(DeliveryMultipleLocalitiesData.DeliveryOptionSection deliveryOptionSectionSelected) {
        // Records the user's option on the selector item and in checkoutBo. With localities
        // present they are re-applied as after a cart change, so addresses and sections follow the
        // new option.
        CheckoutDeliveryPickupCourierSelectorSectionItem currentCheckoutDeliveryPickupCourierSelectorSectionItem = (CheckoutDeliveryPickupCourierSelectorSectionItem) checkoutBo.getData().get(17);
        if(currentCheckoutDeliveryPickupCourierSelectorSectionItem != null) {
            currentCheckoutDeliveryPickupCourierSelectorSectionItem.setSelectedDeliveryOption(deliveryOptionSectionSelected);

            checkoutBo.setCurrentSelectedDeliveryOptionSection(deliveryOptionSectionSelected);
            checkoutBo.getData().put(17, currentCheckoutDeliveryPickupCourierSelectorSectionItem);
        }

        DeliveryMultipleLocalitiesData multipleDeliveryLocalitiesData = checkoutBo.getMultipleDeliveryLocalitiesData();

        if(multipleDeliveryLocalitiesData != null) {
            onNewDeliveryLocalitiesData(multipleDeliveryLocalitiesData, true);

            // Also loads the cart when none is loaded or it is stale.
            if(!checkoutBo.isCartDataLoaded() || isCartStale()) {
                loadCart();
            }
        } else {
            // Without localities only the sections are rebuilt; true re-enables the list before
            // the refresh callback runs.
            refreshCheckoutAsync(true, CheckoutFragment.this::refreshCheckoutList);
        }
    }

    @Override
    public boolean onPopupButtonClicked(int id, int btn, Bundle data) {
        // Every popup button re-enables checkout first. The method returns true for the request
        // ids handled here.
        setCheckoutEnabled(true);

        switch (id) {
            case DLG_TAG_PLACE_ORDER_AGAIN:
                // Button 1 on the place-again popup re-places the order with cancelPreviousOrder
                // set.
                if (btn == 1) {
                    if (isPerVendorDeliveryEnabled()) {
                        placeOrderWithMultipleDeliveries(true);
                    } else {
                        placeOrder(true);
                    }
                }

                return true;
            case DLG_TAG_ERROR:
                return true;
            case DLG_TAG_CHECKOUT_ABORT:
                // Button 0 clears pending tasks and leaves checkout.
                if (btn == 0) {
                    notifyCheckoutError();
                }

                return true;
            case DLG_TAG_PLACE_ORDER_RETRY:
                // Retry places the same order again without cancelling the previous one.
                if (btn == 0) {
                    if (isPerVendorDeliveryEnabled()) {
                        placeOrderWithMultipleDeliveries(false);
                    } else {
                        placeOrder(false);
                    }
                }

                return true;
            case DLG_TAG_PAYMENT_ERROR:
                if (btn == 0) {
                    // Button 0 reloads payment methods without forcing a cart relist.
                    loadPaymentMethods(false);
                }

                return true;
            case DLG_TAG_CAPACITY_UNAVAILABLE_ERROR:
                // Capacity error: unless quitting is configured, the stored localities request
                // location data again and the chain reloads. Without the data the active mode
                // needs, or with quitting configured, checkout ends.
                if (btn == 0) {
                    LocalityData heldedLocality = checkoutBo.getSingleLocalityData();
                    DeliveryMultipleLocalitiesData heldedMultipleLocalitiesData = checkoutBo.getMultipleDeliveryLocalitiesData();
                    boolean perVendor = isPerVendorDeliveryEnabled();

                    // Reads as: quitting is off, and the active mode has its data (a single
                    // locality in single mode, localities in per-vendor mode).
                    if (!quitOnCapacityUnavailable && (perVendor || heldedLocality != null) && (!perVendor || heldedMultipleLocalitiesData != null)) {
                        startSyncing(2);
                        startSyncing(15);
                        startSyncing(5);
                        startSyncing(14);
                        startSyncing(17);

                        if (vouchersEnabled) {
                            startSyncing(10);
                            startSyncing(11);
                        }

                        setCheckoutEnabled(false);

                        if(perVendor) {
                            long localityIdPersonal = -1L;
                            long localityIdPickup = -1L;
                            long pickupPointId = -1L;

                            if(heldedMultipleLocalitiesData.personalLocalityData != null) {
                                localityIdPersonal = heldedMultipleLocalitiesData.personalLocalityData.localityId;
                            }

                            if(heldedMultipleLocalitiesData.pickupLocalityData != null) {
                                localityIdPickup =  heldedMultipleLocalitiesData.pickupLocalityData.localityId;

                                if(heldedMultipleLocalitiesData.pickupLocalityData.address != null && heldedMultipleLocalitiesData.pickupLocalityData.address.pickupPoint != null) {
                                    pickupPointId = heldedMultipleLocalitiesData.pickupLocalityData.address.pickupPoint.id;
                                }
                            }

                            useSelectedLocation(localityIdPersonal, localityIdPickup, Long.valueOf(pickupPointId), eddBo.getWeekendSupported());
                        } else {
                            long localityId = heldedLocality.localityId;
                            Object pickupPointId = ((heldedLocality.address != null) && (heldedLocality.address.pickupPoint != null)) ? (Object) Long.valueOf(heldedLocality.address.pickupPoint.id) : Boolean.FALSE;

                            useSelectedLocation(localityId, pickupPointId, eddBo.getWeekendSupported());
                        }
                    } else {
                        getTaskManager().clear();
                        fragmentListener.onCheckoutError();
                    }
                }

                return true;
        }

        return false;
    }

    private void loadAddresses(boolean afterCartChanged) {
        // bids may still be null here. The afterCartChanged flag travels on the task so
        // onAddressesLoaded knows whether to reuse existing localities.
        AddressesListTask task = new AddressesListTask(bids, 0);
        task.setAfterCartChanged(afterCartChanged);
        getTaskManager().performTask(task);

    }

    private void startSyncing(int position) {
        setItemsSyncing(position, true);
    }

    /**
     * Entry for an interval picked together with an address. It records type and interval, then
     * treats the address as the new personal or single locality so the normal locality flow
     * reloads delivery data. When a pickup address is selected, its locality is rebuilt from
     * addressesBo.
     */
    void applyIntervalSelection(String type, EddDeliveryInterval interval, Address address) {
        if (isPerVendorDeliveryEnabled()) {
            checkoutBo.setCurrentPersonalDeliveryMethodType(type);
            checkoutBo.setCurrentPersonalDeliveryIntervalId(interval.intervalId);


            long addressIdPickup = getPickupAddressId();
            LocalityData pickupLocalityData = null;
            if (addressIdPickup != -1L) {
                Address pickupAddress = addressesBo.getPickupAddress(addressIdPickup);
                if (pickupAddress != null) {
                    pickupLocalityData = new LocalityData(pickupAddress);
                }
            }

            LocalityData personalLocality = new LocalityData(address);

            // afterCartChanged is false, so unchanged localities only hide the loader, although
            // the type and interval above are already stored.
            onNewDeliveryLocalitiesData(new DeliveryMultipleLocalitiesData(personalLocality, pickupLocalityData), false);
        } else {
            checkoutBo.setSingleCurrentDeliveryMethodType(type);
            checkoutBo.setSingleCurrentDeliveryIntervalId(interval.intervalId);

            onNewSingleLocalityData(new LocalityData(address), "locality_user_selected_address", false);
        }
    }

    /**
     * Reports the shipping choice for the loaded cart. Current courier and pickup types are
     * narrowed to the active option, or both dropped when electronic-only; N/A is reported when
     * neither type is current.
     */
    private void sendSelectedShippingAnalytics() {
        CartListResponseData cartData = checkoutBo.getCartData();
        if (cartData != null) {
            final String deliveryCourier = checkoutBo.getCurrentPersonalDeliveryMethodType();
            final String deliveryPickup = checkoutBo.getCurrentPickupDeliveryMethodType();

            if (deliveryPickup != null || deliveryCourier != null) {

                DeliveryMultipleLocalitiesData.DeliveryOptionSection selectedDeliveryOptionSection = getDeliveryOptionSection();

                String selectedDeliveryCourier = deliveryCourier;
                String selectedDeliveryPickup = deliveryPickup;

                if(isElectronicOnly()) {
                    selectedDeliveryCourier = null;
                    selectedDeliveryPickup = null;
                } else if(DeliveryMultipleLocalitiesData.DeliveryOptionSection.COURIER == selectedDeliveryOptionSection) {
                    selectedDeliveryPickup = null;
                } else if(DeliveryMultipleLocalitiesData.DeliveryOptionSection.PICKUP == selectedDeliveryOptionSection) {
                    selectedDeliveryCourier = null;
                }

                FdAppAnalytics.sendSelectedShippingInfoForMultipleDeliveries(cartData, selectedDeliveryCourier, selectedDeliveryPickup);
            } else {
                FdAppAnalytics.sendSelectedShippingInfo(cartData, "N/A");
            }
        }

    }

    private void loadPaymentMethodsAfterShipping() {
        // Reports shipping first, then loads payments with a cart relist.
        sendSelectedShippingAnalytics();

        loadPaymentMethods(true);
    }

    /**
     * relistCart is stored on the task; when the result arrives, onPaymentsDataUpdated reloads the
     * cart if it is true. Per-vendor mode passes the selected address ids, which may be null.
     */
    private void loadPaymentMethods(boolean relistCart) {
        if(isPerVendorDeliveryEnabled()) {
            PaymentMethodsForMultipleDeliveriesTask task = new PaymentMethodsForMultipleDeliveriesTask(getSelectedAddressIds());
            task.setListCartRequired(relistCart);
            getTaskManager().performTask(task);
        } else {
            long addressId = getSingleAddressId();
            PaymentMethodsTask task = new PaymentMethodsTask(addressId);
            task.setListCartRequired(relistCart);
            getTaskManager().performTask(task);
        }
    }

    /**
     * Builds the single-delivery order request after validation passes, disables the list and
     * starts PlaceOrderTask; the reply arrives in onTaskComplete.
     */
    private void placeOrder(boolean cancelPreviousOrder) {
        if (validateBeforePlaceOrder()) {
            setCheckoutEnabled(false);
            long paymentMethodId;
            long cardTokenId;
            Map<String, String> extraFields;

            PaymentMethod paymentMethod = checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod();
            if (paymentMethod != null) {
                paymentMethodId = paymentMethod.getId();
                cardTokenId = paymentMethod.findCardId();
                extraFields = paymentMethod.findExtraFields();
            } else {
                paymentMethodId = -1;
                cardTokenId = -1;
                extraFields = null;
            }

            PlaceOrderRequest.PlaceOrderRequestData data = new PlaceOrderRequest.PlaceOrderRequestData();
            data.paymentId = paymentMethodId;


            // Electronic-only orders send no delivery address, method, interval or 6h dates.
            if (!isElectronicOnly()) {
                data.deliverAddressId = getSingleAddressId();

                final String deliveryMethodType = checkoutBo.getSingleCurrentDeliveryMethodType();
                final String deliveryIntervalId = checkoutBo.getSingleCurrentDeliveryIntervalId();
                data.deliveryMethodType = deliveryMethodType;
                // weekend is 1 when an interval is chosen, otherwise the estimate's weekend value.
                data.weekend = (checkoutBo.getSingleCurrentDeliveryIntervalId() == null) ? eddBo.getWeekendSupported() : 1;
                data.deliveryIntervalId = deliveryIntervalId;

                // The full interval object is looked up in the estimates so the request carries
                // its details along with the id.
                if ((deliveryMethodType != null) && (deliveryIntervalId != null)) {
                    data.eddDeliveryInterval = DeliveryUtils.getEddInterval(DeliveryUtils.getDeliveryIntervals(eddBo.getEddResponseDataForSingleVendorSingleEstimationGroup(), deliveryMethodType), deliveryIntervalId);
                }

                // 6h delivery sends the estimated start and end only when both exist.
                if ("delivery_6h".equals(deliveryMethodType)) {
                    EddResponseData eddData = eddBo.getEddResponseDataForSingleVendorSingleEstimationGroup();
                    if (eddData != null && eddData.edd6h != null && eddData.edd6h.start != null && eddData.edd6h.end != null) {
                        data.start = eddData.edd6h.start;
                        data.end = eddData.edd6h.end;
                    }
                }
            }

            data.invoiceAddressId = getBillingAddressId();
            data.timestamp = checkoutBo.getTimestamp();
            data.cancelPreviousOrder = (cancelPreviousOrder) ? 1 : 0;
            data.customerRole = dataManager.getRole();
            // A card token is sent only when the method has one other than -1.
            if (cardTokenId != -1) data.cardTokenId = cardTokenId;
            data.ageConfirmed = getAgeConfirmedValue();
            Pair<Integer, Integer> webViewSize = getWebViewSize();
            data.webViewWidth = webViewSize.first;
            data.webViewHeight = webViewSize.second;

            data.extraFieldsValues = extraFields;

            // When enabled, the affiliate id and click token saved per locale in the analytics
            // preferences are attached; missing keys give null.
            if (FirebaseRemoteConfig.getInstance().getBoolean("send_2p_info_on_place_order_enabled")) {
                SharedPreferences preferences = FdAppAnalytics.getGtmSharedPreferences();
                if (preferences != null) {
                    data.twoPAffiliateId = preferences.getString("2p_affiliate_id_" + SettingsUtils.getFdLocale(), null);
                    data.twoPClickToken = preferences.getString("2p_click_token_" + SettingsUtils.getFdLocale(), null);
                }
            }

            getTaskManager().performTask(new PlaceOrderTask(data));
        }
    }

    /**
     * Builds the per-vendor order request: one entry per selected delivery type, each with its
     * address, the vendors it serves and its timing.
     */
    private void placeOrderWithMultipleDeliveries(boolean cancelPreviousOrder) {
        if (validateBeforePlaceOrder()) {
            setCheckoutEnabled(false);
            long paymentMethodId = -1;
            long cardTokenId = -1;
            Map<String, String> extraFields = null;

            PaymentMethod paymentMethod = checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod();
            if (paymentMethod != null) {
                paymentMethodId = paymentMethod.getId();
                cardTokenId = paymentMethod.findCardId();
                extraFields = paymentMethod.findExtraFields();
            }

            PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderRequestBody data = new PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderRequestBody();

            data.paymentId = paymentMethodId;
            data.extraFieldsValues = extraFields;

            if (cardTokenId != -1L) {
                data.cardTokenId = cardTokenId;
            }


            List<String> selectedDeliveryTypes = new ArrayList<>();
            SelectedDeliveriesShippingAddressesIds selectedDeliveriesShippingAddressesIds = getSelectedDeliveriesShippingAddressesIds();

            String deliveryElectronic = checkoutBo.getCurrentElectronicDeliveryMethodType();
            String deliveryPickup = checkoutBo.getCurrentPickupDeliveryMethodType();


            String deliveryCourier = checkoutBo.getCurrentPersonalDeliveryMethodType();
            String deliveryCourierInterval = checkoutBo.getCurrentPersonalDeliveryIntervalId();


            List<CheckoutDeliveryAndProductsSectionItem> deliveryOptionSections = (List<CheckoutDeliveryAndProductsSectionItem>) checkoutBo.getData().get(18);

            DeliveryMultipleLocalitiesData.DeliveryOptionSection selectedDeliveryOptionSection = getDeliveryOptionSection();


            // Types outside the active option are dropped: electronic-only keeps only electronic,
            // COURIER drops pickup, PICKUP drops courier and its interval.
            if(isElectronicOnly()) {
                deliveryPickup = null;
                deliveryCourier = null;
                deliveryCourierInterval = null;
            } else if(DeliveryMultipleLocalitiesData.DeliveryOptionSection.COURIER == selectedDeliveryOptionSection) {
                deliveryPickup = null;
            } else if(DeliveryMultipleLocalitiesData.DeliveryOptionSection.PICKUP == selectedDeliveryOptionSection) {
                deliveryCourier = null;
                deliveryCourierInterval = null;
            }

            // Entries are ordered electronic, courier, pickup.
            if(deliveryElectronic != null) {
                selectedDeliveryTypes.add(deliveryElectronic);
            }

            if(deliveryCourier != null) {
                selectedDeliveryTypes.add(deliveryCourier);
            }

            if(deliveryPickup != null) {
                selectedDeliveryTypes.add(deliveryPickup);
            }

            data.weekend = eddBo.getWeekendSupported();

            // Every order that is not electronic-only needs one address id per selected type.
            // Example: courier and pickup types under MIXED while the id array has only one entry
            // gives 2 != 1, so the order is refused and checkout is re-enabled.
            if(!isElectronicOnly() && (selectedDeliveriesShippingAddressesIds == null
                    || selectedDeliveriesShippingAddressesIds.getSelectedIdsArray() == null
                    || selectedDeliveriesShippingAddressesIds.getSelectedIdsArray().length <= 0
                    || selectedDeliveryTypes.size() != selectedDeliveriesShippingAddressesIds.getSelectedIdsArray().length)) {
                requireBaseActivity().showMessage(getString(R.string.checkout_select_delivery));

                setCheckoutEnabled(true);

                return;
            }

            List<PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderDeliveryMethodsRequestBody> deliveryMethodsRequestBody = new ArrayList<>();

            for(int i = 0; i < selectedDeliveryTypes.size(); i++) {
                Long currentIdDeliver = 0L;

                String selectedDeliveryType = selectedDeliveryTypes.get(i);

                // Pickup and courier types take their address ids; electronic keeps 0, and a null
                // id also becomes 0.
                if(!isElectronicOnly() && selectedDeliveriesShippingAddressesIds != null) {
                    if(selectedDeliveryType.equals(deliveryPickup)) {
                        currentIdDeliver = selectedDeliveriesShippingAddressesIds.getSelectedPickupId();
                    } else if(selectedDeliveryType.equals(deliveryCourier)) {
                        currentIdDeliver = selectedDeliveriesShippingAddressesIds.getSelectedPersonalId();
                    }
                }

                PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderDeliveryMethodsRequestBody currentDeliveryMethodsRequestBody = new PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderDeliveryMethodsRequestBody();
                currentDeliveryMethodsRequestBody.deliverAddressId = (currentIdDeliver != null) ? currentIdDeliver.longValue() : 0L;
                currentDeliveryMethodsRequestBody.deliveryMethodType = selectedDeliveryType;

                // Vendors come from a section offering this type. The break leaves only the inner
                // loop, so a later section with the same type replaces the vendor list.
                for(CheckoutDeliveryAndProductsSectionItem sectionItem : deliveryOptionSections) {
                    for(CheckoutDeliveryMethodItem deliveryMethodItems : sectionItem.getCheckoutDeliveryMethods()) {
                        if(selectedDeliveryType != null && selectedDeliveryType.equals(deliveryMethodItems.getDeliveryMethod().type)) {
                            Set<Long> vendors = getVendorIdsInSection(sectionItem);
                            currentDeliveryMethodsRequestBody.vendors = new ArrayList<>(vendors);

                            break;
                        }
                    }
                }

                // Only the courier type carries an interval, looked up in the estimate data; an
                // unknown interval id sends none.
                if(deliveryCourierInterval != null && Objects.equals(selectedDeliveryType, deliveryCourier)) {
                    EddDeliveryInterval interval = DeliveryUtils.getEddInterval(DeliveryUtils.getDeliveryIntervals(eddBo.getEddResponseDataForSingleVendorSingleEstimationGroup(), selectedDeliveryType), deliveryCourierInterval);

                    if(interval != null) {
                        PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderDeliveryIntervalRequestBody deliveryInterval = new PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderDeliveryIntervalRequestBody();

                        deliveryInterval.start = interval.start;
                        deliveryInterval.end = interval.end;
                        deliveryInterval.id = interval.intervalId;
                        deliveryInterval.tax = interval.tax;
                        deliveryInterval.index = interval.index;
                        deliveryInterval.signature = interval.signature;

                        currentDeliveryMethodsRequestBody.deliveryInterval = deliveryInterval;
                    }
                }


                // 6h dates are copied field by field into the request's own date type.
                if ("delivery_6h".equals(selectedDeliveryType)) {
                    EddResponseData eddData = eddBo.getEddResponseDataForSingleVendorSingleEstimationGroup();
                    if (eddData != null && eddData.edd6h != null && eddData.edd6h.start != null && eddData.edd6h.end != null) {
                        PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderDelivery6hDate startDate6 = new PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderDelivery6hDate();
                        startDate6.date = eddData.edd6h.start.date;
                        startDate6.timezone = eddData.edd6h.start.timezone;
                        startDate6.timezoneType = eddData.edd6h.start.timezoneType;

                        PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderDelivery6hDate endDate6 = new PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderDelivery6hDate();
                        endDate6.date = eddData.edd6h.end.date;
                        endDate6.timezone = eddData.edd6h.end.timezone;
                        endDate6.timezoneType = eddData.edd6h.end.timezoneType;

                        currentDeliveryMethodsRequestBody.delivery6hStartDate = startDate6;
                        currentDeliveryMethodsRequestBody.delivery6hEndDate = endDate6;
                    }
                }

                deliveryMethodsRequestBody.add(currentDeliveryMethodsRequestBody);
            }

            data.deliveryMethods = deliveryMethodsRequestBody;
            data.invoiceAddressId = getBillingAddressId();
            data.timestamp = checkoutBo.getTimestamp();
            data.cancelPreviousOrder = (cancelPreviousOrder) ? 1 : 0;
            data.customerRole = dataManager.getRole();
            data.ageConfirmed = getAgeConfirmedValue();
            Pair<Integer, Integer> webViewSize = getWebViewSize();
            data.webViewWidth = webViewSize.first;
            data.webViewHeight = webViewSize.second;

            if (FirebaseRemoteConfig.getInstance().getBoolean("send_2p_info_on_place_order_enabled")) {
                SharedPreferences preferences = FdAppAnalytics.getGtmSharedPreferences();
                if (preferences != null) {
                    data.twoPAffiliateId = preferences.getString("2p_affiliate_id_" + SettingsUtils.getFdLocale(), null);
                    data.twoPClickToken = preferences.getString("2p_click_token_" + SettingsUtils.getFdLocale(), null);
                }
            }

            getTaskManager().performTask(new PlaceOrderWithMultipleDeliveriesTask(data));
        }
    }

    /**
     * Per-vendor mode checks the electronic slot; single mode checks the single type. Many getters
     * consult this, so while it is true the shipping address ids read as -1 and the delivery
     * option reads as null.
     */
    private boolean isElectronicOnly() {
        if(isPerVendorDeliveryEnabled()) {
            return "electronic".equals(checkoutBo.getCurrentElectronicDeliveryMethodType());
        }

        if("electronic".equals(checkoutBo.getSingleCurrentDeliveryMethodType())) {
            return true;
        }

        return false;
    }

    /**
     * Decides whether the place-order button looks active: terms, age, a shipping address unless
     * electronic-only, billing, a payment method and a delivery method. Missing extra fields are
     * only caught when the button is clicked.
     */
    private boolean isPlaceOrderEnabled() {
        long addressShippingIdSelected = -1L;

        if(isPerVendorDeliveryEnabled()) {
            addressShippingIdSelected = getPersonalAddressId();
        } else {
            addressShippingIdSelected = getSingleAddressId();
        }

        return termsAccepted && isAgeConfirmedOrNotRequired() && (isElectronicOnly() || addressShippingIdSelected != -1L) && (getBillingAddressId() != -1) && (getSelectedPaymentMethodId() != 0) && isDeliveryMethodSelected();
    }

    /**
     * True when every shipping address in use still exists in addressesBo; an id of -1 counts as
     * found. Example: pickup 20 selected and no personal address, so personalFound starts true and
     * the loop only has to find 20.
     */
    private boolean isAllAddressesValid() {
        if(isElectronicOnly()) {
            return true;
        }

        if(isPerVendorDeliveryEnabled()) {
            long addressPickupId = getPickupAddressId();
            long addressPersonalId = getPersonalAddressId();

            boolean pickupFound = addressPickupId == -1L;
            boolean personalFound = addressPersonalId == -1L;

            if (!pickupFound || !personalFound) {
                for (Address address : addressesBo.getAllAddresses()) {
                    if (address.addressId == addressPickupId) {
                        pickupFound = true;
                    }

                    if(address.addressId == addressPersonalId) {
                        personalFound = true;
                    }
                }
            }

            return pickupFound && personalFound;
        } else {
            long addressShippingId = getSingleAddressId();
            if (addressShippingId != -1) {
                boolean found = false;

                for (Address address : addressesBo.getAllAddresses()) {
                    if (address.addressId == addressShippingId) {
                        found = true;
                        break;
                    }
                }

                return found;
            }
        }


        return true;
    }

    /**
     * Compares the timestamp stored with the cart against the last one recorded by the data
     * manager. With no cart loaded it is never stale; after abortCheckout sets 0, any loaded cart
     * is.
     */
    private boolean isCartStale() {
        return (checkoutBo.getCartData() != null) && (checkoutBo.getTimestamp() != dataManager.getLastCartTimeStamp());
    }

    /**
     * Checks the billing address id, if any, against the personal addresses only; no billing
     * address counts as valid.
     */
    private boolean isPersonalAddressValid() {
        long addressId = getBillingAddressId();
        if (addressId != -1L) {
            boolean addressValid = false;
            for (Address address : addressesBo.getPersonalAddresses()) {
                if (address.addressId == addressId) {
                    addressValid = true;
                    break;
                }
            }

            return addressValid;
        }

        return true;
    }

    /**
     * Per-vendor carts with several sections (see buildCheckoutItems) need both a personal and a
     * pickup method; otherwise any one slot is enough.
     */
    private boolean isDeliveryMethodSelected() {
        if (isPerVendorDeliveryEnabled()) {
            if(checkoutBo.isMandatoryToChoosePickupAndCourierForThisCart()) {
                return checkoutBo.getCurrentPersonalDeliveryMethodType() != null && checkoutBo.getCurrentPickupDeliveryMethodType() != null;
            } else {
                return checkoutBo.getCurrentPersonalDeliveryMethodType() != null
                        || checkoutBo.getCurrentPickupDeliveryMethodType() != null
                        || checkoutBo.getCurrentElectronicDeliveryMethodType() != null;
            }
        }

        return checkoutBo.getSingleCurrentDeliveryMethodType() != null;
    }

    private boolean isAgeConfirmedOrNotRequired() {
        // No age item means no confirmation is needed.
        return (checkoutBo.getData().get(12) == null) || (((CheckoutSimpleCheckItem) checkoutBo.getData().get(12)).isChecked());
    }

    /**
     * Null when no age item exists, so the request leaves the field unset; otherwise 1 or 0.
     */
    private Integer getAgeConfirmedValue() {
        CheckoutSimpleCheckItem ageConfirmItem = (CheckoutSimpleCheckItem) checkoutBo.getData().get(12);

        if (ageConfirmItem != null) {
            return (ageConfirmItem.isChecked()) ? 1 : 0;
        }

        return null;
    }

    /**
     * Checks in priority order and reports only the first problem, scrolling to its section:
     * delivery addresses, delivery method, single address, billing, payment, a missing extra
     * field, and finally terms and age, which shake instead of scrolling.
     */
    private boolean validateBeforePlaceOrder() {
        String extraField = findFirstMissingExtraField();

        boolean canPlaceOrder;
        if(isPerVendorDeliveryEnabled() && !isElectronicOnly() && getSelectedDeliveriesShippingAddressesIds() == null) {
            recyclerView.smoothScrollToPosition(deliverySectionPosition);
            requireBaseActivity().showMessage(getString(R.string.checkout_select_delivery));
            canPlaceOrder = false;
        } else if(!isDeliveryMethodSelected()) {
            recyclerView.smoothScrollToPosition(deliverySectionPosition);
            requireBaseActivity().showMessage(getString(R.string.checkout_select_delivery));
            canPlaceOrder = false;
        } else if(!isPerVendorDeliveryEnabled() && !isElectronicOnly() && getSingleAddressId() == -1L) {
            recyclerView.smoothScrollToPosition(deliverySectionPosition);
            requireBaseActivity().showMessage(getString(R.string.checkout_select_delivery));
            canPlaceOrder = false;
        } else if (getBillingAddressId() == -1) {
            recyclerView.smoothScrollToPosition(billingSectionPosition);
            requireBaseActivity().showMessage(getString(R.string.checkout_select_billing_address));
            canPlaceOrder = false;
        } else if (getSelectedPaymentMethodId() == 0) {
            recyclerView.smoothScrollToPosition(paymentSectionPosition);
            requireBaseActivity().showMessage(getString(R.string.checkout_select_payment));
            canPlaceOrder = false;
        } else if (extraField != null) {
            recyclerView.smoothScrollToPosition(paymentSectionPosition);
            // Joins the localized field name and the required-field error.
            requireBaseActivity().showMessage(String.format("%s - %s",
                    dataManager.getLocalization(extraField),
                    dataManager.getLocalization(getString(R.string.field_required_error)))
            );

            canPlaceOrder = false;
        } else if (!termsAccepted || !isAgeConfirmedOrNotRequired()) {
            // A fresh terms item with the shake flag replaces slot 7; the age item is updated in
            // place.
            if (!termsAccepted) {
                CheckoutTermsItem termsItem = new CheckoutTermsItem();
                termsItem.setStartShake(true);
                checkoutBo.getData().put(7, termsItem);
            }

            if (!isAgeConfirmedOrNotRequired()) {
                ((CheckoutSimpleCheckItem) checkoutBo.getData().get(12)).setStartShake(true);
            }

            canPlaceOrder = false;
            refreshCheckoutList();
        } else {
            canPlaceOrder = true;
        }

        return canPlaceOrder;
    }

    /**
     * Size of the content root with the toolbar height subtracted, sent with the order. Example: a
     * 1080x2000 root and a 168 px toolbar give 1080x1832; getDimension returns pixels and the cast
     * drops any fraction.
     */
    private Pair<Integer, Integer> getWebViewSize() {
        float toolbarHeight = getResources().getDimension(R.dimen.toolbar_height);
        View windowRoot = getActivity().findViewById(R.id.app_layout_content);

        int widthPixels = windowRoot.getWidth();
        int heightPixels = (int) (windowRoot.getHeight() - toolbarHeight);

        return new Pair<>(widthPixels, heightPixels);
    }

    /**
     * Requests the priced cart for the current address, payment, method and interval. It runs in
     * the background, and the result returns through onCartLoaded or
     * onCartLoadedForMultipleDeliveries.
     */
    private void loadCart() {
        if(isPerVendorDeliveryEnabled()) {
            long[] selectedAddressId = getSelectedAddressIds();
            String[] types = getSelectedDeliveryMethodTypes();
            long paymentId = getSelectedPaymentMethodId();
            // Only the personal method carries an interval in per-vendor mode.
            String currentDeliveryIntervalId = getDeliveryIntervalId(getSelectedPersonalDeliveryMethodItem());

            LoadCartForMultipleDeliveriesTask task = new LoadCartForMultipleDeliveriesTask(selectedAddressId, paymentId, types, currentDeliveryIntervalId, LoadCartListSource.CHECKOUT);
            getTaskManager().performTaskInBackground(task);
        } else {
            long addressId = getSingleAddressId();
            long paymentId = getSelectedPaymentMethodId();
            CheckoutDeliveryMethodItem itemSelected = getSelectedDeliveryMethodItem();
            String currentDeliveryMethodType = getDeliveryMethodType(itemSelected);
            String currentDeliveryIntervalId = getDeliveryIntervalId(itemSelected);

            LoadCartTask task = new LoadCartTask(addressId, paymentId, currentDeliveryMethodType, currentDeliveryIntervalId, LoadCartListSource.CHECKOUT);
            getTaskManager().performTaskInBackground(task);
        }
    }

    /**
     * Finds the method that will deliver a vendor's products, for the estimate and tax texts.
     * COURIER and PICKUP return that kind's selection. MIXED checks pickup first, then courier.
     * Example: pickup selected with vendors [1] and courier selected with [7]: vendor 1 gets the
     * pickup item, vendor 7 the courier item.
     */
    private CheckoutDeliveryMethodItem findSelectedDeliveryMethodForVendor(Long vendorId) {
        if (isPerVendorDeliveryEnabled()) {
            CheckoutDeliveryMethodItem selectedPersonal = getSelectedPersonalDeliveryMethodItem();
            CheckoutDeliveryMethodItem selectedPickup = getSelectedPickupDeliveryMethodItem();
            CheckoutDeliveryMethodItem firstPickup = getFirstPickupDeliveryMethodItem();
            CheckoutDeliveryMethodItem firstCourier = getFirstCourierDeliveryMethodItem();
            DeliveryMultipleLocalitiesData.DeliveryOptionSection selectedDeliveryOptionSection = getDeliveryOptionSection();

            if (DeliveryMultipleLocalitiesData.DeliveryOptionSection.COURIER == selectedDeliveryOptionSection) {
                return selectedPersonal;
            }

            if (DeliveryMultipleLocalitiesData.DeliveryOptionSection.PICKUP == selectedDeliveryOptionSection) {
                return selectedPickup;
            }

            if (DeliveryMultipleLocalitiesData.DeliveryOptionSection.MIXED == selectedDeliveryOptionSection) {
                if (vendorId == null) {
                    return null;
                }

                // A vendor served by a pickup method that is not selected yet gets null, so no
                // estimate is shown for it.
                if (selectedPickup == null && firstPickup != null && containsVendor(firstPickup.getDeliveryMethod().deliveryMethodVendors, vendorId)) {
                    return null;
                }

                if (selectedPickup != null && containsVendor(selectedPickup.getDeliveryMethod().deliveryMethodVendors, vendorId)) {
                    return selectedPickup;
                }

                if (selectedPersonal == null && firstCourier != null && containsVendor(firstCourier.getDeliveryMethod().deliveryMethodVendors, vendorId)) {
                    return null;
                }

                if (selectedPersonal != null && containsVendor(selectedPersonal.getDeliveryMethod().deliveryMethodVendors, vendorId)) {
                    return selectedPersonal;
                }

                return null;
            }

            // With no option set, the pickup selection wins for its own vendors and every other
            // vendor gets the personal selection.
            if (selectedPickup != null && vendorId != null && containsVendor(selectedPickup.getDeliveryMethod().deliveryMethodVendors, vendorId)) {
                return selectedPickup;
            }

            return selectedPersonal;
        }

        return getSelectedDeliveryMethodItem();
    }

    /**
     * Returns the first estimation group of the matching vendor whose group id equals
     * productGroupId; a null id on either side matches any group.
     */
    private EddResponseData findEddForVendor(Long vendorId, String productGroupId) {
        if (eddBo.getEddByVendorsResponseData() != null && eddBo.getEddByVendorsResponseData().getVendors() != null
                && !eddBo.getEddByVendorsResponseData().getVendors().isEmpty()) {
            for (EddForVendorData vendorData : eddBo.getEddByVendorsResponseData().getVendors()) {
                if (vendorData.getVendorInfo() != null && Objects.equals(vendorData.getVendorInfo().getId(), vendorId)
                        && vendorData.getEstimationGroups() != null) {
                    for (EddResponseData eddGroup : vendorData.getEstimationGroups()) {
                        String groupId = eddGroup.productGroupId;
                        if (groupId != null && productGroupId != null && !groupId.equals(productGroupId)) {
                            continue;
                        }

                        return eddGroup;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Text priority: the estimate's own message, then a formatted start-to-end interval, else
     * null. No selected method for the vendor means no text.
     */
    private String getDeliveryEstimateText(Long vendorId, String productGroupId) {
        CheckoutDeliveryMethodItem selectedForVendor = findSelectedDeliveryMethodForVendor(vendorId);
        if (selectedForVendor == null) return null;

        String method = selectedForVendor.getDeliveryMethod().type;
        EddResponseData eddData = findEddForVendor(vendorId, productGroupId);
        String deliveryIntervalId = selectedForVendor.getDeliveryIntervalId();

        String start = null;
        String end = null;
        String message = null;
        boolean inclusiveStart = true;
        boolean inclusiveEnd = false;

        switch (method) {
            case "delivery_showroom" -> {
                if (eddData != null && eddData.deliveryShowroom != null) {
                    start = eddData.deliveryShowroom.startFormated;
                    end = eddData.deliveryShowroom.endFormated;
                    message = eddData.deliveryShowroom.deliveryEstimationText;
                }
            }
            case "delivery_3h", "delivery_sameday" -> {
                inclusiveStart = false;
                if (deliveryIntervalId != null) {
                    // Interval types use the selected interval from the vendor's estimate and show
                    // it only when its tax is set.
                    EddDeliveryInterval interval = DeliveryUtils.getEddInterval(DeliveryUtils.getDeliveryIntervals(eddData, method), deliveryIntervalId);
                    if (interval != null && interval.tax != null) {
                        start = interval.start;
                        end = interval.end;
                    }
                }
            }
            case "delivery_6h" -> {
                if (eddData != null && eddData.edd6h != null) {
                    start = eddData.edd6h.startFormated;
                    end = eddData.edd6h.endFormated;
                    message = eddData.edd6h.deliveryEstimationText;
                    inclusiveStart = false;
                    inclusiveEnd = true;
                }
            }
            case "electronic" -> {
                if (eddData != null && eddData.electronicDelivery != null) {
                    start = eddData.electronicDelivery.startFormated;
                    end = eddData.electronicDelivery.endFormated;
                    message = eddData.electronicDelivery.deliveryEstimationText;
                }
            }
            case "delivery_post_office" -> {
                if (eddData != null && eddData.deliveryPostOffice != null) {
                    start = eddData.deliveryPostOffice.startFormated;
                    end = eddData.deliveryPostOffice.endFormated;
                    message = eddData.deliveryPostOffice.deliveryEstimationText;
                }
            }
            case "locality" -> {
                if (eddData != null && eddData.locality != null) {
                    start = eddData.locality.startFormated;
                    end = eddData.locality.endFormated;
                    message = eddData.locality.deliveryEstimationText;
                }
            }
            case "delivery_lockers" -> {
                if (eddData != null && eddData.deliveryLockers != null) {
                    start = eddData.deliveryLockers.startFormated;
                    end = eddData.deliveryLockers.endFormated;
                    message = eddData.deliveryLockers.deliveryEstimationText;
                }
            }
            default -> {
            }
        }

        if (!TextUtils.isEmpty(message)) {
            return message;
        }

        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            return FormattingUtils.getDateTimeInterval(start, end, "yyyy-MM-dd'T'HH:mm:ssZ", inclusiveStart, inclusiveEnd);
        }

        return null;
    }
    /**
     * Localized label, a colon and the estimate, with only the estimate tinted. Example: label
     * Delivery and estimate Mon give Delivery: Mon, with the color span covering characters 10 to
     * 13.
     */
    private CharSequence buildEstimateSpan(Long vendorId, String productGroupId) {
        String estimate = getDeliveryEstimateText(vendorId, productGroupId);
        if (TextUtils.isEmpty(estimate)) return null;

        SpannableStringBuilder sb = new SpannableStringBuilder(
                dataManager.getLocalization(R.string.checkout_delivery_estimate_label)
        );
        sb.append(": ");

        int hintColor = ContextCompat.getColor(requireContext(), R.color.checkout_hint_text);

        int startLen = sb.length();
        sb.append(estimate);
        int endLen = sb.length();
        sb.setSpan(new ForegroundColorSpan(hintColor), startLen, endLen,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }
    /**
     * Bold vendor title, falling back to the name; an empty string when there is no title or name.
     */
    private CharSequence buildVendorTitle(CartVendorData data) {
        String src;
        if (data.getVendorInfo() != null) {
            if (data.getVendorInfo().getTitle() != null) {
                src = data.getVendorInfo().getTitle();
            } else if (data.getVendorInfo().getName() != null) {
                src = data.getVendorInfo().getName();
            } else {
                src = "";
            }
        } else {
            src = "";
        }

        if (!src.isEmpty()) {
            SpannableStringBuilder sb = new SpannableStringBuilder(src);
            FdTypeFaceSpan bold = new FdTypeFaceSpan(getContext(), R.font.font_bold);
            sb.setSpan(bold, 0, src.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        }
        return "";
    }



    /**
     * Overview mode puts a grouped products item in slot 14; per-vendor mode then rebuilds the
     * sections asynchronously and runs the callback afterwards with the list re-enabled. Otherwise
     * slot 5 gets one item per merged product and the callback runs at once.
     */
    private void buildCheckoutProducts(CartListResponseData cartData,
                                       DataReadyCallback callback) {

        if (CheckoutConfigHelper.INSTANCE.isProductsOverviewEnabled()) {

            CheckoutOrderProductsOverviewAdapterItem overviewItem = buildProductsOverviewItem(cartData);
            checkoutBo.getData().put(14, overviewItem);


            if (isPerVendorDeliveryEnabled()) {

                refreshCheckoutAsync(true, callback);
            } else {

                if (callback != null) callback.onReady();
            }

        } else {
            List<CheckoutItem> cartItems = new ArrayList<>();
            if (cartData != null && cartData.getVendors() != null) {
                for (CartProductItem productItem : ShoppingCartBo.getAllProductsMerged(cartData)) {
                    cartItems.add(new CheckoutProductItem(productItem));
                }
            }
            checkoutBo.getData().put(CART_ITEMS_POSITION, cartItems);

            if (callback != null) callback.onReady();
        }
    }

    /**
     * One widget item per product group of each vendor. The first group of a vendor carries the
     * vendor title and tax text; later groups carry only their own title.
     */
    private CheckoutOrderProductsOverviewAdapterItem buildProductsOverviewItem(CartListResponseData cartData) {
        boolean perVendor = isPerVendorDeliveryEnabled();

        List<CheckoutProductsWidgetItem> products = new ArrayList<>();
        if (cartData != null && cartData.getVendors() != null) {
            for (CartVendorData vendorData : cartData.getVendors()) {
                List<ProductsGroup> groups = vendorData.getProductGroups();
                if (groups != null) {
                    for (int i = 0; i < groups.size(); i++) {
                        ProductsGroup group = groups.get(i);

                        if (group != null && group.getProducts() != null) {
                            for (CartProductItem productItem : group.getProducts()) {
                                // Writes the vendor id into the cart's own product items, so the
                                // tag remains on the cart data.
                                if (vendorData.getVendorInfo() != null && vendorData.getVendorInfo().getId() != null) {
                                    productItem.vendorId = vendorData.getVendorInfo().getId();
                                }
                            }
                        }

                        VendorInfo vendorInfo = vendorData.getVendorInfo();

                        // First group: the vendor subtitle when non-empty, else the group title.
                        // Later groups: the group title.
                        String subtitleToUse =  (i == 0) ? ((vendorData.getVendorInfo() != null && vendorData.getVendorInfo().getSubtitle() != null && !vendorData.getVendorInfo().getSubtitle().isEmpty()) ? vendorData.getVendorInfo().getSubtitle() : group.getTitle()) : group.getTitle();

                        // Vendor id -1 when unknown. The estimate is built per group, so groups of
                        // one vendor can show different estimates.
                        products.add(new CheckoutProductsWidgetItem(
                                Long.valueOf(vendorInfo != null && vendorInfo.getId() != null ? vendorInfo.getId().longValue() : -1L),
                                vendorInfo != null ? vendorInfo.getName() : "",
                                i == 0 ? buildVendorTitle(vendorData) : null,
                                i == 0 ? getTaxInfoText(vendorInfo != null ? vendorInfo.getId() : null) : null,
                                subtitleToUse,
                                buildEstimateSpan(vendorInfo != null ? vendorInfo.getId() : null, group.getGroupId()),
                                CheckoutDataConverter.INSTANCE.convertToCheckoutOrderProductItemList(group.getProducts()),
                                new ArrayList<>(),
                                perVendor,
                                null, null, null, null, null, null, null, null
                        ));
                    }
                }
            }
        }

        var widgetData = new CheckoutOrderProductsOverviewWidgetData(products);
        var config = CheckoutConfigHelper.INSTANCE;

        return new CheckoutOrderProductsOverviewAdapterItem(
                widgetData,
                config.isProductsOverviewDeleteProductInCheckoutEnabled(),
                config.isProductsOverviewMoveToWishlistProductInCheckoutEnabled()
        );
    }


    /**
     * Label plus the delivery tax of the method serving this vendor, taken from that method's
     * entry for the vendor; null when no method or entry matches.
     */
    private CharSequence getTaxInfoText(Long vendorId) {
        CheckoutDeliveryMethodItem selectedForVendor = findSelectedDeliveryMethodForVendor(vendorId);
        if (selectedForVendor != null && vendorId != null) {
            List<DeliveryMethodVendor> deliveryMethodVendors = selectedForVendor.getDeliveryMethod().deliveryMethodVendors;

            if (deliveryMethodVendors != null) {
                for (DeliveryMethodVendor deliveryMethodVendor : deliveryMethodVendors) {
                    if (deliveryMethodVendor.getId() == vendorId.longValue()) {
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(dataManager.getLocalization(R.string.checkout_vendor_delivery_label));
                        stringBuilder.append(" ");
                        stringBuilder.append(EddUtils.Companion.getDeliveryTaxLabel(requireContext(), DataManager.getInstance(), Float.valueOf(deliveryMethodVendor.getTax()), deliveryMethodVendor.getOriginalTax(), deliveryMethodVendor.isGeniusBenefit(), false, false, false));

                        return stringBuilder;
                    }
                }
            }
        }

        return null;
    }

    /**
     * True for two or more items; a single item counts only if its vendor id is not 1. Example:
     * [vendor 7] gives true, [vendor 1] gives false, an empty list gives false.
     */
    private boolean hasOtherVendorProducts(List<CheckoutProductsWidgetItem> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }

        if (list.size() > 1) {
            return true;
        }

        Long vendorId = list.get(0).getVendorId();
        return !Long.valueOf(1L).equals(vendorId);
    }

    private String getElectronicMixedBannerText(List<CheckoutProductsWidgetItem> list) {
        return DataManager.getInstance().getLocalization(R.string.checkout_mixed_electronic_banner);
    }

    private String getCourierMixedBannerText(List<CheckoutProductsWidgetItem> list) {
        return DataManager.getInstance().getLocalization(R.string.checkout_mixed_courier_banner);
    }


    private String getPickupMixedBannerText(List<CheckoutProductsWidgetItem> list) {
        return DataManager.getInstance().getLocalization(R.string.checkout_mixed_pickup_banner);
    }

    /**
     * Distinct vendor ids of a section's product items, ignoring items without one.
     */
    private Set<Long> getVendorIdsInSection(CheckoutDeliveryAndProductsSectionItem sectionItem) {
        Set<Long> vendorIds = new HashSet<>();
        CheckoutOrderProductsOverviewWidgetData dataHolder = sectionItem.getCheckoutOrderProducts().getCheckoutOrderProductsOverviewWidgetData();

        if (dataHolder.getItems() != null) {
            for (CheckoutProductsWidgetItem widgetItem : dataHolder.getItems()) {
                Long vendorId = widgetItem.getVendorId();
                if (vendorId != null) {
                    vendorIds.add(vendorId);
                }
            }
        }

        return vendorIds;
    }

    private boolean containsVendor(List<DeliveryMethodVendor> vendors, long vendorId) {
        if (vendors == null || vendors.isEmpty()) {
            return false;
        }

        for (DeliveryMethodVendor vendor : vendors) {
            if (vendor.getId() == vendorId) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only when weekend delivery is enabled and every estimation group of every vendor in the
     * section allows the weekend (value 1) for this method type. A section vendor with no groups
     * makes it false, and vendors outside the section are skipped; if none of the section's
     * vendors appears, the result stays true.
     */
    private Boolean isWeekendDeliveryAvailable(CheckoutDeliveryMethodItem item, EddByVendorsResponseData eddData, Set<Long> vendorIds) {
        if (!CheckoutConfigHelper.INSTANCE.isWeekendDeliveryEnabled()) {
            return false;
        }

        DeliveryMethod deliveryMethod = item.getDeliveryMethod();
        if (eddData == null || eddData.getVendors() == null) {
            return false;
        }

        boolean result = true;
        Integer weekendTrue = 1;

        for (EddForVendorData vendorData : eddData.getVendors()) {
            if ((vendorData.getVendorInfo() == null) || (vendorData.getVendorInfo().getId() == null) || !vendorIds.contains(vendorData.getVendorInfo().getId())) {
                continue;
            }

            List<EddResponseData> items = vendorData.getEstimationGroups();
            if (items == null || items.isEmpty()) {
                return false;
            }

            for (EddResponseData responseData : items) {
                result = result &&
                        responseData.canChooseWeekend.containsKey(deliveryMethod.type) &&
                        weekendTrue.equals(responseData.canChooseWeekend.get(deliveryMethod.type));
            }
        }

        return result;
    }

    private void addDeliverySection(CheckoutOrderProductsOverviewAdapterItem overview, List<CheckoutDeliveryMethodItem> methods, DeliveryMultipleLocalitiesData.DeliveryOptionSection section, String title, int iconRes, ArrayList<CheckoutDeliveryAndProductsSectionItem> out) {
        out.add(new CheckoutDeliveryAndProductsSectionItem(
                new CheckoutDeliveryTypeLabelItem(title, iconRes),
                section,
                methods,
                overview
        ));
    }

    /**
     * Adds a section only when it has products, using a copy of the overview limited to those
     * products; returns whether it was added.
     */
    private boolean addCourierSection(CheckoutOrderProductsOverviewAdapterItem overview,
                                      List<CheckoutProductsWidgetItem> courierProducts,
                                      List<CheckoutDeliveryMethodItem> courierMethods,
                                      String title, ArrayList<CheckoutDeliveryAndProductsSectionItem> out) {
        if (courierProducts.isEmpty()) return false;
        addDeliverySection(copyOverviewWithVendors(courierProducts, overview), courierMethods,
                DeliveryMultipleLocalitiesData.DeliveryOptionSection.COURIER, title,
                R.drawable.ic_delivery_courier, out);
        return true;
    }

    private boolean addPickupSection(CheckoutOrderProductsOverviewAdapterItem overview,
                                     List<CheckoutProductsWidgetItem> pickupProducts,
                                     List<CheckoutDeliveryMethodItem> pickupMethods,
                                     String title, ArrayList<CheckoutDeliveryAndProductsSectionItem> out) {
        if (pickupProducts.isEmpty()) return false;
        addDeliverySection(copyOverviewWithVendors(pickupProducts, overview), pickupMethods, DeliveryMultipleLocalitiesData.DeliveryOptionSection.PICKUP, title, R.drawable.ic_delivery_pickup, out);
        return true;
    }

    private boolean addElectronicSection(CheckoutOrderProductsOverviewAdapterItem overview, List<CheckoutProductsWidgetItem> electronicProducts, List<CheckoutDeliveryMethodItem> electronicMethods, String title, ArrayList<CheckoutDeliveryAndProductsSectionItem> out) {
        if (electronicProducts.isEmpty()) return false;
        addDeliverySection(copyOverviewWithVendors(electronicProducts, overview), electronicMethods, DeliveryMultipleLocalitiesData.DeliveryOptionSection.ELECTRONIC, title, R.drawable.ic_delivery_electronic, out);
        return true;
    }


    /**
     * Marks every slot syncing and disables the list, then posts buildCheckoutItems to the main
     * looper, so the list refreshes in its syncing state before the rebuild. clearDeliveryMethods
     * true makes the rebuild re-enable the list before the callback.
     */
    private void refreshCheckoutAsync(boolean clearDeliveryMethods, CheckoutFragment.DataReadyCallback callback) {
        startSyncing(1);
        startSyncing(2);
        startSyncing(3);
        startSyncing(15);
        startSyncing(5);
        startSyncing(14);


        if (vouchersEnabled) {
            startSyncing(10);
            startSyncing(11);
        }
        startSyncing(6);
        startSyncing(7);
        startSyncing(12);
        startSyncing(8);
        startSyncing(16);
        startSyncing(17);


        setCheckoutEnabled(false);
        mainHandler.post(() -> buildCheckoutItems(callback, clearDeliveryMethods));
    }

    /**
     * Splits delivery methods and products into electronic, pickup and courier sections, decides
     * which delivery option applies and whether the selector is shown, and writes the selector to
     * slot 17, the sections to slot 18 and the flattened adapter items to slot 16.
     */
    private void buildCheckoutItems(DataReadyCallback callback, boolean clearDeliveryMethods) {
        ArrayList<CheckoutItem> flatList = new ArrayList<>();
        List<CheckoutDeliveryMethodItem> deliveryMethodsFromCart = (List<CheckoutDeliveryMethodItem>) checkoutBo.getData().get(2);
        CheckoutOrderProductsOverviewAdapterItem productsFromCart = (CheckoutOrderProductsOverviewAdapterItem) checkoutBo.getData().get(14);
        CheckoutDeliveryPickupCourierSelectorSectionItem checkoutDeliveryPickupCourierSelectorSectionItemFromCart = (CheckoutDeliveryPickupCourierSelectorSectionItem) checkoutBo.getData().get(17);
        EddByVendorsResponseData eddByVendorsResponseData = eddBo.getEddByVendorsResponseData();
        String electronicDeliveryTitleText = dataManager.getLocalization(R.string.checkout_electronic_delivery_title);
        String courierOptionLabelText = dataManager.getLocalization(R.string.checkout_courier_option_label);
        String pickupOptionLabelText = dataManager.getLocalization(R.string.checkout_pickup_option_label);
        String mixedOptionLabelText = dataManager.getLocalization(R.string.checkout_mixed_option_label);

        // The option the user last chose on the selector item; it may be overridden below.
        DeliveryMultipleLocalitiesData.DeliveryOptionSection finalDeliveryOptionSectionSelected = null;
        if(checkoutDeliveryPickupCourierSelectorSectionItemFromCart != null) {
            finalDeliveryOptionSectionSelected = checkoutDeliveryPickupCourierSelectorSectionItemFromCart.getSelectedDeliveryOption();
        }

        ArrayList<CheckoutDeliveryAndProductsSectionItem> checkoutDeliveryAndProductsSectionItems = new ArrayList<>();

        // first and second options offered by the pickup/courier selector
        DeliveryMultipleLocalitiesData.DeliveryOptionSection firstDeliveryOption;
        DeliveryMultipleLocalitiesData.DeliveryOptionSection secondDeliveryOption;

        // Sections are built only when both the delivery methods and the products overview exist;
        // otherwise no selector is shown and the section list stays empty.
        if(deliveryMethodsFromCart != null && productsFromCart != null) {
            DeliveryMultipleLocalitiesData.DeliveryOptionSection deliveryOptionSectionSelectedByUser = finalDeliveryOptionSectionSelected;

            List<CheckoutDeliveryMethodItem> electronicDeliveryMethods = new ArrayList<>();
            List<CheckoutDeliveryMethodItem> pickupDeliveryMethods = new ArrayList<>();
            List<CheckoutDeliveryMethodItem> courierDeliveryMethods = new ArrayList<>();

            // Electronic methods go by type, the others by isPickupPoint; a null isPickupPoint
            // counts as courier.
            for(CheckoutDeliveryMethodItem currentDeliveryMethodItem : deliveryMethodsFromCart) {
                if("electronic".equals(currentDeliveryMethodItem.getDeliveryMethod().type)) {
                    electronicDeliveryMethods.add(currentDeliveryMethodItem);
                } else {
                    if(currentDeliveryMethodItem.getDeliveryMethod().isPickupPoint == Boolean.TRUE) {
                        pickupDeliveryMethods.add(currentDeliveryMethodItem);
                    } else {
                        courierDeliveryMethods.add(currentDeliveryMethodItem);
                    }
                }
            }

            List<CheckoutProductsWidgetItem> productsForElectronicDelivery = new ArrayList<>();
            List<CheckoutProductsWidgetItem> productsForPickupDelivery = new ArrayList<>();
            List<CheckoutProductsWidgetItem> productsForCourierDelivery = new ArrayList<>();

            // The default option is COURIER. Enum constants are single shared instances, so a
            // label set here changes it for every use of that constant.
            DeliveryMultipleLocalitiesData.DeliveryOptionSection currentDeliveryOption = DeliveryMultipleLocalitiesData.DeliveryOptionSection.COURIER;
            currentDeliveryOption.setDeliveryOptionLabel(courierOptionLabelText);


            // Only electronic methods: one electronic section with every product and no selector.
            if(!electronicDeliveryMethods.isEmpty() && pickupDeliveryMethods.isEmpty() && courierDeliveryMethods.isEmpty()) {

                firstDeliveryOption = DeliveryMultipleLocalitiesData.DeliveryOptionSection.ELECTRONIC;
                firstDeliveryOption.setDeliveryOptionLabel(electronicDeliveryTitleText);
                secondDeliveryOption = null;

                currentDeliveryOption = firstDeliveryOption;

            } else if(pickupDeliveryMethods.isEmpty()) {
                // No pickup methods, which includes having no methods at all. Products whose
                // vendor is served by the first electronic method go to electronic, the rest to
                // courier; there is no second option.
                List<CheckoutProductsWidgetItem> checkoutProductsWidgetItems = productsFromCart.getCheckoutOrderProductsOverviewWidgetData().getItems();

                if(!electronicDeliveryMethods.isEmpty()) {
                    List<DeliveryMethodVendor> deliveryMethodVendors = electronicDeliveryMethods.get(0).getDeliveryMethod().deliveryMethodVendors;

                    if(checkoutProductsWidgetItems != null) {
                        for(CheckoutProductsWidgetItem currentProduct : checkoutProductsWidgetItems) {
                            Long vendorId = currentProduct.getVendorId();

                            if(vendorId != null && containsVendor(deliveryMethodVendors, vendorId)) {
                                productsForElectronicDelivery.add(currentProduct);
                            } else {
                                productsForCourierDelivery.add(currentProduct);
                            }
                        }
                    }
                } else if(checkoutProductsWidgetItems != null) {
                    productsForCourierDelivery.addAll(checkoutProductsWidgetItems);
                }

                firstDeliveryOption = currentDeliveryOption;
                secondDeliveryOption = null;
            } else {
                firstDeliveryOption = currentDeliveryOption;

                // With courier methods too, products split three ways by vendor, with the
                // electronic check first. The selector offers COURIER against PICKUP when only
                // pickup products need more than courier, or against MIXED when some products need
                // courier.
                if(!courierDeliveryMethods.isEmpty()) {
                    List<DeliveryMethodVendor> vendorsInElectronic = new ArrayList<>();
                    if(!electronicDeliveryMethods.isEmpty()) {
                        vendorsInElectronic = electronicDeliveryMethods.get(0).getDeliveryMethod().deliveryMethodVendors;
                    }

                    List<DeliveryMethodVendor> vendorsInPickup = pickupDeliveryMethods.get(0).getDeliveryMethod().deliveryMethodVendors;
                    List<CheckoutProductsWidgetItem> checkoutProductsWidgetItems = productsFromCart.getCheckoutOrderProductsOverviewWidgetData().getItems();

                    if(checkoutProductsWidgetItems != null) {
                        for(CheckoutProductsWidgetItem currentProduct : checkoutProductsWidgetItems) {
                            Long vendorId = currentProduct.getVendorId();

                            if(vendorId != null && containsVendor(vendorsInElectronic, vendorId)) {
                                productsForElectronicDelivery.add(currentProduct);
                            } else if(vendorId != null && containsVendor(vendorsInPickup, vendorId)) {
                                productsForPickupDelivery.add(currentProduct);
                            } else {
                                productsForCourierDelivery.add(currentProduct);
                            }
                        }
                    }

                    if(!productsForPickupDelivery.isEmpty()) {
                        secondDeliveryOption = DeliveryMultipleLocalitiesData.DeliveryOptionSection.PICKUP;
                        secondDeliveryOption.setDeliveryOptionLabel(pickupOptionLabelText);
                    } else {
                        secondDeliveryOption = null;
                    }

                    if(!productsForCourierDelivery.isEmpty()) {
                        secondDeliveryOption = DeliveryMultipleLocalitiesData.DeliveryOptionSection.MIXED;
                        secondDeliveryOption.setDeliveryOptionLabel(mixedOptionLabelText);
                    }

                    // The user's choice is kept unless it is missing or names the other second
                    // option (MIXED while only PICKUP is offered, or the reverse); then the second
                    // option is used, which is null when neither pickup nor courier products
                    // exist. Example: the user chose PICKUP, then a courier-only product was
                    // added, so second is MIXED and MIXED becomes current.
                    if(deliveryOptionSectionSelectedByUser != null
                            && !(deliveryOptionSectionSelectedByUser == DeliveryMultipleLocalitiesData.DeliveryOptionSection.MIXED && secondDeliveryOption == DeliveryMultipleLocalitiesData.DeliveryOptionSection.PICKUP)
                            && !(deliveryOptionSectionSelectedByUser == DeliveryMultipleLocalitiesData.DeliveryOptionSection.PICKUP && secondDeliveryOption == DeliveryMultipleLocalitiesData.DeliveryOptionSection.MIXED)) {
                        currentDeliveryOption = deliveryOptionSectionSelectedByUser;
                    } else {
                        currentDeliveryOption = secondDeliveryOption;
                    }
                } else {
                    // Only pickup and possibly electronic methods: everything not electronic goes
                    // to pickup, and no selector is shown.
                    currentDeliveryOption = DeliveryMultipleLocalitiesData.DeliveryOptionSection.PICKUP;
                    currentDeliveryOption.setDeliveryOptionLabel(pickupOptionLabelText);

                    List<CheckoutProductsWidgetItem> checkoutProductsWidgetItems = productsFromCart.getCheckoutOrderProductsOverviewWidgetData().getItems();

                    if(!electronicDeliveryMethods.isEmpty()) {
                        List<DeliveryMethodVendor> deliveryMethodVendors = electronicDeliveryMethods.get(0).getDeliveryMethod().deliveryMethodVendors;

                        if(checkoutProductsWidgetItems != null) {
                            for(CheckoutProductsWidgetItem currentProduct : checkoutProductsWidgetItems) {
                                Long vendorId = currentProduct.getVendorId();

                                if(vendorId != null && containsVendor(deliveryMethodVendors, vendorId)) {
                                    productsForElectronicDelivery.add(currentProduct);
                                } else {
                                    productsForPickupDelivery.add(currentProduct);
                                }
                            }
                        }
                    } else if(checkoutProductsWidgetItems != null) {
                        productsForPickupDelivery.addAll(checkoutProductsWidgetItems);
                    }

                    firstDeliveryOption = currentDeliveryOption;
                    secondDeliveryOption = null;
                }
            }

            // Electronic-only uses the whole overview in one section.
            if(firstDeliveryOption == DeliveryMultipleLocalitiesData.DeliveryOptionSection.ELECTRONIC) {
                addDeliverySection(productsFromCart, electronicDeliveryMethods, DeliveryMultipleLocalitiesData.DeliveryOptionSection.ELECTRONIC, electronicDeliveryTitleText, R.drawable.ic_delivery_electronic, checkoutDeliveryAndProductsSectionItems);
            } else if (firstDeliveryOption == DeliveryMultipleLocalitiesData.DeliveryOptionSection.PICKUP){
                // Pickup-only carts show a banner whenever pickup products exist. With electronic
                // products there are separate electronic and pickup sections; otherwise one pickup
                // section holds everything.
                if(!productsForPickupDelivery.isEmpty()) {
                    flatList.add(new CheckoutMixedDeliveryBannerInfoItem(getPickupMixedBannerText(productsForPickupDelivery), Boolean.FALSE));
                }

                boolean sectionAddedSuccessful = addElectronicSection(productsFromCart, productsForElectronicDelivery, electronicDeliveryMethods, electronicDeliveryTitleText, checkoutDeliveryAndProductsSectionItems);
                if(sectionAddedSuccessful) {
                    List<CheckoutProductsWidgetItem> mergedPickupProducts = new ArrayList<>(productsForPickupDelivery);
                    mergedPickupProducts.addAll(productsForCourierDelivery);

                    addPickupSection(productsFromCart, mergedPickupProducts, pickupDeliveryMethods, pickupOptionLabelText, checkoutDeliveryAndProductsSectionItems);
                } else {
                    addDeliverySection(productsFromCart, pickupDeliveryMethods, DeliveryMultipleLocalitiesData.DeliveryOptionSection.PICKUP, pickupOptionLabelText, R.drawable.ic_delivery_pickup, checkoutDeliveryAndProductsSectionItems);
                }
            } else if(currentDeliveryOption == DeliveryMultipleLocalitiesData.DeliveryOptionSection.COURIER) {
                // COURIER folds pickup products into the courier section. The banner appears when
                // no products need pickup and courier products include another vendor.
                if(productsForPickupDelivery.isEmpty() && hasOtherVendorProducts(productsForCourierDelivery)) {
                    flatList.add(new CheckoutMixedDeliveryBannerInfoItem(getCourierMixedBannerText(productsForCourierDelivery), Boolean.FALSE));
                }

                boolean sectionAddedSuccessful = addElectronicSection(productsFromCart, productsForElectronicDelivery, electronicDeliveryMethods, electronicDeliveryTitleText, checkoutDeliveryAndProductsSectionItems);
                if(sectionAddedSuccessful) {
                    List<CheckoutProductsWidgetItem> mergedCourierProducts = new ArrayList<>(productsForPickupDelivery);
                    mergedCourierProducts.addAll(productsForCourierDelivery);

                    addCourierSection(productsFromCart, mergedCourierProducts, courierDeliveryMethods, courierOptionLabelText, checkoutDeliveryAndProductsSectionItems);
                } else {
                    addDeliverySection(productsFromCart, courierDeliveryMethods, DeliveryMultipleLocalitiesData.DeliveryOptionSection.COURIER, courierOptionLabelText, R.drawable.ic_delivery_courier, checkoutDeliveryAndProductsSectionItems);
                }
            } else {
                // PICKUP, MIXED or no option: up to three sections, each only if it has products.
                // The banner appears when pickup products exist and courier products include
                // another vendor.
                if(!productsForPickupDelivery.isEmpty() && hasOtherVendorProducts(productsForCourierDelivery)) {
                    flatList.add(new CheckoutMixedDeliveryBannerInfoItem(getElectronicMixedBannerText(productsForCourierDelivery), Boolean.FALSE));
                }

                addElectronicSection(productsFromCart, productsForElectronicDelivery, electronicDeliveryMethods, electronicDeliveryTitleText, checkoutDeliveryAndProductsSectionItems);
                addPickupSection(productsFromCart, productsForPickupDelivery, pickupDeliveryMethods, pickupOptionLabelText, checkoutDeliveryAndProductsSectionItems);
                addCourierSection(productsFromCart, productsForCourierDelivery, courierDeliveryMethods, courierOptionLabelText, checkoutDeliveryAndProductsSectionItems);
            }

            finalDeliveryOptionSectionSelected = currentDeliveryOption;
        } else {
            firstDeliveryOption = null;
            secondDeliveryOption = null;
        }

        // Stores the effective option whenever it differs from what checkoutBo holds.
        if(checkoutBo.getCurrentSelectedDeliveryOptionSection() == null || checkoutBo.getCurrentSelectedDeliveryOptionSection() != finalDeliveryOptionSectionSelected) {
            checkoutBo.setCurrentSelectedDeliveryOptionSection(finalDeliveryOptionSectionSelected);
        }

        // The selector appears only when there are two options to choose between.
        if(firstDeliveryOption != null && secondDeliveryOption != null) {
            checkoutBo.getData().put(17, new CheckoutDeliveryPickupCourierSelectorSectionItem(firstDeliveryOption, secondDeliveryOption, finalDeliveryOptionSectionSelected));
        } else {
            checkoutBo.getData().remove(17);
        }

        checkoutBo.getData().put(18, checkoutDeliveryAndProductsSectionItems);

        final int sectionsCount = checkoutDeliveryAndProductsSectionItems.size();

        // More than one section means a method must be chosen per section;
        // isDeliveryMethodSelected reads this flag.
        boolean perVendor = sectionsCount > 1;

        checkoutBo.setMandatoryToChoosePickupAndCourierForThisCart(perVendor);

        // Flattens each section: a label (only with several sections), method items flagged with
        // weekend availability for the section's vendors, a header and the section's products.
        for (int i = 0; i < sectionsCount; i++) {
            CheckoutDeliveryAndProductsSectionItem item = checkoutDeliveryAndProductsSectionItems.get(i);

            if (perVendor) {
                flatList.add(item.getCheckoutDeliveryTypeLabelItem());
            }

            List<CheckoutDeliveryMethodItem> deliveryMethodsForView = new ArrayList<>();

            Set<Long> vendorIds = getVendorIdsInSection(item);
            for (CheckoutDeliveryMethodItem deliveryMethodItem : item.getCheckoutDeliveryMethods()) {
                deliveryMethodItem.setCanChooseWeekendForCompatibleVendors(isWeekendDeliveryAvailable(deliveryMethodItem, eddByVendorsResponseData, vendorIds));
                deliveryMethodsForView.add(deliveryMethodItem);
            }

            // Per-section taxes are recomputed only when there are several sections.
            if (perVendor) computeVendorTaxes(item.getCheckoutDeliveryMethods(), item.getCheckoutOrderProducts());

            flatList.addAll(deliveryMethodsForView);

            if (perVendor) {
                if (item.getCheckoutDeliveryTypeOption() == DeliveryMultipleLocalitiesData.DeliveryOptionSection.ELECTRONIC) {
                    flatList.add(new CheckoutSectionDeliveryHeaderItem(dataManager.getLocalization(R.string.checkout_section_electronic_products)));
                } else if (item.getCheckoutDeliveryTypeOption() == DeliveryMultipleLocalitiesData.DeliveryOptionSection.PICKUP) {
                    flatList.add(new CheckoutSectionDeliveryHeaderItem(dataManager.getLocalization(R.string.checkout_section_pickup_products)));
                } else if (item.getCheckoutDeliveryTypeOption() == DeliveryMultipleLocalitiesData.DeliveryOptionSection.COURIER) {
                    flatList.add(new CheckoutSectionDeliveryHeaderItem(dataManager.getLocalization(R.string.checkout_section_courier_products)));
                }
            } else {
                flatList.add(new CheckoutSectionDeliveryHeaderItem(dataManager.getLocalization(R.string.checkout_section_products)));
            }

            flatList.add(item.getCheckoutOrderProducts());
        }

        checkoutBo.getData().put(16, flatList);

        // runOnUiThread runs immediately when already on the UI thread, as it is after the
        // main-looper post.
        requireActivity().runOnUiThread(() -> notifyRefreshDone(callback, clearDeliveryMethods));
    }

    /**
     * For each method, sums the tax and original tax of its vendor entries matching each product
     * item and overwrites the method's tax fields; the benefit flag is true only if every matched
     * entry has it. Example: products from vendors 1 and 7, method entries 1 with tax 10 and 7
     * with tax 5, give tax 15.
     */
    private void computeVendorTaxes(List<CheckoutDeliveryMethodItem> deliveryMethodItems, CheckoutOrderProductsOverviewAdapterItem productsItem) {
        List<CheckoutProductsWidgetItem> products = productsItem.getCheckoutOrderProductsOverviewWidgetData().getItems();
        if (products != null) {
            for (CheckoutDeliveryMethodItem deliveryMethodItem : deliveryMethodItems) {
                if (deliveryMethodItem.getDeliveryMethod().deliveryMethodVendors != null) {
                    boolean geniusBenefitForAll = true;
                    float tax = 0.0F;
                    float originalTax = 0.0F;

                    for (CheckoutProductsWidgetItem product : products) {
                        for (DeliveryMethodVendor vendor : deliveryMethodItem.getDeliveryMethod().deliveryMethodVendors) {
                            if (product.getVendorId() != null && product.getVendorId().longValue() == vendor.getId()) {
                                tax += vendor.getTax();
                                originalTax += vendor.getOriginalTax() != null ? vendor.getOriginalTax().floatValue() : 0.0F;
                                Boolean geniusBenefit = vendor.isGeniusBenefit();
                                geniusBenefitForAll = geniusBenefitForAll && geniusBenefit != null && geniusBenefit;
                            }
                        }
                    }

                    deliveryMethodItem.getDeliveryMethod().tax = tax;
                    deliveryMethodItem.getDeliveryMethod().originalTax = originalTax;
                    deliveryMethodItem.getDeliveryMethod().isGeniusBenefit = geniusBenefitForAll;
                }
            }
        }
    }

    /**
     * With no callback nothing happens, not even re-enabling the list.
     */
    private void notifyRefreshDone(CheckoutFragment.DataReadyCallback callback, boolean clearDeliveryMethods) {
        if (callback != null) {
            if(clearDeliveryMethods) {
                setCheckoutEnabled(true);
            }
            callback.onReady();
        }
    }


    /**
     * Re-enables only in single mode; per-vendor steps re-enable later in their chain.
     */
    private void refreshIfNotPerVendor() {
        if(isPerVendorDeliveryEnabled() == false) {
            setCheckoutEnabled(true);
        }
    }

    private boolean isPerVendorDeliveryEnabled() {
        return CheckoutConfigHelper.INSTANCE.isDeliveryMethodsPerVendorEnabled();
    }

    /**
     * Copies the delete and wishlist flags from the full overview onto a subset of product items.
     */
    private CheckoutOrderProductsOverviewAdapterItem copyOverviewWithVendors(List<CheckoutProductsWidgetItem> subset,
                                                                             CheckoutOrderProductsOverviewAdapterItem src) {
        var widgetData = new CheckoutOrderProductsOverviewWidgetData(subset);
        return new CheckoutOrderProductsOverviewAdapterItem(
                widgetData,
                src.isDeleteAvailable(),
                src.isMoveToWishlistAvailable()
        );
    }

    /**
     * Builds the adapter items from the slots in display order and swaps in a new adapter, so
     * changes to items appear only after this runs. Order: location, delivery, products overview,
     * billing, payments, cart products, vouchers, summary, age, terms, place order.
     */
    private void refreshCheckoutList() {
        List<CheckoutItem> items = new ArrayList<>();

        // The location shows in per-vendor mode, or in single mode only when
        // hideLocationWhenElectronic is set and delivery is not electronic-only.
        if(isPerVendorDeliveryEnabled() || (hideLocationWhenElectronic && !isElectronicOnly())) {
            CheckoutLocationItem locationItem = ((CheckoutLocationItem) checkoutBo.getData().get(1));
            if(locationItem != null) {
                items.add(locationItem);
            }
        }

        // Per-vendor mode shows the selector and the flattened sections from slot 16 instead of
        // slots 2 and 14.
        if(isPerVendorDeliveryEnabled()) {
            CheckoutDeliveryPickupCourierSelectorSectionItem checkoutDeliveryPickupCourierSelectorSectionItem =  (CheckoutDeliveryPickupCourierSelectorSectionItem) checkoutBo.getData().get(17);

            if(checkoutDeliveryPickupCourierSelectorSectionItem != null) {
                items.add(checkoutDeliveryPickupCourierSelectorSectionItem);
            }

            List<CheckoutItem> mixedItems = (List<CheckoutItem>) checkoutBo.getData().get(16);
            if(mixedItems != null) {
                items.addAll(mixedItems);
            }

        } else {
            List<CheckoutItem> deliverySection = (List<CheckoutItem>) checkoutBo.getData().get(2);
            if (deliverySection != null) {
                // The header index recorded here is where the section starts, for later scrolling.
                deliverySectionPosition = items.size();
                CheckoutSectionHeaderItem deliveryHeader = new CheckoutSectionHeaderItem(dataManager.getLocalization(R.string.checkout_section_delivery));
                // A header shows syncing when its section's first item is syncing.
                deliveryHeader.setSyncing(!deliverySection.isEmpty() && deliverySection.get(0).isSyncing());
                items.add(deliveryHeader);


                items.addAll(deliverySection);
            }

            CheckoutItem cartProductItems = (CheckoutOrderProductsOverviewAdapterItem) checkoutBo.getData().get(14);
            if (cartProductItems != null) {
                CheckoutSectionHeaderItem productsHeader = new CheckoutSectionHeaderItem(dataManager.getLocalization(R.string.checkout_section_products));
                productsHeader.setSyncing(cartProductItems.isSyncing());
                items.add(productsHeader);
                items.add(cartProductItems);
            }
        }


        CheckoutBillingAddressItem billingAddressItem = (CheckoutBillingAddressItem) checkoutBo.getData().get(3);
        if (billingAddressItem != null) {
            billingSectionPosition = items.size();
            // Electronic-only never shows billing as same as delivery.
            if (isElectronicOnly()) {
                billingAddressItem.setSameAsDelivery(false);
            }

            items.add(new CheckoutSectionHeaderItem(dataManager.getLocalization(R.string.checkout_section_billing)));
            items.add(billingAddressItem);
        }

        CheckoutPaymentsItem paymentsItem = (CheckoutPaymentsItem) checkoutBo.getData().get(15);
        if (paymentsItem != null) {
            paymentSectionPosition = items.size();

            CheckoutSectionHeaderItem paymentHeader = new CheckoutSectionHeaderItem(dataManager.getLocalization(R.string.checkout_section_payment));
            paymentHeader.setSyncing(paymentsItem.isSyncing());
            items.add(paymentHeader);
            items.add(paymentsItem);
        }


        List<CheckoutItem> addProducts = (List<CheckoutItem>) checkoutBo.getData().get(CART_ITEMS_POSITION);
        if (addProducts != null) {
            CheckoutSectionHeaderItem headerItem = new CheckoutSectionHeaderItem(dataManager.getLocalization(R.string.checkout_section_products));
            // The cast assumes slot 5 holds cart product items.
            headerItem.setSyncing(!addProducts.isEmpty() && ((CheckoutProductItem) addProducts.get(0)).isSyncing());
            items.add(headerItem);
            items.addAll(addProducts);
        }

        if (vouchersEnabled) {
            List<CheckoutItem> vouchersItems = (List<CheckoutItem>) checkoutBo.getData().get(10);
            if (vouchersItems != null) {
                CheckoutSectionHeaderItem headerItem = new CheckoutSectionHeaderItem(dataManager.getLocalization(R.string.checkout_section_vouchers));
                headerItem.setSyncing((!vouchersItems.isEmpty()) &&
                        ((CheckoutVoucherItem) (vouchersItems.get(0))).isSyncing());
                items.add(headerItem);
                items.addAll(vouchersItems);
            }

            CheckoutAddVoucherItem addVoucherItem = (CheckoutAddVoucherItem) checkoutBo.getData().get(11);
            if (addVoucherItem != null) {
                CheckoutSectionHeaderItem headerAdd = new CheckoutSectionHeaderItem(dataManager.getLocalization(R.string.checkout_section_add_voucher));
                headerAdd.setSyncing(addVoucherItem.isSyncing());
                items.add(headerAdd);
                items.add(addVoucherItem);
            }
        }

        CheckoutSummaryItem summaryItem = (CheckoutSummaryItem) checkoutBo.getData().get(6);
        if (summaryItem != null) items.add(summaryItem);

        CheckoutSimpleCheckItem ageConfirmItem = (CheckoutSimpleCheckItem) checkoutBo.getData().get(12);


        if (ageConfirmItem != null) {
            items.add(ageConfirmItem);
        }

        CheckoutTermsItem termsItem = (CheckoutTermsItem) checkoutBo.getData().get(7);
        if (termsItem != null) items.add(termsItem);

        CheckoutPlaceOrderItem placeOrderItem = (CheckoutPlaceOrderItem) checkoutBo.getData().get(8);
        if (placeOrderItem != null) items.add(placeOrderItem);

        CheckoutAdapter newAdapter = new CheckoutAdapter(isPerVendorDeliveryEnabled(), items, this);

        recyclerView.swapAdapter(newAdapter, false);
    }

    /**
     * Sets enabled on every slot and, when enabling, clears syncing on all of them, then rebuilds
     * the list. Disabling keeps the syncing flags set by startSyncing.
     */
    private void setCheckoutEnabled(boolean enable) {
        setItemsEnabled(1, enable);
        setItemsEnabled(2, enable);
        setItemsEnabled(3, enable);
        setItemsEnabled(15, enable);
        setItemsEnabled(5, enable);
        setItemsEnabled(14, enable);

        if (vouchersEnabled) {
            setItemsEnabled(10, enable);
            setItemsEnabled(11, enable);
        }

        setItemsEnabled(6, enable);
        setItemsEnabled(7, enable);
        setItemsEnabled(12, enable);
        setItemsEnabled(8, enable);

        setItemsEnabled(16, enable);
        setItemsEnabled(17, enable);

        if (enable) {
            setItemsSyncing(1, false);
            setItemsSyncing(2, false);
            setItemsSyncing(3, false);
            setItemsSyncing(15, false);
            setItemsSyncing(5, false);
            setItemsSyncing(14, false);

            if (vouchersEnabled) {
                setItemsSyncing(10, false);
                setItemsSyncing(11, false);
            }

            setItemsSyncing(6, false);
            setItemsSyncing(7, false);
            setItemsSyncing(12, false);
            setItemsSyncing(8, false);
            setItemsSyncing(16, false);
            setItemsSyncing(17, false);
        }

        refreshCheckoutList();
    }

    /**
     * A slot may hold one item or a list; missing slots and entries that are not checkout items
     * are skipped.
     */
    private void setItemsEnabled(int position, boolean enable) {
        Object items = checkoutBo.getData().get(position);

        if (items instanceof List) {
            for (Object item : ((List) items)) {
                if (item instanceof CheckoutItem) {
                    ((CheckoutItem) item).setEnabled(enable);
                }
            }
        } else if (items instanceof CheckoutItem) {
            ((CheckoutItem) items).setEnabled(enable);
        }
    }

    private void setItemsSyncing(int position, boolean activate) {
        Object items = checkoutBo.getData().get(position);

        if (items instanceof List) {
            for (Object item : ((List) items)) {
                if (item instanceof CheckoutItem) {
                    ((CheckoutItem) item).setSyncing(activate);
                }
            }
        } else if (items instanceof CheckoutItem) {
            ((CheckoutItem) items).setSyncing(activate);
        }
    }

    /**
     * Sends the toggle with the current cart timestamp, payment id and address ids; the result
     * arrives in onVoucherChangeResult.
     */
    private void changeVoucherState(long voucherId, boolean active) {
        if(isPerVendorDeliveryEnabled()) {
            getTaskManager().performTask(new ChangeVoucherStateForMultipleDeliveriesTask(voucherId, checkoutBo.getTimestamp(), getSelectedPaymentMethodIdString(), getSelectedAddressIds(), active));
        } else {
            getTaskManager().performTask(new ChangeVoucherStateTask(voucherId, checkoutBo.getTimestamp(), getSelectedPaymentMethodIdString(), getSingleAddressIdString(), active));
        }

        startSyncing(5);
        startSyncing(14);
        startSyncing(17);
        startSyncing(10);
        startSyncing(11);

        setCheckoutEnabled(false);
    }

    /**
     * A voucher counts as applied when it is in slot 10 with usage 1.
     */
    private boolean isVoucherApplied(long voucherId) {
        List<CheckoutVoucherItem> voucherItems = (List<CheckoutVoucherItem>)
                checkoutBo.getData().get(10);

        if (voucherItems != null) {
            for (CheckoutVoucherItem voucherItem : voucherItems) {
                if ((voucherItem.getVoucher().voucherId == voucherId) &&
                        (voucherItem.getVoucher().usage == 1)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same parameters as a voucher toggle; the result arrives in onVoucherResult.
     */
    private void addVoucher(String voucherText) {
        if(isPerVendorDeliveryEnabled()) {
            getTaskManager().performTask(new AddVoucherForMultipleDeliveriesTask(voucherText, getSelectedPaymentMethodIdString(), getSelectedAddressIds(), checkoutBo.getTimestamp()));
        } else {
            getTaskManager().performTask(new AddVoucherTask(voucherText, getSelectedPaymentMethodIdString(), getSingleAddressIdString(), checkoutBo.getTimestamp()));
        }

        startSyncing(5);
        startSyncing(14);
        startSyncing(17);
        startSyncing(10);
        startSyncing(11);

        setCheckoutEnabled(false);
    }

    /**
     * First step of the per-vendor load; the result arrives in onInitialCartLoaded.
     */
    private void loadInitialCart() {
        LoadCheckoutInitialCartTask task = new LoadCheckoutInitialCartTask(LoadCartListSource.CHECKOUT);
        getTaskManager().performTaskInBackground(task);
    }

    /**
     * Success clears the input and applies the returned cart. An error carrying a voucher id shows
     * a message if that voucher is already applied, otherwise switches it on through
     * changeVoucherState. Other errors go to handleVoucherError.
     */
    private void onVoucherResult(FdApiResult result) {
        if (result.getType() == FdApiResult.TYPE_SUCCESS) {
            FdAppAnalytics.sendAddedVoucher(FdAppAnalytics.AddedVoucherSource.CHECKOUT, true);
            ((CheckoutAddVoucherItem) checkoutBo.getData().get(11)).setVoucherText(null);
            VoucherOperationResponseData response = (VoucherOperationResponseData) result.getResponse();
            onVoucherOperationCart(response.getCart(), getCartTimestamp(result), response.getCartVersionConflict());
        } else if (result.getType() == FdApiResult.TYPE_ERROR) {
            if (result.getError() != null && result.getError().getFdError() instanceof FdVoucherError &&
                    ((FdVoucherError) result.getError().getFdError()).voucherId != null) {
                Long voucherId = ((FdVoucherError) result.getError().getFdError()).voucherId;
                if (voucherId == null || isVoucherApplied(voucherId)) {
                    requireBaseActivity().showMessage(dataManager.getLocalization(getString(R.string.checkout_voucher_not_applied)));
                    setCheckoutEnabled(true);
                } else {
                    changeVoucherState(voucherId, true);
                }
                ((CheckoutAddVoucherItem) checkoutBo.getData().get(11)).setVoucherText(null);
            } else {
                FdAppAnalytics.sendAddedVoucher(FdAppAnalytics.AddedVoucherSource.CHECKOUT, false);
                handleVoucherError(result.getError(), getCartTimestamp(result));
            }
        }
    }

    private void onVoucherChangeResult(FdApiResult result) {
        if (result.getType() == FdApiResult.TYPE_SUCCESS) {
            VoucherOperationResponseData response = (VoucherOperationResponseData) result.getResponse();
            onVoucherOperationCart(response.getCart(), getCartTimestamp(result), response.getCartVersionConflict());
        } else if (result.getType() == FdApiResult.TYPE_ERROR) {
            handleVoucherError(result.getError(), getCartTimestamp(result));
        }
    }

    /**
     * A conflict flag of 1 restarts from addresses, with the request parameters rebuilt from the
     * new cart. Otherwise remote config chooses between relisting payments (which then reloads the
     * cart), reloading the cart, or using the returned cart directly.
     */
    private void onVoucherOperationCart(CartListResponseData cartData, Long timestamp,
                                        int cartConflict) {
        if (isCartInvalid(cartData, timestamp)) return;

        checkoutBo.setCartData(cartData, timestamp);

        if (cartConflict == 1) {
            bids = CommonUtils.getBids(cartData);
            deliveryMethodsRequest = CommonUtils.getDeliveryMethodsRequestData(cartData);
            loadAddresses(true);
        } else if (relistCartAfterVoucherOperation) {
            if (relistPaymentsAfterVoucherOperation) {
                loadPaymentMethods(true);
            } else {
                loadCart();
            }
        } else {
            onNewCart(cartData);
        }
    }

    /**
     * Errors without voucher details count as a conflict (1). A stale cart with a conflict is
     * reloaded; a stale cart without one takes the timestamp from the error response, and the list
     * is re-enabled.
     */
    private void handleVoucherError(FdApiError error, Long timestamp) {
        requireBaseActivity().showMessage(dataManager.getLocalization(error.getMessage()));

        int cartVersionConflict = (error.getFdError() instanceof FdVoucherError) ?
                ((FdVoucherError) error.getFdError()).cartVersionConflict :
                1;

        if (isCartStale() && (cartVersionConflict == 1)) {
            reloadCart();
        } else {
            if (isCartStale()) checkoutBo.setCartTimestamp(timestamp);

            setCheckoutEnabled(true);
        }
    }

    /**
     * Runs in the background; the result arrives through onTaskComplete in
     * onSingleLocalityExtracted.
     */
    private void extractSingleLocality(Address address, boolean afterCartChanged) {
        ExtractSingleLocalityTask task = new ExtractSingleLocalityTask(address);
        task.setAfterCartChanged(afterCartChanged);
        getTaskManager().performTaskInBackground(task);
    }

    /**
     * Either address may be null; the result arrives in onDeliveryLocalitiesExtracted.
     */
    private void extractDeliveryLocalities(Address personalAddress, Address pickupAddress, boolean afterCartChanged) {
        ExtractDeliveryLocalitiesTask task = new ExtractDeliveryLocalitiesTask(personalAddress, pickupAddress);
        task.setAfterCartChanged(afterCartChanged);
        getTaskManager().performTaskInBackground(task);
    }

    /**
     * 0 means no payment method; validation and isPlaceOrderEnabled treat 0 as missing.
     */
    private long getSelectedPaymentMethodId() {
        PaymentMethod forId = checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod();
        return (forId != null) ? forId.getId() : 0;
    }

    /**
     * -1 when electronic-only or when the locality has no address.
     */
    private long getSingleAddressId() {
        if (!isElectronicOnly() && (checkoutBo.getSingleLocalityData() != null) && (checkoutBo.getSingleLocalityData().address != null)) {
            return checkoutBo.getSingleLocalityData().address.addressId;
        }

        return -1;
    }

    /**
     * The first selected item of slot 2, or null when none is selected or the slot is empty.
     */
    private CheckoutDeliveryMethodItem getSelectedDeliveryMethodItem() {
        List<CheckoutDeliveryMethodItem> deliverySectionItems = (List<CheckoutDeliveryMethodItem>) checkoutBo.getData().get(DELIVERY_SECTION_POSITION);

        if (deliverySectionItems != null) {
            for (CheckoutDeliveryMethodItem item : deliverySectionItems) {
                if (item.isSelected()) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * The personal address id only while a non-pickup method is selected, otherwise -1, so
     * deselecting the courier method takes the personal address out of every request.
     */
    private long getPersonalAddressId() {
        if ((!isElectronicOnly()) && (checkoutBo.getMultipleDeliveryLocalitiesData() != null) && (checkoutBo.getMultipleDeliveryLocalitiesData().personalLocalityData != null) && (checkoutBo.getMultipleDeliveryLocalitiesData().personalLocalityData.address != null) && (getSelectedPersonalDeliveryMethodItem() != null)) {
            return checkoutBo.getMultipleDeliveryLocalitiesData().personalLocalityData.address.addressId;
        }

        return -1;
    }

    /**
     * The pickup address id only while a pickup method is selected, otherwise -1.
     */
    private long getPickupAddressId() {
        if ((!isElectronicOnly()) && (checkoutBo.getMultipleDeliveryLocalitiesData() != null) && (checkoutBo.getMultipleDeliveryLocalitiesData().pickupLocalityData != null) && (checkoutBo.getMultipleDeliveryLocalitiesData().pickupLocalityData.address != null) && (getSelectedPickupDeliveryMethodItem() != null)) {
            return checkoutBo.getMultipleDeliveryLocalitiesData().pickupLocalityData.address.addressId;
        }

        return -1;
    }

    /**
     * -1 when there is no billing item or it has no address.
     */
    private long getBillingAddressId() {
        CheckoutBillingAddressItem billingAddressItem = (CheckoutBillingAddressItem) checkoutBo.getData().get(3);

        if ((billingAddressItem != null) && (billingAddressItem.getAddress() != null)) {
            return billingAddressItem.getAddress().addressId;
        }

        return -1;
    }

    /**
     * The string forms return null when absent, and the voucher tasks receive them that way.
     */
    private String getSelectedPaymentMethodIdString() {
        PaymentMethod paymentMethod = checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod();

        return (paymentMethod != null) ? String.valueOf(paymentMethod.getId()) : null;
    }

    private String getSingleAddressIdString() {
        long addressId = getSingleAddressId();

        return (addressId != -1) ? String.valueOf(addressId) : null;
    }

    /**
     * Name of the first extra field the selected payment method still needs; null when none is
     * missing or no method is selected.
     */
    private String findFirstMissingExtraField() {
        PaymentMethod paymentMethod = checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod();

        if (paymentMethod != null) {
            return paymentMethod.findFirstExtraFieldNotSet();
        }

        return null;
    }

    /**
     * Single mode uses requireSingleLocalityData, so callers run this only after a locality has
     * been stored.
     */
    private void loadDeliveryMethods() {
        if(isPerVendorDeliveryEnabled()) {
            getTaskManager().performTask(new DeliveryMethodsForMultipleDeliveriesTask(this.deliveryMethodsRequest));

        } else {
            getTaskManager().performTask(new DeliveryMethodsTask(checkoutBo.requireSingleLocalityData().localityId, this.deliveryMethodsRequest));
        }

    }

    /**
     * Null when no shipping address applies.
     */
    private long[] getSelectedAddressIds() {
        SelectedDeliveriesShippingAddressesIds selectedDeliveriesShippingAddressesIds = getSelectedDeliveriesShippingAddressesIds();
        return selectedDeliveriesShippingAddressesIds == null ? null : selectedDeliveriesShippingAddressesIds.getSelectedIdsArray();
    }

    /**
     * Courier type under COURIER or MIXED, pickup type under PICKUP or MIXED; null if none
     * applies. Unlike getSelectedDeliveriesShippingAddressesIds, no option here means no types.
     */
    private String[] getSelectedDeliveryMethodTypes() {
        String deliveryCourier = getDeliveryMethodType(getSelectedPersonalDeliveryMethodItem());
        String deliveryPickup = getDeliveryMethodType(getSelectedPickupDeliveryMethodItem());


        DeliveryMultipleLocalitiesData.DeliveryOptionSection selectedDeliveryOptionSection = getDeliveryOptionSection();


        List<String> selectedDeliveryTypes = new ArrayList<>();

        if(deliveryCourier != null && (DeliveryMultipleLocalitiesData.DeliveryOptionSection.COURIER == selectedDeliveryOptionSection
                || DeliveryMultipleLocalitiesData.DeliveryOptionSection.MIXED == selectedDeliveryOptionSection)) {
            selectedDeliveryTypes.add(deliveryCourier);
        }

        if(deliveryPickup != null && (DeliveryMultipleLocalitiesData.DeliveryOptionSection.PICKUP == selectedDeliveryOptionSection
                || DeliveryMultipleLocalitiesData.DeliveryOptionSection.MIXED == selectedDeliveryOptionSection)) {
            selectedDeliveryTypes.add(deliveryPickup);
        }

        if(selectedDeliveryTypes.isEmpty()) {
            return null;
        } else {
            return toStringArray(selectedDeliveryTypes);
        }
    }

    /**
     * No option while electronic-only, so the helpers that read it treat the option as unset.
     */
    private DeliveryMultipleLocalitiesData.DeliveryOptionSection getDeliveryOptionSection() {
        return !isElectronicOnly() ? checkoutBo.getCurrentSelectedDeliveryOptionSection() : null;
    }

    private String[] toStringArray(List<String> in) {
        String[] out = new String[in.size()];

        for (int i = 0; i < out.length; i++) {
            out[i] = in.get(i);
        }

        return out;
    }

    /**
     * Cancels pending tasks. An invalid shipping address aborts checkout with a popup; any other
     * error shows its message on the error screen, from which onLoadingRetry resumes.
     */
    private void handleCartError(String errorCode, String message) {
        getTaskManager().clear();

        if (errorCode.equals("INCORRECT_SHIPPING_ADDRESS_ID")) {
            abortCheckout(message, true);
        } else {
            loadingLayout.stopLoading(message);
        }
    }

    /**
     * Only these task classes count. Locality extraction, initial cart, voucher, delete and
     * wishlist tasks do not hold the list disabled in onStart.
     */
    private boolean isAnyTaskRunning() {
        return ((getTaskManager().findTask(PlaceOrderTask.class) != null) ||
                (getTaskManager().findTask(PlaceOrderWithMultipleDeliveriesTask.class) != null) ||
                (getTaskManager().findTask(AddressesListTask.class) != null) ||
                (getTaskManager().findTask(DeliveryMethodsTask.class) != null) ||
                (getTaskManager().findTask(DeliveryMethodsForMultipleDeliveriesTask.class) != null) ||
                (getTaskManager().findTask(PaymentMethodsTask.class) != null) ||
                (getTaskManager().findTask(PaymentMethodsForMultipleDeliveriesTask.class) != null) ||
                (getTaskManager().findTask(LoadCartTask.class) != null) ||
                (getTaskManager().findTask(LoadCartForMultipleDeliveriesTask.class) != null));
    }

    /**
     * Null when the response has no header, which isCartInvalid treats as an invalid cart.
     */
    private Long getCartTimestamp(FdApiResult result) {
        return (result.getHeader() != null) ?
                result.getHeader().getCartTimestamp() :
                null;
    }

    /**
     * Stores the cart only after validation; an invalid cart has already aborted checkout.
     */
    private void onInitialCartReceived(CartListResponseData cartData, Long timestamp) {
        if (isCartInvalid(cartData, timestamp)) return;

        checkoutBo.setCartData(cartData, timestamp);

        onNewInitialCart(cartData);
    }

    /**
     * Rebuilds bids and the delivery methods request from the cart, then restarts the chain from
     * addresses as after a cart change.
     */
    private void updateRequestParams(CartListResponseData cartData) {
        bids = CommonUtils.getBids(cartData);
        deliveryMethodsRequest = CommonUtils.getDeliveryMethodsRequestData(cartData);

        loadAddresses(true);
    }

    /**
     * Unless timestamps are ignored, a stale cart is refetched instead of used. After a cart
     * change (third flag) the cart is always accepted and the chain restarts from request
     * parameters and addresses.
     */
    private void onCartReceived(CartListResponseData cartData, Long timestamp,
                                boolean afterVoteResendAfterUpdateReturned) {
        if (isCartInvalid(cartData, timestamp)) return;

        if (!ignoreCartTimestamp && isCartStale() && !afterVoteResendAfterUpdateReturned) {
            reloadCart();
        } else {
            checkoutBo.setCartData(cartData, timestamp);
            if (afterVoteResendAfterUpdateReturned) {
                onNewInitialCart(cartData);
            } else {
                onNewCart(cartData);
            }
        }
    }

    /**
     * Aborts checkout and returns true for an unusable cart: null data, no vendors or no timestamp
     * without a popup; no products or too little stock with one. Example: a product with stock 1
     * and quantity 2 aborts with a popup.
     */
    private boolean isCartInvalid(CartListResponseData cartData, Long timestamp) {
        if ((cartData == null) || (cartData.getVendors() == null) || cartData.getVendors().isEmpty() || (timestamp == null)) {
            abortCheckoutWithDefaultMessage(false);
            return true;
        } else {
            List<CartProductItem> products = ShoppingCartBo.getAllProductsMerged(cartData);

            if (products.isEmpty()) {
                abortCheckoutWithDefaultMessage(true);
                return true;
            } else {
                for (int i = 0; i < products.size(); i++) {
                    CartProductItem product = products.get(i);

                    if (product.productStockQuantity < product.productQuantity) {
                        abortCheckoutWithDefaultMessage(true);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Failure stores null. If the cart is not stale, the list is re-enabled and the error is shown
     * through handleCartError.
     */
    private void onDeliveryMethodsLoaded(FdApiResult result) {
        if (result.getType() != FdApiResult.TYPE_SUCCESS) {
            checkoutBo.setDeliveryMethods(null);
        } else {
            checkoutBo.setDeliveryMethods((DeliveryMethodsResponseData) result.getResponse());
        }

        if (isCartStale()) {
            reloadCart();
        } else {
            if (checkoutBo.getDeliveryMethods() != null) {
                onNewDeliveryMethods(checkoutBo.getDeliveryMethods());
            } else {
                setCheckoutEnabled(true);
                handleCartError(result.getError().getCode(), result.getError().getMessage());
            }
        }
    }

    /**
     * Returns whether the slot for this method already has a preselection, so callers negate it.
     * Per-vendor mode reads the flag for the method's kind, or any flag when the method is null;
     * single mode returns the second parameter, which callers pass as anySelected.
     */
    private boolean isDeliveryMethodAllowed(DeliveryMethod deliveryMethod, boolean ignorePickupPoints,
                                            boolean electronicAllowed, boolean pickupDeliveryAllowed, boolean personalDeliveryAllowed) {
        if(isPerVendorDeliveryEnabled()) {
            if(deliveryMethod != null) {
                if ("electronic".equals(deliveryMethod.type)) {
                    return electronicAllowed;
                } else if(deliveryMethod.isPickupPoint == Boolean.TRUE) {
                    return pickupDeliveryAllowed;
                }

                return personalDeliveryAllowed;
            }

            return electronicAllowed || pickupDeliveryAllowed || personalDeliveryAllowed;
        }

        return ignorePickupPoints;
    }

    /**
     * Per-vendor mode checks only the second address, the one chosen for the current method in
     * onNewDeliveryMethods.
     */
    private boolean hasValidAddress(Address singleDeliveryAddress, Address pickupDeliveryAddress) {
        if(isPerVendorDeliveryEnabled()) {
            return pickupDeliveryAddress != null;
        }

        return singleDeliveryAddress != null;
    }

    private String getDeliveryIntervalId(CheckoutDeliveryMethodItem itemClicked) {
        return (itemClicked != null) ? itemClicked.getDeliveryIntervalId() : null;
    }

    private String getDeliveryMethodType(CheckoutDeliveryMethodItem itemClicked) {
        return (itemClicked != null) ? itemClicked.getDeliveryMethod().type : null;
    }

    /**
     * True only for delivery_2h with no pickup point and at least one 2h interval in the estimate.
     */
    private boolean isTwoHourIntervalAvailable(EddResponseData eddResponseData, String type,
                                               PickupPoint pickupPoint) {
        return ((eddResponseData != null) &&
                (eddResponseData.edd2h != null) &&
                (eddResponseData.edd2h.intervals != null) &&
                (eddResponseData.edd2h.intervals.size() != 0) &&
                (pickupPoint == null) &&
                ("delivery_2h".equals(type)));
    }

    /**
     * True only for delivery_3h with no pickup point and at least one 3h interval.
     */
    private boolean isThreeHourAvailable(EddResponseData eddResponseData, String type,
                                         PickupPoint pickupPoint) {
        return (eddResponseData != null) &&
                (eddResponseData.edd3h != null) &&
                (eddResponseData.edd3h.intervals != null) &&
                (eddResponseData.edd3h.intervals.size() != 0) &&
                (pickupPoint == null) &&
                ("delivery_3h".equals(type));
    }

    /**
     * Needs only the 6h estimate and no pickup point, and also accepts a last click on a 6h item.
     */
    private boolean isSixHourAvailable(EddResponseData eddResponseData, String type,
                                       PickupPoint pickupPoint, CheckoutDeliveryMethodItem itemClicked) {
        return (eddResponseData != null) &&
                (eddResponseData.edd6h != null) &&
                (pickupPoint == null) &&
                (("delivery_6h".equals(type)) || ((itemClicked != null) && "delivery_6h".equals(itemClicked.getDeliveryMethod().type)));
    }

    /**
     * True only for delivery_sameday with no pickup point and at least one same-day interval.
     */
    private boolean isSameDayAvailable(EddResponseData eddResponseData, String type,
                                       PickupPoint pickupPoint) {
        return (eddResponseData != null) &&
                (eddResponseData.eddSameday != null) &&
                (eddResponseData.eddSameday.intervals != null) &&
                (eddResponseData.eddSameday.intervals.size() != 0) &&
                (pickupPoint == null) &&
                ("delivery_sameday".equals(type));
    }

    /**
     * Skips the event when the item carries no tracking product.
     */
    private void sendWishlistAnalytics(CheckoutOrderProductItem checkoutOrderProductItem) {
        CartProductItem cartProduct = checkoutOrderProductItem.getForTrackingOnlyCartProduct();

        if(cartProduct != null) {
            FdAppAnalytics.sendWishlistAdd(FdFirebaseAnalyticsConverter.getItem(cartProduct), "CheckoutProducts", "CheckoutProducts", "CheckoutProducts", "Checkout");
        }
    }

    /**
     * Marks every slot syncing and disables the list until onAddToFavResult runs, which then
     * deletes the product from the cart.
     */
    private void moveToWishlist(CheckoutOrderProductItem checkoutOrderProductItem) {
        getTaskManager().performTask(
                new AddToFavTask(
                        checkoutOrderProductItem,
                        dataManager.getLastFavTimeStamp()));

        startSyncing(1);
        startSyncing(2);
        startSyncing(3);
        startSyncing(15);
        startSyncing(5);
        startSyncing(14);
        startSyncing(17);


        if (vouchersEnabled) {
            startSyncing(10);
            startSyncing(11);
        }

        startSyncing(6);
        startSyncing(7);
        startSyncing(12);
        startSyncing(8);

        setCheckoutEnabled(false);
    }

    /**
     * The bundle describes the removal for the task; afterAddToWishlist suppresses the removal
     * message in onDeleteItemResult.
     */
    private void deleteProduct(CheckoutOrderProductItem checkoutOrderProductItem, boolean afterAddToWishlist) {
        Bundle deleteItemBundle = buildDeleteItemBundle(
                checkoutOrderProductItem.getProductId(),
                checkoutOrderProductItem.getParentProductId(),
                checkoutOrderProductItem.getProductTag(),
                checkoutBo.getTimestamp(),
                "menu"
        );

        getTaskManager().performTask(
                new DeleteItemTask(
                        checkoutOrderProductItem.getProductId(),
                        checkoutBo.getTimestamp(),
                        deleteItemBundle,
                        afterAddToWishlist
                )
        );

        startSyncing(1);
        startSyncing(2);
        startSyncing(3);
        startSyncing(15);
        startSyncing(5);
        startSyncing(14);
        startSyncing(17);


        if (vouchersEnabled) {
            startSyncing(10);
            startSyncing(11);
        }

        startSyncing(6);
        startSyncing(7);
        startSyncing(12);
        startSyncing(8);

        setCheckoutEnabled(false);
    }

    private Bundle buildDeleteItemBundle(long productId, long productParentId, long productTag,
                                         long timestamp, String actionType) {
        Bundle bundle = new Bundle();

        bundle.putLong("product_id", productId);
        bundle.putLong("parent_product_id", productParentId);
        bundle.putLong("tag_id", productTag);
        bundle.putLong("timestamp", timestamp);
        bundle.putString("action_type", actionType);

        return bundle;
    }

    /**
     * With cart recovery, a fresh cart load marked afterCartChanged restarts the chain through
     * onCartReceived; without it checkout ends with a popup.
     */
    private void reloadCart() {
        if (cartRecoveryEnabled) {
            LoadCartTask task = new LoadCartTask(LoadCartListSource.CHECKOUT);
            task.setAfterCartChanged(true);
            getTaskManager().performTaskInBackground(task);
        } else {
            abortCheckoutWithDefaultMessage(true);
        }
    }

    private void notifyCheckoutError() {
        getTaskManager().clear();

        fragmentListener.onCheckoutError();
    }

    private void abortCheckoutWithDefaultMessage(boolean withPopup) {
        abortCheckout(dataManager.getLocalization(R.string.checkout_error_default), withPopup);
    }

    /**
     * Resets the last cart timestamp to 0 and cancels tasks, then either shows a popup whose
     * button leaves checkout or leaves at once; the abort is always logged.
     */
    private void abortCheckout(String message, boolean withPopup) {
        dataManager.setLastCartTimeStamp(0L);

        getTaskManager().clear();

        if (withPopup) {
            showPopUp(DLG_TAG_CHECKOUT_ABORT, null, message, true, new Integer[]{R.string.popup_button_ok});
        } else {
            notifyCheckoutError();
        }

        ErrorLogManager.logAppError(TAG, "CHECKOUT_ABORT", message);
    }

    private void showErrorPopUp(String message) {
        showPopUp(DLG_TAG_ERROR, null, message, true, new Integer[]{R.string.popup_button_ok});
    }

    /**
     * canPlaceOrder 0 gives an info popup with the duplicate interval substituted for %time%, for
     * example Wait %time% with interval 5 becomes Wait 5. Otherwise a two-button popup appears
     * whose button 1 re-places the order with cancelPreviousOrder.
     */
    private void showDuplicateOrderPopUp(PlaceOrderResponseData orderData) {
        String popUpMessage = dataManager.getLocalization(orderData.errorMessage);

        if (orderData.canPlaceOrder == 0) {
            if (useAppMessagesForDuplicateOrder) {
                popUpMessage = dataManager.getLocalization(R.string.checkout_duplicate_order);
            }

            String template = "%time%";

            popUpMessage = popUpMessage.replaceAll(
                    template,
                    String.valueOf(orderData.duplicateOrderInterval));

            showPopUp(
                    DLG_TAG_DUPLICATE_ORDER,
                    null,
                    popUpMessage,
                    true, new Integer[]{R.string.popup_button_ok});
        } else {
            if (useAppMessagesForDuplicateOrder) {
                popUpMessage = dataManager.getLocalization(R.string.checkout_duplicate_order_again);
            }

            showPopUp(
                    DLG_TAG_PLACE_ORDER_AGAIN,
                    null, popUpMessage, false,
                    new Integer[]{R.string.popup_button_stay, R.string.popup_button_leave});
        }
    }

    private void showPaymentErrorPopUp(String message) {
        showPopUp(DLG_TAG_PAYMENT_ERROR, null, message, true, new Integer[]{R.string.popup_button_ok});
    }

    private void showCapacityUnavailablePopUp(String message) {
        showPopUp(DLG_TAG_CAPACITY_UNAVAILABLE_ERROR, null, message, true, new Integer[]{R.string.popup_button_ok});
    }

    private void showRetryPopUp(String message) {
        showPopUp(DLG_TAG_PLACE_ORDER_RETRY, null, message, true, new Integer[]{R.string.popup_button_retry, R.string.popup_button_cancel});
    }

    /**
     * Re-enables checkout afterwards in every case; the error path logs the request first.
     */
    private void onPlaceOrderResult(FdApiResult result, boolean orderWithExistingCard,
                                    PlaceOrderRequest.PlaceOrderRequestData requestData,
                                    PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderRequestBody requestBody) {
        int type = result.getType();
        if (type == FdApiResult.TYPE_SUCCESS) {
            handlePlaceOrderResponse((PlaceOrderResponseData) result.getResponse(), orderWithExistingCard);
        } else if (type == FdApiResult.TYPE_ERROR) {
            FdApiError error = result.getError();
            writeCheckoutPlaceOrderError(error, requestData, requestBody);
            handlePlaceOrderFailure(error);
        }

        setCheckoutEnabled(true);
    }

    /**
     * Optionally records the error and the request as JSON under the customer id (0 when no
     * customer); only one of the two request objects is non-null. Any exception is logged and
     * swallowed so error handling continues.
     */
    private void writeCheckoutPlaceOrderError(FdApiError error, PlaceOrderRequest.PlaceOrderRequestData requestData,
                                              PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderRequestBody requestBody) {
        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_firestore_place_order_error")) {
            try {
                Customer currentCustomer = DataManager.getInstance().getCurrentCustomer();
                long customerId = currentCustomer != null ? currentCustomer.customerId : 0L;
                FdFirebaseFirestore.INSTANCE.writeCheckoutPlaceOrderError(String.valueOf(customerId), new Gson().toJson(error),
                        new Gson().toJson(requestData), new Gson().toJson(requestBody));
            } catch (Exception e) {
                ErrorLogManager.logException("CheckoutFragment.writeCheckoutPlaceOrderError", e);
            }
        }
    }

    /**
     * The DUPLICATE_ORDER error code takes precedence over status. Status ok stores the order and
     * moves to payment; an unknown status stores the order and offers a retry.
     */
    private void handlePlaceOrderResponse(PlaceOrderResponseData orderData, boolean orderWithExistingCard) {
        if ("DUPLICATE_ORDER".equals(orderData.errorCode)) {
            showDuplicateOrderPopUp(orderData);
        } else {
            switch (orderData.status) {
                case "ok":
                    orderBo.setOrderData(orderData);

                    if (orderData.paymentInfo != null) {
                        fragmentListener.onCheckoutToPayment(false, orderWithExistingCard, orderData.orderId);
                    } else {
                        fragmentListener.onCheckoutToPayment(true, orderWithExistingCard, orderData.orderId);
                    }
                    break;
                case "duplicate":
                    showDuplicateOrderPopUp(orderData);
                    break;
                default:
                    orderBo.setOrderData(orderData);

                    String message = dataManager.getLocalization(R.string.generic_error_message);

                    showRetryPopUp(message);
                    break;
            }
        }
    }

    /**
     * Errors that are not Fd errors get a retry popup with their message.
     */
    private void handlePlaceOrderFailure(FdApiError error) {
        if (error.isFdError()) {
            handlePlaceOrderError(error);
        } else {
            showRetryPopUp(error.getMessage());
        }
    }

    /**
     * CART_OUT_OF_SYNC shows the error and reloads the cart; voucher and stock problems abort;
     * capacity and payment errors get popups whose button reloads data (see onPopupButtonClicked).
     */
    private void handlePlaceOrderError(FdApiError error) {
        String message = error.getMessage();

        switch (error.getCode()) {
            case "CART_OUT_OF_SYNC":
                showErrorPopUp(message);
                reloadCart();
                break;
            case "VCR_INAPPLICABLE":
            case "OUT_OF_STOCK":
                abortCheckout(message, true);
                break;
            case "UNAVAILABLE_CAPACITY":
                showCapacityUnavailablePopUp(message);
                break;
            case "PAYMENT_ERROR":
                showPaymentErrorPopUp(message);
                break;
            default:
                showErrorPopUp(message);
                break;
        }
    }

    /**
     * Reports Unknown when no payment method is selected, along with whether the user picked the
     * method.
     */
    private void sendPaymentAnalytics() {
        CartListResponseData cartData = checkoutBo.getCartData();

        if (cartData != null) {
            String paymentMethodType = (checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod() != null) ?
                    checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod().getType().getApiType() :
                    null;

            boolean userSelected = checkoutBo.getPaymentsStateHolder().isPaymentMethodUserSelected();

            FdAppAnalytics.sendSelectedPaymentInfo(
                    cartData,
                    (paymentMethodType != null) ? paymentMethodType : "Unknown",
                    userSelected
            );
        }
    }


    /**
     * Only checkout holders have resources to release.
     */
    private static void recycleHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof CheckoutAdapter.CheckoutItemViewHolder) {
            ((CheckoutAdapter.CheckoutItemViewHolder) viewHolder).recycleView();
        }
    }

    /**
     * Success passes the task's afterCartChanged flag to onCartReceived; an error reloads a stale
     * cart or re-enables the list and shows the error.
     */
    private void onCartLoadedForMultipleDeliveries(FdApiResult result, LoadCartForMultipleDeliveriesTask task) {

        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS: {
                cartLoaded = true;

                onCartReceived((CartListResponseData) result.getResponse(), getCartTimestamp(result), task.isAfterCartChanged());
            }
            break;

            case FdApiResult.TYPE_ERROR: {
                if(isCartStale()) {
                    reloadCart();
                } else {
                    setCheckoutEnabled(true);
                    handleCartError(result.getError().getCode(), result.getError().getMessage());
                }
            }
            break;
        }
    }

    /**
     * Same handling as the per-vendor cart result, for single delivery.
     */
    private void onCartLoaded(FdApiResult result, LoadCartTask task) {
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS: {
                cartLoaded = true;

                onCartReceived((CartListResponseData) result.getResponse(), getCartTimestamp(result), task.isAfterCartChanged());
            }
            break;

            case FdApiResult.TYPE_ERROR: {
                if(isCartStale()) {
                    reloadCart();
                } else {
                    setCheckoutEnabled(true);
                    handleCartError(result.getError().getCode(), result.getError().getMessage());
                }
            }
            break;
        }
    }

    /**
     * Failure clears the payments response; the task's relist flag decides whether the cart is
     * reloaded.
     */
    private void onPaymentMethodsForMultipleDeliveriesResult(FdApiResult result, PaymentMethodsForMultipleDeliveriesTask task) {
        if (result.getType() != FdApiResult.TYPE_SUCCESS) {
            checkoutBo.setAvailablePaymentsResponseData(null);
        } else {
            checkoutBo.setAvailablePaymentsResponseData((AvailablePaymentsResponseData) result.getResponse());
        }

        if (isCartStale()) {
            reloadCart();
        } else {
            onPaymentsDataUpdated(checkoutBo.getPaymentsStateHolder().getPaymentsData(), task.isListCartRequired());
        }
    }

    /**
     * Same as the per-vendor payments result, for single delivery.
     */
    private void onPaymentMethodsResult(FdApiResult result, PaymentMethodsTask task) {
        if (result.getType() != FdApiResult.TYPE_SUCCESS) {
            checkoutBo.setAvailablePaymentsResponseData(null);
        } else {
            checkoutBo.setAvailablePaymentsResponseData((AvailablePaymentsResponseData) result.getResponse());
        }

        if (isCartStale()) {
            reloadCart();
        } else {
            onPaymentsDataUpdated(checkoutBo.getPaymentsStateHolder().getPaymentsData(), task.isListCartRequired());
        }
    }

    /**
     * Non-pickup here includes electronic items and items whose isPickupPoint is null.
     */
    private CheckoutDeliveryMethodItem getSelectedPersonalDeliveryMethodItem() {
        List<CheckoutDeliveryMethodItem> deliverySectionItems = (List<CheckoutDeliveryMethodItem>) checkoutBo.getData().get(DELIVERY_SECTION_POSITION);

        if (deliverySectionItems != null) {
            for (CheckoutDeliveryMethodItem item : deliverySectionItems) {
                if (item.getDeliveryMethod().isPickupPoint != Boolean.TRUE && item.isSelected()) {
                    return item;
                }
            }
        }

        return null;
    }


    private CheckoutDeliveryMethodItem getSelectedPickupDeliveryMethodItem() {
        List<CheckoutDeliveryMethodItem> deliverySectionItems = (List<CheckoutDeliveryMethodItem>) checkoutBo.getData().get(DELIVERY_SECTION_POSITION);

        if (deliverySectionItems != null) {
            for (CheckoutDeliveryMethodItem item : deliverySectionItems) {
                if (item.getDeliveryMethod().isPickupPoint == Boolean.TRUE && item.isSelected()) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * The first item that is not pickup, selected or not; MIXED uses it to tell whether a vendor
     * is waiting for a courier choice.
     */
    private CheckoutDeliveryMethodItem getFirstCourierDeliveryMethodItem() {
        List<CheckoutDeliveryMethodItem> deliverySectionItems = (List<CheckoutDeliveryMethodItem>) checkoutBo.getData().get(DELIVERY_SECTION_POSITION);

        if (deliverySectionItems != null) {
            for (CheckoutDeliveryMethodItem item : deliverySectionItems) {
                if (item.getDeliveryMethod().isPickupPoint != Boolean.TRUE) {
                    return item;
                }
            }
        }

        return null;
    }

    private CheckoutDeliveryMethodItem getFirstPickupDeliveryMethodItem() {
        List<CheckoutDeliveryMethodItem> deliverySectionItems = (List<CheckoutDeliveryMethodItem>) checkoutBo.getData().get(DELIVERY_SECTION_POSITION);

        if (deliverySectionItems != null) {
            for (CheckoutDeliveryMethodItem item : deliverySectionItems) {
                if (item.getDeliveryMethod().isPickupPoint == Boolean.TRUE) {
                    return item;
                }
            }
        }

        return null;
    }


    /**
     * A new list on each call, so callers may modify it freely.
     */
    private List<CheckoutDeliveryMethodItem> getSelectedDeliveryMethodItems() {
        List<CheckoutDeliveryMethodItem> selectedDeliveryMethodItems = new ArrayList<>();

        List<CheckoutDeliveryMethodItem> deliverySectionItems = (List<CheckoutDeliveryMethodItem>) checkoutBo.getData().get(DELIVERY_SECTION_POSITION);

        if (deliverySectionItems != null) {
            for (CheckoutDeliveryMethodItem item : deliverySectionItems) {
                if (item.isSelected()) {
                    selectedDeliveryMethodItems.add(item);
                }
            }
        }

        return selectedDeliveryMethodItems;
    }

    private boolean isPaymentsDataLoaded() {
        return checkoutBo.getPaymentsStateHolder().getPaymentsData() != null;
    }

    /**
     * Rebuilds slot 15 from the payments data and applies the payment theme. The cart is reloaded
     * only if the selected method changed or a reload is forced; otherwise the list is re-enabled.
     * Example: picking the same method again gives changed false and force false, so only the list
     * refreshes.
     */
    private void onPaymentsDataUpdated(PaymentsData newPaymentsData, boolean forceReloadCart) {
        sendPaymentAnalytics();

        boolean paymentMethodChanged;
        if (newPaymentsData == null) {
            checkoutBo.getData().remove(PAYMENT_SECTION_POSITION);
            paymentMethodChanged = false;
        } else {
            checkoutBo.getData().put(PAYMENT_SECTION_POSITION, new CheckoutPaymentsItem(newPaymentsData));
            paymentMethodChanged = newPaymentsData.getWasSelectedPaymentMethodIdChanged();
            applyPaymentTheme(checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod());
        }

        if (!paymentMethodChanged && !forceReloadCart) {
            setCheckoutEnabled(true);
        } else {
            loadCart();
            startSyncing(5);
            startSyncing(14);
            startSyncing(17);
            if (vouchersEnabled) {
                startSyncing(10);
                startSyncing(11);
            }

            setCheckoutEnabled(false);

            if (paymentMethodChanged) {
                PaymentMethod method = checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod();
                if (method != null) {
                    FdAppAnalytics.sendCheckoutProgress(5, method.getOriginalName() != null ? method.getOriginalName() : "payment_invalid");
                }
            }
        }
    }

    /**
     * BNPL and SLICE_IT methods switch the activity to the dressing-room theme; any other method,
     * or none, restores the default theme.
     */
    private void applyPaymentTheme(PaymentMethod selectedPaymentMethod) {
        if (selectedPaymentMethod != null && (selectedPaymentMethod.getType() == PaymentMethodType.BNPL || selectedPaymentMethod.getType() == PaymentMethodType.SLICE_IT)) {
            this.requireBaseActivity().onSelectTheme(ThemeManager.Theme.DRESSING_ROOM);
        } else {
            this.requireBaseActivity().onSelectTheme(ThemeManager.Theme.DEFAULT);
        }
    }

}
