/*
 * Holds the previous and the new role strings, either of which may be null. Both are fixed at
 * construction.
 */
package com.cymerio.android.events;

import androidx.annotation.Nullable;

public class RoleChangedEvent {
    @Nullable
    public final String mOldRole;
    @Nullable
    public final String mNewRole;

    public RoleChangedEvent(@Nullable String mOldRole, @Nullable String mNewRole) {
        this.mOldRole = mOldRole;
        this.mNewRole = mNewRole;
    }
}
