/*
 * Carries four integer vendor ratings that Gson reads from JSON and Android passes between
 * components through a Parcel. The JSON key goods fills the quality field. A Parcel stores values
 * by position, not by name, so writeToParcel and the Parcel constructor must use the same field
 * order.
 */
package com.cymerio.apicalls.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VendorRatingFeedback(
    @SerializedName("general")
    val general: Int,
    @SerializedName("delivery")
    val delivery: Int,
    @SerializedName("packaging")
    val packaging: Int,
    @SerializedName("goods")
    val quality: Int
) : Parcelable {
    /**
     * Reads the values in the order writeToParcel writes them; swapping two lines would silently
     * mix up ratings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(general)
        parcel.writeInt(delivery)
        parcel.writeInt(packaging)
        parcel.writeInt(quality)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VendorRatingFeedback> {
        override fun createFromParcel(parcel: Parcel): VendorRatingFeedback {
            return VendorRatingFeedback(parcel)
        }

        override fun newArray(size: Int): Array<VendorRatingFeedback?> {
            return arrayOfNulls(size)
        }
    }
}
