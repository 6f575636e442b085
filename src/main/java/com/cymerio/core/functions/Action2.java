/*
 * Defines a callback that takes two typed arguments, returning nothing.
 */
package com.cymerio.core.functions;

public interface Action2<T1, T2> {
    void run(T1 t1, T2 t2);
}
