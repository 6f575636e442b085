/*
 * Defines a callback that takes one typed argument, returning nothing.
 */
package com.cymerio.core.functions;

public interface Action1<T1> {
    void run(T1 t1);
}
