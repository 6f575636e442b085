/*
 * A question with a level, mapped from JSON and able to cross a Parcel.
 */
package com.cymerio.apicalls.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReturnReasonQuestion implements Parcelable {
    @SerializedName("level")
    public int level;
    @SerializedName("question")
    public String question;

    /**
     * Reads level and then question, the order writeToParcel writes them. Changing one side
     * without the other would make the reader take the int and the string from the wrong
     * positions.
     */
    protected ReturnReasonQuestion(Parcel in) {
        level = in.readInt();
        question = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<ReturnReasonQuestion> CREATOR = new Creator<ReturnReasonQuestion>() {
        @Override
        public ReturnReasonQuestion createFromParcel(Parcel in) {
            return new ReturnReasonQuestion(in);
        }

        @Override
        public ReturnReasonQuestion[] newArray(int size) {
            return new ReturnReasonQuestion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeString(question);
    }
}
