package com.cymerio.android.shop;

import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The app's windows as a person sees them: the activity, then dialogs and bottom sheets on top. */
final class Windows {

    private Windows() {
    }

    /** Every window's root view, newest last. */
    @SuppressWarnings("unchecked")
    static List<View> roots() {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            return new ArrayList<>((List<View>) f.get(global));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest window's root view. */
    static View top() {
        List<View> roots = roots();
        return roots.get(roots.size() - 1);
    }
}
