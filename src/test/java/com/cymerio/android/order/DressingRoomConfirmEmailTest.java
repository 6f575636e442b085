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

/** A customer without a card and with an unconfirmed e-mail asks, from the wallet, for the confirmation e-mail again. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class DressingRoomConfirmEmailTest {

    @Test
    public void resendTheConfirmationEmailFromTheWallet() throws Exception {
        ShopActivity activity = AppRunner.startToHome();
        DressingRoomSteps.logIn(activity, OrderSteps.customerWithAddress());
        AppRunner.click(AppRunner.await(R.id.accountMenuWallet));
        AppRunner.click(AppRunner.await(R.id.give_consent_button));
        AppRunner.click(AppRunner.await(R.id.addCardButton));
        android.view.View resend = AppRunner.await(R.id.confirmEmailErrorButton);
        OrderSteps.assertShows(activity, "Confirm your email");
        AppRunner.click(resend);
        AppRunner.await("the resend answered", () -> !resend.isEnabled());
        AppRunner.await("the message", () -> "Confirm your email first".equals(
                String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        AppRunner.savePng(activity.getWindow().getDecorView(), new java.io.File("target/png/dressing-room-confirm-email.png"));
    }
}
