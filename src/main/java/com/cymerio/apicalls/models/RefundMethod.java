/*
 * Parcelable Gson model of one refund option, with its list of input fields. The Parcel
 * constructor and writeToParcel must handle the same values in the same order: id, name, type,
 * description, fields, and finally the tri-state isDefault. The nested RefundMethodField follows
 * the same read/write pairing.
 */
package com.cymerio.apicalls.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class RefundMethod implements Parcelable {

    public static final Creator<RefundMethod> CREATOR = new Creator<RefundMethod>() {
        @Override
        public RefundMethod createFromParcel(Parcel in) {
            return new RefundMethod(in);
        }

        @Override
        public RefundMethod[] newArray(int size) {
            return new RefundMethod[size];
        }
    };
    @SerializedName("id")
    public int id;
    /**
     * Read from the "title" key.
     */
    @SerializedName("title")
    public String name;
    @SerializedName("type")
    public String type;
    @SerializedName("description")
    public String description;
    @SerializedName("refund_method_fields")
    public ArrayList<RefundMethodField> fields;
    @SerializedName("is_default")
    @Nullable
    public Boolean isDefault;

    public RefundMethod() {
    }

    protected RefundMethod(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readString();
        description = in.readString();
        // Rebuilds the list with RefundMethodField.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        fields = in.createTypedArrayList(RefundMethodField.CREATOR);

        // -1 encodes a null isDefault
        int isDefaultInt = in.readInt();
        if (isDefaultInt == -1) {
            isDefault = null;
        } else {
            isDefault = isDefaultInt == 1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(description);
        dest.writeTypedList(fields);

        // Writes 1 for true, 0 for false, and -1 for null. This keeps a missing "is_default"
        // distinct from false across a parcel round trip.
        if (isDefault != null) {
            dest.writeInt(isDefault ? 1 : 0);
        } else {
            dest.writeInt(-1);
        }
    }

    /**
     * One input field of a refund method. Gson fills it from the response, and it can be carried
     * through a Parcel.
     */
    public static class RefundMethodField implements Parcelable {

        /**
         * String constants for field keys and input types. Code comparing against key or inputType
         * should use these instead of repeating the literals.
         */
        public static final String FIELD_KEY_HOLDER = "name";
        public static final String FIELD_KEY_IBAN   = "iban";
        public static final String FIELD_KEY_NO_IBAN   = "noiban";

        public static final String INPUT_TYPE_CHECKBOX = "checkbox";
        public static final String INPUT_TYPE_TEXT = "string";
        public static final String INPUT_TYPE_NUMBER = "number";

        public static final Creator<RefundMethodField> CREATOR = new Creator<RefundMethodField>() {
            @Override
            public RefundMethodField createFromParcel(Parcel in) {
                return new RefundMethodField(in);
            }

            @Override
            public RefundMethodField[] newArray(int size) {
                return new RefundMethodField[size];
            }
        };

        @SerializedName("field_type")
        public String inputType;

        @SerializedName("field_name")
        public String key;

        /**
         * Filled from the "placeholder" key, not from a key called name.
         */
        @SerializedName("placeholder")
        public String name;

        @SerializedName("validation")
        public String validation;

        @SerializedName("error_message")
        public String errorMessage;

        public String value;

        public RefundMethodField() {
        }

        /**
         * Reads six strings in the same order writeToParcel writes them; adding a field means
         * updating both methods in the same position.
         */
        protected RefundMethodField(Parcel in) {
            inputType = in.readString();
            key = in.readString();
            name = in.readString();
            validation = in.readString();
            errorMessage = in.readString();
            value = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(inputType);
            dest.writeString(key);
            dest.writeString(name);
            dest.writeString(validation);
            dest.writeString(errorMessage);
            dest.writeString(value);
        }
    }

}
