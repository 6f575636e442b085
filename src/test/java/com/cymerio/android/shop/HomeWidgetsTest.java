package com.cymerio.android.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.CatalogFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;
import com.cymerio.android.section.shop.listing.widgets.ProductsWidgetsListingFragment;
import com.cymerio.android.ui.gallery.MediaGalleryFragment;
import com.cymerio.apicalls.volley.RequestManager;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import shopserver.ShopServer;

/** Home widgets (see all of a products widget, the content banner, the media gallery) and the cart's recommendation widgets. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeWidgetsTest {

    /** The list of the home section on show. */
    private static RecyclerView section(ShopActivity a) {
        ViewGroup pager = a.findViewById(R.id.sections_view_pager);
        ViewPager vp = (ViewPager) pager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - vp.getScrollX() == 0) {
                return page.findViewById(R.id.section_recycler_view);
            }
        }
        throw new AssertionError("no home section shows");
    }

    @Test
    public void seeAllOnAHomeWidgetOpensTheListingOfItsScenario() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        Shop.awaitTexts(screen, "Deals for you");
        AppRunner.idleUntil(20000, () -> Windows.find(R.id.rvWidgetItems) != null);
        RecyclerView deals = (RecyclerView) Windows.find(R.id.rvWidgetItems);
        assertTrue(AppRunner.texts(deals).toString(), Shop.scrollTo(deals, "See all"));
        AppRunner.click(Shop.findText(deals, "See all"));

        Shop.await(a, ProductsWidgetsListingFragment.class);
        // the deals of the Women tag, and none of another tag
        Shop.awaitTexts(screen, "Lumen Knit Dress", "Kestrel Summer Midi Dress");
        assertFalse(AppRunner.texts(screen).toString(), Shop.shows(screen, "Pinecrest Trail Sneakers"));
        AppRunner.savePng(screen, new File("target/home-see-all.png"));
    }

    @Test
    public void theContentBannerOpensTheListingItNames() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        Shop.awaitTexts(screen, "Deals for you");
        assertTrue(AppRunner.texts(screen).toString(), Shop.scrollTo(section(a), "Summer edit"));
        Shop.awaitTexts(screen, "Light dresses for warm days.");
        AppRunner.savePng(screen, new File("target/home-banner.png"));
        AppRunner.click(Shop.findText(screen, "Dresses"));

        Shop.await(a, ProductListFragment_V2.class);
        Shop.awaitTexts(screen, "Kestrel Summer Midi Dress", "Northwind Wrap Dress", "Lumen Knit Dress");
    }

    @Test
    public void theGalleryShowsItsImagesAndPlaysItsVideoWithExoPlayer() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        Shop.awaitTexts(screen, "Deals for you");
        assertTrue(AppRunner.texts(screen).toString(), Shop.scrollTo(section(a), "Lookbook"));
        Shop.awaitTexts(screen, "Looks of the season");
        AppRunner.click(Shop.findText(screen, "Lookbook"));

        Shop.awaitShown(a, MediaGalleryFragment.class);
        ViewPager2 pages = (ViewPager2) Windows.find(R.id.media_gallery_vp);
        assertEquals(3, pages.getAdapter().getItemCount());
        AppRunner.idleUntil(20000, () -> Windows.find(R.id.image_iv) != null
                && ((ImageView) Windows.find(R.id.image_iv)).getDrawable() != null);
        AppRunner.savePng(screen, new File("target/home-gallery.png"));

        // the second page, as a swipe shows it: the video, handed to ExoPlayer
        pages.setCurrentItem(1);
        AppRunner.idleUntil(20000, () -> Windows.find(R.id.exo_player_view) != null
                && ((PlayerView) Windows.find(R.id.exo_player_view)).getPlayer() != null);
        PlayerView video = (PlayerView) Windows.find(R.id.exo_player_view);
        assertEquals(ShopServer.baseUrl() + "/video/lookbook.mp4",
                String.valueOf(video.getPlayer().getCurrentMediaItem().playbackProperties.uri));
        AppRunner.savePng(screen, new File("target/home-gallery-video.png"));
    }

    /** A product size put in this app's cart on the stand-in, as the same customer's other device does. */
    private static void inCart(long sizeId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ShopServer.baseUrl() + ShopServer.MOBILE + "/cart/add-products").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("x-mobile-api-auth-hash", RequestManager.getInstance().getToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(("[{\"product_id\":" + sizeId + ",\"quantity\":1}]").getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"result\":true"));
    }

    @Test
    public void theCartsRecommendationWidgetsShowWhatTheirScenariosPick() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        inCart(10402);
        Shop.tab(a, R.id.bottomNavCatalog);
        Shop.await(a, CatalogFragment.class);
        Shop.awaitTexts(screen, "Dresses");
        Shop.tab(a, R.id.bottomNavCart);

        // custom widget 1 picks the biggest discounts, custom widget 2 the newest products
        Shop.awaitTexts(screen, "Kestrel Summer Midi Dress", "Northwind Polo T-shirt", "Kestrel Ankle Boots");
        List<String> texts = AppRunner.texts(screen);
        assertTrue(texts.toString(), texts.indexOf("Northwind Polo T-shirt") < texts.indexOf("Lumen Knit Dress")
                && texts.indexOf("Lumen Knit Dress") < texts.indexOf("Kestrel Ankle Boots")
                && texts.indexOf("Kestrel Ankle Boots") < texts.indexOf("Solace Hiking Boots"));
        AppRunner.savePng(screen, new File("target/cart-recommendations.png"));
    }
}
