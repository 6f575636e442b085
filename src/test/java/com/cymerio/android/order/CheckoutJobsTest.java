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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
public class CheckoutJobsTest {
    private ShopActivity activity;
    private OrderActivity checkout;
    private CheckoutFragment screen;

    @Before
    public void startApp() {
        activity = AppRunner.startToHome();
    }





    @Test
    public void saveCardAfterPayingOnline() {
        openCheckout(CartJobsTest.RUNNERS_42);
        placeOrder(2);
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
        ShoppingCartFragment loggedIn = loggedInCart(activity, OrderSteps.customerWithAddress(), sizeIds);
        checkout = OrderSteps.checkoutFromCart(activity, loggedIn);
        screen = (CheckoutFragment) checkout.getSupportFragmentManager().findFragmentByTag("CheckoutFragment");
        assertNotNull(screen);
        boolean loaded = AppRunner.idleUntil(30000, () -> bo().getPaymentsStateHolder().getPaymentsData() != null
                && bo().getData().get(2) != null);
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

    /** Courier delivery, the payment, the terms ticked, then "place order" (the listeners their rows call). */
    private void placeOrder(long paymentId) {
        if (bo().getSingleCurrentDeliveryMethodType() == null) {
            screen.onDmClicked(deliveryMethod("locality"));
            assertTrue(AppRunner.idleUntil(20000, () -> bo().getSingleCurrentDeliveryMethodType() != null));
        }
        screen.onSelectPayment(paymentId);
        screen.onTermsCheckedChanged(true);
        screen.onPlaceOrderClicked();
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
