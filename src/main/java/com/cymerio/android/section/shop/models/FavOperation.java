/*
 * Parcelable favorites request holding a type code from the OP_ constants, an item id, a tag id
 * and an extras bundle.
 */
package com.cymerio.android.section.shop.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class FavOperation implements Parcelable {
    public static final int OP_DELETE_ITEM = 1;
    public static final int OP_ADD_ITEM_TO_CART = 2;
    public static final int OP_LIST_NEXT_FAV = 3;
    public static final int OP_ADD_ITEM_TO_FAV = 4;

    public long id;
    public long tagId;
    public final int type;
    public Bundle extraInfo;

    public FavOperation(int type) {
        this.type = type;
    }

    @Override public int describeContents() { return 0; }

    /**
     * The write order is type, id, tagId, extraInfo. createFromParcel must read in exactly this
     * order, or the fields get shifted values.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeLong(id);
        dest.writeLong(tagId);
        dest.writeBundle(extraInfo);
    }
    public static final Parcelable.Creator<FavOperation> CREATOR =
            new Parcelable.Creator<FavOperation>() {
                @Override public FavOperation createFromParcel(Parcel source) {
                    // type is read first so it can go through the constructor into the final
                    // field.
                    FavOperation cartOperation = new FavOperation(source.readInt());
                    cartOperation.id = source.readLong();
                    cartOperation.tagId = source.readLong();
                    cartOperation.extraInfo = source.readBundle();
                    return cartOperation;
                }
                @Override public FavOperation[] newArray(int size) { return new FavOperation[size]; }
            };
}
