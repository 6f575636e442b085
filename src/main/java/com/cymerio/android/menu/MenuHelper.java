package com.cymerio.android.menu;

import android.view.Menu;
import android.view.MenuItem;

import com.cymerio.android.content.DataManager;

import java.util.WeakHashMap;

/**
 * Shows menu item titles in the current language. A title from the menu resource is a
 * localization key (as the app's string resources are); the key is remembered per item, so the
 * menu can be updated again after the translations change.
 */
public class MenuHelper {
    private static final MenuHelper INSTANCE = new MenuHelper();

    private final WeakHashMap<MenuItem, String> titleKeys = new WeakHashMap<>();

    public static MenuHelper getInstance() {
        return INSTANCE;
    }

    public void updateMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            String key = titleKeys.get(item);
            if (key == null) {
                CharSequence title = item.getTitle();
                if (title == null) {
                    continue;
                }
                key = title.toString();
                titleKeys.put(item, key);
            }
            item.setTitle(DataManager.getInstance().getLocalization(key));
        }
    }
}
