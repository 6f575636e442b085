package com.cymerio.android.order;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.order.CheckoutFragment;
import com.cymerio.android.section.order.OrderActivity;
import com.cymerio.android.section.order.bo.CheckoutBo;
import com.cymerio.android.section.order.models.CheckoutDeliveryMethodItem;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.ShoppingCartFragment;
import com.cymerio.android.ui.thankyou.ThankYouFragmentV3;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The checkout in OrderActivity, opened from the cart by a logged-in customer with an address. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutJobsTest {
    static final long HIKING_BOOTS_42 = 11805;
    private ShopActivity activity;
    private OrderActivity checkout;
    private CheckoutFragment screen;

    @Before
    public void startApp() {
        activity = AppRunner.startToHome();
    }





    @Test
    public void cashOnDeliveryOrderIsPlacedByTapping() throws Exception {
        openCheckout(CartJobsTest.TSHIRT_S);
        placeOrder("Cash on delivery");
        ThankYouFragmentV3 thanks = thankYou();
        JsonObject order = lastOrder();
        assertEquals("Cash on delivery", order.get("order_payment_method").getAsString());
        assertEquals("Placed", order.get("order_status").getAsString());
        AppRunner.savePng(checkout.getWindow().getDecorView(), new java.io.File("target/checkout-cod-thank-you.png"));
    }

    @Test
    public void declinedOnlinePaymentSaysSoAndLeadsBackToTheCheckout() {
        openCheckout(CartJobsTest.TSHIRT_S);
        placeOrder(checkout.getString(R.string.paymentMethodNewCardText));
        OrderSteps.followPaymentPage(checkout, "decline");
        assertTrue(AppRunner.idleUntil(20000, () -> OrderSteps.inWindowsText(checkout.getString(R.string.error_popup_ReOrderFailed__message)) != null));
        AppRunner.click(OrderSteps.inWindowsText(checkout.getString(R.string.popup_button_ok)));
        assertTrue(AppRunner.idleUntil(20000, () -> screen.isResumed() && list().isShown()));
        assertEquals("Payment failed", lastOrder().get("order_status").getAsString());
    }

    @Test
    public void savedCardPaysTheOrder() throws Exception {
        openCheckout(OrderSteps.customerWithCard(), CartJobsTest.TSHIRT_S);
        String card = OrderSteps.get(OrderSteps.MOBILE + "/customer/cards-list", OrderSteps.appToken()).obj()
                .getAsJsonArray("cards_list").get(0).getAsJsonObject().get("card_mask").getAsString();
        OrderSteps.tapInList(list(), "Courier delivery");
        OrderSteps.tapInList(list(), checkout.getString(R.string.paymentMethodNewCardText));
        OrderSteps.tapInList(list(), card);
        AppRunner.savePng(checkout.getWindow().getDecorView(), new java.io.File("target/checkout-saved-card.png"));
        OrderSteps.tapInList(list(), R.id.it_chk_terms_checkbox);
        OrderSteps.tapInList(list(), R.id.it_chk_place_order_button);
        thankYou();
        JsonObject order = lastOrder();
        assertEquals("Saved card", order.get("order_payment_method").getAsString());
        assertEquals("Paid", order.get("order_status").getAsString());
    }

    @Test
    public void sameDayDeliveryInAChosenInterval() throws Exception {
        openCheckout(CartJobsTest.TSHIRT_S);
        OrderSteps.tapInList(list(), "Same-day delivery");
        OrderSteps.assertShows(checkout, "14:00 - 18:00");
        AppRunner.savePng(checkout.getWindow().getDecorView(), new java.io.File("target/checkout-intervals.png"));
        OrderSteps.tap(checkout, "14:00 - 18:00");
        assertTrue(AppRunner.idleUntil(20000, () -> "delivery_sameday".equals(bo().getSingleCurrentDeliveryMethodType())
                && screen.isResumed() && list().isShown()));
        payAndPlaceOrder("Cash on delivery");
        thankYou();
        JsonObject details = OrderSteps.get(OrderSteps.MOBILE + "/order/detail/" + lastOrder().get("order_id").getAsLong(),
                OrderSteps.appToken()).obj();
        assertEquals("Same-day delivery", details.get("order_transport_name").getAsString());
        String interval = details.getAsJsonArray("order_groups").get(0).getAsJsonObject().getAsJsonArray("product_groups").get(0)
                .getAsJsonObject().getAsJsonObject("estimated_delivery_interval").get("delivery_estimation_text").getAsString();
        assertTrue(interval, interval.matches("Delivery between \\S+T14:00:00\\S* and \\S+T18:00:00\\S*"));
    }

    @Test
    public void payLaterWithItsPersonalIdAndTheAgeCheck() throws Exception {
        openCheckout(OrderSteps.customerWithCard(), HIKING_BOOTS_42); // sold to adults only
        OrderSteps.tapInList(list(), "Courier delivery");
        OrderSteps.tapInList(list(), "Pay in 30 days");
        OrderSteps.tapInList(list(), "Personal ID number");
        assertTrue(AppRunner.idleUntil(20000, () -> OrderSteps.inWindows(R.id.input_edit_text) != null));
        ((android.widget.EditText) OrderSteps.inWindows(R.id.input_edit_text)).setText("12345");
        AppRunner.click(OrderSteps.inWindows(R.id.input_ok_button));
        AppRunner.idleFor(200);
        assertNotNull("a short number is refused", OrderSteps.inWindows(R.id.input_edit_text));
        ((android.widget.EditText) OrderSteps.inWindows(R.id.input_edit_text)).setText("1850101123456");
        AppRunner.click(OrderSteps.inWindows(R.id.input_ok_button));
        assertTrue(AppRunner.idleUntil(20000, () -> OrderSteps.inWindows(R.id.input_edit_text) == null));
        OrderSteps.scrollTo(list(), "1850101123456");
        AppRunner.savePng(checkout.getWindow().getDecorView(), new java.io.File("target/checkout-pay-later.png"));
        OrderSteps.tapInList(list(), R.id.it_chk_terms_checkbox);
        OrderSteps.tapInList(list(), R.id.it_chk_place_order_button);
        assertTrue("no order before the age is confirmed", screen.isResumed());
        assertEquals(0, OrderSteps.get(OrderSteps.MOBILE + "/order/list", OrderSteps.appToken()).obj().getAsJsonArray("orders").size());
        OrderSteps.tapInList(list(), OrderSteps.text(R.string.checkout_age_confirmation));
        OrderSteps.tapInList(list(), R.id.it_chk_place_order_button);
        thankYou();
        assertEquals("Pay in 30 days", lastOrder().get("order_payment_method").getAsString());
    }

    @Test
    public void saveCardAfterPayingOnline() {
        openCheckout(CartJobsTest.RUNNERS_42);
        placeOrder(checkout.getString(R.string.paymentMethodNewCardText));
        OrderSteps.followPaymentPage(checkout, "pay");
        ThankYouFragmentV3 thanks = thankYou();
        assertTrue(AppRunner.idleUntil(20000, () -> OrderSteps.visible(thanks.getView(), R.id.saveButton)));
        thanks.getView().findViewById(R.id.saveButton).performClick();
        assertTrue(AppRunner.idleUntil(20000, () -> OrderSteps.get(OrderSteps.MOBILE + "/customer/cards-list", OrderSteps.appToken())
                .obj().toString().contains("card_id")));
    }


    // ---- steps ----

    /** Products in the cart, log-in from the cart, then the cart's checkout button. */
    private void openCheckout(long... sizeIds) {
        openCheckout(OrderSteps.customerWithAddress(), sizeIds);
    }

    private void openCheckout(String email, long... sizeIds) {
        ShoppingCartFragment loggedIn = loggedInCart(activity, email, sizeIds);
        checkout = OrderSteps.checkoutFromCart(activity, loggedIn);
        screen = (CheckoutFragment) checkout.getSupportFragmentManager().findFragmentByTag("CheckoutFragment");
        assertNotNull(screen);
        boolean loaded = AppRunner.idleUntil(30000, () -> bo().getPaymentsStateHolder().getPaymentsData() != null
                && bo().getData().get(2) != null && list().isShown() && list().getChildCount() > 0);
        assertTrue("checkout never loaded; screen: " + AppRunner.texts(checkout.getWindow().getDecorView()), loaded);
    }

    /** A guest's cart with these products; the person logs in from the cart's log-in button. */
    static ShoppingCartFragment loggedInCart(ShopActivity activity, String email, long... sizeIds) {
        OrderSteps.addToCart(sizeIds);
        ShoppingCartFragment cart = OrderSteps.openCart(activity);
        try {
            CartJobsTest.pullToRefresh(cart);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        cart.getView().findViewById(R.id.cart_login_button).performClick();
        OrderSteps.logIn(activity, email);
        ShoppingCartFragment loggedIn = OrderSteps.openCart(activity);
        assertTrue(AppRunner.idleUntil(20000, () -> CartJobsTest.quantityOnServer(sizeIds[0]) > 0
                && loggedIn.getView().findViewById(R.id.cart_full_button).isShown()));
        return loggedIn;
    }

    private CheckoutBo bo() {
        return checkout.getDataFragment().getCheckoutBo();
    }

    @SuppressWarnings("unchecked")
    private CheckoutDeliveryMethodItem deliveryMethod(String type) {
        for (CheckoutDeliveryMethodItem item : (List<CheckoutDeliveryMethodItem>) bo().getData().get(2)) {
            if (type.equals(item.getDeliveryMethod().type)) {
                return item;
            }
        }
        throw new AssertionError("no delivery method " + type);
    }

    private RecyclerView list() {
        return screen.getView().findViewById(R.id.fragment_checkout_recycler_view);
    }

    /** Taps courier delivery, the payment, the terms box, then "place order", scrolling to each. */
    private void placeOrder(String payment) {
        OrderSteps.tapInList(list(), "Courier delivery");
        assertTrue(AppRunner.idleUntil(20000, () -> "locality".equals(bo().getSingleCurrentDeliveryMethodType())));
        payAndPlaceOrder(payment);
    }

    /** Taps the payment, the terms box, then "place order". */
    private void payAndPlaceOrder(String payment) {
        OrderSteps.tapInList(list(), payment);
        if (payment.equals(checkout.getString(R.string.paymentMethodNewCardText))) { // the card row: a new card
            OrderSteps.tapInList(list(), R.id.it_new_card_container);
        }
        OrderSteps.tapInList(list(), R.id.it_chk_terms_checkbox);
        try {
            AppRunner.savePng(checkout.getWindow().getDecorView(), new java.io.File("target/checkout-place-order.png"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        OrderSteps.tapInList(list(), R.id.it_chk_place_order_button);
    }

    private ThankYouFragmentV3 thankYou() {
        ThankYouFragmentV3[] shown = new ThankYouFragmentV3[1];
        boolean ok = AppRunner.idleUntil(30000, () -> {
            Fragment f = checkout.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            shown[0] = f instanceof ThankYouFragmentV3 && f.isResumed() ? (ThankYouFragmentV3) f : null;
            return shown[0] != null;
        });
        assertTrue("no thank-you screen; screen: " + AppRunner.texts(checkout.getWindow().getDecorView()), ok);
        return shown[0];
    }

    /** The newest order of the logged-in customer, as the stand-in holds it. */
    static JsonObject lastOrder() {
        JsonArray orders = OrderSteps.get(OrderSteps.MOBILE + "/order/list", OrderSteps.appToken()).obj().getAsJsonArray("orders");
        assertTrue("no order on the server", orders.size() > 0);
        return orders.get(0).getAsJsonObject();
    }
}
