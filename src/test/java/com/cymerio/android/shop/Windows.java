package com.cymerio.android.shop;

import android.view.View;

import com.cymerio.android.AppRunner;

import java.util.List;

/** The app's windows as a person sees them: the activity, then dialogs and bottom sheets on top. */
final class Windows {

    private Windows() {
    }

    /** The newest window's root view. */
    static View top() {
        List<View> roots = AppRunner.windows();
        return roots.get(roots.size() - 1);
    }
}
