// Stand-in for the marketing SDK's (Zenvoto, not served) core.concurrency.CoreHandler, which the
// given CoreSdkHandlerProvider builds: a Handler on the given, started HandlerThread.
package com.zenvoto.core.concurrency;

import android.os.Handler;
import android.os.HandlerThread;

public class CoreHandler extends Handler {
    public CoreHandler(HandlerThread handlerThread) {
        super(handlerThread.getLooper());
    }
}
