/*
 * Decides whether the feedback prompt section should be shown, based on remote config values and
 * stored preferences. shouldDisplaySection picks an interval in days and a required count for the
 * last interaction type, and shouldPromptAfterInterval checks them against the stored state. A
 * display resets the stored timestamp, count and version. Every enabled call then increments the
 * count, so it counts calls since the last display. setLastInteractionType records the user's
 * choice, which picks the branch on the next call.
 */
package com.cymerio.android.section.feedback;

import com.cymerio.android.BuildConfig;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class FdbkRatingsUtils {
	/**
	 * Values stored under "fdbk_last_interaction_type"; STEP_1 and STEP_2_NO share one rule set.
	 */
	public interface InteractionType {
		int NONE = 0;
		int STEP_1 = 1;
		int STEP_2_NO = 2;
		int STEP_2_RATING = 3;
		int STEP_2_FEEDBACK = 4;
	}

	/**
	 * With these keys removed, the next enabled call reads NONE and displays at once.
	 */
	private static void clearInteractionPrefs() {
		PrefsUtils.removePreference("fdbk_last_display_timestamp");
		PrefsUtils.removePreference("fdbk_last_freq");
		PrefsUtils.removePreference("fdbk_last_interaction_app_version");
		PrefsUtils.removePreference("fdbk_last_interaction_type");
	}

	/**
	 * An equal version code never counts as old; only a newer running build passes.
	 */
	private static boolean isLastInteractionVersionOld() {
		int currentVersionCode = BuildConfig.VERSION_CODE;
		int lastPerformedVersionCode = PrefsUtils.getIntPreference("fdbk_last_interaction_app_version");

		return currentVersionCode > lastPerformedVersionCode;
	}

	private static boolean isCountReached(long requiredVal, long actualVal) {
		return (actualVal >= requiredVal);
	}

	/**
	 * @param intervalDays How often should the display occur, in days.
	 * @return true if the number of intervals days has passed
	 */
	private static boolean isIntervalElapsed(long lastDisplayAt, long intervalDays) {
		// Days are converted to milliseconds; e.g. with intervalDays 3 the display becomes due
		// 259,200,000 ms after lastDisplayAt, and an exact tie is not yet elapsed.
		long timestamp = lastDisplayAt + intervalDays * 86400000L;
		return timestamp < System.currentTimeMillis();
	}

	/**
	 * Three checks run in order and any one can veto: app version (only when appVersionCheck is
	 * set), then the elapsed interval, then the count.
	 */
	private static boolean shouldPromptAfterInterval(long interval, long freq, boolean appVersionCheck) {
		if (appVersionCheck && !isLastInteractionVersionOld()) {
			// When configured, prompt only if the last interaction was on an older app version.
			return false;
		}

		// Check the interval first.
		long lastDisplayAt = PrefsUtils.getLongPreference("fdbk_last_display_timestamp");
		if (!isIntervalElapsed(lastDisplayAt, interval)) {
			return false;
		}

		// Check for the required count of displays.
		long actualCount = PrefsUtils.getLongPreference("fdbk_last_freq",0);
		// The count is the value stored before this call's increment; freq 0 always passes, freq 5
		// needs at least five prior calls since the last display.
		return isCountReached(freq, actualCount);
	}

	/**
	 * Takes effect only on the next shouldDisplaySection call.
	 */
	public static void setLastInteractionType(int value) {
		PrefsUtils.setIntPreference("fdbk_last_interaction_type", value);
	}

	public static boolean shouldDisplaySection() {
		// When disabled, the stored state is wiped and the count is not incremented.
		if (!FirebaseRemoteConfig.getInstance().getBoolean("fdbk_enabled")) {
			clearInteractionPrefs();
			return false;
		}

		boolean result = true;
		int lastInteractionType = PrefsUtils.getIntPreference("fdbk_last_interaction_type", InteractionType.NONE);
		switch (lastInteractionType) {
			// result stays true, so a user with no recorded interaction is prompted at once; an
			// unknown stored value also falls through with true.
			case InteractionType.NONE:
				// No interaction.
				break;
			case InteractionType.STEP_2_RATING:
				long intervalVal = FirebaseRemoteConfig.getInstance().getLong("fdbk_rating_agree_interval");
				long freqVal = FirebaseRemoteConfig.getInstance().getLong("fdbk_rating_agree_freq");
				boolean appVersionShouldBeOlder = FirebaseRemoteConfig.getInstance().getBoolean("fdbk_check_app_version");
				result = shouldPromptAfterInterval(intervalVal, freqVal, appVersionShouldBeOlder);
				break;
			// The app version check never applies to these two types.
			case InteractionType.STEP_1:
			case InteractionType.STEP_2_NO:
				intervalVal = FirebaseRemoteConfig.getInstance().getLong("fdbk_disagree_interval");
				freqVal = FirebaseRemoteConfig.getInstance().getLong("fdbk_disagree_freq");
				result = shouldPromptAfterInterval(intervalVal, freqVal, false);
				break;
			case InteractionType.STEP_2_FEEDBACK:
				intervalVal = FirebaseRemoteConfig.getInstance().getLong("fdbk_feedback_agree_interval");
				freqVal = FirebaseRemoteConfig.getInstance().getLong("fdbk_feedback_agree_freq");
				appVersionShouldBeOlder = FirebaseRemoteConfig.getInstance().getBoolean("fdbk_check_app_version");
				result = shouldPromptAfterInterval(intervalVal, freqVal, appVersionShouldBeOlder);
				break;
		}

		if (result) {
			// Update preferences with the last interaction values.
			PrefsUtils.setLongPreference("fdbk_last_display_timestamp", System.currentTimeMillis());
			// This 0 is bumped to 1 just below, so the count stored after a display is 1.
			PrefsUtils.setLongPreference("fdbk_last_freq", 0);
			PrefsUtils.setIntPreference("fdbk_last_interaction_app_version", BuildConfig.VERSION_CODE);
		}

		// Runs on both outcomes; e.g. a display followed by three hidden calls leaves the count at
		// 4.
		long freq = PrefsUtils.getLongPreference("fdbk_last_freq",0);
		PrefsUtils.setLongPreference("fdbk_last_freq", ++freq);

		return result;
	}
}
