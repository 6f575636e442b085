package com.cymerio.android.other;

import static org.junit.Assert.assertNull;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The AI chat's intro shows once, then its button opens the chat. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class AiChatIntroTest {

    @Test
    public void theIntroShowsOnceThenItsButtonOpensTheChat() {
        ShopActivity a = AppRunner.startToHome();
        String step = "Ask for products in your own words";
        String greeting = "Hi! I can help you find products. Tell me what you are looking for.";
        AppRunner.tap(R.id.chat_ai_fab);
        AppRunner.awaitText(step);
        AppRunner.tapText("Start chatting");
        AppRunner.awaitText(greeting);
        a.onBackPressed();
        AppRunner.await("the chat closes", () -> AppRunner.text(greeting) == null);

        // The second time the chat opens straight away, and no intro shows over it.
        AppRunner.tap(R.id.chat_ai_fab);
        AppRunner.awaitText(greeting);
        assertNull(AppRunner.text(step));
    }
}
