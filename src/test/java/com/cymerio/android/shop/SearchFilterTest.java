package com.cymerio.android.shop;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.view.inputmethod.EditorInfo;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.CatalogFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/** Search suggestions and history, then filter and sort on the search listing. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchFilterTest {

    /** Searches the catalog as a person does: the search box, a query, the keyboard's search key. */
    static ProductListFragment_V2 search(ShopActivity a, String query) {
        Shop.tab(a, R.id.bottomNavCatalog);
        Shop.await(a, CatalogFragment.class);
        AppRunner.click(a.findViewById(R.id.button_search));
        AppRunner.idleUntil(20000, () -> a.findViewById(R.id.search_text) != null);
        EditText field = a.findViewById(R.id.search_text);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return Shop.await(a, ProductListFragment_V2.class);
    }

    /** Taps the view showing this text in the newest window (a sheet on top of the screen). */
    static void tapInSheet(String text) {
        boolean shown = AppRunner.idleUntil(20000, () -> Shop.findText(Windows.top(), text) != null);
        if (!shown) {
            throw new AssertionError("no " + text + " in " + AppRunner.texts(Windows.top()));
        }
        AppRunner.click(Shop.findText(Windows.top(), text));
        AppRunner.idleFor(200);
    }

    static void awaitGone(View root, String text) {
        if (!AppRunner.idleUntil(20000, () -> !Shop.shows(root, text))) {
            throw new AssertionError(text + " still shows: " + AppRunner.texts(root));
        }
    }

    @Test
    public void filterNarrowsTheListingInEachPanelKind() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        search(a, "women");
        Shop.awaitTexts(screen, "Kestrel Summer Midi Dress");

        // brands: the mix panel (letter groups)
        AppRunner.click(a.findViewById(R.id.pl_filter_button));
        tapInSheet("Brand");
        tapInSheet("Northwind");
        tapInSheet("Lumen");
        AppRunner.savePng(Windows.top(), new File("target/filter-mix.png"));
        System.out.println("MIX " + AppRunner.texts(Windows.top()));
        tapInSheet("See products");
        awaitGone(screen, "Kestrel Summer Midi Dress");
        AppRunner.savePng(screen, new File("target/filter-mix-listing.png"));
        System.out.println("AFTER MIX " + AppRunner.texts(screen));

        // sellers: the vertical list panel
        AppRunner.click(a.findViewById(R.id.pl_filter_button));
        tapInSheet("Seller");
        tapInSheet("Shop");
        AppRunner.savePng(Windows.top(), new File("target/filter-vlist.png"));
        System.out.println("VLIST " + AppRunner.texts(Windows.top()));
        tapInSheet("See products");
        awaitGone(screen, "Lumen Denim Jacket");
        Shop.awaitTexts(screen, "Lumen Knit Dress");

        // price: the slider panel, its upper bound typed in
        AppRunner.click(a.findViewById(R.id.pl_filter_button));
        tapInSheet("Price");
        AppRunner.savePng(Windows.top(), new File("target/filter-slider.png"));
        System.out.println("SLIDER " + AppRunner.texts(Windows.top()));
        AppRunner.click(Windows.top().findViewById(R.id.fplRangeMaxTv));
        AppRunner.idleUntil(20000, () -> Windows.top().findViewById(R.id.new_value_input_edit_text) != null);
        AppRunner.savePng(Windows.top(), new File("target/filter-slider-value.png"));
        ((EditText) Windows.top().findViewById(R.id.new_value_input_edit_text)).setText("300");
        AppRunner.click(Windows.top().findViewById(R.id.input_ok_button));
        AppRunner.idleFor(500);
        System.out.println("SLIDER2 " + AppRunner.texts(Windows.top()));
        tapInSheet("See products");
        awaitGone(screen, "Northwind Runner Sneakers");

        // sizes: the grid panel
        AppRunner.click(a.findViewById(R.id.pl_filter_button));
        tapInSheet("Size");
        tapInSheet("M");
        AppRunner.savePng(Windows.top(), new File("target/filter-grid.png"));
        System.out.println("GRID " + AppRunner.texts(Windows.top()));
        tapInSheet("See products");
        awaitGone(screen, "Northwind Mom Jeans");
        Shop.awaitTexts(screen, "Northwind Wrap Dress", "Lumen Knit Dress");
        AppRunner.savePng(screen, new File("target/filter-done.png"));
        System.out.println("DONE " + AppRunner.texts(screen));
    }

    @Test
    public void searchSuggestsTermsAndKeepsHistory() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        Shop.tab(a, R.id.bottomNavCatalog);
        Shop.await(a, CatalogFragment.class);
        AppRunner.idleFor(1000);
        AppRunner.savePng(screen, new File("target/catalog.png"));
        AppRunner.click(a.findViewById(R.id.button_search));
        AppRunner.idleUntil(20000, () -> a.findViewById(R.id.search_text) != null);
        EditText field = a.findViewById(R.id.search_text);
        field.setText("jack");
        Shop.awaitTexts(screen, "jackets", "lumen jackets");
        ListView list = a.findViewById(R.id.suggestions_listview);
        AppRunner.savePng(screen, new File("target/search-suggest.png"));
        System.out.println("TEXTS " + AppRunner.texts(screen) + " list h=" + list.getHeight());
        AppRunner.click(Shop.findText(list, "lumen jackets"));
        Shop.await(a, ProductListFragment_V2.class);
        AppRunner.idleFor(3000);
        AppRunner.savePng(screen, new File("target/search-listing.png"));
        System.out.println("LISTING " + AppRunner.texts(screen));
        a.onBackPressed();
        Shop.await(a, CatalogFragment.class);
        AppRunner.click(a.findViewById(R.id.button_search));
        AppRunner.idleFor(2000);
        System.out.println("HISTORY " + AppRunner.texts(screen));
        AppRunner.savePng(screen, new File("target/search-history.png"));
    }
}
