/*
 * Writes the given timestamp through DbManager.updateRvpTimestamp when run; there is no request to
 * cancel, so onCancel is empty.
 */
package com.cymerio.android.section.shop.tasks;

import com.cymerio.android.content.database.DbManager;
import com.cymerio.core.tasks.Task;

public class UpdateRvpTimestampTask extends Task {

	private final long timestamp;

	public UpdateRvpTimestampTask(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	protected void onCancel() {
	}

	@Override
	protected void onExecute() {
		DbManager.getInstance().updateRvpTimestamp(timestamp);
	}
}
