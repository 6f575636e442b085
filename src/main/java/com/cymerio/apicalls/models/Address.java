/*
 * Saved-address model that Gson fills from JSON and that is passed between Android components as a
 * Parcelable. Equality and hashing use the ID, status, fields and pickup point. The parcel carries
 * only the ID, the two address-role flags and status.
 */
package com.cymerio.apicalls.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Address implements Parcelable {

  @SerializedName("address_id")
  public long addressId;
  @SerializedName("is_delivery_address")
  public int isDeliveryAddress;
  @SerializedName("is_billing_address")
  public int isBillingAddress;
  @SerializedName("status")
  public int status;
  @SerializedName("fields")
  public AddressFields fields;
  @SerializedName("last_purchase")
  public long lastPurchase;
  @SerializedName("modified_at")
  public long lastChange;
  @SerializedName("pickup")
  public PickupPoint pickupPoint;

  public Address() {
  }

  /**
   * Reads values in the same order writeToParcel writes them (long, int, int, int), so changing
   * one side alone shifts every later value. fields, pickupPoint and both timestamps keep their
   * default values.
   */
  public Address(Parcel in) {
    addressId = in.readLong();
    isDeliveryAddress = in.readInt();
    isBillingAddress = in.readInt();
    status = in.readInt();
  }

  public static final Creator<Address> CREATOR = new Creator<Address>() {
    @Override
    public Address createFromParcel(Parcel in) {
      return new Address(in);
    }

    @Override
    public Address[] newArray(int size) {
      return new Address[size];
    }
  };

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Address address = (Address) o;

    // The delivery and billing flags and both timestamps are left out of equality.
    if (addressId != address.addressId) {
      return false;
    }
    if (status != address.status) {
      return false;
    }
    if (fields != null ? !fields.equals(address.fields) : address.fields != null) {
      return false;
    }
    return pickupPoint != null ? pickupPoint.equals(address.pickupPoint) : address.pickupPoint
        == null;
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit ID into 32 bits by XOR of its high and low halves, then mixes in the same
    // fields that equals checks, so equal addresses hash equally.
    int result = (int) (addressId ^ (addressId >>> 32));
    result = 31 * result + (fields != null ? fields.hashCode() : 0);
    result = 31 * result + status;
    result = 31 * result + (pickupPoint != null ? pickupPoint.hashCode() : 0);
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(addressId);
    dest.writeInt(isDeliveryAddress);
    dest.writeInt(isBillingAddress);
    dest.writeInt(status);
  }
}
