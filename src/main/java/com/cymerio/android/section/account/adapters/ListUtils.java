package com.cymerio.android.section.account.adapters;

import java.util.List;

public abstract class ListUtils {
    // wraps the single element in an array and hands it to the list factory
    public static List asList(Object element) {
        return UnmodifiableLists.copyToUnmodifiableList(new Object[]{element});
    }
}
