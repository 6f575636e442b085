/*
 * Public static debug settings that any code may change at run time; they start as false and zero.
 */
package com.cymerio.apicalls.dbg;

/**
 * Debug specific flags.
 */
public class DebugConfig {
    public static boolean IGNORE_TTL = false;
    public static int REQUEST_DELAY_MIN_MILLIS = 0;
}
