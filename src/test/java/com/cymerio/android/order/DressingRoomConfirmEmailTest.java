package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A customer without a card and with an unconfirmed e-mail asks, from the wallet, for the
 * confirmation e-mail again, opens its link from the mailbox, and then adds a card from the wallet.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class DressingRoomConfirmEmailTest {

    @Test
    public void confirmTheEmailFromTheMailThenAddACardFromTheWallet() throws Exception {
        ShopActivity activity = AppRunner.startToHome();
        String email = OrderSteps.customerWithAddress();
        DressingRoomSteps.logIn(activity, email);
        AppRunner.click(AppRunner.await(R.id.accountMenuWallet));
        AppRunner.click(AppRunner.await(R.id.give_consent_button));
        AppRunner.click(AppRunner.await(R.id.addCardButton));
        android.view.View resend = AppRunner.await(R.id.confirmEmailErrorButton);
        AppRunner.awaitText("Confirm your email");
        AppRunner.click(resend);
        AppRunner.await("the resend answered", () -> !resend.isEnabled());
        AppRunner.await("the message", () -> "Confirm your email first".equals(
                String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        AppRunner.png("dressing-room-confirm-email");

        // the person opens the mail's link in the mailbox, then comes back to the app
        AppRunner.api(AppRunner.mail(email).get("link").getAsString(), null, new String[1]);
        OrderSteps.leaveAndReturn(activity);
        AppRunner.await("the confirm-email request gone", () -> AppRunner.shown(R.id.confirmEmailErrorButton) == null);
        AppRunner.click(AppRunner.await(R.id.addCardButton));
        AppRunner.followPaymentPage("pay");
        AppRunner.await("the card saved", () -> cards().getAsJsonArray("cards_list").size() == 1);
        AppRunner.await("the wallet without the add-card row", () -> AppRunner.shown(R.id.addCardButton) == null);
        AppRunner.png("dressing-room-card-added");
    }

    private static JsonObject cards() {
        return AppRunner.server("/customer/cards-list");
    }
}
