/*
 * Gson model for the parts of an address, with value equality over most of them; null strings are
 * compared null-safely, so two nulls count as equal.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class AddressFields {

  @SerializedName("full_name")
  public String fullName;
  @SerializedName("county_name")
  public String countyName;
  @SerializedName("phone")
  public String phone;
  @SerializedName("county_id")
  public long countyId;
  @SerializedName("locality_id")
  public long localityId;
  @SerializedName("locality_name")
  public String localityName;
  @SerializedName("street")
  public String street;
  @SerializedName("zipcode")
  public String zipcode;
  @SerializedName("details")
  public String details;

  /**
   * countyName and localityId are not compared, so two objects that differ only in those are
   * equal. hashCode leaves out the same two fields, which keeps it consistent with equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    AddressFields that = (AddressFields) o;

    if (countyId != that.countyId) {
      return false;
    }
    if (fullName != null ? !fullName.equals(that.fullName) : that.fullName != null) {
      return false;
    }
    if (phone != null ? !phone.equals(that.phone) : that.phone != null) {
      return false;
    }
    if (localityName != null ? !localityName.equals(that.localityName)
        : that.localityName != null) {
      return false;
    }
    if (street != null ? !street.equals(that.street) : that.street != null) {
      return false;
    }
    if (zipcode != null ? !zipcode.equals(that.zipcode) : that.zipcode != null) {
      return false;
    }
    return details != null ? details.equals(that.details) : that.details == null;
  }

  @Override
  public int hashCode() {
    int result = fullName != null ? fullName.hashCode() : 0;
    result = 31 * result + (phone != null ? phone.hashCode() : 0);
    // The long is folded to an int by XOR of its upper and lower 32 bits. Each step multiplies the
    // running total by 31 before adding, so the order of fields changes the hash.
    result = 31 * result + (int) (countyId ^ (countyId >>> 32));
    result = 31 * result + (localityName != null ? localityName.hashCode() : 0);
    result = 31 * result + (street != null ? street.hashCode() : 0);
    result = 31 * result + (zipcode != null ? zipcode.hashCode() : 0);
    result = 31 * result + (details != null ? details.hashCode() : 0);
    return result;
  }
}
