/*
 * Walks the home tab from start to end. A tap on the gallery while its switcher still shows the
 * placeholder must not disturb loading, and the content banner's read-more button opens the
 * Dresses listing. Back on the home, the Lookbook gallery opens with three pages and an image that
 * gets a drawable. Its second page, reached by a swipe, holds a player loaded from the test
 * server's base URL. Each step waits on visible text or a condition, because the looper is paused
 * and nothing runs on its own.
 */
package com.cymerio.android.shop;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.viewpager2.widget.ViewPager2;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;
import com.cymerio.android.ui.gallery.MediaGalleryFragment;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import shopserver.ShopServer;

/** The home's content banner (it opens the listing it names) and media gallery (images, and a video handed to ExoPlayer). */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeBannerGalleryTest {

    @Test
    public void theBannerOpensItsListingAndTheGalleryItsImagesAndVideo() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        // the gallery tapped while it still loads (its placeholder shows): nothing opens, the home goes on loading
        ViewSwitcher loading = (ViewSwitcher) AppRunner.await(R.id.gallery_widget_view_switcher);
        // Child 0 is the loading state, and asserting it first proves the click below lands before
        // the gallery has content.
        assertEquals(0, loading.getDisplayedChild());
        AppRunner.click(loading);
        View screen = Shop.screen(a);
        Shop.awaitTexts(screen, "Deals for you");
        AppRunner.scrollTo(Shop.homeSection(a), "Summer edit");
        Shop.awaitTexts(screen, "Light dresses for warm days.");
        AppRunner.png("home-banner");
        TextView more = (TextView) AppRunner.shown(R.id.contentBannerWidgetReadMoreButton);
        // The button's text names the listing it opens, so the fragment awaited below must show
        // dresses.
        assertEquals("Dresses", String.valueOf(more.getText()));
        AppRunner.click(more);

        Shop.await(a, ProductListFragment_V2.class);
        Shop.awaitTexts(screen, "Kestrel Summer Midi Dress", "Northwind Wrap Dress", "Lumen Knit Dress");

        // back home: the gallery, its images, then its video
        a.onBackPressed();
        // Waiting for Deals for you makes sure the home has redrawn after the back press before it
        // is scrolled again.
        Shop.awaitTexts(screen, "Deals for you");
        AppRunner.scrollTo(Shop.homeSection(a), "Lookbook");
        Shop.awaitTexts(screen, "Looks of the season");
        AppRunner.click(AppRunner.findText(screen, "Lookbook"));

        Shop.awaitShown(a, MediaGalleryFragment.class);
        ViewPager2 pages = (ViewPager2) AppRunner.shown(R.id.media_gallery_vp);
        // The adapter must report three pages, while the image check below needs only the current
        // page to have a drawable.
        assertEquals(3, pages.getAdapter().getItemCount());
        AppRunner.await("the gallery's image", () -> AppRunner.shown(R.id.image_iv) != null
                && ((ImageView) AppRunner.shown(R.id.image_iv)).getDrawable() != null);
        AppRunner.png("home-gallery");

        // the second page, as a swipe shows it: the video, handed to ExoPlayer
        Shop.swipe(pages, pages::getCurrentItem);
        // The player is attached only some time after the swipe, so both the view and its player
        // are polled before either is read.
        AppRunner.idleUntil(20000, () -> AppRunner.shown(R.id.exo_player_view) != null
                && ((PlayerView) AppRunner.shown(R.id.exo_player_view)).getPlayer() != null);
        PlayerView video = (PlayerView) AppRunner.shown(R.id.exo_player_view);
        // The media item's URI must be the server's base URL plus the lookbook path.
        assertEquals(ShopServer.baseUrl() + "/video/lookbook.mp4",
                String.valueOf(video.getPlayer().getCurrentMediaItem().playbackProperties.uri));
        AppRunner.png("home-gallery-video");
    }
}
