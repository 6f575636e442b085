/*
 * Writes a screen capture bitmap to "screenshot.jpg" in the background and posts the resulting
 * Uri. A failed write is logged and still posted as a success with a null Uri, so consumers must
 * check for null. showConfirmPopup is only stored here for the consumer to read.
 */
package com.cymerio.android.section.feedback.tasks;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.FdApplication;
import com.cymerio.android.utils.FilesUtils;
import com.cymerio.core.tasks.Task;

public class SaveScreenCaptureTask extends Task {
	private Bitmap bitmap;
	public boolean showConfirmPopup;

	public boolean isShowConfirmPopup() {
		return showConfirmPopup;
	}

	public SaveScreenCaptureTask(@Nullable Bitmap screenCapture, boolean showConfirmPopup) {
		this.bitmap = screenCapture;
		this.showConfirmPopup = showConfirmPopup;
	}

	@Override
	protected void onExecute() {
		Uri uri = null;
		try {
			uri = FilesUtils.writeToFile(FdApplication.getAppInstance().getApplicationContext(), bitmap, "screenshot.jpg");
		} catch (Exception e) {
			ErrorLogManager.logException("SaveScreenCapture", e);
		}

		postSuccess(uri);
	}

	@Override
	protected void onCancel() {

	}
}
