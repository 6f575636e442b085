package com.cymerio.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings screen and dark mode from it: the home, the AI chat's intro, a listing, a product page, the favourites,
 * the account tab and the shopping profiles in Dark (the profiles' list and pill again in Light); a profile named with
 * spaces only is refused with the stand-in's message, nothing stored.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsAndDarkModeTest {

    /** The shown texts under root whose box is shorter than their lines, or a switch without words. */
    private static List<String> cutOrUnlabelled(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getLayout() != null) {
            TextView t = (TextView) v;
            if (t.getText().length() == 0 ? v instanceof android.widget.CompoundButton
                    : t.getHeight() - t.getTotalPaddingTop() - t.getTotalPaddingBottom() < t.getLayout().getHeight()) {
                out.add(v.getResources().getResourceEntryName(v.getId()) + " " + t.getText());
            }
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                cutOrUnlabelled(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Of these words under root, each brought into sight, those (or their coloured parts) that read less than 4.5:1 on what is drawn under them. */
    private static List<String> unreadable(View root, String... words) {
        List<String> out = new ArrayList<>();
        for (String w : words) {
            AppRunner.await("\"" + w + "\" shows", () -> AppRunner.findText(root, w) != null);
            View t = AppRunner.findText(root, w);
            t.requestRectangleOnScreen(new android.graphics.Rect(0, 0, t.getWidth(), t.getHeight()), true);
            AppRunner.settle();
            out.addAll(AppRunner.unreadable((TextView) t));
        }
        return out;
    }

    /** How far the gender pill's colour is from the page's drawn around it. */
    private static double pillApart() {
        View pill = AppRunner.await(R.id.profile_gender_text_view);
        View page = (View) pill.getParent();
        while (!(page.getBackground() instanceof ColorDrawable) || page.getBackground().getAlpha() < 255) {
            page = (View) page.getParent();
        }
        int color = ((android.graphics.drawable.GradientDrawable) pill.getBackground()).getColor().getDefaultColor();
        return AppRunner.apart(color, ((ColorDrawable) page.getBackground()).getColor());
    }

    @Test
    public void settingsRowsReadWholeAndDarkModeChosenThereSetsNightMode() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        try {
            OtherSteps.settings(a);
            View theme = AppRunner.await(R.id.tv_settings_change_app_theme);
            View settings = (View) theme.getParent();
            AppRunner.png("settings");
            // Each row reads whole, every switch with its words, the version filled into its template.
            assertEquals(List.of(), cutOrUnlabelled(settings, new ArrayList<>()));
            String texts = AppRunner.texts(settings).toString();
            assertTrue(texts, texts.contains("Shake to send feedback") && texts.contains("App version 7.8.1 (241)"));
            assertEquals(a.getString(R.string.screen_app_theme), ((TextView) theme).getText().toString());
            assertEquals(Math.round(48 * a.getResources().getDisplayMetrics().density), theme.getHeight());
            // The theme and country rows are drawn as rows a person can tap, not greyed out.
            assertEquals(a.getColor(R.color.text_primary), ((TextView) theme).getCurrentTextColor());
            assertEquals(a.getColor(R.color.text_primary), ((TextView) AppRunner.await(R.id.tv_settings_language_country)).getCurrentTextColor());

            AppRunner.tapText(a.getString(R.string.screen_app_theme));
            AppRunner.tapText(a.getString(R.string.app_theme_dark));
            AppRunner.await("night mode", () -> AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);
            assertTrue(((RadioButton) AppRunner.await(R.id.darkThemeRd)).isChecked());
            View dark = AppRunner.await(R.id.darkThemeLl).getRootView();
            AppRunner.png("app-theme");
            // The screens are drawn dark.
            assertEquals(0xFF121212, ((ColorDrawable) dark.getBackground()).getColor());
            // the home's widget titles read on the dark page
            AppRunner.tap(R.id.bottomNavHome);
            AppRunner.awaitText("Deals for you");
            TextView title = (TextView) AppRunner.text("Deals for you");
            AppRunner.png("home-dark");
            int color = ((android.text.Spanned) title.getText()).getSpans(0, 1, android.text.style.ForegroundColorSpan.class)[0].getForegroundColor();
            View back = title;
            while (!(back.getBackground() instanceof ColorDrawable) || back.getBackground().getAlpha() < 255) {
                back = (View) back.getParent();
            }
            assertTrue(Integer.toHexString(color), androidx.core.graphics.ColorUtils.calculateContrast(color, ((ColorDrawable) back.getBackground()).getColor()) >= 3);
            assertEquals(List.of(), unreadable(title.getRootView(), "189,00 Lei"));
            // the AI chat's intro, first opened in Dark, laid out; its button opens the chat
            AppRunner.tap(R.id.chat_ai_fab);
            AiChatIntroTest.introLaidOut("ai-chat-intro-dark");
            AppRunner.tapText("Start chatting");
            AppRunner.awaitText("Hi! I can help you find products. Tell me what you are looking for.");
            // a listing's header, a product page, the favourites and the account tab read on the dark pages
            AppRunner.tap(R.id.bottomNavCatalog);
            AppRunner.tapText("Dresses");
            assertEquals(List.of(), unreadable(AppRunner.await(R.id.layout_appbar), "Filter", "3 products", "Sort", "Newest"));
            AppRunner.png("listing-dark");
            // its quick-filter chips, Seller chosen (with its count) and Brand not
            AppRunner.tapText("Seller");
            AppRunner.tapText("Shop");
            AppRunner.tapText("See products");
            androidx.recyclerview.widget.RecyclerView chips = (androidx.recyclerview.widget.RecyclerView) AppRunner.await(R.id.plpQfRecyclerView);
            AppRunner.await("Seller chosen, its chip drawn so", () -> AppRunner.findText(chips, "1") != null && !chips.isAnimating()
                    && AppRunner.unreadable((TextView) AppRunner.findText(chips, "Seller")).isEmpty());
            assertEquals(List.of(), unreadable(chips, "Seller", "1", "Brand"));
            AppRunner.png("chips-dark");
            AppRunner.tapText("Northwind Wrap Dress");
            assertEquals(List.of(), unreadable(AppRunner.await(R.id.coordinatorLayout), "Northwind", "Northwind Wrap Dress", "In stock",
                    "Add to cart", "Free returns", "Sold and delivered by Shop", "Delivery", "Sector 1, Bucharest", "Change location", "Home delivery - Free",
                    "Description", "Wrap dress with a tie belt.", "Delivered by Shop in 1-3 working days"));
            AppRunner.png("product-dark");
            AppRunner.tap(R.id.addToFavButton);
            AppRunner.awaitText("Choose a size to add to favourites");
            assertEquals(List.of(), unreadable(AppRunner.text("M").getRootView(), "Choose a size to add to favourites", "M"));
            AppRunner.png("sizes-dark");
            AppRunner.tapText("M");
            AppRunner.await("size M in the favourites", () -> AppRunner.server("/wishlist").toString().contains("\"product_id\":10503"));
            AppRunner.tap(R.id.bottomNavWishList);
            assertEquals(List.of(), unreadable(AppRunner.await(R.id.coordinator), "Northwind", "Northwind Wrap Dress", "Size: M",
                    "Sold and delivered by Shop", "259,90 Lei", "In stock"));
            AppRunner.png("favourites-dark");
            AppRunner.tap(R.id.bottomNavAccount); // the tab shows the theme screen again, over the settings
            AppRunner.tap(R.id.backButton);
            AppRunner.tap(R.id.backButton);
            assertEquals(List.of(), unreadable(AppRunner.await(R.id.account_menu_root_container), "My account",
                    "Already have an account?", "Gift cards", "Settings", "Terms and policies"));
            AppRunner.png("account-dark");
            // a customer's shopping profiles from the account menu: the empty list, a new profile's pill and Brand rows, one chosen
            AppRunner.tap(R.id.accountMenuAuthButton);
            AppRunner.logInOnSheet(new AppRunner.Device().register("secret123").email, "secret123");
            AppRunner.tap(R.id.accountMenuProfileFilter);
            assertEquals(List.of(), unreadable(AppRunner.await(R.id.add_profile_filter_container).getRootView(),
                    a.getString(R.string.profile_filters_empty_list), "Create profile"));
            AppRunner.png("profiles-dark");
            AppRunner.tap(R.id.add_new_profile_image_view);
            AppRunner.type(R.id.profile_name_edit_text, "Ana");
            assertEquals(List.of(), unreadable(AppRunner.await(R.id.save_button).getRootView(), "Women"));
            AppRunner.png("profile-pill-dark");
            AppRunner.tap(R.id.save_button);
            AppRunner.await(R.id.apply_button);
            AppRunner.awaitNetworkIdle(); // the screen reloads the profiles as it opens
            AppRunner.tapUntil("Northwind", "Northwind chosen", () -> java.util.Collections.frequency(AppRunner.texts(), "Northwind") > 1);
            assertEquals(List.of(), unreadable(AppRunner.await(R.id.filter_items_recycler_view), "Northwind", "Kestrel"));
            AppRunner.png("profile-rows-dark");
            // the profile made through its filter screens, its row in the list reads; again in Light, with a new profile's pill
            for (String next : new String[] {"Size", "Seller"}) {
                AppRunner.tap(R.id.apply_button);
                AppRunner.await(next, () -> next.equals(((TextView) AppRunner.await(R.id.filter_name_text_view)).getText().toString()));
            }
            AppRunner.tap(R.id.apply_button);
            AppRunner.tap(R.id.profile_end_button);
            assertEquals(List.of(), unreadable(AppRunner.await(R.id.add_profile_filter_container).getRootView(), "Ana"));
            AppRunner.png("profile-list-dark");
            AppRunner.tap(R.id.bottomNavAccount);
            AppRunner.tap(R.id.accountMenuSettings);
            AppRunner.tapText(a.getString(R.string.screen_app_theme));
            AppRunner.tapText(a.getString(R.string.app_theme_light));
            AppRunner.await("day mode", () -> AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO);
            AppRunner.tap(R.id.bottomNavAccount);
            AppRunner.tap(R.id.accountMenuProfileFilter);
            assertEquals(List.of(), unreadable(AppRunner.await(R.id.add_profile_filter_container).getRootView(), "Ana"));
            AppRunner.png("profile-list-light");
            AppRunner.tap(R.id.add_new_profile_image_view);
            assertEquals(List.of(), unreadable(AppRunner.await(R.id.save_button).getRootView(), "Women"));
            assertTrue("the gender pill stands apart from the page", pillApart() >= 20);
            AppRunner.png("profile-pill-light");
            // a name of spaces only: Create taps, the stand-in's message shows and nothing is stored
            AppRunner.type(R.id.profile_name_edit_text, "   ");
            assertTrue(AppRunner.await(R.id.save_button).isEnabled());
            AppRunner.tap(R.id.save_button);
            AppRunner.await("the stand-in's message", () -> "Give the profile a name.".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
            assertEquals(1, AppRunner.server("/preferences/profiles").getAsJsonArray("profiles").size());
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}
