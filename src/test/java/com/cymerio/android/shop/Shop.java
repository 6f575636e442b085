/*
 * Shared waits and gestures for the shop tests, built on AppRunner.idleUntil and AppRunner.await:
 * polls that fail with an AssertionError listing the screen's texts when their condition never
 * holds. await and awaitShown wait for a fragment, while the text helpers match by substring over
 * AppRunner.texts. homeSection and swipe work on the sections pager through its scroll position
 * and the page index the caller supplies.
 */
package com.cymerio.android.shop;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.ShopActivity;

/** What the shop tests do as a person: tap a tab, swipe, scroll, wait for a screen or a text. */
final class Shop {

    private Shop() {
    }

    static <T extends Fragment> T await(ShopActivity a, Class<T> type) {
        // This passes only when the top fragment is of the type and resumed, so a fragment still
        // starting or already covered does not count.
        if (!AppRunner.idleUntil(20000, () -> type.isInstance(AppRunner.top(a)) && AppRunner.top(a).isResumed())) {
            throw new AssertionError("no " + type.getSimpleName() + "; top: " + AppRunner.top(a) + "; screen: " + AppRunner.texts(screen(a)));
        }
        return type.cast(AppRunner.top(a));
    }

    static <T extends Fragment> T awaitShown(ShopActivity a, Class<T> type) {
        // Unlike await, any fragment of the type in the manager counts, whether or not it is on
        // top.
        if (!AppRunner.idleUntil(20000, () -> AppRunner.fragment(a.getSupportFragmentManager(), type) != null)) {
            throw new AssertionError("no " + type.getSimpleName() + " shown; screen: " + AppRunner.texts(screen(a)));
        }
        return AppRunner.fragment(a.getSupportFragmentManager(), type);
    }

    /** The list of the home section on show. */
    static androidx.recyclerview.widget.RecyclerView homeSection(ShopActivity a) {
        android.view.ViewGroup pager = a.findViewById(R.id.sections_view_pager);
        androidx.viewpager.widget.ViewPager vp = (androidx.viewpager.widget.ViewPager) pager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one filling the
            // viewport. With pages 1080 wide and scrollX 1080, the second page (left 1080) is
            // chosen.
            if (page.getLeft() - vp.getScrollX() == 0) {
                return page.findViewById(R.id.section_recycler_view);
            }
        }
        throw new AssertionError("no home section shows");
    }

    static View screen(ShopActivity a) {
        return a.getWindow().getDecorView();
    }

    static boolean shows(View root, String text) {
        for (String t : AppRunner.texts(root)) {
            // This is a substring match, so a text "Women" counts as showing "Men".
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Waits until some visible text under root contains each of the given ones. */
    static void awaitTexts(View root, String... texts) {
        // Each wanted text may sit in a different view, but all of them must show in the same
        // poll.
        boolean ok = AppRunner.idleUntil(20000, () -> {
            for (String t : texts) {
                if (!shows(root, t)) {
                    return false;
                }
            }
            return true;
        });
        if (!ok) {
            throw new AssertionError("missing one of " + String.join(", ", texts) + "; screen: " + AppRunner.texts(root));
        }
    }

    /** Swipes the pager from right to left, as a finger does, and waits for its next page. */
    static void swipe(View pager, java.util.function.IntSupplier page) {
        // The target page is read before the gesture, so the wait below expects the page after the
        // starting one.
        int next = page.getAsInt() + 1;
        long t = android.os.SystemClock.uptimeMillis();
        float w = pager.getWidth();
        float y = pager.getHeight() / 2f;
        for (int i = 0; i <= 9; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 9 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Ten events are sent 20 apart: down at 0.9 of the width, then moves from 0.8 to 0.1,
            // then up at 0.1 again, since the step is capped at 8. With a width of 1000, x goes
            // 900, 800, …, 100, 100.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, w * (0.9f - Math.min(i, 8) * 0.1f), y, 0);
            pager.dispatchTouchEvent(e);
            e.recycle();
        }
        AppRunner.await("page " + next + " shows", () -> page.getAsInt() == next);
    }
}
