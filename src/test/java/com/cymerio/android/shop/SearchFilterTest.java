package com.cymerio.android.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.section.shop.CatalogFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.List;

/** The catalog's search box (suggestions, history), then the search listing: empty state, filter, sort. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchFilterTest {

    private static EditText openSearch(ShopActivity a) {
        Shop.tab(a, R.id.bottomNavCatalog);
        Shop.await(a, CatalogFragment.class);
        AppRunner.click(a.findViewById(R.id.button_search));
        AppRunner.idleUntil(20000, () -> a.findViewById(R.id.search_text) != null);
        return a.findViewById(R.id.search_text);
    }

    /** Searches as a person does: the search box, a query, the keyboard's search key. */
    private static void search(ShopActivity a, String query) {
        EditText field = openSearch(a);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Shop.await(a, ProductListFragment_V2.class);
    }

    /** Taps the view showing this text in the newest window (a sheet on top of the screen). */
    private static void tapInSheet(String text) {
        if (!AppRunner.idleUntil(20000, () -> Shop.findText(Windows.top(), text) != null)) {
            throw new AssertionError("no " + text + " in " + AppRunner.texts(Windows.top()));
        }
        AppRunner.click(Shop.findText(Windows.top(), text));
    }

    private static void awaitGone(View root, String text) {
        if (!AppRunner.idleUntil(20000, () -> !Shop.shows(root, text))) {
            throw new AssertionError(text + " still shows: " + AppRunner.texts(root));
        }
    }

    @Test
    public void searchSuggestsTermsThenKeepsTheSearchedOneInHistory() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        openSearch(a).setText("jack");
        ListView list = a.findViewById(R.id.suggestions_listview);
        Shop.awaitTexts(list, "jackets", "lumen jackets");
        assertTrue("the suggestions take room on the screen", list.getHeight() > 0);
        AppRunner.savePng(screen, new File("target/search-suggestions.png"));

        AppRunner.click(Shop.findText(list, "lumen jackets"));
        Shop.await(a, ProductListFragment_V2.class);
        Shop.awaitTexts(screen, "Lumen Denim Jacket");

        a.onBackPressed();
        openSearch(a);
        Shop.awaitTexts(a.findViewById(R.id.suggestions_listview), "lumen jackets");
        AppRunner.savePng(screen, new File("target/search-history.png"));
    }

    @Test
    public void theEmptyListTextsShowOnlyWithoutResults() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        String emptyTitle = DataManager.getInstance().getLocalization(R.string.POPUP_EMPTY_LIST_GPL_2_TITLE_GD);
        search(a, "dress");
        Shop.awaitTexts(screen, "Kestrel Summer Midi Dress");
        assertFalse(AppRunner.texts(screen).toString(), Shop.shows(screen, emptyTitle));

        a.onBackPressed();
        search(a, "umbrella");
        Shop.awaitTexts(screen, emptyTitle);
        AppRunner.savePng(screen, new File("target/listing-empty.png"));
    }

    @Test
    public void filterNarrowsTheListingInEachPanelKind() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        search(a, "women");
        Shop.awaitTexts(screen, "Kestrel Summer Midi Dress");

        // brands, grouped by initial: the mix panel
        AppRunner.click(a.findViewById(R.id.pl_filter_button));
        tapInSheet("Brand");
        tapInSheet("Northwind");
        tapInSheet("Lumen");
        AppRunner.savePng(Windows.top(), new File("target/filter-mix.png"));
        tapInSheet("See products");
        awaitGone(screen, "Kestrel Summer Midi Dress");
        Shop.awaitTexts(screen, "Lumen Denim Jacket");

        // sellers: the vertical list panel
        AppRunner.click(a.findViewById(R.id.pl_filter_button));
        tapInSheet("Seller");
        tapInSheet("Shop");
        tapInSheet("See products");
        awaitGone(screen, "Lumen Denim Jacket");
        Shop.awaitTexts(screen, "Northwind Runner Sneakers");

        // price: the slider panel, its upper bound typed in
        AppRunner.click(a.findViewById(R.id.pl_filter_button));
        tapInSheet("Price");
        AppRunner.idleUntil(20000, () -> Windows.top().findViewById(R.id.fplRangeMaxTv) != null);
        AppRunner.click(Windows.top().findViewById(R.id.fplRangeMaxTv));
        AppRunner.idleUntil(20000, () -> Windows.top().findViewById(R.id.new_value_input_edit_text) != null);
        ((EditText) Windows.top().findViewById(R.id.new_value_input_edit_text)).setText("300");
        AppRunner.click(Windows.top().findViewById(R.id.input_ok_button));
        Shop.awaitTexts(Windows.top(), "300");
        AppRunner.savePng(Windows.top(), new File("target/filter-slider.png"));
        tapInSheet("See products");
        awaitGone(screen, "Northwind Runner Sneakers");

        // sizes: the grid panel
        AppRunner.click(a.findViewById(R.id.pl_filter_button));
        tapInSheet("Size");
        tapInSheet("M");
        AppRunner.savePng(Windows.top(), new File("target/filter-grid.png"));
        tapInSheet("See products");
        awaitGone(screen, "Northwind Mom Jeans");
        Shop.awaitTexts(screen, "Northwind Wrap Dress", "Lumen Knit Dress");
        AppRunner.savePng(screen, new File("target/filter-listing.png"));
    }

    @Test
    public void aChosenSortOrderReordersTheListing() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        search(a, "dress");
        Shop.awaitTexts(screen, "Kestrel Summer Midi Dress");
        AppRunner.click(a.findViewById(R.id.pl_sort_button));
        Shop.awaitTexts(screen, "Newest", "Biggest discount", "Price ascending", "Price descending");
        AppRunner.savePng(screen, new File("target/sort.png"));

        AppRunner.click(Shop.findText(screen, "Price ascending"));
        awaitGone(screen, "Biggest discount");
        AppRunner.idleUntil(20000, () -> AppRunner.texts(screen).indexOf("Lumen Knit Dress") >= 0
                && AppRunner.texts(screen).indexOf("Lumen Knit Dress") < AppRunner.texts(screen).indexOf("Kestrel Summer Midi Dress"));
        List<String> texts = AppRunner.texts(screen);
        int lumen = texts.indexOf("Lumen Knit Dress");
        int kestrel = texts.indexOf("Kestrel Summer Midi Dress");
        int northwind = texts.indexOf("Northwind Wrap Dress");
        assertTrue(texts.toString(), 0 <= lumen && lumen < kestrel && kestrel < northwind);
        AppRunner.savePng(screen, new File("target/sorted.png"));
    }
}
