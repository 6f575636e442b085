/*
 * Runs three searches in turn to check that a listing's empty texts appear only when it is empty.
 * A matching search shows no empty text, and a search with no matches shows the search wording. A
 * filter that excludes every product shows the filter wording, and its clear button brings results
 * back.
 */
package com.cymerio.android.shop;

import static org.junit.Assert.assertFalse;

import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The empty-list texts of a listing show only when it has no results: one for a search, one for filters (which it clears). */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ListingEmptyTextsTest {

    @Test
    public void theEmptyListTextsShowOnlyWithoutResults() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        SearchSteps.search(a, "dress");
        Shop.awaitTexts(screen, "Kestrel Summer Midi Dress");
        // The failure message lists every text on screen, and No products must be absent from all
        // of it.
        assertFalse(AppRunner.texts(screen).toString(), Shop.shows(screen, "No products"));

        // Each back press leaves the current listing before the next search starts.
        a.onBackPressed();
        SearchSteps.search(a, "umbrella");
        Shop.awaitTexts(screen, "No products found", "Try another search or browse the catalog.");
        AppRunner.png("listing-empty");

        a.onBackPressed();
        SearchSteps.search(a, "sneakers");
        AppRunner.click(a.findViewById(R.id.pl_filter_button));
        AppRunner.tapText("Size");
        // Size 110 is picked because the expected result below is that no sneaker matches it.
        AppRunner.tapText("110");
        AppRunner.tapText("See products");
        Shop.awaitTexts(screen, "No products match these filters", "Remove some filters to see more products.");
        AppRunner.png("listing-empty-filtered");
        AppRunner.awaitNetworkIdle(); // the filtered list's requests answered before the person clears the filters
        AppRunner.click(a.findViewById(R.id.pl_empty_view_clear_filters));
        Shop.awaitTexts(screen, "Northwind Runner Sneakers");
    }
}
