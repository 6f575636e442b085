package com.cymerio.android.shop;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.cymerio.android.AppRunner;
import com.cymerio.android.NavRootFragment;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.apicalls.models.ConvertUriResponseData;
import com.cymerio.apicalls.volley.RequestManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import shopserver.ShopServer;

/** What the shop tests do as a person: tap a tab, follow a link, wait for a screen or a text. */
final class Shop {

    private Shop() {
    }

    static NavRootFragment root(ShopActivity a) {
        return (NavRootFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The screen on top of the selected tab. */
    static Fragment top(ShopActivity a) {
        NavRootFragment root = root(a);
        return root == null || !root.isAdded() ? null : root.getChildFragmentManager().findFragmentById(R.id.navHostFragment);
    }

    static <T extends Fragment> T await(ShopActivity a, Class<T> type) {
        if (!AppRunner.idleUntil(20000, () -> type.isInstance(top(a)) && top(a).isResumed())) {
            throw new AssertionError("no " + type.getSimpleName() + "; top: " + top(a) + "; screen: " + AppRunner.texts(screen(a)));
        }
        return type.cast(top(a));
    }

    /** A shown fragment of this type anywhere in the activity (sheets and dialogs included), or null. */
    static <T extends Fragment> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    static <T extends Fragment> T awaitShown(ShopActivity a, Class<T> type) {
        if (!AppRunner.idleUntil(20000, () -> find(a.getSupportFragmentManager(), type) != null)) {
            throw new AssertionError("no " + type.getSimpleName() + " shown; screen: " + AppRunner.texts(screen(a)));
        }
        return find(a.getSupportFragmentManager(), type);
    }

    /** The list of the home section on show. */
    static androidx.recyclerview.widget.RecyclerView homeSection(ShopActivity a) {
        android.view.ViewGroup pager = a.findViewById(R.id.sections_view_pager);
        androidx.viewpager.widget.ViewPager vp = (androidx.viewpager.widget.ViewPager) pager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - vp.getScrollX() == 0) {
                return page.findViewById(R.id.section_recycler_view);
            }
        }
        throw new AssertionError("no home section shows");
    }

    static View screen(ShopActivity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps a bottom navigation tab. */
    static void tab(ShopActivity a, int itemId) {
        AppRunner.tapTab(a, itemId);
    }

    static boolean shows(View root, String text) {
        for (String t : AppRunner.texts(root)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Waits until some visible text under root contains each of the given ones. */
    static void awaitTexts(View root, String... texts) {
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

    /** The visible view whose trimmed text is this text, or null. */
    static View findText(View root, String text) {
        return AppRunner.findTrimmedText(root, text);
    }

    /** Scrolls the list, row by row, until the text shows in it; true when it does. */
    static boolean scrollTo(androidx.recyclerview.widget.RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (shows(list, text)) {
                return true;
            }
            list.scrollToPosition(i);
            int row = i;
            AppRunner.idleUntil(20000, () -> list.findViewHolderForAdapterPosition(row) != null);
        }
        return shows(list, text);
    }

    /** Follows a link as a widget or a banner hands it on (converted content). */
    static void follow(ShopActivity a, String contentType, String contentUrl, long tagId, String title) {
        ConvertUriResponseData data = new ConvertUriResponseData();
        data.contentType = contentType;
        data.contentUrl = contentUrl;
        data.tag = tagId;
        data.title = title;
        a.handleLink(data, null);
    }

    /** What the API stand-in holds for this app's session: a GET with the app's token. */
    static JsonElement server(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ShopServer.baseUrl() + ShopServer.MOBILE + path).openConnection();
            c.setRequestProperty("x-mobile-api-auth-hash", RequestManager.getInstance().getToken());
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
