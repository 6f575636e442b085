/*
 * Defines a function that takes no arguments and returns a value.
 */
package com.cymerio.core.functions;

public interface Function0<R> {
    R call();
}
