/*
 * Gson model of a video's sources: one Hls entry and a list of Mp4 entries.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Video {
    @SerializedName("hls")
    public Hls hls;
    @SerializedName("mp4")
    public ArrayList<Mp4> mp4;
}
