/*
 * Carries an int filter flag and an argument string that may be null. Both are fixed in final
 * fields at construction.
 */
package com.cymerio.android.events;

import androidx.annotation.Nullable;

public class PLFilterEvent {
    public final int filterFlag;
    @Nullable
    public final String filterArgs;

    public PLFilterEvent(int filterFlag,
                         @Nullable String filterArgs) {
        this.filterFlag = filterFlag;
        this.filterArgs = filterArgs;
    }
}
