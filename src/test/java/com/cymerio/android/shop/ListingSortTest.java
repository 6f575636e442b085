/*
 * Searches for dresses, opens the sort sheet and checks its four options, then picks Price
 * ascending. The listing must then read Lumen before Kestrel before Northwind. The test next
 * starts the filter sync directly on the listing's view model. The veil over the quick filters
 * must be no taller than their row, while the grid and a tile keep a positive height.
 */
package com.cymerio.android.shop;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;
import com.cymerio.android.ui.listing.ProductsListingViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/** The sort options of a search listing: a chosen order reorders the listing; while its quick filters sync, its tiles still show. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ListingSortTest {

    @Test
    public void aChosenSortOrderReordersTheListing() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        SearchSteps.search(a, "dress");
        Shop.awaitTexts(screen, "Kestrel Summer Midi Dress");
        AppRunner.click(a.findViewById(R.id.pl_sort_button));
        Shop.awaitTexts(screen, "Newest", "Biggest discount", "Price ascending", "Price descending");
        AppRunner.png("sort");

        AppRunner.click(AppRunner.findText(screen, "Price ascending"));
        // Waiting for an option to disappear confirms the sheet closed before the order is
        // checked.
        SearchSteps.awaitGone(screen, "Biggest discount");
        // The new order arrives after a reload, so this polls until Lumen comes before Kestrel;
        // indexOf gives -1 for a missing title, hence the >= 0 test.
        AppRunner.idleUntil(20000, () -> AppRunner.texts(screen).indexOf("Lumen Knit Dress") >= 0
                && AppRunner.texts(screen).indexOf("Lumen Knit Dress") < AppRunner.texts(screen).indexOf("Kestrel Summer Midi Dress"));
        List<String> texts = AppRunner.texts(screen);
        int lumen = texts.indexOf("Lumen Knit Dress");
        int kestrel = texts.indexOf("Kestrel Summer Midi Dress");
        int northwind = texts.indexOf("Northwind Wrap Dress");
        // Texts follow view order, so rising indexes mean the ascending sort: positions 3, 7 and
        // 11 pass, while a missing Lumen at -1 fails.
        assertTrue(texts.toString(), 0 <= lumen && lumen < kestrel && kestrel < northwind);
        AppRunner.png("sorted");

        // the quick filters sync (as a page's "sync started" does): their veil covers their row alone, the tiles keep their height
        new ViewModelProvider(Shop.await(a, ProductListFragment_V2.class)).get(ProductsListingViewModel.class).onFiltersSyncStarted();
        View veil = a.findViewById(R.id.disabledView), row = a.findViewById(R.id.plpQfRecyclerView), list = a.findViewById(R.id.pl_grid_view);
        // A false isLayoutRequested means a layout pass ran after the veil appeared, so the
        // heights read below are current.
        AppRunner.await("the quick filters syncing", () -> veil.isShown() && !veil.isLayoutRequested());
        View tile = AppRunner.findText(list, "Lumen Knit Dress");
        AppRunner.png("syncing");
        assertTrue("veil " + veil.getHeight() + " px, quick-filter row " + row.getHeight() + " px, list " + list.getHeight() + " px",
                veil.getHeight() <= row.getHeight() && list.getHeight() > 0 && tile != null && tile.getHeight() > 0);
    }
}
