package com.cymerio.android.shop;

import android.view.View;
import android.widget.TextView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.repositories.listing.config.PlfConfigHelper;
import com.cymerio.android.section.shop.ShopActivity;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;
import java.util.Map;

import firebaseserver.FirebaseServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The filter sheet of a search listing: a value chosen in each panel kind (mix, list, slider, grid, and the search the console switches on) narrows the listing. */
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
        // the choice lands off the main thread, and See products applies only what has landed: a person taps it once the tick shows
        AppRunner.await("Shop ticked", () -> ((TextView) AppRunner.text("Shop")).getCompoundDrawables()[2] != null);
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

        // the console switches the sheet's search on (brands kept in the mix panel), and a panel's own field, in the list panel (Seller), the mix one (Brand) and the grid one (Size): it shows alone, over no Search row, and narrows the values
        FirebaseDatabase.getInstance().getReference("remoteConfigVersion/android/production").setValue(FirebaseServer.publish(Map.of("plf_config", "{\"horizontal_grid\":{\"use_horizontal_grid_for_filters\":{\"brand\":true}},\"global_search_enabled\":true,\"enabled_searchbar_threshold\":1}")));
        AppRunner.await("the filter search switched on", () -> PlfConfigHelper.INSTANCE.isGlobalSearchEnabled() && PlfConfigHelper.INSTANCE.isSearchbarEnabled(1));
        SearchSteps.search(a, "women");
        Shop.awaitTexts(screen, "Northwind Wrap Dress");
        AppRunner.click(a.findViewById(R.id.pl_filter_button));
        for (String[] panel : new String[][] {{"Seller", "urban", "Urban Threads"}, {"Brand", "kes", "K", "Kestrel"}, {"Size", "xl", "XL"}}) {
            AppRunner.tapText(panel[0]);
            AppRunner.type(R.id.queryEditText, panel[1]);
            View values = AppRunner.await(R.id.filterItemsRecyclerView);
            AppRunner.await(panel[0] + " narrows to " + panel[panel.length - 1], () -> AppRunner.texts(values).equals(List.of(panel).subList(2, panel.length)));
            TextView field = (TextView) AppRunner.await(R.id.queryEditText);
            assertNull("the Search row in " + panel[0] + "'s field box", AppRunner.shown((View) field.getParent(), R.id.queryTextView));
            AppRunner.reads(field);
            AppRunner.png("filter-" + panel[0].toLowerCase() + "-search");
            AppRunner.tap(R.id.backImageView);
        }
        // the main panel's search: its field narrows the values, and the one chosen the listing
        AppRunner.tapText("Clear all");
        AppRunner.tap(R.id.queryTextView);
        AppRunner.type(R.id.queryEditText, "urban");
        View list = AppRunner.await(R.id.plf_sf_recyclerView);
        AppRunner.await("the values narrow to Urban Threads", () -> AppRunner.texts(list).equals(List.of("Seller", "Urban Threads")));
        AppRunner.tapUntil("Urban Threads", "Urban Threads ticked", () -> ((TextView) AppRunner.text("Urban Threads")).getCompoundDrawables()[2] != null);
        TextView chosen = (TextView) AppRunner.text("Urban Threads");
        AppRunner.reads(chosen);
        AppRunner.offTheEdges(chosen, (TextView) AppRunner.findText(list, "Seller"), (TextView) AppRunner.await(R.id.queryEditText));
        int[] title = new int[2];
        int[] apply = new int[2];
        AppRunner.await(R.id.filterNameTextView).getLocationInWindow(title);
        AppRunner.text("See products").getLocationInWindow(apply);
        assertTrue("the title above See products", title[1] < apply[1]);
        AppRunner.png("filter-search");
        AppRunner.tapText("See products");
        SearchSteps.awaitGone(screen, "Northwind Wrap Dress");
        Shop.awaitTexts(screen, "4 products", "Kestrel Summer Midi Dress");

        // the phone turned while the Seller panel, opened from the main panel, shows: the sheet comes back on it, and its back arrow returns to the main panel
        AppRunner.click(a.findViewById(R.id.pl_filter_button));
        AppRunner.tapText("Seller");
        AppRunner.awaitText("Urban Threads");
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        a.recreate();
        AppRunner.await("the Seller panel after turning", () -> AppRunner.shown(R.id.filterNameTextView) != null
                && "Seller".contentEquals(((TextView) AppRunner.shown(R.id.filterNameTextView)).getText())
                && AppRunner.texts(AppRunner.shown(R.id.filterItemsRecyclerView)).equals(List.of("Shop", "Urban Threads", "Step Ahead")));
        AppRunner.tap(R.id.backImageView);
        AppRunner.await("the main panel", () -> AppRunner.shown(R.id.filterItemsRecyclerView) != null && AppRunner.texts(AppRunner.shown(R.id.filterItemsRecyclerView)).contains("Brand"));
    }
}
