/*
 * Builds the refund part of a return request from a RefundMethod, copying its id and type and
 * flattening its field list into a key-to-value map.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class ReturnAddRefund {
    @SerializedName("id")
    public long id;
    private final String type;
    @SerializedName("fields")
    public HashMap<String, String> fields;

    public String getType() {
        return type;
    }

    public ReturnAddRefund(@NonNull RefundMethod refundMethod) {
        super();
        this.id = refundMethod.id;
        this.type = refundMethod.type;
        // fields stays null when the method has none; on a repeated key the last entry wins.
        if (refundMethod.fields != null) {
            this.fields = new HashMap<>();
            for (RefundMethod.RefundMethodField field : refundMethod.fields) {
                this.fields.put(field.key, field.value);
            }
        }
    }


}
