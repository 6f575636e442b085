/*
 * Sends debug output to Android's log and to toasts, labelled with where the call came from. Each
 * level method returns at once when DEBUG_MODE is off, joins its arguments with commas and hands
 * the text to log. log walks the current thread's stack to find the caller's frame, then uses its
 * simple class name as the tag and its method and line as a prefix. e(Throwable) instead uses the
 * full class, method and line as its tag. DEBUG_MODE is one static flag, shared by all callers and
 * read on every call.
 */
package com.cymerio.core.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Logger {

    /**
     * Public and mutable, so code can flip it directly as well as through setLoggingEnabled; it
     * starts on.
     */
    public static boolean DEBUG_MODE = true;

    /**
     * Joins with a bare comma and no spaces, e.g. ("a", 1, null) gives "a,1,null"; an empty or
     * null array gives "".
     */
    private static String joinArgs(Object... args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                sb.append(args[i]);
                if (i < args.length - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }
    private static String getCallerLocation() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Starts past the first stack entries and skips every frame of this class, so the result
        // names the code that called into the logger.
        for (int i = 2; i < stackTrace.length; i++) {
            if (!stackTrace[i].getClassName().equals(Logger.class.getName())) {
                return formatFullLocation(stackTrace[i]);
            }
        }
        // Reached only when every remaining frame belongs to this class.
        return "";
    }

    private static StackTraceElement findCallerStackElement() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < stackTrace.length; i++) {
            // Also passes over frames whose method is named log in any letter case, so a caller's
            // own log wrapper is skipped as well.
            if (!stackTrace[i].getClassName().equals(Logger.class.getName()) && !stackTrace[i].getMethodName().equalsIgnoreCase("log")) {
                return stackTrace[i];
            }
        }
        // Used when no frame qualifies.
        return stackTrace[2];
    }

    public static void d(Object... args) {
        if (!DEBUG_MODE) return;
        log(Log.DEBUG, joinArgs(args));
    }

    public static void e(Throwable throwable) {
        if (!DEBUG_MODE) return;
        // The tag here is the full location, e.g. "com.x.Main.onCreate:42", not the simple class
        // name used by log.
        Log.e(getCallerLocation(), throwable.getMessage(), throwable);
    }

    private static String getSimpleClassName(StackTraceElement ste) {
        String className = ste.getClassName();
        // Keeps everything after the last dot, so a nested class stays as "Outer$Inner".
        return className.substring(className.lastIndexOf('.') + 1);
    }

    private static String formatMethodInfo(StackTraceElement element) {
        StringBuilder sb = new StringBuilder();
        sb.append(element.getMethodName());

        if (element.isNativeMethod()) {
            sb.append("(Native)");
        } else {
            if (element.getFileName() != null) {
                int lineNumber = element.getLineNumber();
                // A negative line number means the line is unknown, so no ":line" suffix is added.
                if (lineNumber >= 0) {
                    sb.append(':');
                    sb.append(lineNumber);
                }
            }
        }
        // The trailing space separates the method info from the "(message)" part that log appends.
        sb.append(' ');
        return sb.toString();
    }

    private static String formatFullLocation(StackTraceElement element) {
        StringBuilder sb = new StringBuilder();
        sb.append(element.getClassName()).append('.').append(element.getMethodName());
        if (element.isNativeMethod()) {
            sb.append("(Native)");
        } else {
            if (element.getFileName() != null) {
                int lineNumber = element.getLineNumber();
                if (lineNumber >= 0) {
                    sb.append(':');
                    sb.append(lineNumber);
                }
            }
        }
        return sb.toString();
    }

    public static void i(Object...args) {
        if (!DEBUG_MODE) return;
        log(Log.INFO, joinArgs(args));
    }

    public static void log(int priority, String message) {
        StackTraceElement element = findCallerStackElement();
        String tag = getSimpleClassName(element);
        String body = formatMethodInfo(element) + "(" + message + ")";
        Log.println(priority, tag, body);
    }

    public static void setLoggingEnabled(boolean enable) {
        Logger.DEBUG_MODE = enable;
    }

    public static void toast(Context context, Object... args) {
        if (!DEBUG_MODE) return;
        String body = joinArgs(args);
        // Goes through i, so the same text is also logged at INFO level, tagged with the location
        // of the code that called toast.
        i(body);
        Toast.makeText(context, body, Toast.LENGTH_SHORT).show();
    }

    public static void v(Object... args) {
        if (!DEBUG_MODE) return;
        log(Log.VERBOSE, joinArgs(args));
    }

    public static void w(Object... args) {
        if (!DEBUG_MODE) return;
        log(Log.WARN, joinArgs(args));
    }

    public static void e(Object... args) {
        if (!DEBUG_MODE) return;
        log(Log.ERROR, joinArgs(args));
    }
}
