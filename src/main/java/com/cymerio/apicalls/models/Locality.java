/*
 * Locality with its county, read from JSON and passed between Android components as a Parcelable.
 * equals and hashCode cover all four fields. The Parcel constructor must read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.cymerio.apicalls.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Locality implements Parcelable
{
	@SerializedName("locality_id")
	public long localityId;

	@SerializedName("locality_name")
	public String localityName;

	@SerializedName("county_id")
	public long countyId;

	@SerializedName("county_name")
	public String countyName;

	public Locality(){}

	@Override public boolean equals(Object pO)
	{
		if (this == pO) return true;
		// Uses instanceof rather than a class check, so a subclass instance can compare equal.
		if (!(pO instanceof Locality)) return false;

		Locality locality = (Locality) pO;

		if (localityId != locality.localityId) return false;
		if (countyId != locality.countyId) return false;
		if (localityName != null ? !localityName.equals(locality.localityName) : locality.localityName != null)
			return false;
		return countyName != null ? countyName.equals(locality.countyName) : locality.countyName == null;
	}

	@Override public int hashCode()
	{
		// Folds each long into an int. For localityId 1, countyId 2 and null names, the steps give
		// 1, 31, 963 and 29853.
		int result = (int) (localityId ^ (localityId >>> 32));
		result = 31 * result + (localityName != null ? localityName.hashCode() : 0);
		result = 31 * result + (int) (countyId ^ (countyId >>> 32));
		result = 31 * result + (countyName != null ? countyName.hashCode() : 0);
		return result;
	}

	@Override public int describeContents() { return 0; }

	@Override public void writeToParcel(Parcel pDest, int pFlags)
	{
		pDest.writeLong(localityId);
		pDest.writeString(localityName);
		pDest.writeLong(countyId);
		pDest.writeString(countyName);
	}

	public Locality(Parcel in)
	{
		// The read order long, string, long, string mirrors writeToParcel; changing either side
		// alone would misplace every later field.
		localityId = in.readLong();
		localityName = in.readString();
		countyId = in.readLong();
		countyName = in.readString();
	}

	public static final Parcelable.Creator<Locality> CREATOR = new Parcelable.Creator<Locality>()
	{
		@Override public Locality createFromParcel(Parcel source) { return new Locality(source); }

		@Override public Locality[] newArray(int size) { return new Locality[size]; }
	};
}
