package com.cymerio.android.order;

import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.order.CheckoutFragment;
import com.cymerio.android.section.order.OrderActivity;
import com.cymerio.android.section.order.bo.CheckoutBo;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.ShoppingCartFragment;
import com.cymerio.android.ui.thankyou.ThankYouFragmentV3;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The checkout in OrderActivity, opened from the cart by a logged-in customer with an address: the
 * app's start and a person's steps there. Each job's test class extends it with its one test (one
 * app start per test class: the app's static state outlives Robolectric's reset).
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class CheckoutSteps {
    static final long HIKING_BOOTS_42 = 11805;
    protected ShopActivity activity;
    protected OrderActivity checkout;
    protected CheckoutFragment screen;

    @Before
    public void startApp() {
        activity = AppRunner.startToHome();
    }

    // ---- steps ----

    /** Products in the cart, log-in from the cart, then the cart's checkout button. */
    protected void openCheckout(long... sizeIds) {
        openCheckout(OrderSteps.customerWithAddress(), sizeIds);
    }

    protected void openCheckout(String email, long... sizeIds) {
        checkoutFrom(loggedInCart(activity, email, sizeIds));
    }

    /** The cart's checkout button, then the checkout loaded. */
    protected void checkoutFrom(ShoppingCartFragment cart) {
        checkout = OrderSteps.checkoutFromCart(activity, cart);
        screen = (CheckoutFragment) checkout.getSupportFragmentManager().findFragmentByTag("CheckoutFragment");
        assertNotNull(screen);
        boolean loaded = AppRunner.idleUntil(30000, () -> bo().getPaymentsStateHolder().getPaymentsData() != null
                && bo().getData().get(2) != null && list().isShown() && list().getChildCount() > 0);
        assertTrue("checkout never loaded; screen: " + AppRunner.texts(checkout.getWindow().getDecorView()), loaded);
    }

    /** A guest's cart with these products; the person logs in from the cart's log-in button. */
    static ShoppingCartFragment loggedInCart(ShopActivity activity, String email, long... sizeIds) {
        ShoppingCartFragment cart = OrderSteps.guestCart(activity, sizeIds);
        AppRunner.click(cart.getView().findViewById(R.id.cart_login_button));
        AppRunner.logInOnSheet(email, OrderSteps.PASSWORD);
        ShoppingCartFragment loggedIn = OrderSteps.openCart(activity);
        assertTrue(AppRunner.idleUntil(20000, () -> OrderSteps.quantityOnServer(sizeIds[0]) > 0
                && loggedIn.getView().findViewById(R.id.cart_full_button).isShown()));
        return loggedIn;
    }

    /** Pickup point or locker: the list's add button, the point the picker opens on, save; back at the checkout, the locker shows. */
    protected void chooseLocker() {
        OrderSteps.tapInList(list(), "Pickup point or locker");
        AppRunner.tap(R.id.address_list_fab_add_pickup_point);
        AppRunner.tap(R.id.selectPickup);
        AppRunner.tap(R.id.editPickupPoint_saveBtn);
        backAtCheckout("delivery_lockers");
        AppRunner.scrollTo(list(), "Locker Central");
    }

    /** The checkout shows again with this delivery method. */
    protected void backAtCheckout(String deliveryType) {
        assertTrue("not back at the checkout; screen: " + AppRunner.texts(checkout.getWindow().getDecorView()),
                AppRunner.idleUntil(20000, () -> screen.isResumed() && list().isShown() && deliveryType.equals(bo().getSingleCurrentDeliveryMethodType())));
    }

    protected CheckoutBo bo() {
        return checkout.getDataFragment().getCheckoutBo();
    }

    protected RecyclerView list() {
        return screen.getView().findViewById(R.id.fragment_checkout_recycler_view);
    }

    /** The shown text under root that starts with these words, or null. */
    protected static TextView startingWith(View root, String words) {
        return AppRunner.texts(root).stream().filter(t -> t.startsWith(words)).findFirst().map(t -> (TextView) AppRunner.findText(root, t)).orElse(null);
    }

    /** The checkout's row of this id, scrolled into sight. */
    protected TextView row(int id) {
        return (TextView) AppRunner.scrollTo(list(), l -> AppRunner.shown(l, id));
    }

    /** Taps courier delivery, the payment, the terms box, then "place order", scrolling to each. */
    protected void placeOrder(String payment) {
        OrderSteps.tapInList(list(), "Courier delivery");
        assertTrue(AppRunner.idleUntil(20000, () -> "locality".equals(bo().getSingleCurrentDeliveryMethodType())));
        payAndPlaceOrder(payment);
    }

    /** Taps the payment, the terms box, then "place order". */
    protected void payAndPlaceOrder(String payment) {
        OrderSteps.tapInList(list(), payment);
        if (payment.equals(checkout.getString(R.string.paymentMethodNewCardText))) { // the card row: a new card
            OrderSteps.tapInList(list(), R.id.it_new_card_container);
        }
        OrderSteps.tapInList(list(), R.id.it_chk_terms_checkbox);
        AppRunner.png("checkout-place-order");
        OrderSteps.tapInList(list(), AppRunner.string(R.string.checkout_place_order));
    }

    protected ThankYouFragmentV3 thankYou() {
        ThankYouFragmentV3[] shown = new ThankYouFragmentV3[1];
        boolean ok = AppRunner.idleUntil(30000, () -> {
            Fragment f = checkout.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            shown[0] = f instanceof ThankYouFragmentV3 && f.isResumed() ? (ThankYouFragmentV3) f : null;
            return shown[0] != null;
        });
        assertTrue("no thank-you screen; screen: " + AppRunner.texts(checkout.getWindow().getDecorView()), ok);
        AppRunner.awaitText("#" + lastOrder().get("order_id").getAsLong(), true); // the order's number
        return shown[0];
    }

    /** The checkout summary's words, scrolled into sight, once they are as done says. */
    protected List<String> summary(String what, Predicate<List<String>> done) {
        List<String> shown = new ArrayList<>();
        AppRunner.await(what, () -> {
            shown.clear();
            shown.addAll(AppRunner.texts(AppRunner.scrollTo(list(), l -> AppRunner.shown(l, R.id.order_checkout_item_summary_container))));
            return done.test(shown);
        });
        return shown;
    }

    /** The checkout that Android closes once the shop is back (paused, stopped, destroyed), its window gone. */
    protected void closeCheckout() {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(checkout);
        system.callActivityOnStop(checkout);
        system.callActivityOnDestroy(checkout);
        checkout.getWindowManager().removeViewImmediate(checkout.getWindow().getDecorView());
    }

    /** The newest order of the logged-in customer, as the stand-in holds it. */
    static JsonObject lastOrder() {
        JsonArray orders = AppRunner.server("/order/list").getAsJsonArray("orders");
        assertTrue("no order on the server", orders.size() > 0);
        return orders.get(0).getAsJsonObject();
    }

    /** Courier: the seller's parcel of 349,99 Lei is free (over 250 Lei); its struck price and "Delivery included" read on what is under them. */
    protected void freeDeliveryReads(String png) {
        OrderSteps.tapInList(list(), "Courier delivery");
        TextView seller = (TextView) AppRunner.scrollTo(list(), "Delivered by the seller 15,99 Lei Delivery included");
        AppRunner.png(png);
        AppRunner.reads(seller);
    }
}
