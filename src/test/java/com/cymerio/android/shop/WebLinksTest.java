/*
 * Opens shop web links the way a device delivers them, as ACTION_VIEW intents into ShopActivity,
 * and checks the screen each one lands on. The product link goes in through AppRunner.startToHome.
 * The catalog link goes to a second activity built directly with Robolectric.
 */
package com.cymerio.android.shop;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;

import com.cymerio.android.AppRunner;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ProductDetailsFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Shop web links, converted through /convert-url, open the product and the catalog listing they name. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebLinksTest {

    @Test
    public void aShopWebLinkIsConvertedAndOpensTheProduct() {
        ShopActivity a = AppRunner.startToHome("https://www.shop.ro/p/101");
        ProductDetailsFragment pdp = Shop.await(a, ProductDetailsFragment.class);
        // The product's name on the details view shows which product the link opened.
        Shop.awaitTexts(pdp.requireView(), "Lumen Court Sneakers");

        // a catalog link opens the listing titled by the tag it names
        ShopActivity b = Robolectric.buildActivity(ShopActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.ro/c/kids"))).setup().get();
        Shop.awaitTexts(Shop.await(b, ProductListFragment_V2.class).requireView(), "Solace Kids Velcro Sneakers");
        // The assertion message is the screen's texts, so a failure shows what was there instead
        // of the tag title.
        assertNotNull(AppRunner.texts(Shop.screen(b)).toString(), AppRunner.findText(Shop.screen(b), "Kids"));
    }
}
