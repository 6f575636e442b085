package com.cymerio.android.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.categories.CategoriesFragment;
import com.cymerio.android.ui.home.section.widgets.categories.CategoriesWidgetLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The home's categories widget: its "See all" tile lists the taxonomy classifications of the home's tag. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeCategoriesTest {

    @Test
    public void taxonomyCategoriesListTheClassificationsOfATag() {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        Shop.awaitTexts(screen, "Deals for you");
        AppRunner.scrollTo(Shop.homeSection(a), "Shop by category");
        // the categories widget (compact: a two-column grid as tall as its tiles) ends with its "See all" tile, reached by scrolling the home
        View widget = AppRunner.findText(screen, "Shop by category");
        while (!(widget instanceof CategoriesWidgetLayout)) {
            widget = (View) widget.getParent();
        }
        RecyclerView row = widget.findViewById(R.id.rv_widget_items);
        AppRunner.click(AppRunner.scrollTo(Shop.homeSection(a), l -> AppRunner.findText(row, "See all")));
        Shop.await(a, CategoriesFragment.class);
        // the classifications of the home's tag, Women (Dresses belong to it alone)
        Shop.awaitTexts(screen, "Sneakers", "Dresses", "Jackets", "Jeans");
    }
}
