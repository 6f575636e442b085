/*
 * Tells Gson to skip every field annotated with FdNotExposed wherever this strategy is registered;
 * no class is ever skipped as a whole.
 */
package com.cymerio.apicalls.util;

import com.cymerio.apicalls.annot.FdNotExposed;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class FdExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(FdNotExposed.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
