/*
 * Gson model that pairs an id with a description text, both set through its constructor.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class ReturnAddDescription {

    @SerializedName("id")
    public Long id;

    @SerializedName("description")
    public String description;

    /**
     * Stores both arguments as given. The id is a boxed Long, so null is accepted.
     */
    public ReturnAddDescription(Long id, String description) {
        this.id = id;
        this.description = description;
    }
}
