/*
 * Copies text to the clipboard through a broadcast: getCopyIntent builds an explicit intent to
 * this receiver carrying the text in the action_copy extra, and onReceive puts that text on the
 * clipboard and shows a toast naming it. Nothing is copied when the clipboard service is missing
 * or the text is null or empty.
 */
package com.cymerio.android;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

public class CopyBroadcastReceiver extends BroadcastReceiver {

	private static final String ACTION_COPY="action_copy";

	public static Intent getCopyIntent(@NonNull Context context, @NonNull final String label) {
		Intent intent = new Intent(context, CopyBroadcastReceiver.class);
		intent.putExtra(ACTION_COPY, label);
		return intent;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ClipboardManager myClipboard = (ClipboardManager) context.getSystemService( Context.CLIPBOARD_SERVICE);

		String copyText = intent.getStringExtra(ACTION_COPY);
		if(myClipboard != null && !TextUtils.isEmpty(copyText)) {
			// The text serves as both the clip label and its content.
			ClipData myClip = ClipData.newPlainText(copyText, copyText);
			myClipboard.setPrimaryClip(myClip);
			Toast.makeText(context, context.getString(R.string.text_copied, copyText), Toast.LENGTH_LONG).show();;
		}
	}
}
