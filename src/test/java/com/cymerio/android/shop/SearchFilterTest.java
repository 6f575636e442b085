package com.cymerio.android.shop;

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

/** The filter sheet of a search listing: a value chosen in each panel kind (mix, list, slider, grid) narrows the listing. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchFilterTest {

    @Test
    public void filterNarrowsTheListingInEachPanelKind() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        SearchSteps.search(a, "women");
        Shop.awaitTexts(screen, "Kestrel Summer Midi Dress");

        // brands, grouped by initial: the mix panel
        AppRunner.click(a.findViewById(R.id.pl_filter_button));
        AppRunner.tapText("Brand");
        AppRunner.tapText("Northwind");
        AppRunner.tapText("Lumen");
        AppRunner.png("filter-mix");
        AppRunner.tapText("See products");
        SearchSteps.awaitGone(screen, "Kestrel Summer Midi Dress");
        Shop.awaitTexts(screen, "Lumen Denim Jacket");

        // sellers: the vertical list panel
        AppRunner.click(a.findViewById(R.id.pl_filter_button));
        AppRunner.tapText("Seller");
        AppRunner.tapText("Shop");
        AppRunner.tapText("See products");
        SearchSteps.awaitGone(screen, "Lumen Denim Jacket");
        Shop.awaitTexts(screen, "Northwind Runner Sneakers");

        // price: the slider panel, its upper bound typed in
        AppRunner.click(a.findViewById(R.id.pl_filter_button));
        AppRunner.tapText("Price");
        AppRunner.tap(R.id.fplRangeMaxTv);
        AppRunner.type(R.id.new_value_input_edit_text, "300");
        AppRunner.tap(R.id.input_ok_button);
        AppRunner.awaitText("300", true);
        AppRunner.png("filter-slider");
        AppRunner.tapText("See products");
        SearchSteps.awaitGone(screen, "Northwind Runner Sneakers");

        // sizes: the grid panel
        AppRunner.click(a.findViewById(R.id.pl_filter_button));
        AppRunner.tapText("Size");
        AppRunner.tapText("M");
        AppRunner.png("filter-grid");
        AppRunner.tapText("See products");
        SearchSteps.awaitGone(screen, "Northwind Mom Jeans");
        Shop.awaitTexts(screen, "Northwind Wrap Dress", "Lumen Knit Dress");
        AppRunner.png("filter-listing");
    }
}
