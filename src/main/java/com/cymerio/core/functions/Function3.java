/*
 * Defines a function that maps three typed arguments to a result.
 */
package com.cymerio.core.functions;

public interface Function3<T1, T2, T3, R> {
    R call(T1 t1, T2 t2, T3 t3);
}
