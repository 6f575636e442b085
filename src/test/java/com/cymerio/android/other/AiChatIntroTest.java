package com.cymerio.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.content.preferences.PrefsUtils;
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
        AiChatTest.tapChatButton(a);
        assertTrue("the intro shows", AppRunner.idleUntil(10000, () -> AiChatTest.intro(a) != null && AiChatTest.intro(a).getDialog() != null));
        View sheet = AiChatTest.intro(a).getDialog().getWindow().getDecorView();
        assertTrue("the intro's steps show: " + AppRunner.texts(sheet),
                AppRunner.idleUntil(10000, () -> AppRunner.findText(sheet, "Ask for products in your own words") != null));
        assertTrue(PrefsUtils.getBooleanPreference("prefs_ai_chat_intro_presented"));
        assertEquals("Start chatting", ((TextView) AiChatTest.intro(a).getDialog().findViewById(R.id.chat_button)).getText().toString());
        AppRunner.click(AiChatTest.intro(a).getDialog().findViewById(R.id.chat_button));
        assertTrue("the intro's button opens the chat", AppRunner.idleUntil(10000, () -> AiChatTest.chat(a) != null));
        a.onBackPressed();
        assertTrue(AppRunner.idleUntil(10000, () -> AiChatTest.chat(a) == null));

        // The second time the chat opens straight away.
        AiChatTest.tapChatButton(a);
        assertTrue(AppRunner.idleUntil(10000, () -> AiChatTest.chat(a) != null));
        assertEquals(null, AiChatTest.intro(a));
    }
}
