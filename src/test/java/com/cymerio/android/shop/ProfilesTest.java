package com.cymerio.android.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Collections;
import java.util.List;

/** Shopping profiles, from the account menu: create two, see them listed, open one, edit it, delete the other; on a listing, the banner offering changed filters to the profile; a filter's strip of chosen values; the profile's rows read in Light and Dark. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfilesTest {

    /** The text of the shown view with this id, or "". */
    private static String text(int id) {
        View v = AppRunner.shown(id);
        return v instanceof TextView ? String.valueOf(((TextView) v).getText()) : "";
    }

    /** Creates a profile from the list: its name, then one value (or none) in each filter screen, then OK. */
    private static void createProfile(String name, String... picks) {
        AppRunner.click(AppRunner.await(R.id.add_new_profile_image_view));
        AppRunner.type(R.id.profile_name_edit_text, name);
        AppRunner.click(AppRunner.await(R.id.save_button));
        for (String pick : picks) {
            AppRunner.await(R.id.apply_button);
            String filter = text(R.id.filter_name_text_view);
            if (!pick.isEmpty()) {
                AppRunner.awaitText(pick);
                // the screen reloads the profiles as it opens: a person taps once that is done
                AppRunner.awaitNetworkIdle();
                // a chosen value shows a second time, in the strip of chosen values above the list; a tap the reload drops is tapped again
                AppRunner.tapUntil(pick, pick + " chosen", () -> Collections.frequency(AppRunner.texts(), pick) > 1);
            }
            AppRunner.click(AppRunner.await(R.id.apply_button));
            AppRunner.await("the next screen", () -> AppRunner.shown(R.id.profile_end_button) != null
                    || !text(R.id.filter_name_text_view).equals(filter));
        }
        AppRunner.click(AppRunner.await(R.id.profile_end_button));
    }

    @Test
    public void twoProfilesAreListedAndOneOpens() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        AppRunner.logIn(a, new AppRunner.Device().register("secret123").email, "secret123");

        AppRunner.click(AppRunner.await(R.id.accountMenuProfileFilter));
        Shop.awaitTexts(screen, AppRunner.string(R.string.profile_filters_empty_list));
        createProfile("Ana", "Northwind", "M", "");
        Shop.awaitTexts(screen, "Ana");
        createProfile("Ben", "", "", "");
        Shop.awaitTexts(screen, "Ana", "Ben");
        AppRunner.png("profiles-list");
        String stored = AppRunner.server("/preferences/profiles").toString();
        assertTrue(stored, stored.contains("\"Ana\"") && stored.contains("\"Ben\"")
                && stored.contains("{\"key\":\"brand\",\"values\":[\"1\"]},{\"key\":\"size\",\"values\":[\"M\"]}"));

        AppRunner.click(AppRunner.findText(screen, "Ana"));
        Shop.awaitTexts(screen, "Brand", "Size", "Seller");
        List<String> detail = AppRunner.texts(screen);
        assertTrue(detail.toString(), detail.indexOf("Brand") + 1 == detail.indexOf("1") && detail.contains("Ana"));
        rowsRead();
        AppRunner.png("profiles-detail");

        // edit: the name, from the profile's edit icon; the filters stay
        AppRunner.click(AppRunner.await(R.id.edit_image_view));
        AppRunner.type(R.id.profile_name_edit_text, "Anna");
        AppRunner.click(AppRunner.await(R.id.save_button));
        AppRunner.await("the profile's page with its new name", () -> AppRunner.shown(R.id.save_button) == null
                && "Anna".equals(text(R.id.profile_detail_name_text_view)));
        stored = AppRunner.server("/preferences/profiles").toString();
        assertTrue(stored, stored.contains("\"Anna\"") && !stored.contains("\"Ana\"") && stored.contains("{\"key\":\"brand\",\"values\":[\"1\"]}"));

        // delete: Ben, from its row's menu in the list
        a.onBackPressed();
        Shop.awaitTexts(screen, "Anna", "Ben");
        AppRunner.click(AppRunner.rowOf("Ben").findViewById(R.id.profile_filter_more_button));
        AppRunner.tapText("Delete");
        AppRunner.await("Ben deleted", () -> !Shop.shows(screen, "Ben") && !AppRunner.server("/preferences/profiles").toString().contains("\"Ben\""));
        Shop.awaitTexts(screen, "Anna");
        AppRunner.png("profiles-edited");

        // the listing with the profile on (its switch: Brand Northwind, Size M): Seller Shop and Urban Threads chosen, the banner offers them to the profile
        AppRunner.tapTab(a, R.id.bottomNavCatalog);
        AppRunner.tapText("Dresses");
        ProfileStartSheetDarkTest.readCoachMark(); // in Light
        AppRunner.tapText(AppRunner.string(R.string.got_it));
        AppRunner.touchAt(AppRunner.await(R.id.profileSwitchView), 0.5f);
        AppRunner.await("the profile's filters on", () -> AppRunner.texts().indexOf("Brand") + 1 == AppRunner.texts().indexOf("1"));
        AppRunner.tapText("Seller");
        AppRunner.tapText("Shop");
        AppRunner.tapText("Urban Threads");
        // a choice is saved off the main thread, and See products closes the panel, dropping a save not yet begun: a person taps it once the choice shows
        AppRunner.await("Shop and Urban Threads ticked", () -> java.util.stream.Stream.of("Shop", "Urban Threads").allMatch(t -> ((TextView) AppRunner.text(t)).getCompoundDrawables()[2] != null));
        AppRunner.tapText("See products");
        AppRunner.awaitText("Update your profile");
        int[] order = {R.id.listing_profile_filter_title_text_view, R.id.listing_profile_filter_description_text_view,
                R.id.listing_profile_filter_lists_container, R.id.listing_profile_filter_save_button};
        for (int i = 0; i < order.length; i++) {
            View v = AppRunner.await(order[i]);
            assertTrue("the banner's title, description, chips, button in order", i == 0 || v.getTop() > AppRunner.shown(order[i - 1]).getTop());
            if (v instanceof TextView) {
                AppRunner.reads((TextView) v);
            }
        }
        AppRunner.reads((TextView) AppRunner.text("Shop"));
        AppRunner.png("profile-banner");
        // its chips: the chosen filters the profile lacks, the sellers (the profile's brand Northwind shares no code with them)
        assertEquals(List.of("Shop", "Urban Threads"), AppRunner.texts(AppRunner.shown(R.id.listing_profile_filter_lists_container)));
        // a chip's remove image takes its filter off the banner; "Update profile" stores what it still offers
        AppRunner.click(AppRunner.rowOf("Shop").findViewById(R.id.profile_filter_banner_filter_close_image_view));
        AppRunner.await("Shop off the banner", () -> AppRunner.text("Shop") == null && AppRunner.text("Urban Threads") != null);
        AppRunner.png("profile-banner-removed");
        AppRunner.tapUntil("Update profile", "the profile stored with Urban Threads", () -> AppRunner.server("/preferences/profiles").toString()
                .contains("[{\"key\":\"brand\",\"values\":[\"1\"]},{\"key\":\"size\",\"values\":[\"M\"]},{\"key\":\"vendor\",\"values\":[\"v2\"]}]"));
        // a size more chosen brings the banner back, and its close image closes it
        AppRunner.tapText("Size");
        AppRunner.tapText("L");
        AppRunner.await("L chosen", () -> Collections.frequency(AppRunner.texts(), "L") > 1); // shown in the strip of chosen values too
        AppRunner.tapText("See products");
        AppRunner.awaitText("Update your profile");
        // a tap within the app's debounce of the last one is lost, and a person taps again
        java.util.function.BooleanSupplier closed = () -> AppRunner.shown(R.id.listing_profile_filter_banner_container) == null;
        AppRunner.tap(R.id.listing_profile_filter_close_image_view);
        if (!AppRunner.idleUntil(2000, closed)) {
            AppRunner.tap(R.id.listing_profile_filter_close_image_view);
            AppRunner.await("the banner closed", closed);
        }
        AppRunner.png("profile-banner-closed");

        // the profile's Seller: Shop, chosen, and Urban Threads stand side by side in the strip; Urban Threads' close icon removes it
        AppRunner.tapTab(a, R.id.bottomNavAccount);
        AppRunner.tapText("Anna");
        AppRunner.tapText("Seller");
        View strip = AppRunner.await(R.id.selectedFiltersRecyclerView);
        AppRunner.awaitNetworkIdle();
        AppRunner.tapUntil("Shop", "Shop chosen", () -> AppRunner.texts(strip).contains("Shop"));
        android.graphics.Rect seen = new android.graphics.Rect();
        java.util.function.Predicate<String> whole = t -> AppRunner.findText(strip, t).getGlobalVisibleRect(seen) && seen.width() == AppRunner.findText(strip, t).getWidth();
        AppRunner.await("both chips shown whole", () -> AppRunner.texts(strip).equals(List.of("Shop", "Urban Threads")) && whole.test("Shop") && whole.test("Urban Threads"));
        AppRunner.png("profile-seller-strip");
        Chip urban = (Chip) AppRunner.findText(strip, "Urban Threads");
        AppRunner.touchAt(urban, urban.getWidth() - urban.getChipEndPadding() - urban.getCloseIconEndPadding() - urban.getCloseIconSize() / 2, urban.getHeight() / 2f);
        View list = AppRunner.await(R.id.filter_items_recycler_view);
        AppRunner.await("Urban Threads off the strip, its row unticked", () -> AppRunner.texts(strip).equals(List.of("Shop"))
                && ((TextView) AppRunner.findText(list, "Urban Threads")).getCompoundDrawables()[2] == null);
        AppRunner.tap(R.id.apply_button);
        AppRunner.await("the profile stored with Shop alone", () -> AppRunner.server("/preferences/profiles").toString()
                .contains("{\"key\":\"vendor\",\"values\":[\"v1\"]}"));

        // the profile's rows in Dark
        AppRunner.chooseDarkTheme(a);
        AppRunner.tap(R.id.backButton);
        AppRunner.tap(R.id.backButton);
        AppRunner.tap(R.id.accountMenuProfileFilter);
        AppRunner.tapText("Anna");
        rowsRead();
        AppRunner.png("profiles-detail-dark");
    }

    /** The profile's rows, a filter and its count of values ("Brand 1"), read on their background. */
    private static void rowsRead() {
        for (String row : List.of("Brand", "Size", "Seller")) {
            View r = AppRunner.rowOf(row);
            AppRunner.reads((TextView) r.findViewById(R.id.profileDetailFilterKeyTextView));
            AppRunner.reads((TextView) r.findViewById(R.id.installmentNumberFilterKeyTextView));
        }
    }
}
