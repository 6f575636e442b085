package com.cymerio.android.other;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.google.android.material.card.MaterialCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The AI chat from the home tab's chat button, with the app's default "ai_chat_config": a message
 * answered with a product carousel, a reaction on it, a product of it to favourites; its "More like this" pill reads in
 * Light and Dark.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AiChatTest {

    /** The top-most answer row laid out whose products show (the list puts the newest at the bottom: after "More like this", the earlier answer), or null. */
    private static View carousel() {
        RecyclerView list = (RecyclerView) AppRunner.shown(R.id.chat_recycler_view);
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            View products = list.getChildAt(i).findViewById(R.id.products_compact_widget_layout);
            if (products != null && products.isShown() && AppRunner.texts(products).size() > 0) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Reaction i (0 like, 1 dislike) of the top-most carousel row, once its three reactions show; or null. */
    private static MaterialCardView reaction(int i) {
        RecyclerView reactions = carousel() == null ? null : carousel().findViewById(R.id.reactionsLayout).findViewById(R.id.reactionsRecyclerView);
        return reactions != null && reactions.getChildCount() == 3 ? (MaterialCardView) reactions.getChildAt(i) : null;
    }

    private static MaterialCardView like() {
        return reaction(0);
    }

    private static MaterialCardView dislike() {
        return reaction(1);
    }

    /** The colour of a reaction's placeholder as drawn, once its word (what stands apart from that colour, with it on both sides) reads 4.5:1 on it. */
    private static int looks(View reaction, String what) {
        View image = reaction.findViewById(R.id.reactionImageView);
        Bitmap b = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(b));
        int box = AppRunner.most(b, 0, 0, b.getWidth(), b.getHeight());
        java.util.List<int[]> pixels = AppRunner.wordPixels(b, 0, 0, b.getWidth(), b.getHeight(), box);
        java.util.Map<Integer, Integer> word = new java.util.HashMap<>();
        for (int[] p : pixels) {
            word.merge(b.getPixel(p[0], p[1]), 1, Integer::sum);
        }
        int ink = word.isEmpty() ? box : java.util.Collections.max(word.entrySet(), java.util.Map.Entry.comparingByValue()).getKey();
        double c = ColorUtils.calculateContrast(ink | 0xFF000000, box | 0xFF000000);
        assertTrue(String.format("%s's word on #%06X: %d pixels, %.2f:1", what, box & 0xFFFFFF, pixels.size(), c), c >= 4.5);
        return box;
    }

    /** A chosen reaction is plainly another colour than the unchosen one. */
    private static void chosenApart(String what, int unchosen, int chosen) {
        assertTrue(String.format("%s chosen #%06X, unchosen #%06X", what, chosen & 0xFFFFFF, unchosen & 0xFFFFFF), AppRunner.apart(unchosen, chosen) >= 20);
    }

    /** The top-most answer's "More like this" pill (white in both themes) reads 4.5:1 as drawn, once its reactions show. */
    private static void moreLikeThisReads(String png) {
        // The list rebinds its rows as answers arrive: the row and its like are looked up afresh each time.
        AppRunner.await("the assistant answers with products and their reactions", () -> like() != null);
        AppRunner.png(png);
        AppRunner.reads((TextView) AppRunner.findText(carousel(), "More like this"));
    }

    @Test
    public void aCarouselProductGetsAReactionAndGoesToFavourites() {
        ShopActivity a = AppRunner.startToHome();
        AppRunner.tap(R.id.chat_ai_fab);
        AppRunner.tapText("Start chatting"); // the first time the intro shows first: its button opens the chat
        AppRunner.awaitText("Hi! I can help you find products. Tell me what you are looking for.");
        AppRunner.type(R.id.prompt_edit_text, "sneakers");
        AppRunner.tap(R.id.send_button);
        moreLikeThisReads("ai-chat-answer");
        // The composer and the newest answer show whole, above the bottom bar.
        for (View v : new View[] {AppRunner.shown(R.id.prompt_edit_text), AppRunner.text("Here is what I found for \"sneakers\":")}) {
            android.graphics.Rect r = new android.graphics.Rect();
            android.graphics.Rect bar = new android.graphics.Rect();
            a.findViewById(R.id.nav).getGlobalVisibleRect(bar);
            assertTrue(v + " whole above the bar", v.getGlobalVisibleRect(r) && r.height() == v.getHeight() && r.bottom <= bar.top);
        }
        int likeOff = looks(like(), "Like"), before = like().getCardBackgroundColor().getDefaultColor();
        looks(dislike(), "Dislike");
        AppRunner.click(like());
        int selected = a.getColor(R.color.primary_light);
        AppRunner.await("the like shows selected", () -> like() != null && like().getCardBackgroundColor().getDefaultColor() == selected);
        assertFalse(before == selected);
        chosenApart("Like", likeOff, looks(like(), "chosen Like"));
        // "More like this" brings a new answer with its products into the open chat, under the liked one.
        AppRunner.click(AppRunner.findText(carousel(), "More like this"));
        AppRunner.await("a second answer with products shows", () -> AppRunner.texts().stream().filter("Northwind Runner Sneakers"::equals).count() == 2);
        AppRunner.png("ai-chat-more-like-this");

        View products = carousel().findViewById(R.id.products_compact_widget_layout);
        assertTrue(AppRunner.texts(products).toString(), AppRunner.texts(products).stream().anyMatch(t -> t.toLowerCase().contains("sneaker")));
        View heart = products.findViewById(R.id.ic_add_to_wishlist);
        String name = ((android.widget.TextView) ((View) heart.getParent()).findViewById(R.id.tv_product_name)).getText().toString();
        AppRunner.click(heart);
        AppRunner.tapText("40"); // a product with sizes: the heart asks which
        AppRunner.await("in the favourites on the stand-in", () -> AppRunner.server("/wishlist").toString().contains(name));
        AppRunner.tapTab(a, R.id.bottomNavWishList);
        AppRunner.awaitText(name);

        ShopActivity dark = AppRunner.chooseDarkTheme(a);
        AppRunner.tapTab(dark, R.id.bottomNavHome); // the home tab shows the chat again, drawn in Dark
        moreLikeThisReads("ai-chat-answer-dark");
        AppRunner.await("the like stays selected", () -> like() != null && like().getCardBackgroundColor().getDefaultColor() == dark.getColor(R.color.primary_light));
        looks(like(), "chosen Like in Dark");
        int dislikeOff = looks(dislike(), "Dislike in Dark");
        AppRunner.click(dislike());
        AppRunner.await("the dislike shows selected", () -> dislike() != null && dislike().getCardBackgroundColor().getDefaultColor() == dark.getColor(R.color.primary_light));
        AppRunner.png("ai-chat-disliked-dark");
        chosenApart("Dislike in Dark", dislikeOff, looks(dislike(), "chosen Dislike in Dark"));
    }
}
