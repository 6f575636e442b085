package com.cymerio.android.order;

import android.view.View;
import android.widget.CompoundButton;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The dressing-room toggle in the cart: a customer with a saved card accepts the wallet's terms, then turns it on and off; the favourites page shows it too. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class DressingRoomToggleTest {

    @Test
    public void consentThenTurnTheDressingRoomOnAndOffInTheCart() throws Exception {
        ShopActivity activity = AppRunner.startToHome();
        String email = OrderSteps.customerWithCard();
        DressingRoomSteps.logIn(activity, email);
        AppRunner.Device.app().cart(OrderSteps.TSHIRT_S);
        OrderSteps.openCart(activity);
        AppRunner.awaitText("Pinecrest Basic T-shirt");

        DressingRoomSteps.CartWalletAnswers answers = new DressingRoomSteps.CartWalletAnswers(activity);
        AppRunner.click(AppRunner.await(R.id.noConsentButton));
        AppRunner.await("consent saved", () -> DressingRoomSteps.serverWallet().get("has_consent").getAsBoolean());
        // a reload on its way brings an older wallet; set on the still-pressed switch, it reads as a second turn
        AppRunner.await("the wallet reloaded after the consent", answers::settled);
        AppRunner.awaitText("Pay later is off");
        AppRunner.await("the toggle off and enabled", () -> toggle() != null && !toggle().isChecked() && toggle().isEnabled());

        turn("active");
        AppRunner.await("the wallet reloaded after the answer", answers::settled);
        AppRunner.awaitText("Pay later is on");
        AppRunner.await("the toggle on and enabled", () -> toggle() != null && toggle().isChecked() && toggle().isEnabled());
        AppRunner.png("dressing-room-toggle-on");

        turn("inactive");
        AppRunner.awaitText("Pay later is off");

        // the favourites page shows the toggle from its list's wallet
        AppRunner.Device.app().post("/wishlist/add", "rvx_product_id=" + OrderSteps.TSHIRT_S);
        AppRunner.tapTab(activity, R.id.bottomNavWishList);
        View favourites = AppRunner.await(R.id.dr_toggle_layout_top);
        AppRunner.await("the favourites' toggle off", () -> AppRunner.findText(favourites, "Pay later is off") != null
                && AppRunner.shown(favourites, R.id.toggleSwitch) != null);
    }

    /** Touches the toggle until the server holds the wallet's new status: a touch while the cart rebinds the toggle is lost, and a person touches it again. */
    private static void turn(String status) {
        java.util.function.BooleanSupplier turned = () -> status.equals(DressingRoomSteps.serverWallet().get("tracking_wallet_status").getAsString());
        boolean was = toggle().isChecked();
        AppRunner.touchAt(toggle(), 0.5f);
        if (!AppRunner.idleUntil(10000, turned) && toggle().isChecked() == was && toggle().isEnabled()) {
            AppRunner.touchAt(toggle(), 0.5f);
        }
        AppRunner.await("the wallet " + status + " on the server", turned);
    }

    /** The cart's dressing-room switch as shown now (the list binds it anew with each wallet). */
    private static CompoundButton toggle() {
        return (CompoundButton) AppRunner.shown(R.id.toggleSwitch);
    }
}
