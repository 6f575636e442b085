package com.cymerio.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.genius.GeniusAppFragment;
import com.cymerio.android.ui.genius.GeniusOnboardingViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import shopserver.ShopServer;

/**
 * Genius, as the shop offers it (/general/status) to a customer with a cart: the account menu's
 * Genius row opens the join page, the cart's upsell card tells what a subscription saves on this
 * cart and its button opens the fast-checkout sheet.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class GeniusTest {

    @Test
    public void theAccountRowOpensTheJoinPageAndTheCartCardOpensTheSheet() {
        // A customer made on another device, with sneakers of 279,00 Lei in the cart.
        String email = new AppRunner.Device().register("secret123").cart(101).email;
        ShopActivity a = AppRunner.startToHome();
        AppRunner.logIn(a, email, "secret123");

        // The onboarding screen's view model comes from the app's Hilt factory, as its siblings' do, and
        // tells a logged-in customer without a linked account from the shop's customer details.
        GeniusOnboardingViewModel onboarding = new ViewModelProvider(a).get(GeniusOnboardingViewModel.class);
        java.util.List<GeniusOnboardingViewModel.PossibleStates> states = new java.util.ArrayList<>();
        onboarding.getOnStateDecidedEvent().observe(a, states::add);
        onboarding.processCurrentState();
        AppRunner.await("the onboarding state", () -> !states.isEmpty());
        assertEquals(GeniusOnboardingViewModel.PossibleStates.LoggedInNotAssociated, states.get(0));

        AppRunner.click(AppRunner.await(R.id.accountMenuGenius));
        AppRunner.await("the join page", () -> OtherSteps.fullScreen(a) instanceof GeniusAppFragment && OtherSteps.fullScreen(a).isResumed());
        WebView join = OtherSteps.fullScreen(a).requireView().findViewById(R.id.genius_app_web_view);
        AppRunner.await("the join page loads", () -> Shadows.shadowOf(join).getLastLoadedUrl() != null);
        String url = Shadows.shadowOf(join).getLastLoadedUrl();
        assertTrue(url, url.endsWith(ShopServer.MOBILE + "/customer/genius-app"));
        // The page shows in a screen-high frame and is asked for with the customer's session, for whom the shop writes it.
        assertTrue(join.isShown() && ((android.view.View) join.getParent()).getHeight() > 0);
        assertEquals(DataManager.getInstance().getToken(), Shadows.shadowOf(join).getLastAdditionalHttpHeaders().get("x-mobile-api-auth-hash"));
        // The page's bar settles (no way back inside the page), then the person closes it.
        android.view.View bar = OtherSteps.fullScreen(a).requireView();
        AppRunner.await("the join page's bar settles", () -> !bar.findViewById(R.id.backButton).isShown());
        AppRunner.click(bar.findViewById(R.id.closeButton));
        AppRunner.await("the join page closes", () -> !(OtherSteps.fullScreen(a) instanceof GeniusAppFragment));

        AppRunner.tapTab(a, R.id.bottomNavCart);
        // The card comes after the cart's recommendation widgets: the person scrolls down to the list's end,
        // and reads and taps the card as it shows there (a widget that comes later goes in above the card
        // and pushes it down off the screen).
        RecyclerView cart = (RecyclerView) AppRunner.await(R.id.cart_recycler_view);
        AppRunner.await("the upsell card", () -> {
            cart.scrollBy(0, cart.getHeight() / 2);
            return AppRunner.shown(R.id.genius_up_sell_buy_label_tv) != null && AppRunner.shown(R.id.genius_up_sell_title_tv) != null
                    && AppRunner.shown(R.id.genius_up_sell_btn) != null && !cart.canScrollVertically(1);
        });
        // 10% (shop-data.json) of the cart's 279,00 Lei.
        TextView offer = (TextView) AppRunner.shown(R.id.genius_up_sell_buy_label_tv);
        for (int id : new int[] {R.id.genius_up_sell_login_label_tv, R.id.genius_up_sell_associate_label_tv, R.id.genius_up_sell_buy_label_tv}) {
            AppRunner.reads((TextView) AppRunner.shown(id));
        }
        assertEquals("Save 27,90 Lei on this order with Genius", offer.getText().toString());
        assertTrue(((TextView) AppRunner.shown(R.id.genius_up_sell_title_tv)).getText().toString().contains("27,90 Lei"));
        AppRunner.click(AppRunner.shown(R.id.genius_up_sell_btn));
        WebView sheet = (WebView) AppRunner.await(R.id.genius_app_lite_web_view);
        AppRunner.await("the sheet loads", () -> Shadows.shadowOf(sheet).getLastLoadedUrl() != null);
        assertTrue(Shadows.shadowOf(sheet).getLastLoadedUrl(), Shadows.shadowOf(sheet).getLastLoadedUrl()
                .endsWith(ShopServer.MOBILE + "/customer/genius-app?fastCheckout=1"));
        assertEquals("27.9", Shadows.shadowOf(sheet).getLastAdditionalHttpHeaders().get("fastCheckoutDiscount"));
    }
}
