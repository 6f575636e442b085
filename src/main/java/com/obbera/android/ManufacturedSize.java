/*
 * Holds one size label with its availability flag and turns it into JSON as a single-entry object
 * keyed by the size.
 */
package com.obbera.android;

import org.json.JSONException;
import org.json.JSONObject;

public class ManufacturedSize {
    protected boolean mAvailable = false;
    protected String mSize = "";

    public ManufacturedSize() {
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        // A size "M" that is available gives {"M":true}, with the size as key and the flag as
        // value.
        json.put(mSize, mAvailable);
        return json;
    }

    public ManufacturedSize(String size, boolean availability) {
        mSize = size;
        mAvailable = availability;
    }

    public ManufacturedSize setAvailable(boolean available) {
        mAvailable = available;
        return this;
    }

    public ManufacturedSize setSize(String size) {
        mSize = size;
        return this;
    }

}
