package com.cymerio.android.other;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.aichat.AiChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** A product of the AI chat's carousel goes to favourites in the size chosen. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class AiChatFavouriteTest {

    @Test
    public void aCarouselProductGoesToFavourites() {
        ShopActivity a = AppRunner.startToHome();
        AiChatFragment chat = AiChatTest.openChat(a);
        AiChatTest.send(chat, "sneakers");
        AiChatTest.carousel(chat);
        // The list rebinds the row when its reactions arrive: the heart is looked up once they show.
        assertTrue(AppRunner.idleUntil(20000, () -> AiChatTest.like(chat) != null));
        View products = AiChatTest.carousel(chat).findViewById(R.id.products_compact_widget_layout);
        assertTrue(AppRunner.texts(products).toString(), AppRunner.texts(products).stream().anyMatch(t -> t.toLowerCase().contains("sneaker")));
        View heart = products.findViewById(R.id.ic_add_to_wishlist);
        assertTrue("the heart shows on the product", heart.isShown());
        String name = ((android.widget.TextView) ((View) heart.getParent()).findViewById(R.id.tv_product_name)).getText().toString();
        AppRunner.click(heart);
        AppRunner.tapText("40"); // a product with sizes: the heart asks which
        AppRunner.await("in the favourites on the stand-in", () -> AppRunner.server("/wishlist").toString().contains(name));
        AppRunner.tapTab(a, R.id.bottomNavWishList);
        AppRunner.awaitText(name);
    }
}
