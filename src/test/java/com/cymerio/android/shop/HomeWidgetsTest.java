package com.cymerio.android.shop;

import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.listing.widgets.ProductsWidgetsListingFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** See all on a home products widget: the widget listing of the widget's scenario, its layout button tapped while it loads. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeWidgetsTest {

    @Test
    public void seeAllOnAHomeWidgetOpensTheListingOfItsScenario() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        Shop.awaitTexts(screen, "Deals for you");
        AppRunner.idleUntil(20000, () -> AppRunner.shown(R.id.rvWidgetItems) != null);
        RecyclerView deals = (RecyclerView) AppRunner.shown(R.id.rvWidgetItems);
        AppRunner.scrollTo(deals, "See all");
        // the shop takes the widget's see all away and puts it back, its products the same: each pull to refresh shows it so
        JsonObject def = HomeTest.homes().getAsJsonArray("1").get(0).getAsJsonObject();
        JsonElement key = def.remove("key");
        try {
            AppRunner.pullToRefresh(R.id.section_swipe_refresh_layout);
            AppRunner.await("the see all gone", () -> AppRunner.findText(deals, "See all") == null);
        } finally {
            def.add("key", key);
        }
        AppRunner.pullToRefresh(R.id.section_swipe_refresh_layout);
        AppRunner.click(AppRunner.scrollTo(deals, "See all"));

        Shop.await(a, ProductsWidgetsListingFragment.class);
        // the layout button tapped round its three modes while the listing loads
        for (int i = 0; i < 3; i++) {
            AppRunner.click(AppRunner.shown(R.id.action_bar_btn_3));
        }
        // the deals of the Women tag, and none of another tag
        Shop.awaitTexts(screen, "Lumen Knit Dress", "Kestrel Summer Midi Dress");
        assertFalse(AppRunner.texts(screen).toString(), Shop.shows(screen, "Pinecrest Trail Sneakers"));
        AppRunner.png("home-see-all");
    }
}
