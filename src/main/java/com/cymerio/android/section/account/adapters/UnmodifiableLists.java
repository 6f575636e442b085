/*
 * Builds a read-only List from an array through one static method, so the abstract class is only
 * ever used statically.
 */
package com.cymerio.android.section.account.adapters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class UnmodifiableLists {

    // Copies the elements into an unmodifiable list, rejecting null elements
    public static List copyToUnmodifiableList(Object[] elements) {
        List list = new ArrayList(elements.length);
        for (Object o : elements) {
            // The first null throws NullPointerException, so an array with any null element yields
            // no list at all.
            Objects.requireNonNull(o);
            list.add(o);
        }
        return Collections.unmodifiableList(list);
    }
}
