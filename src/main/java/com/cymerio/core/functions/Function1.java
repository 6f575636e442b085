/*
 * Defines a function that maps one typed argument to a result.
 */
package com.cymerio.core.functions;

public interface Function1<T1, R> {
    R call(T1 t1);
}
