/*
 * Holds a locality id with two optional names. Gson reads it from JSON, and Parcelable lets it
 * pass between Android components. The Parcel constructor reads the fields in the exact order
 * writeToParcel writes them: long id, then name, then latin. Equality and hashing use all three
 * fields.
 */
package com.cymerio.apicalls.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class FdLocality implements Parcelable
{
	@SerializedName("id")
	public long id;
	@Nullable
	@SerializedName("name")
	public String name;
	@Nullable
	@SerializedName("latin")
	public String latin;

	/**
	 * Reads the id, name and latin in the same order writeToParcel writes them; reordering either
	 * side swaps the values.
	 */
	protected FdLocality(Parcel in)
	{
		id = in.readLong();
		name = in.readString();
		latin = in.readString();
	}

	/**
	 * Android finds this static CREATOR by name when unparcelling.
	 */
	public static final Creator<FdLocality> CREATOR = new Creator<FdLocality>()
	{
		@Override
		public FdLocality createFromParcel(Parcel in)
		{
			return new FdLocality(in);
		}

		@Override
		public FdLocality[] newArray(int size)
		{
			return new FdLocality[size];
		}
	};

	@Override
	public boolean equals(Object o)
	{
		if(this == o) return true;
		// Uses instanceof, so a subclass instance can equal an FdLocality; null fails this check.
		if(!(o instanceof FdLocality)) return false;
		FdLocality that = (FdLocality) o;
		if(id != that.id) return false;
		if(!(Objects.equals(name, that.name)))
			return false;
		return Objects.equals(latin, that.latin);
	}

	@Override
	public int hashCode()
	{
		// Folds the 64-bit id into an int, as Long.hashCode does: id 4294967297 gives
		// (int)(0x100000001 ^ 0x1) = 0.
		int result = (int) (id ^ (id >>> 32));
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (latin != null ? latin.hashCode() : 0);
		return result;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * The write order here must match the read order in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(latin);
	}
}
