/*
 * Builds the three custom buttons from attribute sets made in code and checks that each behaviour
 * flag takes effect: bold typeface on activation, and no clicks while loading. The first button is
 * also given a content description, to show that the flag and the description are each read from
 * their own attribute.
 */
package com.cymerio.android.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.utils.FormattingUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The buttons' own attributes as a layout sets them: each flag is read from its own attribute, not
 * from the content description key's.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class ControlAttributesTest {

    @Test
    public void layoutFlagsReachTheButtons() {
        // The theme wrapper lets the buttons resolve theme attributes, as they would when inflated
        // from a layout.
        Context context = new ContextThemeWrapper(AppRunner.startApp(), R.style.AppTheme);

        // boldOnActivate and contentDescription are set together, so a mix-up between the two
        // attributes would fail one of the next two assertions.
        FdButton bold = new FdButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.boldOnActivate, "true")
                .addAttribute(android.R.attr.contentDescription, "Close").build());
        bold.setActivated(true);
        // assertSame checks identity, so it holds only if getFont hands back the same Typeface
        // instance that the button set.
        assertSame(FormattingUtils.getFont(context, R.font.opensans_semibold), bold.getTypeface());
        assertEquals("Close", bold.getContentDescription());

        FdProgressButton progress = new FdProgressButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.disableClickWhileLoading, "true").build());
        // Clickability is read after startLoading, which is when disableClickWhileLoading must
        // take effect.
        progress.startLoading();
        assertFalse(progress.isClickable());

        FdProgressImageButton image = new FdProgressImageButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.disableClickWhileLoading, "true").build());
        image.startLoading();
        assertFalse(image.isClickable());
    }
}
