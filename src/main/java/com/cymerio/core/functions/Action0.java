/*
 * Defines a callback that takes no arguments and returns nothing.
 */
package com.cymerio.core.functions;

public interface Action0 {
    void run();
}
