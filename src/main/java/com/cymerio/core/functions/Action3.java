/*
 * Defines a callback that takes three typed arguments, returning nothing.
 */
package com.cymerio.core.functions;

public interface Action3<T1, T2, T3> {
    void run(T1 t1, T2 t2, T3 t3);
}
