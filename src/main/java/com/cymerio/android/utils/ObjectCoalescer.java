/*
 * Returns the first argument if it is not null, else the second; throws NullPointerException when
 * both are null.
 */
package com.cymerio.android.utils;

public abstract class ObjectCoalescer {
	public static Object firstNonNull(Object first, Object second) {
		if (first != null) {
			return first;
		} else {
			if(second != null) {
				return second;
			}
			throw new NullPointerException("defaultObj");
		}
	}
}
