package com.cymerio.android.shop;

import com.cymerio.android.AppRunner;
import com.cymerio.android.section.shop.ProductDetailsFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.SizesBottomSheetDialogFragment;

/** What the product page tests do as a person: open a product from the home tab, pick a size. */
final class ProductPages {

    private ProductPages() {
    }

    /**
     * Starts the app to its tabs. Activity contexts are made visual contexts, as on a device (the
     * image gallery asks the activity for its display).
     */
    static ShopActivity start() {
        System.setProperty("robolectric.createActivityContexts", "true");
        return AppRunner.startToHome();
    }

    /** Taps the home product tile showing this text and waits for its product page. */
    static ProductDetailsFragment openFromHome(ShopActivity a, String tileText, String productName) {
        Shop.awaitTexts(Shop.screen(a), tileText);
        AppRunner.click(AppRunner.findText(Shop.screen(a), tileText));
        ProductDetailsFragment pdp = Shop.await(a, ProductDetailsFragment.class);
        Shop.awaitTexts(pdp.requireView(), productName);
        return pdp;
    }

    /** Picks a size in the sizes sheet on show, as a tap on its row does. */
    static void pickSize(ShopActivity a, String size) {
        SizesBottomSheetDialogFragment sheet = Shop.awaitShown(a, SizesBottomSheetDialogFragment.class);
        Shop.awaitTexts(sheet.requireView(), size);
        AppRunner.click(AppRunner.findText(sheet.requireView(), size));
        AppRunner.idleUntil(10000, () -> AppRunner.fragment(a.getSupportFragmentManager(), SizesBottomSheetDialogFragment.class) == null);
    }

    /** The product page on top of the tab, once shown again (after going back to it). */
    static ProductDetailsFragment awaitPage(ShopActivity a, String productName) {
        ProductDetailsFragment pdp = Shop.await(a, ProductDetailsFragment.class);
        Shop.awaitTexts(pdp.requireView(), productName);
        return pdp;
    }
}
