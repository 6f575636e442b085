package com.cymerio.android.shop;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.CatalogFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;

/** What a person does in the catalog's search and on a listing: the search box, a query. */
final class SearchSteps {

    private SearchSteps() {
    }

    /** The catalog tab's search box, opened. */
    static EditText openSearch(ShopActivity a) {
        AppRunner.tapTab(a, R.id.bottomNavCatalog);
        Shop.await(a, CatalogFragment.class);
        AppRunner.click(a.findViewById(R.id.button_search));
        AppRunner.idleUntil(20000, () -> a.findViewById(R.id.search_text) != null);
        return a.findViewById(R.id.search_text);
    }

    /** Searches as a person does: the search box, a query, the keyboard's search key. */
    static void search(ShopActivity a, String query) {
        EditText field = openSearch(a);
        AppRunner.type(R.id.search_text, query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Shop.await(a, ProductListFragment_V2.class);
    }


    static void awaitGone(View root, String text) {
        if (!AppRunner.idleUntil(20000, () -> !Shop.shows(root, text))) {
            throw new AssertionError(text + " still shows: " + AppRunner.texts(root));
        }
    }
}
