package com.cymerio.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.NavRootFragment;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.repositories.aichat.config.AiChatConfigHelper;
import com.cymerio.android.repositories.listing.config.ListingConfigHelper;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.aichat.AiChatFragment;
import com.cymerio.android.ui.aichat.intro.AiChatIntroBottomSheetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The AI chat from the home tab's chat button, with "ai_chat_config" set as a remote config fetch
 * gives it (its default is empty, which hides the button): the conversation, a message answered
 * with a product carousel, a reaction, a carousel product into favourites, the intro shown once.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class AiChatTest {

    private static ShopActivity startWithChat(boolean intro) {
        Map<String, String> rc = new HashMap<>();
        rc.put("ai_chat_config", "{\"is_enabled\":true,\"is_pulsation_enabled\":false,\"is_intro_enabled\":" + intro
                + ",\"is_sticky_options_enabled\":false,\"is_show_message_in_widget_component_enabled\":false,"
                + "\"intro_tutorial_items\":[]}");
        rc.put("listing_config", "{\"is_add_to_wishlist_enabled\":true}");
        AppRunner.startApp();
        AppRunner.remoteConfig(rc);
        // The helpers keep a parsed config for the process; a new fetch is read afresh.
        AiChatConfigHelper.INSTANCE.invalidate();
        ListingConfigHelper.INSTANCE.invalidate();
        return AppRunner.startToHome();
    }

    private static AiChatFragment chat(ShopActivity a) {
        Fragment root = a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (!(root instanceof NavRootFragment)) {
            return null;
        }
        for (Fragment f : root.getChildFragmentManager().getFragments()) {
            if (f instanceof AiChatFragment && f.isResumed()) {
                return (AiChatFragment) f;
            }
        }
        return null;
    }

    private static void tapChatButton(ShopActivity a) {
        View fab = a.findViewById(R.id.chat_ai_fab);
        assertTrue("the chat button shows on the home tab", AppRunner.idleUntil(10000, () -> fab.isShown()));
        AppRunner.click(fab);
    }

    private static AiChatFragment openChat(ShopActivity a) {
        tapChatButton(a);
        assertTrue("the chat opens", AppRunner.idleUntil(10000, () -> chat(a) != null));
        AiChatFragment chat = chat(a);
        String greeting = "Hi! I can help you find products. Tell me what you are looking for.";
        assertTrue("the assistant greets: " + AppRunner.texts(chat.requireView()),
                AppRunner.idleUntil(10000, () -> AppRunner.findText(chat.requireView(), greeting) != null));
        return chat;
    }

    private static void send(AiChatFragment chat, String text) {
        View v = chat.requireView();
        ((EditText) v.findViewById(R.id.prompt_edit_text)).setText(text);
        AppRunner.click(v.findViewById(R.id.send_button));
    }

    /** The newest carousel row of the conversation, once its products show. */
    private static View carousel(AiChatFragment chat) {
        RecyclerView list = chat.requireView().findViewById(R.id.chat_recycler_view);
        View[] row = new View[1];
        assertTrue("the assistant answers with products: " + AppRunner.texts(list),
                AppRunner.idleUntil(15000, () -> {
                    for (int i = 0; i < list.getChildCount(); i++) {
                        View products = list.getChildAt(i).findViewById(R.id.products_compact_widget_layout);
                        if (products != null && products.isShown() && AppRunner.texts(products).size() > 0) {
                            row[0] = list.getChildAt(i);
                            return true;
                        }
                    }
                    return false;
                }));
        return row[0];
    }

    /** The like of the newest carousel row, once its three reactions show; or null. */
    private static com.google.android.material.card.MaterialCardView like(AiChatFragment chat) {
        RecyclerView list = chat.requireView().findViewById(R.id.chat_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View products = row.findViewById(R.id.products_compact_widget_layout);
            if (products != null && products.isShown()) {
                RecyclerView reactions = row.findViewById(R.id.reactionsLayout).findViewById(R.id.reactionsRecyclerView);
                return reactions.getChildCount() == 3 ? (com.google.android.material.card.MaterialCardView) reactions.getChildAt(0) : null;
            }
        }
        return null;
    }

    @Test
    public void aMessageIsAnsweredWithAProductCarousel() {
        ShopActivity a = startWithChat(false);
        AiChatFragment chat = openChat(a);
        send(chat, "sneakers");
        View row = carousel(chat);
        List<String> products = AppRunner.texts(row.findViewById(R.id.products_compact_widget_layout));
        assertTrue(products.toString(), products.stream().anyMatch(t -> t.toLowerCase().contains("sneaker")));
    }

    @Test
    public void aReactionOnTheCarouselShowsSelected() {
        ShopActivity a = startWithChat(false);
        AiChatFragment chat = openChat(a);
        send(chat, "sneakers");
        carousel(chat);
        // The list rebinds its rows as answers arrive: the like is looked up afresh each time.
        assertTrue(AppRunner.idleUntil(20000, () -> like(chat) != null));
        int before = like(chat).getCardBackgroundColor().getDefaultColor();
        AppRunner.click(like(chat));
        int selected = a.getColor(R.color.primary_light);
        assertTrue("the like shows selected", AppRunner.idleUntil(20000, () ->
                like(chat) != null && like(chat).getCardBackgroundColor().getDefaultColor() == selected));
        assertFalse(before == selected);
    }

    @Test
    public void aCarouselProductGoesToFavourites() {
        ShopActivity a = startWithChat(false);
        AiChatFragment chat = openChat(a);
        send(chat, "sneakers");
        carousel(chat);
        // The list rebinds the row when its reactions arrive: the heart is looked up once they show.
        assertTrue(AppRunner.idleUntil(20000, () -> like(chat) != null));
        View row = carousel(chat);
        View heart = row.findViewById(R.id.products_compact_widget_layout).findViewById(R.id.ic_add_to_wishlist);
        assertNotNull(heart);
        assertTrue("the heart shows on the product", heart.isShown());
        // read once the answers so far have set the count
        int favBefore = DataManager.getInstance().getFavCount();
        AppRunner.click(heart);
        assertTrue("the favourites count grows", AppRunner.idleUntil(20000, () -> DataManager.getInstance().getFavCount() == favBefore + 1));
    }

    @Test
    public void theIntroShowsOnceThenItsButtonOpensTheChat() {
        ShopActivity a = startWithChat(true);
        tapChatButton(a);
        FragmentManager fm = a.getSupportFragmentManager();
        assertTrue("the intro shows", AppRunner.idleUntil(10000, () -> fm.getFragments().stream().anyMatch(f -> f instanceof AiChatIntroBottomSheetFragment)));
        assertTrue(PrefsUtils.getBooleanPreference("prefs_ai_chat_intro_presented"));
        AiChatIntroBottomSheetFragment intro = (AiChatIntroBottomSheetFragment) fm.getFragments().stream()
                .filter(f -> f instanceof AiChatIntroBottomSheetFragment).findFirst().get();
        AppRunner.click(intro.getDialog().findViewById(R.id.chat_button));
        assertTrue("the intro's button opens the chat", AppRunner.idleUntil(10000, () -> chat(a) != null));
        a.onBackPressed();
        assertTrue(AppRunner.idleUntil(10000, () -> chat(a) == null));

        // The second time the chat opens straight away.
        tapChatButton(a);
        assertTrue(AppRunner.idleUntil(10000, () -> chat(a) != null));
        assertEquals(0, fm.getFragments().stream().filter(f -> f instanceof AiChatIntroBottomSheetFragment && f.isAdded()).count());
    }
}
