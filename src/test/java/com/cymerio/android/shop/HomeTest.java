package com.cymerio.android.shop;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The home tab: the tags from /general/status and, per tag, the widgets of /home-widgets/{tagId}. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeTest {

    @Test
    public void homeShowsTheTagsAndTheWidgetsOfEachTag() {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        Shop.awaitTexts(screen, "Women", "Men", "Kids", "Deals for you", "Lei");
        assertTrue(AppRunner.texts(screen).toString(), Shop.scrollTo(Shop.homeSection(a), "Shop by category"));
        assertTrue(AppRunner.texts(screen).toString(), Shop.scrollTo(Shop.homeSection(a), "New in"));

        AppRunner.click(AppRunner.findText(screen, "Men"));
        Shop.awaitTexts(screen, "Top picks");
    }

}
