/*
 * Builds a diagnostic text block for feedback emails and opens an email app with it. It also reads
 * and writes the shake-to-feedback toggle. getFeedbackMessage gathers user, region, build, device,
 * experiment and identifier values into text that startFeedbackActivity can pass as the email
 * body. The shake toggle uses a remote config default until the user has stored a value.
 */
package com.cymerio.android.section.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BuildConfig;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.pn.PnUtils;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.models.Customer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class FeedbackUtils {
	public static String getFeedbackMessage(@Nullable Customer customer) {
		// Remove the country from the locale.
		String locale = SettingsUtils.getFdLocale();
		// The whole locale is kept when it is empty or shorter than three characters; otherwise
		// the first three are dropped, e.g. "en_GB" yields "GB" and a three-character value yields
		// "".
		String country = locale;
		if (!TextUtils.isEmpty(locale) && locale.length() >= 3) {
			country = locale.substring(3);
		}

		String userId = "" + DataManager.getAdvertisingId();
		// The customer id replaces the advertising id whenever a customer is passed.
		if (customer != null) {
			userId = String.valueOf(customer.customerId);
		}

		String exps = PrefsUtils.getStringPreference("prefs_x_exp");
		String experiments = "\nX-exp: " + exps;
		// The X-exp line is left out entirely when no experiments string is stored.
		if (TextUtils.isEmpty(exps)) {
			experiments = "";
		}

		// Six leading newlines keep the block apart from any text written above it.
		String message =
				"\n\n\n\n\n\n" +
						"User: " + userId + "\n" +
						"Country: " + country + "\n" +
						"Rev: " + BuildConfig.GIT_SHA + "\n" +
						"App: v" + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")\n" +
						"OS Android: v" + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")\n" +
						"Device: " + Build.MANUFACTURER + " " + Build.MODEL +
						experiments + "\n" +
						"id1: " + DataManager.getInstance().getClientId() + "\n" +
						"id2: " + PrefsUtils.getStringPreference("prefs_firebase_installation_token") + "\n" +
						"id3: " + PnUtils.getPnToken();
		return message;
	}

	public static boolean isShakeFeedbackActive() {
		// The remote value only serves as the fallback; once setShakeFeedbackActive has stored a
		// value, that value wins.
		boolean defaultValue = FirebaseRemoteConfig.getInstance().getBoolean("shake_feedback_enabled");
		return PrefsUtils.getBooleanPreference("KEY_SHAKE_FEEDBACK", defaultValue);
	}

	public static void setShakeFeedbackActive(boolean active) {
		PrefsUtils.setBooleanPreference("KEY_SHAKE_FEEDBACK", active);
	}

	public static void startFeedbackActivity(Context context, @NonNull final String receiverEmail, @Nullable final String ccEmail, @Nullable final String message, @Nullable final Uri attachment) {
		String subject = DataManager.getInstance().getLocalization(R.string.label_title_feedback);

		// Starting email activity
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
		// ACTION_SENDTO with a "mailto:" URI resolves only to apps that handle mailto links.
		emailIntent.setData(Uri.parse("mailto:"));
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{receiverEmail});
		if (!TextUtils.isEmpty(ccEmail)) {
			emailIntent.putExtra(Intent.EXTRA_CC, new String[]{ccEmail});
		}
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, message);
		emailIntent.putExtra(Intent.EXTRA_STREAM, attachment);

		int flags = 0;
		// If nothing resolves, an error toast is shown instead of starting an activity.
		if (context.getPackageManager().resolveActivity(emailIntent, flags) != null) {
			context.startActivity(emailIntent);
		} else {
			Toast.makeText(context, context.getString(R.string.generic_label_error), Toast.LENGTH_SHORT).show();
		}
		// Logged whether or not an email app was found.
		ErrorLogManager.logAppError("BaseActivity", "USER_FEEDBACK_START", "User started email feedback" + (attachment != null ? " with attachment." : "."));
	}
}
