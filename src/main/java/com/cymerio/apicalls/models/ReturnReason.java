/*
 * A return reason mapped from JSON that can nest child reasons in children. It can also cross a
 * Parcel, where each child is written and read recursively through the same CREATOR. tempDesc
 * holds text that ReturnAddRequestData sends in place of the title when requireDescription is 1 or
 * 2.
 */
package com.cymerio.apicalls.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cymerio.apicalls.annot.FdNotExposed;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReturnReason implements Parcelable {
    @SerializedName("id")
    public Long id;
    @SerializedName("title")
    public String title;
    @SerializedName("placeholder")
    public String placeholder;
    @SerializedName("require_description")
    public int requireDescription;
    @SerializedName("parent_id")
    public Long parentId;
    @SerializedName("has_child")
    public int hasChild;
    @SerializedName("children")
    public ArrayList<ReturnReason> children;

    @FdNotExposed
    public String tempDesc;

    /**
     * Reads in the same order writeToParcel writes. Each nullable Long is preceded by a flag byte:
     * 0 means null with no long following, and anything else means a long follows.
     */
    protected ReturnReason(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            parentId = null;
        } else {
            parentId = in.readLong();
        }
        title = in.readString();
        requireDescription = in.readInt();
        placeholder = in.readString();
        hasChild = in.readInt();
        children = in.createTypedArrayList(ReturnReason.CREATOR);
        tempDesc = in.readString();
    }

    public static final Creator<ReturnReason> CREATOR = new Creator<ReturnReason>() {
        @Override
        public ReturnReason createFromParcel(Parcel in) {
            return new ReturnReason(in);
        }

        @Override
        public ReturnReason[] newArray(int size) {
            return new ReturnReason[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a null id writes just the byte 0; id 12 writes byte 1 and then 12, so the
        // reader knows whether to consume a long.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (parentId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(parentId);
        }
        dest.writeString(title);
        dest.writeInt(requireDescription);
        dest.writeString(placeholder);
        dest.writeInt(hasChild);
        dest.writeTypedList(children);
        dest.writeString(tempDesc);
    }
}
