/*
 * Each call creates a HandlerThread with a unique random-UUID name, starts it, and returns a
 * CoreSdkHandler built around it.
 */
package com.zenvoto.core.concurrency;

import android.os.HandlerThread;

import com.zenvoto.core.handler.CoreSdkHandler;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class CoreSdkHandlerProvider {
    public final CoreSdkHandler provideHandler() {
        UUID randomUUID = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID()");
        String threadName = Intrinsics.stringPlus("CoreSDKHandlerThread-", randomUUID);
        HandlerThread handlerThread = new HandlerThread(threadName);
        // The thread must be started here, because its looper exists only once the thread runs.
        handlerThread.start();
        return new CoreSdkHandler(new CoreHandler(handlerThread));
    }
}
