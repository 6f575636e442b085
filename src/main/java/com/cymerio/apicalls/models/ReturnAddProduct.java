/*
 * Holds one product line of a return request: the fields sent as JSON (product id, quantity,
 * chosen reason id, per-reason description map, order product id) plus screen state marked
 * @FdNotExposed or kept private, such as selection, grouping flags, allowed and selected reasons,
 * questions, limits, price, vendor and order ids. The main constructor opens a line unselected,
 * with zero quantity and both group flags on. The copy constructor duplicates an item into new
 * lists that share their elements. Items cross a Parcel through writeToParcel and CREATOR, which
 * must keep the same field order.
 */
package com.cymerio.apicalls.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.apicalls.annot.FdNotExposed;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class ReturnAddProduct implements Parcelable {
    @SerializedName("product_id")
    public long productId;
    @SerializedName("quantity")
    public int quantity;
    @SerializedName("return_reason_id")
    public long returnReasonId;
    @SerializedName("return_reason_description")
    public HashMap<String, ReturnAddDescription> returnReasonDescriptionMap;
    @SerializedName("order_product_id")
    public Long orderProductId;
    @FdNotExposed
    public boolean isEmptyReason;
    @FdNotExposed
    public String returnReasonDescription;
    @FdNotExposed
    public String productName;
    private boolean selected;
    @FdNotExposed
    public int totalQuantity;
    @FdNotExposed
    public ArrayList<ReturnReason> allowedRmaReasons;
    /**
     * equals and hashCode use this list without a null check, so every constructor assigns it; the
     * main one starts it empty.
     */
    @FdNotExposed
    public @NonNull
    ArrayList<ReturnReason> selectedRmaReasons;
    @FdNotExposed
    public ArrayList<String> rmaReasonsQuestions;
    @FdNotExposed
    public ReasonsFreeTextLimits reasonsFreeTextLimits;
    @FdNotExposed
    public double price;
    @FdNotExposed
    public @Nullable Long vendorId;
    @FdNotExposed
    public @Nullable Long orderId;
    /**
     * Both grouping flags start true in the main constructor and change only through their
     * setters. They are parceled, copied and compared in equals.
     */
    private boolean vendorGroup;
    private boolean orderGroup;

    /**
     * allowedRmaReasons and rmaReasonsQuestions must be non-null, because the ArrayList copy
     * constructor throws NullPointerException on null. reasonsFreeTextLimits is stored as given,
     * and returnReasonDescription and returnReasonDescriptionMap stay null here.
     */
    public ReturnAddProduct(long productId, String productName, int totalQty,
                            Long orderProductId,
                            ArrayList<ReturnReason> allowedRmaReasons,
                            ArrayList<String> rmaReasonsQuestions,
                            ReasonsFreeTextLimits reasonsFreeTextLimits,
                            double price,
                            @Nullable Long vendorId,
                            @Nullable Long orderId) {
        this.productId = productId;
        this.productName = productName;
        this.totalQuantity = totalQty;
        this.orderProductId = orderProductId;
        this.quantity = 0;
        this.returnReasonId = 0;
        this.selected = false;
        // Copying means later changes to the caller's list leave this item's list unchanged,
        // though the ReturnReason objects themselves are shared.
        this.allowedRmaReasons = new ArrayList<>(allowedRmaReasons);
        this.rmaReasonsQuestions = new ArrayList<>(rmaReasonsQuestions);
        this.reasonsFreeTextLimits = reasonsFreeTextLimits;
        this.price = price;
        this.vendorId = vendorId;
        this.orderId = orderId;
        this.orderGroup = true;
        this.vendorGroup = true;
        this.isEmptyReason = false;
        selectedRmaReasons = new ArrayList<>();
    }

    /**
     * Rebuilds items through the Parcel constructor; Android looks up this static field by name
     * when unparcelling.
     */
    public static final Parcelable.Creator<ReturnAddProduct> CREATOR = new Parcelable.Creator<ReturnAddProduct>() {
        @Override
        public ReturnAddProduct createFromParcel(Parcel in) {
            return new ReturnAddProduct(in);
        }

        @Override
        public ReturnAddProduct[] newArray(int size) {
            return new ReturnAddProduct[size];
        }
    };

    /**
     * Compares ids, quantities, selection and grouping flags, names and reason lists. price,
     * orderId and returnReasonDescriptionMap take no part, so items that differ only there are
     * equal. ReturnReason does not override equals, so the reason lists match only when they hold
     * the same instances in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReturnAddProduct product = (ReturnAddProduct) o;

        if (productId != product.productId) return false;
        if (quantity != product.quantity) return false;
        if (returnReasonId != product.returnReasonId) return false;
        if (selected != product.selected) return false;
        if (totalQuantity != product.totalQuantity) return false;
        if (vendorId != null ? !vendorId.equals(product.vendorId) : product.vendorId != null) return false;
        if (vendorGroup != product.vendorGroup) return false;
        if (isEmptyReason != product.isEmptyReason) return false;
        if (orderGroup != product.orderGroup) return false;
        if (returnReasonDescription != null ? !returnReasonDescription.equals(product.returnReasonDescription) : product.returnReasonDescription != null)
            return false;
        if (orderProductId != null ? !orderProductId.equals(product.orderProductId) : product.orderProductId != null)
            return false;
        if (productName != null ? !productName.equals(product.productName) : product.productName != null)
            return false;
        if (allowedRmaReasons != null ? !allowedRmaReasons.equals(product.allowedRmaReasons) : product.allowedRmaReasons != null)
            return false;
        if (!selectedRmaReasons.equals(product.selectedRmaReasons)) return false;
        if (rmaReasonsQuestions != null ? !rmaReasonsQuestions.equals(product.rmaReasonsQuestions) : product.rmaReasonsQuestions != null)
            return false;
        return reasonsFreeTextLimits != null ? reasonsFreeTextLimits.equals(product.reasonsFreeTextLimits) : product.reasonsFreeTextLimits == null;
    }

    public boolean hasEmptyReason() {
        return isEmptyReason;
    }

    /**
     * Uses only fields that equals also compares, so equal items hash alike. Each long is folded
     * as its high half XOR its low half: productId 4294967297 (2^32 + 1) gives (2^32 + 1) ^ 1 =
     * 2^32, whose int cast is 0.
     */
    @Override
    public int hashCode() {
        int result = (int) (productId ^ (productId >>> 32));
        result = 31 * result + quantity;
        result = 31 * result + (int) (returnReasonId ^ (returnReasonId >>> 32));
        result = 31 * result + (returnReasonDescription != null ? returnReasonDescription.hashCode() : 0);
        result = 31 * result + (orderProductId != null ? orderProductId.hashCode() : 0);
        result = 31 * result + (productName != null ? productName.hashCode() : 0);
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (isEmptyReason ? 1 : 0);
        result = 31 * result + (vendorGroup ? 1 : 0);
        result = 31 * result + (orderGroup ? 1 : 0);
        result = 31 * result + totalQuantity;
        result = 31 * result + (allowedRmaReasons != null ? allowedRmaReasons.hashCode() : 0);
        result = 31 * result + selectedRmaReasons.hashCode();
        result = 31 * result + (rmaReasonsQuestions != null ? rmaReasonsQuestions.hashCode() : 0);
        result = 31 * result + (reasonsFreeTextLimits != null ? reasonsFreeTextLimits.hashCode() : 0);
        return result;
    }

    public boolean isFromOrderGroup() {
        return orderGroup;
    }

    public boolean isFromVendorGroup() {
        return vendorGroup;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEmptyReason(boolean emptyReason) {
        isEmptyReason = emptyReason;
    }

    public void setOrderGroup(boolean orderGroup) {
        this.orderGroup = orderGroup;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVendorGroup(boolean vendorGroup) {
        this.vendorGroup = vendorGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the contract with the Parcel constructor: any field added, removed or
     * moved must change on both sides in the same way, or every later read is shifted.
     * orderProductId and orderId go through writeValue so that null survives the trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.productId);
        dest.writeInt(this.quantity);
        dest.writeLong(this.returnReasonId);
        dest.writeString(this.returnReasonDescription);
        dest.writeValue(this.orderProductId);
        dest.writeString(this.productName);
        // Booleans travel as one byte each, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.totalQuantity);
        dest.writeDouble(this.price);
        dest.writeTypedList(this.allowedRmaReasons);
        dest.writeTypedList(this.selectedRmaReasons);
        dest.writeStringList(this.rmaReasonsQuestions);
        dest.writeParcelable(this.reasonsFreeTextLimits, flags);
        // A plain long cannot carry null, so null is written as -1. The reader turns -1 back into
        // null, which means a real vendorId of -1 also arrives as null.
        dest.writeLong(this.vendorId != null ? this.vendorId : -1L);
        dest.writeByte(vendorGroup ? (byte) 1 : (byte) 0);
        dest.writeByte(isEmptyReason ? (byte) 1 : (byte) 0);
        dest.writeByte(orderGroup ? (byte) 1 : (byte) 0);
        dest.writeValue(this.orderId);
    }

    /**
     * Copies every parceled field. The three lists become new ArrayLists, so item's lists must be
     * non-null, while reasonsFreeTextLimits is shared by reference.
     */
    public ReturnAddProduct(ReturnAddProduct item) {
        this.productId = item.productId;
        this.productName = item.productName;
        this.quantity = item.quantity;
        this.totalQuantity = item.totalQuantity;
        this.orderProductId = item.orderProductId;
        this.returnReasonId = item.returnReasonId;
        this.returnReasonDescription = item.returnReasonDescription;
        this.selected = item.isSelected();
        this.allowedRmaReasons = new ArrayList<ReturnReason>(item.allowedRmaReasons);
        this.selectedRmaReasons = new ArrayList<ReturnReason>(item.selectedRmaReasons);
        this.rmaReasonsQuestions = new ArrayList<String>(item.rmaReasonsQuestions);
        this.reasonsFreeTextLimits = item.reasonsFreeTextLimits;
        this.price = item.price;
        this.vendorId = item.vendorId;
        this.orderId = item.orderId;
        this.vendorGroup = item.isFromVendorGroup();
        this.isEmptyReason = item.hasEmptyReason();
        this.orderGroup = item.isFromOrderGroup();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; price sits between
     * totalQuantity and the reason lists.
     */
    protected ReturnAddProduct(Parcel in) {
        this.productId = in.readLong();
        this.quantity = in.readInt();
        this.returnReasonId = in.readLong();
        this.returnReasonDescription = in.readString();
        this.orderProductId = (Long) in.readValue(Long.class.getClassLoader());
        this.productName = in.readString();
        this.selected = in.readByte() != 0;
        this.totalQuantity = in.readInt();
        this.price = in.readDouble();
        this.allowedRmaReasons = in.createTypedArrayList(ReturnReason.CREATOR);
        this.selectedRmaReasons = in.createTypedArrayList(ReturnReason.CREATOR);
        this.rmaReasonsQuestions = in.createStringArrayList();
        this.reasonsFreeTextLimits = in.readParcelable(ReasonsFreeTextLimits.class.getClassLoader());
        // -1 marks a missing vendor id
        long vendorIdTemp = in.readLong();
        if (vendorIdTemp != -1) {
            this.vendorId = vendorIdTemp;
        }
        this.vendorGroup = in.readByte() != 0;
        this.isEmptyReason = in.readByte() != 0;
        this.orderGroup = in.readByte() != 0;
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
    }
}
