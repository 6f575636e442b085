/*
 * Deletes or trims the stored RVP history through DbManager directly within onExecute, then
 * reports success with no data.
 */
package com.cymerio.android.section.shop.tasks;

import com.cymerio.android.content.database.DbManager;
import com.cymerio.core.tasks.Task;

public class ClearRvpHistoryTask extends Task {
    private final int keepCount;
    private final long olderThan;

    public ClearRvpHistoryTask() {
        keepCount = 0;
        olderThan = 0;
    }

    public ClearRvpHistoryTask(int keepCount, long olderThan) {
        this.keepCount = keepCount;
        this.olderThan = olderThan;
    }


    @Override
    protected void onCancel() {

    }

    @Override
    protected void onExecute() {
        // Either limit at zero means clear everything: the no-arg constructor or (10, 0) calls
        // clearRvp. Only when both are non-zero, as with (10, 5000), is trimRvp called.
        if (keepCount == 0 || olderThan == 0) {
            DbManager.getInstance().clearRvp();
        } else {
            DbManager.getInstance().trimRvp(keepCount, olderThan);
        }

        postSuccess(null);
    }
}
