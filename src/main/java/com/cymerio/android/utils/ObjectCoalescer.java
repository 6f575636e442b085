package com.cymerio.android.utils;

public abstract class ObjectCoalescer {
	public static Object firstNonNull(Object param1, Object param2) {
		if (param1 != null) {
			return param1;
		} else {
			if(param2 != null) {
				return param2;
			}
			// Both arguments being null is an error, not a null result.
			throw new NullPointerException("defaultObj");
		}
	}
}
