package com.cymerio.android.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.android.material.card.MaterialCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The shopping-profile start sheet in Dark: its words read, and Customize opens a new profile; there gender Men is
 * chosen from its titled sheet, and the profile, created with a brand, shows on the listing; its coach mark reads and leaves its card in view.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileStartSheetDarkTest {

    @Test
    public void theProfileStartSheetReadsInDarkAndCustomizeCreatesAProfileForMen() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        AppRunner.logIn(a, new AppRunner.Device().register("secret123").email, "secret123");
        try {
            ShopActivity dark = AppRunner.chooseDarkTheme(a);
            SearchSteps.search(dark, "dress");
            ProfileStartSheetTest.readProfileStartSheet("profile-start-sheet-dark");
            AppRunner.tapText(AppRunner.string(R.string.profile_start_customize));
            AppRunner.await(R.id.profile_name_edit_text);
            assertNull(AppRunner.shown(R.id.profile_start_customize_button));
            AppRunner.png("profile-start-customize");

            // gender Men from its sheet, then Create: the listing's steps take a brand, and the listing shows the profile
            AppRunner.type(R.id.profile_name_edit_text, "Dan");
            AppRunner.tap(R.id.profile_gender_text_view);
            TextView title = (TextView) AppRunner.await(R.id.label_select_ptl);
            assertEquals(AppRunner.string(R.string.profile_filters_ptl_title), String.valueOf(title.getText()));
            AppRunner.reads(title);
            assertTrue("the sheet's handle shows", AppRunner.shown(R.id.close_handle).getHeight() > 0);
            AppRunner.png("profile-gender-sheet");
            AppRunner.tapText("Men");
            TextView pill = (TextView) AppRunner.shown(R.id.profile_gender_text_view);
            AppRunner.await("the sheet closed, the pill reads Men",
                    () -> AppRunner.shown(R.id.label_select_ptl) == null && "Men".contentEquals(pill.getText()));
            AppRunner.tap(R.id.save_button);
            AppRunner.awaitText("Pinecrest");
            AppRunner.awaitNetworkIdle(); // the screen reloads the profiles as it opens
            int shown = java.util.Collections.frequency(AppRunner.texts(), "Northwind");
            AppRunner.tapUntil("Northwind", "Northwind chosen", () -> java.util.Collections.frequency(AppRunner.texts(), "Northwind") > shown);
            for (String next : new String[] {"38", "Urban Threads", "OK"}) {
                AppRunner.tapText("Save changes");
                AppRunner.awaitText(next);
            }
            AppRunner.tapText("OK");
            readCoachMark();
            AppRunner.tapText(AppRunner.string(R.string.got_it));
            AppRunner.await("the profile on the listing", () -> AppRunner.shown(R.id.titleProfileTextView) != null
                    && "Dan".contentEquals(((TextView) AppRunner.shown(R.id.titleProfileTextView)).getText()));
            AppRunner.await("the profile stored with Men and its brand", () -> {
                String stored = AppRunner.server("/preferences/profiles").toString();
                return stored.contains("\"ptl\":2,") && stored.contains("{\"key\":\"brand\",\"values\":[\"1\"]}");
            });
            TextView name = (TextView) AppRunner.shown(R.id.titleProfileTextView);
            Rect seen = new Rect();
            Rect card = new Rect();
            Rect toggle = new Rect();
            AppRunner.shown(R.id.profile_filter_quick_container).getGlobalVisibleRect(card);
            AppRunner.shown(R.id.profileSwitchView).getGlobalVisibleRect(toggle);
            assertTrue("the name shows whole in its card, beside the switch: " + seen + " in " + card + ", switch " + toggle,
                    name.getGlobalVisibleRect(seen) && seen.width() == name.getWidth() && card.contains(seen)
                            && !Rect.intersects(seen, toggle));
            AppRunner.reads(name);
            AppRunner.png("profile-created-listing");
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /** The coach mark over the new profile's card: its title and description read on its tint, the card shows whole through its frame. */
    static void readCoachMark() throws Exception {
        ShowcaseView sv = readCoachMark("profile-coach-mark");
        View card = AppRunner.shown(R.id.profile_filter_quick_container);
        Bitmap[] drawn = drawnAndAlone(card);
        int r = (int) ((MaterialCardView) card).getRadius() + 1, hidden = 0;
        for (int x = 0; x < card.getWidth(); x++) {
            for (int y = 0; y < card.getHeight(); y++) { // all but the rounded corners
                boolean corner = (x < r || x >= card.getWidth() - r) && (y < r || y >= card.getHeight() - r);
                hidden += corner || AppRunner.apart(drawn[0].getPixel(x, y), drawn[1].getPixel(x, y)) < 2.3 ? 0 : 1;
            }
        }
        assertEquals("the card's pixels the coach mark covers", 0, hidden);
    }

    /** What the window draws over a view's box, and the view drawn alone: {drawn, alone}, each the view's size. */
    static Bitmap[] drawnAndAlone(View v) {
        Bitmap screen = Bitmap.createBitmap(v.getRootView().getWidth(), v.getRootView().getHeight(), Bitmap.Config.ARGB_8888);
        v.getRootView().draw(new Canvas(screen));
        Bitmap alone = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(alone));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Bitmap[] {Bitmap.createBitmap(screen, at[0], at[1], v.getWidth(), v.getHeight()), alone};
    }

    /**
     * The coach mark on show (PNG NAME-light or NAME-dark): each line of its words reads 4.5:1 on what is drawn most around it.
     * Its words are the pixels it draws, alone, apart from its tint, outside its button and the showcase drawn at its point.
     */
    static ShowcaseView readCoachMark(String png) {
        ShowcaseView[] shown = new ShowcaseView[1];
        AppRunner.await("the coach mark", () -> (shown[0] = AppRunner.windows().stream().map(r -> AppRunner.shownOf(r, ShowcaseView.class))
                .filter(java.util.Objects::nonNull).findFirst().orElse(null)) != null
                && shown[0].getAlpha() == 1);
        ShowcaseView sv = shown[0];
        AppRunner.png(png + (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? "-dark" : "-light"));
        Bitmap[] drawn = drawnAndAlone(sv);
        Bitmap screen = drawn[0], alone = drawn[1];
        int tint = AppRunner.most(alone, 0, 0, alone.getWidth(), alone.getHeight());
        boolean[][] words = new boolean[sv.getWidth()][sv.getHeight()];
        for (int x = 0; x < sv.getWidth(); x++) {
            for (int y = 0; y < sv.getHeight(); y++) {
                words[x][y] = alone.getPixel(x, y) != tint;
            }
        }
        // the showcase: what is drawn apart from the tint, reached from its point
        java.util.ArrayDeque<int[]> showcase = new java.util.ArrayDeque<>(java.util.List.of(new int[] {sv.getShowcaseX(), sv.getShowcaseY()}));
        while (!showcase.isEmpty()) {
            int[] q = showcase.pop();
            if (q[0] >= 0 && q[1] >= 0 && q[0] < sv.getWidth() && q[1] < sv.getHeight() && words[q[0]][q[1]]) {
                words[q[0]][q[1]] = false;
                java.util.Collections.addAll(showcase, new int[] {q[0] + 1, q[1]}, new int[] {q[0] - 1, q[1]}, new int[] {q[0], q[1] + 1}, new int[] {q[0], q[1] - 1});
            }
        }
        for (int i = 0; i < sv.getChildCount(); i++) { // the button
            for (int x = sv.getChildAt(i).getLeft(); x < sv.getChildAt(i).getRight(); x++) {
                java.util.Arrays.fill(words[x], sv.getChildAt(i).getTop(), sv.getChildAt(i).getBottom(), false);
            }
        }
        java.util.List<Double> lines = new java.util.ArrayList<>();
        for (int y = 0, top = -1, left = sv.getWidth(), right = 0; y <= sv.getHeight(); y++) {
            boolean any = false;
            for (int x = 0; y < sv.getHeight() && x < sv.getWidth(); x++) {
                any |= words[x][y];
                left = words[x][y] ? Math.min(left, x) : left;
                right = words[x][y] ? Math.max(right, x + 1) : right;
            }
            top = any && top < 0 ? y : top;
            if (!any && top >= 0) { // a line of words ends: its pixels against the colour drawn most around them
                int back = AppRunner.most(screen, left, top, right, y) | 0xFF000000;
                double c = 0;
                for (int x = left; x < right; x++) {
                    for (int l = top; l < y; l++) {
                        c = words[x][l] ? Math.max(c, ColorUtils.calculateContrast(screen.getPixel(x, l) | 0xFF000000, back)) : c;
                    }
                }
                lines.add(Math.round(c * 100) / 100.0);
                top = -1;
                left = sv.getWidth();
                right = 0;
            }
        }
        assertTrue("the coach mark's lines of words (title, description) read: " + lines, lines.size() >= 2
                && lines.stream().allMatch(c -> c >= 4.5));
        return sv;
    }
}
