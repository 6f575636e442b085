package com.cymerio.android.order;

import android.widget.CompoundButton;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The wallet from the account menu: the wallet's terms accepted on its screen, the dressing room
 * turned on from a product page that offers it for its price, the order paid with the dressing room
 * in the checkout, then shown in the wallet with its instalments, one paid on the payment page.
 */
public class DressingRoomWalletTest extends CheckoutSteps {

    @Test
    public void walletConsentPageToggleOrderAndAnInstalment() throws Exception {
        DressingRoomSteps.logIn(activity, OrderSteps.customerWithCard());
        AppRunner.click(AppRunner.await(R.id.accountMenuWallet));
        AppRunner.click(AppRunner.await(R.id.give_consent_button));
        AppRunner.await("consent saved", () -> DressingRoomSteps.serverWallet().get("has_consent").getAsBoolean());
        AppRunner.await("the wallet without the consent row", () -> AppRunner.shown(R.id.give_consent_button) == null);

        AppRunner.tapTab(activity, R.id.bottomNavHome);
        AppRunner.idleUntil(60000, () -> AppRunner.text("Lumen") != null); // the home reloads for the customer
        AppRunner.tapText("Lumen");
        AppRunner.awaitText("Pay later is off");
        CompoundButton toggle = (CompoundButton) AppRunner.await(R.id.toggleSwitch);
        AppRunner.await("the toggle enabled", toggle::isEnabled);
        AppRunner.touchAt(toggle, 0.5f);
        AppRunner.await("the wallet active on the server", () -> "active".equals(
                DressingRoomSteps.serverWallet().get("tracking_wallet_status").getAsString()));
        AppRunner.awaitText("Pay later is on");
        AppRunner.png("dressing-room-product-page");
        AppRunner.click(AppRunner.await(R.id.characteristicLabel));
        AppRunner.tapText("S");
        AppRunner.click(AppRunner.await(R.id.addToCartButton));
        AppRunner.await("in the cart", () -> OrderSteps.serverCart().toString().contains("Lumen Knit Dress"));

        checkoutFrom(OrderSteps.openCart(activity));
        placeOrder("Dressing room");
        thankYou();
        JsonObject order = lastOrder();
        assertTrue("a dressing-room order", order.get("is_bnpl_order").getAsBoolean());
        checkout.getOnBackPressedDispatcher().onBackPressed(); // leaves the thank-you screen
        AppRunner.await("the checkout closes", checkout::isFinishing);
        closeCheckout();

        AppRunner.tapTab(activity, R.id.bottomNavAccount);
        AppRunner.awaitText("Order #" + order.get("order_id").getAsLong()); // the wallet's first load shown: a person pulls then
        AppRunner.pullToRefresh(R.id.refreshLayout);
        float before = DressingRoomSteps.serverWallet().getAsJsonObject("credit").get("remaining").getAsFloat();
        AppRunner.await("the credit left shown", () -> DressingRoomSteps.shows(before));
        AppRunner.png("dressing-room-wallet");

        AppRunner.click(AppRunner.await(R.id.order_action_tv));
        AppRunner.followPaymentPage("pay");
        float after = DressingRoomSteps.serverWallet().getAsJsonObject("credit").get("remaining").getAsFloat();
        assertEquals("one of 4 instalments paid", before + order.get("order_value").getAsFloat() / 4, after, 0.02f);

        activity.onBackPressed();
        AppRunner.pullToRefresh(R.id.refreshLayout);
        AppRunner.await("the new credit left shown", () -> DressingRoomSteps.shows(after));

        AppRunner.Device.app().cart(11201, 11202, 11203); // 3 x 549, over the credit left
        checkoutFrom(OrderSteps.openCart(activity));
        AppRunner.scrollTo(list(), "This is over your dressing room credit");
        AppRunner.png("dressing-room-over-credit");
    }
}
