/*
 * Gson model of the banner JSON read by MaintenanceActivity. Keys missing from the JSON keep these
 * defaults, so the banner is off with text size 15 unless set. Colors stay strings for the caller
 * to parse.
 */
package com.cymerio.android.section.maintenance;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@Keep
public class NotificationBannerConfig {
	@SerializedName("isEnabled")
	public boolean isEnabled = false;
	@SerializedName("text")
	@Nullable
	public String text;
	@SerializedName("backgroundColor")
	@Nullable()
	public String backgroundColor;
	@SerializedName("accentColor")
	@Nullable
	public String accentColor;
	@SerializedName("trackColor")
	@Nullable
	public String trackColor;
	@SerializedName("textSize")
	public float textSize = 15;
}
