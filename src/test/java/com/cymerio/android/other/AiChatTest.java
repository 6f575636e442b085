package com.cymerio.android.other;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.NavRootFragment;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.aichat.AiChatFragment;
import com.cymerio.android.ui.aichat.intro.AiChatIntroBottomSheetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The AI chat from the home tab's chat button, with the app's default "ai_chat_config": a message
 * answered with a product carousel, a reaction on it.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class AiChatTest {

    /** The intro sheet on show, or null. */
    static AiChatIntroBottomSheetFragment intro(ShopActivity a) {
        return (AiChatIntroBottomSheetFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AiChatIntroBottomSheetFragment && f.isAdded()).findFirst().orElse(null);
    }

    static AiChatFragment chat(ShopActivity a) {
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

    static void tapChatButton(ShopActivity a) {
        View fab = a.findViewById(R.id.chat_ai_fab);
        assertTrue("the chat button shows on the home tab", AppRunner.idleUntil(10000, () -> fab.isShown()));
        AppRunner.click(fab);
    }

    static AiChatFragment openChat(ShopActivity a) {
        tapChatButton(a);
        // The first time the intro shows first: its button opens the chat.
        assertTrue("the chat opens", AppRunner.idleUntil(10000, () -> {
            View button = intro(a) == null || intro(a).getDialog() == null ? null : intro(a).getDialog().findViewById(R.id.chat_button);
            if (button != null && button.isShown()) {
                AppRunner.click(button);
            }
            return chat(a) != null;
        }));
        AiChatFragment chat = chat(a);
        String greeting = "Hi! I can help you find products. Tell me what you are looking for.";
        assertTrue("the assistant greets: " + AppRunner.texts(chat.requireView()),
                AppRunner.idleUntil(10000, () -> AppRunner.findText(chat.requireView(), greeting) != null));
        return chat;
    }

    static void send(AiChatFragment chat, String text) {
        View v = chat.requireView();
        ((EditText) v.findViewById(R.id.prompt_edit_text)).setText(text);
        AppRunner.click(v.findViewById(R.id.send_button));
    }

    /** The newest carousel row of the conversation, once its products show. */
    static View carousel(AiChatFragment chat) {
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
    static com.google.android.material.card.MaterialCardView like(AiChatFragment chat) {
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
    public void aReactionOnTheCarouselShowsSelected() {
        ShopActivity a = AppRunner.startToHome();
        AiChatFragment chat = openChat(a);
        send(chat, "sneakers");
        carousel(chat);
        // The composer and the newest answer show whole, above the bottom bar.
        for (View v : new View[] {chat.requireView().findViewById(R.id.prompt_edit_text), AppRunner.findText(chat.requireView(), "Here is what I found for \"sneakers\":")}) {
            android.graphics.Rect r = new android.graphics.Rect();
            android.graphics.Rect bar = new android.graphics.Rect();
            a.findViewById(R.id.nav).getGlobalVisibleRect(bar);
            assertTrue(v + " whole above the bar", v.getGlobalVisibleRect(r) && r.height() == v.getHeight() && r.bottom <= bar.top);
        }
        // The list rebinds its rows as answers arrive: the like is looked up afresh each time.
        assertTrue(AppRunner.idleUntil(20000, () -> like(chat) != null));
        int before = like(chat).getCardBackgroundColor().getDefaultColor();
        AppRunner.click(like(chat));
        int selected = a.getColor(R.color.primary_light);
        assertTrue("the like shows selected", AppRunner.idleUntil(20000, () ->
                like(chat) != null && like(chat).getCardBackgroundColor().getDefaultColor() == selected));
        assertFalse(before == selected);
    }
}
