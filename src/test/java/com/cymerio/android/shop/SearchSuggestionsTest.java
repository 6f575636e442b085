package com.cymerio.android.shop;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The catalog's search box: suggestions for what is typed, then the searched term kept in the history. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchSuggestionsTest {

    @Test
    public void searchSuggestsTermsThenKeepsTheSearchedOneInHistory() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        SearchSteps.openSearch(a).setText("jack");
        ListView list = a.findViewById(R.id.suggestions_listview);
        Shop.awaitTexts(list, "jackets", "lumen jackets");
        assertTrue("the suggestions take room on the screen", list.getHeight() > 0);
        AppRunner.png("search-suggestions");

        AppRunner.click(AppRunner.findText(list, "lumen jackets"));
        Shop.await(a, ProductListFragment_V2.class);
        Shop.awaitTexts(screen, "Lumen Denim Jacket");

        a.onBackPressed();
        SearchSteps.openSearch(a);
        Shop.awaitTexts(a.findViewById(R.id.suggestions_listview), "lumen jackets");
        AppRunner.png("search-history");
    }
}
