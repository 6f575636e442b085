package com.cymerio.android.other;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The AI chat's intro shows once, laid out (SettingsAndDarkModeTest sees it in Dark), then its button opens the chat. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AiChatIntroTest {

    static final String STEP = "Ask for products in your own words";

    @Test
    public void theIntroShowsOnceLaidOutThenItsButtonOpensTheChat() {
        ShopActivity a = AppRunner.startToHome();
        String greeting = "Hi! I can help you find products. Tell me what you are looking for.";
        AppRunner.tap(R.id.chat_ai_fab);
        introLaidOut("ai-chat-intro");
        AppRunner.tapText("Start chatting");
        AppRunner.awaitText(greeting);
        a.onBackPressed();
        AppRunner.await("the chat closes", () -> AppRunner.text(greeting) == null);

        // The second time the chat opens straight away, and no intro shows over it.
        AppRunner.tap(R.id.chat_ai_fab);
        AppRunner.awaitText(greeting);
        assertNull(AppRunner.text(STEP));
    }

    /**
     * The intro sheet as shown (its PNG): the title's (its AI word too), a step's and the button's words read 4.5:1; the handle drawn on top, plainly apart from the sheet; the
     * title first, above the steps and the button; the title's and a step's words 16 dp off the window's edges.
     */
    static void introLaidOut(String png) {
        AppRunner.awaitText(STEP);
        View title = AppRunner.await(R.id.chat_title_text_view);
        View handle = AppRunner.shown(R.id.close_handle);
        View sheet = title.getRootView();
        AppRunner.png(png);
        AppRunner.reads((TextView) title);
        AppRunner.reads((TextView) AppRunner.text(STEP));
        AppRunner.reads((TextView) AppRunner.shown(R.id.chat_button));
        assertTrue("the title stands first", title.getBottom() <= AppRunner.shown(R.id.intro_tutorial_recycler_view).getTop()
                && title.getBottom() <= AppRunner.shown(R.id.chat_button).getTop() && handle.getBottom() <= title.getTop());
        AppRunner.offTheEdges((TextView) title, (TextView) AppRunner.text(STEP));
        int[] at = new int[2];
        Bitmap b = Bitmap.createBitmap(sheet.getWidth(), sheet.getHeight(), Bitmap.Config.ARGB_8888);
        sheet.draw(new Canvas(b));
        handle.getLocationInWindow(at);
        int y = at[1] + handle.getHeight() / 2;
        assertTrue("the handle is drawn, plainly apart from the sheet", handle.getHeight() > 0
                && AppRunner.apart(b.getPixel(at[0] + handle.getWidth() / 2, y), b.getPixel(at[0] + 1, y)) >= 20);
    }
}
