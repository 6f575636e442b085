/*
 * Wraps an Android Handler and keeps its Looper so callers can post work or check which looper
 * runs it. getLooper and post are not final, so subclasses can replace them.
 */
package com.zenvoto.core.handler;

import android.os.Looper;

import com.zenvoto.core.Mockable;

import kotlin.jvm.internal.Intrinsics;

@Mockable
public class CoreSdkHandler {
    private final android.os.Handler handler;
    private final Looper looper;

    public CoreSdkHandler(android.os.Handler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.handler = handler;
        // The looper is read once and cached, so getLooper returns the looper the handler had when
        // this object was built.
        Looper looper = handler.getLooper();
        Intrinsics.checkNotNullExpressionValue(looper, "handler.looper");
        this.looper = looper;
    }

    public final android.os.Handler getHandler() {
        return this.handler;
    }

    public Looper getLooper() {
        return this.looper;
    }

    public void post(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        this.handler.post(runnable);
    }
}
