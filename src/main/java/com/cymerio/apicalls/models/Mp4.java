/*
 * One MP4 rendition: its URL, its video bit rate and its frame width and height.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class Mp4
{
	@SerializedName("video_bit_rate")
	public int videoBitRate;

	@SerializedName("url")
	public String url;

	@SerializedName("frame_width")
	public int frameWidth;

	@SerializedName("frame_height")
	public int frameHeight;
}
