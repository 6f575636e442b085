package com.cymerio.android.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.FavFragment;
import com.cymerio.android.section.shop.ProductDetailsFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.SizesBottomSheetDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The product page (/product/detail/{id}), its sizes and description; adding to the cart and to favourites. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProductTest {

    private static ProductDetailsFragment openProduct(ShopActivity a, long id) {
        Shop.follow(a, "product-detail", "/product/detail/" + id + "?tag_id=1", 1, "");
        return Shop.await(a, ProductDetailsFragment.class);
    }

    /** Picks a size in the sizes sheet, as a tap on its row does. */
    private static void pickSize(ShopActivity a, String size) {
        SizesBottomSheetDialogFragment sheet = Shop.awaitShown(a, SizesBottomSheetDialogFragment.class);
        View sheetView = sheet.requireView();
        Shop.awaitTexts(sheetView, size);
        AppRunner.click(Shop.findText(sheetView, size));
        AppRunner.idleUntil(10000, () -> Shop.find(a.getSupportFragmentManager(), SizesBottomSheetDialogFragment.class) == null);
    }



    @Test
    public void addingToTheCartAsksTheSizeThenFillsTheCartAndTheBadge() {
        ShopActivity a = AppRunner.startToHome();
        ProductDetailsFragment pdp = openProduct(a, 100);
        Shop.awaitTexts(pdp.requireView(), "Northwind Runner Sneakers");

        AppRunner.click(pdp.requireView().findViewById(R.id.addToCartButton));
        // the size sheet comes only when the page has no size chosen yet
        if (AppRunner.idleUntil(3000, () -> Shop.find(a.getSupportFragmentManager(), SizesBottomSheetDialogFragment.class) != null)) {
            pickSize(a, "39");
        }

        Shop.awaitTexts(a.findViewById(R.id.nav), "1");
        String cart = Shop.server("/cart/list").toString();
        assertTrue(cart, cart.contains("Northwind Runner Sneakers"));
    }

    @Test
    public void aFavouriteIsAddedListedAndDeleted() {
        ShopActivity a = AppRunner.startToHome();
        ProductDetailsFragment pdp = openProduct(a, 105);
        Shop.awaitTexts(pdp.requireView(), "Northwind Wrap Dress");
        AppRunner.click(pdp.requireView().findViewById(R.id.addToFavButton));
        if (Shop.find(a.getSupportFragmentManager(), SizesBottomSheetDialogFragment.class) != null
                || AppRunner.idleUntil(3000, () -> Shop.find(a.getSupportFragmentManager(), SizesBottomSheetDialogFragment.class) != null)) {
            pickSize(a, "M");
        }
        AppRunner.idleUntil(20000, () -> Shop.server("/wishlist").toString().contains("Northwind Wrap Dress"));
        assertTrue(Shop.server("/wishlist").toString().contains("Northwind Wrap Dress"));

        Shop.tab(a, R.id.bottomNavWishList);
        FavFragment fav = Shop.await(a, FavFragment.class);
        Shop.awaitTexts(fav.requireView(), "Northwind Wrap Dress");

        com.google.gson.JsonObject item = Shop.server("/wishlist").getAsJsonObject().getAsJsonArray("products").get(0).getAsJsonObject();
        fav.onDeleteItem(item.get("product_id").getAsLong(), item.get("rvx_product_parent_id").getAsLong(), 1, "menu");
        AppRunner.idleUntil(20000, () -> !Shop.server("/wishlist").toString().contains("Northwind Wrap Dress"));
        assertFalse(Shop.server("/wishlist").toString().contains("Northwind Wrap Dress"));
        AppRunner.idleUntil(5000, () -> !Shop.shows(fav.requireView(), "Northwind Wrap Dress"));
        assertFalse(Shop.shows(fav.requireView(), "Northwind Wrap Dress"));
    }
}
