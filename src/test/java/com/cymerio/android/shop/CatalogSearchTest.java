package com.cymerio.android.shop;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.CatalogFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.categories.CategoriesFragment;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;
import com.cymerio.android.ui.home.section.widgets.categories.CategoriesWidgetLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The catalog tab (/navigation), taxonomy categories, search suggestions and history, and the search listing. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class CatalogSearchTest {

    @Test
    public void theCatalogTreeOpensTheListingOfAChild() {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        Shop.tab(a, R.id.bottomNavCatalog);
        Shop.await(a, CatalogFragment.class);
        Shop.awaitTexts(screen, "Women", "Men", "Dresses", "Jackets");

        AppRunner.click(AppRunner.findText(screen, "Dresses"));
        Shop.await(a, ProductListFragment_V2.class);
        Shop.awaitTexts(screen, "Kestrel Summer Midi Dress", "Northwind Wrap Dress");
    }

    @Test
    public void taxonomyCategoriesListTheClassificationsOfATag() {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        Shop.awaitTexts(screen, "Deals for you");
        assertTrue(AppRunner.texts(screen).toString(), Shop.scrollTo(Shop.homeSection(a), "Shop by category"));
        // the row of the categories widget ends with its "See all" tile
        View widget = AppRunner.findText(screen, "Shop by category");
        while (!(widget instanceof CategoriesWidgetLayout)) {
            widget = (View) widget.getParent();
        }
        RecyclerView row = widget.findViewById(R.id.rv_widget_items);
        assertTrue(AppRunner.texts(row).toString(), Shop.scrollTo(row, "See all"));
        AppRunner.click(AppRunner.findText(row, "See all"));
        Shop.await(a, CategoriesFragment.class);
        // the classifications of the home's tag, Women (Dresses belong to it alone)
        Shop.awaitTexts(screen, "Sneakers", "Dresses", "Jackets", "Jeans");
    }
}
