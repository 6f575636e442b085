/*
 * Coordinates the checkout flow on one fragment container. It starts with either a checkout screen
 * or a retry-payment screen, then swaps in address, pickup-point, locality, interval, password,
 * payment and thank-you screens as each fragment reports back through its listener interface.
 * Checkout state is read from and written to the OrderDataFragment's business objects, and new
 * addresses, localities and intervals are pushed back into the CheckoutFragment found by its
 * "CheckoutFragment" tag. Three fields carry a pending delivery-interval choice across the address
 * screens and across recreation through the saved instance state. Remote config decides which
 * retry and thank-you screens are used, and whether purchase analytics are sent when the order is
 * placed or when payment completes.
 */
package com.cymerio.android.section.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.DataFragment;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;
import com.cymerio.android.events.PaymentCompleteEvent;
import com.cymerio.android.events.RoleChangedEvent;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.config.TrackingConfigHelper;
import com.cymerio.android.pn.PnUtils;
import com.cymerio.android.repositories.checkout.config.CheckoutConfigHelper;
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethod;
import com.cymerio.android.section.account.AddressListFragment;
import com.cymerio.android.section.account.CityListFragment;
import com.cymerio.android.section.account.CountyListFragment;
import com.cymerio.android.section.account.EditAddressFragment;
import com.cymerio.android.section.account.EditPickupPointFragment;
import com.cymerio.android.section.account.InformationFragment;
import com.cymerio.android.section.account.RichTextInfoFragment;
import com.cymerio.android.section.account.SelectPickupPointFragment;
import com.cymerio.android.section.account.ZipcodeFragment;
import com.cymerio.android.section.account.addpassword.AddPasswordFragment;
import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.android.section.account.changepassword.ChangePasswordFragment;
import com.cymerio.android.section.account.models.PickupSource;
import com.cymerio.android.section.feedback.FdbkRatingsUtils;
import com.cymerio.android.section.order.bo.CheckoutBo;
import com.cymerio.android.section.order.bo.OrderBo;
import com.cymerio.android.section.order.bo.RetryPaymentBo;
import com.cymerio.android.section.order.easyboxprompt.EasyboxPromptAnalytics;
import com.cymerio.android.section.order.models.DeliveryMultipleLocalitiesData;
import com.cymerio.android.section.order.models.LocalityData;
import com.cymerio.android.section.shop.DeliveryIntervalsFragment;
import com.cymerio.android.section.shop.LocalityListFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.bo.ShoppingCartBo;
import com.cymerio.android.ui.checkout.retrypayment.RetryPaymentFragmentV3;
import com.cymerio.android.ui.dressingroom.DressingRoomToggleViewModel;
import com.cymerio.android.ui.thankyou.ThankYouFragmentV3;
import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.CartListResponseData;
import com.cymerio.apicalls.models.CartProductItem;
import com.cymerio.apicalls.models.DeliveryMethod;
import com.cymerio.apicalls.models.DeliveryMethodsRequestData;
import com.cymerio.apicalls.models.EddDeliveryInterval;
import com.cymerio.apicalls.models.FdCounty;
import com.cymerio.apicalls.models.FdLocality;
import com.cymerio.apicalls.models.PickupCity;
import com.cymerio.apicalls.models.PickupCounty;
import com.cymerio.apicalls.models.PickupPoint;
import com.cymerio.apicalls.models.SummaryInfoItem;
import com.cymerio.apicalls.models.Voucher;
import com.cymerio.apicalls.models.ZipCodeItem;
import com.cymerio.apicalls.util.FdApiUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class OrderActivity extends InjectableOrderActivity implements CheckoutFragment.CheckoutFragmentListener, PaymentFragment.PaymentFragmentListener,
        EditAddressFragment.EditAddressFragmentListener, AddressListFragment.AddressListFragmentListener,
        EditPickupPointFragment.EditPickupPointFragmentListener, SelectPickupPointFragment.SelectPickupPointFragmentListener,
        ZipcodeFragment.ZipCodeFragmentListener, ChangePasswordFragment.ChangedPasswordFragmentListener,
        AddPasswordFragment.AddPasswordFragmentListener, InformationFragment.InformationFragmentListener, CountyListFragment.CountyListFragmentListener,
        CityListFragment.CityListFragmentListener, ThankYouFragmentV3.ThankYouV3FragmentListener,
        DeliveryIntervalsFragment.DeliveryIntervalsFragmentListener, LocalityListFragment.LocalityFragmentListener,
        RetryPaymentFragmentV2.RetryPayment2FragmentListener {

    /**
     * Intent extra keys read in onCreate: the retry-payment link picks the retry screen, and
     * otherwise the bids string and the products parcelable seed the CheckoutFragment.
     */
    public static final String EXTRA_PRODUCTS = "products";
    public static final String EXTRA_BIDS = "bids";
    public static final String EXTRA_RETRY_PAYMENT_LINK = "retry_payment_link";

    /**
     * Obtained in onCreate; onPaymentComplete uses it to drop the dressing room's local data once
     * an order is paid.
     */
    private DressingRoomToggleViewModel dressingRoomToggleViewModel;

    /**
     * These three fields track an interval choice that has to wait until an address is picked.
     * onCheckoutToSelectAddress sets the flag and the method type, the address callbacks fill
     * tempAddress, and onDeliveryIntervalSelected or any locality change resets all three. They
     * are saved in onSaveInstanceState and restored in onCreate.
     */
    private boolean intervalSelectionRequired;
    private String tempDeliveryMethodType;
    private Address tempAddress;

    /**
     * When true, purchase analytics are sent in proceedToPaymentCompletion as the order is placed,
     * and the optional delay comes before the payment or thank-you step. When false, both happen
     * in onPaymentComplete, so each order is tracked exactly once.
     */
    private boolean trackPaymentCompleteInAdvance;
    /**
     * Read from remote config in onCreate: the value "v3" selects RetryPaymentFragmentV3, and any
     * other value selects RetryPaymentFragmentV2.
     */
    private String retryPaymentVersion;
    /**
     * Read from remote config in onCreate; the switch in onPaymentComplete has only a v3 case
     * merged with default, so every value produces ThankYouFragmentV3.
     */
    private String thankYouVersion;
    /**
     * Shown while a delayed step is pending and hidden again by completePaymentAfterDelay or
     * showThankYouAfterDelay.
     */
    private View loadingView;

    /**
     * Builds a URI from the app's own scheme and the home authority; onThankYouToCampaignScreen
     * passes it as the data of the intent that opens ShopActivity.
     */
    @NonNull
    private Uri createHomeUri() {
        return new Uri.Builder()
                .scheme("com.cymerio")
                .authority("home")
                .build();
    }

    /**
     * Runs from a Handler post, so the activity may already be closing by then; the guard skips UI
     * work on a finishing or destroyed activity. Otherwise it hides the loading view and performs
     * the same cash-on-delivery or payment-screen branch that proceedToPaymentCompletion takes
     * when there is no delay.
     */
    private void completePaymentAfterDelay(boolean isCod, long orderBoId, boolean carCaptureEnforced, boolean isRetry) {

        if (isFinishing() || isDestroyed()) {
            return;
        }

        loadingView.setVisibility(View.GONE);

        if (isCod) {
            onPaymentComplete(orderBoId, true, carCaptureEnforced, false, isRetry);
        } else {
            // The PaymentFragment argument is 1 for a retry and 0 for a first checkout.
            loadFragment(R.id.fragment_container, PaymentFragment.newInstance(isRetry ? 1 : 0), true);
        }
    }

    /**
     * The delayed half of onPaymentComplete. It has the same lifecycle guard as
     * completePaymentAfterDelay, and it posts the sticky PaymentCompleteEvent only once the
     * thank-you screen is actually loaded.
     */
    private void showThankYouAfterDelay(BaseFragment thankYouFragment) {

        if (isFinishing() || isDestroyed()) {
            return;
        }

        loadingView.setVisibility(View.GONE);
        loadFragment(R.id.fragment_container, thankYouFragment, true);
        EventBus.getDefault().postSticky(new PaymentCompleteEvent());
    }

    /**
     * Used in per-vendor delivery mode. A pickup address (non-null pickupPoint) replaces only the
     * pickup locality and keeps the current personal one, and any other address does the reverse.
     * If the locality is unchanged and an interval choice is pending, the intervals screen opens
     * so the address and interval can be applied together. Otherwise the pending state is cleared
     * and the merged localities go to checkout. Example: current pickup localityId 5 and a new
     * pickup address with localityId 5, with a pending interval, opens the intervals screen;
     * localityId 6 sends new data instead.
     */
    private void applyCheckoutShippingAddress(CheckoutFragment checkoutFragment, Address address) {
        DeliveryMultipleLocalitiesData currentData = getDataFragment().getCheckoutBo().getMultipleDeliveryLocalitiesData();
        DeliveryMultipleLocalitiesData data;
        boolean localityChanged;
        if (address.pickupPoint != null) {
            // A missing current data, missing address fields or missing slot all count as a
            // change, so the new locality is always applied in those cases.
            localityChanged = currentData == null || address.fields == null
                    || currentData.pickupLocalityData == null
                    || currentData.pickupLocalityData.localityId != address.fields.localityId;
            data = new DeliveryMultipleLocalitiesData(currentData == null ? null : currentData.personalLocalityData, new LocalityData(address));
        } else {
            localityChanged = currentData == null || address.fields == null
                    || currentData.personalLocalityData == null
                    || currentData.personalLocalityData.localityId != address.fields.localityId;
            data = new DeliveryMultipleLocalitiesData(new LocalityData(address), currentData == null ? null : currentData.pickupLocalityData);
        }

        if (!localityChanged && intervalSelectionRequired && tempDeliveryMethodType != null && tempAddress != null) {
            onCheckoutToIntervals(tempDeliveryMethodType, null);
        } else {
            intervalSelectionRequired = false;
            tempDeliveryMethodType = null;
            tempAddress = null;
            checkoutFragment.onNewDeliveryLocalitiesData(data, false);
        }
    }

    /**
     * Shared by first checkout and retry payment once an order exists. Cash on delivery goes
     * straight to onPaymentComplete, and other methods open the PaymentFragment. When
     * trackPaymentCompleteInAdvance is set, analytics are sent here instead of in
     * onPaymentComplete.
     */
    private void proceedToPaymentCompletion(boolean isCod, boolean carCaptureEnforced, long orderBoId, boolean isRetry) {

        FdAppAnalytics.sendOrderPlaced(isCod);
        if (trackPaymentCompleteInAdvance) {
            OrderDataFragment dataFragment = getDataFragment();
            if (isRetry) {
                sendRetryPaymentAnalytics(orderBoId, isCod, carCaptureEnforced, dataFragment.getRetryPaymentBo(), dataFragment.getOrderBo(),
                        dataFragment.getCheckoutBo());
            } else {
                sendCheckoutAnalytics(orderBoId, isCod, carCaptureEnforced, dataFragment.getCheckoutBo(), dataFragment.getOrderBo());
            }
        }

        // The delay applies only in advance-tracking mode and only when it exceeds 100 ms. For
        // example, 100 continues immediately, and 1500 shows the loading view for 1.5 seconds
        // before completePaymentAfterDelay runs.
        Long delayMillis = TrackingConfigHelper.INSTANCE.delayPlaceOrderToThankYouMilliseconds();
        if (trackPaymentCompleteInAdvance && delayMillis != null && delayMillis > 100) {
            loadingView.setVisibility(View.VISIBLE);
            new Handler(Looper.getMainLooper()).postDelayed(() -> completePaymentAfterDelay(isCod, orderBoId, carCaptureEnforced, isRetry), delayMillis);
        } else {
            if (isCod) {
                onPaymentComplete(orderBoId, true, carCaptureEnforced, false, isRetry);
            } else {
                loadFragment(R.id.fragment_container, PaymentFragment.newInstance(isRetry ? 1 : 0), true);
            }
        }
    }

    /**
     * Opens the terms of use as an InformationFragment, using the conditions title and link string
     * resources.
     */
    private void showTermsOfUse() {
        loadFragment(R.id.fragment_container, InformationFragment.newInstance(true, getResources().getString(R.string.title_conditions),
                getResources().getString(R.string.link_conditions), "TermsOfUse", null, true), true);
    }

    /**
     * Sends checkout-complete, shipping and payment analytics for single-delivery carts, or hands
     * off to sendMultipleDeliveriesAnalytics when delivery methods are per vendor. It returns
     * silently without a checkout or order object, or without cart data.
     */
    private void sendCheckoutAnalytics(long orderBoId, boolean isCod, boolean carCaptureEnforced, CheckoutBo checkoutBo, OrderBo orderBo) {

        CheckoutConfigHelper checkoutConfigHelper = CheckoutConfigHelper.INSTANCE;
        if (checkoutConfigHelper.isDeliveryMethodsPerVendorEnabled()) {
            sendMultipleDeliveriesAnalytics(orderBoId, isCod, carCaptureEnforced, checkoutBo, orderBo);
            return;
        }

        if (checkoutBo == null || orderBo == null) {
            return;
        }

        CartListResponseData cartResponse = checkoutBo.getCartData();
        if (cartResponse == null) {
            return;
        }

        // The cart is flattened into one product list so the analytics receive every product in a
        // single collection.
        List<CartProductItem> products = ShoppingCartBo.getAllProductsMerged(cartResponse);
        ArrayList<Voucher> vouchers = cartResponse.getVouchers();
        ArrayList<SummaryInfoItem> summaryInfoItems = cartResponse.getSummaryInfo();

        PaymentMethod paymentMethod = checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod();
        FdAppAnalytics.sendCheckoutComplete(products, vouchers, summaryInfoItems, orderBoId,
                paymentMethod != null ? checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod().getType().getApiType() : null, isCod,
                carCaptureEnforced, checkoutBo.getSingleCurrentDeliveryMethodType(), orderBo.getAmmount(), orderBo.getVAT(),
                orderBo.getOrderData() != null ? orderBo.getOrderData().twoPerformantValues : null);

        // When no single delivery method type is set, the shipping event is sent with "N/A".
        FdAppAnalytics.sendSelectedShippingInfo(cartResponse, checkoutBo.getSingleCurrentDeliveryMethodType() == null
                ? "N/A" : checkoutBo.getSingleCurrentDeliveryMethodType());
        String paymentType = checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod() != null
                ? checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod().getType().getApiType() : null;
        boolean paymentTypeUserSelected = checkoutBo.getPaymentsStateHolder().isPaymentMethodUserSelected();
        // Fallback when no payment method is selected: "CashOnDelivery" only when the order is
        // cash on delivery and car capture is not enforced. Example: isCod true with
        // carCaptureEnforced true reports "CreditCard".
        if (paymentType == null) {
            paymentType = isCod && !carCaptureEnforced ? "CashOnDelivery" : "CreditCard";
        }
        FdAppAnalytics.sendSelectedPaymentInfo(cartResponse, paymentType, paymentTypeUserSelected);

        // Easybox analytics fire only when the prompt is enabled in checkout config and the chosen
        // single delivery type is "delivery_lockers".
        if (CheckoutConfigHelper.INSTANCE.isEasyboxPromptDisplayEnabled()
                && "delivery_lockers".equals(checkoutBo.getSingleCurrentDeliveryMethodType())) {
            EasyboxPromptAnalytics.INSTANCE.onOrderPlacedWithEasybox();
        }
    }

    /**
     * Retry-payment variant of the checkout-complete event. Products and summary come from the
     * RetryPaymentBo, with no vouchers and no delivery type, and the payment type comes from the
     * checkout payment state only when that state exists. Nothing is sent without both the retry
     * and order objects.
     */
    private void sendRetryPaymentAnalytics(long orderBoId, boolean isCod, boolean carCaptureEnforced, RetryPaymentBo retryPaymentBo,
                                           OrderBo orderBo, CheckoutBo checkoutBo) {

        if (retryPaymentBo == null || orderBo == null) {
            return;
        }

        PaymentMethod paymentMethod = checkoutBo != null && checkoutBo.getPaymentsStateHolder() != null
                ? checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod() : null;
        FdAppAnalytics.sendCheckoutComplete(retryPaymentBo.getProducts(), null, retryPaymentBo.getSummaryInfo(), orderBoId,
                paymentMethod != null ? checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod().getType().getApiType() : null, isCod,
                carCaptureEnforced, null, orderBo.getAmmount(), orderBo.getVAT(),
                orderBo.getOrderData() != null ? orderBo.getOrderData().twoPerformantValues : null);
    }

    /**
     * Per-vendor counterpart of sendCheckoutAnalytics, reporting the personal and pickup delivery
     * types separately. It follows the same early returns and the same payment-type fallback.
     */
    private void sendMultipleDeliveriesAnalytics(long orderBoId, boolean isCod, boolean carCaptureEnforced, CheckoutBo checkoutBo, OrderBo orderBo) {

        if (checkoutBo == null || orderBo == null) {
            return;
        }

        CartListResponseData cartResponse = checkoutBo.getCartData();
        if (cartResponse == null) {
            return;
        }

        String personalDeliveryMethodType = checkoutBo.getCurrentPersonalDeliveryMethodType();
        String pickupDeliveryMethodType = checkoutBo.getCurrentPickupDeliveryMethodType();

        List<CartProductItem> products = ShoppingCartBo.getAllProductsMerged(cartResponse);
        ArrayList<Voucher> vouchers = cartResponse.getVouchers();
        ArrayList<SummaryInfoItem> summaryInfoItems = cartResponse.getSummaryInfo();

        PaymentMethod paymentMethod = checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod();
        FdAppAnalytics.sendCheckoutCompleteForMultipleDeliveries(products, vouchers, summaryInfoItems, orderBoId,
                paymentMethod != null ? checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod().getType().getApiType() : null, isCod,
                carCaptureEnforced, personalDeliveryMethodType, pickupDeliveryMethodType, orderBo.getAmmount(), orderBo.getVAT(),
                orderBo.getOrderData() != null ? orderBo.getOrderData().twoPerformantValues : null);
        // "N/A" is used only when neither delivery type is set; a single missing type is passed
        // through to the multiple-deliveries event.
        if (pickupDeliveryMethodType == null && personalDeliveryMethodType == null) {
            FdAppAnalytics.sendSelectedShippingInfo(cartResponse, "N/A");
        } else {
            FdAppAnalytics.sendSelectedShippingInfoForMultipleDeliveries(cartResponse, personalDeliveryMethodType, pickupDeliveryMethodType);
        }
        String paymentType = checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod() != null
                ? checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod().getType().getApiType() : null;
        boolean paymentTypeUserSelected = checkoutBo.getPaymentsStateHolder().isPaymentMethodUserSelected();
        if (paymentType == null) {
            paymentType = isCod && !carCaptureEnforced ? "CashOnDelivery" : "CreditCard";
        }
        FdAppAnalytics.sendSelectedPaymentInfo(cartResponse, paymentType, paymentTypeUserSelected);

        // Here the easybox check looks at the pickup delivery type, because lockers belong to the
        // pickup slot.
        if (CheckoutConfigHelper.INSTANCE.isEasyboxPromptDisplayEnabled()
                && "delivery_lockers".equals(pickupDeliveryMethodType)) {
            EasyboxPromptAnalytics.INSTANCE.onOrderPlacedWithEasybox();
        }
    }

    /**
     * Reads the remote config flags once per creation, before any screen is chosen. On a fresh
     * start it loads the retry screen when a retry link extra is present, and otherwise the
     * CheckoutFragment. After recreation the fragments are left to the fragment manager and only
     * the pending interval state is restored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fd_activity_transparent_status_bar);

        // Called before this activity's later reads of CheckoutConfigHelper.
        CheckoutConfigHelper.INSTANCE.invalidate();
        dressingRoomToggleViewModel = new ViewModelProvider(this).get(DressingRoomToggleViewModel.class);
        trackPaymentCompleteInAdvance = FirebaseRemoteConfig.getInstance().getBoolean("track_payment_complete_in_advance");
        retryPaymentVersion = FirebaseRemoteConfig.getInstance().getString("retry_payment_version");
        thankYouVersion = FirebaseRemoteConfig.getInstance().getString("thank_you_version");
        loadingView = findViewById(R.id.loading_view);

        if (savedInstanceState == null) {
            if (getIntent().hasExtra(EXTRA_RETRY_PAYMENT_LINK)) {
                if ("v3".equals(retryPaymentVersion)) {
                    loadFragment(R.id.fragment_container, RetryPaymentFragmentV3.Companion.newInstance(getIntent().getStringExtra(EXTRA_RETRY_PAYMENT_LINK)));
                } else {
                    loadFragment(R.id.fragment_container, RetryPaymentFragmentV2.Companion.newInstance(getIntent().getStringExtra(EXTRA_RETRY_PAYMENT_LINK)));
                }
            } else {
                CheckoutFragment checkoutFragment = CheckoutFragment.newInstance(getIntent().getStringExtra(EXTRA_BIDS),
                        (DeliveryMethodsRequestData) getIntent().getParcelableExtra(EXTRA_PRODUCTS));
                // The "CheckoutFragment" tag given here is what findFragmentByTag uses throughout
                // this class to reach checkout.
                loadFragment(R.id.fragment_container, checkoutFragment, false, "CheckoutFragment", "CheckoutFragment",
                        true);
            }

            intervalSelectionRequired = false;
            tempDeliveryMethodType = null;
            tempAddress = null;

        } else {
            // These keys must match the ones written in onSaveInstanceState.
            intervalSelectionRequired = savedInstanceState.getBoolean("is_interval_selection_required");
            tempDeliveryMethodType = savedInstanceState.getString("temp_delivery_method_type");
            tempAddress = savedInstanceState.getParcelable("temp_address");
        }
    }

    /**
     * The cast holds because onCreateDataFragment supplies an OrderDataFragment.
     */
    @Override
    public OrderDataFragment getDataFragment() {
        return (OrderDataFragment) super.getDataFragment();
    }

    @Override
    protected DataFragment onCreateDataFragment() {
        return new OrderDataFragment();
    }

    /**
     * Persists the pending interval selection so a recreation in the middle of the flow can still
     * finish it.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("is_interval_selection_required", intervalSelectionRequired);
        outState.putString("temp_delivery_method_type", tempDeliveryMethodType);
        outState.putParcelable("temp_address", tempAddress);
    }

    /**
     * The fragment in the container gets the first chance to handle back; the default behaviour
     * runs only when there is no fragment or it returns false.
     */
    @Override
    public void onBackPressed() {

        BaseFragment currentFragment = (BaseFragment) findFragmentById(R.id.fragment_container);
        if (currentFragment == null || !currentFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Delivered as a sticky event on the main thread in posting order. The popup shows only for a
     * customer-to-confirmed role change. The sticky event is then removed so it is not delivered
     * again, and the analytics user role is refreshed from dataManager either way.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(RoleChangedEvent event) {
        if (FdApiUtils.ROLE_CONFIRMED.equals(event.mNewRole) && FdApiUtils.ROLE_CUSTOMER.equals(event.mOldRole)) {
            this.showPopUp(10001, 0, R.string.popup_account_activation_text, true, R.string.popup_button_text_ok);
        }

        EventBus.getDefault().removeStickyEvent(event);
        FdAppAnalytics.setUserProperty("fd_user_role", dataManager.getRole());
    }

    /**
     * A customer whose hasPassword equals 1 gets the change-password screen; anyone else, or no
     * customer, gets the add-password screen. Both are tagged with the "checkout" source.
     */
    @Override
    public void onCheckoutChangePassword() {
        loadFragment(R.id.fragment_container,
                dataManager.getCurrentCustomer() != null && dataManager.getCurrentCustomer().hasPassword == 1
                        ? ChangePasswordFragment.newInstance("checkout")
                        : AddPasswordFragment.newInstance(null, "checkout"),
                true);
    }

    /**
     * Always returns false for every request code.
     */
    @Override
    public boolean onLocalitySelectCanceled(int requestCode) {
        return false;
    }

    /**
     * Both entry points share proceedToPaymentCompletion; only the retry flag differs.
     */
    @Override
    public void onCheckoutToPayment(boolean isCashOnDelivery, boolean carCaptureEnforced, long orderBoId) {
        proceedToPaymentCompletion(isCashOnDelivery, carCaptureEnforced, orderBoId, false);
    }

    @Override
    public void onRetryPaymentToPayment(boolean isCashOnDelivery, boolean carCaptureEnforced, long orderBoId) {
        proceedToPaymentCompletion(isCashOnDelivery, carCaptureEnforced, orderBoId, true);
    }

    /**
     * The request code and selected id are not used; the county list is seeded with the current
     * county and city.
     */
    @Override
    public void onSelectPickupCounty(int requestCode, @Nullable PickupCounty selectedCounty, @Nullable PickupCity selectedCity, @Nullable String selectedId) {
        CountyListFragment countyFragment = CountyListFragment.newInstance(selectedCounty, selectedCity);
        loadFragment(R.id.fragment_container, countyFragment, true, null, null, true);
    }

    @Override
    public void onCheckoutToNotifications(@NonNull DeliveryMethod deliveryMethod) {
        loadFragment(R.id.fragment_container, DeliveryNotificationsFragment.newInstance(deliveryMethod.type, deliveryMethod.officeTypeId), true);
    }

    /**
     * Only request code 12, the code onSelectPickupPoint uses when no pickup point exists yet, is
     * answered here by returning to checkout; it returns true for that code and false for any
     * other.
     */
    @Override
    public boolean onSelectPickupCanceled(int requestCode) {

        if (requestCode == 12) {
            popBackStackToCheckout(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * With an existing pickup point, the picker opens with request code 11 and that point's id.
     * Without one, it opens with request code 12 and is seeded from the current locality.
     * Per-vendor mode prefers the pickup locality over the personal one, and single mode uses the
     * single locality. The class name serves as both tag and back-stack name, so later county,
     * city and locality callbacks can find the picker and pop back to it.
     */
    @Override
    public void onSelectPickupPoint(@Nullable final PickupPoint pickupPoint, @Nullable AddressesBo.AddressConstraint constraint) {
        PickupSource.Builder pickupSourceBuilder = new PickupSource.Builder();
        pickupSourceBuilder.addressConstraint(constraint);

        SelectPickupPointFragment fragment;
        if (pickupPoint != null) {
            fragment = SelectPickupPointFragment.newInstance(11,
                    pickupSourceBuilder.pickup(pickupPoint).addressConstraint(constraint).build(), pickupPoint.id);
        } else {
            CheckoutConfigHelper checkoutConfigHelper = CheckoutConfigHelper.INSTANCE;
            if (checkoutConfigHelper.isDeliveryMethodsPerVendorEnabled()) {
                DeliveryMultipleLocalitiesData localitiesData = getDataFragment().getCheckoutBo().getMultipleDeliveryLocalitiesData();
                if (localitiesData != null) {
                    if (localitiesData.pickupLocalityData != null) {
                        pickupSourceBuilder.localityData(localitiesData.pickupLocalityData);
                    } else if (localitiesData.personalLocalityData != null) {
                        pickupSourceBuilder.localityData(localitiesData.personalLocalityData);
                    }
                }
            } else {
                LocalityData localityData = getDataFragment().getCheckoutBo().getSingleLocalityData();
                if (localityData != null) {
                    pickupSourceBuilder.localityData(localityData);
                }
            }
            fragment = SelectPickupPointFragment.newInstance(12, pickupSourceBuilder.build(), null);
        }
        loadFragment(R.id.fragment_container, fragment, true, SelectPickupPointFragment.class.getName(), SelectPickupPointFragment.class.getName(), false);
    }

    /**
     * Records or clears the pending interval choice, then derives the address constraint: from the
     * delivery method when one is given, otherwise PERSONAL or ANY. When no saved address matches
     * the constraint, it skips the list and goes straight to an editor. The address flag passed on
     * is 3 for personal and 4 otherwise; onEditAddressAddressUpdated later checks for those
     * values.
     */
    @Override
    public void onCheckoutToSelectAddress(boolean isPersonal, @Nullable DeliveryMethod deliveryMethod, boolean selectDeliveryMethodInterval) {

        if (selectDeliveryMethodInterval && deliveryMethod != null) {
            intervalSelectionRequired = true;
            tempDeliveryMethodType = deliveryMethod.type;
            tempAddress = null;
        } else {
            intervalSelectionRequired = false;
            tempDeliveryMethodType = null;
            tempAddress = null;
        }

        AddressesBo.AddressConstraint constraint;
        if (deliveryMethod != null) {
            constraint = AddressesBo.AddressConstraint.createFromDeliveryMethod(deliveryMethod);
        } else if (isPersonal) {
            constraint = AddressesBo.AddressConstraint.PERSONAL;
        } else {
            constraint = AddressesBo.AddressConstraint.ANY;
        }

        if (getDataFragment().getAddressesBo().getAllAddresses(constraint).isEmpty()) {
            // pickup constraint types go to the pickup point editor, the rest to the address editor
            switch (constraint.getType()) {
                case -200:
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 11:
                case 12:
                case 28:
                case 30: {
                    // A pickup point id of 0 creates a new pickup point, which also stacks the
                    // picker on top through onEditPickupPoint.
                    onEditPickupPoint(0, true, constraint);
                    break;
                }
                default: {
                    onEditAddress(0, isPersonal ? 3 : 4, true);
                    break;
                }
            }
        } else {
            loadFragment(R.id.fragment_container, AddressListFragment.newInstance(isPersonal ? 3 : 4, true, constraint), true, null, null, true);
        }
    }

    /**
     * Uses address flag 5 for the list when addresses exist. With none, it goes to the locality
     * list with request code 12, whose result onLocalitySelected sends to checkout.
     */
    @Override
    public void onCheckoutToSelectLocality() {

        if (!getDataFragment().getAddressesBo().getAllAddresses().isEmpty()) {
            loadFragment(R.id.fragment_container,
                    AddressListFragment.newInstance(5, false, AddressesBo.AddressConstraint.ANY),
                    true, null, null, true);
        } else {
            loadLocalityListFragment(12);
        }
    }

    /**
     * Seeds the locality list with the current county and locality when one is known, and opens it
     * unseeded otherwise. In per-vendor mode the personal locality is preferred over the pickup
     * one, which is the reverse of the order used in onSelectPickupPoint.
     */
    public void loadLocalityListFragment(int requestCode) {

        if (CheckoutConfigHelper.INSTANCE.isDeliveryMethodsPerVendorEnabled()) {

            LocalityData localityData = null;

            DeliveryMultipleLocalitiesData multipleLocalitiesData = getDataFragment().getCheckoutBo().getMultipleDeliveryLocalitiesData();
            if (multipleLocalitiesData != null) {
                localityData = multipleLocalitiesData.personalLocalityData;
                if (localityData == null) {
                    localityData = multipleLocalitiesData.pickupLocalityData;
                }
            }

            LocalityListFragment localityListFragment = localityData != null
                    ? LocalityListFragment.newInstance(requestCode, localityData.countyId, localityData.localityId)
                    : LocalityListFragment.newInstance(requestCode);

            loadFragment(R.id.fragment_container, localityListFragment, true);
        } else {
            LocalityData singleLocalityData = getDataFragment().getCheckoutBo().getSingleLocalityData();
            LocalityListFragment localityListFragment = singleLocalityData != null
                    ? LocalityListFragment.newInstance(requestCode, singleLocalityData.countyId, singleLocalityData.localityId)
                    : LocalityListFragment.newInstance(requestCode);

            loadFragment(R.id.fragment_container, localityListFragment, true);
        }
    }

    @Override
    public void onAddressListSelectLocality() {
        loadLocalityListFragment(12);
    }

    /**
     * Loads the editor under its class-name tag and back-stack entry. For a new point (id 0) it
     * pushes the picker straight on top, so the user chooses a point first and lands back in the
     * editor via onPickupPointSelected.
     */
    @Override
    public void onEditPickupPoint(long pickupPointId, boolean isNewAddress, @Nullable AddressesBo.AddressConstraint constraint) {

        EditPickupPointFragment fragment = EditPickupPointFragment.newInstance(pickupPointId, isNewAddress, constraint);
        loadFragment(R.id.fragment_container, fragment, true, EditPickupPointFragment.class.getName(),
                EditPickupPointFragment.class.getName(), false);

        if (pickupPointId == 0) {
            onSelectPickupPoint(null, constraint);
        }
    }

    /**
     * A new pickup address returns all the way to checkout and is applied as the pickup locality.
     * Per-vendor mode keeps the current personal locality; single mode sends reason
     * "locality_pickup_updated". An edit of an existing point only pops the editor.
     */
    @Override
    public void onEditPickupPointComplete(boolean isNewAddress, @NonNull Address address) {

        CheckoutConfigHelper checkoutConfigHelper = CheckoutConfigHelper.INSTANCE;
        if (checkoutConfigHelper.isEasyboxPromptDisplayEnabled()) {
            EasyboxPromptAnalytics.INSTANCE.onEasyboxCreated();
        }

        if (isNewAddress) {
            // The immediate pop is needed here so that findFragmentById on the next line already
            // sees checkout in the container.
            popBackStackToCheckout(true);

            BaseFragment fragment = (BaseFragment) findFragmentById(R.id.fragment_container);
            if (fragment instanceof CheckoutFragment) {
                if (checkoutConfigHelper.isDeliveryMethodsPerVendorEnabled()) {
                    DeliveryMultipleLocalitiesData currentData = getDataFragment().getCheckoutBo().getMultipleDeliveryLocalitiesData();

                    DeliveryMultipleLocalitiesData data = new DeliveryMultipleLocalitiesData(
                            currentData == null ? null : currentData.personalLocalityData,
                            new LocalityData(address));

                    ((CheckoutFragment) fragment).onNewDeliveryLocalitiesData(data, false);
                } else {
                    LocalityData localityData = new LocalityData(address);

                    ((CheckoutFragment) fragment).onNewSingleLocalityData(localityData, "locality_pickup_updated", false);
                }
            } else {
                ErrorLogManager.logException("OrderActivity", "Checkout fragment not found");
            }
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onEditAddressClose(int addressFlags) {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * The isPersonal argument is not used; only the id and flags reach the editor.
     */
    @Override
    public void onEditAddress(long addressId, int addressFlags, boolean isPersonal) {

        EditAddressFragment fragment = EditAddressFragment.newInstance(addressId, addressFlags);
        loadFragment(R.id.fragment_container, fragment, true);
    }

    /**
     * Request code 2 is passed to the zip-code list; its result comes back through
     * onZipCodeFragmentEditAddress.
     */
    @Override
    public void onEditAddressToSelectZipCode(long countyId, long localityId) {

        ZipcodeFragment fragment = ZipcodeFragment.newInstance(countyId, localityId, 2);
        loadFragment(R.id.fragment_container, fragment, true);
    }

    /**
     * Pops the zip-code screen and runs pending transactions right away, so the
     * EditAddressFragment below is current before the zip code is handed to it.
     */
    @Override
    public void onZipCodeFragmentEditAddress(@NonNull ZipCodeItem zipCodeItem) {

        getSupportFragmentManager().popBackStack();
        getSupportFragmentManager().executePendingTransactions();

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof EditAddressFragment) {
            ((EditAddressFragment) fragment).onZipCodeSelected(zipCodeItem);
        }
    }

    /**
     * The pop is queued, so the lookup is posted to the decor view to run after the picker has
     * left and the editor is current again. The request code is not used.
     */
    @Override
    public void onPickupPointSelected(int requestCode, @NonNull final PickupPoint selectedPickupPoint) {

        getSupportFragmentManager().popBackStack();
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                ((EditPickupPointFragment) getSupportFragmentManager().findFragmentByTag(EditPickupPointFragment.class.getName()))
                        .onPickupPointSelected(selectedPickupPoint);
            }
        });
    }

    @Override
    public void onCheckoutToIntervals(@NonNull String deliveryMethodType, @Nullable String selectedInterval) {
        DeliveryIntervalsFragment fragment = DeliveryIntervalsFragment.newCheckoutInstance(deliveryMethodType, selectedInterval);
        loadFragment(R.id.fragment_container, fragment, true);
    }

    /**
     * Clears the pending interval state and returns false for the canceled interval screen.
     */
    @Override
    public boolean onDeliveryIntervalCanceled() {

        intervalSelectionRequired = false;
        tempDeliveryMethodType = null;
        tempAddress = null;

        return false;
    }

    /**
     * The immediate pop has to run first so the intervals screen is gone before checkout is
     * updated. If an interval was pending on an address choice, the interval and tempAddress are
     * applied together; otherwise only the interval is applied. The pending state is always
     * cleared afterwards.
     */
    @Override
    public void onDeliveryIntervalSelected(@NonNull String deliveryMethodType, @NonNull EddDeliveryInterval interval) {

        getSupportFragmentManager().popBackStackImmediate();
        CheckoutFragment checkoutFragment = (CheckoutFragment) findFragmentByTag("CheckoutFragment");
        if (checkoutFragment != null) {
            if (intervalSelectionRequired && tempAddress != null) {
                checkoutFragment.applyIntervalSelection(deliveryMethodType, interval, tempAddress);
            } else {
                checkoutFragment.onNewDeliveryIntervalSelected(deliveryMethodType, interval);
            }
        }

        intervalSelectionRequired = false;
        tempDeliveryMethodType = null;
        tempAddress = null;
    }

    @Override
    public void onPaymentCanceled() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Builds the thank-you screen from the order and payment state. Sale order id is 0 without
     * order data, and the push incentive shows only when push is disabled and the incentive is
     * allowed. Analytics are sent here only when they were not sent in advance, and the optional
     * delay applies only in that same case. Either way, the sticky PaymentCompleteEvent is posted
     * when the thank-you screen is loaded.
     */
    @Override
    public void onPaymentComplete(long orderBoId, boolean isCod, boolean carCaptureEnforced, boolean showSkipToFd, boolean isRetry) {
        // clear dressing room
        dressingRoomToggleViewModel.invalidateLocalData();

        OrderDataFragment dataFragment = getDataFragment();
        CheckoutBo checkoutBo = dataFragment.getCheckoutBo();
        OrderBo orderBo = dataFragment.getOrderBo();

        BaseFragment fragment;
        PaymentMethod paymentMethod = checkoutBo.getPaymentsStateHolder().getSelectedPaymentMethod();
        boolean hasSaveCardEnabled = paymentMethod != null && paymentMethod.isSaveCardChecked();
        boolean feedbackEnabled = FdbkRatingsUtils.shouldDisplaySection();
        boolean showIncentive = !PnUtils.isAppPushEnabled() && PnUtils.showThankYouIncentive();

        switch (thankYouVersion) {
            case "v3":
            default:
                long saleOrderId = orderBo.getOrderData() != null ? orderBo.getOrderData().saleOrderId : 0;
                fragment = ThankYouFragmentV3.Companion.newInstance(orderBoId, saleOrderId, showSkipToFd, hasSaveCardEnabled,
                        feedbackEnabled, showIncentive);
                break;
        }

        if (!trackPaymentCompleteInAdvance) {
            if (isRetry) {
                sendRetryPaymentAnalytics(orderBoId, isCod, carCaptureEnforced, dataFragment.getRetryPaymentBo(), orderBo, checkoutBo);
            } else {
                sendCheckoutAnalytics(orderBoId, isCod, carCaptureEnforced, checkoutBo, orderBo);
            }
        }

        Long delayMillis = TrackingConfigHelper.INSTANCE.delayPlaceOrderToThankYouMilliseconds();
        // Mirrors the delay rule in proceedToPaymentCompletion, but only when tracking was not
        // done in advance, so at most one of the two steps waits.
        if (!trackPaymentCompleteInAdvance && delayMillis != null && delayMillis > 100) {
            loadingView.setVisibility(View.VISIBLE);
            new Handler(Looper.getMainLooper()).postDelayed(() -> showThankYouAfterDelay(fragment), delayMillis);
        } else {
            loadFragment(R.id.fragment_container, fragment, true);
            EventBus.getDefault().postSticky(new PaymentCompleteEvent());
        }
    }

    @Override
    public void onCheckoutError() {
        finish();
    }

    /**
     * Finishes the activity, and returns true, when the locality data based on remote config has
     * not been loaded; otherwise it returns false.
     */
    @Override
    public boolean onAddressSelectCanceled(int requestCode) {

        CheckoutBo checkoutBo = getDataFragment().getCheckoutBo();
        if (!checkoutBo.isDeliveryLocalityDataBasedOnRemoteConfigLoaded()) {
            onCheckoutError();
            return true;
        }

        return false;
    }

    /**
     * The base class handles the popup first. If it does not, popup 10000 finishes the activity,
     * and any other popup is passed to the fragment in the container, whose result is returned.
     */
    @Override
    public boolean onPopupButtonClicked(int popupId, int buttonId, Bundle dataToPass) {

        if (!super.onPopupButtonClicked(popupId, buttonId, dataToPass)) {
            if (popupId == 10000) {
                finish();
                return true;
            }
            BaseFragment fragment = (BaseFragment) findFragmentById(R.id.fragment_container);
            if (fragment != null) {
                return fragment.onPopupButtonClicked(popupId, buttonId, dataToPass);
            }
        }
        return false;
    }

    @Override
    protected void onSessionClosed() {
        finish();
    }

    @Override
    public void onCheckoutToTermsScreen() {
        showTermsOfUse();
    }

    /**
     * The string passed as the InformationFragment's content is the order code and date supplied
     * by the caller.
     */
    @Override
    public void onCheckoutToTermsOfPayUScreen(@NonNull final String orderCodeAndDate) {

        loadFragment(R.id.fragment_container, InformationFragment.newInstance(
                true,
                getResources().getString(R.string.title_conditions_payu),
                orderCodeAndDate,
                "TermsOfPayU",
                null,
                true),
                true);
    }

    /**
     * The immediate pop makes the fragment underneath current before it is told about the new
     * password.
     */
    @Override
    public void onPasswordAdded(Bundle dataToPass) {
        getSupportFragmentManager().popBackStackImmediate();

        BaseFragment fragment = (BaseFragment) findFragmentById(R.id.fragment_container);
        if (fragment instanceof CheckoutFragment) {
            ((CheckoutFragment) fragment).onPasswordChanged();
        }
    }

    /**
     * After a successful change, the thank-you screen resumes its save-card action and checkout
     * refreshes its password state. Which of the two it is depends on where
     * onThankYouToChangePassword or onCheckoutChangePassword came from.
     */
    @Override
    public void onPasswordChangeSuccess() {
        getSupportFragmentManager().popBackStackImmediate();

        BaseFragment fragment = (BaseFragment) findFragmentById(R.id.fragment_container);
        if (fragment instanceof ThankYouFragmentV3) {
            ((ThankYouFragmentV3) fragment).onSaveCardClick(null);
        } else if (fragment instanceof CheckoutFragment) {
            ((CheckoutFragment) fragment).onPasswordChanged();
        }
    }

    @Override
    public void onPasswordChangeCanceled() {
        FdAppAnalytics.sendEvent("CanceledCardInfo");
    }

    @Override
    public void onPaymentCardAdded() {
        // no-op
    }

    @Override
    public void onInfoActionButtonPressed(String dataJson) {
        // no-op
    }

    @Override
    public void onThankYouToChangePassword() {
        loadFragment(R.id.fragment_container, ChangePasswordFragment.newInstance("thank_you"), true);
    }

    /**
     * Uses CLEAR_TOP with SINGLE_TOP, so an existing ShopActivity in the task is brought forward
     * with the new data and the activities above it are cleared.
     */
    @Override
    public void onThankYouToCampaignScreen() {
        final Intent intent = new Intent(OrderActivity.this, ShopActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setData(createHomeUri());
        startActivity(intent);
    }

    /**
     * Keeps the chosen address as tempAddress only while an interval choice is pending, then pops
     * the address screen and hands the address to checkout. In single-locality mode the locality
     * is replaced, and the pending state cleared, unless the locality is unchanged and a full
     * interval choice is pending, in which case the intervals screen opens instead. Example:
     * current localityId 7 and address localityId 7 with a pending interval opens the intervals
     * screen; localityId 9 applies the new locality.
     */
    @Override
    public void onCheckoutShippingAddressSelected(@NonNull Address address) {

        if (intervalSelectionRequired) {
            tempAddress = address;
        } else {
            tempDeliveryMethodType = null;
            tempAddress = null;
        }

        getSupportFragmentManager().popBackStack();
        CheckoutFragment checkoutFragment = (CheckoutFragment) findFragmentByTag("CheckoutFragment");
        if (checkoutFragment != null) {
            if (CheckoutConfigHelper.INSTANCE.isDeliveryMethodsPerVendorEnabled()) {
                applyCheckoutShippingAddress(checkoutFragment, address);
            } else {
                LocalityData currentData = getDataFragment().getCheckoutBo().getSingleLocalityData();
                if (currentData == null || address.fields == null || currentData.localityId != address.fields.localityId || !intervalSelectionRequired
                        || tempDeliveryMethodType == null || tempAddress == null) {
                    intervalSelectionRequired = false;
                    tempDeliveryMethodType = null;
                    tempAddress = null;

                    checkoutFragment.onNewSingleLocalityData(new LocalityData(address), "locality_user_selected_address", false);
                } else {
                    onCheckoutToIntervals(tempDeliveryMethodType, null);
                }
            }
        }
    }

    /**
     * Pops the address screen and sends the address to checkout as the billing address with reason
     * "billing_user_selected".
     */
    @Override
    public void onCheckoutBillingAddressSelected(@NonNull Address address) {

        getSupportFragmentManager().popBackStack();
        CheckoutFragment checkoutFragment = (CheckoutFragment) findFragmentByTag("CheckoutFragment");
        if (checkoutFragment != null) {
            checkoutFragment.onNewBillingAddress(address, "billing_user_selected");
        }
    }

    @Override
    public void onPickupInfoViewClick() {
        RichTextInfoFragment fragment = RichTextInfoFragment.newInstance(
                getString(R.string.popup_delivery_label_info_title),
                getString(R.string.title_pick_up_point_info));
        loadFragment(R.id.fragment_container, fragment, true);
    }

    @Override
    public void onReturnRequestAddressSelected(long addressId) {
        // no-op
    }

    /**
     * Flags 3, 4 and 5 are the values this activity passed to the address list and editor, so only
     * those return to checkout; any other flag just pops the editor. tempAddress is set first
     * because the interval path may need it. With flag 3 the address goes to checkout as billing;
     * otherwise it goes as a new locality, unless the locality is unchanged and an interval is
     * pending, in which case the intervals screen opens.
     */
    @Override
    public void onEditAddressAddressUpdated(int addressFlags, @NonNull Address address) {

        tempAddress = address;

        if (addressFlags == 3 || addressFlags == 4 || addressFlags == 5) {

            // The immediate pop lets findFragmentByTag reach checkout right after returning.
            popBackStackToCheckout(true);

            if (CheckoutConfigHelper.INSTANCE.isDeliveryMethodsPerVendorEnabled()) {
                onEditAddressAddressUpdatedForMultipleDeliveries(addressFlags, address);
            } else {
                LocalityData currentData = getDataFragment().getCheckoutBo().getSingleLocalityData();
                if (currentData == null || address.fields == null || currentData.localityId != address.fields.localityId || !intervalSelectionRequired) {

                    CheckoutFragment checkoutFragment = (CheckoutFragment) findFragmentByTag("CheckoutFragment");
                    if (checkoutFragment != null) {
                        if (addressFlags == 3) {
                            checkoutFragment.onNewBillingAddress(address, "billing_user_updated");
                        } else {
                            checkoutFragment.onNewSingleLocalityData(new LocalityData(address), "locality_address_updated", false);
                        }
                    } else {
                        ErrorLogManager.logException("OrderActivity", "Checkout fragment not found");
                    }

                    intervalSelectionRequired = false;
                    tempAddress = null;
                    tempDeliveryMethodType = null;
                } else {
                    onCheckoutToIntervals(tempDeliveryMethodType, null);
                }
            }
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Per-vendor counterpart of the single-locality branch above. The pickup or personal slot is
     * chosen by whether the address has a pickup point, and the other slot is kept. Any locality
     * change, or no pending interval, sends the data to checkout and clears the pending state;
     * otherwise the intervals screen opens.
     */
    public void onEditAddressAddressUpdatedForMultipleDeliveries(int addressFlags, @NonNull Address address) {

        DeliveryMultipleLocalitiesData currentData = getDataFragment().getCheckoutBo().getMultipleDeliveryLocalitiesData();
        DeliveryMultipleLocalitiesData data;
        boolean localityChanged;
        if (address.pickupPoint != null) {
            localityChanged = currentData == null || address.fields == null
                    || currentData.pickupLocalityData == null
                    || currentData.pickupLocalityData.localityId != address.fields.localityId;
            data = new DeliveryMultipleLocalitiesData(currentData == null ? null : currentData.personalLocalityData,
                    new LocalityData(address));
        } else {
            localityChanged = currentData == null || address.fields == null
                    || currentData.personalLocalityData == null
                    || currentData.personalLocalityData.localityId != address.fields.localityId;
            data = new DeliveryMultipleLocalitiesData(new LocalityData(address), currentData == null ? null : currentData.pickupLocalityData);
        }

        if (localityChanged || !intervalSelectionRequired) {
            CheckoutFragment checkoutFragment = (CheckoutFragment) findFragmentByTag("CheckoutFragment");
            if (checkoutFragment != null) {
                if (addressFlags == 3) {
                    checkoutFragment.onNewBillingAddress(address, "billing_user_updated");
                } else {
                    checkoutFragment.onNewDeliveryLocalitiesData(data, false);
                }
            } else {
                ErrorLogManager.logException("OrderActivity", "Checkout fragment not found");
            }

            intervalSelectionRequired = false;
            tempAddress = null;
            tempDeliveryMethodType = null;
        } else {
            onCheckoutToIntervals(tempDeliveryMethodType, null);
        }
    }

    @Override
    public void onEditAddressAddressDeleted(int addressFlags) {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Pops every back-stack entry. For N entries, the loop queues N minus 1 pops and the final
     * call makes the Nth; for example, 3 entries gives 2 queued pops plus 1. With immediate set,
     * the last pop runs at once, so callers can look up checkout directly afterwards.
     */
    public void popBackStackToCheckout(boolean immediate) {

        for (int i = getSupportFragmentManager().getBackStackEntryCount(); i > 1; i--) {
            getSupportFragmentManager().popBackStack();
        }

        if (immediate) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onPickupAddressDeleted() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * In "county" edit mode, the county goes straight to the picker and the stack pops back to the
     * picker's entry, which stays because the flag is 0. In any other mode, a city list is opened
     * so a city can be chosen next.
     */
    @Override
    public void onPickupCountySelected(@NonNull PickupCounty selectedCounty, @Nullable PickupCity selectedCity) {
        String pickupPointEditMode = FirebaseRemoteConfig.getInstance().getString("pickup_point_edit_mode");

        if ("county".equals(pickupPointEditMode)) {
            ((SelectPickupPointFragment) findFragmentByTag(SelectPickupPointFragment.class.getName())).onPickupCountySelected(selectedCounty);
            getSupportFragmentManager().popBackStack(SelectPickupPointFragment.class.getName(), 0);
        } else {
            CityListFragment cityListFragment = CityListFragment.newInstance(selectedCounty, selectedCity);
            loadFragment(R.id.fragment_container, cityListFragment, true);
        }
    }

    /**
     * Returns immediately either to the picker or to the pickup editor, depending on whether the
     * picker reports it is editing a pickup point.
     */
    @Override
    public void onPickupCountyCanceled() {

        if (((SelectPickupPointFragment) findFragmentByTag(SelectPickupPointFragment.class.getName())).isEditPickupPoint()) {
            getSupportFragmentManager().popBackStackImmediate(SelectPickupPointFragment.class.getName(), 0);
        } else {
            getSupportFragmentManager().popBackStackImmediate(EditPickupPointFragment.class.getName(), 0);
        }
    }

    /**
     * Gives the county and city to the picker and pops the list screens back to the picker's own
     * entry.
     */
    @Override
    public void onPickupCitySelected(@NonNull PickupCounty selectedCounty, @NonNull PickupCity selectedCity) {
        ((SelectPickupPointFragment) findFragmentByTag(SelectPickupPointFragment.class.getName())).onPickupCitySelected(selectedCounty, selectedCity);
        getSupportFragmentManager().popBackStack(SelectPickupPointFragment.class.getName(), 0);
    }

    /**
     * Request code 11 returns the locality to the pickup-point picker. Request code 12 returns to
     * checkout and applies the locality with reason "locality_user_selected". Any other code is
     * ignored.
     */
    @Override
    public void onLocalitySelected(int requestCode, @NonNull FdCounty selectedCounty, @NonNull FdLocality selectedLocality) {

        switch (requestCode) {
            case 11: {
                ((SelectPickupPointFragment) findFragmentByTag(SelectPickupPointFragment.class.getName())).onLocalitySelected(selectedCounty,
                        selectedLocality);
                getSupportFragmentManager().popBackStack(SelectPickupPointFragment.class.getName(), 0);
                break;
            }
            case 12: {
                LocalityData localityData = new LocalityData(selectedCounty, selectedLocality);
                // This pop is not immediate, so the tag lookup below relies on checkout already
                // being known to the fragment manager under its tag.
                popBackStackToCheckout(false);

                CheckoutFragment checkoutFragment = (CheckoutFragment) findFragmentByTag("CheckoutFragment");
                if (checkoutFragment != null) {
                    checkoutFragment.onNewSingleLocalityData(localityData, "locality_user_selected", false);
                } else {
                    ErrorLogManager.logException("OrderActivity", "Checkout fragment not found");
                }
                break;
            }
        }
    }

}
