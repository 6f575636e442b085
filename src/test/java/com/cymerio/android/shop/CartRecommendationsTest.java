package com.cymerio.android.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.CatalogFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.home.section.widgets.products.compact.ProductsCompactWidgetLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/** The cart's recommendation widgets: each shows what its scenario picks (/customer/fh-products). */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class CartRecommendationsTest {

    @Test
    public void theCartsRecommendationWidgetsShowWhatTheirScenariosPick() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        // a size of the dress in this app's cart, put there by the same customer's other device
        AppRunner.Device.app().cart(10402);
        AppRunner.tapTab(a, R.id.bottomNavCatalog);
        Shop.await(a, CatalogFragment.class);
        Shop.awaitTexts(screen, "Dresses");
        AppRunner.tapTab(a, R.id.bottomNavCart);

        // custom widget 1 picks the biggest discounts, custom widget 2 the newest products. They come below
        // the cart's products: the person scrolls down until both show whole, and swipes a carousel back to
        // its start where the list reused a row of the other widget for it (the carousel keeps its place).
        RecyclerView cart = (RecyclerView) AppRunner.await(R.id.cart_recycler_view);
        assertEquals("Kestrel Summer Midi Dress", ((TextView) AppRunner.await(R.id.itemCartProductName)).getText().toString());
        AppRunner.await("both widgets whole, from their start", () -> {
            int carousels = 0;
            int bottom = 0;
            boolean atStart = true;
            for (int i = 0; i < cart.getChildCount(); i++) {
                if (cart.getChildAt(i) instanceof ProductsCompactWidgetLayout) {
                    RecyclerView carousel = ((ProductsCompactWidgetLayout) cart.getChildAt(i)).getRecyclerView();
                    carousels++;
                    bottom = Math.max(bottom, cart.getChildAt(i).getBottom());
                    atStart &= carousel.computeHorizontalScrollOffset() == 0;
                    carousel.scrollBy(-carousel.getWidth(), 0);
                }
            }
            boolean whole = carousels == 2 && bottom <= cart.getHeight();
            if (!whole && cart.canScrollVertically(1)) {
                cart.scrollBy(0, cart.getHeight() / 8);
            }
            return whole && atStart;
        });
        Shop.awaitTexts(screen, "Kestrel Summer Midi Dress", "Northwind Polo T-shirt", "Kestrel Ankle Boots");
        List<String> texts = AppRunner.texts(screen);
        assertTrue(texts.toString(), texts.indexOf("Northwind Polo T-shirt") < texts.indexOf("Lumen Knit Dress")
                && texts.indexOf("Lumen Knit Dress") < texts.indexOf("Kestrel Ankle Boots")
                && texts.indexOf("Kestrel Ankle Boots") < texts.indexOf("Solace Hiking Boots"));
        AppRunner.png("cart-recommendations");
    }
}
