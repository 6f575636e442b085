/*
 * Forwards task package log messages, as given, to Logger.i.
 */
package com.cymerio.core.tasks;

import com.cymerio.core.utils.Logger;

public class TaskUtils {

    static void log(Object... messages) {
        Logger.i(messages);
    }
}
