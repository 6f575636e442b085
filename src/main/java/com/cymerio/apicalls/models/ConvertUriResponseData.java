/*
 * Server result of resolving a URL into content type, tag id, content URL and title. It implements
 * Serializable so it can be written with Java serialization together with objects that hold it.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConvertUriResponseData implements Serializable {

    @SerializedName("content_type")
    public String contentType;

    @SerializedName("tag_id")
    public long tag;

    @SerializedName("content_url")
    public String contentUrl;

    @SerializedName("title")
    public String title;
}
