/*
 * Drives one ShopActivity through the catalog search as a person would. Typing part of a term
 * brings up suggestions, picking one runs that search, and reopening the box shows the picked term
 * as history. The country switches then check that a search in another country leaves the first
 * country's history entry in place. Each switch replaces the activity with the one the app
 * restarts into.
 */
package com.cymerio.android.shop;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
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
        // The text goes in with setText rather than key by key, and the suggestion list is looked
        // up only once the text is in.
        SearchSteps.openSearch(a).setText("jack");
        ListView list = a.findViewById(R.id.suggestions_listview);
        Shop.awaitTexts(list, "jackets", "lumen jackets");
        // A list laid out with zero height would still hold its texts, so the height is checked on
        // its own.
        assertTrue("the suggestions take room on the screen", list.getHeight() > 0);
        AppRunner.png("search-suggestions");

        // Choosing a suggestion runs the search for it, so the listing opens without the
        // keyboard's search key.
        AppRunner.click(AppRunner.findText(list, "lumen jackets"));
        Shop.await(a, ProductListFragment_V2.class);
        Shop.awaitTexts(screen, "Lumen Denim Jacket");

        // Back leaves the listing, so openSearch starts again from the tabs.
        a.onBackPressed();
        SearchSteps.openSearch(a);
        Shop.awaitTexts(a.findViewById(R.id.suggestions_listview), "lumen jackets");
        AppRunner.png("search-history");

        // a search in another country leaves this country's history as it was
        ShopActivity bg = switchCountry(a, "Bulgaria");
        SearchSteps.search(bg, "jack");
        ShopActivity ro = switchCountry(bg, "Romania");
        SearchSteps.openSearch(ro);
        // After "jack" was searched in Bulgaria, "lumen jackets" must still be among the
        // suggestions here.
        Shop.awaitTexts(ro.findViewById(R.id.suggestions_listview), "lumen jackets");
    }

    /** The country picked in the settings; the app restarts in it as the device starts it again. */
    private static ShopActivity switchCountry(ShopActivity a, String country) {
        AppRunner.tapTab(a, R.id.bottomNavAccount);
        AppRunner.tap(R.id.accountMenuSettings);
        AppRunner.tap(R.id.tv_settings_language_country);
        AppRunner.tapText(country);
        Intent[] restart = new Intent[1];
        // The last started intent is kept in a one-slot array because the lambda cannot assign a
        // local. getNextStartedActivity takes each intent off the queue, so intents without
        // FLAG_ACTIVITY_CLEAR_TASK are passed over and dropped.
        AppRunner.await("the app restarts", () -> (restart[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && (restart[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A fresh activity is started from that same intent, as the device would do, and callers
        // go on with it in place of the old one.
        ShopActivity b = Robolectric.buildActivity(ShopActivity.class, restart[0]).setup().get();
        AppRunner.await("the app is back up", () -> AppRunner.isHome(b));
        return b;
    }
}
