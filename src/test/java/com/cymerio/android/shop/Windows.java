package com.cymerio.android.shop;

import android.view.View;

import com.cymerio.android.AppRunner;

import java.lang.reflect.Field;
import java.util.List;

/** The app's windows as a person sees them: the activity, then dialogs and bottom sheets on top. */
final class Windows {

    private Windows() {
    }

    /** Every window's root view, newest last. */
    static List<View> roots() {
        return AppRunner.windows();
    }

    /** The newest window's root view. */
    static View top() {
        List<View> roots = roots();
        return roots.get(roots.size() - 1);
    }

    /** Waits until the app has no request of its own in flight (its Volley queue is empty). */
    static void awaitNetworkIdle() {
        try {
            Field q = com.cymerio.apicalls.volley.RequestManager.class.getDeclaredField("requestQueue");
            q.setAccessible(true);
            Object queue = q.get(com.cymerio.apicalls.volley.RequestManager.getInstance());
            Field current = com.android.volley.RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            java.util.Set<?> requests = (java.util.Set<?>) current.get(queue);
            int[] idlePolls = {0};
            com.cymerio.android.AppRunner.idleUntil(20000, () -> {
                synchronized (requests) {
                    idlePolls[0] = requests.isEmpty() ? idlePolls[0] + 1 : 0;
                }
                return idlePolls[0] >= 2;
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
