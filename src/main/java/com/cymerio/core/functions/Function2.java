/*
 * Defines a function that maps two typed arguments to a result.
 */
package com.cymerio.core.functions;

public interface Function2<T1, T2, R> {
    R call(T1 t1, T2 t2);
}
