/*
 * Reads text assets and saves bitmaps as JPEG files in the app's external pictures directory.
 * writeToFile compresses the bitmap through bitmapToJpegBytes and replaces any existing file of
 * the same name. It returns a file Uri only if the file exists afterwards; on a null bitmap or a
 * write error it returns null, and write errors are logged.
 */
package com.cymerio.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.core.utils.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FilesUtils {
	private static byte[] bitmapToJpegBytes(Bitmap bitmapScaled) {

		if (bitmapScaled != null) {
			// make byte array stream
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// 100 is the highest JPEG quality setting. Closing a ByteArrayOutputStream has no
			// effect, so the catch exists only because close declares IOException.
			bitmapScaled.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

			byte[] bytesData = bytes.toByteArray();

			// close
			try {
				bytes.close();
			} catch (IOException e) {
				Logger.e(e);
			}

			return bytesData;
		} else {
			return null;
		}
	}

	@Nullable
	public static String readFromAsset(Context context, String filePath, String charsetName) {
		String jsonString = null;

		try (InputStream json = context.getAssets().open(filePath);
				BufferedReader in = new BufferedReader(new InputStreamReader(json, charsetName))) {
			StringBuilder buf = new StringBuilder();
			String str;

			// readLine strips line terminators and none are added back, so a multi-line asset
			// comes back joined into one line.
			while ((str = in.readLine()) != null) {
				buf.append(str);
			}

			// The try-with-resources block closes both streams again, and closing an already
			// closed reader is allowed.
			in.close();
			jsonString = buf.toString();
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
		}

		return jsonString;
	}

	@Nullable
	/**
	 * Saves the given bitmap as a JPEG file in the app's external pictures directory.
	 */
	public static Uri writeToFile(@NonNull Context context, @Nullable Bitmap bitmap, @NonNull String fileName) {
		if (bitmap != null) {
			byte[] byteArray = bitmapToJpegBytes(bitmap);
			if (byteArray != null) {
				File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
				try {
					if (file.exists()) {
						file.delete();
					}
					try (FileOutputStream stream = new FileOutputStream(file)) {
						stream.write(byteArray);
						stream.flush();
						stream.close();
					}
				} catch (Exception e) {
					Logger.e("FilesUtils", "Could not save the file.", e);
					// Deletes any partly written file, so the existence check below reports
					// failure.
					file.delete();
				}
				if (file.exists()) {
					return Uri.fromFile(file);
				}
			}
		}

		return null;
	}
}
