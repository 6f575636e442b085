/*
 * Opens a product page and follows its location button to the estimates screen, then to the
 * counties and their cities, picking Turda in Cluj. It checks that the estimates screen and then
 * the product page, reached with back, show the estimate for the new locality. Each screen is
 * awaited as a fragment with Shop.await, and its texts with Shop.awaitTexts, before anything is
 * clicked. This matters because the paused looper loads screens only as it is run.
 */
package com.cymerio.android.shop;

import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.CitiesEddFragment;
import com.cymerio.android.section.shop.CountiesEddFragment;
import com.cymerio.android.section.shop.DeliveryEstimatesFragment;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The product page's delivery estimate: change the location through the counties and their cities;
 * the stand-in estimates for the locality sent, and the product page shows it when gone back to.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeliveryEstimateTest {

    @Test
    public void anotherLocationChosenOnTheProductPageGetsItsOwnEstimate() throws Exception {
        ShopActivity a = ProductPages.start();
        View page = ProductPages.openFromHome(a, "Lumen", "Lumen Knit Dress").requireView();
        // These first texts are the estimate for the starting locality, so the texts checked at
        // the end can only pass if the estimate changed.
        Shop.awaitTexts(page, "Sector 1, Bucharest", "Delivery to Sector 1 in 2-4 days", "Delivered by Shop in 1-3 working days");

        AppRunner.click(page.findViewById(R.id.geoDetectionButton));
        View estimates = Shop.await(a, DeliveryEstimatesFragment.class).requireView();
        Shop.awaitTexts(estimates, "Sector 1, Bucharest", "Delivery to Sector 1 in 2-4 days", "At a locker in 3-5 days", "Home delivery - Free");
        AppRunner.click(estimates.findViewById(R.id.continue_eds));
        View counties = Shop.await(a, CountiesEddFragment.class).requireView();
        Shop.awaitTexts(counties, "Bucharest", "Cluj", "Iasi");
        AppRunner.png("delivery-counties");
        AppRunner.click(AppRunner.findText(counties, "Cluj"));
        View cities = Shop.await(a, CitiesEddFragment.class).requireView();
        Shop.awaitTexts(cities, "Cluj-Napoca", "Turda");
        // Choosing a city returns to the estimates screen, not the product page, as the next await
        // shows.
        AppRunner.click(AppRunner.findText(cities, "Turda"));

        // The estimates view is looked up again because the screen is shown anew after the city is
        // chosen.
        estimates = Shop.await(a, DeliveryEstimatesFragment.class).requireView();
        Shop.awaitTexts(estimates, "Turda, Cluj", "Delivery to Turda in 3-5 days", "At a locker in 4-6 days");
        AppRunner.png("delivery-estimates");
        // One back step from the estimates screen leads to the product page.
        a.onBackPressed();
        // The page is found again by its title rather than reusing the view taken before leaving
        // it.
        page = ProductPages.awaitPage(a, "Lumen Knit Dress").requireView();
        Shop.awaitTexts(page, "Turda, Cluj", "Delivery to Turda in 3-5 days");
    }
}
