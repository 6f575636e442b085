package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;

/**
 * The wallet from the account menu: the wallet's terms accepted on its screen, the order paid with
 * the dressing room and its instalments, one instalment paid on the payment page.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class DressingRoomWalletTest {

    @Test
    public void walletOrdersAfterConsentAndPayAnInstalment() throws Exception {
        ShopActivity activity = AppRunner.startToHome();
        String email = OrderSteps.customerWithCard();
        // the order placed earlier with the dressing-room payment (data file payment 4), on another device
        String[] token = new String[1];
        AppRunner.api("/customer/login", "email=" + email + "&password=" + OrderSteps.PASSWORD, token);
        AppRunner.api("/cart/add-products", "[{\"product_id\":" + CartJobsTest.RUNNERS_42 + ",\"quantity\":1}]", token);
        long orderId = com.google.gson.JsonParser.parseString(AppRunner.api("/checkout/place-order", "payment_id=4", token))
                .getAsJsonObject().get("order_id").getAsLong();
        DressingRoomSteps.logIn(activity, email);

        AppRunner.click(AppRunner.await(R.id.accountMenuWallet));
        AppRunner.click(AppRunner.await(R.id.give_consent_button));
        AppRunner.await("consent saved", () -> DressingRoomSteps.serverWallet().get("has_consent").getAsBoolean());
        OrderSteps.assertShows(activity, "Order #" + orderId);
        float before = DressingRoomSteps.serverWallet().getAsJsonObject("credit").get("remaining").getAsFloat();
        AppRunner.await("the credit left shown", () -> DressingRoomSteps.shows(before));
        AppRunner.savePng(activity.getWindow().getDecorView(), new java.io.File("target/png/dressing-room-wallet.png"));

        AppRunner.click(AppRunner.await(R.id.order_action_tv));
        OrderSteps.followPaymentPage(activity, "pay");
        float after = DressingRoomSteps.serverWallet().getAsJsonObject("credit").get("remaining").getAsFloat();
        assertEquals("one of 4 instalments of 349.99 paid", before + 349.99f / 4, after, 0.02f);

        activity.onBackPressed();
        DressingRoomSteps.pullToRefresh(R.id.refreshLayout);
        AppRunner.await("the new credit left shown", () -> DressingRoomSteps.shows(after));
    }
}
